/*
 * Draws LETTERS in equal-height cells down the view and maps each touch's y position to a cell
 * index. A press reports down, then each newly entered letter. Release or cancel reports up and
 * resets current, so the same letter is reported again on the next press. listener is called
 * without a null check, so it must be set before the first touch.
 */
package com.lanvevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of section letters. Touching it reports the letter under the finger to an
 * InputStateListener (onCharChanged), and the touch going down or up (onFlagChanged).
 */
public class LetterBarView extends View {

	public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

	private InputStateListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int current = -1;

	public LetterBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setInputStateListener(InputStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// All 27 letters get an equal share of the height, and the text is 80% of the smaller of
		// that share and the width.
		float h = getHeight() / (float) LETTERS.length();
		paint.setTextSize(Math.min(h, getWidth()) * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++) {
			// Places the baseline at 0.8 of the cell so the glyph sits inside it.
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, h * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With a height of 540 and y = 110: 110 / 540 × 27 = 5.5, cut to 5, which is "F".
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// There is no break here: the down event falls through so the letter under the finger
			// is reported at once.
			listener.onFlagChanged(true);
		case MotionEvent.ACTION_MOVE:
			// Cells outside the bar, from a drag above or below it, are ignored, and staying in
			// the current cell sends nothing.
			if (index != current && index >= 0 && index < LETTERS.length()) {
				current = index;
				listener.onCharChanged(LETTERS.charAt(index));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			current = -1;
			listener.onFlagChanged(false);
			break;
		}
		return true;
	}
}
