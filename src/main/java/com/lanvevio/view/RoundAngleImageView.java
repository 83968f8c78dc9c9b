/*
 * Draws the image into an offscreen ARGB bitmap, erases the four corner regions outside quarter
 * ellipses with radii cornerRadiusX and cornerRadiusY, and then copies the bitmap onto the real
 * canvas, so image and background both get rounded corners. The radii come from the roundWidth and
 * roundHeight XML attributes, or else from the defaults scaled by screen density. A new bitmap is
 * allocated on every draw.
 */
package com.lanvevio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvevio.m.R;

/**
 * 圆角ImageView
 */
public class RoundAngleImageView extends ImageView {

	/**
	 * DST_OUT paint: only its alpha matters, and opaque white erases whatever lies beneath each
	 * corner path.
	 */
	private Paint cornerPaint;

	private Paint bitmapPaint;

	// 圆角矩形的横向半径和竖向半径
	private int cornerRadiusX = 15;
	/**
	 * When attributes are present, the default of 15 is used as raw pixels; without them, it is
	 * treated as dp and scaled.
	 */
	private int cornerRadiusY = 15;

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			cornerRadiusX = typedArray.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundWidth, cornerRadiusX);
			cornerRadiusY = typedArray.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundHeight, cornerRadiusY);
			typedArray.recycle();
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			// int *= float truncates the result; for example, density 1.5 turns 15 into 22 px.
			cornerRadiusX *= density;
			cornerRadiusY *= density;
		}
		// new Paint
		cornerPaint = new Paint();
		cornerPaint.setColor(0xFFFFFFFF);
		cornerPaint.setAntiAlias(true);
		// porter duff
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// Draws the normal view into the offscreen canvas first, so the corners can be cut before
		// compositing.
		super.draw(c);

		// left-top
		Path p1 = new Path();
		// Each path starts on an edge one radius from the corner, runs to the corner, runs along
		// the other edge, then arcs back and closes, enclosing only the area outside the curve.
		p1.moveTo(0, cornerRadiusY);
		p1.lineTo(0, 0);
		p1.lineTo(cornerRadiusX, 0);
		RectF rect1 = new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2);
		// With radius 15, rect1 is (0,0,30,30), and the arc runs counterclockwise from (15,0) to
		// (0,15).
		p1.arcTo(rect1, -90, -90);
		p1.close();
		c.drawPath(p1, cornerPaint);

		// top-right
		Path p2 = new Path();
		p2.moveTo(getWidth(), cornerRadiusY);
		p2.lineTo(getWidth(), 0);
		p2.lineTo(getWidth() - cornerRadiusX, 0);
		RectF rect2 = new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				cornerRadiusY * 2);
		// Runs clockwise from the top point (w-15,0) to the right point (w,15) of the ellipse in
		// rect2.
		p2.arcTo(rect2, -90, 90);
		p2.close();
		c.drawPath(p2, cornerPaint);

		// left-bottom
		Path p3 = new Path();
		p3.moveTo(0, getHeight() - cornerRadiusY);
		p3.lineTo(0, getHeight());
		p3.lineTo(cornerRadiusX, getHeight());
		RectF rect3 = new RectF(0, getHeight() - cornerRadiusY * 2,
				cornerRadiusX * 2, getHeight());
		// Runs from the bottom point (15,h) clockwise to the left point (0,h-15).
		p3.arcTo(rect3, 90, 90);
		p3.close();
		c.drawPath(p3, cornerPaint);

		// right-bottom
		Path p4 = new Path();
		p4.moveTo(getWidth() - cornerRadiusX, getHeight());
		p4.lineTo(getWidth(), getHeight());
		p4.lineTo(getWidth(), getHeight() - cornerRadiusY);
		RectF rect4 = new RectF(getWidth() - cornerRadiusX * 2, getHeight()
				- cornerRadiusY * 2, getWidth(), getHeight());
		// Runs from the right point (w,h-15) clockwise to the bottom point (w-15,h).
		p4.arcTo(rect4, 0, 90);
		p4.close();
		c.drawPath(p4, cornerPaint);

		// bitmapPaint has no xfermode, so the masked bitmap is drawn with normal source-over
		// blending.
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
	}
}
