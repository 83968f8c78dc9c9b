package com.lanvevio.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;
import com.ixrozo.lib.RequestTask;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.calllog.CallLogManager;

import org.json.JSONObject;

/**
 * 回拨: shows who is called ("phone", "name", "area") and asks the server to place the call; the
 * server rings the user back. The call goes into the log as an outgoing one, and the server's
 * incoming leg is taken out of it when this screen closes.
 */
public class CallingActivity extends BaseActivity implements TaskCallback, View.OnClickListener {

	private String phone, name;
	private TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_calling);
		phone = getIntent().getStringExtra("phone");
		name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? phone : name);
		((TextView) findViewById(R.id.tv_phone)).setText(phone);
		((TextView) findViewById(R.id.calling_area)).setText(getIntent().getStringExtra("area"));
		statusText = (TextView) findViewById(R.id.calling_status);
		findViewById(R.id.calling_close).setOnClickListener(this);
		new RequestTask(this, this).execute();
	}

	public Object doInBackground() {
		ContentValues values = new ContentValues();
		values.put("phone", phone);
		return PayRequest.getInstance().requestWithParams("call", values);
	}

	public void onPostExecute(Object obj) {
		JSONObject result = (JSONObject) obj;
		statusText.setText(AppUtils.getErrorMessage(result));
		if (result != null && "0".equals(result.optString("result"))) {
			CallLogManager.getInstance().addCallLog(phone, name);
			// the number the server rings from; "Unknow" when it sends none
			CallLogManager.getInstance().contactName = result.optString("caller", "Unknow");
		}
	}

	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		CallLogManager.getInstance().clearReceivedCall();
		super.onDestroy();
	}
}
