package com.ixrozo.extralib.manager;

import android.content.Context;
import android.view.View;

import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.lanvevio.view.ToastUtils;

/** Prompts shown for numbers the app does not dial itself. */
public final class PromptManager {
	private static PromptManager instance;

	public static synchronized PromptManager getInstance() {
		if (instance == null) {
			instance = new PromptManager();
		}
		return instance;
	}

	/** A dialog with the message and an ok button. */
	public void showPrompt(Context context, String message) {
		showDialog(context, context.getString(R.string.comm_pro), message);
	}

	/** A dialog with the title, the message and an ok button. */
	public void showDialog(Context context, String title, String message) {
		final BaseDialog dialog = new BaseDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setDefaultOkButton(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** A short toast with the text. */
	public void prompt(Context context, String text) {
		ToastUtils.showToast(context, text);
	}
}
