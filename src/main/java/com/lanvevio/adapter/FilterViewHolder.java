package com.lanvevio.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.view.ColorTextView;

/**
 * Child views of one search-result row, kept as the row's tag so recycled rows skip findViewById.
 */
final class FilterViewHolder {

    final FilterAdapter adapter;

    LinearLayout itemLayout;
    ColorTextView nameText;
    ColorTextView signText;
    ColorTextView pinyinText;
    TextView areaText;
    View detailButton;
    LinearLayout signAreaLayout;

    FilterViewHolder(FilterAdapter filterAdapter) {
        adapter = filterAdapter;
    }
}
