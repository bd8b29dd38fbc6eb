/*
 * Banner built entirely in code: a ViewPager underneath and a row of dots on top. ads and dots are
 * the state shared by the pager adapter, the page listener and setImageUrls. setImageUrls replaces
 * the ads, rebuilds one dot per ad and tells the adapter, which then builds an ImageView for each
 * page on demand. Each page change recolours the dots.
 */
package com.dalmeto.kysj.widget.imageindicator;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.common.ImageAd;
import com.dalmeto.kysj.main.AdActivity;
import com.dalmeto.kysj.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Home banner: one ViewPager page per ad, its image loaded through ImageLoaderHelper, with one dot
 * per page below. A tap on a page opens AdActivity with the ad's target page in "adimage_target_url".
 */
public class SlideShowView extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * The adapter reads this list directly. It is filled by copying the caller's items, so later
     * changes to the caller's list reach the pager only through another setImageUrls.
     */
    private final List<ImageAd> ads = new ArrayList<ImageAd>();
    /**
     * Index i here matches ad i. selectDot and the page listener rely on that.
     */
    private final List<ImageView> dots = new ArrayList<ImageView>();

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first and the dots second, so the dots are drawn over the bottom of
        // the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setGravity(Gravity.CENTER);
        addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new DotChangeListener());
    }

    /**
     * Replaces the pages with one per ad; a null list clears the banner.
     */
    public void setImageUrls(List<ImageAd> list) {
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        dotLayout.removeAllViews();
        dots.clear();
        for (int i = 0; i < ads.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, not dp, so the dots sit closer together on denser
            // screens.
            params.setMargins(5, 0, 5, 10);
            dotLayout.addView(dot, params);
            dots.add(dot);
        }
        // Together with getItemPosition returning POSITION_NONE, this destroys every existing page
        // and builds it again from the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        // Going back to page 0 of an unchanged list may not fire onPageSelected, so the dot is set
        // directly on the next line.
        viewPager.setCurrentItem(0, false);
        selectDot(0);
    }

    /**
     * With an empty list this does nothing. A position outside the range leaves every dot blurred.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == position ? R.drawable.dot_focus : R.drawable.dot_blur1);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The ImageView itself is returned as the page key, which is what the identity check
            // in isViewFromObject expects.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageAd ad = ads.get(position);
            // The target is captured when the page is built, so a click uses the ad as it was at
            // that moment.
            imageView.setOnClickListener(new AdClickListener(ad.getTarget()));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is requested after the view has been added to the container.
            ImageLoaderHelper.display(ad.getImage(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the ads change.
            return POSITION_NONE;
        }
    }

    /**
     * Keeps the focused dot on the page the pager settles on, whether the user swiped or
     * setImageUrls reset it.
     */
    private class DotChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    }

    private class AdClickListener implements OnClickListener {
        private final String url;

        AdClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), AdActivity.class);
            intent.putExtra("adimage_target_url", url);
            getContext().startActivity(intent);
        }
    }
}
