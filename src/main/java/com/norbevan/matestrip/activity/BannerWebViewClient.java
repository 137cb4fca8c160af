/*
 * Web view client for the banner page. It keeps every clicked link loading inside the same view
 * and refuses pages that report certificate errors.
 */
package com.norbevan.matestrip.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
    final BannerDetailActivity activity;

    BannerWebViewClient(BannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler handler, SslError error) {
        // Cancelling stops the load instead of going on past the certificate error.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果不需要其他对点击链接事件的处理返回true，否则返回false
        view.loadUrl(url);
        return true;
    }
}
