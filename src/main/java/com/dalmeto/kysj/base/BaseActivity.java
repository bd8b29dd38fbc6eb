/*
 * Shared base for the app's activities. Each instance is registered with ActivityStack from
 * onCreate until onDestroy, so the stack can act on every open screen. It offers a one-call
 * setContentView plus ButterKnife binding, reads session, user and location values through
 * CookieUtils, and finishes the activity on the Toolbar home item. A GsonBuilder with a fixed date
 * pattern is built lazily per instance, and subclasses must call super.onCreate before binding
 * their views.
 */
package com.dalmeto.kysj.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dalmeto.kysj.KYSJApplication;
import com.dalmeto.mobile.util.ActivityStack;
import com.dalmeto.mobile.util.CookieUtils;

@SuppressLint("InlinedApi")
public class BaseActivity extends AppCompatActivity {

    protected GsonBuilder gsonBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the removal in onDestroy; overriding either one without calling super
        // leaves the stack holding a finished activity or missing a live one.
        ActivityStack.getInstance().addActivity(this);
    }

    /**
     * 描述：设置布局并绑定布局，为了简化操作
     *
     * @param layoutResourceID 布局文件资源ID
     */
    public void setContentAndBind(int layoutResourceID, boolean isBind) {
        setContentView(layoutResourceID);
        if (isBind) {
            // ButterKnife.bind can only fill @Bind fields after setContentView has inflated the
            // layout, so passing false leaves every bound field null.
            ButterKnife.bind(this);
        }
    }

    public String getToken() {
        return ((KYSJApplication) getApplication()).getToken();
    }

    public String getSid() {
        return CookieUtils.getString(this, "KYSJ_SID", "");
    }

    /**
     * A stored KYSJ_SID that is not empty counts as logged in; a missing key yields the empty
     * default, so the result is false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(CookieUtils.getString(this, "KYSJ_SID", ""));
    }

    public String getLoginUserId() {
        return CookieUtils.getString(this, "userId", "");
    }

    public String getLatitude() {
        return CookieUtils.getString(this, "latitude", "");
    }

    public String getLongitude() {
        return CookieUtils.getString(this, "longitude", "");
    }

    public String getCityId() {
        // When no cityId has been stored, "4" is returned rather than an empty string.
        return CookieUtils.getString(this, "cityId", "4");
    }

    /**
     * Toolbar 返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up button that subclasses enable on their Toolbar;
            // consuming it here finishes the activity and returns true so the framework does
            // nothing further.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    protected GsonBuilder getGsonBuilder() {
        // The builder is created on the first call only; later callers get and share the same
        // builder instance.
        if (gsonBuilder == null) {
            gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return gsonBuilder;
    }
}
