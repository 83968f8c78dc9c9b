/*
 * Scroll listener for the ContactsActivity list. Each time scrolling comes to rest, it posts
 * message 0 to hideHandler with a one-second delay so the letter overlay hides shortly after the
 * list stops.
 */
package com.lanvevio.activity;

import android.os.Message;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

	final ContactsActivity activity;
	ListScrollListener(ContactsActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			Message message = new Message();
			message.what = 0;
			activity.hideHandler.sendMessageDelayed(message, 1000);
		}

	}

}
