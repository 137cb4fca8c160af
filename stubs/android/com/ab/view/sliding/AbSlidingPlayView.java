// Stand-in for the com.ab carousel view (outside library): small working replacement written from the app's callers.
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of page views with a row of dots over its bottom edge. addView(View) and
 * removeAllViews() add and clear pages, not raw children.
 */
public class AbSlidingPlayView extends FrameLayout {

	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	public interface AbOnChangeListener {
		void onChange(int position);
	}

	private static final long PLAY_DELAY_MS = 3000;

	private final List<View> pages = new ArrayList<View>();
	private final ViewPager viewPager;
	private final LinearLayout dotsLayout;
	private final PagesAdapter adapter = new PagesAdapter();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable playRunnable = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
			}
			handler.postDelayed(this, PLAY_DELAY_MS);
		}
	};
	private final View.OnClickListener pageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = pages.indexOf(v);
			if (itemClickListener != null && position >= 0) {
				itemClickListener.onClick(position);
			}
		}
	};
	private Bitmap selectedDot;
	private Bitmap normalDot;
	private AbOnItemClickListener itemClickListener;
	private AbOnChangeListener changeListener;
	private boolean playing;

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateDots();
				if (changeListener != null) {
					changeListener.onChange(position);
				}
			}
		});
		dotsLayout = new LinearLayout(context);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		dotsLayout.setGravity(Gravity.CENTER);
		// Two-argument addView: the one-argument form is overridden to mean "add a page".
		super.addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		super.addView(dotsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	/** Places the dots inside their row (a Gravity value). */
	public void setNavHorizontalGravity(int gravity) {
		dotsLayout.setGravity(gravity);
	}

	/** Dot images for the current page and the other pages. */
	public void setPageLineImage(Bitmap selected, Bitmap normal) {
		selectedDot = selected;
		normalDot = normal;
		updateDots();
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		itemClickListener = listener;
	}

	/** Called on every page change, including getViewPager().setCurrentItem(...). */
	public void setOnPageChangeListener(AbOnChangeListener listener) {
		changeListener = listener;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void addViews(List<View> views) {
		for (View view : views) {
			addPage(view);
		}
		pagesChanged();
	}

	/** Adds a page. A tap on it calls the item click listener unless the page has its own listener. */
	@Override
	public void addView(View view) {
		addPage(view);
		pagesChanged();
	}

	/** Removes all pages and goes back to page 0. */
	@Override
	public void removeAllViews() {
		pages.clear();
		// Setting the adapter again drops the old page views and resets the current page to 0.
		viewPager.setAdapter(adapter);
		pagesChanged();
	}

	/** Moves to the next page every few seconds, wrapping around to the first. */
	public void startPlay() {
		playing = true;
		handler.removeCallbacks(playRunnable);
		handler.postDelayed(playRunnable, PLAY_DELAY_MS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (playing) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(playRunnable);
		super.onDetachedFromWindow();
	}

	private void addPage(View view) {
		view.setOnClickListener(pageClickListener);
		pages.add(view);
	}

	private void pagesChanged() {
		adapter.notifyDataSetChanged();
		dotsLayout.removeAllViews();
		for (int i = 0; i < pages.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 5, 5, 5);
			dotsLayout.addView(dot);
		}
		updateDots();
	}

	private void updateDots() {
		int current = viewPager.getCurrentItem();
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			((ImageView) dotsLayout.getChildAt(i)).setImageBitmap(i == current ? selectedDot : normalDot);
		}
	}

	private class PagesAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pages.get(position);
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			int index = pages.indexOf(object);
			return index < 0 ? POSITION_NONE : index;
		}
	}
}
