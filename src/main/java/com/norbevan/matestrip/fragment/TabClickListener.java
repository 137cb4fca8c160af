/*
 * Switches PersonFragment's category tab. It deselects the old tab, reads the new index from the
 * tapped view's tag, selects that tab and slides the indicator. It then reloads from page 1: tab 0
 * re-initialises the refresh view and any other tab loads trips.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PersonFragment tabFragment;
	

	TabClickListener(PersonFragment tabFragment){
    		this.tabFragment = tabFragment;
	}
			
	@Override
	public void onClick(View v) {
		tabFragment.categoryTabs.getChildAt(tabFragment.tabIndex).setSelected(false);
		
		String tabindex = v.getTag().toString();
		tabFragment.tabIndex = Integer.parseInt(tabindex);
		
		tabFragment.categoryTabs.getChildAt(tabFragment.tabIndex).setSelected(true);
		// The indicator's offset is index times its own width; for example, index 2 with a 120 px
		// indicator moves it to x = 240.
		tabFragment.tabIndicator.setTranslationX(tabFragment.tabIndex * tabFragment.tabIndicator.getWidth());
		
		tabFragment.pageIndex = 1;
		
		if(tabFragment.tabIndex == 0)
			tabFragment.initRefreshView();
		else
			tabFragment.loadTrips();
	}
}
