/*
 * Fragment counterpart of BaseActivity that reads the same session, user, city and location values
 * from CookieUtils, passing the host activity as the context, and lazily builds its own
 * GsonBuilder with the same date pattern. Every accessor goes through getActivity(), so the calls
 * are only meaningful while the fragment is attached.
 */
package com.dalmeto.kysj.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.dalmeto.kysj.KYSJApplication;
import com.dalmeto.mobile.util.CookieUtils;

public class BaseFragment extends Fragment {

    protected GsonBuilder gsonBuilder;
    
    public String getLatitude() {
        return CookieUtils.getString(getActivity(), "latitude", "");
    }

    public String getLongitude() {
        return CookieUtils.getString(getActivity(), "longitude", "");
    }

    protected String getToken() {
        return ((KYSJApplication) getActivity().getApplication()).getToken();
    }

    protected String getSid() {
        return CookieUtils.getString(getActivity(), "KYSJ_SID", "");
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(CookieUtils.getString(getActivity(), "KYSJ_SID", ""));
    }

    public String getCityId() {
        return CookieUtils.getString(getActivity(), "cityId", "4");
    }

    public String getUserId() {
        return CookieUtils.getString(getActivity(), "userId", "");
    }

    public String getCityName() {
        // Unlike BaseActivity, this exposes the stored city_name, and falls back to a fixed city
        // name when none is stored.
        return CookieUtils.getString(getActivity(), "city_name", "烟台");
    }

    protected GsonBuilder getGsonBuilder() {
        if (gsonBuilder == null) {
            gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return gsonBuilder;
    }
}
