/*
 * Shows a static about screen. onCreate sets the layout and binds its views, then installs the
 * bound toolbar as the action bar with an up button and gives it a fixed title.
 */
package com.dalmeto.kysj.me.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;

public class AboutActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_about,true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("关于我们");
    }


}
