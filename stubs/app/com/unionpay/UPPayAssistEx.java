// Stand-in for the UnionPay SDK's entry (com.unionpay.UPPayAssistEx): opens its pay screen for the order number (tn),
// whose result comes back to the activity's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		activity.startActivityForResult(intent, 10);
	}
}
