/*
 * Scrolls the wrapped ScrollView to the bottom on what 0 and back to the top on what 1, ignoring
 * other codes.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

/**
 * 打开充值页后先滚到底部 (0), 再滚回顶部 (1), 提示下面还有更多套餐
 */
final class ScrollHandler extends Handler {

	final ScrollView scrollView;
	ScrollHandler(RechargeActivity activity, View view) {
		// The view must be a ScrollView, or this cast throws.
		this.scrollView = (ScrollView) view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Uses the first child's full height as the target y.
			scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
			break;
		case 1:
			scrollView.smoothScrollTo(0, 0);
			break;
		}
	}
}
