/*
 * Shows contact search results from a list of PhoneBook. Every row uses the contact's selected
 * phone. The name, pinyin and number are highlighted from the contact's match fields, following
 * the same rules as ContactAdapter's filtering branch. The row body is tagged with that PhoneData
 * and the detail button with its number string. The two listeners created here are shared by all
 * rows and receive these views.
 */
package com.lanvevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.view.ColorTextView;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.List;

/**
 * 联系人适配器
 */
public final class FilterAdapter extends BaseAdapter {

    /**
     * 显示数据
     */
    private List items;
    
    Context context;
    
    View.OnClickListener detailListener = new FilterDetailClickListener(this);
    View.OnClickListener itemListener = new FilterItemClickListener(this);
    
    public FilterAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * 设置显示数据
     */
    public void setItems(List list) {
        // Stores the list without calling notifyDataSetChanged, so the caller must refresh.
        items = list;
    }

    public int getCount() {
        // A list that was never set counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View holderView = convertView;
        FilterViewHolder holder;

        if (convertView == null) {
            holderView = LayoutInflater.from(context).inflate(R.layout.list_item_filter, null);

            holder = new FilterViewHolder(this);
            holder.itemLayout = (LinearLayout) holderView.findViewById(R.id.list_item_filter);
            // Listeners are attached only when a row is first inflated. Reused rows keep them, and
            // only the tags change.
            holder.itemLayout.setOnClickListener(itemListener);
            
            holder.nameText = (ColorTextView) holderView.findViewById(R.id.contact_name);
            holder.signText = (ColorTextView) holderView.findViewById(R.id.contact_sign);
            holder.pinyinText = (ColorTextView) holderView.findViewById(R.id.contact_pinyin);
            holder.areaText = (TextView) holderView.findViewById(R.id.contact_area);
            holder.detailButton = holderView.findViewById(R.id.ivDetail);
            holder.detailButton.setOnClickListener(detailListener);
            
            holder.signAreaLayout = (LinearLayout)holderView.findViewById(R.id.llyt_signAndarea);
            holderView.setTag(holder);
        } 
        else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        PhoneBook contact = (PhoneBook) items.get(position);
        PhoneData data = contact.getSelectedPhone(context);
        // The whole PhoneData goes on the row body, while the detail button gets only the number
        // string.
        holder.itemLayout.setTag(data);
        
        String number = data.getNumber();
        String area = data.getRegion();
        holder.areaText.setText(area);
        
        holder.detailButton.setTag(number);
    	// If the match covers as many characters as the name, the whole name is highlighted.
    	// Otherwise the span found in initials is highlighted in text. Name "张小明", initials "zxm",
    	// match "xm" gives start 1 and "小明". Exceptions are printed.
    	if (contact.initialsMatch != null) {
    		try {
				holder.pinyinText.setMatchText(contact.pinyin,
						contact.initialsMatch);
				if (contact.initialsMatch.length() == contact.text.length()) {
					holder.nameText.setMatchText(contact.text,
							contact.text);
				} else {
					int start = contact.initials
							.indexOf(contact.initialsMatch);
					holder.nameText.setMatchText(contact.text,
							contact.text.substring(start, start + contact.initialsMatch.length()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else {
    		// Starred contacts highlight only the name with prefixMatch.
    		if (contact.starred) {
    			holder.nameText.setHighlightText(contact.text, contact.prefixMatch);
			}
			else {
				holder.nameText.setHighlightText(contact.text, contact.matchedText);
				holder.pinyinText.setHighlightText(contact.pinyin, contact.prefixMatch);
			}
    	}
    	
    	// Set on every bind because a reused row may have belonged to a starred contact.
    	holder.pinyinText.setVisibility(contact.starred ? View.GONE : View.VISIBLE);
    	// The number is shown with the digits from matchedNumber highlighted.
    	holder.signText.setHighlightText(data.getFormattedNumber(), data.getHighlightedNumber(contact.matchedNumber));
    	// Rows whose matchedPhone is "58" hide the number and area line. All others show it again,
    	// since rows are recycled.
    	if ("58".equals(contact.matchedPhone)) {
            holder.signAreaLayout.setVisibility(View.GONE);
        } else {
            holder.signAreaLayout.setVisibility(View.VISIBLE);
        }
        return holderView;
    }
}
