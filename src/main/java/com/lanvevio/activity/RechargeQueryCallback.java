/*
 * Requests the recharge list off the main thread and, on a result of 0, saves the "rechargeInfo"
 * array in the app preferences and has RechargeActivity redraw its list from it.
 */
package com.lanvevio.activity;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 向服务器请求充值列表, 保存为 "rechargeInfo" 并重新绘制
 */
final class RechargeQueryCallback implements com.ixrozo.lib.TaskCallback {
	final RechargeActivity activity;

	RechargeQueryCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object doInBackground() {
		return PayRequest.getInstance().request("getRechargeInfo");
	}

	// A failed request keeps the list already shown.
	@Override
	public final void onPostExecute(Object result) {
		try {
			JSONObject response = (JSONObject) result;
			if (response != null && response.getInt("result") == 0) {
				JSONArray info = response.getJSONArray("rechargeInfo");
				// Saved as JSON text before rendering, so the stored copy matches what is shown.
				AppUtils.getPreferences(activity).edit().putString("rechargeInfo", info.toString()).commit();
				activity.renderChargeList(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
