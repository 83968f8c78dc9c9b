/*
 * Long-click handler that does nothing but return true, which consumes the long press so no
 * regular click follows it.
 */
package com.lanvevio.activity;

import android.view.View;

final class ContactLongClickListener implements View.OnLongClickListener {

	final ContactDetailActivity activity;
	
	ContactLongClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final boolean onLongClick(View v) {
    	return true;
    }

}
