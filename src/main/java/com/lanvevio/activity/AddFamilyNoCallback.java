/*
 * Sends a request to bind a family number and reports the outcome on FamilyPhoneActivity.
 * doInBackground posts the number as "familyNo" with the "Add_FamilyNo" request; onPostExecute
 * closes the progress indicator, then refreshes the activity on result 0 or shows a dialog
 * otherwise.
 */
package com.lanvevio.activity;

import android.content.ContentValues;

import com.lanvevio.util.AppUtils;
import com.lanvevio.m.R;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

/**
 * 绑定亲情号回调
 *
 */
final class AddFamilyNoCallback implements TaskCallback {
    
    final FamilyPhoneActivity activity;
    
    /**
     * 亲情号码
     */
    private final String familyNo;
    
    AddFamilyNoCallback(FamilyPhoneActivity activity, String familyNo) {
        this.activity = activity;
        this.familyNo = familyNo;
    }
    
    @Override
    public Object doInBackground() {
        ContentValues values = new ContentValues();
        values.put("familyNo", familyNo);
        return PayRequest.getInstance().requestWithParams("Add_FamilyNo", values);
    }
    
    @Override
    public void onPostExecute(Object result) {
        activity.dismissProgress();
        JSONObject json = (JSONObject) result;
        // A null response shows a fixed failure string from resources, not a server message.
        if (json == null) {
            activity.showDialog("提示", activity.getResources().getString(R.string.bindfamilyphonefaile));
        } else {
            // If "result" is missing or not an integer, getInt throws and nothing is shown.
            try {
                if (json.getInt("result") == 0) { // 绑定亲情号成功
                    activity.refresh();
                } else {
                    activity.showDialog("提示", AppUtils.getErrorMessage(json));
                }
            } catch (Exception e) {}
        }
    }
}
