/*
 * Click handler that resets the ContactDetailActivity search text to an empty string through
 * setSearchText.
 */
package com.lanvevio.activity;

import android.view.View;

final class ContactClearClickListener implements View.OnClickListener {

	final ContactDetailActivity activity;
	
	ContactClearClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
    	activity.setSearchText("");
    }

}
