/*
 * Searches contacts for the digits typed on the keypad and switches KeypadActivity between the
 * search list and the call-log list. Each typed character becomes a regex fragment from
 * KeypadActivity.KEY_PATTERNS. The joined pattern is tested against every contact, and the matches
 * are sorted with KeypadSortComparator. With no matches the screen shows the typed number and, for
 * seven-digit input, its region. An empty query restores the full call-log list.
 */
package com.lanvevio.activity;

import android.view.View;

import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索联系人
 *
 */
final class SearchContactsTask implements Runnable {
    
    final KeypadActivity activity;
    
    /**
     * 查询
     */
    private final String query;
    
    SearchContactsTask(KeypadActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }
    
    @Override
    public void run() {
        // The filtered call logs are cleared before any new search.
        activity.filteredCallLogs.clear();
        
        int qlen = query.length();
        
        StringBuilder filterStr = new StringBuilder();
        try {
            for (int i = 0; i < qlen; ++i) {
                char c = query.charAt(i);
                if (c == '+') { // 加号对应的匹配规则
                    filterStr.append(KeypadActivity.KEY_PATTERNS[10]);
                } else {
                    // A digit maps to its position in "1234567890": '1' uses index 0 and '0' uses
                    // index 9, while '+' uses index 10. Any other character gives index -1, which
                    // throws and ends the search in the catch below.
                    String digits = "1234567890"; // 按数字取对应的匹配规则
                    filterStr.append(KeypadActivity.KEY_PATTERNS[digits.indexOf(c)]);
                }
            }
            String filterString = filterStr.toString();
            
            List<PhoneBook> contacts = ContactManager.getInstance().getContacts();
            // With no contact list the task returns before any view is touched, so the previous
            // display stays.
            if (contacts == null)
                return;
            
            if (filterString.length() > 0) {
                List<PhoneBook> matchedContacts = new ArrayList<PhoneBook>();
                
                // anywherePattern matches anywhere in a contact and prefixPattern only at the start.
                // PhoneBook.matchKeyword gets both.
                Pattern anywherePattern = Pattern.compile(filterString);
                Pattern prefixPattern = Pattern.compile("^" + filterString);
                for (PhoneBook p : contacts) {
                    if (p.matchKeyword(anywherePattern, prefixPattern))
                        matchedContacts.add(p);
                }
                Collections.sort(matchedContacts, new KeypadSortComparator(activity));
                
                int size = matchedContacts.size();
                if (size > 0) {
                    activity.resultCountText.setText(String.format("\"%s\"%d个结果", query, size));
                    activity.noResultLayout.setVisibility(View.GONE);
                } else {
                    activity.resultCountText.setText(String.format("\"%s\"无结果", query));
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                    activity.noResultNumberText.setText(activity.phoneInput.getText());
                    // A seven-digit prefix gets four digits added to make an eleven-digit number
                    // for PhoneData's region lookup. For example, 1381234 becomes 13812341234.
                    if (activity.inputNumber.length() == 7) {
                        PhoneData phoneData = new PhoneData();
                        phoneData.setNumber(activity.inputNumber + "1234");
                        if (phoneData.getRegion() == null) {
                            KeypadActivity.onRegionNotFound();
                        } else {
                            activity.regionText.setText(phoneData.getRegion());
                        }
                    } else if (activity.inputNumber.length() < 7 || activity.inputNumber.length() > 11) {
                        // Lengths 8 to 11 leave the region text unchanged.
                        activity.regionText.setText("");
                    }
                }
                
                activity.hintView.setVisibility(View.GONE);
                activity.searchHeader.setVisibility(View.VISIBLE);
                activity.callLogHeader.setVisibility(View.GONE);
                activity.callLogListView.setVisibility(View.GONE);
                activity.searchListView.setVisibility(View.VISIBLE);
                
                activity.searchAdapter.setItems(matchedContacts);
                // The views are set directly above. Message 1 makes the handler notify the search
                // adapter of the new items.
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.callLogListView.setVisibility(View.VISIBLE);
                activity.noResultLayout.setVisibility(View.GONE);
                activity.searchListView.setVisibility(View.GONE);
                activity.searchHeader.setVisibility(View.GONE);
                activity.callLogHeader.setVisibility(View.VISIBLE);
                activity.callLogAdapter.setItems(activity.callLogs); // 将筛号之前的数据重新赋值并刷新
                activity.refreshCallLogList();
            }
        } catch (Exception e) {
            // Any exception is only logged. filteredCallLogs stays cleared and some views may
            // already have changed.
            e.printStackTrace();
        }
    }
}
