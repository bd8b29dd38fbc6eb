/*
 * Settings screen that shows the app version and opens the password, advice, about and help
 * screens from their rows; the quit row ends the app. The rows' clicks are wired from the @OnClick
 * annotations through SetActivity$$ViewBinder.
 */
package com.dalmeto.kysj.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.ChangePwdActivity;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.setting.AboutActivity;
import com.dalmeto.kysj.me.setting.AdviceActivity;
import com.dalmeto.kysj.me.setting.HelpActivity;
import com.dalmeto.mobile.util.ActivityStack;
import com.dalmeto.mobile.util.AppUtils;

public class SetActivity extends SwipeBackActivity {

    @Bind(R.id.app_version_text)
    TextView version;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_set, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("设置");
        // Shows the version name with a V in front, e.g. "V2.0" for version name "2.0".
        version.setText("V" + AppUtils.getVersionName(this));
    }

    @OnClick(R.id.quit)
    void quit() {
        // Asks ActivityStack to finish its activities first, then System.exit(0) ends the whole
        // process, so nothing after this line runs.
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }

    @OnClick(R.id.pwd_change_layout)
    void changePwd() {
        // Each row opens its screen with an explicit intent and adds no extras.
        Intent intent = new Intent();
        intent.setClass(SetActivity.this, ChangePwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.advice_layout)
    void advice() {
        Intent intent = new Intent();
        intent.setClass(SetActivity.this, AdviceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about_layout)
    void about() {
        Intent intent = new Intent();
        intent.setClass(SetActivity.this, AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.help_layout)
    void help() {
        Intent intent = new Intent();
        intent.setClass(SetActivity.this, HelpActivity.class);
        startActivity(intent);
    }
}
