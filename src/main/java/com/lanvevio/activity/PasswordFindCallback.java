/*
 * Requests password recovery, sending the one entered account as both the uid and phone
 * parameters, and reports the outcome. A result of "0" replaces the server message with a
 * submitted notice and shows a dialog whose button finishes the activity; anything else shows the
 * error through showDialog and leaves the screen open.
 */
package com.lanvevio.activity;

import android.content.ContentValues;

import com.lanvevio.util.AppUtils;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class PasswordFindCallback implements com.ixrozo.lib.TaskCallback {
  final PasswordFindActivity activity;
  private final String account;

  PasswordFindCallback(PasswordFindActivity activity, String account) {
    this.activity = activity;
    this.account = account;
  }

  @Override
  public final Object doInBackground() {
    ContentValues values = new ContentValues();
    values.put("uid", this.account);
    values.put("phone", this.account);
    return PayRequest.getInstance().requestWithParams("find_password", values);
  }

  @Override
  public final void onPostExecute(Object result) {
    this.activity.dismissProgress();
    JSONObject response = (JSONObject)result;
    String resultCode = "";
    String message = "";

    try {
      message = AppUtils.getErrorMessage(response);
      if(response != null) {
        // Android's getString converts a numeric result to text, so 0 and "0" both match.
        resultCode = response.getString("result");
        if("0".equals(resultCode)) {
          message = "您的请求已经提交成功, 请留意接收短信!";
        }
      }

      this.activity.setResultCode(resultCode);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if("0".equals(resultCode)) {
      BaseDialog dialog = new BaseDialog(this.activity);
      dialog.setMessage(message);
      dialog.setNeutralButton("", new PasswordFindDialogListener(this, dialog));
      dialog.show();
    } else {
      this.activity.showDialog("", message);
    }

  }
}
