package com.ralvano.videovault;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvano.utils.Constant;
import com.ralvano.utils.MediaDB;
import com.ralvano.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's videos; the picked ones are moved into hideVideo, their original paths
 * recorded in MediaDB and their MediaStore rows removed. A video that can't be moved there (another
 * storage) is counted into "videos_count" for the vault's notice.
 */
public class ChooseVideos extends Activity {

	/**
	 * The folder holding the hidden videos; the leading dot keeps media scanners out of it.
	 */
	public static String hideVideo = Environment.getExternalStorageDirectory().getPath() + "/.hideVideo";

	private final ArrayList<String> videoPaths = new ArrayList<>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				videoPaths.add(cursor.getString(0));
			}
			cursor.close();
		}

		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, videoPaths));
		Button hideButton = new Button(this);
		hideButton.setText("Hide");
		hideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideChecked();
			}
		});

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(hideButton);
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}

	private void hideChecked() {
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		new File(hideVideo).mkdirs();
		MediaDB db = new MediaDB(this).open();
		int notMoved = 0;
		for (int i = 0; i < videoPaths.size(); i++) {
			if (!checked.get(i)) {
				continue;
			}
			File video = new File(videoPaths.get(i));
			File hidden = new File(hideVideo, video.getName());
			if (video.renameTo(hidden)) {
				db.addPathVideo(hidden.getName(), video.getPath());
				getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						MediaStore.MediaColumns.DATA + " = ?", new String[]{video.getPath()});
			} else {
				notMoved++;
			}
		}
		db.close();
		if (notMoved > 0) {
			Utils.saveIntegerToUserDefaults(this, Constant.VIDEOS_COUNT,
					Utils.getIntegerFromUserDefaults(this, Constant.VIDEOS_COUNT) + notMoved);
		}
		setResult(RESULT_OK);
		finish();
	}
}
