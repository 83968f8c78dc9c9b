/*
 * Holds one ad's bitmap, title and URL together with the owning AdsActivity.
 */
package com.lanvevio.activity;

import android.graphics.Bitmap;

final class AdsImageHolder {
  Bitmap image;
  String title;
  String url;
  final AdsActivity activity;

  AdsImageHolder(AdsActivity activity) {
    this.activity = activity;
  }
}
