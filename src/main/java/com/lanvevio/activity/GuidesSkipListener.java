/*
 * Skipping calls GuidesActivity.closeGuide, so it ends the new-user guide exactly as the close
 * button does.
 */
package com.lanvevio.activity;

import android.view.View;

/**
 * 新手指引跳过按钮
 *
 */
final class GuidesSkipListener implements View.OnClickListener {
    
    final GuidesActivity activity;
    
    GuidesSkipListener(GuidesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.closeGuide();
    }
}
