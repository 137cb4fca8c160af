/*
 * Animation callbacks for the guide's auto-flipping pages. The page counter moves up when each
 * flip starts, and the indicator updates when it ends.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.view.animation.Animation;

class GuideFlipAnimationListener implements Animation.AnimationListener {

    final GuideActivity activity;

    GuideFlipAnimationListener(GuideActivity activity) {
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
        if (activity.currentPage > activity.guideImages.length - 2) {
            activity.flipper.stopFlipping();
            activity.flipper.setAutoStart(false);
            activity.enterButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
