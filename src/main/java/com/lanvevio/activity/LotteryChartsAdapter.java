/*
 * Feeds the draw log held in LotteryRecordAct.logs, a JSON array, into a list view with one row
 * per entry. The activity owns and replaces that array while this adapter only reads it, so
 * notifyDataSetChanged must be called after each swap.
 */
package com.lanvevio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvevio.m.R;

import org.json.JSONObject;

final class LotteryChartsAdapter extends BaseAdapter {
  final LotteryRecordAct activity;

  LotteryChartsAdapter(LotteryRecordAct activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    // A null log array yields zero rows instead of a NullPointerException.
    return this.activity.logs == null?0:this.activity.logs.length();
  }

  @Override
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ChartsViewHolder holder;
    // Inflate and bind a new row only when the list offers no recycled view; otherwise reuse the
    // holder stored in the view's tag.
    if(convertView == null) {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_lottery_charts, null);
      holder = new ChartsViewHolder(this);
      holder.dateView = (TextView)convertView.findViewById(R.id.tvdate);
      holder.prizeView = (TextView)convertView.findViewById(R.id.tvPrize);
      convertView.setTag(holder);
    } else {
      holder = (ChartsViewHolder)convertView.getTag();
    }

    JSONObject item;
    try {
      item = this.activity.logs.getJSONObject(position);
      holder.dateView.setText(item.getString("time"));
      holder.prizeView.setText(item.getString("name"));
    } catch (Exception e) {
      e.printStackTrace();
    }

    convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.layout_bg));
    return convertView;
  }
}
