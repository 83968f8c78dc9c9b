/*
 * Shows a progress dialog with no title, a message and six text views whose highlight cycles. The
 * constructor builds the content and then posts a ColorCycleTask, which reposts itself and shares
 * highlightIndex and handler with this dialog. dismiss removes the pending task, which stops the
 * cycle.
 */
package com.lanvevio.view;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.lanvevio.m.R;

public final class ColorCycleDialog extends BaseDialog {
	public ColorCycleDialog(Context context, String message, boolean outsideTouchable, boolean cancelable) {
		super(context);
		this.setCancelable(cancelable);
		this.setCanceledOnTouchOutside(outsideTouchable);
		// A null title hides the title row.
		this.setTitle(null);
		this.setMessage(message);
		this.addProgressView();
		this.startColorCycle();
	}

	private void startColorCycle() {
		int[] tvIds = { R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6 };
		TextView[] tvs = new TextView[tvIds.length];

		for (int i = 0; i < tvIds.length; ++i) {
			tvs[i] = (TextView) this.findViewById(tvIds[i]);
		}

		this.colorTask = new ColorCycleTask(this, tvs);
		this.handler.post(this.colorTask);
	}

	/**
	 * Index of the view to dim next, starting at 0; ColorCycleTask reads and advances it.
	 */
	int highlightIndex;
	/**
	 * Bound to the constructing thread's Looper, so the dialog must be built on a thread that has
	 * one, such as the main thread.
	 */
	Handler handler = new Handler();
	private Runnable colorTask;

	@Override
	public final void dismiss() {
		this.handler.removeCallbacks(this.colorTask);
		super.dismiss();
	}
}
