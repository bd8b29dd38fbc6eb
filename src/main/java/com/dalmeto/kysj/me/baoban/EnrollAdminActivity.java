/*
 * Enrollment management screen for one job. onCreate reads the job id from the "work_details_id"
 * extra, and only when it is non-empty it builds a pager with two tabs, UnSignFragment ("待签约") and
 * SignFragment ("已签约"). Each tab gets that id through its arguments.
 */
package com.dalmeto.kysj.me.baoban;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.Bind;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.TabPagerAdapter;

public class EnrollAdminActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_viewpager)
    ViewPager viewPager;
    @Bind(R.id.main_tabs)
    TabLayout tabLayout;

    private String workId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_mywork, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("报名管理");
        Intent intent = getIntent();
        if (intent != null) {
            this.workId = intent.getStringExtra("work_details_id");
        }
        // When the extra is missing or empty the pager gets no adapter, so the screen shows only
        // the toolbar and empty tabs.
        if (!TextUtils.isEmpty(workId)) {
            setupViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * The adapter is set on the pager before setupWithViewPager, so the tabs can take their titles
     * from the adapter's pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        UnSignFragment unsignfragment = new UnSignFragment();
        Bundle args = new Bundle();
        args.putString("work_details_id", workId);
        unsignfragment.setArguments(args);
        adapter.addFragment(unsignfragment, "待签约");

        SignFragment signfragment = new SignFragment();
        // The same Bundle object is passed to both fragments, so both read the same
        // "work_details_id" value.
        args.putString("work_details_id", workId);
        signfragment.setArguments(args);
        adapter.addFragment(signfragment, "已签约");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
