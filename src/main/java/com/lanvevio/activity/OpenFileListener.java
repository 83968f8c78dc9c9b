/*
 * Opens a file in another app: it picks a MIME type from the file's extension, sends a view
 * intent, then finishes DialogAct. Audio, video and image extensions get wildcard subtypes, apk
 * gets the package-archive type, and any other extension gets a full wildcard.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * 打开文件按钮
 *
 */
final class OpenFileListener implements View.OnClickListener {
    
    final DialogAct activity;
    
    /**
     * 文件路径
     */
    private final String filePath;
    
    OpenFileListener(DialogAct activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
    
    @Override
    public void onClick(View v) {
        try {
            File f = new File(filePath);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The activity is started through BoBoApplication.instance rather than DialogAct, and
            // Android requires this flag when the starting context is not an Activity.
            String type = "";
            /* 取得扩展名 */
            String end = f.getName().substring(f.getName().lastIndexOf(".") + 1,
                    f.getName().length()).toLowerCase();
            /* 依扩展名的类型决定MimeType */
            if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                    || end.equals("xmf") || end.equals("ogg")
                    || end.equals("wav")) {
                type = "audio";
            } else if (end.equals("3gp") || end.equals("mp4")) {
                type = "video";
            } else if (end.equals("jpg") || end.equals("gif")
                    || end.equals("png") || end.equals("jpeg")
                    || end.equals("bmp")) {
                type = "image";
            } else if (end.equals("apk")) {
                type = "application/vnd.android.package-archive";
            } else {
                // A name with no dot makes lastIndexOf return -1, so the whole name becomes the
                // extension. For example, "README" ends up here.
                type = "*";
            }
            /* 设置intent的file与MimeType */
            if(!end.equals("apk")){
            	type+="/*";
            }
            intent.setDataAndType(Uri.fromFile(f), type);
            BoBoApplication.instance.startActivity(intent);
        } catch (Exception e) {
            // Any failure is only logged, including when no installed app can handle the intent.
            e.printStackTrace();
        }
        // DialogAct is finished whether or not the launch threw.
        activity.finish();
    }
}
