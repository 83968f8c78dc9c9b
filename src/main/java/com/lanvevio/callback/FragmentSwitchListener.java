package com.lanvevio.callback;

/**
 * Implemented by RebindActivity: the first step is done, show the second fragment.
 */
public interface FragmentSwitchListener {
	void showSecondFragment();
}
