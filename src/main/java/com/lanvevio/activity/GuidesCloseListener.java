/*
 * Closes the new-user guide through GuidesActivity.closeGuide, the same call that
 * GuidesSkipListener makes.
 */
package com.lanvevio.activity;

import android.view.View;

/**
 * 新手指引关闭按钮
 *
 */
final class GuidesCloseListener implements View.OnClickListener {
    
    final GuidesActivity activity;
    
    GuidesCloseListener(GuidesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.closeGuide();
    }
}
