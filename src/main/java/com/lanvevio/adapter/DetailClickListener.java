/*
 * Opens the contact-detail screen for a call-log row. It passes the phone string that
 * CallLogAdapter.getView tagged onto the detail button, plus which set to 1.
 */
package com.lanvevio.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvevio.activity.ContactDetailActivity;

final class DetailClickListener implements View.OnClickListener {

    final CallLogAdapter adapter;

    DetailClickListener(CallLogAdapter callLogAdapter) {
        adapter = callLogAdapter;
    }

    public final void onClick(View v) {
    	
		Intent intent = new Intent(adapter.activity, ContactDetailActivity.class);
		intent.putExtra("phone", (String)v.getTag());
        intent.putExtra("which", 1);
        adapter.activity.startActivity(intent);
    }

}
