/*
 * Shows a web page in a swipe-back screen with an up-enabled toolbar and a progress bar. onCreate
 * sets up the layout and toolbar, then chooses a page. With no intent it loads a fixed address
 * using default WebView settings. Otherwise it loads ApiUrls.getArticle2Url() with JavaScript and
 * zoom switched on, and installs a chrome client that feeds load progress into the bar.
 */
package com.dalmeto.kysj.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;

@SuppressLint("SetJavaScriptEnabled")
public class RegisterServiceActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ad_webView)
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_ad, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Only the non-null branch configures settings and the progress client, so on the null
        // path pb is never updated or hidden.
        if (intent == null) {
            webView.loadUrl("http://www.jobsite.example/");
        } else {
            String url = ApiUrls.getInstance().getArticle2Url();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setWebChromeClient(new ProgressWebChromeClient());
            webView.loadUrl(url);
        }

    }

    /**
     * Inner class so it can reach the activity's pb field; it is installed only on the
     * intent-present path.
     */
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // Progress ranges from 0 to 100, and the bar is hidden only at 100. For example, 40
            // just moves it and 100 removes it, and nothing here shows it again.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
