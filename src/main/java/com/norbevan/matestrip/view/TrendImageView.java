/*
 * Shows a dark-grey, centre-cropped image with a cancel icon laid over its top-right corner. Both
 * constructors call initView, which builds the two children once; setContent only swaps the bitmap
 * of the main image.
 */
package com.norbevan.matestrip.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norbevan.matestrip.R;

public class TrendImageView extends RelativeLayout {
	private ImageView mContent;
	private ImageView mBt_cancel;

	public TrendImageView(Context context) {
		super(context);
		initView();
	}

	public TrendImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		mContent = new ImageView(getContext());
		mContent.setId(10000);
		mContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mContent.setBackgroundColor(Color.DKGRAY);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mContent, params);

		mBt_cancel = new ImageView(getContext());
		mBt_cancel.setPadding(10, 10, 10, 10);
		mBt_cancel.setScaleType(ImageView.ScaleType.CENTER);
		mBt_cancel.setImageResource(R.drawable.trend_img_cancel);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// No vertical rule is set, so the icon sits at the top. It draws above the image because
		// it is added after it.
		params.addRule(ALIGN_PARENT_RIGHT, TRUE);
		addView(mBt_cancel, params);
	}

	public void setContent(Bitmap bitmap) {
		if (mContent != null) {
			mContent.setImageBitmap(bitmap);
		}
	}
}
