package com.lanvevio.activity;

import com.ixrozo.lib.model.PhoneBook;

import java.util.Comparator;

final class KeypadSortComparator implements Comparator<Object> {

	final KeypadActivity activity;

	KeypadSortComparator(KeypadActivity activity) {
		this.activity = activity;
	}

	public final int compare(Object arg0, Object arg1) {

		int result = 0;

		PhoneBook phone0 = (PhoneBook) arg0;
		PhoneBook phone1 = (PhoneBook) arg1;
		if (phone0.phoneMatch == null && phone1.phoneMatch == null
				&& (phone0.prefixMatch != null || phone1.prefixMatch != null)) {
			result = Integer.valueOf(phone0.prefixMatch != null ? 0 : 100)
					.compareTo(phone1.prefixMatch != null ? 0 : 100);
		} else {
			result = Integer.valueOf(phone0.phoneMatch != null ? phone0.phoneMatch
					.indexOf(phone0.phone) : 100).compareTo(phone1.phoneMatch != null ? phone1.phoneMatch
					.indexOf(phone1.phone) : 100);
		}

		return result;
	}
}
