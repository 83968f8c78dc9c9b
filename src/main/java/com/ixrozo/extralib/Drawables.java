package com.ixrozo.extralib;

import com.lanvevio.m.R;

/** Drawable resources the payment dialogs show. */
public final class Drawables {
	public static final int dialogIcon = R.drawable.bobo;
}
