/*
 * Shows or masks all three password fields together when the check box changes, giving each the
 * visible or the masked text input type. It then moves each cursor to the end of its text, so that
 * typing continues after what is already entered.
 */
package com.lanvevio.activity;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordSetVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  final PasswordSetActivity activity;

  PasswordSetVisibilityListener(PasswordSetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    EditText input = this.activity.passwordInput;
    int inputType;
    if(checked) {
      inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    } else {
      inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    input.setInputType(inputType);
    input = this.activity.newPasswordInput;
    if(checked) {
      inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    } else {
      inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    input.setInputType(inputType);
    input = this.activity.confirmPasswordInput;
    // Written differently from the two fields above, but it gives the same type for each checked
    // state.
    inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    if(checked) {
      inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }

    input.setInputType(inputType);
    // Runs after all three input types are set.
    this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
    this.activity.newPasswordInput.setSelection(this.activity.newPasswordInput.length());
    this.activity.confirmPasswordInput.setSelection(this.activity.confirmPasswordInput.length());
  }
}
