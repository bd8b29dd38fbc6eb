/*
 * Supplies WelcomeActivity's prebuilt page views to the ViewPager by position, adding each view to
 * the pager when instantiated and removing it when destroyed; it reads the activity's list live
 * rather than keeping a copy.
 */
package com.dalmeto.kysj.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePagerAdapter extends PagerAdapter {
	
	final WelcomeActivity activity;

    WelcomePagerAdapter(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough to match
        // them.
        return view == object;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }
}
