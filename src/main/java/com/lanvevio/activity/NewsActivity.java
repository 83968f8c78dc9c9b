/*
 * Builds a message-center list for one user. loadMessages fetches the user's message groups and
 * adds a placeholder for each title in reminders that none of them carries. It then clears the
 * list container and sizes imageViews to the new message count. showCachedImages later fills those
 * views from the image loader's cache. Both helpers are static and work directly on the activity's
 * fields, so loadMessages has to run before showCachedImages for the array to match the current
 * messages.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvevio.helper.ImageLoader;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.lanvevio.bean.MessageItem;
import com.ixrozo.extralib.util.SelectionState;

import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout listContainer  ;
    ImageView[] imageViews;
    ImageLoader imageLoader ;

    String userId;

    /**
     * Holds the list returned by MessageHelper; loadMessages appends placeholders to it, so it
     * must accept add.
     */
    List messages;
    BroadcastReceiver receiver = new NewsNoticeReceiver(this);
    private Handler handler = new NewsHandler(this);
    
    /**
     * These titles always end up in the list; an index here lines up with the found flags in
     * loadMessages.
     */
    static final String reminders[] = { "赠送返还提醒", "充值提醒" };

    // 加载消息，每种提醒没有消息时补一条占位消息
    static void loadMessages(NewsActivity activity) {
        int index = 0;
        activity.messages = MessageHelper.getInstance().queryGroups(activity.userId, "center");
        // found[i] turns true when any fetched message has reminders[i] as its title; e.g. if only
        // the second title appears, found is {false, true} and one placeholder is appended for the
        // first.
        boolean[] found = new boolean[reminders.length];
        for (MessageItem message : (List<MessageItem>) activity.messages) {
            for (int reminderIndex = 0; reminderIndex < found.length; reminderIndex++) {
                if (reminders[reminderIndex].equals(message.getTitle())) {
                    found[reminderIndex] = true;
                }
            }
        }
        for (; index < found.length; index++) {
            if (!found[index]) {
                MessageItem message = new MessageItem();
                message.setTitle(reminders[index]);
                message.setContent("暂时没有" + reminders[index] + "消息!");
                activity.messages.add(message);
            }
        }
        activity.listContainer.removeAllViews();
        // There is one slot per message, placeholders included, and every slot starts null.
        activity.imageViews = new ImageView[activity.messages.size()];
    }

    // 用缓存中的图片填充图片控件
    static void showCachedImages(NewsActivity activity) {
        if (activity.imageViews != null && activity.imageViews.length > 0) {
            for (ImageView view : activity.imageViews) {
                String tag = (String) view.getTag();
                Bitmap bitmap = activity.imageLoader.getBitmap(tag);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        }
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_news);
		setTitleText("消息");
		finish() ; 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()){
    	case R.id.tv_right:
    		this.onRightClick();
    		break ; 
    	}
    }
	/**
	 * A back press handled here exits at once, with no double-press check.
	 */
	@Override
	public void onBackPressed() {
		exitApp();
	}
	
	 long lastBackPressTime = 0 ; // 最后一次按下返回键的时间
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean handled =  true ; 
			// Back is only intercepted while SelectionState is not exiting. Example: a press at
			// 10000 ms shows the toast and records 10000; a second at 11500 ms is 1500 ms later,
			// under 2300, so the app exits.
			if (keyCode == KeyEvent.KEYCODE_BACK && !SelectionState.getInstance().exiting) { 
				long eventTime = event.getEventTime() ; 
				if(eventTime-lastBackPressTime<2300L){
					exitApp() ; 
				}else{
					showToast("再按一次退出");
					lastBackPressTime = event.getEventTime() ; 
				}
			}else{
				handled = super.onKeyDown(keyCode, event);
			}
			return handled;
	 } 

	@Override
	protected final void initContent() {
		
	}

}
