/*
 * Turns automatic renewal of outgoing caller-ID display on or off through a background request,
 * then reports the outcome on DisplayActivity. The operator string is the only value sent. The
 * enabled flag only picks the success message and the stored preference, so callers pass a
 * matching pair.
 */
package com.lanvevio.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

/**
 * 去电显号自动续费异步任务
 *
 */
final class AutoDisplayPayTask extends AsyncTask<Object, Void, Object> {
    
    final DisplayActivity activity;
    
    /**
     * 操作类型
     */
    private final String operator;
    
    /**
     * 是否启用
     */
    private final boolean enabled;
    
    AutoDisplayPayTask(DisplayActivity activity, String operator, boolean enabled) {
        this.activity = activity;
        this.operator = operator;
        this.enabled = enabled;
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        ContentValues values = new ContentValues();
        values.put("operator", operator);
        return PayRequest.getInstance().requestWithParams("autoDisplayPay", values);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        JSONObject obj = (JSONObject)result;
        activity.dismissProgress();
        // The server's error text is the default message. It is replaced only when result is 0.
        String str = "";
        try {
            str = AppUtils.getErrorMessage(obj);
            if (obj != null) {
                if ((obj.getInt("result") == 0)) { // 成功
                    str = enabled ? "已启用去电显号自动续费" : "已停用去电显号自动续费";
                    // On success the new state is saved under "com.ixrozo.auto.display". commit
                    // writes synchronously.
                    activity.getPrefs().edit().putBoolean("com.ixrozo.auto.display", enabled).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown on every path. It is empty if getErrorMessage throws.
        activity.showToast(str);
    }
}
