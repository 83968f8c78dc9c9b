/*
 * VIP screen built on AdsActivity. It lays out the page, sizes the ad banner from the screen width
 * and loads ads. It handles two buttons: recharge, and back in the title bar.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;

public class VipActivity extends AdsActivity implements android.view.View.OnClickListener{

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRecharge:
			Intent intent = new Intent();
			// Recharge goes through MainTabActivity with a tab extra naming RechargeActivity, then
			// finishes this screen.
			intent.putExtra("tab", "RechargeActivity");
			intent.setClass(this, MainTabActivity.class);
			this.startActivity(intent);
			finish();
			break;

		case R.id.tv_left:
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_vip);
		
		setTitleRes(R.string.vip_title);
		setTitleBar(R.id.tv_left, R.drawable.back,
				R.string.title_null, this);

		// banner height follows a fixed 6.22 : 1 width-to-height ratio
		double width = AppUtils.getScreenWidth(1.0);
		// For example, a width of 1080 gives 1080 / 6.22 ≈ 173.6, which the cast truncates to 173.
		int height = (int) (width/6.22);
		View linfliper =  findViewById(R.id.linfliper);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
		linfliper.setLayoutParams(params);
		findViewById(R.id.btnRecharge).setOnClickListener(this);
		
		// Ads are loaded only after the banner has been given its height.
		loadAds();
	}
}
