/*
 * Scrolls the hit-list marquee down one line every 3 seconds by reposting itself through
 * uiHandler. Once the scroll passes the last full page, it wraps back toward the top. When all
 * lines fit in the view, it stops reposting.
 */
package com.lanvevio.activity;

final class LotteryScrollRunnable implements Runnable {
	final LotteryActivity activity;
	
	LotteryScrollRunnable(LotteryActivity activity) {		
		this.activity = activity;
	}
	
	public final void run() {
		int height = activity.marqueeView.getHeight();
		
		int scroll = activity.marqueeView.getScrollY();		
		int lineHeight = activity.marqueeView.getLineHeight();
		int lines = activity.marqueeView.getLineCount();
		// bottom is the content height minus the view height. For example, 10 lines of 20 px with
		// no padding in a 60 px view give bottom 140. At scroll 160 the view jumps back by (1 + 7)
		// * 20 = 160, to 0.
		int bottom = activity.marqueeView.getLineCount() * activity.marqueeView.getLineHeight() + activity.marqueeView.getPaddingTop() 
				+ activity.marqueeView.getPaddingBottom() - activity.marqueeView.getHeight();	
		if (lines > Math.floor(height / lineHeight)) {		
			activity.marqueeView.invalidate();
			if (scroll > bottom) {
				activity.marqueeView.scrollBy(0, -( 1 + (bottom /lineHeight)) * lineHeight);
			} else {
				activity.marqueeView.scrollBy(0, lineHeight);
			}			
			
			activity.uiHandler.postDelayed(this, 3000);
		}
	}
}
