/*
 * Animation listener for ContactDetailActivity. When the animation ends, it shows the search
 * layout and makes the list layout invisible, which keeps that layout's space. Start and repeat
 * are ignored, and it is the reverse of ShowListAnimationListener.
 */
package com.lanvevio.activity;

import android.view.View;
import android.view.animation.Animation;

final class ShowSearchAnimationListener implements Animation.AnimationListener {

	final ContactDetailActivity activity;
	ShowSearchAnimationListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void onAnimationEnd(Animation animation) {
		activity.searchLayout.setVisibility(View.VISIBLE);
		activity.listLayout.setVisibility(View.INVISIBLE);
	}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}

}
