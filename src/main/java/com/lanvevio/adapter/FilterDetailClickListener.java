package com.lanvevio.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvevio.activity.ContactDetailActivity;

/**
 * Opens contact detail for the number that FilterAdapter puts in the detail button's tag.
 */
final class FilterDetailClickListener implements View.OnClickListener {

    final FilterAdapter adapter;

    FilterDetailClickListener(FilterAdapter filterAdapter) {
        adapter = filterAdapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, ContactDetailActivity.class);
        intent.putExtra("phone", (String) v.getTag());
        adapter.context.startActivity(intent);
    }
}
