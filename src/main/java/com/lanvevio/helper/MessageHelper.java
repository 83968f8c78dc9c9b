/*
 * Singleton store for in-app messages kept in an SQLite file, plus a queue of pop-up dialogs built
 * from them. init must succeed first. Until it does, database is null, and each query or update
 * throws inside its own try block, then returns an empty list, 0 or -1. mergeMessages refills the
 * queue from the caller's items and from unread pop messages, and showNextDialog shows one queued
 * message at a time. The two listener classes then reset showing and currentMessage and update
 * read state when a button is pressed.
 */
package com.lanvevio.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.m.R;
import com.lanvevio.util.FormatUtils;
import com.lanvevio.view.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class MessageHelper {

	private SQLiteDatabase database;

	private String databasePath;

	/**
	 * Set only after the table is created, so a failed init can be retried by calling init again.
	 */
	private boolean initialized;

	private static MessageHelper instance;

	private MessageHelper() {
	}

	/**
	 * Reads by column position, which must match the column order created in init: 0 _id, 1
	 * category, 2 title, 3 content, 4 time, 5 action, 6 account, 7 state, 8 type, 9 data (extra),
	 * 10 data1, 11 the separate "text" column (skipped), 12 data2, 13 data3, 14 data4, 15 id. Only
	 * SELECT * rows fit this layout, and any added or reordered column shifts these indexes.
	 */
	private static MessageItem readMessage(Cursor c) {
		MessageItem msg = new MessageItem();
		msg.setRowId(c.getInt(0));
		msg.setCategory(c.getString(1));
		msg.setTitle(c.getString(2));
		msg.setContent(c.getString(3));
		msg.setTime(c.getLong(4));
		msg.setAction(c.getString(5));
		msg.setAccount(c.getString(6));
		msg.setState(c.getString(7));
		msg.setType(c.getString(8));
		msg.setData1(c.getLong(10));
		msg.setData2(c.getLong(12));
		msg.setData3(c.getString(13));
		msg.setData4(c.getString(14));
		msg.setExtra(c.getString(9));
		msg.setId(c.getInt(15));
		return msg;
	}

	/**
	 * Lazily creates the single instance on first call; init must still be called on it before
	 * use.
	 */
	public static MessageHelper getInstance() {
		if (instance == null) {
			instance = new MessageHelper();
		}
		return instance;
	}

	/**
	 * The raw SQL strings in this class spell out message3 rather than using this constant, so
	 * both must change together.
	 */
	public static final String TABLE_NAME = "message3";

	public static final String ID = "_id";

	public static final String CATEGORY = "category";

	public static final String TITLE = "title";

	public static final String CONTENT = "content";

	public static final String TIME = "time";

	public static final String ACTION = "action";

	public static final String STATE = "state";

	public static final String DATA = "data";

	public static final String DATA1 = "data1";

	public static final String DATA2 = "data2";

	public static final String DATA3 = "data3";

	public static final String DATA4 = "data4";

	/**
	 * Column read into MessageItem.setId and matched by queryRowId; it is separate from the _id
	 * row key.
	 */
	public static final String SEQ_ID = "id";

	/**
	 * Returns messages of type "pop" for the account that are still unread (state "0") and have a
	 * time later than the current date passed through FormatUtils, newest first. On any error it
	 * returns whatever was collected before the error.
	 */
	private List queryPopMessages(String account) {
		List result = new ArrayList();
		try {
			String timestamp = FormatUtils.formatDate(new Date(), "");
			Date curDate = FormatUtils.parseDate(timestamp, "");
			Cursor c = database
					.rawQuery(
							"SELECT * FROM message3 WHERE account = ? AND type = ? AND state = ? AND time > ? ORDER BY time DESC",
							new String[] { account, "pop", "0",
									String.valueOf(curDate.getTime()) });
			while (c.moveToNext()) {
				result.add(readMessage(c));
			}
			c.close();
		} catch (Exception e) {
			Log.e("MessageHelper", "queryWithLimit error:" + e.toString());
		}
		return result;
	}

	/**
	 * 插入一条消息记录
	 * 
	 * @param message
	 */
	public final int insertMessage(MessageItem message) {
		// -1 is returned when an exception is caught, and also when SQLiteDatabase.insert reports
		// failure itself; the long row id is narrowed to int.
		int rowId = -1;
		try {
			rowId = (int) database.insert(TABLE_NAME, null, message.toContentValues());
		} catch (Exception e) {
			Log.e("MessageHelper", "insert error:" + e.toString());
		}
		return rowId;
	}

	/**
	 * 获得指定分类的消息数量
	 * 
	 * @param account
	 * @param category
	 */
	public final int queryCount(String account, String category) {
		// Stays 0 when the query fails or returns no row.
		int count = 0;
		try {
			Cursor c = database
					.rawQuery(
							"SELECT  count(*) FROM message3 WHERE account = ? AND category = ?",
							new String[] { account, category });
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
			c.close();

		} catch (Exception e) {
		}

		return count;
	}

	/**
	 * 通过message id获取rowId
	 * 
	 * @param id
	 */
	public final int queryRowId(String account, String category, int id) {
		int rowId = -1;
		try {
			// An id of 0 is treated as no id and returns -1 without querying.
			if (id != 0) {
				Cursor c = database
						.rawQuery(
								"SELECT _id FROM message3 WHERE account = ? AND category = ? AND id = ?",
								new String[] { account, category,
										String.valueOf(id) });
				if (c.moveToFirst()) {
					rowId = c.getInt(0);
				}
				c.close();
			}
		} catch (Exception e) {
			Log.e("MessageHelper", "queryROWID error:" + e.toString());
		}
		return rowId;
	}

	public final void deleteMessage(int id) {
		try {
			database.execSQL("DELETE FROM message3 WHERE _id = ?",
					new Object[] { id });
		} catch (Exception e) {
			Log.e("MessageHelper", "delete error:" + e.toString());
		}
	}
	
	/**
	 * Targets a single row by its _id key; passing "" marks it read for the queries that treat
	 * state "0" as unread.
	 */
	public final void updateState(int id, String state) {
		try {
			ContentValues value = new ContentValues();
			value.put(STATE, state);
			database.update(TABLE_NAME, value, ID + "= ?",
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			Log.e("MessageHelper", "updateState error:" + e.toString());
		}
	}

	public final void init(Context context) {
		// Repeat calls after a successful init return at once, so the database is opened only
		// once.
		if (initialized) {
			return;
		}
		try {
			String path = context.getFilesDir().getAbsolutePath();
			databasePath = path + "/" + "dm.sqlite";
			File databaseFile = new File(databasePath);
			if (!databaseFile.exists()) {
				databaseFile.createNewFile();
			}
			// message2 is dropped on each init, while message3 is created only if absent, so
			// stored messages survive restarts.
			database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			// 消息表
			database.execSQL("DROP TABLE IF EXISTS message2");
			// data1 没有类型，其后的 text 为单独一列；readMessage 中的列序号依赖于此
			database.execSQL("CREATE TABLE IF NOT EXISTS message3 (_id integer PRIMARY KEY,"
					+ CATEGORY
					+ " text,"
					+ TITLE
					+ " text,"
					+ CONTENT
					+ " text,"
					+ TIME
					+ " text, "
					+ ACTION
					+ " text, "
					+ "account"
					+ " text,"
					+ STATE
					+ " text, "
					+ "type"
					+ " text, "
					+ DATA
					+ " text, "
					+ DATA1
					+ ", text, "
					+ DATA2
					+ " text, "
					+ DATA3
					+ " text,"
					+ DATA4
					+ " text,"
					+ SEQ_ID + " integer)");
			initialized = true;
		} catch (Exception e) {
			Log.e("MessageHelper", "init error:" + e.toString());
		}
	}

	/**
	 * Changes the state of every message in one category for the account, for example marking a
	 * whole category read at once.
	 */
	public final void updateStateByCategory(String account, String category,
			String state) {
		try {
			ContentValues value = new ContentValues();
			value.put(STATE, state);
			database.update(TABLE_NAME, value, CATEGORY + "=? AND " + "account"
					+ "=?", new String[] { category, account });
		} catch (Exception e) {
			Log.e("MessageHelper", "updateState error:" + e.toString());
		}
	}

	/**
	 * Drops every queued message not marked pinned, then appends msgs, then appends stored unread
	 * pop messages, and sorts the queue by messageId. Example: the queue holds pinned A (3) and
	 * unpinned B (7), and the call passes C (5) while the store returns D (1). B is dropped, and
	 * the queue becomes D, A, C.
	 */
	public final void mergeMessages(String account, MessageItem... msgs) {
		// Walking backwards keeps later indexes valid while items are removed.
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (!((MessageItem) messages.get(i)).pinned) {
				messages.remove(i);
			}
		}
		// A call with no varargs passes an empty array, so this check matters only for an explicit
		// null.
		if (msgs != null) {
			for (MessageItem item : msgs) {
				messages.add(item);
			}
		}
		Iterator iter = queryPopMessages(account).iterator();
		while (iter.hasNext()) {
			MessageItem item = (MessageItem) iter.next();
			// Skips the message already on screen so it is not queued a second time.
			if (currentMessage == null || currentMessage.getRowId() != item.getRowId()) {
				messages.add(item);
			}
		}
		Collections.sort(messages, new MessageIdComparator(this));
	}

	/**
	 * Queue of messages waiting to be shown; index 0 is shown next. It is package-private so the
	 * listener classes can check its size.
	 */
	Vector messages = new Vector();

	/**
	 * The message whose dialog is on screen, or null when none is shown.
	 */
	MessageItem currentMessage;

	/**
	 * True from the moment showNextDialog opens a dialog until one of its buttons resets it.
	 */
	boolean showing;

	/** Whether a pop-up message is on screen. */
	public final boolean isShowing() {
		return showing;
	}

	/**
	 * Counts messages of one type for the account whose state is "0", which is what this class
	 * treats as unread.
	 */
	public final int queryUnreadCount(String account, String type) {
		int count = 0;
		try {
			Cursor c = database
					.rawQuery(
							"SELECT  count(*) FROM message3 WHERE account = ? AND state = ? AND type = ?",
							new String[] { account, "0", type });
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
			c.close();

		} catch (Exception e) {
		}

		return count;
	}

	public final int queryUnreadCountByCategory(String account, String category,
			String type) {
		int count = 0;
		try {
			Cursor c = database
					.rawQuery(
							"SELECT  count(*) FROM message3 WHERE account = ? AND category = ? AND state = ? AND type = ?",
							new String[] { account, category, "0", type });
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
			c.close();

		} catch (Exception e) {
		}

		return count;
	}

	/**
	 * Returns at most one message, because _id is the primary key.
	 */
	public final List queryById(int id) {
		List result = new ArrayList();
		Cursor c = null;
		try {
			c = database.rawQuery("SELECT * FROM message3 WHERE "
					+ ID + " = ?"
					+ "ORDER BY time DESC ",
					new String[] { String.valueOf(id) });
			while (c.moveToNext()) {
				result.add(readMessage(c));
			}
			c.close();
		} catch (Exception e) {
			Log.e("MessageHelper", "queryWithId error:" + e.toString());
		}
		return result;
	}

	/**
	 * The limit is appended to the SQL as a number; SQLite treats a negative LIMIT as no limit.
	 */
	public final List queryByCategoryWithLimit(String account, String category, int limit) {
		List result = new ArrayList();
		try {
			String sql = "SELECT * FROM message3 WHERE account = ? AND category = ?"
					+ "  ORDER BY time DESC LIMIT " + limit;
			Cursor c = database.rawQuery(sql, new String[] { account, category });
			while (c.moveToNext()) {
				result.add(readMessage(c));
			}
			c.close();
		} catch (Exception e) {
			Log.e("MessageHelper", "queryWithLimit error:" + e.toString());
		}
		return result;
	}

	/**
	 * Does nothing if the queue is empty or a dialog is already up. Otherwise it removes the head
	 * message, records it as currentMessage and builds its dialog. The dialog text is
	 * getDialogText, or getContent when that is empty.
	 */
	public final void showNextDialog(final Context context) {
		if (messages.size() > 0 && !showing) {
			showing = true;
			currentMessage = (MessageItem) messages.remove(0);
			final MessageItem message = currentMessage;
			final BaseDialog dialog = new BaseDialog(context);
			dialog.setTitle(message.getTitle());
			String content = message.getDialogText();
			if (TextUtils.isEmpty(content)) {
				content = message.getContent();
			}
			dialog.setMessage(content);
			dialog.setCancelable(message.isCancelable());
			// The cancel button is added unless the message is both non-cancelable and forced. For
			// example, cancelable false and forced true gives no cancel button and no back-key
			// dismissal.
			if (message.isCancelable() || !message.isForced()) {
				dialog.setNeutralButtonById(R.string.comm_cancel,
						new MessageDialogDismissListener(this, dialog,
								message, context));
			}
			if (!TextUtils.isEmpty(message.getAction())) {
				// A null button text becomes an empty label, and the action button is added only
				// for a non-empty action.
				String actionText = message.getButtonText() != null ? message.getButtonText() : "";
				dialog.setOkButton(actionText, new MessageActionListener(this,
						message, dialog, context));
			}

			dialog.show();

		}
	}

	/**
	 * Returns one row per category for the given type, newest group first; SQLite chooses which
	 * row stands for each group.
	 */
	public final List queryGroups(String account, String type) {
		List result = new ArrayList();
		try {
			Cursor c = database
					.rawQuery(
							"SELECT * FROM message3 WHERE account = ?  AND type = ? GROUP BY category"
									+ " ORDER BY time DESC ",
							new String[] { account, type });
			while (c.moveToNext()) {
				result.add(readMessage(c));
			}
			c.close();
		} catch (Exception e) {
			Log.e("MessageHelper", "queryGroup error:" + e.toString());
		}
		return result;
	}

}
