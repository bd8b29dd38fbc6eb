/*
 * Hosts the app's three main tabs in a ViewPager that is kept in step with a RadioGroup, with each
 * side's listener moving the other. On creation it asks the server whether a newer version exists
 * and, when a user id is stored, registers a JPush alias and tags. A successful version reply is
 * parsed with Gson, stored, and shown as an update dialog whose confirm path downloads the package
 * while a progress dialog is open. Exiting needs a second back press within two seconds and goes
 * through ActivityStack.
 */
package com.dalmeto.kysj.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.bririmex.model.VersionResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.BaseActivity;
import com.dalmeto.kysj.main.fragment.HomeFragment;
import com.dalmeto.kysj.main.fragment.MeFragment;
import com.dalmeto.kysj.main.fragment.WorkFragment;
import com.dalmeto.kysj.me.TabPagerAdapter;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.mobile.util.ActivityStack;
import com.dalmeto.mobile.util.AppUtils;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    static final String TAG = MainActivity.class.getSimpleName();

    ProgressDialog progressDialog;

    /**
     * Starting at zero means the first back press is always outside the two-second window, so it
     * shows the hint.
     */
    private long lastBackPressTime = 0L;
    private TagAliasCallback aliasCallback = new TagAliasResultCallback();

    @Bind(R.id.main_activity_radio_group) RadioGroup mainRadioGroup;
    @Bind(R.id.main_viewpager) ViewPager viewPager;

    /**
     * This is set only by handleVersionResult; showUpdateDialog and downloadApk read it, so they
     * may run only after a successful version check.
     */
    private VersionResult versionResult;

    /**
     * 为了判断是否在Activity在前台
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_main, true);
        setupViewPager(viewPager);
        viewPager.setCurrentItem(0);
        mainRadioGroup.setOnCheckedChangeListener(this);

        // 检测是否有版本更新
        checkVersion();

        // 设置极光推送的别名和标签
        String userId = getLoginUserId();
        String phone = CookieUtils.getString(this, "phone", "");
        Set<String> tagSet = new HashSet<>();
        // Example: a userId of 123 gives the alias n123 and the tags n123 plus the stored phone;
        // the HashSet drops a duplicate tag, and an empty userId skips registration entirely.
        tagSet.add("n" + userId);
        tagSet.add(phone);
        if (!TextUtils.isEmpty(userId)) {
            JPushInterface.setAliasAndTags(this, "n" + userId, tagSet, aliasCallback);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(new HomeFragment(), "首页");
        adapter.addFragment(new WorkFragment(), "兼职");
        adapter.addFragment(new MeFragment(), "我");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    public void handleBackPress() {
        // 如果当前时间与最后按返回键时间大于2s，则提示再按一次退出程序
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, R.string.press_again_exit_app, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else { // 退出程序
            ActivityStack.getInstance().exitApp(this);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a radio button fires onCheckedChanged, whose index guard stops it from setting
        // the same page again, so the two listeners do not loop.
        switch (viewPager.getCurrentItem()) {
            case 0:
                mainRadioGroup.check(R.id.id_indicator_one);
                break;
            case 1:
                mainRadioGroup.check(R.id.id_indicator_two);
                break;
            case 2:
                mainRadioGroup.check(R.id.id_indicator_three);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches no case falls back to index 0, the first tab.
        int index = 0;
        switch (checkedId) {
            case R.id.id_indicator_one:
                index = 0;
                break;
            case R.id.id_indicator_two:
                index = 1;
                break;
            case R.id.id_indicator_three:
                index = 2;
                break;
        }
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        Logger.info("MainActivity onResume");
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * 检测是否有版本更新
     */
    private void checkVersion() {
        String version = AppUtils.getVersionName(this);  // APP版本号
        // The request sends the token and session from BaseActivity together with the platform,
        // the current version name and type "0"; VersionCallback parses and handles the reply, and
        // errors are only logged.
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getAppVersionUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("platform", "android")
                .addParams("version", version)
                .addParams("type", "0")
                .build()
                .execute(new VersionCallback());
    }

    /**
     * The work is split in two: parseNetworkResponse turns the response body into a VersionResult,
     * and onResponse receives that object and decides whether to prompt the user.
     */
    class VersionCallback extends Callback {

        @Override
        public void onResponse(Object response, int id) {
            handleVersionResult((VersionResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseVersion(response, id);
        }

        public VersionResult parseVersion(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            // The body is read once into a String so it can be both logged and parsed, since an
            // OkHttp response body can be consumed only one time.
            String str = response.body().string();
            Logger.debug(str);
            return gson.fromJson(str, VersionResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
        }

        public void handleVersionResult(VersionResult result, int id) {
            // A dialog appears only when the result is not null, its state is "0" and isSuccess()
            // holds; every other case is logged and ignored.
            if(result == null) {
                Logger.debug("查询版本出错，服务端返回结果为空");
                return;
            }

            String state = result.getState();
            if(!"0".equals(state)) {
                Logger.debug("查询版本出错，状态码为" + state);
                return;
            }

            if(!result.isSuccess()) {
                Logger.debug("查询版本没有更新，状态码为" + state);
                return;
            }

            // The result is stored before the dialog is shown so that downloadApk can later read
            // the download URL.
            versionResult = result;
            showUpdateDialog(versionResult.isForceUpdate());
        }
    }

    /**
     * 显示版本更新对话框，强制更新时不可取消
     */
    private void showUpdateDialog(boolean forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新");
        builder.setMessage(versionResult.getExplain());
        // A forced update cannot be cancelled and has no cancel button, which leaves confirm as
        // the only way out of the dialog.
        builder.setCancelable(!forceUpdate);
        builder.setPositiveButton("确定", new ConfirmDialogListener(this));

        if (!forceUpdate) {
            builder.setNegativeButton("取消", new CancelDialogListener());
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 下载更新包
     */
    final void downloadApk() {
        // An empty URL does nothing: no request is made and no progress dialog is shown.
        if(!TextUtils.isEmpty(versionResult.getUrl())) {
            File sdcard = Environment.getExternalStorageDirectory();
            // The external storage root and the file name kysj.apk are handed to
            // ApkDownloadCallback as the destination.
            String destDir = sdcard.getAbsolutePath();
            OkHttpUtils.get()
                    .tag(TAG)
                    .url(versionResult.getUrl())
                    .build()
                    .execute(new ApkDownloadCallback(this, destDir, "kysj.apk"));

            showDownloadProgress();
        }
    }

    private void showDownloadProgress() {
        // The dialog is created once and reused, with its settings reapplied on each call; the
        // user cannot cancel it, and its maximum of 100 makes the progress a percentage.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setIcon(R.drawable.ic_launcher);
        progressDialog.setTitle("下载进度");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }
}
