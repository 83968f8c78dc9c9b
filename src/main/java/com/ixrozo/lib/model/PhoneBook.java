/*
 * Represents one contact, its phone numbers and the result of a keyword search over it. addPhone
 * puts a number at the front when its sortKey is lower than the last entry's. getDefaultPhone
 * picks a number, preferring one saved per contact id in shared preferences, and caches that
 * choice. matchKeyword records which of text, initials, pinyin or a number matched, and
 * getSelectedPhone then prefers the matched number over the default. Favorite flags live in a
 * separate preferences file keyed by favoriteId.
 */
package com.ixrozo.lib.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneBook implements Serializable {
    public int id;
    public String lookupKey;
    public String pinyin;
    public String initials;
    public String text;
    public int favoriteId;
    public boolean starred;
    public int type;
    public int sortKey;
    public List phoneDataList = new ArrayList();
    public byte[] photo;
    private PhoneData defaultPhone;
    private PhoneData matchedData;
    public boolean checked;
    public String matchedNumber;
    public String matchedPhone;
    public String prefixMatch;
    public String initialsMatch;
    public String matchedText;

    /**
     * Returns null when the contact has no numbers. The first call caches the number saved under
     * this contact's id, or the first entry when nothing is saved or the saved number is not in
     * the list. Later calls return the cache, so only setDefaultPhone changes the choice.
     */
    public final PhoneData getDefaultPhone(Context context) {
        if (this.phoneDataList.isEmpty()) {
            return null;
        }
        if (this.defaultPhone == null) {
            this.defaultPhone = (PhoneData) this.phoneDataList.get(0);
            String key = context.getSharedPreferences("com.okboo.defaultphone", Context.MODE_PRIVATE).getString(String.valueOf(this.id), null);
            if (key != null) {
                Iterator iterator = this.phoneDataList.iterator();
                while (iterator.hasNext()) {
                    PhoneData phoneData = (PhoneData) iterator.next();
                    if (key.equals(phoneData.getNumber())) {
                        this.defaultPhone = phoneData;
                        break;
                    }
                }
            }
        }
        return this.defaultPhone;
    }

    public final PhoneData getSelectedPhone(Context context) {
        if (this.matchedData != null) {
            return this.matchedData;
        }
        return getDefaultPhone(context);
    }

    /**
     * Returns a single space when no number equals phone exactly.
     */
    public final String getRegionByPhone(String phone) {
        for (PhoneData phoneData : (List<PhoneData>) this.phoneDataList) {
            if (phoneData.getNumber().equals(phone)) {
                return phoneData.getRegion();
            }
        }
        return " ";
    }

    /**
     * phoneData must not be null; commit writes the preference synchronously.
     */
    public final void setDefaultPhone(Context context, PhoneData phoneData) {
        this.defaultPhone = phoneData;
        context.getSharedPreferences("com.okboo.defaultphone", Context.MODE_PRIVATE).edit().putString(String.valueOf(this.id), phoneData.getNumber()).commit();
    }

    public final boolean isFavorite(Context context) {
        // The key is "F" plus favoriteId, for example "F12" for favoriteId 12.
        return context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).getBoolean("F" + this.favoriteId, false);
    }

    public final void setFavorite(Context context, boolean favorite) {
        if (favorite) {
            context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).edit().putBoolean("F" + this.favoriteId, true).commit();
        } else {
            context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).edit().remove("F" + this.favoriteId).commit();
        }
    }

    public final void addPhone(PhoneData phoneData) {
        int size = this.phoneDataList.size();
        // Compares only with the last entry. For example, sortKeys added as 5, 7, 6 end up as [6,
        // 5, 7]: 7 goes after 5, and 6 is below 7, so it goes to the front.
        if (size != 0 && phoneData.sortKey < ((PhoneData) this.phoneDataList.get(size - 1)).sortKey) {
            this.phoneDataList.add(0, phoneData);
        } else {
            this.phoneDataList.add(phoneData);
        }
    }

    /**
     * Counts every key in the favorites file. setFavorite removes the key instead of storing
     * false, so unmarked ids are not counted.
     */
    public static int countFavorites(Context context) {
        return context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).getAll().size();
    }

    /**
     * Match fields are cleared first so nothing carries over from a previous keyword; text, pinyin
     * and initials must be non-null. The pinyin pattern is tried only when the initials do not
     * match.
     */
    public final boolean matchKeyword(Pattern py, Pattern pyFirst) {
        this.matchedData = null;
        Matcher mText = py.matcher(this.text);
        Matcher mPinyin = pyFirst.matcher(this.pinyin.toUpperCase());
        Matcher mInitials = py.matcher(this.initials);
        this.matchedText = null;
        this.initialsMatch = null;
        this.prefixMatch = null;
        this.matchedNumber = null;
        boolean found = false;
        if (mText.find()) {
            this.matchedText = mText.group();
            found = true;
        }
        // Initials are searched with py; the pinyin is upper-cased and searched with pyFirst.
        if (mInitials.find()) {
            this.initialsMatch = mInitials.group();
            found = true;
        } else if (mPinyin.find()) {
            // Takes as many leading characters of the original-case pinyin as the match was long.
            this.prefixMatch = this.pinyin.substring(0, mPinyin.group().length());
            found = true;
        }
        // A match on any stored number takes precedence and selects that number
        Iterator iterator = this.phoneDataList.iterator();
        // The first number in list order that matches wins. matchedPhone is not cleared at the
        // start, so it keeps its earlier value when no number matches.
        while (iterator.hasNext()) {
            PhoneData phoneData = (PhoneData) iterator.next();
            Matcher matcher = py.matcher(phoneData.getNumber());
            if (matcher.find()) {
                this.matchedNumber = matcher.group();
                this.matchedPhone = phoneData.getNumber();
                this.matchedData = phoneData;
                return true;
            }
        }
        return found;
    }
}
