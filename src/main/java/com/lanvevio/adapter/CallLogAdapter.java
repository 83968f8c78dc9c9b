/*
 * Supplies the rows of a recent-call list from CallGroup items passed to setItems. getView
 * inflates a row or reuses one and caches its child views in a CallLogViewHolder. It tags
 * clickable children with the row position or phone, so listeners shared by all rows can find
 * their record. It then fills in the name with a repeat count, the number, area, time and
 * call-type icon. The constructor chosen sets the mode. The first wires delete, enter and
 * long-click listeners. The second turns on selection, shows checkboxes ticked from selectedPhones
 * and hides the detail button.
 */
package com.lanvevio.adapter;

import android.provider.CallLog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.activity.KeypadActivity;
import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.model.CallGroup;
import com.ixrozo.lib.model.PhoneBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近电话记录
 */
public final class CallLogAdapter extends BaseAdapter {

    /**
     * 显示数据
     */
    private List<CallGroup> items;
    
    /**
     * Only the second constructor sets this to true. It decides whether the checkbox or the detail
     * button shows, and whether selectedPhones is read.
     */
    private boolean selectable = false;
    KeypadActivity activity;
    private View.OnClickListener deleteListener;
    private View.OnClickListener enterListener;
    private View.OnLongClickListener enterLongClickListener;
    
    /**
     * One instance serves every row. It reads the phone from the tag that getView puts on the
     * detail button.
     */
    View.OnClickListener detailClickListener = new DetailClickListener(this);
    
    /**
     * Holds phone strings, matched against record.getPhone() with contains. It is only read while
     * selectable is true, so it stays null and unread in the first mode.
     */
    private ArrayList selectedPhones;
    private View.OnClickListener selectListener;


    
    /**
     * List mode. selectListener and selectedPhones stay null, so the checkboxes get a null click
     * listener and stay hidden.
     */
    public CallLogAdapter(KeypadActivity keypadActivity, View.OnClickListener deleteListener, View.OnClickListener enterListener, View.OnLongClickListener longClickListener) {
        this.activity = keypadActivity;
        this.deleteListener = deleteListener;
        this.enterListener = enterListener;
        this.enterLongClickListener = longClickListener;
    }
    
    /**
     * Selection mode. deleteListener and the long-click listener stay null.
     */
    public CallLogAdapter(KeypadActivity activity, ArrayList selectedPhones, View.OnClickListener selectListener, View.OnClickListener enterListener) {
        this.activity = activity;
        this.selectable = true;
        this.selectedPhones = selectedPhones;
        this.selectListener = selectListener;
        this.enterListener = enterListener;
    }

    /**
     * 获取历史通话记录
     */
    public CallGroup getRecord(int position) {
        // Has no bounds or null check. Callers must pass a position below getCount() after
        // setItems.
        return items.get(position);
    }
    
    /**
     * 设置显示数据
     */
    public void setItems(List list) {
        // Stores the reference as given and does not call notifyDataSetChanged. The caller must
        // refresh the list.
        items = list;
    }

    public int getCount() {
        // A list that was never set counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return getRecord(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // 最近通话
        View holderView = convertView;
        CallLogViewHolder holder;

        // 当为空的时候，初始化vh
        if (convertView == null) {
            holderView = LayoutInflater.from(activity).inflate(R.layout.list_item_call_log, null);

            // Listeners are attached only when a row is first inflated. Reused rows keep them, and
            // only the tags below change on each bind.
            holder = new CallLogViewHolder(this);
            holder.enterLayout = holderView.findViewById(R.id.layout_enter);
            holder.enterLayout.setOnClickListener(enterListener);
            holder.enterLayout.setOnLongClickListener(enterLongClickListener);
            
            holder.selectBox = (CheckBox) holderView.findViewById(R.id.cbSelect);
            holder.selectBox.setOnClickListener(selectListener);
            
            holder.nameText = (TextView) holderView.findViewById(R.id.call_log_name);
            holder.phoneText = (TextView) holderView.findViewById(R.id.call_log_phone);
            holder.areaText = (TextView) holderView.findViewById(R.id.call_log_area);
            holder.timeText = (TextView) holderView.findViewById(R.id.call_log_time);
            holder.typeIcon = (ImageView) holderView.findViewById(R.id.call_log_type);
            holder.detailButton = holderView.findViewById(R.id.ivDetail);
            holder.detailButton.setOnClickListener(detailClickListener);
            
            holder.deleteButton = holderView.findViewById(R.id.callItemDel);
            holder.deleteButton.setOnClickListener(deleteListener);

            holderView.setTag(holder);
        } else {
            holder = (CallLogViewHolder) convertView.getTag();
        }

        // Position and row view go under separate tag ids, so the enter listeners can read both
        // from one view.
        holder.enterLayout.setTag(R.id.position, Integer.valueOf(position));
        holder.enterLayout.setTag(R.id.listitem, holderView);
        
        holder.deleteButton.setTag(Integer.valueOf(position));

        // 设置内容
        CallGroup record = items.get(position);

        // Tagging with the phone rather than the position lets the select listener toggle entries
        // in selectedPhones.
        holder.selectBox.setTag(record.getPhone());
        holder.detailButton.setTag(record.getPhone());
        String name = record.name;
        // A non-empty name from the contact book takes the place of the name stored with the call
        // log.
        PhoneBook book = ContactManager.getInstance().findByPhone(record.getPhone());
        if (book != null && !TextUtils.isEmpty(book.text)) {
            name = book.text;
        }
        
        String phone = record.getFormattedPhone();
        
        // The suffix shows how many calls are grouped. A count of 3 gives "(3)", while a single
        // call gives only a space.
        String countSuffix;
        if (record.getRecordCount() == 1) {
            countSuffix = " ";
        } else {
            countSuffix = String.format("(%d)", record.getRecordCount());
        }
        // With no name, the formatted number moves to the name line, for example "138 0000
        // 0000(2)", and the phone line is cleared.
        if ((null==name) || (name.equals(""))) {
            holder.nameText.setText(phone + countSuffix); 
            holder.phoneText.setText("");
        } else {
            holder.nameText.setText(name + countSuffix); 
            holder.phoneText.setText(phone);
        }
        // Spaces are stripped first, so a formatted "0755 0000 0001" still matches. The fixed
        // label replaces whatever name was set above.
        if ("075500000001".equals(phone.replaceAll(" ", ""))) {
        	holder.nameText.setText("示例客服"+countSuffix);
            holder.phoneText.setText(phone);
        }
        
        if ("4000000000".equals(phone.replaceAll(" ", ""))) {
        	holder.nameText.setText("示例贷款"+countSuffix);
            holder.phoneText.setText(phone);
        }
        
        holder.areaText.setText(record.getLocation());
        // The icon and time come from the group's first record only.
        int type = record.getFirstRecord().type;
        long time = record.getFirstRecord().date;
        // Incoming and outgoing calls have their own icons; missed and unknown types share the third.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                holder.typeIcon.setImageResource(R.drawable.laidian);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                holder.typeIcon.setImageResource(R.drawable.qudian);
                break;
            case CallLog.Calls.MISSED_TYPE:
                holder.typeIcon.setImageResource(R.drawable.weijie);
                break;
            default:
                holder.typeIcon.setImageResource(R.drawable.weijie);
                break;
        }
        holder.timeText.setText(AppUtils.formatTime(time));

        holder.selectBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // When not selectable this is false without reading selectedPhones.
        holder.selectBox.setChecked(selectable && selectedPhones.contains(record.getPhone()));
        holder.detailButton.setVisibility(selectable ? View.GONE : View.VISIBLE);
        
        return holderView;
    }
}
