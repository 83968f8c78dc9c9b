/*
 * Runs on the UI thread with RechargeThread's reply and sends one Message to resultHandler when it
 * is set. The message has what 0 and an empty obj when result is 0. Otherwise it has what 1, with
 * obj "404" for no reply, "503" for an exception, or the result code as text.
 */
package com.ixrozo.lib;

import android.os.Message;

import org.json.JSONObject;

/*--------充值结果runnable（类型98）------*/
final class RechargeResultRunnable implements Runnable {

    private final JSONObject json;
    
    /**
     * Copied into arg1 of every message; RechargeThread passes 98.
     */
    private final int type;
    
    final RechargeThread rechargeThread;

	RechargeResultRunnable(RechargeThread rechargeThread, JSONObject json, int type) {
		this.rechargeThread = rechargeThread;
		this.json = json;
		this.type = type;
	}

	public final void run() {
        try {
    		if(json == null){
    			if (rechargeThread.payManager.resultHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = type;
					msg.obj = "404";
					
					rechargeThread.payManager.resultHandler.sendMessage(msg);
				}
    		}else{

    			// A reply lacking result keeps -888 and is reported as a failure with obj "-888".
    			int result = -888;
				if(!json.isNull("result")){
					result = json.getInt("result");
				}

    			if(result == 0){
    				
    				if (rechargeThread.payManager.resultHandler != null) {
    					Message msg = new Message();
    					msg.what = 0;
    					msg.arg1 = type;
    					msg.obj = "";
						rechargeThread.payManager.resultHandler.sendMessage(msg);
					}
    				
    			}else{
    				
    				if (rechargeThread.payManager.resultHandler != null) {
    					Message msg = new Message();
    					msg.what = 1;
    					msg.arg1 = type;
    					msg.obj = "" + result;
						rechargeThread.payManager.resultHandler.sendMessage(msg);
					}
    			}
    		
    			
    		}
  
        } catch (Exception e) {

        	e.printStackTrace();
        	if (rechargeThread.payManager.resultHandler != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = type;
				msg.obj = "503";
				
				rechargeThread.payManager.resultHandler.sendMessage(msg);
			}
        }
	}
}
