/*
 * Click handler for ad views. It reads the target URL from the clicked view's tag and passes it to
 * AdsActivity.handleAdClick, then refreshes the activity's ad container and reports the click.
 */
package com.lanvevio.activity;

import android.view.View;

final class AdsClickListener implements View.OnClickListener {

	final AdsActivity activity;
	AdsClickListener(AdsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
		String url = (String) v.getTag();
		AdsActivity.handleAdClick(activity, url);
		activity.refreshAds("", activity.adsContainer);
		activity.reportAdClick("");
    }

}
