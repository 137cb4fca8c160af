/*
 * Chrome client for the banner web view. Its only override has an empty body, so progress changes
 * have no effect.
 */
package com.norbevan.matestrip.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BannerWebChromeClient extends WebChromeClient {
    final BannerDetailActivity activity;

    BannerWebChromeClient(BannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
