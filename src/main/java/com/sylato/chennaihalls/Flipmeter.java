package com.sylato.chennaihalls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the number of halls loaded. With animate set, it flips through the numbers from the one
 * shown to the new one.
 */
public class Flipmeter extends TextView {

	private int shown;

	public Flipmeter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("0");
	}

	public void setValue(int value, boolean animate) {
		if (!animate) {
			show(value);
			return;
		}
		ValueAnimator flip = ValueAnimator.ofInt(shown, value);
		flip.setDuration(600);
		flip.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				show((Integer) animation.getAnimatedValue());
			}
		});
		flip.start();
	}

	private void show(int value) {
		shown = value;
		setText(String.valueOf(value));
	}
}
