// Stand-in for the swipe-menu list library (outside library): small working replacement written from the app's callers.
package com.baoyz.swipemenulistview;

/** Fills the menu of a row with its items. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
