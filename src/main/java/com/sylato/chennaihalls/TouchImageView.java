/*
 * Keeps a zoom matrix that a pinch scales and a drag translates, and draws the image through it.
 * scale tracks the total zoom, held between 1 and MAX_ZOOM. It decides whether drags pan the image
 * and whether the parent may intercept touches.
 */
package com.sylato.chennaihalls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that zooms with a pinch and pans with a drag while zoomed in. */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;
	private final Matrix zoom = new Matrix();
	private final ScaleGestureDetector pinch;
	private float scale = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The step is clamped so the total stays in range. At scale 3, a factor of 2 is
				// cut to 4/3, giving 4. At scale 1.5, a factor of 0.5 is raised to 2/3, giving 1.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_ZOOM / scale));
				scale *= factor;
				zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				// Snapping back to exactly 1 also clears any pan offset.
				if (scale < 1.01f) {
					scale = 1f;
					zoom.reset();
				}
				invalidate();
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pinch.onTouchEvent(event);
		// While zoomed, a drag pans the photo instead of turning the pager's page.
		getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		// Moves during a pinch are left to the detector so that they do not also pan the image.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !pinch.isInProgress()) {
			zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
			invalidate();
		}
		// These are updated on every event, including the first touch, so each move pans by the
		// distance since the previous event.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.concat(zoom);
		super.onDraw(canvas);
		canvas.restore();
	}
}
