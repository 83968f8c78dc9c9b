/*
 * OK button of the password-change success dialog: it dismisses the dialog, then finishes the
 * PasswordSetActivity reached through the owning callback.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class PasswordChangeDialogListener implements View.OnClickListener {
  final PasswordChangeCallback callback;
  private final BaseDialog dialog;

  PasswordChangeDialogListener(PasswordChangeCallback callback, BaseDialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    this.callback.activity.finish();
  }
}
