/*
 * Click handler for the action button of a message pop-up built by MessageHelper.showNextDialog.
 * It clears the helper's on-screen state and closes the dialog, then routes by the message's
 * action. An update action either opens DialogAct or starts a download. An action naming an
 * Activity opens that screen by name. Any other action marks the message read and opens
 * FreeDetailActivity with the message.
 */
package com.lanvevio.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvevio.activity.BaseActivity;
import com.lanvevio.activity.DialogAct;
import com.lanvevio.activity.FreeDetailActivity;
import com.lanvevio.bean.MessageItem;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.lib.download.DownloadUtil;

final class MessageActionListener implements View.OnClickListener {
	final MessageHelper messageHelper;
	private final MessageItem message;
	private final BaseDialog dialog;
	private final Context context;

	MessageActionListener(MessageHelper messageHelper,
			MessageItem message, BaseDialog dialog,
			Context context) {
		this.messageHelper = messageHelper;
		this.message = message;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		// These fields are cleared so a later showNextDialog can pop the queue; unlike the cancel
		// path, this handler does not call it itself.
		messageHelper.currentMessage = null;
		messageHelper.showing = false;

		dialog.dismiss();
		if ("UpdateActivity".equals(message.getAction())) {
			int state = DownloadUtil.getInstance().getState(context);
			// When DownloadUtil reports state 2, DialogAct is opened instead of starting a
			// download.
			if (state == 2) {
				Intent intent = new Intent("com.okboo.downloadReceiver");
				intent.setClass(context, DialogAct.class);
				context.startActivity(intent);
			} else {
				DownloadUtil.getInstance().startDownload(context, message.getDownloadUrl(), (int) message.getVersionCode());
			}
		} else {
			// Any action that contains "Activity" anywhere in its text takes this branch.
			if (message.getAction().indexOf("Activity") != -1) {
				// 包含Activity时跳入到对应界面
				BaseActivity.startActivityByName(context, message.getAction());
			} else {
				// Setting the state to "" removes the message from the unread counts and pop
				// queries, which match state "0".
				messageHelper.updateState(message.getRowId(), "");
				Intent intent = new Intent(view.getContext(),
						FreeDetailActivity.class);
				intent.putExtra("data", message);
				view.getContext().startActivity(intent);
				// The notice-center broadcast is sent only on this branch, and only once the queue
				// is empty.
				if(messageHelper.messages.size() == 0){
					context.sendBroadcast(new Intent("cn.bobo.notice.center"));
				}
			}
		}

	}
}
