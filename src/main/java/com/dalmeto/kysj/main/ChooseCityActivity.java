/*
 * Swipe-back screen that inflates the city-choice layout and installs its toolbar as the action
 * bar with an up button, which BaseActivity turns into finish().
 */
package com.dalmeto.kysj.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;

/**
 * 选择城市
 */
public class ChooseCityActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_choose_city, true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置这个按钮可点击
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //为ActionBar设置主页的"向上"按钮
    }


}
