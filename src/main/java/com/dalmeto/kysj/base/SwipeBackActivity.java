/*
 * Adds swipe-to-go-back to BaseActivity. A SwipeBackHelper is created in onCreate and also
 * receives the later onPostCreate callback, and findViewById falls back to the helper for ids that
 * the activity's own views lack.
 */
package com.dalmeto.kysj.base;

import android.os.Bundle;
import android.view.View;

import com.dalmeto.kysj.widget.swipeback.SwipeBackHelper;

public class SwipeBackActivity extends BaseActivity {
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // The null check covers lookups made before onCreate has created the helper.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return view;
    }
}
