/*
 * Sets up process-wide services when the app process starts: it picks the API and H5 base URLs
 * from manifest meta-data, installs a shared OkHttp client, starts JPush, turns off SDK and local
 * debug logging, and sets the date picker theme. It also builds a device token once and keeps it
 * in a field, so later getToken calls return the cached string instead of rebuilding it.
 */
package com.dalmeto.kysj;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PingppLog;
import com.dalmeto.kysj.main.fragment.DatePickerTheme;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ImageLoaderHelper;
import com.dalmeto.mobile.util.AppUtils;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.HashUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class KYSJApplication extends Application {

    /**
     * Cached result of getToken; it stays null until the first successful build and is then reused
     * for the life of the process.
     */
    private String token;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化APP Server地址
        initServerUrls();
        ImageLoaderHelper.initImageLoader(this);

        // Connect and read both time out after 15 seconds (15000 ms), and every request made
        // through OkHttpUtils shares this client and these limits.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);


        /**
         * JPush 推送集成初始化
         */
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        //关闭ping++ log及本地调试日志
        PingppLog.DEBUG = false;
        Logger.debug = false;
        ToastUtils.enabled = true;

        // Called here only to fill the cached token early; the returned value is dropped.
        getToken();

        //设置时间选择器主题
        com.dalmeto.mobile.widget.datepicker.core.theme.ThemeManager.getInstance().setTheme(new DatePickerTheme());

    }

    public void initServerUrls() {
        try {
            String BASE_URL;
            String H5_BASE_URL;
            // All four URLs are read from the same application meta-data bundle, and a key that is
            // not present gives null for that URL.
            String TEST_BASE_URL = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.dalmeto.kysj.test.baseurl");
            String OFFICIAL_BASE_URL = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.dalmeto.kysj.baseurl");
            String TEST_H5_BASEURL = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.dalmeto.kysj.test.h5baseurl");
            String H5_BASEURL = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.dalmeto.kysj.h5baseurl");
            // The stored flag app_server_mode defaults to false, so a fresh install uses the
            // official pair; only a saved true switches both the API and H5 URLs to the test pair
            // together.
            if (CookieUtils.getBoolean(KYSJApplication.this, "app_server_mode", false)) {   //测试
                BASE_URL = TEST_BASE_URL;
                H5_BASE_URL = TEST_H5_BASEURL;
            } else {    //正式
                BASE_URL = OFFICIAL_BASE_URL;
                H5_BASE_URL = H5_BASEURL;
            }

            ApiUrls.getInstance().setApiBaseUrl(BASE_URL);
            ApiUrls.getInstance().setWebBaseUrl(H5_BASE_URL);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, ApiUrls keeps whatever base URLs it already had.
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    public String getToken() {

        if (!TextUtils.isEmpty(token)) {
            return token;
        }

        String mid = AppUtils.getDeviceId(this);
        String version = AppUtils.getVersionName(this);
        String releaseName = android.os.Build.VERSION.RELEASE;

        // The hashed input is the device id, version name and "android/<release>" joined with no
        // separators, then a fixed suffix; for id abc, version 1.0 and release 9 it starts
        // "abc1.0android/9".
        StringBuffer sb = new StringBuffer()
                .append(mid).append(version)
                .append("android/" + releaseName)
                .append("课余时间");
        try {
            String md5Str = HashUtils.hash(sb.toString());
            String md5 = "";
            if(!TextUtils.isEmpty(md5Str)){
                // Only the first 16 characters of the hash, lowercased, become the key field.
                md5 = md5Str.substring(0, 16).toLowerCase();
            }
            JsonObject object = new JsonObject();
            object.addProperty("mid", mid);
            object.addProperty("version", version);
            object.addProperty("os", "android/" + releaseName);
            object.addProperty("key", md5);

            // The JSON holding mid, version, os and key is Base64-encoded and then URL-encoded as
            // UTF-8, so it can be placed in a URL query.
            this.token = URLEncoder.encode(AppUtil.encodeBase64(object.toString()), "utf-8");
        } catch (Exception e) {
            // On any failure the field stays null and null is returned, so the next call builds
            // the token again.
            Logger.log("计算Token值出错！");
        }
        return token;
    }
}
