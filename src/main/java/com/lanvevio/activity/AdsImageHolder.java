package com.lanvevio.activity;

import android.graphics.Bitmap;

final class AdsImageHolder {
  Bitmap image;
  String title;
  String url;
  final AdsActivity activity;

  private AdsImageHolder(AdsActivity activity) {
    this.activity = activity;
  }

  AdsImageHolder(AdsActivity activity, byte marker) {
    this(activity);
  }
}
