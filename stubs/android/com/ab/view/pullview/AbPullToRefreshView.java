// Stand-in for the com.ab pull-to-refresh view (outside library): small working replacement written from the app's callers.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Vertical layout: a header spinner, the AdapterView child from XML, a footer spinner.
 * A vertical drag of more than 50dp fires onHeaderRefresh (pulled down with the list at its top)
 * or onFooterLoad (pulled up with the list at its bottom) when the finger is lifted. The spinner
 * stays visible until the matching finish method is called.
 */
public class AbPullToRefreshView extends LinearLayout {

	public static interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public static interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	/** The spinner row shown above the list while refreshing. */
	public static class HeaderView extends LinearLayout {
		final ProgressBar progressBar;

		HeaderView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			progressBar = new ProgressBar(context);
			addView(progressBar);
		}

		public void setHeaderProgressBarDrawable(Drawable drawable) {
			progressBar.setIndeterminateDrawable(drawable);
		}
	}

	/** The spinner row shown below the list while loading more. */
	public static class FooterView extends LinearLayout {
		final ProgressBar progressBar;

		FooterView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			progressBar = new ProgressBar(context);
			addView(progressBar);
		}

		public void setFooterProgressBarDrawable(Drawable drawable) {
			progressBar.setIndeterminateDrawable(drawable);
		}
	}

	private final HeaderView headerView;
	private final FooterView footerView;
	private final int touchSlop;
	private final int threshold;
	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private boolean pullRefreshEnable = true;
	private boolean loadMoreEnable = true;
	private boolean headerRefreshing;
	private boolean footerLoading;
	private float downX;
	private float downY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerView = new HeaderView(context);
		headerView.setVisibility(GONE);
		footerView = new FooterView(context);
		footerView.setVisibility(GONE);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	public FooterView getFooterView() {
		return footerView;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	/** Hides the header spinner; harmless when nothing is refreshing. */
	public void onHeaderRefreshFinish() {
		headerRefreshing = false;
		headerView.setVisibility(GONE);
	}

	/** Hides the footer spinner; harmless when nothing is loading. */
	public void onFooterLoadFinish() {
		footerLoading = false;
		footerView.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
				return false;
			}
			return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (dy > threshold && canPullDown()) {
				headerRefreshing = true;
				headerView.setVisibility(VISIBLE);
				headerListener.onHeaderRefresh(this);
			} else if (dy < -threshold && canPullUp()) {
				footerLoading = true;
				footerView.setVisibility(VISIBLE);
				footerListener.onFooterLoad(this);
			}
			return true;
		}
		return true;
	}

	private boolean canPullDown() {
		if (!pullRefreshEnable || headerListener == null || headerRefreshing || footerLoading) {
			return false;
		}
		AdapterView<?> list = content();
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	private boolean canPullUp() {
		if (!loadMoreEnable || footerListener == null || headerRefreshing || footerLoading) {
			return false;
		}
		AdapterView<?> list = content();
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	private AdapterView<?> content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				return (AdapterView<?>) getChildAt(i);
			}
		}
		return null;
	}
}
