/*
 * Runs on the UI thread with ChargeThread's reply and sends one Message to the caller's
 * resultHandler, if it is set. Each message has arg1 211; what is 0 when the reply's result is 0
 * and 1 otherwise, with obj empty on success or a failure code as text.
 */
package com.ixrozo.lib;

import android.os.Message;

import org.json.JSONObject;

/*--------充值结果runnable------------*/
final class ChargeResultRunnable implements Runnable {

    private final JSONObject json;
    
    final ChargeThread chargeThread;

	ChargeResultRunnable(ChargeThread chargeThread, JSONObject json) {
		this.chargeThread = chargeThread;
		this.json = json;
	}

	public final void run() {
        try {
    		// A null reply, which sendGet returns after a failed request, is reported with obj
    		// "404".
    		if(json == null){
    			if (chargeThread.payManager.resultHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = 211;
					msg.obj = "404";
					
					chargeThread.payManager.resultHandler.sendMessage(msg);
				}
    		}else{

    			// -888 remains when the reply has no result, so such a reply goes out as a failure
    			// with obj "-888".
    			int result = -888;
				if(!json.isNull("result")){
					result = json.getInt("result");
				}
    			
    			if(result == 0){
    				
    				if (chargeThread.payManager.resultHandler != null) {
    					Message msg = new Message();
    					msg.what = 0;
    					msg.arg1 = 211;
    					msg.obj = "";
						chargeThread.payManager.resultHandler.sendMessage(msg);
					}
    				
    			}else{
    				if (chargeThread.payManager.resultHandler != null) {
    					Message msg = new Message();
    					msg.what = 1;
    					msg.arg1 = 211;
    					msg.obj = "" + result;
						chargeThread.payManager.resultHandler.sendMessage(msg);
					}
    				
    			}
    		
    		
    			
    		}
  
        } catch (Exception e) {

        	// Any exception, for example a result that is not an integer, is reported as a failure
        	// with obj "503".
        	e.printStackTrace();
        	if (chargeThread.payManager.resultHandler != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = 211;
				msg.obj = "503";
				
				chargeThread.payManager.resultHandler.sendMessage(msg);
			}
        }
	}
}
