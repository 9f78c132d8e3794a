package com.ralvano.videovault;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the intruder photo after a wrong password: one front camera picture, saved as a JPEG in
 * the "intruders" folder of the app's files under a name carrying the "package" extra.
 */
public class ImageCapture extends Activity implements Camera.PictureCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Camera camera = Camera.open(frontCameraId());
			camera.setPreviewTexture(new SurfaceTexture(0));
			camera.startPreview();
			camera.takePicture(null, null, this);
		} catch (IOException | RuntimeException e) {
			Log.e("ImageCapture", "no picture taken", e);
			finish();
		}
	}

	private static int frontCameraId() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return id;
			}
		}
		return 0;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		camera.release();
		File folder = new File(getFilesDir(), "intruders");
		folder.mkdirs();
		File photo = new File(folder, getIntent().getStringExtra("package") + "_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(data);
		} catch (IOException e) {
			Log.e("ImageCapture", "photo not saved", e);
		}
		finish();
	}
}
