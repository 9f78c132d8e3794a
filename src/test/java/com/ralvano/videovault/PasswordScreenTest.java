/*
 * Robolectric tests of the password lock screen that LoginActivity opens once a password login is
 * stored. lockScreen saves the credentials in user defaults, launches LoginActivity and follows
 * its next started activity to CheckForPwdActivity, which each test then drives. A right password
 * opens MainActivity for a result. A wrong one shows a toast, animates the dot view and leads to
 * ImageCapture saving one photo. The forgot-password menu item either posts to a local
 * MailEndpoint server, whose mailbox folder the test then reads, or reports that there is no
 * connection.
 */
package com.ralvano.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.ralvano.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import mailendpoint.MailEndpoint;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreenTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * With login_type 2 saved, LoginActivity is expected to start CheckForPwdActivity.
	 * Screens.next asserts that class name before building the screen, so a different stored type
	 * fails here rather than later.
	 */
	private static CheckForPwdActivity lockScreen() {
		Context app = RuntimeEnvironment.getApplication();
		Utils.saveToUserDefaults(app, "pin", "1234");
		Utils.saveToUserDefaults(app, "valid_password", "secret");
		Utils.saveToUserDefaults(app, "valid_email", "owner@example.com");
		Utils.saveIntegerToUserDefaults(app, "login_type", 2);
		return Screens.next(Robolectric.buildActivity(LoginActivity.class).setup().get(), CheckForPwdActivity.class);
	}

	/**
	 * Returns null while no dialog has been shown yet, so Screens.waitFor can poll it before the
	 * server's reply arrives without a NullPointerException.
	 */
	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Opens the popup from the ivpopup view, then calls its click listener directly with the
	 * menu_keyword item, as a tap on that item would.
	 */
	private static void forgotPassword(CheckForPwdActivity lock) {
		lock.findViewById(R.id.ivpopup).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_keyword));
	}

	@Test
	public void rightPasswordOpensTheVaultOnceTheBannerTableIsRead() {
		CheckForPwdActivity lock = lockScreen();
		// Lets the main looper run for 100 ms so the work that creates the BannerAd database has
		// run before its file is checked.
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(lock.getDatabasePath("BannerAd").exists());

		((EditText) lock.findViewById(R.id.enterpass)).setText("secret");
		// Setting the text is enough to trigger the check; no submit button is pressed.
		Screens.opensTheVaultThenClosesWithIt(lock);
	}

	@Test
	public void wrongPasswordShakesAndTakesTheIntruderPhoto() {
		// Grants the camera permission and registers a front-facing camera at id 0, so the
		// intruder photo has a camera to open.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		CheckForPwdActivity lock = lockScreen();

		((EditText) lock.findViewById(R.id.enterpass)).setText("secreT");
		// The entry differs from the stored password only in the case of one letter, so this also
		// asserts that the comparison is case-sensitive.
		assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
		assertNotNull(lock.findViewById(R.id.img_dot).getAnimation());

		// Advances the main looper by 200 ms before ImageCapture is expected, so that work posted
		// with a delay of up to that length has run.
		shadowOf(lock.getMainLooper()).idleFor(Duration.ofMillis(200));
		ImageCapture capture = Screens.next(lock, ImageCapture.class);
		assertTrue(capture.isFinishing());
		File[] photos = new File(capture.getFilesDir(), "intruders").listFiles();
		assertEquals(1, photos.length);
		// The photo is named after the package, followed by an underscore, digits and .jpg.
		assertTrue(photos[0].getName().matches("com\\.ralvano\\.videovault_\\d+\\.jpg"));
	}

	@Test
	public void forgotPasswordMailsTheStoredPasswordThroughTheEndpoint() throws Exception {
		File mailbox = temp.newFolder();
		HttpServer server = MailEndpoint.start(0, mailbox);
		try {
			CheckForPwdActivity lock = lockScreen();
			// Checks the default url before swapping it for the loopback address of the local
			// server on the same path.
			assertTrue(lock.url.startsWith("https://"));
			lock.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/email/send_email/";
			forgotPassword(lock);
			// The mail request completes off the main thread, so waitFor idles the looper and
			// polls up to 500 times, 10 ms apart.
			Screens.waitFor(() -> "Please Check Your Email".equals(dialogMessage()));
			// After one request the mailbox holds a single file, which deliver names 1.eml.
			String mail = new String(Files.readAllBytes(mailbox.listFiles()[0].toPath()), "UTF-8");
			assertTrue(mail.startsWith("To: owner@example.com\n"));
			assertTrue(mail.contains("Your password is: secret"));
		} finally {
			// Stopping in finally frees the port even when an assertion above fails.
			server.stop(0);
		}
	}

	@Test
	public void forgotPasswordWithoutAConnectionSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the forgot-password action report no connection at once, so
		// the dialog is read without waiting.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		forgotPassword(lockScreen());
		assertEquals("Please check your internet connection!!!", dialogMessage());
	}
}
