/*
 * Callback that receives an integer index chosen by its caller.
 */
package com.lanvevio.view;

public interface OnItemIndexListener {
	void onItemIndex(int index);
}
