/*
 * Routes message 3 to the activity's banner methods, showing the banner when its mode is 1 and
 * hiding it when mode is 2. Any other message, or any other mode, does nothing.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;

final class AdsHandler extends Handler {
	   final AdsActivity activity;	
	 
	   AdsHandler(AdsActivity activity) {		
			this.activity = activity;
		}
	    
    @Override
    public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      case 3:
        if (activity.mode == 1) {
          activity.showBanner();
        } else if (activity.mode == 2) {
          activity.hideBanner();
        }
        break;

      default:
        break;
      }      
    }
}
