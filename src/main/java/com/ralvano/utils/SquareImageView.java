/*
 * Image view that measures itself as a square, using the width from the normal ImageView
 * measurement as its side.
 */
package com.ralvano.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// height is the same as width
		int childWidthSize = getMeasuredWidth();
		// The height spec is ignored after the super call: a view measured at 300 wide by 120 high
		// ends up 300 by 300.
		int childHeightSize = getMeasuredWidth();

		setMeasuredDimension(childWidthSize, childHeightSize);

	}

}
