/*
 * Robolectric tests of the vault screen MainActivity, the ChooseVideos picker and FiveStarsDialog.
 * MediaProvider answers MediaStore calls for the "media" authority from a static list of paths.
 * setUp clears that list, grants storage and points ChooseVideos.hideVideo at a .hideVideo folder
 * in external storage. Hidden videos are files in that folder: hiding moves a picked file there,
 * removes its MediaStore row and records its original path in MediaDB, and unhiding moves it back
 * and restores the row. The vault loads its grid off the main thread, so the tests poll with
 * Screens.waitFor.
 */
package com.ralvano.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ralvano.fivestar.FiveStarsDialog;
import com.ralvano.utils.MediaDB;
import com.ralvano.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

	/** The device's MediaStore videos: their paths, as the _data column. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static so the tests and the provider instance Robolectric creates share one list;
		 * because it outlives each test, setUp clears it.
		 */
		static final List<String> videos = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Returns only the DATA column, one row per stored path, whatever projection,
			// selection or sort order is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
			for (String video : videos) {
				cursor.addRow(new Object[]{video});
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Appends the DATA value, so a restored video reappears at the end of the list.
			videos.add(values.getAsString(MediaStore.MediaColumns.DATA));
			return uri;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Removes the first path equal to args[0] and reports 1 or 0, so the caller's
			// selection must pass the path as its first argument.
			return videos.remove(args[0]) ? 1 : 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	private File storage;

	@Before
	public void setUp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		storage = Environment.getExternalStorageDirectory();
		// hideVideo is static and is reset to the external-storage folder before every test.
		ChooseVideos.hideVideo = new File(storage, ".hideVideo").getPath();
		MediaProvider.videos.clear();
		// Registers the provider under "media", so content-resolver calls to MediaStore URIs reach
		// the list above.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/**
	 * Each file's content is its own name, so every video is non-empty and distinct on disk.
	 */
	private static File video(File folder, String name) throws IOException {
		folder.mkdirs();
		File video = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(video)) {
			out.write(name.getBytes());
		}
		return video;
	}

	private static GridView grid(Activity vault) {
		return vault.findViewById(R.id.gridview);
	}

	/** The grid's cell at position, laid out as on a screen. */
	private static View cell(Activity vault, int position) {
		// The grid has no window here; measuring and laying it out at exactly 480 by 800 creates
		// its child views. Child indexes match adapter positions only while every cell fits on
		// that screen.
		GridView grid = grid(vault);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		return grid.getChildAt(position);
	}

	private static MainActivity openVaultShowing(final int videos) throws Exception {
		final MainActivity vault = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the empty-state view when 0 videos are expected; otherwise waits for an
		// adapter whose count equals videos.
		Screens.waitFor(() -> videos == 0 ? vault.findViewById(R.id.lay_nodata).getVisibility() == View.VISIBLE
				: grid(vault).getAdapter() != null && grid(vault).getAdapter().getCount() == videos);
		return vault;
	}

	@Test
	public void vaultShowsItsEmptyStateThenTheHiddenFilesAndPlaysOne() throws Exception {
		assertEquals(View.GONE, grid(openVaultShowing(0)).getVisibility());

		File hidden = video(new File(ChooseVideos.hideVideo), "clip.mp4");
		// A stored videos_count of 2 makes the vault show a notice naming 2 SD card videos; its
		// positive button resets the count to 0.
		Utils.saveIntegerToUserDefaults(RuntimeEnvironment.getApplication(), "videos_count", 2);
		MainActivity vault = openVaultShowing(1);

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("To hide 2 SD card videos move videos to internal storage.", shadowOf(notice).getMessage());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the button click posted before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Utils.getIntegerFromUserDefaults(vault, "videos_count"));

		cell(vault, 0).performClick();
		Intent play = shadowOf(vault).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertEquals(Uri.fromFile(hidden), play.getData());
	}

	@Test
	public void pickedVideosAreHiddenThenUnhiddenToTheirFolders() throws Exception {
		File dcim = new File(storage, "DCIM");
		File one = video(dcim, "one.mp4");
		File two = video(dcim, "two.mp4");
		MediaProvider.videos.add(one.getPath());
		MediaProvider.videos.add(two.getPath());
		String elsewhere = new File(storage, "sdcard/three.mp4").getPath();
		MediaProvider.videos.add(elsewhere);
		MainActivity vault = openVaultShowing(0);

		vault.findViewById(R.id.addImageButton).performClick();
		ShadowActivity.IntentForResult choose = shadowOf(vault).getNextStartedActivityForResult();
		assertEquals(13, choose.requestCode);
		ChooseVideos chooser = Robolectric.buildActivity(ChooseVideos.class, choose.intent).setup().get();
		// Child 0 of the picker's layout is the hide button and child 1 is the list, so these
		// indexes follow the layout's order.
		ViewGroup layout = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) layout.getChildAt(1);
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		list.setItemChecked(2, true);
		layout.getChildAt(0).performClick();

		// After hiding: the first file has left DCIM, the second is in hideVideo, videos_count is
		// 1, and MediaDB maps the name to the original path.
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertFalse(one.exists());
		assertTrue(new File(ChooseVideos.hideVideo, "two.mp4").exists());
		assertEquals(Arrays.asList(elsewhere), MediaProvider.videos);
		assertEquals(1, Utils.getIntegerFromUserDefaults(vault, "videos_count"));
		MediaDB db = new MediaDB(vault).open();
		assertEquals(one.getPath(), db.originalPathVideo("one.mp4"));

		// Delivering the picker's RESULT_OK makes the vault reload its grid, which now holds the
		// two moved files.
		shadowOf(vault).receiveResult(choose.intent, Activity.RESULT_OK, null);
		Screens.waitFor(() -> grid(vault).getAdapter() != null && grid(vault).getAdapter().getCount() == 2);
		// A long click starts selection with the first cell and a plain click adds the second; the
		// unlock button then becomes visible.
		cell(vault, 0).performLongClick();
		cell(vault, 1).performClick();
		assertEquals(View.VISIBLE, vault.findViewById(R.id.unlockImagebutton).getVisibility());
		vault.findViewById(R.id.unlockImagebutton).performClick();

		// The unhide runs in the background. Once both files are back, the folder is empty, the
		// MediaDB entry is gone and all 3 rows are back.
		Screens.waitFor(() -> one.exists() && two.exists());
		assertEquals(0, new File(ChooseVideos.hideVideo).list().length);
		assertNull(db.originalPathVideo("one.mp4"));
		assertEquals(3, MediaProvider.videos.size());
	}

	@Test
	public void afterAnUnhideATapOnARemainingVideoPlaysIt() throws Exception {
		video(new File(ChooseVideos.hideVideo), "one.mp4");
		video(new File(ChooseVideos.hideVideo), "two.mp4");
		MainActivity vault = openVaultShowing(2);
		cell(vault, 0).performLongClick();
		vault.findViewById(R.id.unlockImagebutton).performClick();
		Screens.waitFor(() -> grid(vault).getAdapter().getCount() == 1);

		cell(vault, 0).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(vault).getNextStartedActivity().getAction());
	}

	@Test
	public void anUnhideStillRunningWhenTheVaultClosesMovesTheVideoBack() throws Exception {
		video(new File(ChooseVideos.hideVideo), "clip.mp4");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity vault = controller.get();
		Screens.waitFor(() -> grid(vault).getAdapter() != null && grid(vault).getAdapter().getCount() == 1);
		List<Runnable> background = new ArrayList<>();
		// Collects the AsyncTask runnables instead of running them, so the unhide is still pending
		// while the activity is paused, stopped and destroyed.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		cell(vault, 0).performLongClick();
		vault.findViewById(R.id.unlockImagebutton).performClick();

		controller.pause().stop().destroy();
		// Running them after destroy, then idling the looper, shows the file is still moved out
		// and its row reinserted.
		background.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(storage, "clip.mp4").exists());
		assertEquals(Arrays.asList(new File(storage, "clip.mp4").getPath()), MediaProvider.videos);
	}

	@Test
	public void grantingStorageLoadsTheVault() throws Exception {
		video(new File(ChooseVideos.hideVideo), "clip.mp4");
		// With storage denied, setup leaves the grid without an adapter; the grant plus
		// onRequestPermissionsResult with request code 1 then loads it.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity vault = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(grid(vault).getAdapter());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		vault.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		Screens.waitFor(() -> grid(vault).getAdapter() != null && grid(vault).getAdapter().getCount() == 1);
	}

	@Test
	public void unlockWithNothingSelectedAsksForOneAndShowsTheRatingDialog() throws Exception {
		video(new File(ChooseVideos.hideVideo), "clip.mp4");
		MainActivity vault = openVaultShowing(1);
		// With nothing selected, unlock shows a toast and also opens the rating dialog.
		vault.findViewById(R.id.unlockImagebutton).performClick();
		assertEquals("Select at least one video", ShadowToast.getTextOfLatestToast());
		assertEquals("Secret Video Locker", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	private static void rate(int stars) {
		// Child 0 of the dialog's view is the RatingBar; after setting it, the positive click and
		// the idle complete the dialog's handling.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setRating(stars);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ratingsAboveTheBoundOpenTheStoreAndTheRestGoToTheNegativeListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] reviewed = {0}, negative = {0}, clicks = {0};
		// The third constructor argument is called once per positive click, so clicks reaches 3
		// after three ratings.
		FiveStarsDialog dialog = new FiveStarsDialog(activity, "help@example.com", () -> clicks[0]++)
				.setUpperBound(2).setReviewListener(stars -> reviewed[0] = stars);

		// With showAfter(1), the first call shows no dialog and the second does; the later calls
		// each show it again.
		dialog.showAfter(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		dialog.showAfter(1);
		// Three stars is above the upper bound of 2: the review listener gets 3 and the store page
		// is opened.
		rate(3);
		assertEquals(3, reviewed[0]);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.ralvano.videovault"),
				shadowOf(activity).getNextStartedActivity().getData());

		dialog.showAfter(1);
		// Two stars is not above the bound; with no negative listener set, a mailto intent to the
		// support address opens.
		rate(2);
		assertEquals(Uri.parse("mailto:help@example.com"), shadowOf(activity).getNextStartedActivity().getData());

		// Once a negative listener is set, it receives the stars and no activity is started.
		dialog.setNegativeReviewListener(stars -> negative[0] = stars).showAfter(1);
		rate(2);
		assertEquals(2, negative[0]);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(3, clicks[0]);
	}
}
