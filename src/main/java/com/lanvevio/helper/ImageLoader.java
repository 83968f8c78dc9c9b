package com.lanvevio.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * 图片缓存: local image files decoded once and kept.
 */
public final class ImageLoader {
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	/** The image of the file, or null when there is none. */
	public Bitmap getBitmap(String path) {
		Bitmap bitmap = cache.get(path);
		if (bitmap == null && path != null) {
			bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				cache.put(path, bitmap);
			}
		}
		return bitmap;
	}
}
