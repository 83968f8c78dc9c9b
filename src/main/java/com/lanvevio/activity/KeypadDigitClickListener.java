/*
 * Handles a keypad digit press. The button's tag is an index into KeypadActivity's label and tone
 * tables, and that label is added to the number typed so far. A key tone plays when the "tone"
 * preference is on. Without cursor mode the digit is appended and the whole number is reformatted;
 * in cursor mode it is inserted at the caret and the text is set without formatting.
 */
package com.lanvevio.activity;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.View;

import com.lanvevio.util.AppUtils;

final class KeypadDigitClickListener implements View.OnClickListener {

	final KeypadActivity activity;

	KeypadDigitClickListener(KeypadActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		// Spaces are removed first, so the input buffer is rebuilt from the field text without
		// them.
		String number = activity.phoneInput.getText().toString()
				.replaceAll(" ", "");
		String label = KeypadActivity.KEY_LABELS[Integer.parseInt(v.getTag().toString())];
		activity.inputBuffer = new StringBuilder(number);

		if (!activity.cursorMode) {
			number = activity.inputBuffer.append(label).toString();
			activity.phoneInput.setText(AppUtils.formatNumber(number));
		} else {
			int pos = activity.phoneInput.getSelectionEnd();
			activity.inputBuffer.insert(pos, label);
			activity.phoneInput.setText(activity.inputBuffer.toString());
			activity.updateNumber(activity.inputBuffer.toString());
			// The caret moves past the inserted digit only while pos is below 28; at 28 or more it
			// stays at pos. For example, inserting at 5 leaves the caret at 6.
			if (pos < 28)
				activity.phoneInput.setSelection(pos + 1);
			else
				activity.phoneInput.setSelection(pos);

		}
		if (activity.getPrefs().getBoolean("tone", false)) {
			try {
				// The tone generator is created on the first press, at volume 50 on the system
				// stream, and kept on the activity for later presses.
				if (activity.toneGenerator == null) {
					activity.toneGenerator = new ToneGenerator(
							AudioManager.STREAM_SYSTEM, 50);
				}
				activity.toneGenerator.startTone(
						KeypadActivity.TONE_CODES[Integer.parseInt(v.getTag().toString())],
						150);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
}
