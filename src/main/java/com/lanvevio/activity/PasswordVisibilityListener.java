/*
 * Switches the login password field between visible and masked input as the checkbox changes, then
 * places the caret after the last character. Checked shows the text; unchecked restores the masked
 * text-password type.
 */
package com.lanvevio.activity;

import android.text.InputType;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final LoginActivity activity;

	PasswordVisibilityListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.passwordEdit
				.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
						: InputType.TYPE_TEXT_VARIATION_PASSWORD
								| InputType.TYPE_CLASS_TEXT);
		activity.passwordEdit.setSelection(activity.passwordEdit.length());
	}
}
