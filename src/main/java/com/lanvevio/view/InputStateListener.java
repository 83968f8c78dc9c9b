/*
 * Receives changes to an enabled flag and single changed characters.
 */
package com.lanvevio.view;

/**
 * 监听输入状况
 */
public interface InputStateListener {
	void onFlagChanged(boolean enable);
	void onCharChanged(char ch);
}
