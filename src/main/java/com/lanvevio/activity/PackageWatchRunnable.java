/*
 * Blocks its thread to measure how long another app stays in the foreground, then notifies
 * EarnActivity. It first polls once a second until the top package is neither "android" nor this
 * app. It then counts seconds while that package stays on top, and calls onStayTimeReached once
 * the count passes thirty seconds.
 */
package com.lanvevio.activity;

import android.os.SystemClock;

/**
 * 安装应用跳转监听
 *
 */
final class PackageWatchRunnable implements Runnable {
    
    final EarnActivity activity;
    
    PackageWatchRunnable(EarnActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.watching = true;
        activity.runTime = 0;
        String pkgName = null; // 当前应用包名
        boolean isHasPackName = true;
        // 一直循环，直到前台切换到其他应用
        while (isHasPackName) {
            if (!"android".equals(activity.getTopPackageName())
                    && !activity.getPackageName().equals(activity.getTopPackageName())) {
                pkgName = activity.getTopPackageName();
                activity.watching = true;
                isHasPackName = false;
            }
            SystemClock.sleep(1000);
        }
        while (activity.watching) {
            String topPackage = activity.getTopPackageName();
            if (pkgName.equals(topPackage) && !"android".equals(topPackage)) {
                activity.runTime += 1000;
                // runTime grows only while the package is on top, and leaving the foreground does
                // not reset it. The check first succeeds at 31000 ms, after 31 matching polls.
                if (activity.runTime > 30 * 1000) { // 大于固定时长就停止
                    activity.watching = false;
                    activity.runTime = 0;
                    activity.onStayTimeReached();
                }
            }
            SystemClock.sleep(1000);
        }
    }
}
