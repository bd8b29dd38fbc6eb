/*
 * Shows a web page in a web view with a toolbar and a progress bar. onCreate sets up the toolbar.
 * When a launching intent is present, it enables JavaScript and zoom and loads the article URL
 * from ApiUrls. ProgressChromeClient feeds the load progress to the bar.
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;

@SuppressLint("SetJavaScriptEnabled")
public class SalaryPayServiceActivity extends SwipeBackActivity {

	@Bind(R.id.ad_webView)
	WebView webView;

	@Bind(R.id.pb)
	ProgressBar pb;

	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentAndBind(R.layout.activity_ad, true);

		setSupportActionBar(toolbar);
		// getSupportActionBar is used without a null check, so the toolbar must be set as the
		// action bar first.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		// Without an intent, a fixed fallback page loads with default settings and no progress
		// client, so the bar is never updated on that path.
		if (intent == null) {
			webView.loadUrl("http://www.sample-site.example/");
			return;
		}

		String url = ApiUrls.getInstance().getArticle1Url();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.loadUrl(url);
	}

	private class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// The bar hides at 100 and nothing here makes it visible again, so later loads in the
			// same view show no progress.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
