/*
 * Supplies BaseWallActivity with the stored username preference, or an empty string if it is
 * unset, and with empty strings for the account token and extra parameter.
 */
package com.lanvevio.activity;

import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.actvity.BaseWallActivity;

public class WallActivity extends BaseWallActivity {

	@Override
	public final String getUserName() {
		return AppUtils.getPreferences(this).getString("username", "");
	}

	@Override
	public final String getAccountToken() {
		return "";
	}

	@Override
	public final String getExtraParam() {
		return "";
	}
	
}
