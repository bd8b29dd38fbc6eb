/*
 * Shows the user's jobs in three tabs. onCreate sets up the toolbar, then setupViewPager fills a
 * TabPagerAdapter with three fragments and their titles and links the tab strip to the pager. The
 * screen starts on the first tab.
 */
package com.dalmeto.kysj.me.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.TabPagerAdapter;

public class MyWorkActivity extends SwipeBackActivity {

    @Bind(R.id.main_tabs)
    TabLayout tabLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_mywork,true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的兼职");
        setupViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new WorkSignFragment(), "已签约");
        adapter.addFragment(new WorkUnSignFragment(), "待签约");
        adapter.addFragment(new WorkAllFragment(), "全部");
        viewPager.setAdapter(adapter);
        // With a limit of 2 and three pages, the pages on either side of any tab stay loaded, so
        // all three fragments are kept while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

}
