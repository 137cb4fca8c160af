// Stand-in for the swipe-menu list library (outside library): small working replacement written from the app's callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows are the adapter's row view followed by that row's menu buttons. The
 * buttons stay hidden until the row is swiped left; a right swipe hides them again. Only one
 * row's menu is open at a time.
 */
public class SwipeMenuListView extends ListView {

	public static interface OnMenuItemClickListener {
		/** position is the adapter's data index (header rows not counted); index is the item's order in the menu. */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private final int touchSlop;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private int openPosition = -1;
	private float downX;
	private float downY;
	private int touchPosition;
	private boolean swiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openPosition = -1;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startTouch(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (checkSwipe(ev)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				int position = touchPosition - getHeaderViewsCount();
				if (touchPosition != INVALID_POSITION && position >= 0 && position < getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
					// The menu opens or closes all at once when the finger lifts, after any
					// leftward or rightward move past the touch slop; the library instead scrolls
					// the row with the finger and animates it open or shut.
					setOpenPosition(ev.getX() < downX ? position : -1);
				}
				// The list itself sees a cancel, so a swipe is never an item click.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		touchPosition = pointToPosition((int) downX, (int) downY);
	}

	/** True once the gesture is a horizontal swipe. */
	private boolean checkSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (!swiping && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			swiping = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return swiping;
	}

	/** Opens the menu of the row at this data position (-1 closes all). */
	private void setOpenPosition(int position) {
		openPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof MenuRow) {
				((MenuRow) child).showMenu(((MenuRow) child).position == openPosition);
			}
		}
	}

	/** One list row: the app's row view, then the menu buttons. */
	private class MenuRow extends LinearLayout {
		final SwipeMenu menu = new SwipeMenu();
		final LinearLayout menuLayout;
		View content;
		int position;

		MenuRow(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			menuLayout = new LinearLayout(context);
			menuLayout.setOrientation(HORIZONTAL);
			menuLayout.setVisibility(GONE);
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				menuLayout.addView(createItemView(menu.getMenuItems().get(i), i),
						new LayoutParams(menu.getMenuItems().get(i).getWidth(), LayoutParams.MATCH_PARENT));
			}
			addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		private View createItemView(SwipeMenuItem item, final int index) {
			// Each button is an icon only; the library's item views can also show a title.
			ImageView view = new ImageView(getContext());
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setBackgroundDrawable(item.getBackground());
			if (item.getIcon() != 0) {
				view.setImageResource(item.getIcon());
			}
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (menuItemClickListener == null
							|| !menuItemClickListener.onMenuItemClick(position, menu, index)) {
						setOpenPosition(-1);
					}
				}
			});
			return view;
		}

		void setContent(View view) {
			if (view == content) {
				return;
			}
			if (content != null) {
				removeView(content);
			}
			content = view;
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
			addView(view, 0, new LayoutParams(0, height, 1f));
		}

		void showMenu(boolean show) {
			// Showing the menu takes width from the row view, which has weight 1 beside it, so the
			// row view shrinks; in the library the menu is revealed by sliding the row view aside.
			menuLayout.setVisibility(show ? VISIBLE : GONE);
		}
	}

	/** Wraps the app's adapter so each row becomes a MenuRow. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = (MenuRow) convertView;
			View content = adapter.getView(position, row == null ? null : row.content, parent);
			if (row == null) {
				row = new MenuRow(getContext());
			}
			row.setContent(content);
			row.position = position;
			row.showMenu(position == openPosition);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
