/*
 * Comparator that orders search results by where the first matched initial falls in each contact's
 * pinyin string, with earlier positions first.
 */
package com.lanvevio.activity;

import com.ixrozo.lib.model.PhoneBook;

import java.util.Comparator;

final class ContactPinyinComparator implements Comparator {

	final ContactsActivity activity;
	ContactPinyinComparator(ContactsActivity activity) {
		this.activity = activity;
	}

    @Override
    public int compare(Object o1, Object o2) {
        PhoneBook lhs = (PhoneBook)o1;
        PhoneBook rhs = (PhoneBook)o2;

        // If either side lacks initialsMatch, the pair compares as equal. For example, "S" found
        // at index 5 of "ZHANGSAN" sorts after "S" at index 0 of "SUN", and a match char absent
        // from pinyin gives -1 and sorts first.
        if (lhs.initialsMatch == null || rhs.initialsMatch == null) {
            return 0;
        }

        return Integer.valueOf(lhs.pinyin.indexOf(lhs.initialsMatch.charAt(0)))
                .compareTo(rhs.pinyin.indexOf(rhs.initialsMatch.charAt(0)));
    }

}
