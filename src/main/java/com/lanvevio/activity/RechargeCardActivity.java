/*
 * Recharge-card entry screen. onCreate reads the card type and recharge JSON from the intent,
 * builds a PayManager from the account, password and that JSON, and sets the title and fields for
 * the card type. On submit, spaces are stripped from both inputs and their lengths are checked for
 * the card type; valid input goes to one of three PayManager calls, while invalid input only gets
 * a field error. The right title button clears both fields.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvevio.m.R;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayManager;

import org.json.JSONObject;

public class RechargeCardActivity extends BaseActivity implements View.OnClickListener {
	// 0 移动充值卡，1 联通充值卡，2 拨拨充值卡
	private int cardType;
	private EditText cardNumInput;
	private EditText cardPwdInput;
	private int price ; 
	private Button submitButton ; 
	
	private Handler resultHandler = new RechargeResultHandler(this);
	
	private PayManager rechargeTask ; 
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_right:
			onRightClick() ;
			break ; 
		case R.id.tv_left:
			finish() ; 
			break ; 
		case R.id.btnSubmit:
			String number = cardNumInput.getText().toString().replaceAll(" ", "");
			String secret = cardPwdInput.getText().toString().replaceAll(" ", "");
			String cardName ; 
			switch(cardType){
			case 0:
				cardName = "移动充值卡" ;
				int nlens = number.length();
				int slens = secret.length();
				// For mobile cards, the number length picks the password length: 17 needs 18, 10
				// needs 8, 16 needs 17 or 21. E.g. a 16-digit number with a 19-digit password is
				// rejected. Each break leaves the inner switch without charging.
				if (nlens != 17 && nlens != 10 && nlens != 16) {
					cardNumInput.setError("请输入正确的" + cardName + "卡号!");
					break;
				} else if (nlens == 17 && slens != 18) {
					cardPwdInput.setError("请输入正确的" + cardName + "密码!");
					break;
				} else if (nlens == 10 && slens != 8) {
					cardPwdInput.setError("请输入正确的" + cardName + "密码!");
					break;
				} else if(nlens==16 && slens != 17 && slens != 21){
					cardPwdInput.setError("请输入正确的" + cardName + "密码!");
					break;
				}
				rechargeTask.startCharge(number, secret);
				break ; 
			// Unicom cards need a 15-character number and a 19-character password, and valid pairs
			// go to startQuery.
			case 1:
				cardName = "联通充值卡" ;
				if (number != null && number.length() == 15) {
					if (secret != null && secret.length() == 19) {
						rechargeTask.startQuery(number, secret);
					} else {
						cardPwdInput.setError("请输入正确的" + cardName + "密码!");
					}
				} else {
					cardNumInput.setError("请输入正确的" + cardName + "卡号!");
				}
				break;
			case 2:
				// Type 2 uses only the password, at least 8 characters once spaces are removed;
				// its number field is hidden in onCreate.
				String cardPwd = cardPwdInput.getText().toString().replaceAll(" ", "");
				if (cardPwd != null && cardPwd.length() >= 8) {
					rechargeTask.startRecharge(cardPwd);
				} else {
					cardPwdInput.setError("请输入正确的拨拨充值卡密码!");
				}
				break ; 
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 刷新: 清空卡号和密码
	 */
	@Override
	protected void onRightClick() {
		cardNumInput.setText("");
		cardPwdInput.setText("");
		cardNumInput.setError(null);
		cardPwdInput.setError(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ; 
		setContentView(R.layout.layout_recharge_card) ; 
		// A missing rcCard extra defaults to type 2.
		cardType = getIntent().getIntExtra("rcCard", 2);
		
		// Any failure reading the JSON extra is swallowed: price stays 0 and rechargeTask is not
		// built.
		try{
			String jsonStr = getIntent().getStringExtra("json") ; 
			JSONObject rechargeJson = new JSONObject(jsonStr) ; 
			price = rechargeJson.getInt("price") ; 
			rechargeTask = new PayManager(this, SelectionState.getInstance().account, SelectionState.getInstance().password, rechargeJson, resultHandler) ; 
		}catch(Exception e){
		}
	
		switch (cardType) {
		case 0:
			setTitleRes(R.string.rechcard_yd) ;
			break ; 
		case 1:
			setTitleRes(R.string.rechcard_lt) ;
			break ; 
		case 2:
			setTitleRes(R.string.rechcard_bobo) ;
			findViewById(R.id.etCardNum).setVisibility(View.GONE);
			break ; 
		}
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		setTitleBar(R.id.tv_right, R.drawable.dot, R.string.rechtitleright, this);
		findViewById(R.id.tv_right).setPadding(5, 0, 5, 0) ;
		
		cardNumInput = (EditText) findViewById(R.id.etCardNum);
		cardPwdInput = (EditText) findViewById(R.id.etCardPwd);
		cardNumInput.addTextChangedListener(new CardTextWatcher(this,cardNumInput));
		cardPwdInput.addTextChangedListener(new CardTextWatcher(this,cardPwdInput));
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		
		// The tip shows only for prices above 100; e.g. a price of 50 hides it.
		findViewById(R.id.tv_up100_tips).setVisibility(price>100?View.VISIBLE:View.GONE) ; 
	}
}
