/*
 * Screen with two tabs that reuses the activity_mywork layout. onCreate sets the toolbar as the
 * action bar with an up button, then fills the pager with the in-progress list
 * (BaobanSignFragment) and the full list (BaobanAllFragment). It opens on the first tab.
 */
package com.dalmeto.kysj.me.baoban;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.TabPagerAdapter;

public class MyBaobanActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_viewpager)
    ViewPager viewPager;
    @Bind(R.id.main_tabs)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_mywork, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的包办");
        setupViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Tabs are added in order, so index 0 is BaobanSignFragment, and that is the page
     * setCurrentItem(0) in onCreate selects.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(
                getSupportFragmentManager());
        adapter.addFragment(new BaobanSignFragment(), "进行中");
        adapter.addFragment(new BaobanAllFragment(), "全部");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
