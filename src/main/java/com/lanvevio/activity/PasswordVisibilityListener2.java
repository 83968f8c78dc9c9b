package com.lanvevio.activity;

import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
  final PasswordSetActivity activity;

  PasswordVisibilityListener2(PasswordSetActivity activity) {
    this.activity = activity;
  }

  // 144: visible password input, 129: hidden password input.
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    EditText input = this.activity.passwordInput;
    int hiddenType = 129;
    int inputType;
    if(checked) {
      inputType = 144;
    } else {
      inputType = 129;
    }

    input.setInputType(inputType);
    input = this.activity.newPasswordInput;
    if(checked) {
      inputType = 144;
    } else {
      inputType = 129;
    }

    input.setInputType(inputType);
    input = this.activity.confirmPasswordInput;
    inputType = hiddenType;
    if(checked) {
      inputType = 144;
    }

    input.setInputType(inputType);
    this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
    this.activity.newPasswordInput.setSelection(this.activity.newPasswordInput.length());
    this.activity.confirmPasswordInput.setSelection(this.activity.confirmPasswordInput.length());
  }
}
