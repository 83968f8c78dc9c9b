/*
 * Stand-in for the offer wall's base screen (an ads library that can't be had): a plain screen
 * that shows the user name its subclass gives and no offers.
 */
package com.ixrozo.extralib.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class BaseWallActivity extends Activity {
	public abstract String getUserName();

	public abstract String getAccountToken();

	public abstract String getExtraParam();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText(getUserName() + "\n暂无任务");
		setContentView(text);
	}
}
