/*
 * A vertical layout with a row of tabs, a one-pixel-dp line and a content area; each tab opens its
 * own popup view over the content behind a dimming mask. The constructor reads styling attributes
 * and builds the three fixed children, and setupMenu must then add the tabs, content, mask and
 * popups before any click or closeMenu call. In the tab bar, tabs and divider views alternate, so
 * tab k sits at child index 2k and its popup at popupContainer child k. selectedTab holds that
 * tab-bar child index, or -1 when nothing is open. TabClickListener and CloseMenuListener route
 * clicks back into onTabClicked and closeMenu.
 */
package com.dalmeto.kysj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeto.kysj.R;

import java.util.List;

public class DropDownMenu extends LinearLayout {
	private View maskView;
	private FrameLayout popupContainer, contentContainer;
	private LinearLayout tabBar;
	/**
	 * Tab-bar child index of the open tab (always even), or -1 when the popup is closed.
	 */
	private int selectedTab = -1;
	
	//属性
	private int dividerColor = 0xFFCCCCCC;
    private int selectedTextColor = 0xFF890C85;
    private int normalTextColor = 0xFF111111;
	private int maskColor = 0x88888888;
	/**
	 * Used as pixels, because addTab passes COMPLEX_UNIT_PX and the attribute is read with
	 * getDimensionPixelSize.
	 */
	private int tabTextSize = 14;
	private int selectedIconRes = R.drawable.drop_down_selected_icon,normalIconRes = R.drawable.drop_down_unselected_icon;

	/**
	 * Chains to the three-argument constructor with null attributes, so every field keeps its
	 * default.
	 */
	public DropDownMenu(Context context) {
		this(context,null);
	}
	
