/*
 * Caches the child views of one contact row. ContactAdapter.getView fills it once per inflated row
 * and stores it as the row tag. headLayout and headText form the section header shown above the
 * first contact of each key.
 */
package com.lanvevio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.view.ColorTextView;

final class ContactViewHolder {

    final ContactAdapter adapter;
    
    View enterLayout;
    LinearLayout signAreaLayout;
    View headLayout;
    CheckBox recommendBox;
    View recommendButton;
    View detailButton;
    
    TextView headText;
    ColorTextView nameText;
    ColorTextView signText;
    ColorTextView pinyinText;
    TextView areaText;
    
    ContactViewHolder(ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }
}
