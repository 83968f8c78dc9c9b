/*
 * Shows the text as a short toast; call it from a Looper thread.
 */
package com.lanvevio.view;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
	public static void showToast(Context context, String txt) {
		Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
	}
}
