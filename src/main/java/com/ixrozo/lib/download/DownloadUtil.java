/*
 * Tracks one update download through the system DownloadManager, keeping its id and target path in
 * the "download" preferences. getState looks up the stored id in the manager. startDownload
 * returns early while that download is still in progress; otherwise it deletes the file for the
 * version and enqueues a new request.
 */
package com.ixrozo.lib.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 下载更新包: one download at a time through Android's DownloadManager; its id and file
 * are kept in the preferences "download".
 */
public final class DownloadUtil {
	private static DownloadUtil instance;

	public static DownloadUtil getInstance() {
		if (instance == null) {
			instance = new DownloadUtil();
		}
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("download", Context.MODE_PRIVATE);
	}

	public long getDownloadId(Context context) {
		// -1 is returned while no download has been stored.
		return prefs(context).getLong("id", -1L);
	}

	public String getFilePath(Context context) {
		return prefs(context).getString("file", "");
	}

	/** 0 none or failed, 1 downloading, 2 downloaded. */
	public int getState(Context context) {
		int state = 0;
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor c = manager.query(new DownloadManager.Query().setFilterById(getDownloadId(context)));
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			if (status == DownloadManager.STATUS_SUCCESSFUL) {
				state = 2;
			} else if (status != DownloadManager.STATUS_FAILED) {
				state = 1;
			}
		}
		c.close();
		return state;
	}

	public void startDownload(Context context, String url, int versionCode) {
		if (getState(context) == 1) {
			return;
		}
		// The name carries the version: versionCode 25 gives bobo_25.apk in the app's external
		// downloads directory.
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "bobo_" + versionCode + ".apk");
		// A leftover file from an earlier attempt at this version is removed before enqueueing.
		file.delete();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationUri(Uri.fromFile(file));
		long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		// commit writes synchronously, so a following getState already sees the new id.
		prefs(context).edit().putLong("id", id)
				.putString("file", file.getAbsolutePath()).commit();
	}
}
