/*
 * Handles clicks from the clickable children of ContactAdapter rows. It reads the row position
 * from the view's tag and the contact from the adapter's list. It picks the selected phone while
 * filtering and the default phone otherwise, then branches on the clicked view's id. The checkbox
 * toggles checked and notifies. The detail button opens a ticket or contact-detail screen. The row
 * body toggles selection or dials. The recommend button opens the recommend screen.
 */
package com.lanvevio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanvevio.activity.CallingActivity;
import com.lanvevio.activity.ContactDetailActivity;
import com.lanvevio.activity.RecommendActivity;
import com.lanvevio.activity.TicketActivity;
import com.lanvevio.m.R;
import com.ixrozo.extralib.manager.PromptManager;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.calllog.PhoneNumberValidator;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

final class ContactClickListener implements View.OnClickListener {

    final ContactAdapter adapter;

    ContactClickListener(ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }

    public final void onClick(View v) {
        
        // The tag must be the Integer position that ContactAdapter.getView sets on each clickable
        // child.
        int position = (Integer) v.getTag();
          
        PhoneBook contact = (PhoneBook) adapter.contacts.get(position);
          
        PhoneData phone;
        if (adapter.filtering) phone = contact.getSelectedPhone(adapter.context);
        else phone = contact.getDefaultPhone(adapter.context);
        
        if (v.getId() == R.id.cbRecommend) {
        	
        	// The flag is toggled before the refresh so the redrawn checkbox shows the new state.
        	contact.checked = !contact.checked;
        	
        	adapter.notifyDataSetChanged();
        	//尝试告诉activity本身的copy是否被选
        	adapter.selectionListener.onItemChecked();
        	
        }
        else if (v.getId() == R.id.ivDetail) {
            
        	// The special number opens the ticket screen with no extras. Other numbers open
        	// details with phone and name.
        	if ("95105105".equals(phone.getNumber())) {
        		Intent intent = new Intent(adapter.context, TicketActivity.class);
        		adapter.context.startActivity(intent);
        	}
        	else {
        		Intent intent = new Intent(adapter.context, ContactDetailActivity.class);
        		intent.putExtra("phone", phone.getNumber());
        		intent.putExtra("name", contact.text);
        		adapter.context.startActivity(intent);
        	}
        	
        }
        else if (v.getId() == R.id.layout_enter) { 
        	
        	// Selection mode wins over every special number, so the tap only toggles the check.
        	if (adapter.selectMode) {
        		contact.checked = !contact.checked;
                adapter.notifyDataSetChanged();
                //尝试告诉activity本身的copy是否被选
                adapter.selectionListener.onItemChecked();
        	}
        	else if ("4000000000".equals(phone.getNumber())) {
        		PromptManager.getInstance().prompt(adapter.context, "4000000000");
        	}
        	else if ("58资讯".equals(contact.text)) {
        		Intent intent = new Intent(adapter.context, ContactDetailActivity.class);
                intent.putExtra("phone", phone.getNumber());
                adapter.context.startActivity(intent);
        	}
            //自动根据用户设置地址进行拨号
        	else if ("95105105".equals(phone.getNumber())) {
        		// Uses a stored area code when present. Otherwise the code is taken from the
        		// normalized SelectionState phone, or "0755" if that phone cannot be normalized. A
        		// stored "010" dials "01095105105".
        		String code = adapter.context.getSharedPreferences("Ticket", Context.MODE_PRIVATE).getString("Code", null);
    			if (TextUtils.isEmpty(code)) {
    				String number = PhoneNumberValidator.normalize(SelectionState.getInstance().phone);
    				  			
    				if (number != null) {
    	    			code = PhoneNumberValidator.getAreaCode(number);
    	    		}
    				else {
    					code = "0755";
    				}
    			}
    			
            	Intent intent = new Intent(adapter.context, CallingActivity.class);
                intent.putExtra("phone", code+"95105105");
                intent.putExtra("name", contact.text);
                adapter.context.startActivity(intent);
        	}
        	else {
        		// Ordinary contacts dial the chosen phone, with the name passed along for display.
        		Intent intent = new Intent(adapter.context, CallingActivity.class);
                intent.putExtra("phone", phone.getNumber());
                intent.putExtra("name", contact.text);
                adapter.context.startActivity(intent);
        	}    
        } 
        else if (v.getId() == R.id.bt_recom) {
            Intent intent = new Intent();
            intent.setClass(adapter.context,RecommendActivity.class);
            intent.putExtra("phone", phone.getNumber());
            intent.putExtra("name", contact.text);
            adapter.context.startActivity(intent);
        }
    }

}
