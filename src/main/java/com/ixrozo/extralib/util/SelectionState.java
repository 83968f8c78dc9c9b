package com.ixrozo.extralib.util;

/**
 * The session of the logged-in user and the few values screens share.
 */
public final class SelectionState {
	private static SelectionState instance;

	public static synchronized SelectionState getInstance() {
		if (instance == null) {
			instance = new SelectionState();
		}
		return instance;
	}

	public String account, userId, kcid, phone, password, balance, displayText;
	public boolean exiting;
	// true while the caller-id display service is open
	public boolean displayActive;
	public int selectedIndex = -1;

	public boolean isDisplayInactive() {
		return !displayActive;
	}
}
