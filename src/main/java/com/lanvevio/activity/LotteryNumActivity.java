/*
 * Lets the user buy draws with their balance, choosing the count either on a 0 to 99 NumberPicker
 * or by typing it into the field. Picker changes are written into the field, and the field's
 * TextWatcher recomputes the cost shown as count times ratio. The confirm button rejects a count
 * of zero and offers a recharge dialog when a non-empty SelectionState balance is below the cost.
 * Otherwise it locks the button, shows progress and runs LotteryExchangeCallback through
 * RequestTask. The shared handler carries delayed work and is cleared in onDestroy.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.RequestTask;

import java.text.DecimalFormat;

/**
 * Buys draws with balance: the count from the number pad or the field, its cost at the server's ratio.
 */
public class LotteryNumActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
		NumberPicker.OnValueChangeListener {
	/**
	 * Carries the delayed re-enable posted on confirm; onDestroy removes all of its callbacks so
	 * none run after the screen is gone.
	 */
	final Handler handler = new Handler();
	final LotteryNumRefreshRunnable refreshRunnable = new LotteryNumRefreshRunnable(this);
	int leftCount, drawCount;
	/**
	 * ratio stays 0.0 until something assigns it, so until then every cost reads 0.00.
	 */
	double ratio, costAmount;
	TextView countText, infoText, descText;
	EditText numberInput;
	Button confirmButton;
	private TextView costText;
	private NumberPicker numberPad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lottery_num);
		setTitleRes(R.string.lottery_num_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		// The count of draws still left, or 0 when the extra is absent.
		leftCount = getIntent().getIntExtra("leftCount", 0);

		countText = (TextView) findViewById(R.id.lottery_num_count);
		infoText = (TextView) findViewById(R.id.lottery_num_info);
		descText = (TextView) findViewById(R.id.lottery_num_desc);
		costText = (TextView) findViewById(R.id.lottery_num_cost);
		numberInput = (EditText) findViewById(R.id.lottery_num_input);
		numberInput.addTextChangedListener(this);
		numberPad = (NumberPicker) findViewById(R.id.lottery_num_pad);
		// Zero stands for no count: onValueChange turns it into an empty field.
		numberPad.setMinValue(0);
		numberPad.setMaxValue(99);
		numberPad.setOnValueChangedListener(this);
		confirmButton = (Button) findViewById(R.id.lottery_num_confirm);
		confirmButton.setOnClickListener(this);
		// Runs the refresh once, directly on the main thread, before the server answers.
		refreshRunnable.run();

		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		// The wait dialog shown above stays up while the init task runs through RequestTask.
		new RequestTask(this, new LotteryNumInitTask(this)).execute();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	NumberPicker getNumberPad() {
		return numberPad;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Setting the text fires afterTextChanged, so the cost follows the picker; for example,
		// picking 5 at a ratio of 0.2 shows 1.00.
		numberInput.setText(newVal == 0 ? "" : String.valueOf(newVal));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: "12" at a ratio of 1.5 gives 18.0, formatted as "18.00"; an empty field gives
		// 0.00.
		costText.setText(getString(R.string.lottery_num_cost, new DecimalFormat("0.00").format(countOf(s) * ratio)));
	}

	/** The count typed; the confirm keeps it and its cost for the success message. */
	private static int countOf(CharSequence s) {
		// Empty text counts as 0; text that is not a whole number within int range makes parseInt
		// throw.
		return s.length() == 0 ? 0 : Integer.parseInt(s.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.lottery_num_confirm:
			drawCount = countOf(numberInput.getText());
			costAmount = drawCount * ratio;
			String balance = SelectionState.getInstance().balance;
			// When the balance is empty, the shortfall check is skipped and any positive count
			// goes straight to the exchange.
			if (drawCount <= 0) {
				showToast(R.string.lottery_num_empty);
			} else if (!TextUtils.isEmpty(balance) && costAmount > Double.parseDouble(balance)) {
				BaseDialog dialog = new BaseDialog(this);
				dialog.setMessage(getString(R.string.lottery_num_short));
				dialog.setOkButton(getString(R.string.lottery_num_recharge), new LotteryNumRechargeListener(this, dialog));
				dialog.setCancelButton(getString(R.string.lottery_close), new LotteryNumCloseListener(this, dialog));
				dialog.show();
			} else {
				// The button cannot be clicked again until LotteryNumEnableRunnable runs 2000 ms
				// later, which guards against a second purchase from repeated taps.
				confirmButton.setClickable(false);
				handler.postDelayed(new LotteryNumEnableRunnable(this), 2000);
				showProgress("", getString(R.string.progress_msg_waitting), false, true);
				new RequestTask(this, new LotteryExchangeCallback(this)).execute();
			}
			break;
		}
	}
}
