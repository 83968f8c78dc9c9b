/*
 * Stand-in for Android's Contacts and CallLog providers, absent under Robolectric: one table
 * in an in-memory SQLite database whose rows take inserts, queries, updates and deletes (selection
 * and order as given, whatever the path), each change notified on notifyUri as the real providers do.
 */
package com.lanvevio.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class TableProvider extends ContentProvider {
    private final String table;
    private final String columns;
    private final Uri notifyUri;
    private SQLiteDatabase db;

    TableProvider(String table, String columns, Uri notifyUri) {
        this.table = table;
        this.columns = columns;
        this.notifyUri = notifyUri;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns + ")");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table, null, values);
        changed(1);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return changed(db.update(table, values, selection, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return changed(db.delete(table, selection, args));
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private int changed(int rows) {
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }
        return rows;
    }
}
