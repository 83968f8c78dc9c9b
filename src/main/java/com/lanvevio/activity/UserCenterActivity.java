/*
 * Builds the user-centre screen as a plain list of the strings in R.array.main_user_center_entries
 * and, on a row tap, starts the activity whose class sits at the same index in ENTRIES. The click
 * position indexes ENTRIES directly, so the two must keep the same order and length.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvevio.m.R;

/**
 * 个人中心: the list of the screens the other tabs do not open.
 */
public class UserCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	// in the order of R.array.main_user_center_entries
	static final Class<?>[] ENTRIES = { AccountActivity.class, PasswordSetActivity.class, RebindActivity.class,
			FamilyPhoneActivity.class, DisplayActivity.class, MessageActivity.class, FreeActivity.class,
			EarnActivity.class, WallActivity.class, RankActivity.class, VipActivity.class, NewsActivity.class,
			GuidesActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_center);
		setTitleRes(R.string.main_user_center);
		ListView list = (ListView) findViewById(R.id.main_user_center_list);
		// simple_list_item_1 shows each string as one single-line row, so the row index equals the
		// array index.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.main_user_center_entries)));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A string array longer than ENTRIES would make a tap on an extra row throw
		// ArrayIndexOutOfBoundsException here.
		startActivity(new Intent(this, ENTRIES[position]));
	}
}
