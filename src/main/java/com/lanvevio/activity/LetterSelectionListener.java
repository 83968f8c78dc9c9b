/*
 * Listener for the ContactsActivity letter index. Picking a letter hides the keyboard, jumps the
 * list to that letter's section and shows the overlay with the matching contacts. Releasing the
 * index schedules the overlay to hide one second later.
 */
package com.lanvevio.activity;

import android.os.Message;
import android.view.View;

import com.lanvevio.util.AppUtils;
import com.lanvevio.view.InputStateListener;
import com.ixrozo.lib.calllog.ContactManager;

final class LetterSelectionListener implements InputStateListener {

	final ContactsActivity activity;
	LetterSelectionListener(ContactsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onCharChanged(char ch) {
    	AppUtils.hideSoftInput(activity.searchEdit);
		if (activity.contactAdapter != null) {
			String s = ch + "";
			int position = activity.contactAdapter.getSectionPosition(s);

			// -1 means the adapter has no section for the letter, so the list does not move and
			// the overlay is left as it was.
			if (position != -1) {
				activity.contactList.setSelection(position);

				activity.letterText.setText(s);
				// Grouped mode uses the letterGroups built by ContactsGroupTask; otherwise
				// ContactManager supplies the contacts for that letter.
				activity.letterAdapter
						.setItems(activity.groupedMode ? activity.letterGroups.get(s) : ContactManager.getInstance()
								.getContactsByLetter(s));
				activity.letterOverlay.setVisibility(View.VISIBLE);
			}
		}
	}

    @Override
    public final void onFlagChanged(boolean select) {
    	// A select value of false marks the release; outside grouped mode the search is also
    	// reset.
    	if (!select) {
			if (!activity.groupedMode) {
				activity.resetSearch();
			}
			Message message = new Message();
			message.what = 0;
			activity.hideHandler.sendMessageDelayed(message, 1000);
		}
    }

}
