/*
 * Lists the video files in the ChooseVideos.hideVideo folder as a thumbnail grid, lets the user
 * select some by long press, and moves the selected files back out to a visible folder,
 * registering each one with MediaStore. onCreateView calls init, which checks the storage
 * permission and starts GetHiddenVideos to list the folder off the UI thread and then build an
 * ImageAdapter. The adapter starts a GetThumbnailTask for each path not yet in thumbnailCache, and
 * keeps selections by position while the fragment-wide enableSelectionMode switches between the
 * add and unlock buttons. UnlockVideos moves the checked files, removes their MediaDB records and
 * calls init again so the grid reloads; the static isRefresh flag asks onStart to reload the same
 * way.
 */
package com.ralvano.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.fivestar.FiveStarsDialog;
import com.ralvano.fivestar.NegativeReviewListener;
import com.ralvano.fivestar.ReviewListener;
import com.ralvano.utils.MediaDB;
import com.ralvano.utils.Utils;
import com.ralvano.videovault.ChooseVideos;
import com.ralvano.videovault.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * State is shared between the fragment and its inner tasks: videoPaths is filled by
 * GetHiddenVideos and read by ImageAdapter, loading is used by UnlockVideos, and
 * enableSelectionMode and thumbnailCache are used by the adapter and the thumbnail tasks.
 */
@SuppressLint("WrongConstant")
public class VideoLockfragment extends Fragment implements NegativeReviewListener, ReviewListener {

