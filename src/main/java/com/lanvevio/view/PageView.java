package com.lanvevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Shows one of its child views, a page, at a time.
 */
public class PageView extends ViewFlipper {

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showPage(int page) {
		setDisplayedChild(page);
	}
}
