// Stand-in for the Alipay SDK's install confirmation (com.alipay.android.f): opens the downloaded package d names.
package com.alipay.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class f implements DialogInterface.OnClickListener {

	private final String b;
	private final Context c;

	f(c aliPay, String url, Context context) {
		b = url;
		c = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(b), "application/vnd.android.package-archive");
		c.startActivity(intent);
	}
}
