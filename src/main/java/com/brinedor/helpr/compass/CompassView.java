package com.brinedor.helpr.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The compass dial. CompassUpdater hands it the current angle through updateDirection, and the
 * image is drawn turned by that many degrees about the view's centre.
 */
public class CompassView extends ImageView {

	float direction;

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(direction, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}

	/**
	 * Redraws only when the angle changed.
	 */
	public void updateDirection(float direction) {
		if (this.direction != direction) {
			this.direction = direction;
			invalidate();
		}
	}
}
