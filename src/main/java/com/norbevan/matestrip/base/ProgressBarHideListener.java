/*
 * Sets the given WBaseActivity's progressBar to GONE when the watched animation ends, so the bar
 * vanishes only after that animation has played. The other callbacks do nothing.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ProgressBarHideListener implements AnimationListener {

    final WBaseActivity activity;

    ProgressBarHideListener(WBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
    
}
