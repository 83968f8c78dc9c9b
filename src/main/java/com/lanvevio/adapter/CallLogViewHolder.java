/*
 * Caches the child views of one call-log row. CallLogAdapter.getView fills it once per inflated
 * row and stores it as the row tag, so reused rows skip the lookups.
 */
package com.lanvevio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CallLogViewHolder {

    final CallLogAdapter adapter;
    
    View enterLayout;
    CheckBox selectBox;
    TextView nameText;
    TextView phoneText;
    TextView areaText;
    TextView timeText;
    ImageView typeIcon;
    View detailButton;
    View deleteButton;
    
    CallLogViewHolder(CallLogAdapter callLogAdapter) {
        adapter = callLogAdapter;
    }
}
