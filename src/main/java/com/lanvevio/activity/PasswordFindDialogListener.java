/*
 * Button handler of the recovery success dialog: it dismisses the dialog and finishes the
 * PasswordFindActivity held by the callback.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class PasswordFindDialogListener implements View.OnClickListener {
  final PasswordFindCallback callback;
  private final BaseDialog dialog;

  PasswordFindDialogListener(PasswordFindCallback callback, BaseDialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    this.callback.activity.finish();
  }
}
