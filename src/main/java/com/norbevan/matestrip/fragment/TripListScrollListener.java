/*
 * Recolours and hides TripListFragment's search bar as the list scrolls. It uses the on-screen y
 * of the first visible row, and only while that row is at position 0.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AbsListView;

class TripListScrollListener implements AbsListView.OnScrollListener {
	final TripListFragment listFragment;
	private int anchorPosition;
	private int anchorY;
			
	TripListScrollListener(TripListFragment listFragment){
        this.listFragment = listFragment;
        
        anchorPosition = 0; 
        anchorY = 0;
	}
			
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
			
	}
			
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(listFragment.listView.getChildCount() > 0){
			View v = listFragment.listView.getChildAt(firstVisibleItem);
			int[] location = new int[2] ; 
			if(v != null)   {  
				v.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标 
				if(firstVisibleItem == anchorPosition) {
					anchorY = location[1];
					// Only upward movement counts. For example, y = +30 gives level 0, y = -150
					// gives 150, and y = -350 is capped at 200, which becomes the colour level.
					int ay = anchorY > 0 ? 0 : anchorY;
					int abs = Math.abs(ay);
					int vpos = abs > 200 ? 200 : abs;
					listFragment.setSearchBarColor(vpos, new int[]{255, 192, 0});
					
					// The bar hides while that row's top is more than 100 px down the screen and
					// shows otherwise.
					if(anchorY > 100)
						listFragment.hideSearchBarView();
					else 
						listFragment.showSearchBarView();
				} 
			} 
		}
	}
}
