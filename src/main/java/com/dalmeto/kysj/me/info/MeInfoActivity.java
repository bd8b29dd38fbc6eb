/*
 * Shows the signed-in user's profile and lets the user log out. onCreate sets up the toolbar and
 * posts a profile request; UserInfoCallback parses the reply, stores the User in user and calls
 * bindUserInfo to fill the bound views. A quit click clears session cookies and posts a logout,
 * after which LogoutCallback calls ActivityStack finishAll and opens SplashActivity. Both requests
 * show the shared loadingDialog, which each callback dismisses before acting.
 */
package com.dalmeto.kysj.me.info;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.user.User;
import com.bririmex.model.user.UserIndexResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.SplashActivity;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.ImageLoaderHelper;
import com.dalmeto.mobile.util.ActivityStack;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MeInfoActivity extends SwipeBackActivity {
    /**
     * Serves both as the log tag and as the OkHttp tag on the profile request, so that request can
     * be cancelled by this tag.
     */
    static final String TAG = MeInfoActivity.class.getSimpleName();
    /**
     * Replaced by a new dialog at each request; callbacks dismiss whichever dialog the field holds
     * when they run.
     */
    ProgressDialog loadingDialog;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.me_img)
    ImageView me_img;
    @Bind(R.id.me_invite)
    TextView me_invite;
    @Bind(R.id.me_nicheng)
    TextView nicheng;
    @Bind(R.id.me_sex)
    TextView sex;
    @Bind(R.id.me_height)
    TextView height;
    @Bind(R.id.me_weight)
    TextView weight;
    @Bind(R.id.me_school)
    TextView school;
    @Bind(R.id.me_birth)
    TextView birth;
    @Bind(R.id.me_city)
    TextView city;
    @Bind(R.id.me_introduce)
    TextView introduce;
    @Bind(R.id.me_signature)
    TextView me_signature;

    /**
     * Null until a profile reply with state "0" and isSuccess true arrives; bindUserInfo and
     * openChangeInfo read it.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar must be bound by this point, since the next line hands it to the action bar.
        setContentAndBind(R.layout.activity_me_resume, true);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("我的信息");
        }

        toolbar.setOnMenuItemClickListener(new MenuItemListener(this));
        requestUserInfo();
    }


    /**
     * Shows a loading dialog that outside touches cannot close, then posts token, KYSJ_SID and
     * userId from the base class to the user index URL, with the reply handled by
     * UserInfoCallback.
     */
    private void requestUserInfo() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DismissOnBackKeyListener(this));
        loadingDialog.show();

        // Tagging with TAG lets OkHttpUtils cancelTag(TAG) drop this call; the logout request
        // below carries no tag.
        OkHttpUtils.post().url(ApiUrls.getInstance().getUserIndexInfoUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .build().execute(new UserInfoCallback());
    }

    /**
     * Requires user to be non-null; each view is written only when its value is present, so a
     * missing value leaves the layout's text in place.
     */
    public void bindUserInfo() {
        if (!TextUtils.isEmpty(user.getFaceUrl())) {
            ImageLoaderHelper.displayWithTransform(user.getFaceUrl(), me_img);
        }
        if (!TextUtils.isEmpty(user.getInvite() + "")) {
            me_invite.setText(user.getInvite() + "");
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            nicheng.setText(user.getNickName());
        }


        if (!TextUtils.isEmpty(user.getGender())) {
            sex.setText(user.getGender());
        }
        // Compares the printed number: a floating zero prints as "0.0" and is skipped, while for
        // example 172.5 is shown as "172.5".
        if(!(user.getHeight()+"").equals("0.0")) {
            height.setText(user.getHeight() + "");
        }
        if(!(user.getWeight()+"").equals("0.0")) {
            weight.setText(user.getWeight() + "");
        }
        if (!TextUtils.isEmpty(user.getSchool())) {
            school.setText(user.getSchool());
        }
        if (!TextUtils.isEmpty(user.getBirthday())) {
            birth.setText(user.getBirthday());
        }
        if (!TextUtils.isEmpty(user.getPcaName())) {
            city.setText(user.getPcaName());
        }
        if (!TextUtils.isEmpty(user.getIntroduce())) {
            introduce.setText(user.getIntroduce());
        }
        if (!TextUtils.isEmpty(user.getSignature())) {
            me_signature.setText(user.getSignature());
        }

    }


    /**
     * Session cookies are cleared before the server call, so the client is logged out locally even
     * if the request fails; the call names the session read before the clearing.
     */
    @OnClick(R.id.quit)
    void quit() {
        String sid = getSid();
        String userId = getLoginUserId();
        //删除cookie

        CookieUtils.remove(MeInfoActivity.this, "KYSJ_SID");
        CookieUtils.remove(MeInfoActivity.this, "userId");
        CookieUtils.remove(MeInfoActivity.this, "username");
        CookieUtils.remove(MeInfoActivity.this, "username");


        // The new dialog replaces the field, so LogoutCallback dismisses this one and not the
        // profile dialog.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogBackKeyListener());
        loadingDialog.show();

        OkHttpUtils.post().url(ApiUrls.getInstance().getLoginOutMobileUrl())
                .addParams("token", getToken())
                .addParams("KYSJ_SID", sid)
                .addParams("flag", "0")
                .addParams("id", userId)
                .build().execute(new LogoutCallback());
    }

    /**
     * Ends the session on the client whatever the server answers: both the success and the error
     * path dismiss the dialog, call ActivityStack finishAll and start SplashActivity.
     */
    class LogoutCallback extends Callback<BaseResult> {

        @Override
        public void onResponse(BaseResult response, int id) {
            handleLogout(response, id);
        }

        @Override
        public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseLogout(response, id);
        }

        /**
         * Reads the whole body as a string and maps it with a plain Gson, whereas the profile
         * parse uses the base class's getGsonBuilder.
         */
        public BaseResult parseLogout(Response response, int id) throws IOException {
            return new Gson().fromJson(response.body().string(), BaseResult.class);
        }

        /**
         * Before leaving, also logs the failure and shows the text ErrorMessageHelper derives from
         * the call and exception.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Log.e(TAG, e.getMessage(), e);
            ToastUtils.show(MeInfoActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MeInfoActivity.this));
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent();
            intent.setClass(MeInfoActivity.this, SplashActivity.class);
            MeInfoActivity.this.startActivity(intent);
        }

        /**
         * The result is never read, so any reply that reaches here leads to the same exit.
         */
        public void handleLogout(BaseResult result, int id) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent();
            intent.setClass(MeInfoActivity.this, SplashActivity.class);
            MeInfoActivity.this.startActivity(intent);
        }
    }

    /**
     * Sends user under the "BaseInfoEntity" extra and "me" under "MeInfo_From"; if the profile has
     * not loaded yet, user is null and so is the extra.
     */
    final void openChangeInfo() {
        Intent intent = new Intent();
        intent.setClass(this, MeInfoChangeActivity.class);
        intent.putExtra("BaseInfoEntity", user);
        intent.putExtra("MeInfo_From", "me");
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_info_action, menu);
        return true;
    }

    /**
     * Parses the profile reply with the base class's Gson setup and hands it to handleUserIndex
     * for a three-way check.
     */
    class UserInfoCallback extends Callback<UserIndexResult> {

        @Override
        public void onResponse(UserIndexResult response, int id) {
            handleUserIndex(response, id);
        }

        @Override
        public UserIndexResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseUserIndex(response, id);
        }

        public UserIndexResult parseUserIndex(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), UserIndexResult.class);
        }

        /**
         * The dialog is closed and an error toast shown; user keeps its earlier value and no view
         * is rebound.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.show(MeInfoActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MeInfoActivity.this));
        }


        /**
         * Dismisses the dialog, then picks a case: a null result gives a fixed retry toast; a
         * state other than "0", a null state included since the comparison starts from the
         * literal, shows the server's msg; state "0" with isSuccess true stores data and binds it,
         * while isSuccess false shows msg. For example, state "0" and success fills the views, and
         * state "1" only toasts.
         */
        public void handleUserIndex(UserIndexResult result, int id) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (result == null) {
                Toast.makeText(MeInfoActivity.this, "获取详情信息失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else if (!"0".equals(result.getState())) {
                Toast.makeText(MeInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                if (result.isSuccess()) {
                    user = result.getData();
                    bindUserInfo();
                } else {
                    Toast.makeText(MeInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
