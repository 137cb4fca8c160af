/*
 * Shows a web page in a WebView with JavaScript enabled, taking the address from the intent's
 * "url" extra and the title from "typeTitle". initView reads both extras and sets the Chrome and
 * view clients; initData then loads the page and reveals the main view.
 */
package com.norbevan.matestrip.activity;

import android.webkit.WebView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;

public class BannerDetailActivity extends WBaseActivity {

    private WebView mWebView;
    private String mBannerUrl;
    private String mBannerTitle;

    @Override
    protected void initView() {
        setWContentView(R.layout.activity_banner_detail);

        mWebView = (WebView) findViewById(R.id.banner_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new BannerWebChromeClient(this));

        mWebView.setWebViewClient(new BannerWebViewClient(this));

        // If an extra is absent, getStringExtra returns null.
        mBannerUrl = getIntent().getStringExtra("url");
        mBannerTitle = getIntent().getStringExtra("typeTitle");
        getWTitle().setTextTitle(mBannerTitle);
        getWTitle().addLeftImageButton(R.drawable.bt_back, new BannerBackClickListener(this));
    }

    @Override
    protected void initData() {
        bindData();
    }

    protected void bindData() {
        mWebView.loadUrl(mBannerUrl);
        showMainView();
    }

}
