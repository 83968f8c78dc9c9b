/*
 * Click handler that dismisses its BaseDialog and nothing else, behaving the same as
 * MessageDialogCloseListener.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class MessageDialogDismissListener implements View.OnClickListener {
  final MessageActivity activity;
  private final BaseDialog dialog;

  MessageDialogDismissListener(MessageActivity activity, BaseDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
