/*
 * Renews caller-ID display once through a background "manualDisplayPay" request, then closes the
 * progress indicator on DisplayActivity and shows a toast. On result 0 it reloads the balance and
 * refreshes the display info. Otherwise it shows the server's error text.
 */
package com.lanvevio.activity;

import android.os.AsyncTask;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

/**
 * 去电显号手动续费异步任务
 *
 */
final class ManualDisplayPayTask extends AsyncTask<Object, Void, Object> {
    
    final DisplayActivity activity;
    
    ManualDisplayPayTask(DisplayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return PayRequest.getInstance().request("manualDisplayPay");
    }
    
    @Override
    protected void onPostExecute(Object result) {
        JSONObject obj = (JSONObject)result;
        activity.dismissProgress();
        // The message stays empty if getErrorMessage throws, which gives an empty toast.
        String str = "";
        try {
            str = AppUtils.getErrorMessage(obj);
            if (obj != null) {
                if ((obj.getInt("result") == 0)) { // 成功
                    str = "恭喜！续费成功!";
                    BoBoApplication.instance.loadBalance(0);
                    activity.refreshDisplayInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.showToast(str);
    }
}
