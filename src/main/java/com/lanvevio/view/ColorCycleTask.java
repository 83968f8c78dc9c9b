/*
 * Does one step of the highlight cycle. It restores the previous view to the full color, dims the
 * current one, advances the shared index modulo the view count and reposts itself after 600 ms.
 */
package com.lanvevio.view;

import android.graphics.Color;
import android.widget.TextView;

final class ColorCycleTask implements Runnable {
	final ColorCycleDialog owner;
	private final TextView[] views;

	ColorCycleTask(ColorCycleDialog owner, TextView[] views) {
		this.owner = owner;
		this.views = views;
	}

	@Override
	public final void run() {
		// The previous view wraps around: at index 0 it is the last view, index 5 of six.
		if (this.owner.highlightIndex != 0) {
			this.views[this.owner.highlightIndex - 1].setTextColor(Color.parseColor("#31B0E9"));
		} else {
			this.views[this.views.length - 1].setTextColor(Color.parseColor("#31B0E9"));
		}

		// The same color with alpha 0x7F, which is about half opacity.
		this.views[this.owner.highlightIndex].setTextColor(Color.parseColor("#7F31B0E9"));
		// For example, (5 + 1) % 6 wraps the index back to 0.
		this.owner.highlightIndex = (this.owner.highlightIndex + 1) % this.views.length;
		this.owner.handler.postDelayed(this, 600L);
	}
}
