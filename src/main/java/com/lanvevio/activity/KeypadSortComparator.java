/*
 * Orders PhoneBook search results for the keypad. When neither entry has an initials match but at
 * least one has a prefix match, prefix matches come first. Otherwise entries are ordered by where
 * their initials occur in initialsMatch, and an entry without an initials match ranks as 100.
 */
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
		if (a.initialsMatch == null && b.initialsMatch == null
				&& (a.prefixMatch != null || b.prefixMatch != null)) {
			result = Integer.valueOf(a.prefixMatch != null ? 0 : 100)
					.compareTo(b.prefixMatch != null ? 0 : 100);
		} else {
			// For example, initials found at index 2 compared with no initials match gives 2
			// against 100, so the first entry sorts earlier.
			result = Integer.valueOf(a.initialsMatch != null ? a.initialsMatch
					.indexOf(a.initials) : 100).compareTo(b.initialsMatch != null ? b.initialsMatch
					.indexOf(b.initials) : 100);
		}

		return result;
	}
}
