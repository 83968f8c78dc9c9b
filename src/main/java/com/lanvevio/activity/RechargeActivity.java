/*
 * Recharge tab. onCreate renders the package list from JSON cached in preferences or a built-in
 * default, registers a receiver for balance updates, shows the stored balance and queues two
 * delayed scroll messages. onResume re-queries recharge info at most once a minute, and
 * renderChargeList rebuilds both containers from any JSON array it is given. Tapping the balance
 * swaps the refresh icon for a progress bar until showBalance swaps it back.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.RequestTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeActivity extends AdsActivity implements View.OnClickListener {
	
	private final String rechargeInfoKey = "rechargeInfo" ; 
	
	private TextView balanceText ; // 余额文本
	private View refreshView ; // 刷新控件
	private ProgressBar progressBar ; // 进度条
	private ViewGroup monthContainer ; 	// 包月条目列表
	private LinearLayout yearContainer ; // 非包月充值列表
	
	/**
	 * Holds the wall-clock time of the last query; it is zero until the first onResume, so that
	 * first resume always queries.
	 */
	private long lastRefreshTime ; 
	
	View.OnClickListener itemClickListener = new RechargeWayClickListener(this) ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tab_recharge);
		setTitleRes(R.string.rechtitle) ; 
		setTitleBar(R.id.tv_left, R.drawable.dot, R.string.rechtitleleft, this);
		monthContainer = (ViewGroup) findViewById(R.id.vg_month);
		refreshView = findViewById(R.id.ivRefresh) ; 	
		progressBar = (ProgressBar) findViewById(R.id.prbRefresh) ;
		
		balanceText = (TextView) findViewById(R.id.tv_balance);
		findViewById(R.id.llyt_balance).setOnClickListener(this);
		
		// 加载充值列表
		yearContainer = (LinearLayout) findViewById(R.id.linyear);
		try {
			String defaultInfo = buildDefaultRechargeInfo() ; 
			// Cached JSON under rechargeInfoKey wins over the default; a parse failure is printed
			// and rendering is skipped.
			String json = AppUtils.getPreferences(this).getString(rechargeInfoKey, defaultInfo);
			renderChargeList(new JSONArray(json));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 余额更新广播接收
		IntentFilter filter = new IntentFilter("com.okboo.balance.update");
		// balanceReceiver is a field initializer, so it already exists here although it is
		// declared further down; it is unregistered in onDestroy.
		registerReceiver(balanceReceiver, filter);
		
		showBalance() ; 
		
		loadAds() ;
		View linscy = findViewById(R.id.linscy);
		scrollHandler = new ScrollHandler(this,linscy);
		// ScrollHandler receives message 0 two seconds after creation and message 1 four seconds
		// after it.
		scrollHandler.sendEmptyMessageDelayed(0,2000);
		scrollHandler.sendEmptyMessageDelayed(1,4000);

	}
	
	private  Handler scrollHandler;
	
	 /**
     * 点击返回键
     * @param keyCode
     * @param event
     * @return
     */
	long lastBackPressTime = 0 ; // 最后一次按下返回键的时间
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean handled =  true ; 
		 // Uses the double-press rule without an exiting check: a press less than 2300 ms after
		 // the recorded one exits, otherwise the toast shows and the time is recorded.
		 if (keyCode == KeyEvent.KEYCODE_BACK) { 
				 long eventTime = event.getEventTime() ; 
				 if(eventTime-lastBackPressTime<2300L){
					 exitApp() ; 
				 }else{
					 showToast("再按一次退出");
					 lastBackPressTime = event.getEventTime() ; 
				 }
		 }else{
			 handled = super.onKeyDown(keyCode, event);
		 }
		 return handled;
	 
	}
	
	/**
	 * 距上次请求超过一分钟时重新请求
	 */
	@Override
	protected void onResume() {
		super.onResume();
		long currentTimeMillis = System.currentTimeMillis();
		// Example: a resume 45 s after the last query is skipped; one 61 s after queries again and
		// resets the timer.
		if(currentTimeMillis-lastRefreshTime>60000L){
			new RequestTask(this, new RechargeQueryCallback(this)).execute() ; 
			lastRefreshTime = currentTimeMillis ; 
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(balanceReceiver);
		super.onDestroy();
	}
	
	/**
     * 绘制充值的列表
     * @param jsonArray 充值信息列表
     */
    void renderChargeList(JSONArray jsonArray) {
    	try{
    		LayoutInflater inflater = LayoutInflater.from(this);
    		int length = 0, count = 0, index = 0;
    		JSONObject inObj;
    		JSONArray itemArr;
    		String topic, desc, flag, price, type;
    		
    		// Clearing first makes a second call replace rather than append; the fixed hot-package
    		// view is reused and overwritten.
    		yearContainer.removeAllViews();
    		monthContainer.removeAllViews();
    		
    		count = jsonArray.length();
    		for (index = 0; index < count; index++) {
				inObj = jsonArray.getJSONObject(index);
				itemArr = inObj.getJSONArray("list");
				// The group title is read before the inner loop reuses inObj for each item.
				String title = inObj.optString("title"); // 标签
				
				length = itemArr.length();
				for (int itemIndex = 0; itemIndex < length; itemIndex++) {
					inObj = itemArr.getJSONObject(itemIndex);
					// getString throws on a missing key and the outer catch ends the whole render,
					// so items after one missing any of these keys are not drawn.
					topic = inObj.getString("title");
					desc = inObj.getString("detail");
					flag = inObj.getString("tag"); // hot
					type = inObj.getString("type");
					price = inObj.getString("price");
					inObj.getString("goodsId");
					View itemView = null;
					if ("包月套餐".equals(title)) {
						View monthView = inflater.inflate(R.layout.item_month_good,null);
						itemView = monthView.findViewById(R.id.v_month);
						monthContainer.addView(monthView);
					} else {
						// In a non-monthly group, item 0 binds to the fixed hot-package view in
						// the layout, and later items are inflated.
						if(itemIndex==0){
							itemView = findViewById(R.id.rlyt_hotmealy); // 最热套餐
						}else{
							itemView = inflater.inflate(R.layout.include_charge_item, null);
						}
						ImageView ivFlag = (ImageView) itemView.findViewById(R.id.iv_type);
						if ("hot".equalsIgnoreCase(flag)) {
							ivFlag.setImageResource(R.drawable.ic_hot);
						} else if ("特惠".equals(flag)) {
							ivFlag.setImageResource(R.drawable.ic_tehui);
						} else {
							ivFlag.setImageResource(0);
						}
						
						// Only items after the first whose type is "2" are attached to the year
						// container; other inflated items are filled in but attached nowhere.
						if(itemIndex != 0 && "2".equals(type)){
							yearContainer.addView(itemView);
						}
						
						// Index 1 gets the top background, the last index the bottom one with its
						// divider hidden, others the middle, alternating by parity. With 4 items,
						// index 3 gets the gray1 bottom. With 1 item, index 0 matches the bottom
						// branch, so the hot view gets a bottom background and loses its divider.
						if(itemIndex == 1){
							itemView.setBackgroundResource(R.drawable.sl_bg_gray_top);
						}
						else if(itemIndex == length-1){    // 底部
							itemView.setBackgroundResource(itemIndex%2==0?R.drawable.sl_bg_gray2_bottom:R.drawable.sl_bg_gray1_bottom);
							itemView.findViewById(R.id.iv_line).setVisibility(View.GONE) ;
						}
						else if (itemIndex != 0) { // 中间的
							itemView.setBackgroundResource(itemIndex%2==0?R.drawable.sl_bg_gray2_mid:R.drawable.sl_bg_gray1_mid);
						}
					}
					
					((TextView) itemView.findViewById(R.id.tv_money)).setText(price + "元");
					((TextView) itemView.findViewById(R.id.tv_name)).setText(topic);
					((TextView) itemView.findViewById(R.id.tv_gift)).setText(desc);

					itemView.setTag(inObj);
					itemView.setOnClickListener(itemClickListener);
				}
			}
    	}
    	catch(Exception e){
    		e.printStackTrace() ;
    	}
    }

	/**
	 * 余额更新广播接收
	 */
	BroadcastReceiver balanceReceiver = new BalanceUpdateReceiver(this);
	
	final void showBalance(){
		refreshView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		String balance = SelectionState.getInstance().balance ; 
		// A null balance leaves the previous text showing.
		if(balance!=null){
			balanceText.setText(balance);
		}
	}

	@Override
	protected final void initContent() {}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		 case R.id.tv_left:
			 startTargetActivity(RechargeExplainAct.class) ; 
			 break ; 
		 case R.id.llyt_balance:
			 refreshView.setVisibility(View.GONE);
			 progressBar.setVisibility(View.VISIBLE);
			 ((BoBoApplication) getApplication()).loadBalance(0) ; 
			break ; 
		}
	}

}
