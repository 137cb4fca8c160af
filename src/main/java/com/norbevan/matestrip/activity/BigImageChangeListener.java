/*
 * When the sliding player moves to a page, loads that position's picture into the page view at the
 * same index. The stored relative path gets the server base as a prefix, and a default drawable
 * shows while loading and on error.
 */
package com.norbevan.matestrip.activity;

import android.widget.ImageView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.norbevan.matestrip.R;

class BigImageChangeListener implements AbSlidingPlayView.AbOnChangeListener{
    final BigImageActivity activity;

    BigImageChangeListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(int position) {
        // imageUrls and pageViews must line up index for index, because the same position reads
        // both.
        activity.getImage()
                .load("https://api.travel.example:443" + activity.imageUrls.get(position))
                .placeholder(R.drawable.img_top_default)
                .error(R.drawable.img_top_default)
                .into((ImageView) (activity.pageViews.get(position)));
    }
}
