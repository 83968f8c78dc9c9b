/*
 * Runnable that filters ContactsActivity.allContacts by a query and updates the result views. A
 * non-empty query is upper-cased, compiled as a regular expression and matched against each
 * contact through PhoneBook.matchKeyword. The hits are sorted with ContactPinyinComparator before
 * going to the adapter. A null or empty query restores the full list and hides the result count,
 * empty view and dial view.
 */
package com.lanvevio.activity;

import android.view.View;

import com.ixrozo.lib.model.PhoneBook;

import java.util.Collections;
import java.util.regex.Pattern;

final class SearchTask implements Runnable {

	final ContactsActivity activity;
	private final String query;
	private final String digitsQuery;

	SearchTask(ContactsActivity activity, String query, String digitsQuery) {
		this.activity = activity;
		this.query = query;
		this.digitsQuery = digitsQuery;
	}
	
    @Override
    public final void run() {
		activity.filteredContacts.clear();
		if (query != null && query.length() > 0) {
			String s = query.toUpperCase();
			Pattern pattern;
			// the query is used as a regular expression; invalid ones are skipped
			try {
				pattern = Pattern.compile(s);
				// Both patterns come from the same upper-cased text, one unanchored and one
				// anchored at the start; for example, "zs" becomes "ZS" and "^ZS".
				Pattern startsWithPattern = Pattern.compile("^"+s);
				for (int i = 0; i < activity.allContacts.size(); ++i) {
					PhoneBook item = (PhoneBook) activity.allContacts.get(i);
					if (item.matchKeyword(pattern, startsWithPattern)) {
						activity.filteredContacts.add(item);
					}
				}
			} catch (Exception e) {
				// A query that fails to compile ends up here with filteredContacts still empty, so
				// it falls through to the no-results branch below.
				e.printStackTrace();
			}

			activity.resultLayout.setVisibility(View.VISIBLE);
			int count = activity.filteredContacts.size();
			activity.resultCount.setText(count + "");
			if (count == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				// The dial view appears only when digitsQuery is all ASCII digits; for example,
				// "13800" shows it and "13a" hides it.
				activity.dialView
						.setVisibility(digitsQuery.matches("[0-9]+") ? View.VISIBLE
								: View.GONE);

				activity.listContainer.setVisibility(View.GONE);
				activity.contactList.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.dialView.setVisibility(View.GONE);
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.contactList.setVisibility(View.VISIBLE);

				try {
					// If sorting throws, the unsorted hits are still shown.
					Collections.sort(activity.filteredContacts, new ContactPinyinComparator(activity));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				activity.contactAdapter.setListData(activity.filteredContacts);
				activity.contactAdapter.setFilter(query);
			}
		} else {
			// The filter is set before the full list is restored, and the notifyDataSetChanged
			// after both branches redraws the list either way.
			activity.contactAdapter.setFilter(query);
			activity.contactAdapter.setListData(activity.allContacts);

			activity.emptyView.setVisibility(View.GONE);
			activity.dialView.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.GONE);
			activity.listContainer.setVisibility(View.VISIBLE);
			activity.contactList.setVisibility(View.VISIBLE);
		}
		activity.contactAdapter.notifyDataSetChanged();
	}

}
