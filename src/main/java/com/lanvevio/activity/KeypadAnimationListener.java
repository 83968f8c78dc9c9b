/*
 * Ties keypad visibility to a show or hide animation. A showing animation makes the keypad view
 * visible at its start, so it is drawn while it slides in. A hiding animation sets it to GONE only
 * at its end, so the slide-out stays visible.
 */
package com.lanvevio.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

final class KeypadAnimationListener implements Animation.AnimationListener {

	final KeypadBroadcastReceiver receiver;

	private final boolean show;

	KeypadAnimationListener(KeypadBroadcastReceiver receiver, boolean show) {
		this.receiver = receiver;
		this.show = show;
	}

	public final void onAnimationEnd(Animation animation) {
		if (!show) {
			receiver.activity.keypadView.setVisibility(View.GONE);
		}

	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if (show) {
			receiver.activity.keypadView.setVisibility(View.VISIBLE);

			// When the number field already holds text, the popup anchored at the bottom of the
			// field is reopened together with the keypad.
			if (receiver.activity.phoneInput.length() > 0) {
				receiver.activity.keypadPopup
						.showAtLocation(receiver.activity.phoneInput,
								Gravity.BOTTOM, 0, 0);
			}
		}
	}
}
