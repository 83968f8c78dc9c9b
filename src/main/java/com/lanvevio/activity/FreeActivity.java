/*
 * Lists up to 100 stored messages of the signed-in user, read from MessageHelper by category, with
 * two tabs choosing the category. The tab index is the dataType, and it indexes both CATEGORIES
 * and TABS. Opening an item marks it read and shows a dialog whose buttons depend on that
 * dataType.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;

/**
 * 赠送记录: the gift (dataType 0) or purchase (dataType 1) messages; a gift is confirmed, a
 * purchase result confirmed and removed.
 */
public class FreeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Index 0 is the gift category and index 1 the purchase category, the same order as TABS and
	 * the dataType values.
	 */
	static final String[] CATEGORIES = { "free", "purchase" };

	static final int[] TABS = { R.id.main_free_gift, R.id.main_free_purchase };

	int dataType;
	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_free);
		setTitleRes(R.string.main_gifts);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		findViewById(R.id.main_free_gift).setOnClickListener(this);
		findViewById(R.id.main_free_purchase).setOnClickListener(this);
		adapter = new MessageAdapter(this, null);
		ListView list = (ListView) findViewById(R.id.main_free_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// The extra is expected to be 0 or 1, because it is used as an index into TABS and
		// CATEGORIES.
		loadData(getIntent().getIntExtra("dataType", 0));
	}

	void loadData(int type) {
		dataType = type;
		for (int i = 0; i < TABS.length; i++) {
			// Exactly one tab is selected, the one whose index equals type; the other is
			// deselected.
			findViewById(TABS[i]).setSelected(i == type);
		}
		adapter.setItems(MessageHelper.getInstance()
				.queryByCategoryWithLimit(SelectionState.getInstance().userId, CATEGORIES[type], 100));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_left) {
			finish();
		} else {
			// Any click that is neither back nor the gift tab loads category 1.
			loadData(v.getId() == R.id.main_free_gift ? 0 : 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageItem item = adapter.getItem(position);
		// The row is marked with state "1" as soon as it is tapped, before any dialog button is
		// pressed.
		MessageHelper.getInstance().updateState(item.getRowId(), "1");
		BaseDialog dialog = new BaseDialog(this);
		dialog.setTitle(item.getTitle());
		dialog.setMessage(item.getContent());
		// Gift messages get a confirm and cancel pair. Purchase messages hand the item itself to
		// ConfirmPurchaseListener and use the main_free_known text for the neutral button.
		if (dataType == 0) {
			dialog.setOkButtonById(R.string.comm_ok, new ConfirmNoticeListener(this, dialog));
			dialog.setNeutralButtonById(R.string.comm_cancel, new FreeCancelListener(this, dialog));
		} else {
			dialog.setOkButtonById(R.string.comm_ok, new ConfirmPurchaseListener(this, dialog, item));
			dialog.setNeutralButtonById(R.string.main_free_known, new FreeDismissListener(this, dialog));
		}
		dialog.show();
	}
}
