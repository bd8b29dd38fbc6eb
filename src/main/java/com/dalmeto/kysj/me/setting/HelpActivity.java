/*
 * Shows a help page in a web view. onCreate sets up the toolbar with a title, then loads the
 * article URL taken from ApiUrls. When the activity has an intent, JavaScript and zoom are turned
 * on first. ProgressChromeClient then feeds load progress into the bound progress bar until the
 * page is done.
 */
package com.dalmeto.kysj.me.setting;

import android.annotation.SuppressLint;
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
public class HelpActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.ad_webView)
    WebView webView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_ad,true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("帮助手册");

        String url = ApiUrls.getInstance().getArticle9Url();
        // Only a null intent takes this branch, which loads the page with the web view's default
        // settings and no progress client, so the bar never moves there.
        if (getIntent() == null) {
            webView.loadUrl(url);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.loadUrl(url);
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // At 100 the bar is hidden, and nothing here makes it visible again, so later page
            // loads in this web view show no bar.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
