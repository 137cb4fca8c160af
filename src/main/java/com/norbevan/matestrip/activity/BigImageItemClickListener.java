/*
 * Closes the big image viewer when any page of the sliding player is tapped, whatever its
 * position.
 */
package com.norbevan.matestrip.activity;

import com.ab.view.sliding.AbSlidingPlayView;

class BigImageItemClickListener implements AbSlidingPlayView.AbOnItemClickListener{
    final BigImageActivity activity;

    BigImageItemClickListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.finish();
    }
}
