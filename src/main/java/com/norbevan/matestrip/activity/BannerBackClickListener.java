/*
 * Closes the banner detail screen when the back view is clicked, by finishing its activity.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class BannerBackClickListener implements View.OnClickListener{
    final BannerDetailActivity activity;

    BannerBackClickListener(BannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
