/*
 * Runs phone registration: requesting an SMS code, submitting the form, then logging in
 * automatically and moving on to profile editing. Code sends the SMS request, and SendCodeCallback
 * starts a VerifyCodeTimer on get_code only when the server reports success. Register checks the
 * form, stores the number in mobile and posts it. On success, RegisterCallback calls requestLogin,
 * and RegisterLoginCallback saves the session and opens MeInfoChangeActivity, or falls back to
 * LoginActivity on any failure. The agreement checkbox gates the submit button, and the service
 * text opens the terms screen.
 */
package com.dalmeto.kysj.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.user.LoginUserResult;
import com.dalmeto.kysj.KYSJApplication;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.info.MeInfoChangeActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.VerifyCodeTimer;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends SwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    static final String TAG = RegisterActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.input_phone)
    EditText phone;
    @Bind(R.id.input_code)
    EditText code;
    @Bind(R.id.get_code)
    Button get_code;
    @Bind(R.id.input_pwd)
    EditText pwd;
    @Bind(R.id.ok_pwd)
    EditText ok_pwd;
    @Bind(R.id.input_invite)
    EditText invite;
    @Bind(R.id.register_checkbox)
    CheckBox checkbox;
    @Bind(R.id.register_service_txt)
    TextView serviceTxt;
    @Bind(R.id.input_register)
    Button input_register;
    TextWatcher phoneWatcher = new RegisterPhoneWatcher(this);
    private ProgressDialog progressDialog;
    /**
     * Register sets this before the registration request, and requestLogin and
     * RegisterLoginCallback read it later, so the auto-login and the saved phone use the number
     * that was registered even if the field changes in the meantime.
     */
    private String mobile;
    String savedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_register, true);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("注册");
        }
        phone.addTextChangedListener(phoneWatcher);
        // The activity itself serves as the checkbox listener and as the serviceTxt click
        // listener; see onCheckedChanged and onClick.
        checkbox.setOnCheckedChangeListener(RegisterActivity.this);
        serviceTxt.setOnClickListener(this);
    }

    @OnClick(R.id.get_code)
    void Code() {
        requestSmsCode();
    }

    @OnClick(R.id.input_register)
    void Register() {
        // Repeated taps that AppUtil.isRapidClick() reports are dropped before any check or
        // request.
        if (AppUtil.isRapidClick()){
            return;
        }
        // Values are sent as typed, without trimming, so a trailing space on the number or
        // password is sent as is. The checks run in order (phone, code, password, confirmation,
        // then equality) and stop at the first failure with a toast.
        mobile = phone.getText().toString();
        String password = pwd.getText().toString();
        String passwordConfirm = ok_pwd.getText().toString();
        String smsCode = code.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(this, "请输入验证码或重新获取", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison is exact, so "abc" and "abc " count as different passwords.
        if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, "您两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // RegisterCallback and RegisterLoginCallback share this dialog field, and each dismisses
        // it when its result arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new RegisterBackKeyListener(this));
        // Both password fields, the SMS code and the invite text go as form parameters. The invite
        // text is not checked, so it may be an empty string.
        OkHttpUtils
                .post()
                .url(ApiUrls.getInstance().getRegUserMobileUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("mobile", mobile)
                .addParams("password", password)
                .addParams("password-confirm", passwordConfirm)
                .addParams("smsCode", smsCode)
                .addParams("invite", invite.getText().toString()).
                build().execute(new RegisterCallback());
    }

    /**
     * This must run only after Register has set mobile. The password is read again from pwd at
     * call time rather than passed in.
     */
    private void requestLogin() {
        String loginPassword = pwd.getText().toString();
        OkHttpUtils
                .post()
                .url(ApiUrls.getInstance().getLoginMobileUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("mobile", mobile)
                .addParams("password", loginPassword)
                .build()
                .execute(new RegisterLoginCallback());
    }

    /**
     * Every auto-login failure ends here. Registration has already succeeded by then, so the user
     * is sent to the normal login screen and this one is closed.
     */
    private void goToLogin() {
        Intent loginIntent = new Intent();
        loginIntent.setClass(this,LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    class RegisterLoginCallback extends Callback {
        @Override
        public Object parseNetworkResponse(Response response, int i) throws IOException {
            return parseLoginResponse(response, i);
        }

        @Override
        public void onResponse(Object response, int i) {
            onLoginResult((LoginUserResult) response, i);
        }

        public LoginUserResult parseLoginResponse(Response response, int i) throws IOException {
            Gson gson = getGsonBuilder().create();
            String msg = response.body().string();
            Logger.debug(msg);
            return gson.fromJson(msg, LoginUserResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
            // onRegisterResult dismissed the dialog before calling requestLogin, so the auto-login
            // runs with no progress dialog on screen.
            progressDialog.dismiss();
            String errorMessage = ErrorMessageHelper.getErrorMessage(call, e, RegisterActivity.this);
            ToastUtils.show(RegisterActivity.this, errorMessage);
            goToLogin();
        }

        public void onLoginResult(LoginUserResult response, int id) {
            progressDialog.dismiss();
            //校验登入结果
            if (response == null) {
                Toast.makeText(RegisterActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                goToLogin();
                return;
            }
            String state = response.getState();
            // As with registration, success needs state "0" and isSuccess() true. Either failure
            // shows the server's msg and then sends the user to LoginActivity.
            if (!"0".equals(state)) {
                Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                goToLogin();
                return;
            }
            if (!response.isSuccess()) {
                Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                goToLogin();
                return;
            }
            //获取sessionid
            String sessionId = response.getKysjSid();
            String userId = response.getUserId() + "";
            //登入成功,保存SessionId
            CookieUtils.put(RegisterActivity.this, "KYSJ_SID", sessionId);
            //保存用户id信息
            CookieUtils.put(RegisterActivity.this, "userId", userId);
            //保存手机号: the one registered and logged in with, whatever the field holds now
            CookieUtils.put(RegisterActivity.this, "phone", mobile);
            //起跳信息填写页面
            Intent infoChangeIntent = new Intent();
            infoChangeIntent.setClass(RegisterActivity.this, MeInfoChangeActivity.class);
            // The extra MeInfo_From with value "register" is passed to MeInfoChangeActivity along
            // with the start request.
            infoChangeIntent.putExtra("MeInfo_From","register");
            startActivity(infoChangeIntent);
            //关闭本页面
            finish();
        }
    }

    class RegisterCallback extends Callback {
        @Override
        public Object parseNetworkResponse(Response response, int i) throws IOException {
            return parseRegisterResponse(response, i);
        }

        @Override
        public void onResponse(Object response, int i) {
            onRegisterResult((BaseResult) response, i);
        }

        public BaseResult parseRegisterResponse(Response response, int i) throws IOException {
            // This uses a plain new Gson() rather than getGsonBuilder(), and the body is not
            // logged.
            Gson gson = new Gson();
            String msg = response.body().string();
            return gson.fromJson(msg, BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            progressDialog.dismiss();
            Log.e(TAG, e.getMessage(), e);
            String errorMessage = ErrorMessageHelper.getErrorMessage(call, e, RegisterActivity.this);
            ToastUtils.show(RegisterActivity.this, errorMessage);
        }

        public void onRegisterResult(BaseResult response, int id) {
            progressDialog.dismiss();
            // An empty body parses to null, and this case ends without a toast: the dialog is gone
            // and the form stays as it was.
            if (response == null) {
                return;
            }
            String state = response.getState();
            // Auto-login starts only when state is "0" and isSuccess() is true. Otherwise the
            // server's msg is toasted and the user can correct the form and resubmit.
            if (!"0".equals(state)) {
                Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!response.isSuccess()) {
                Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            //注册成功,自动登入
            requestLogin();
        }
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode() {
        // The token comes from the application object here, while Register and requestLogin use
        // getToken(). The number is sent untrimmed, straight from the phone field.
        if (AppUtil.isRapidClick()){
            return;
        }
        KYSJApplication app = (KYSJApplication) getApplication();
        OkHttpUtils
                .post()
                .url(ApiUrls.getInstance().getSmsCodeUrl())
                .tag(TAG)
                .addParams("token", app.getToken())
                .addParams("mobile", phone.getText().toString())
                .addParams("typeFlag", "USER")
                .addParams("flag", "0")
                .build()
                .execute(new SendCodeCallback());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The submit button is enabled exactly while the agreement box is ticked; before the first
        // toggle, its state comes from the layout.
        input_register.setEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        // Unlike the other navigations, this does not finish, so pressing back returns to the
        // filled-in form.
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(RegisterActivity.this, RegisterServiceActivity.class);
        startActivity(serviceIntent);
    }

    class SendCodeCallback extends Callback {
        @Override
        public Object parseNetworkResponse(Response response, int i) throws IOException {
            return parseSendCodeResponse(response, i);
        }

        @Override
        public void onResponse(Object response, int i) {
            onSendCodeResult((BaseResult) response, i);
        }

        public BaseResult parseSendCodeResponse(Response response, int i) throws IOException {
            Gson gson = new Gson();
            String msg = response.body().string();
            Logger.debug(msg);
            return gson.fromJson(msg, BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The code request shows no progress dialog, so an error only logs and shows a toast.
            Log.e(TAG, e.getMessage(), e);
            String errorMessage = ErrorMessageHelper.getErrorMessage(call, e, RegisterActivity.this);
            ToastUtils.show(RegisterActivity.this, errorMessage);
        }

        public void onSendCodeResult(BaseResult response, int id) {
            if (response == null) {
                return;
            }
            String state = response.getState();
            if (!"0".equals(state)) {
                Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!response.isSuccess()) {
                Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The countdown on get_code starts only after a confirmed send; a failed or null reply
            // leaves the button as it was.
            new VerifyCodeTimer(60000L, 1000L, get_code, null).start();
            Toast.makeText(RegisterActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
        }
    }
}
