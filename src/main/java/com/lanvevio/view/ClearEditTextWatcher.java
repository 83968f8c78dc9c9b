/*
 * Forwards every text change from a ClearEditText to its onInputTextChanged hook; the before and
 * after callbacks are left empty.
 */
package com.lanvevio.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字监听器
 */
final class ClearEditTextWatcher implements TextWatcher {

	final ClearEditText editText;

	ClearEditTextWatcher(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Also fires for programmatic setText calls, not just typing.
		this.editText.onInputTextChanged();
	}
}
