/*
 * Runnable that clears focus from the ContactsActivity search field whenever it is run.
 */
package com.lanvevio.activity;

final class ClearSearchFocusTask implements Runnable {

	final ContactsActivity activity;
	
	ClearSearchFocusTask(ContactsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
		activity.searchEdit.clearFocus();
    }
}
