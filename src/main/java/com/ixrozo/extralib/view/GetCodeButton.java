package com.ixrozo.extralib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button asking for a verification code: once a code is sent it is disabled and counts down
 * 60 seconds, then offers its label again.
 */
public class GetCodeButton extends Button implements Runnable {

	private final CharSequence label;

	private int seconds;

	public GetCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		label = getText();
	}

	public void startCountdown() {
		removeCallbacks(this);
		seconds = 60;
		setEnabled(false);
		run();
	}

	public void stopCountdown() {
		removeCallbacks(this);
		setText(label);
		setEnabled(true);
	}

	@Override
	public void run() {
		if (seconds == 0) {
			stopCountdown();
			return;
		}
		setText(label + "(" + seconds-- + ")");
		postDelayed(this, 1000);
	}
}