	public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        
        // Attributes are read by their index in R.styleable.DropDownMenu.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underlineColor = typedArray.getColor(R.styleable.DropDownMenu_ddmUnderlineColor, 0xFFCCCCCC);
        dividerColor = typedArray.getColor(R.styleable.DropDownMenu_ddmDividerColor, dividerColor);
        selectedTextColor = typedArray.getColor(R.styleable.DropDownMenu_ddmTextSelectedColor, selectedTextColor);
        normalTextColor = typedArray.getColor(R.styleable.DropDownMenu_ddmTextUnselectedColor, normalTextColor);
        int tabBackgroundColor =typedArray.getColor(R.styleable.DropDownMenu_ddmMenuBackgroundColor, 0xFFffffff);
        maskColor = typedArray.getColor(R.styleable.DropDownMenu_ddmMaskColor, maskColor);
        tabTextSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_ddmMenuTextSize, tabTextSize);
        selectedIconRes = typedArray.getResourceId(R.styleable.DropDownMenu_ddmMenuSelectedIcon, selectedIconRes);
        normalIconRes = typedArray.getResourceId(R.styleable.DropDownMenu_ddmMenuUnselectedIcon, normalIconRes);
        
        // Recycled only after all values are read; the TypedArray must not be used afterwards.
        typedArray.recycle();
        
        // tab行
        tabBar = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(tabBackgroundColor);
        tabBar.setLayoutParams(params);
        // Explicit indexes fix the order tab bar, line, content, which the menu relies on.
        addView(tabBar, 0);
        
        // tab行和内容区的分隔线
        View view = new View(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));
        view.setBackgroundColor(underlineColor);
        addView(view, 1);
        
        //内容区
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentContainer, 2);
    }
	
	public DropDownMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Builds one tab per text and one popup per view in matching order, so tab i opens
	 * popupViews.get(i); mismatched sizes throw before anything is added. Calling it twice would
	 * add a second set of tabs, mask and popups.
	 */
	public void setupMenu(@NonNull List<String> tabTexts,@NonNull List<View>popupViews,@NonNull View contentView){
        if(tabTexts.size()!=popupViews.size()){
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        for(int i=0;i<tabTexts.size();i++){
            addTab(tabTexts,i);
        }
        // Children of the FrameLayout stack in add order: the content at the bottom, then the
        // mask, then the popups on top.
        contentContainer.addView(contentView,0);
        
        // setup mask view
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new CloseMenuListener(this));
        contentContainer.addView(maskView,1);
        // Hidden until a tab opens; clicks on it close the menu through CloseMenuListener.
        maskView.setVisibility(GONE);
        
        // setup popup container
        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        contentContainer.addView(popupContainer,2);
        
        //add popup views
        for(int i=0;i<popupViews.size();i++){
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popupContainer.addView(popupViews.get(i),i);
        }
    }
	
	private void addTab(@NonNull List<String> tabTexts,int position){
		final  TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        // Zero width with weight 1 gives every tab an equal share of the row.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        tab.setTextColor(normalTextColor);
        tab.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(normalIconRes), null);
        tab.setText(tabTexts.get(position));
        tab.setPadding(dpToPx(5), dpToPx(12), dpToPx(5), dpToPx(12));
        tab.setOnClickListener(new TabClickListener(this, tab));
        tabBar.addView(tab);
        
        // Adds a divider after every tab but the last, which keeps tabs at even child indexes.
        if(position<tabTexts.size()-1){
            View view = new View(getContext());
            view.setLayoutParams(new LayoutParams(dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabBar.addView(view);
        }
	
	}
	
	//设置tab的标签文本
	public void setTabText(String text){
        // Changes only the open tab's label; with no open tab it does nothing.
        if(selectedTab!=-1){
            ((TextView) tabBar.getChildAt(selectedTab)).setText(text);
        }
    }
    //设置tab是否可被点击
    public void setTabClickable(boolean clickable){
        // Steps by 2 to reach only tabs and skip the dividers between them.
        for(int i=0;i<tabBar.getChildCount();i=i+2){
        	tabBar.getChildAt(i).setClickable(clickable);
        }
    }
    
    /**
     * Resets the open tab's style and hides the popup container and mask with their out
     * animations; the chosen popup child stays visible inside the hidden container until the next
     * tab click sets its visibility again. Does nothing when no tab is open.
     */
    public void closeMenu() {
    	if (selectedTab != -1) {
    		//设置tab文字颜色
    		((TextView) tabBar.getChildAt(selectedTab)).setTextColor(normalTextColor);
    		//设置tab图标
    		((TextView) tabBar.getChildAt(selectedTab)).setCompoundDrawablesWithIntrinsicBounds(
    				null, null, getResources().getDrawable(normalIconRes),null);
    		popupContainer.setVisibility(View.GONE);
    		popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
    		maskView.setVisibility(View.GONE);
    		maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
    		selectedTab = -1;
    	}
    }
    
    //tab的点击监听
    void onTabClicked(View view) {
    	System.out.println(selectedTab);
    	//遍历tab
    	for (int i = 0; i < tabBar.getChildCount(); i = i + 2) {
    		if (view == tabBar.getChildAt(i)) {
    			// Clicking the tab that is already open closes the menu.
    			if (selectedTab == i) {
    	            closeMenu();
    	        } else {
    	        	// From the closed state the container and mask must be shown first; when
    	        	// switching tabs they are already visible, and the previous popup is hidden by
    	        	// the other-tab branch of this same loop.
    	        	if (selectedTab == -1) {
						popupContainer.setVisibility(View.VISIBLE);
						popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), 
								R.anim.dd_menu_in));
						maskView.setVisibility(View.VISIBLE);
						maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), 
								R.anim.dd_mask_in));
						popupContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
					}else {
						//之前已经打开
	                    popupContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
					}
	    	          selectedTab = i;
	    	          
	    	          ((TextView) tabBar.getChildAt(i)).setTextColor(selectedTextColor);
	    	          ((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(
	    	        		  null, null, getResources().getDrawable(selectedIconRes),null);
	    	        }
    			
    		}else {
    			//其他的tabview显示为普通的样式
    			((TextView) tabBar.getChildAt(i)).setTextColor(normalTextColor);
	    		((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(
	    				null, null, getResources().getDrawable(normalIconRes),null);
				// i/2 maps the tab's child index to its popup index, e.g. the third tab at child 4
				// uses popup 2.
				popupContainer.getChildAt(i/2).setVisibility(View.GONE);
    		}
    	}
    }
    //dp转  px
    public int dpToPx(float value){
        // Adds 0.5 before truncating so the result rounds to nearest; e.g. 12dp at density 1.5
        // gives 18.0 + 0.5 → 18, and 0.5dp at density 1.5 gives 0.75 + 0.5 → 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5);
    }
}
