/*
 * Regroups the text of a card number or password field into blocks of four characters separated by
 * spaces after each edit, and leaves the cursor at the end.
 */
package com.lanvevio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号和密码每4位加一个空格, 提交时再去掉空格
 */
final class CardTextWatcher implements TextWatcher {

	final EditText editText;
	CardTextWatcher(RechargeCardActivity activity, EditText editText) {
		this.editText = editText;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// Setting the grouped text calls this again, which then finds nothing to change.
	@Override
	public final void afterTextChanged(Editable s) {
		// Spaces are stripped first, so a typed "12345 678" becomes "1234 5678" whatever spacing
		// the user entered.
		String plain = s.toString().replaceAll(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(plain.charAt(i));
		}
		if (!grouped.toString().equals(s.toString())) {
			editText.setText(grouped);
			editText.setSelection(grouped.length());
		}
	}
}
