/*
 * Shared base for the app's screens. Every instance joins a static list when created and leaves it
 * when destroyed, which lets exitApp finish them all and clears the SelectionState exiting flag
 * once the last one is gone. It also wraps preferences, a single progress dialog per screen,
 * toasts, prompt dialogs, input errors and the title bar. Screen opening goes either to a
 * tab-switch broadcast or to an activity started by class name.
 */
package com.lanvevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevio.util.AppUtils;
import com.lanvevio.view.ColorCycleDialog;
import com.lanvevio.view.ToastUtils;
import com.ixrozo.extralib.manager.PromptManager;
import com.ixrozo.extralib.util.SelectionState;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: preferences, progress, toasts, dialogs, the title bar and opening screens.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * One list for the whole process, shared by every screen; it outlives any single activity.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * At most one at a time, because showProgress dismisses the old dialog first.
	 */
	private ColorCycleDialog progressDialog;
	// what was last asked of the server and the result code that came back
	public String lastRequest, resultCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the window goes away, so the dialog does not outlive its screen.
		dismissProgress();
		activities.remove(this);
		// When the last screen is gone, an exit begun by exitApp is over, so any later screens see
		// the flag cleared.
		if (activities.isEmpty()) {
			SelectionState.getInstance().exiting = false;
		}
		super.onDestroy();
	}

	protected void initContent() {
	}

	protected void onRightClick() {
	}

	public SharedPreferences getPrefs() {
		return AppUtils.getPreferences(this);
	}

	public void showProgress(String title, String msg, boolean cancelable, boolean indeterminate) {
		// Replaces any dialog that is still showing.
		dismissProgress();
		progressDialog = new ColorCycleDialog(this, msg, false, cancelable);
		progressDialog.setTitle(title);
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showToast(String text) {
		ToastUtils.showToast(this, text);
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showDialog(String title, String message) {
		PromptManager.getInstance().showDialog(this, title, message);
	}

	public void showInputError(EditText edit, int resId) {
		edit.setError(getString(resId));
		edit.requestFocus();
	}

	/** Shows tv_left or tv_right as a button with the icon and text. */
	public void setTitleBar(int viewId, int iconRes, int textRes, View.OnClickListener l) {
		TextView button = (TextView) findViewById(viewId);
		// The icon goes to the left of the text; an iconRes of 0 leaves no icon, as the detail
		// screen's search button does.
		button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		button.setText(textRes);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(l);
	}

	public void setTitleRes(int resId) {
		setTitleText(getString(resId));
	}

	public void setTitleText(String text) {
		((TextView) findViewById(com.lanvevio.m.R.id.tv_title)).setText(text);
	}

	public void startTargetActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** A tab name switches the main tab; another name starts com.lanvevio.activity.<name>. */
	public static void startActivityByName(Context ctx, String simpleName) {
		// A tab's name is only broadcast to the tabs and never starts an activity.
		if (MainTabActivity.isTab(simpleName)) {
			switchTab(ctx, simpleName);
			return;
		}
		Intent intent = new Intent();
		// For example "RechargeActivity" starts com.lanvevio.activity.RechargeActivity; the name
		// must match a class in that package.
		intent.setClassName(ctx, "com.lanvevio.activity." + simpleName);
		// Starting an activity from a context that is not an activity, such as the Application,
		// needs a new task.
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	/** From a screen over the main tabs: a tab name brings up MainTabActivity on that tab. */
	public static void openPage(Activity activity, String simpleName) {
		if (MainTabActivity.isTab(simpleName)) {
			// CLEAR_TOP finishes the screens stacked above an existing MainTabActivity and hands
			// it the tab name.
			activity.startActivity(new Intent(activity, MainTabActivity.class).putExtra("tab", simpleName)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else {
			startActivityByName(activity, simpleName);
		}
	}

	public static void switchTab(Context ctx, String tabName) {
		ctx.sendBroadcast(new Intent("com.lanvevio.slide.tab").putExtra("tab", tabName));
	}

	public void exitApp() {
		SelectionState.getInstance().exiting = true;
		// Iterates over a copy because each finishing screen removes itself from the list in
		// onDestroy.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	public void sendRequest(String category, String action) {
		// Only records the request: ("user", "login") gives "user/login", and the previous result
		// code is cleared until setResultCode stores the new one.
		lastRequest = category + "/" + action;
		resultCode = null;
	}

	public void setResultCode(String code) {
		resultCode = code;
	}
}
