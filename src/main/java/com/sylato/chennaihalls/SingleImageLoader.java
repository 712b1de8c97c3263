package com.sylato.chennaihalls;

import android.content.Context;
import android.widget.ImageView;

/** An ImageLoader that shows the given loader drawable until the hall's photo arrives. */
public class SingleImageLoader extends ImageLoader {

	public SingleImageLoader(Context context) {
		super(context);
	}

	public void DisplayImage(String url, int loaderResId, ImageView imageView) {
		stubResId = loaderResId;
		DisplayImage(url, null, imageView);
	}
}
