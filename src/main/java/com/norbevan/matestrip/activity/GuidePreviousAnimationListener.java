/*
 * Animation callbacks for a backward step in the guide, mirroring the forward listener with the
 * counter moving down.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.view.animation.Animation;

class GuidePreviousAnimationListener implements Animation.AnimationListener {

    final GuideActivity activity;

    GuidePreviousAnimationListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The counter drops at animation start, so the enter button is already hidden as the
        // previous page slides in. With 4 images, going from page 3 to page 2 restores the spot
        // indicators.
        activity.currentPage--;
        // 不是最后一页都要隐藏进入按钮
        if (activity.currentPage < activity.guideImages.length - 1) {
            if (activity.enterButton.getVisibility() == View.VISIBLE) {
                activity.enterButton.setVisibility(View.GONE);
                activity.spotLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setCurrentPage(activity.currentPage);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
