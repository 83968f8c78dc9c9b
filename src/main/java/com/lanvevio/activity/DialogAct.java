package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.download.DownloadUtil;

import java.io.File;

/**
 * 对话框界面: "msg_dialog" shows the waiting pop-up messages over this screen and closes after
 * the last, or when it is in front with none showing; otherwise the downloaded update with its
 * open button.
 */
public class DialogAct extends BaseActivity {

	BaseDialog dialog;

	private final Handler handler = new Handler();

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("msg_dialog".equals(getIntent().getAction())) {
			// MessageHelper sends cn.bobo.notice.center once no message is left
			registerReceiver(receiver, new IntentFilter("cn.bobo.notice.center"));
			MessageHelper.getInstance().mergeMessages(SelectionState.getInstance().userId);
			MessageHelper.getInstance().showNextDialog(this);
			return;
		}
		String path = DownloadUtil.getInstance().getFilePath(this);
		dialog = new BaseDialog(this);
		dialog.setCancelable(false);
		dialog.setTitle(R.string.main_download_title);
		dialog.setMessage(new File(path).getName());
		dialog.setOkButtonById(R.string.main_download_open, new OpenFileListener(this, path));
		dialog.setNeutralButtonById(R.string.comm_cancel, new DialogDismissClickListener(this));
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// back in front after a pop-up's button opened another screen: with no pop-up in it, it closes
		if (dialog == null && !MessageHelper.getInstance().isShowing()) {
			finish();
		}
	}

	/** Closes the dialog; pop-up messages that waited behind it come next. */
	void closeDialog() {
		dialog.dismiss();
		if (MessageHelper.getInstance().queryUnreadCount(SelectionState.getInstance().userId, "pop") > 0) {
			handler.post(new ShowDialogTask(this));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		if (dialog == null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
