/*
 * Animation callbacks for a forward step in the guide. The page counter moves up when the
 * animation starts, and the indicator updates when it ends.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.view.animation.Animation;

class GuideNextAnimationListener implements Animation.AnimationListener {

    final GuideActivity activity;

    GuideNextAnimationListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.currentPage++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setCurrentPage(activity.currentPage);
        // 已经是最后一页显示进入按钮
        if (activity.currentPage == activity.guideImages.length - 1) {
            activity.enterButton.setVisibility(View.VISIBLE);
            activity.spotLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
