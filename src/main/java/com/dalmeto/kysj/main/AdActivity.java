/*
 * Shows an advertisement page in a WebView on a swipe-back screen that has a Toolbar up button.
 * The target address arrives as the adimage_target_url intent extra and is loaded only when it is
 * an http or https URL; a fixed site is loaded when there is no intent. Load progress drives the
 * progress bar, which is hidden once it reaches 100.
 */
package com.dalmeto.kysj.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;

/**
 * 广告
 */
@SuppressLint("SetJavaScriptEnabled")
public class AdActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)    Toolbar toolbar;
    @Bind(R.id.ad_webView) WebView webView;
    @Bind(R.id.pb)         ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come after super.onCreate and before setSupportActionBar, because
        // setSupportActionBar needs the bound toolbar.
        setContentAndBind(R.layout.activity_ad, true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置这个按钮可点击
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //为ActionBar设置主页的"向上"按钮

        Intent intent = getIntent();
        if(intent == null) {
            webView.loadUrl("http://www.parttime.example/");
        } else {
            String adTargetUrl = intent.getStringExtra("adimage_target_url");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            //设置setWebChromeClient对象
            webView.setWebChromeClient(new ProgressWebChromeClient());
            // A missing extra, or one with a non-network scheme such as file or javascript, fails
            // this check, and the WebView then stays blank.
            if (URLUtil.isNetworkUrl(adTargetUrl)) {
                webView.loadUrl(adTargetUrl);
            }
        }
    }

    private class ProgressWebChromeClient extends WebChromeClient {
        @Override public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
