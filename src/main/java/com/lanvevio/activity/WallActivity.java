package com.lanvevio.activity;

import android.content.SharedPreferences;

import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.actvity.BaseWallActivity;

public class WallActivity extends BaseWallActivity {

	@Override
	public final String getUserName() {
		SharedPreferences preferences = AppUtils.getPreferences(this);
		String username = preferences.getString("username", "");
		return username;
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