    GridView gridView;
    View view;
    ArrayList<String> videoPaths;
    ImageButton addButton, unlockImagebutton;
    /**
     * Static so code outside this instance can set it; onStart reloads the grid when it is true
     * and then clears it.
     */
    public static boolean isRefresh;
    ImageAdapter imageAdapter;
    /**
     * Result of the permission check at the last init; when false, no listing is started and the
     * grid stays as it is until a later init.
     */
    boolean permission;
    RelativeLayout lay_nodata;
    ImageView ivnodData;
    TextView tvnodata, tvnodata1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lockphoto, container, false);

        // Cleared because init below already loads the grid, so the onStart that follows creation
        // does not load it a second time.
        isRefresh = false;
        init();
        return view;
    }

    @SuppressLint("WrongConstant")
    public void init() {

        lay_nodata = (RelativeLayout) view.findViewById(R.id.lay_nodata);
        ivnodData = (ImageView) view.findViewById(R.id.ivnodData);
        tvnodata = (TextView) view.findViewById(R.id.tvnodata);
        tvnodata1 = (TextView) view.findViewById(R.id.tvnodata1);
        addButton = (ImageButton) view.findViewById(R.id.addImageButton);
        unlockImagebutton = (ImageButton) view.findViewById(R.id.unlockImagebutton);
        gridView = (GridView) view.findViewById(R.id.gridview);

        // A new list rather than clearing the old one, so an adapter built earlier keeps its own
        // list while GetHiddenVideos appends to this one.
        videoPaths = new ArrayList<>();
        unlockImagebutton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);

        tvnodata.setText("Protect your private videos");
        tvnodata1.setText("Press + to add some videos");

        // On API 23 and later a missing permission also sends a request and returns false, so the
        // first listing waits for a later init.
        permission = isStoragePermissionGranted();

        if (permission) {
            new GetHiddenVideos().execute();
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the activity, so the result goes to the activity's
                // onActivityResult under request code 13, not to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), ChooseVideos.class), 13);
            }
        });

        unlockImagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageAdapter != null) {
                    // Checked paths are taken before the dialog is built; they are looked up by
                    // grid position in the adapter's own list.
                    ArrayList<String> checkedPaths = imageAdapter.getCheckedItems();

                    // The rating dialog is built and shown on every unlock tap, even when nothing
                    // is selected; its listeners are this fragment, whose callbacks do nothing.
                    new FiveStarsDialog(getActivity(), Utils.getFromUserDefaults(getActivity(), "valid_email"), new FiveStarsDialog.OnEventListener() {
                        @Override
                        public void click() {

                        }
                    }).setRateText("If you enjoy using Secret Video Locker, please take a moment to rate it. Thanks for your support!")
                            .setTitle("Secret Video Locker").setForceMode(false).setUpperBound(2).setNegativeReviewListener(VideoLockfragment.this).setReviewListener(VideoLockfragment.this).showAfter(0);

                    // The move only starts with at least one selected path; with none the user
                    // only gets a toast.
                    if (checkedPaths.size() > 0) {
                        new UnlockVideos(checkedPaths).execute();
                    } else {
                        Toast.makeText(getActivity(), "Select at least one video", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

    }

    /**
     * One progress dialog shared by UnlockVideos: built in onPreExecute, its text replaced in
     * onProgressUpdate and dismissed in onPostExecute.
     */
    ProgressDialog loading = null;

    /**
     * Moves each selected hidden file to the folder of the path MediaDB recorded for its file
     * name, or to the external storage root when no path is recorded. Example: hidden "a.mp4"
     * recorded as "/storage/emulated/0/DCIM/Camera/a.mp4" goes to
     * "/storage/emulated/0/DCIM/Camera/a.mp4".
     */
    public class UnlockVideos extends AsyncTask<Void, String, Void> {

        ArrayList<String> checkedPaths = new ArrayList<>();
        // Taken while the fragment is attached: getActivity() is null once it is detached.
        Context context = getActivity().getApplicationContext();

        /**
         * Keeps the given list itself rather than a copy of it.
         */
        public UnlockVideos(ArrayList<String> checkedPaths) {

            this.checkedPaths = checkedPaths;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {

                // Built on the UI thread; any exception is swallowed so a dialog that cannot be
                // shown does not stop the move.
                loading = new ProgressDialog(getActivity());
                loading.setMessage("Decrypt Videos... ");

                loading.show();

            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // total is fixed at the start, and count rises only for files actually moved or
            // copied, so 3 selected with one failure ends at "2/3".
            int total = checkedPaths.size();
            int count = 0;
            // One database connection serves every lookup and deletion in the loop and is closed
            // after it.
            MediaDB db = new MediaDB(context);
            db.open();

            for (int i = 0; i < checkedPaths.size(); i++) {
                File encryptedFile = new File(checkedPaths.get(i));
                String path = db.originalPathVideo(encryptedFile.getName());

                // A null or empty record falls back to the storage root; otherwise only the parent
                // folder of the recorded path is kept, and the hidden file's own name is appended
                // below.
                if (TextUtils.isEmpty(path)) {
                    path = Environment.getExternalStorageDirectory().getPath();
                } else {
                    path = new File(path).getParent();
                }

                // A mkdirs failure is only printed; the rename and copy below then fail, and the
                // file stays hidden.
                createdir(path);
                File file = new File(path + "/" + encryptedFile.getName());

                // renameTo can fail, for example across mount points, so a failed rename falls
                // back to copying the bytes and then deleting the source.
                if (encryptedFile.renameTo(file)) {
                    // Registers the restored file by its path, with its modification time in
                    // milliseconds as DATE_TAKEN, so gallery queries can see it again.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, file.getPath());
                    values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
                    context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    context.getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
                    count += 1;
                    publishProgress(count + "/" + total);
                    // The record is deleted only after a successful move, so a file that stays
                    // hidden keeps its original path for a later try.
                    db.deletePathVideo(encryptedFile.getName());
                } else {

                    // Stays false when copyFile throws, which leaves both the hidden file and its
                    // record in place.
                    boolean copied = false;
                    try {

                        copied = copyFile(encryptedFile, file);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Keep the hidden file and its record if it could not be copied out
                    if (copied) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, file.getPath());
                        values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
                        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        context.getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
                        count += 1;
                        publishProgress(count + "/" + total);
                        db.deletePathVideo(encryptedFile.getName());
                        encryptedFile.delete();
                    }
                }
            }
            db.close();

            // After the loop, one broadcast on the storage root asks for a media rescan; API 19
            // and later use the scan-file action, and older versions use the mounted action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                context.sendBroadcast(intent);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread with the "count/total" text from doInBackground, e.g. "2/5
            // Decrypted Videos... ".
            loading.setMessage(values[0] + " Decrypted Videos... ");
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                // Wrapped in try so a dialog whose window is already gone does not crash the task.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            } catch (Exception e) {
            }

            // A detached fragment has no grid left to reload.
            if (!isAdded()) {
                return;
            }
            // init() builds a new videoPaths list and reloads the folder, so restored files drop
            // out of the grid. It also resets the buttons to the add state, and a tap plays again.
            enableSelectionMode = false;
            init();

            // getActivity is non-null here because the isAdded check above returned early
            // otherwise.
            Toast.makeText(getActivity(), "Videos Decryption Done", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        // Shows a notice while the stored "videos_count" is above zero; pressing OK stores 0, so
        // the notice shows once for each nonzero count.
        super.onStart();

        if (Utils.getIntegerFromUserDefaults(getActivity(), "videos_count") > 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.app_name));
            alertDialogBuilder
                    .setMessage("To hide " + Utils.getIntegerFromUserDefaults(getActivity(), "videos_count") + " SD card videos move videos to internal storage.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Utils.saveIntegerToUserDefaults(getActivity(),"videos_count",0);

                            dialog.dismiss();
                        }
                    })
                    .show();
        }

        // Reloads when another screen set the flag, and clears it afterwards so the next onStart
        // does not reload again.
        if (isRefresh) {

            init();
            isRefresh = false;
        }

    }

    /**
     * Lists the hidden folder on a background thread and, on the UI thread, shows either a fresh
     * grid or the empty-state layout.
     */
    public class GetHiddenVideos extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            File folder = new File(ChooseVideos.hideVideo);
            // listFiles returns null when the folder is missing or cannot be read, which leaves
            // the list empty and shows the empty state.
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) {
                for (File file : listOfFiles) {
                    // Appends to the fragment's current list from the worker thread; onPostExecute
                    // reads it on the UI thread only after this has finished.
                    videoPaths.add(file.getPath());
                    Log.d("333", file.getPath());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            if (videoPaths.size() > 0) {
                lay_nodata.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                // A new adapter each time starts with no selections, because selection state lives
                // inside the adapter.
                imageAdapter = new ImageAdapter(getActivity(), R.layout.imagegrid, videoPaths);
                gridView.setAdapter(imageAdapter);

            } else {
                gridView.setVisibility(View.GONE);
                lay_nodata.setVisibility(View.VISIBLE);
                ivnodData.setBackgroundResource(R.drawable.iv_vedio_nodata);
            }

        }
    }

    /**
     * Backs the grid with the path list and keeps selection by position in mSparseBooleanArray,
     * where an absent position reads as false.
     */
    public class ImageAdapter extends ArrayAdapter<String> {
        Context context;
        private ArrayList<String> mList = new ArrayList<>();
        private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();

        public ImageAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);

            this.context = context;
            // mList is the same list object given to the ArrayAdapter, which in practice is
            // videoPaths.
            this.mList = objects;
        }

        /**
         * Walks every position in list order and collects the paths flagged true; flags at 0 and 2
         * of [a, b, c] give [a, c].
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> checkedPaths = new ArrayList<String>();

            for (int i = 0; i < mList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    checkedPaths.add(mList.get(i));
                }
            }

            return checkedPaths;
        }

        /**
         * Same walk as getCheckedItems but only counts; each click calls it twice.
         */
        public Integer getCheckedCount() {
            Integer count = 0;

            for (int i = 0; i < mList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    count++;
                }

            }

            return count;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Cells are recycled, so both the checked and unchecked look are set on every call;
            // otherwise a reused cell would show the previous position's state.
            ViewHolder viewHolder = null;
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.imagegrid, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.picture = (ImageView) convertView.findViewById(R.id.picture);
                viewHolder.mCheckBox = (ImageButton) convertView.findViewById(R.id.rememberMeCheckBox);
                viewHolder.picture1 = (ImageView) convertView.findViewById(R.id.picture1);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (mSparseBooleanArray.get(position)) {
                viewHolder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                viewHolder.picture1.setBackgroundColor(Color.parseColor("#55000000"));
            } else {
                // Resource id 0 removes the check mark background.
                viewHolder.mCheckBox.setBackgroundResource(0);
                viewHolder.picture1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }

            String videoPath = mList.get(position);
            try {

                // A null placeholder is stored right before starting a task, so later getView calls
                // for the same path show the cached value instead of starting another task. The
                // image is filled in when the task completes.
                if (thumbnailCache.containsKey(videoPath)) {
                    viewHolder.picture.setImageBitmap(thumbnailCache.get(videoPath));
                } else {

                    thumbnailCache.put(videoPath, null);
                    GetThumbnailTask task = new GetThumbnailTask(viewHolder.picture);
                    task.execute(new String[]{videoPath});
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener is set on every bind so it holds this call's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (enableSelectionMode) {

                        // The cell's own views are found from the clicked view, which is the
                        // convertView this listener was set on.
                        boolean value = mSparseBooleanArray.get(position);
                        ImageButton mCheckBox = (ImageButton) view.findViewById(R.id.rememberMeCheckBox);
                        ImageView iv_bg = (ImageView) view.findViewById(R.id.picture1);

                        if (value) {
                            mCheckBox.setBackgroundResource(0);
                            iv_bg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        }

                        if (!value) {
                            mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                            iv_bg.setBackgroundColor(Color.parseColor("#55000000"));
                        }

                        mSparseBooleanArray.put(position, !value);

                        // Unchecking the last item leaves selection mode, so the next tap plays a
                        // video instead of selecting it.
                        if (getCheckedCount() == 0) {
                            enableSelectionMode = false;
                        }

                        // The unlock button shows only while something is checked; otherwise the
                        // add button comes back.
                        if (getCheckedCount() > 0) {
                            addButton.setVisibility(View.GONE);
                            unlockImagebutton.setVisibility(View.VISIBLE);
                        } else {
                            unlockImagebutton.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);
                        }
                    } else {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position)));
                        intent.setDataAndType(Uri.parse("file://" + mList.get(position)), "video/*");
                        startActivity(intent);

                    }
                }
            });

            // A long press turns on selection mode and then runs the click handler, so the pressed
            // item is toggled by the same code; returning false leaves the event unconsumed.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    enableSelectionMode = true;
                    view.performClick();
                    return false;
                }
            });

            return convertView;
        }


        /**
         * Positions serve as ids because the list has no other stable key.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Holds a cell's views: picture for the thumbnail, mCheckBox for the check mark and picture1
     * for the overlay tinted on selection.
     */
    static class ViewHolder {
        ImageView picture;
        ImageButton mCheckBox;
        ImageView picture1;
    }

    /**
     * Set by a long press; cleared when the checked count drops to zero or before init after an
     * unlock.
     */
    public boolean enableSelectionMode = false;

    /**
     * Takes a MICRO_KIND frame and crops it to 80 by 80, recycling the first bitmap; any exception
     * is printed and the bitmap assigned so far, possibly null, is returned.
     */
    public Bitmap generateThumb(String path) {
        Bitmap bitMap = null;
        try {
            bitMap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
            bitMap = ThumbnailUtils.extractThumbnail(bitMap, 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitMap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitMap;
    }

    /**
     * Keys are the path strings held by the list. Entries can be dropped once those strings are no
     * longer referenced, and the thumbnail is then generated again. The thumbnail tasks write it
     * from their own threads, so it is synchronized.
     */
    Map<String, Bitmap> thumbnailCache = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());
    // An Async task to get and render the bitmap in the listView

    private class GetThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;

        public GetThumbnailTask(ImageView imageView) {

            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = generateThumb(params[0]);

            thumbnailCache.put(params[0], bitmap);

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task leaves the view as it is.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Creates the folder and any missing parents when the path is absent or is not a folder; the
     * outcome is only printed, never returned.
     */
    public void createdir(String path) {

        File direct = new File(path);

        if (!direct.exists() || !direct.isDirectory()) {
            try {

                if (direct.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //For Unlock Videos from Default Path.......
    private boolean copyFile(File src, File dst) throws IOException {
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {

        } else {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
        return true;
    }

    /**
     * Review callbacks from the rating dialog; no action is taken for either.
     */
    @Override
    public void onReview(int rate) {

    }

    @Override
    public void onNegativeReview(int rate) {

    }

    /**
     * On API 23 and later, checks WRITE_EXTERNAL_STORAGE and, when it is missing, requests it with
     * request code 1 and returns false at once; the answer goes to the activity. Earlier versions
     * grant it at install, so true is returned.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("sdcard", "Permission is granted");
                return true;
            } else {

                Log.v("sdcard", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("sdcard", "Permission is granted");
            return true;
        }
    }

}
