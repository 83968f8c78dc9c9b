/*
 * Sends the app's broadcasts to the keypad activity by action. A keypad-state broadcast animates
 * the keypad in or out, and a balance update reloads the balance and places. A call-log update
 * refreshes the list through its handler, a clear action empties the number, and place-init
 * completion redraws the call-log adapter. The receiver only reads and writes fields of the
 * activity it was built with.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanvevio.m.R;

final class KeypadBroadcastReceiver extends BroadcastReceiver {

	final KeypadActivity activity;

	KeypadBroadcastReceiver(KeypadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.okboo.keypad.state".equals(intent.getAction())) {
			// The "state" extra defaults to false, so a broadcast without it counts as a request
			// to hide the keypad.
			boolean visible = intent.getBooleanExtra("state", false);

			// The activity's keypadVisible flag is checked first, so a repeated broadcast with the
			// same state starts no new animation. For example, two "true" broadcasts in a row
			// animate once, and the second one only reopens the popup when the field has text.
			if (activity.keypadVisible != visible) {
				activity.keypadVisible = visible;
				Animation animation = AnimationUtils.loadAnimation(
						activity,
						visible ? R.anim.keypad_show
								: R.anim.keypad_hidden);
				animation.setAnimationListener(new KeypadAnimationListener(this,
						visible));
				activity.keypadView.startAnimation(animation);

			} else {
				if (activity.phoneInput.length() > 0) {
					activity.keypadPopup.showAtLocation(activity.phoneInput,
							Gravity.BOTTOM, 0, 0);
				}
			}
		} else if ("com.okboo.balance.update".equals(intent.getAction())) {
			activity.reloadBalance();
			activity.reloadPlaces();
		} else if ("com.ixrozo.callog.update".equals(intent.getAction())) {
			activity.callLogHandler.sendEmptyMessage(0);
			activity.callLogView.setVisibility(View.VISIBLE);

		} else if ("com.okboo.clear.kepadnum".equals(intent.getAction())) {
			// Both the field text and the activity's number are emptied through updateNumber, so
			// the two stay in step, and the call log is made visible again.
			activity.phoneInput.setText("");
			activity.updateNumber("");
			activity.callLogView.setVisibility(View.VISIBLE);
		} else if ("com.ixrozo.place.init.completed".equals(intent.getAction())) {
			activity.callLogAdapter.notifyDataSetChanged();
		}

	}
}
