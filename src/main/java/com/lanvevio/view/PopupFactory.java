/*
 * Each factory method inflates a popup layout, wraps it in a PopupWindow, attaches one shared
 * click listener to all of that layout's buttons and returns the window without showing it. The
 * listener has to tell the clicked item apart by its view id. Every call also stores its window in
 * the static popup field, replacing the previous one, so that field always refers to the most
 * recently created popup.
 */
package com.lanvevio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lanvevio.m.R;

public final class PopupFactory {

	/**
	 * Static, so it keeps the last window, and through it its views and Context, alive between
	 * calls.
	 */
	static PopupWindow popup;

	public static PopupWindow createChoosePopup(Context context,
			View.OnClickListener ls) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_pop_choose_type, null);
		// Both sizes wrap the content, so the popup is as small as its four items.
		popup = new PopupWindow(view,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		view.findViewById(R.id.tvAll).setOnClickListener(ls);
		view.findViewById(R.id.tvOut).setOnClickListener(ls);
		view.findViewById(R.id.tvIn).setOnClickListener(ls);
		view.findViewById(R.id.tvMis).setOnClickListener(ls);
		return popup;
	}

	public static PopupWindow createAddContactPopup(Context context,
			View.OnClickListener ls) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_pop_addcontact, null);
		// Spans the parent's full width but only as tall as its content.
		popup = new PopupWindow(view,
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		view.findViewById(R.id.btnnew).setOnClickListener(ls);
		view.findViewById(R.id.btnreset).setOnClickListener(ls);
		view.findViewById(R.id.btncancel).setOnClickListener(ls);
		return popup;
	}

	public static PopupWindow createDialPopup(Context context,
			View.OnClickListener ls) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.include_dial_call, null);
		// Same sizing as the add-contact popup; these three buttons share the listener.
		popup = new PopupWindow(view,
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		view.findViewById(R.id.bt_call).setOnClickListener(ls);
		view.findViewById(R.id.bt_dial_contact).setOnClickListener(ls);
		view.findViewById(R.id.bt_dial_gone).setOnClickListener(ls);
		return popup;
	}
}
