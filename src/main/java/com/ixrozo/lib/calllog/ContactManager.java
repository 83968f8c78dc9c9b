package com.ixrozo.lib.calllog;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton holding the contacts with a number, sorted by section letter and pinyin;
 * init must run first. Reloads and broadcasts "com.ixrozo.contact.update" when contacts change.
 */
public final class ContactManager {
    private static ContactManager instance = null;
    private Context context;
    private ContentObserver observer = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            loadContacts();
        }
    };
    private List<PhoneBook> contacts;
    private Map<String, PhoneBook> contactsByPhone = new HashMap<>();
    private Map<String, List<PhoneBook>> contactsByLetter = new HashMap<>();

    private ContactManager() {
    }

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public final void init(Context context) {
        this.context = context;
        this.context.getContentResolver().registerContentObserver(ContactsContract.AUTHORITY_URI, true, this.observer);
        loadContacts();
    }

    /**
     * One PhoneBook per contact: text is the name, pinyin its pinyin with each syllable capitalized
     * ("ZhangSan"), initials the initial of each character ("ZS"), lookupKey the section letter ("#"
     * when the pinyin starts with no letter), sortKey the position in the list. starred marks a
     * name that is its own pinyin (no Chinese in it): the lists show no pinyin line for it.
     */
    final synchronized void loadContacts() {
        ArrayList<PhoneBook> list = new ArrayList<>();
        HashMap<Integer, PhoneBook> byId = new HashMap<>();
        Cursor c = null;
        try {
            c = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"contact_id", "display_name", "data1", "is_super_primary"}, null, null, "contact_id, _id");
            while (c.moveToNext()) {
                String number = normalizeNumber(c.getString(2));
                if (number.length() == 0) {
                    continue;
                }
                PhoneBook book = byId.get(c.getInt(0));
                if (book == null) {
                    book = new PhoneBook();
                    book.id = c.getInt(0);
                    book.favoriteId = book.id;
                    book.text = TextUtils.isEmpty(c.getString(1)) ? number : c.getString(1);
                    setPinyin(book);
                    byId.put(book.id, book);
                    list.add(book);
                }
                // The primary number goes first.
                book.addPhone(new PhoneData(number, 0, c.getInt(3) == 1 ? 0 : 1));
            }
        } catch (Exception e) {
            Log.e("ContactManager", "load contacts:" + e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        Collections.sort(list, new Comparator<PhoneBook>() {
            public int compare(PhoneBook a, PhoneBook b) {
                if (!a.lookupKey.equals(b.lookupKey)) {
                    return "#".equals(a.lookupKey) ? 1 : "#".equals(b.lookupKey) ? -1 : a.lookupKey.compareTo(b.lookupKey);
                }
                return a.pinyin.compareToIgnoreCase(b.pinyin);
            }
        });
        HashMap<String, PhoneBook> byPhone = new HashMap<>();
        HashMap<String, List<PhoneBook>> byLetter = new HashMap<>();
        String first = "";
        for (int i = 0; i < list.size(); i++) {
            PhoneBook book = list.get(i);
            book.sortKey = i;
            for (PhoneData data : (List<PhoneData>) book.phoneDataList) {
                byPhone.put(data.getNumber(), book);
            }
            // A letter lists one contact per first character of the name.
            if (!first.equals(book.text.substring(0, 1))) {
                first = book.text.substring(0, 1);
                if (!byLetter.containsKey(book.lookupKey)) {
                    byLetter.put(book.lookupKey, new ArrayList<PhoneBook>());
                }
                byLetter.get(book.lookupKey).add(book);
            }
        }
        this.contactsByPhone = byPhone;
        this.contactsByLetter = byLetter;
        this.contacts = list;
        this.context.sendBroadcast(new Intent("com.ixrozo.contact.update"));
    }

    private static void setPinyin(PhoneBook book) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder pinyin = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (char ch : book.text.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (Exception e) {
            }
            if (py == null || py.length == 0) {
                pinyin.append(ch);
                initials.append(Character.toUpperCase(ch));
            } else {
                pinyin.append(Character.toUpperCase(py[0].charAt(0))).append(py[0].substring(1));
                initials.append(Character.toUpperCase(py[0].charAt(0)));
            }
        }
        book.pinyin = pinyin.toString();
        book.initials = initials.toString();
        book.starred = book.pinyin.equals(book.text);
        char key = book.initials.charAt(0);
        book.lookupKey = key >= 'A' && key <= 'Z' ? String.valueOf(key) : "#";
    }

    /**
     * The loaded contacts, or null before the first load.
     */
    public final List<PhoneBook> getContacts() {
        return this.contacts;
    }

    /**
     * A copy of the loaded contacts for a screen to keep; empty before the first load.
     */
    public final List<PhoneBook> getAllContacts() {
        return this.contacts == null ? new ArrayList<PhoneBook>() : new ArrayList<PhoneBook>(this.contacts);
    }

    /**
     * The contact holding this (normalized) number, or null.
     */
    public final PhoneBook findByPhone(String phone) {
        return this.contactsByPhone.get(phone);
    }

    /**
     * The contacts of a section letter, one per first character of their names; null for none.
     */
    public final List<PhoneBook> getContactsByLetter(String letter) {
        return this.contactsByLetter.get(letter);
    }

    public static String normalizeNumber(String number) {
        String s = PhoneNumberValidator.normalize(number);
        return s == null ? "" : s;
    }
}
