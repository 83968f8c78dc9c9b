/*
 * Wraps a phone number with a category derived from its shape, a display form with spaces, and a
 * region that is looked up only when first needed. setNumber, which the three-argument constructor
 * also calls, classifies the number through PhoneNumberValidator and clears the cached formatted
 * text and region. getFormattedNumber and getRegion fill those caches on first use, based on type
 * and carrier. getHighlightedNumber maps a keyword's position in the raw number onto the formatted
 * string, so the same digits can be highlighted.
 */
package com.ixrozo.lib.model;

import android.text.TextUtils;
import android.util.Log;

import com.ixrozo.lib.calllog.PhoneNumberValidator;

import java.io.Serializable;

public final class PhoneData implements Serializable {
    private String number;
    public static final String[] typeLabels = {"自定义", "家庭", "手机", "工作", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    public int type = 0;
    public int rank;
    public int sortKey;
    /**
     * Set once a lookup has run, so a null or empty result is not looked up again until setNumber
     * is called.
     */
    public boolean regionResolved;
    private String region;
    private String carrier;
    private String formatted;

    /**
     * Leaves number null and type 0, so both getRegion and getFormattedNumber return null.
     */
    public PhoneData() {
    }

    public PhoneData(String number, int rank, int sortKey) {
        this.rank = rank;
        this.sortKey = sortKey;
        setNumber(number);
    }

    public final String getNumber() {
        return this.number;
    }

    /**
     * Order matters: a carrier prefix wins (3), then fixed line (1), then an 11 or 12 character
     * mobile number (2), else 0. Clearing formatted and the region forces getFormattedNumber and
     * getRegion to rebuild for the new number.
     */
    public final void setNumber(String number) {
        this.number = number;
        if (!TextUtils.isEmpty(number)) {
            this.carrier = PhoneNumberValidator.getCarrierPrefix(number);
            if (this.carrier != null) {
                this.type = 3;
            } else if (PhoneNumberValidator.isFixedLine(number)) {
                this.type = 1;
            } else if ((number.length() != 11 && number.length() != 12) || !PhoneNumberValidator.isMobileNumber(number)) {
                this.type = 0;
            } else {
                this.type = 2;
            }
        } else {
            this.type = 0;
        }
        this.formatted = null;
        this.region = null;
        this.regionResolved = false;
    }

    public final int getType() {
        return this.type;
    }

    public final String getFormattedNumber() {
        if (this.formatted == null) {
            if (this.type == 1) {
                // Splits a fixed-line number into 3 and 4 characters, then the rest up to index
                // 11; for example, "01012345678" becomes "010 1234 5678".
                this.formatted = String.format("%s %s %s", this.number.substring(0, 3), this.number.substring(3, 7), this.number.subSequence(7, 11));
            } else if (this.type == 2) {
                // Splits after four characters when the second character is above '2', otherwise
                // after three; for example, "13812345678" becomes "1381 2345678".
                int pos = this.number.charAt(1) > '2' ? 4 : 3;
                this.formatted = String.format("%s %s", this.number.substring(0, pos), this.number.substring(pos));
            } else if (this.type == 3) {
                this.formatted = String.format("%s %s", this.carrier, this.number.substring(this.carrier.length()));
            } else {
                this.formatted = this.number;
            }
        }
        return this.formatted;
    }

    public final String getHighlightedNumber(String keyword) {
        try {
            if (keyword != null) {
                // A keyword that is not in the number gives start -1, so substring throws and the
                // catch returns the keyword unchanged.
                int start = this.number.indexOf(keyword);
                int end = keyword.length() + start;
                // Shift the range over the spaces inserted by getFormattedNumber()
                if (this.type == 1) {
                    // For example, number "01012345678" with keyword "1234": start 3 and end 7
                    // become 4 and 8, which select "1234" from "010 1234 5678".
                    if (end > 7) {
                        end += 2;
                    } else if (end > 3) {
                        end++;
                    }
                    if (start >= 7) {
                        start += 2;
                    } else if (start >= 3) {
                        start++;
                    }
                } else if (this.type == 2) {
                    char prefix = this.number.charAt(1);
                    int threshold;
                    if (prefix > '2') {
                        threshold = 4;
                    } else {
                        threshold = 3;
                    }
                    // For example, "13812345678" with keyword "8123": start 2 stays below the
                    // threshold of 4, and end 6 becomes 7, so the result is "81 23" from "1381
                    // 2345678".
                    if (start >= threshold) {
                        start++;
                    }
                    if (end >= threshold) {
                        end++;
                    }
                }
                return getFormattedNumber().substring(start, end);
            }
            return keyword;
        } catch (Exception e) {
            Log.e("PhoneData", "getHighlightSearchPhone error:" + e.toString());
            return keyword;
        }
    }

    public final String getRegion() {
        // Type 0 never gets a lookup. For fixed lines, regionResolved stays false while
        // PhoneNumberValidator.isRegionEnabled returns false, so the lookup is tried again on each
        // call.
        if (!this.regionResolved && this.number != null && TextUtils.isEmpty(this.region)) {
            if (this.type == 1) {
                if (PhoneNumberValidator.isRegionEnabled()) {
                    this.regionResolved = true;
                    this.region = PhoneNumberValidator.getRegion(this.number);
                }
            } else if (this.type == 2) {
                this.regionResolved = true;
                this.region = PhoneNumberValidator.getMobileRegion(this.number);
            } else if (this.type == 3) {
                this.regionResolved = true;
                this.region = PhoneNumberValidator.getCarrierName(this.carrier);
            }
        }
        return this.region;
    }
}
