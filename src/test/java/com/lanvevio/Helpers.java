package com.lanvevio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrozo.lib.calllog.CallLogManager;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.calllog.PhoneNumberValidator;
import com.lanvevio.stub.HostProviders;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: waiting for the server's answers, the texts on screen, the phone's data. */
public final class Helpers {
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the server's answer has been handled. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 2000 && !done.call(); i++) {
			Thread.sleep(5);
			idle();
		}
		assertTrue(done.call());
	}

	public static List<TextView> textViews(View v, List<TextView> out) {
		if (v instanceof TextView) {
			out.add((TextView) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			textViews(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	/** The texts under the view, a line each. */
	public static String texts(View v) {
		StringBuilder all = new StringBuilder();
		for (TextView t : textViews(v, new ArrayList<TextView>())) {
			all.append(t.getText()).append('\n');
		}
		return all.toString();
	}

	/** The texts of the dialog on screen, or "" when none shows. */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
	}

	/** The Contacts and CallLog stand-ins with their rows, the regions, and both managers loaded. */
	public static Application phoneData() {
		Application app = RuntimeEnvironment.getApplication();
		HostProviders.install(app);
		PhoneNumberValidator.load(app);
		ContactManager.getInstance().init(app);
		CallLogManager.getInstance().init(app);
		return app;
	}
}
