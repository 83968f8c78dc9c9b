/*
 * Handles messages posted to this handler. For what == 2 it calls b() on the held object, then
 * uses that object's context to build and show a confirmation dialog. The message's obj goes to
 * the positive-button listener as a url. Every message, including other codes, then reaches
 * Handler's default handling. Any exception in this path is printed and swallowed.
 */
package com.alipay.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixrozo.extralib.Drawables;
import com.ixrozo.extralib.Strings;

final class d extends Handler {

    final c a;

    /**
     * Keeps the object whose b() is called and whose context field hosts the dialog.
     */
    d(c aliPay) {
        a = aliPay;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
	            case 2:
	            {
                    a.b();
	                
	                // obj must be a String. Any other type throws ClassCastException here, which
	                // the catch prints, so no dialog appears.
	                String url = (String) msg.obj;
	
	                // 创建确认选择框
	                final Context context = a.a;
	                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
	                dialog.setIcon(Drawables.dialogIcon);
	                dialog.setTitle(context.getResources().getString(Strings.dialogTitle));
	                dialog.setMessage(context.getResources().getString(Strings.dialogMessage));
	                dialog.setPositiveButton(Strings.confirm, new f(
	                        a, url, context));
	                dialog.setNegativeButton(context.getResources().getString(Strings.cancel),
	                        new g(a));
	                dialog.show();
	                break;
	            }
	        }
	        // Runs after the switch for every message, whether or not the dialog branch ran.
	        super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
