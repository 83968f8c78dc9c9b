/*
 * Runs on the UI thread with QueryThread's reply and sends one Message to resultHandler when it is
 * set, always with arg1 213. The message has what 0 and an empty obj when result is 0, and
 * otherwise what 1 with the failure code as text.
 */
package com.ixrozo.lib;

import android.os.Message;

import org.json.JSONObject;

/*---------类型213请求结果runnable-------------*/
final class QueryResultRunnable implements Runnable {

    private final JSONObject json;
    
    final QueryThread queryThread;

	QueryResultRunnable(QueryThread queryThread, JSONObject json) {
		this.queryThread = queryThread;
		this.json = json;
	}

	@Override
	public final void run() {
        try {
    		// A null reply from the request is reported with obj "404".
    		if(json == null){
    			if (queryThread.payManager.resultHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = 213;
					msg.obj = "404";
					
					queryThread.payManager.resultHandler.sendMessage(msg);
				}
    		}else{

    			// A reply without result keeps -888, so it is reported as a failure with obj
    			// "-888".
    			int result = -888;
				if(!json.isNull("result")){
					result = json.getInt("result");
				}
    			
    			if(result == 0){
    				
    				if (queryThread.payManager.resultHandler != null) {
    					Message msg = new Message();
    					msg.what = 0;
    					msg.arg1 = 213;
    					msg.obj = "";
    					queryThread.payManager.resultHandler.sendMessage(msg);
					}
    				
    			}else{
    				if (queryThread.payManager.resultHandler != null) {
    					Message msg = new Message();
    					msg.what = 1;
    					msg.arg1 = 213;
    					msg.obj = "" + result;
						queryThread.payManager.resultHandler.sendMessage(msg);
					}
    				
    			}
    		
    		
    			
    		}
  
        } catch (Exception e) {

        	// Exceptions, such as a result that is not an integer, are reported with obj "503".
        	e.printStackTrace();
        	if (queryThread.payManager.resultHandler != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = 213;
				msg.obj = "503";
				
				queryThread.payManager.resultHandler.sendMessage(msg);
			}
        }
	}
}
