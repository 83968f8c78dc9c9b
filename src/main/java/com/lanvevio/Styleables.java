package com.lanvevio;

import com.lanvevio.m.R;

public final class Styleables {
	public static final int[] roundAngleImageView = R.styleable.RoundAngleImageView;
}
