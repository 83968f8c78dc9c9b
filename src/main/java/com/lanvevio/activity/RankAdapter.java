/*
 * Renders RankActivity.rankData, a JSON array filled by RankTask, as a ranking list. Row 0 is a
 * header with blank cells, and each later row shows its position as the rank, the user name and
 * the totalCT value. Rows alternate colour by parity: even rows get white text, odd rows a white
 * background.
 */
package com.lanvevio.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvevio.m.R;

import org.json.JSONObject;

final class RankAdapter extends BaseAdapter {
  final RankActivity activity;

  RankAdapter(RankActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return this.activity.rankData == null?0:this.activity.rankData.length();
  }

  @Override
  public final Object getItem(int position) {
    // Items are not exposed; getView reads rankData directly by position.
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    RankViewHolder holder;
    if(convertView == null) {
      holder = new RankViewHolder(this);
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_rank, null);
      holder.seqView = (TextView)convertView.findViewById(R.id.tv_seq);
      holder.uidView = (TextView)convertView.findViewById(R.id.tv_uid);
      holder.minuteView = (TextView)convertView.findViewById(R.id.tv_minute);
      convertView.setTag(holder);
    } else {
      holder = (RankViewHolder)convertView.getTag();
    }

    try {
      JSONObject item = this.activity.rankData.getJSONObject(position);
      // The first row is the header.
      if(position == 0) {
        holder.seqView.setText("");
        holder.uidView.setText("");
        holder.minuteView.setText("");
      } else {
        // The rank shown is the array position, so entry 1 displays 1 because entry 0 is the
        // header.
        holder.seqView.setText(String.valueOf(position));
        holder.uidView.setText(item.getString("user_name"));
        holder.minuteView.setText(item.getString("totalCT"));
      }

      // Colours are set on every bind, not only on inflate, because a recycled view may come from
      // a row of the other parity.
      if(position % 2 == 0) {
        convertView.setBackgroundColor(Color.parseColor(""));
        holder.seqView.setTextColor(Color.WHITE);
        holder.uidView.setTextColor(Color.WHITE);
        holder.minuteView.setTextColor(Color.WHITE);
        return convertView;
      }

      convertView.setBackgroundColor(Color.WHITE);
      holder.seqView.setTextColor(Color.parseColor(""));
      holder.uidView.setTextColor(Color.parseColor(""));
      holder.minuteView.setTextColor(Color.parseColor(""));
      return convertView;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return convertView;
  }
}
