/*
 * Submits a password change in the background with the old and new passwords both encrypted by
 * EncryptUtil, then handles the reply on the UI thread. On a result of "0" the new password
 * replaces the one in SelectionState, the saved "password" preference and PayRequest's user
 * credentials, and a confirmation dialog closes the screen through PasswordChangeDialogListener. A
 * null reply, another result or a parse failure shows the error message instead.
 */
package com.lanvevio.activity;

import android.content.ContentValues;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.EncryptUtil;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class PasswordChangeCallback implements com.ixrozo.lib.TaskCallback {
  final PasswordSetActivity activity;
  private final String oldPassword;

  PasswordChangeCallback(PasswordSetActivity activity, String oldPassword) {
    this.activity = activity;
    this.oldPassword = oldPassword;
  }

  @Override
  public final Object doInBackground() {
    ContentValues values = new ContentValues();
    values.put("", EncryptUtil.encrypt(this.oldPassword));
    // The new password comes from the activity's confirmPassword field, which must be set before
    // the task starts.
    values.put("", EncryptUtil.encrypt(this.activity.confirmPassword));
    return PayRequest.getInstance().requestWithParams("change_password", values);
  }

  @Override
  public final void onPostExecute(Object result) {
    this.activity.dismissProgress();
    JSONObject response = (JSONObject)result;
    String message = AppUtils.getErrorMessage(response);
    String resultCode = null;
    boolean success = false;
    if(response != null) {
      try {
        // Concatenation turns a numeric or string result into text, so both 0 and "0" count as
        // success.
        resultCode = "" + response.get("result");
        if("0".equals(resultCode)) {
          success = true;
          SelectionState.getInstance().password = this.activity.confirmPassword;
          // commit writes synchronously, so the preference is stored before the dialog appears.
          this.activity.getPrefs().edit().putString("password", this.activity.confirmPassword).commit();
          // PayRequest is given the updated SelectionState values so it holds the new password for
          // this user.
          PayRequest.getInstance().setUser(SelectionState.getInstance().userId, SelectionState.getInstance().password);
          BaseDialog dialog = new BaseDialog(this.activity);
          dialog.setTitle(R.string.comm_pro);
          dialog.setMessage("\n密码修改成功, 请保管好您的密码!\n");
          dialog.setDefaultOkButton(new PasswordChangeDialogListener(this, dialog));
          dialog.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    this.activity.setResultCode(resultCode);
    if(!success) {
      this.activity.showDialog("", message);
    }

  }
}
