/*
 * Runnable that, each time it runs, starts a new DialogAct with the msg_dialog action from the
 * given DialogAct.
 */
package com.lanvevio.activity;

import android.content.Intent;

final class ShowDialogTask implements Runnable {

	private final DialogAct activity;
	ShowDialogTask(DialogAct activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
    	Intent intent = new Intent(activity, DialogAct.class);
    	intent.setAction("msg_dialog");
    	activity.startActivity(intent);
    }

}
