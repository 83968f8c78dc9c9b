package com.lanvevio.activity;

import com.ixrozo.lib.model.PhoneBook;

import java.util.Comparator;

final class KeypadSortComparator implements Comparator<Object> {

	final KeypadActivity activity;

	KeypadSortComparator(KeypadActivity activity) {
		this.activity = activity;
	}

	public final int compare(Object lhs, Object rhs) {

		int result = 0;

		PhoneBook a = (PhoneBook) lhs;
		PhoneBook b = (PhoneBook) rhs;
		if (a.phoneMatch == null && b.phoneMatch == null
				&& (a.prefixMatch != null || b.prefixMatch != null)) {
			result = Integer.valueOf(a.prefixMatch != null ? 0 : 100)
					.compareTo(b.prefixMatch != null ? 0 : 100);
		} else {
			result = Integer.valueOf(a.phoneMatch != null ? a.phoneMatch
					.indexOf(a.phone) : 100).compareTo(b.phoneMatch != null ? b.phoneMatch
					.indexOf(b.phone) : 100);
		}

		return result;
	}
}
