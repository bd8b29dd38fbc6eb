/*
 * Shows a swipeable intro of slide images in a ViewPager, with a row of dot indicators and a start
 * button on the last page. onCreate takes the drawables from loadSlides and, in one loop, builds a
 * dot and an inflated page for each, so dots, pages and slides share indices. The pages go into
 * pageViews, which WelcomePagerAdapter reads by position, so the list is filled before the adapter
 * is set. PageChangeListener moves the focused dot to the selected page and records it in
 * currentPage.
 */
package com.dalmeto.kysj.welcome;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
	
    private ViewPager viewPager;  //对应的viewPager
    private LinearLayout pointsLayout;
    /**
     * Package-private so WelcomePagerAdapter can read it; holds one inflated page per slide, in
     * slide order, indexed by pager position.
     */
    List<View> pageViews;
    private List<Drawable> drawables;
    /**
     * One indicator per slide at the same index as its page; onPageSelected swaps their
     * backgrounds.
     */
    private ImageView[] dots;  //圆点标记
    /**
     * Index of the last selected page, compared with the new position to tell a one-step swipe
     * right from one left.
     */
    private int currentPage = 0;

    @SuppressLint({ "NewApi", "InflateParams" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welcome);
        viewPager =	(ViewPager) findViewById(R.id.activity_welcome_viewpager);
       	pointsLayout = (LinearLayout) findViewById(R.id.welcome_fragment_points);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        drawables = loadSlides();
        // Sized from the slide list so every dot has the same index as its slide and page.
        dots = new ImageView[drawables.size()];
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();
        
        for (int i = 0; i < drawables.size(); i++) {
        	
        	//创建图片图标
        	ImageView imageView = new ImageView(this);
        	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	layoutParams.setMargins(10, 0, 10, 10); //边距设置
        	imageView.setLayoutParams(layoutParams);
        	dots[i] = imageView;
        	if (i == 0) {
        		dots[i].setBackgroundResource(R.drawable.dot_focus);
			}else {
				dots[i].setBackgroundResource(R.drawable.dot_blur1);
			}
            pointsLayout.addView(dots[i]);
			
            // Inflated without a parent; the adapter attaches it to the pager when the page is
            // instantiated.
            View view = inflater.inflate(R.layout.layout_welcome_viewpage, null);
            //let them have the consistent background
            view.setBackground(drawables.get(i));
            // Only the last page shows the start button, so it is reached after swiping through
            // every slide.
            if(i == drawables.size() - 1){
                Button button = (Button) view.findViewById(R.id.welcome_start_button);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new StartButtonClickListener(this));
            }
            pageViews.add(view);
            
		}

        // Set after the loop because the adapter takes its count and views from pageViews.
        viewPager.setAdapter(new WelcomePagerAdapter(this));
    }
    
    /**
     * Returns the slide drawables in display order; the list size decides how many pages and dots
     * onCreate builds.
     */
    public List<Drawable> loadSlides() {
        List<Drawable> result = new ArrayList<>();
        // currently I use 4 slides
        result.add(getResources().getDrawable(R.drawable.ic_slide1));
        result.add(getResources().getDrawable(R.drawable.ic_slide2));
        result.add(getResources().getDrawable(R.drawable.ic_slide3));
        result.add(getResources().getDrawable(R.drawable.ic_slide4));
        return result;
    }
    
    /**
     * Viewpager滑动监听
     */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Resets every dot, so only the one at the selected position shows the focus
			// background.
			for (int i = 0; i < dots.length; i++) {
				//将当前的一点设为焦点式照片
				if (i == position) {
					dots[i].setBackgroundResource(R.drawable.dot_focus);
				}else {  //将其他指示点设为模糊的点
					dots[i].setBackgroundResource(R.drawable.dot_blur1);
				}
			}
			TranslateAnimation translateAnimation = null;
			// An animation is built only for a move of one page; e.g. currentPage 1 and position 2
			// give an x shift from 20 to 40.
			if (currentPage == position - 1) {  //向右滑动
                //0 -> 20 -> 40 -> 60
				translateAnimation = new TranslateAnimation(20 * (position - 1), 20 * (position), 0, 0);
			}else if (currentPage == position + 1) { //向左滑动
				//60 -> 40 -> 20 -> 0
				translateAnimation = new TranslateAnimation(20 * (position + 1), 20 * (position), 0, 0);
			}
			currentPage = position;
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(300);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
    }
}
