/*
 * Shows a rotating ad banner. refreshAds fetches the slot's ads from AdsManager, builds a holder
 * with title, url and bitmap for each, sets mode, and sends message 3 to AdsHandler. showBanner
 * rebuilds the flipper and its indicators and schedules AdsRotateRunnable after 3 s; hideBanner
 * stops rotation and hides the container. Taps go through AdsClickListener, which uses the view's
 * url tag. The class also builds a default recharge list as JSON.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.lanvevio.helper.ImageLoader;
import com.lanvevio.m.R;
import com.ixrozo.ads.AdsManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告页: the banner in R.id.linfliper, its images turning every 3 s with indicators; a tap opens
 * the ad's page and reports the click.
 */
public class AdsActivity extends BaseActivity {

	AdsImageHolder[] adImages = new AdsImageHolder[0];
	View adsContainer;
	ViewFlipper flipper;
	View[] indicators = new View[0];
	int currentIndex;
	// 1 the banner of the ads, 2 no ads
	int mode;
	Handler handler = new AdsHandler(this);
	private Runnable rotateRunnable = new AdsRotateRunnable(this);
	private ImageLoader imageLoader = new ImageLoader();

	protected void loadAds() {
		// The activity's class name is the ad slot, so each subclass gets its own ads. A layout
		// without R.id.linfliper leaves the container null.
		refreshAds(getClass().getSimpleName(), findViewById(R.id.linfliper));
	}

	/** Asks the ad source for the slot's ads and shows them in the container. */
	void refreshAds(String slot, View container) {
		adsContainer = container;
		List<String[]> ads = AdsManager.getAds(slot);
		adImages = new AdsImageHolder[ads.size()];
		for (int i = 0; i < adImages.length; i++) {
			adImages[i] = new AdsImageHolder(this);
			adImages[i].title = ads.get(i)[0];
			adImages[i].url = ads.get(i)[1];
			// Each ad array is read as title, target url and image address at indexes 0 to 2.
			adImages[i].image = imageLoader.getBitmap(ads.get(i)[2]);
		}
		// Mode is 1 when at least one ad came back and 2 when none did.
		mode = adImages.length > 0 ? 1 : 2;
		handler.sendEmptyMessage(3);
	}

	void showBanner() {
		// Cancels any pending rotation first, so a second refresh does not leave two rotations
		// queued.
		handler.removeCallbacks(rotateRunnable);
		ViewGroup container = (ViewGroup) adsContainer;
		container.removeAllViews();
		container.setVisibility(View.VISIBLE);
		View banner = LayoutInflater.from(this).inflate(R.layout.include_ads_banner, container, false);
		container.addView(banner);
		flipper = (ViewFlipper) banner.findViewById(R.id.ads_flipper);
		LinearLayout indicatorLayout = (LinearLayout) banner.findViewById(R.id.ads_indicators);
		indicators = new View[adImages.length];
		View.OnClickListener listener = new AdsClickListener(this);
		for (int i = 0; i < adImages.length; i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageBitmap(adImages[i].image);
			image.setContentDescription(adImages[i].title);
			// The url in the tag lets the shared click listener tell which ad was tapped.
			image.setTag(adImages[i].url);
			image.setOnClickListener(listener);
			flipper.addView(image);
			indicators[i] = LayoutInflater.from(this).inflate(R.layout.include_ads_indicator, indicatorLayout, false);
			indicatorLayout.addView(indicators[i]);
		}
		currentIndex = 0;
		// indicators[0] exists only when there is at least one ad, the case mode 1 stands for.
		indicators[0].setSelected(true);
		handler.postDelayed(rotateRunnable, 3000);
	}

	void hideBanner() {
		handler.removeCallbacks(rotateRunnable);
		adsContainer.setVisibility(View.GONE);
	}

	static void handleAdClick(AdsActivity activity, String url) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", url);
		for (AdsImageHolder holder : activity.adImages) {
			// Titles are matched by url; with duplicate urls, the last matching title wins.
			if (holder.url.equals(url)) {
				intent.putExtra("title", holder.title);
			}
		}
		activity.startActivity(intent);
	}

	void reportAdClick(String event) {
		AdsManager.reportClick(event);
	}

	@Override
	protected void onDestroy() {
		// Dropping the queued rotation keeps it from running after the activity is destroyed.
		handler.removeCallbacks(rotateRunnable);
		super.onDestroy();
	}

	/**
	 * 内置的充值列表, 与 RechargeActivity.renderChargeList 读取的格式相同
	 */
	protected String buildDefaultRechargeInfo() throws Exception {
		// Monthly plans use type "1" and recharges type "2". Each offer holds an integer price
		// such as 30, a goods id and buyNum 1.
		JSONArray month = new JSONArray().put(offer("包月畅打", "每月30元, 国内通话不限时长", "", "1", 30, "M30"));
		JSONArray year = new JSONArray()
				.put(offer("100元套餐", "充100送100", "hot", "2", 100, "C100"))
				.put(offer("50元套餐", "充50送40", "特惠", "2", 50, "C50"))
				.put(offer("30元套餐", "充30送20", "", "2", 30, "C30"))
				.put(offer("20元套餐", "充20送10", "", "2", 20, "C20"));
		// The result is an array of sections, each with a title and a list of offers.
		return new JSONArray().put(new JSONObject().put("title", "包月套餐").put("list", month))
				.put(new JSONObject().put("title", "充值套餐").put("list", year)).toString();
	}

	private static JSONObject offer(String title, String detail, String tag, String type, int price, String goodsId) throws Exception {
		return new JSONObject().put("title", title).put("detail", detail).put("tag", tag).put("type", type)
				.put("price", price).put("goodsId", goodsId).put("buyNum", 1);
	}
}
