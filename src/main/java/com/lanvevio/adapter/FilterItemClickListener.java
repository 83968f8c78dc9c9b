package com.lanvevio.adapter;

import android.view.View;

import com.lanvevio.activity.KeypadActivity;
import com.ixrozo.lib.model.PhoneData;

/**
 * Calls the number that FilterAdapter puts in the row's tag.
 */
final class FilterItemClickListener implements View.OnClickListener {

    final FilterAdapter adapter;

    FilterItemClickListener(FilterAdapter filterAdapter) {
        adapter = filterAdapter;
    }

    public final void onClick(View v) {
        ((KeypadActivity) adapter.context).dial(((PhoneData) v.getTag()).getNumber());
    }
}
