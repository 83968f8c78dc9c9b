/*
 * Handler for ContactsActivity in which message what 0 hides the letter overlay.
 * LetterSelectionListener and ListScrollListener post that message with a one-second delay.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideMessageHandler extends Handler {

	final ContactsActivity activity;
	HideMessageHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		switch (message.what) {
		case 0:
			activity.letterOverlay.setVisibility(View.GONE);
			break;
		}
	}

}
