/*
 * Recovers a password by phone number. onCreate prefills the number; the submit click validates it
 * and checks the network, then starts a request task whose callback receives the phone number. The
 * back key and the left title button both close the screen.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.lanvevio.view.NetworkDialogs;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.calllog.PhoneNumberValidator;
import com.ixrozo.lib.RequestTask;

public class PasswordFindActivity extends AdsActivity implements View.OnClickListener{
	private EditText phoneInput ;
	
	 //手机找回密码
    @Override
    public void onClick(View v) {
    	switch(v.getId()){
    	case R.id.user_register:    		
	    		String phone = phoneInput.getText().toString() ;
	        	// An invalid number gets a toast, a shake animation and focus on the field, and no
	        	// request is sent.
	        	if(!PhoneNumberValidator.isPhoneNumber(phone)){
	        		showToast("请输入一个有效的手机号码");
	        		phoneInput.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
	        		phoneInput.requestFocus() ;
	        	}else{
	            	// Without a network only the dialog appears; the progress dialog opens only on
	            	// the path that starts the task.
	            	if(AppUtils.isNetworkAvailable()){
	            		showProgress("", "正在处理, 请稍后", true, true) ; 
	            		sendRequest("password", "find") ;
	        	        new RequestTask(this, new PasswordFindCallback(this, phone)).execute() ; 
	            	}else{
	            		NetworkDialogs.showNoNetworkDialog(this) ; 
	            	}
	        	}
    		break ; 
    	case R.id.tv_left:
    		finish() ; 
    		break ; 
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_password);
		setTitleText("找回密码") ;
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		phoneInput = (EditText) findViewById(R.id.user_register_phone);
		findViewById(R.id.user_register).setOnClickListener(this);
		
		// The number held in SelectionState takes precedence; the phone saved through AppUtils is
		// read only when it is null.
		String savedPhone = SelectionState.getInstance().phone ; 
		if(savedPhone==null){
			savedPhone = AppUtils.getSavedPhone(this) ; 
		}
		phoneInput.setText(savedPhone);
		// Puts the cursor after the prefilled text.
		phoneInput.setSelection(phoneInput.length());
		
		loadAds() ; 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean handled =  true ; 
		 if (keyCode == KeyEvent.KEYCODE_BACK) { 
			finish() ; 
		} else { 
			handled = super.onKeyDown(keyCode, event);
			} 
		return handled;
	 }
}
