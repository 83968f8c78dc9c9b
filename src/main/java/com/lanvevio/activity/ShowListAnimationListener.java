/*
 * Animation listener for ContactDetailActivity. When the animation ends, it shows the list layout
 * and makes the search layout invisible, which keeps that layout's space. Start and repeat are
 * ignored, and it is the reverse of ShowSearchAnimationListener.
 */
package com.lanvevio.activity;

import android.view.View;
import android.view.animation.Animation;

final class ShowListAnimationListener implements Animation.AnimationListener {

	final ContactDetailActivity activity;
	ShowListAnimationListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void onAnimationEnd(Animation animation) {
		activity.listLayout.setVisibility(View.VISIBLE);
		activity.searchLayout.setVisibility(View.INVISIBLE);
	}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}

}
