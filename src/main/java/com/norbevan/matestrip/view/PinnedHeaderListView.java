/*
 * Measures and lays out the header view alongside the list. After each layout it asks the adapter
 * where the header belongs for the first visible row, then draws it above the rows.
 */
package com.norbevan.matestrip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that draws a section header over its top edge. The adapter says, for the first visible
 * row, whether the header is hidden (0), shown (1) or pushed up by the next section (2).
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private PinnedHeaderAdapter adapter;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter must implement PinnedHeaderAdapter, or this cast throws ClassCastException.
		this.adapter = (PinnedHeaderAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// An unspecified height lets the header take its natural height at the list's width.
			headerView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			// Repositions the header for the current first visible row after every layout.
			controlPinnedHeader(getFirstVisiblePosition());
		}
	}

	public void controlPinnedHeader(int position) {
		if (headerView == null || adapter == null) {
			return;
		}
		int state = adapter.getPinnedHeaderState(position);
		// dispatchDraw draws the header only when this is true.
		headerVisible = state != 0;
		if (state == 0) {
			return;
		}
		int top = 0;
		View first = getChildAt(0);
		// Pushed up: the header's bottom follows the bottom of the section's last row.
		if (state == 2 && first != null && first.getBottom() < headerHeight) {
			// With a 40 px header and a first row ending at 25 px, top becomes -15 and the header
			// slides up 15 px.
			top = first.getBottom() - headerHeight;
		}
		adapter.configurePinnedHeader(headerView, position, 255);
		// Laying out again only when top has moved avoids needless work on each call.
		if (headerView.getTop() != top) {
			headerView.layout(0, top, headerWidth, headerHeight + top);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawn after the children, so the header sits over the rows.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
