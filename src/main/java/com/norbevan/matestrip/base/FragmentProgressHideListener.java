/*
 * Sets the given fragment's progressView to GONE when the watched animation ends.
 * BaseFragment.hideProgress attaches it so the label disappears only after its fade and shrink
 * finish.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class FragmentProgressHideListener implements AnimationListener {

    final BaseFragment fragment;

    FragmentProgressHideListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
    
}
