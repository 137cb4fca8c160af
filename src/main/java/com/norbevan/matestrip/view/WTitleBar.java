/*
 * Assembles a title bar as a plain view tree rather than a View subclass. A vertical root holds a
 * RelativeLayout row and a hidden 4px line below it. The row contains a left and a right
 * horizontal container, and optionally a centred title. Callers add buttons and a title through
 * the add and set methods, then insert getTitle() into their own layout. Pixel sizes are read once
 * from dimension resources in the constructor.
 */
package com.norbevan.matestrip.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevan.matestrip.R;

public class WTitleBar {
	private TextView mbase_text_title = null;
	private RadioGroup mbase_rg_title = null;
	private LinearLayout mRootView = null;
	private RelativeLayout mMenuView = null;
	private LinearLayout mLeftView = null;
	private LinearLayout mRightView = null;
	private TextView mLine = null;
	/**
	 * These sizes are already in pixels, so text sizes are applied with COMPLEX_UNIT_PX to avoid
	 * scaling them a second time.
	 */
	private int mTitleSize;
	private int mButtonSize;
	private int mPadding;
	private int mRadioButtonSize;
	private int mSpace;

	private Context mContext;

	public WTitleBar(Context context) {
		mContext = context;
		mTitleSize = mContext.getResources().getDimensionPixelSize(R.dimen.title_text_size);
		mButtonSize = mContext.getResources().getDimensionPixelSize(R.dimen.title_button_text_size);
		mPadding = mContext.getResources().getDimensionPixelSize(R.dimen.title_padding);
		mRadioButtonSize = mContext.getResources().getDimensionPixelSize(R.dimen.title_text_size);
		mSpace = mContext.getResources().getDimensionPixelSize(R.dimen.title_space_padding);

		mRootView = new LinearLayout(context);
		mRootView.setOrientation(LinearLayout.VERTICAL);

		mMenuView = new RelativeLayout(context);
		// mSpace insets both side containers from the row's left and right edges.
		mMenuView.setPadding(mSpace, 0, mSpace, 0);
		mRootView.addView(mMenuView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		mLeftView = new LinearLayout(context);
		mLeftView.setId(60000);
		mLeftView.setOrientation(LinearLayout.HORIZONTAL);
		mLeftView.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// With no horizontal rule, the left container stays at the row's start and is only centred
		// vertically.
		p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mMenuView.addView(mLeftView, p);

		mRightView = new LinearLayout(context);
		mRightView.setId(70000);
		mRightView.setOrientation(LinearLayout.HORIZONTAL);
		mRightView.setGravity(Gravity.CENTER_VERTICAL);
		p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The right container is pinned to the right edge and centred vertically.
		p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mMenuView.addView(mRightView, p);

		mLine = new TextView(context);
		mLine.setBackgroundColor(context.getResources().getColor(R.color.bg_title));
		// The 4 is a height in pixels, and the line starts GONE.
		mRootView.addView(mLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4));
		mLine.setVisibility(View.GONE);

		setTitleBackground(R.color.bg_title);
	}

	public void addLeftImageButton(int resId, View.OnClickListener listener) {
		ImageView img = new ImageView(mContext);
		img.setImageResource(resId);
		// The right padding is 100px larger than the others, which widens the clickable area to
		// the icon's right. With mPadding 10, the padding is 10, 10, 110, 10.
		img.setPadding(mPadding, mPadding, mPadding + 100, mPadding);
		img.setScaleType(ImageView.ScaleType.CENTER);
		img.setOnClickListener(listener);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		mLeftView.addView(img, lp);
	}

