/*
 * Supplies contact rows from a list of PhoneBook. setListData records the first position of each
 * lookupKey. getView shows a section header only at that position, and only while no filter is
 * active. setFilter switches rows between plain text and highlighted match text. One
 * ContactClickListener serves every clickable child. It reads the position tag and this adapter's
 * contacts, filtering, selectMode and selectionListener directly. Three fixed numbers and one
 * fixed name get their own styling. Otherwise selectMode chooses between the checkbox and the
 * detail button.
 */
package com.lanvevio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.view.ColorTextView;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.HashMap;
import java.util.List;

/**
 * 联系人适配器
 */
public final class ContactAdapter extends BaseAdapter {

    /**
     * 显示数据
     */
    List contacts;
    /**
     * Fixed at construction. In ordinary rows it swaps the detail button for a checkbox, and it
     * makes a tap on the row body toggle the check.
     */
    boolean selectMode;
    /**
     * Set by setFilter. getView and the click listener both read it to use the contact's selected
     * phone instead of its default phone.
     */
    boolean filtering;
    /**
     * The click listener calls this after every toggle without a null check, so it must be set
     * before any checkbox or row toggle happens.
     */
    OnItemCheckedListener selectionListener;
    /**
     * Maps each lookupKey to the index of its first contact. It is rebuilt on every setListData.
     */
    private HashMap alphaIndex = new HashMap();
    Context context;
    
    View.OnClickListener clickListener = new ContactClickListener(this);
    
    public ContactAdapter(Context ctx, boolean selectRecommendContact) {
        this.context = ctx;
        selectMode = selectRecommendContact;
    }
    
    /**
     * Returns -1 for an unknown key. With keys [A, A, B], "B" gives 2 and "C" gives -1.
     */
    public int getSectionPosition(String key) {
        if (alphaIndex != null && alphaIndex.containsKey(key)) {
            return (Integer) alphaIndex.get(key);
        } else {
            return -1;
        }
    }
    
    public void setSelectionListener(OnItemCheckedListener listener) {
        selectionListener = listener;
    }
    
    /**
     * 设置显示数据
     */
    public void setListData(List items) {
        contacts = items;
        // Cleared first so that keys from a previous list do not survive.
        alphaIndex.clear();
        if (null != contacts) {
            for (int i = 0; i < contacts.size(); i++) {
                String lookup = ((PhoneBook)contacts.get(i)).lookupKey;

                // Only the first occurrence is kept. Keys [A, A, B] give {A:0, B:2}, so each key
                // gets one header, at its first row.
                if (!alphaIndex.containsKey(lookup)) {
                    alphaIndex.put(lookup, i);

                }
            }
        }
        
        // Notifies while holding this adapter's monitor.
        synchronized (this) {
            notifyDataSetChanged();
		}
    }
    
    //全选/全不选
    public void setAllSelected(boolean selected) {
        // checked is the state shown in selection mode. Every contact gets the same value,
        // then the list redraws.
        for (Object obj : contacts) {
            ((PhoneBook)obj).checked = selected;
        }
        
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return contacts == null || contacts.size() == 0 ? 0 : contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public void setFilter(String text) {
        // Null or empty text turns filtering off. Any other text turns it on.
        filtering = !(text == null || text.length() <= 0);
        
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View holderView = convertView;
        ContactViewHolder holder;

        // Listeners are attached only when a row is first inflated, and all of them share
        // clickListener.
        if (convertView == null) {
            holderView = LayoutInflater.from(context).inflate(R.layout.list_item_contact, null);

            holder = new ContactViewHolder(this);

            holder.enterLayout = holderView.findViewById(R.id.layout_enter);
            holder.enterLayout.setOnClickListener(clickListener);
            
            holder.headLayout = holderView.findViewById(R.id.head_lauout);
            holder.headText = (TextView) holderView.findViewById(R.id.head_text);
            holder.nameText = (ColorTextView) holderView.findViewById(R.id.contact_name);
            holder.signText = (ColorTextView) holderView.findViewById(R.id.contact_sign);
            holder.pinyinText = (ColorTextView) holderView.findViewById(R.id.contact_pinyin);
            holder.areaText = (TextView) holderView.findViewById(R.id.contact_area);
            holder.detailButton = holderView.findViewById(R.id.ivDetail);
            holder.recommendButton = holderView.findViewById(R.id.bt_recom);
            holder.detailButton.setOnClickListener(clickListener);
            
            holder.recommendBox = (CheckBox) holderView.findViewById(R.id.cbRecommend);
            holder.recommendBox.setOnClickListener(clickListener);
            holder.recommendButton.setOnClickListener(clickListener);
            holder.signAreaLayout = (LinearLayout)holderView.findViewById(R.id.llyt_signAndarea);
            holderView.setTag(holder);

        } 
        else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        
        // Position tags are refreshed on every bind because rows are reused. The click listener
        // depends on them.
        holder.recommendBox.setTag(position);
        holder.enterLayout.setTag(position);
        holder.detailButton.setTag(position);
        holder.recommendButton.setTag(position);
        
        PhoneBook contact = (PhoneBook) contacts.get(position);
        // The area always comes from the default phone, because it is set before the filtering
        // branch swaps in the selected phone.
        PhoneData phone = contact.getDefaultPhone(context);
        holder.areaText.setText(phone.getRegion());
        
        // Unboxing requires the contact's lookupKey to be in alphaIndex. With {A:0, B:2}, row 1
        // has key A, 0 is not 1, and the header stays hidden.
        int section = (Integer) alphaIndex.get(contact.lookupKey);
        holder.headLayout.setVisibility(section == position && !filtering ? View.VISIBLE : View.GONE);
        holder.headText.setText(contact.lookupKey);
       
        if (filtering) {
        	phone = contact.getSelectedPhone(context);
        	// Initials matching. If the match covers as many characters as the name, the whole
        	// name is highlighted. Otherwise the match is found in initials and the same span of
        	// text is highlighted. For "张小明", initials "zxm" and match "xm", the start is 1 and
        	// the highlight is "小明".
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
						holder.nameText.setMatchText(
								contact.text,
								contact.text.substring(start, start + contact.initialsMatch.length()));
					}
				} catch (Exception e) {
					// Any exception is printed, and the row keeps whatever text it already had.
					e.printStackTrace();
				}
        	} else {
        		// Starred contacts highlight only the name with prefixMatch, and their pinyin line
        		// is hidden below.
        		if (contact.starred) {
    				holder.nameText.setHighlightText(contact.text, contact.prefixMatch);
    			}
    			else {
    				holder.pinyinText.setHighlightText(contact.pinyin,
    						                   contact.prefixMatch);
    				holder.nameText.setHighlightText(contact.text,
    								  contact.matchedText);
    			}
        	}
        	
