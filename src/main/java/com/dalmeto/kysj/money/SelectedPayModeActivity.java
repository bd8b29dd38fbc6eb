/*
 * Screen for choosing between salary advance and recharge. A radio group swaps a WebView between
 * two introduction pages whose URLs come from ApiUrls, and a progress bar tracks page loading. The
 * confirm button returns the choice to the caller with RESULT_OK as a "type" extra of "1" or "2",
 * then finishes.
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;

/**
 * The activity is registered as its own radio-group listener in onCreate, so the shown page
 * follows the selection.
 */
public class SelectedPayModeActivity extends SwipeBackActivity implements RadioGroup.OnCheckedChangeListener {

    //标题栏
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //单选按钮
    @Bind(R.id.salary_type_radioGroup)
    RadioGroup type;
    //选择确定
    @Bind(R.id.pay_type_sure)
    Button sure;
    @Bind(R.id.salary_pay_type_webView)
    WebView webView;
    @Bind(R.id.salary_pay_pb)
    ProgressBar pb;

    //工资预付的H5网址
    private String workUrl = "";
    //充值的H5网址
    private String rechargeUrl = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields used below stay null until binding has run, so this must come before
        // toolbar, webView and type are touched.
        setContentAndBind(R.layout.activity_salary_pay_type_introduce, true);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("工资预付");
        }
        workUrl = ApiUrls.getInstance().getArticle5Url();
        rechargeUrl = ApiUrls.getInstance().getArticle6Url();
        //开启Javascript支持
        WebSettings webSettings = webView.getSettings();
        //开启js
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持页面缩放
        webSettings.setSupportZoom(true);
        //设置是否显示缩放控件
        webSettings.setBuiltInZoomControls(true);
        //设置显示加载条
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // The salary-advance page is always loaded first, whatever button the layout marks as
        // checked.
        webView.loadUrl(workUrl);
        // Registered after the first load, so only later selection changes reload the WebView.
        type.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 after the selection is cleared, leaves the current page in
        // place.
        if (checkedId == R.id.type_work) {
            webView.loadUrl(workUrl);
        } else if (checkedId == R.id.type_recharge) {
            webView.loadUrl(rechargeUrl);
        }
    }

    @OnClick(R.id.pay_type_sure)
    void makeSure() {
        // With nothing checked this is -1, which takes the else branch and returns "2".
        int typeId = type.getCheckedRadioButtonId();
        Intent intent = new Intent();
        if (R.id.type_work == typeId) {
            intent.putExtra("type", "1");
        } else {
            intent.putExtra("type", "2");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, progress 40 sets the bar to 40, and 100 also hides the bar.
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