	public void addLeftTextButton(CharSequence text, int textColorResId,
			View.OnClickListener listener) {
		TextView btn = new TextView(mContext);
		btn.setText(text);
		btn.setPadding(mPadding, mPadding, mPadding, mPadding);
		// Using getColorStateList means the resource can be a plain colour or a state selector,
		// for example a pressed colour.
		btn.setTextColor(mContext.getResources().getColorStateList(textColorResId));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtonSize);
		btn.setOnClickListener(listener);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		mLeftView.addView(btn, lp);
	}

	/**
	 * Uses R.color.title_text as the default colour.
	 */
	public void addLeftTextButton(CharSequence text, View.OnClickListener listener) {
		addLeftTextButton(text, R.color.title_text, listener);
	}

	/**
	 * The click listener goes on the padded wrapper, so the whole padded area responds. The
	 * wrapper is returned so callers can reach its tip badge, which starts GONE.
	 */
	public RelativeLayout addRightImageButton(int resId, View.OnClickListener listener) {
		RelativeLayout mExtraFl = new RelativeLayout(mContext);
		mExtraFl.setPadding(mPadding, mPadding, mPadding, mPadding);
		mExtraFl.setOnClickListener(listener);

		ImageView btn = new ImageView(mContext);
		btn.setId(50000);
		btn.setImageResource(resId);

		ImageView tipBtn = new ImageView(mContext);
		tipBtn.setImageResource(R.drawable.message_tip_icon);
		tipBtn.setVisibility(View.GONE);

		btn.setScaleType(ImageView.ScaleType.CENTER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mExtraFl.addView(btn, lp);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The badge is aligned to the icon's top-right corner by id. Every wrapper reuses 50000,
		// but RelativeLayout resolves these rules only among siblings in the same wrapper.
		lp.addRule(RelativeLayout.ALIGN_TOP, btn.getId());
		lp.addRule(RelativeLayout.ALIGN_RIGHT, btn.getId());
		mExtraFl.addView(tipBtn, lp);
		mRightView.addView(mExtraFl);
		return mExtraFl;
	}

	public TextView addRightTextButton(CharSequence text, int textColorResId,
			View.OnClickListener listener) {
		TextView btn = new TextView(mContext);
		btn.setText(text);
		btn.setPadding(mPadding, mPadding, mPadding, mPadding);
		btn.setTextColor(mContext.getResources().getColorStateList(textColorResId));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtonSize);
		btn.setOnClickListener(listener);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		mRightView.addView(btn, lp);
		return btn;
	}

	public TextView addRightTextButton(CharSequence text, View.OnClickListener listener) {
		return addRightTextButton(text, R.color.title_text, listener);
	}

	public View getLeftButton(int index) {
		// Indexes follow the order of the add calls. An index at or past the child count gives
		// null.
		return mLeftView != null && index < mLeftView.getChildCount() ? mLeftView.getChildAt(index)
				: null;
	}

	public RadioGroup getRGTitle() {
		return mbase_rg_title;
	}

	public View getRightButton(int index) {
		// For image buttons, the child returned is the RelativeLayout wrapper, not the ImageView.
		return mRightView != null && index < mRightView.getChildCount() ? mRightView
				.getChildAt(index) : null;
	}

	public View getTitle() {
		return mRootView;
	}

	public void setTextTitle(CharSequence title) {
		setTextTitle(title, R.color.title_text);
	}

	/**
	 * Each call adds a new TextView centred in the row rather than updating an existing one.
	 * mbase_text_title then refers only to the latest.
	 */
	public void setTextTitle(CharSequence title, int colorResId) {
		mbase_text_title = new TextView(mContext);
		mbase_text_title.setSingleLine();
		mbase_text_title.setGravity(Gravity.CENTER);
		// A single line at most 8 ems wide, ending in an ellipsis, keeps a long title in a narrow
		// centre band between the side buttons.
		mbase_text_title.setMaxEms(8);
		mbase_text_title.setEllipsize(TextUtils.TruncateAt.END);
		mbase_text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
		mbase_text_title.setPadding(mPadding, mPadding, mPadding, mPadding);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mMenuView.addView(mbase_text_title, p);
		mbase_text_title.setText(title);
		mbase_text_title.setTextColor(mContext.getResources().getColorStateList(colorResId));
		mbase_text_title.setVisibility(View.VISIBLE);
	}

	public void setTitleBackground(int resId) {
		// resId may be a colour or drawable resource, and it covers both the row and the line area
		// of the root.
		if (mRootView != null) {
			mRootView.setBackgroundResource(resId);
		}
	}
}