        	// Shows the selected phone with the digits from matchedNumber highlighted.
        	holder.signText.setHighlightText(phone.getFormattedNumber(), phone.getHighlightedNumber(contact.matchedNumber));
        	holder.pinyinText.setVisibility(contact.starred ? View.GONE : View.VISIBLE);
        } 
        else {

            // Without a filter, the pinyin line is hidden and plain name and default number are
            // shown.
            holder.pinyinText.setVisibility(View.GONE);
            holder.nameText.setText(contact.text);
            holder.signText.setText(phone.getFormattedNumber());
            
        }
        
        // Colour, detail icon and the checkbox are reset before the special cases, because a
        // recycled row may carry another row's styling.
        holder.areaText.setTextColor(context.getResources().getColorStateList(R.drawable.textcolor_gray_white));
        ((ImageView)holder.detailButton).setImageResource(R.drawable.xiangqing_selector);
        holder.recommendBox.setVisibility(View.GONE);
        holder.detailButton.setVisibility(View.VISIBLE);
        // The checks use the first entry of phoneDataList, not the phone shown above, so that list
        // must not be empty.
        if (((PhoneData) contact.phoneDataList.get(0)).getNumber().equals("075500000001")) {
            holder.signText.setTextColor(context.getResources().getColorStateList(R.drawable.textcolor_yellow_white));
            holder.recommendButton.setVisibility(View.GONE);
        }
        else if (((PhoneData) contact.phoneDataList.get(0)).getNumber().equals("4000000000")) {
            holder.signText.setTextColor(context.getResources().getColorStateList(R.drawable.textcolor_yellow_white));
            holder.recommendButton.setVisibility(View.GONE);
        }
        else if (((PhoneData) contact.phoneDataList.get(0)).getNumber().equals("95105105")) {
            // This number gets red number and area text, a fixed area label and a red detail icon.
            holder.signText.setTextColor(Color.RED);
            holder.areaText.setTextColor(Color.RED);
            holder.areaText.setText("火车票订票");
            holder.recommendButton.setVisibility(View.GONE);
            ((ImageView)holder.detailButton).setImageResource(R.drawable.ic_more_red);
        }
        else {
            // Every branch of this chain hides recommendButton.
            holder.signText.setTextColor(context.getResources().getColorStateList(R.drawable.textcolor_black_white));
            // Only ordinary rows honour selectMode. The checkbox shows the contact's checked flag
            // in place of the detail button.
            if (selectMode) {
            	holder.recommendButton.setVisibility(View.GONE);
            	holder.recommendBox.setVisibility(View.VISIBLE);
            	holder.detailButton.setVisibility(View.GONE);
            	holder.recommendBox.setChecked(contact.checked);
            }
            else {
            	holder.recommendBox.setVisibility(View.GONE);
            	holder.detailButton.setVisibility(View.VISIBLE);
            	
            	holder.recommendButton.setVisibility(View.GONE);
            }
        }
        
        // A contact with this exact name hides the number and area line. Every other row shows it
        // again, since rows are reused.
        if ("58资讯".equals(contact.text)) {
            holder.signAreaLayout.setVisibility(View.GONE);
            holder.recommendButton.setVisibility(View.GONE);
        } else {
            holder.signAreaLayout.setVisibility(View.VISIBLE);
        }
        return holderView;
    }
}
