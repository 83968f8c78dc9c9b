/*
 * Fetches the bound family numbers with a "Query_FamilyNo" request. A result of 0 is passed to
 * FamilyPhoneActivity.showFamilyNo; any other result shows the server's error in a dialog.
 */
package com.lanvevio.activity;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

/**
 * 查询亲情号回调
 *
 */
final class QueryFamilyNoCallback implements TaskCallback {
    
    final FamilyPhoneActivity activity;
    
    QueryFamilyNoCallback(FamilyPhoneActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Object doInBackground() {
        return PayRequest.getInstance().request("Query_FamilyNo");
    }
    
    @Override
    public void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        activity.dismissProgress();
        // A null response only closes the progress indicator and shows no dialog, unlike
        // AddFamilyNoCallback, which reports a failure.
        if (json != null) {
            try {
                if (json.getInt("result") == 0) { // 获取亲情号联系人成功
                    activity.showFamilyNo(json);
                } else {
                    activity.showDialog("提示", AppUtils.getErrorMessage(json));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
