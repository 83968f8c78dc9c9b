/*
 * Boots one activity under Robolectric for inspection. It runs async tasks inline, starts the stub
 * backend and host providers, and can first log in through LoginActivity with the password from
 * the stub's account list. It then builds the activity named by the "start" property. If that
 * activity finishes at once after starting another, the second is built instead. Its visible
 * texts, any showing dialog's texts and a PNG of its decor view are written out.
 */
package com.lanvevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevio.activity.LoginActivity;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;
import com.lanvevio.stub.HostProviders;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command: mvn -q -o test -Dtest=AppStart -Dstart=MainTabActivity [-Dlogin=13800138000]
 * starts the server stand-in and the providers, logs in the seeded account if asked, starts the
 * screen, prints its visible texts and writes target/<start>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// tasks run in turn on the main thread, so each screen shows what its requests brought
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The returned server's account list supplies the password for the login step.
		BackendServer server = BackendServer.start();
		Application app = RuntimeEnvironment.getApplication();
		HostProviders.install(app);
		String login = System.getProperty("login", "");
		if (login.length() > 0) {
			LoginActivity la = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) la.findViewById(R.id.core_login_account)).setText(login);
			// An account not in the stub leaves the password field empty, so that login is
			// expected to be refused.
			for (BackendServer.Account a : server.accounts) {
				if (login.equals(a.account)) {
					((EditText) la.findViewById(R.id.core_login_password)).setText(a.password);
				}
			}
			la.findViewById(R.id.core_login_button).performClick();
			// Idling the main looper lets the login request and its callbacks finish; a finishing
			// LoginActivity is taken as success.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("login " + login + ": " + (la.isFinishing() ? "ok" : "refused"));
		}
		String start = System.getProperty("start", "");
		// An empty value, or one starting with "$", falls back to MainTabActivity.
		start = start.length() == 0 || start.startsWith("$") ? "MainTabActivity" : start;
		// Only classes in com.lanvevio.activity are looked up, and asSubclass throws
		// ClassCastException for a class that is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName("com.lanvevio.activity." + start).asSubclass(Activity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// a screen that hands over at once (no session -> login) shows the next one
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (activity.isFinishing() && next != null) {
			// The started intent is passed along, so the second screen receives its extras.
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			printTexts(dialog.getWindow().getDecorView());
		}
		// Each side is at least 1 because createBitmap rejects a zero width or height, which a
		// view that was never laid out has.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// "project.dir" defaults to the working directory, and FileOutputStream throws
		// FileNotFoundException when its target directory does not exist.
		File png = new File(System.getProperty("project.dir", "."), "target/" + start + ".png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== " + png);
	}

	/**
	 * Walks the view tree depth first; a view that is not visible stops the descent, so the
	 * children of hidden or gone groups are skipped.
	 */
	static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			// An empty text falls back to the hint; views that are not text views print their
			// content description in brackets instead.
			CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (text != null && text.length() > 0) {
				System.out.println(text);
			}
		} else if (v.getContentDescription() != null) {
			System.out.println("[" + v.getContentDescription() + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
