/*
 * Builds a dialog whose body, the dialog_content layout, grows by appending views in call order:
 * message blocks, a progress view and one shared button bar. Each add method inflates a layout and
 * appends it, so calling setMessage twice shows two messages, and a message set after a button
 * appears below the bar. The three button slots live in the single bar, which is inflated on the
 * first button call. Both title setters update the platform title and a custom TextView that is
 * hidden when there is no title.
 */
package com.lanvevio.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.activity.BoBoApplication;
import com.lanvevio.m.R;

public class BaseDialog extends Dialog{

	/**
	 * Holds every appended part; all add methods write into it.
	 */
	private LinearLayout contentLayout ;
	private Context context;
	/**
	 * Stays null until the first button is added, so the bar is appended exactly once and later
	 * buttons reuse it.
	 */
	private View bottomView = null;
	
	public BaseDialog(Context context){
		super(context, R.style.diyDialog);
		setContentView(R.layout.dialog_base);
		this.context = context;
		contentLayout = (LinearLayout) findViewById(R.id.dialog_content);
	}
	
	@Override
	public void setTitle(CharSequence title){
		super.setTitle(title);
		TextView tv = (TextView) findViewById(R.id.dialog_title);
		// A null or empty title hides the row instead of leaving a blank line.
		tv.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
		tv.setText(title);
	}
	@Override
	public void setTitle(int titleId){
		// Id 0 means no title, which avoids a resource lookup on id 0 that would throw.
		CharSequence title = titleId==0?null:context.getText(titleId);
		super.setTitle(title);
		TextView tv = (TextView) findViewById(R.id.dialog_title);
		tv.setVisibility(titleId==0?View.GONE:View.VISIBLE);
		tv.setText(title);
	}
	/**
	 * Returns the inflated view so callers can reach its children; ColorCycleDialog finds tv1 to
	 * tv6 through the dialog after this call.
	 */
	public final View addProgressView(){
		View rootView = LayoutInflater.from(context).inflate(R.layout.include_progress_view, null);
		contentLayout.addView(rootView);
		return rootView;
	}
	public final void setMessageRes(int rid){
		setMessage(context.getResources().getString(rid));
	}
	public final void setOkButtonById(int id, View.OnClickListener listener){
		setOkButton(context.getResources().getString(id), listener);
	}
	/**
	 * Fills the neutral slot, not btnOk.
	 */
	public final void setDefaultOkButton(View.OnClickListener listener){
		setNeutralButton(context.getResources().getString(R.string.comm_ok), listener);
	}
	public final void setMessage(String msg){
		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_textview, null);
		contentLayout.addView(rootView);
		TextView tv = (TextView) rootView.findViewById(R.id.dialog_msg);
		// Caps the height at half the screen height, read from the application instance rather
		// than this context; for example, 1920 px tall gives 960, and longer text scrolls through
		// the movement method set below.
		tv.setMaxHeight((int)(BoBoApplication.instance.getResources().getDisplayMetrics().heightPixels*.5));
		// The text is parsed as HTML, so newlines become br tags to survive, and characters such
		// as < and & are interpreted; a null msg throws NullPointerException here.
		tv.setText(Html.fromHtml(msg.replaceAll("\n", "<br>")));
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	public final void setOkButton(String text, View.OnClickListener listener) {
		addButton(R.id.btnOk, text, listener);
	}
	public final void setNeutralButtonById(int id,View.OnClickListener listener) {
		setNeutralButton(context.getResources().getString(id), listener);
	}
	public final void setNeutralButton(String text, View.OnClickListener listener) {
		addButton(R.id.btnNeutral, text, listener);
	}
	public final void setCancelButton(String text, View.OnClickListener listener) {
		addButton(R.id.btnCancel, text, listener);
	}
	/**
	 * 添加一个按钮到dialog
	 */
	private void addButton(int btnId , String text, View.OnClickListener listener){
		if (bottomView == null) {
			bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
			contentLayout.addView(bottomView);
		}
		Button bt = (Button) bottomView.findViewById(btnId);
		bt.setText(text);
		bt.setOnClickListener(listener);
		// Calling the same setter again overwrites this button's text and listener instead of
		// adding another button.
		bt.setVisibility(View.VISIBLE);
	}
}
