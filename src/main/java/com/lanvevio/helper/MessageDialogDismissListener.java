/*
 * Click handler for the cancel button of a message pop-up. It closes the dialog, marks the message
 * read, and at once shows the next queued message.
 */
package com.lanvevio.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.view.BaseDialog;

final class MessageDialogDismissListener implements
		View.OnClickListener {
	final MessageHelper messageHelper;
	private final BaseDialog dialog;
	private final MessageItem message;
	private final Context context;

	MessageDialogDismissListener(MessageHelper messageHelper,
			BaseDialog dialog, MessageItem message,
			Context context) {
		this.messageHelper = messageHelper;
		this.dialog = dialog;
		this.message = message;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// The fields are reset before showNextDialog, because it does nothing while showing is
		// true.
		messageHelper.currentMessage = null;
		messageHelper.showing = false;
		messageHelper.updateState(message.getRowId(), "");
		messageHelper.showNextDialog(context);
		// This is checked after showNextDialog has taken the next message. The broadcast therefore
		// goes out whenever the queue is now empty, even if a last message has just been put on
		// screen.
		if(messageHelper.messages.size() == 0){
			Intent intent = new Intent("cn.bobo.notice.center");
			context.sendBroadcast(intent);
		}
	}
}
