/*
 * Shows the phone-and-password login screen, checks the input locally, posts it to the login
 * endpoint and stores the returned session on success. onCreate binds the views, sets up the
 * toolbar and the focus and text listeners, and shows the stored server-mode flag in the test
 * checkbox and label. Login runs the checks, shows a progress dialog and hands the reply to
 * LoginCallback. LoginCallback parses the reply with Gson, dismisses the dialog, and either toasts
 * the server message or saves KYSJ_SID, userId and phone through CookieUtils and finishes. Froget
 * and Register each open another screen and close this one.
 */
package com.dalmeto.kysj.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.user.LoginUserResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends SwipeBackActivity {
    static final String TAG = LoginActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.test_text)
    TextView test_text;
    @Bind(R.id.test_checkbox)
    CheckBox test_checkbox;
    @Bind(R.id.text_layout_phone)
    TextInputLayout phoneLayout;
    @Bind(R.id.text_layout_pwd)
    TextInputLayout pwdLayout;
    @Bind(R.id.edt_phone)
    EditText phone;
    @Bind(R.id.edt_password)
    EditText upwd;
    @Bind(R.id.login)
    Button loginBtn;
    private ProgressDialog progressDialog;
    TextWatcher passwordWatcher = new LoginPwdTextWatcher(this);
    boolean phoneValid;
    boolean pwdValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_login, true);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("登录");
        }
        phone.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
        upwd.setOnFocusChangeListener(new LoginPwdFocusListener(this));
        upwd.addTextChangedListener(passwordWatcher);
        //判断环境
        Boolean server_mode = CookieUtils.getBoolean(this,"app_server_mode",false);
        // The stored flag defaults to false, so when it has never been saved the production label
        // is shown and the checkbox is left unticked.
        if(server_mode){
            test_text.setText("测试环境已经开启");
            test_checkbox.setChecked(true);
        }else{
            test_text.setText("正式环境已经开启");
            test_checkbox.setChecked(false);
        }
        // This listener is attached only after setChecked above, so restoring the saved state does
        // not fire ServerModeCheckListener.
        test_checkbox.setOnCheckedChangeListener(new ServerModeCheckListener(this));
    }


    @OnClick(R.id.login)
    void Login() {
        // When AppUtil.isRapidClick() is true, the tap is dropped before any check or request
        // runs.
        if (AppUtil.isRapidClick()){
            return;
        }
        // Both values are trimmed before they are checked and sent, so a password typed as " abc "
        // goes to the server as "abc". The checks run in order (phone empty, phone format,
        // password empty) and stop at the first failure with a toast.
        String phoneNum = phone.getText().toString().trim();
        String password = upwd.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!AppUtil.isValidPhone(phoneNum)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is created for each attempt and stored in the field, because LoginCallback
        // dismisses whichever one is current. Touches outside the dialog are ignored, and back-key
        // handling goes to LoginBackKeyListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.login_loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new LoginBackKeyListener(this));
        // The request is tagged with TAG and sends the token together with the trimmed mobile
        // number and password as form parameters.
        OkHttpUtils
                .post()
                .url(ApiUrls.getInstance().getLoginMobileUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("mobile", phoneNum)
                .addParams("password", password)
                .build()
                .execute(new LoginCallback());
    }

    @OnClick(R.id.forget)
    void Froget() {
        Intent forgetIntent = new Intent();
        forgetIntent.setClass(LoginActivity.this, ForgetPwdActivity.class);
        startActivity(forgetIntent);
        // Froget and Register both finish after starting the next screen, so pressing back there
        // does not return to this login screen.
        finish();
    }

    @OnClick(R.id.register)
    void Register() {
        Intent registerIntent = new Intent();
        registerIntent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivity(registerIntent);
        finish();
    }

    class LoginCallback extends Callback {
        @Override
        public Object parseNetworkResponse(Response response, int i) throws IOException {
            return parseLoginResponse(response,i);
        }

        @Override
        public void onResponse(Object response, int i) {
            // The cast relies on parseNetworkResponse having returned a LoginUserResult.
            onLoginResult((LoginUserResult) response,i);
        }

        public LoginUserResult parseLoginResponse(Response response, int i) throws IOException {
            Gson gson = getGsonBuilder().create();
            // The body is read once as a string so it can be both logged and parsed. Gson returns
            // null for an empty body, and onLoginResult treats null as a failed login.
            String msg = response.body().string();
            Logger.debug(msg);
            return gson.fromJson(msg, LoginUserResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
            // The dialog is dismissed on transport errors as well; otherwise it would stay on
            // screen, since touching outside cannot cancel it.
            progressDialog.dismiss();
            String errorMessage = ErrorMessageHelper.getErrorMessage(call, e, LoginActivity.this);
            ToastUtils.show(LoginActivity.this, errorMessage);
        }

        public void onLoginResult(LoginUserResult response, int id) {
            progressDialog.dismiss();
            //校验登入结果
            if (response == null) {
                Toast.makeText(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            String state = response.getState();
            // Success needs both state "0" and isSuccess(). For example, state "0" with
            // isSuccess() false still toasts the server's msg and keeps the user on this screen.
            if (!"0".equals(state)) {
                Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!response.isSuccess()) {
                Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            //获取sessionid
            String sessionId = response.getKysjSid();
            // Concatenation with an empty string stores the id as text, so 42 becomes "42".
            String userId = response.getUserId() + "";
            //登入成功,保存SessionId
            CookieUtils.put(LoginActivity.this, "KYSJ_SID", sessionId);
            //保存用户id信息
            CookieUtils.put(LoginActivity.this, "userId", userId);
            //保存手机号, trimmed as it was sent
            CookieUtils.put(LoginActivity.this, "phone", phone.getText().toString().trim());
            // No new screen is started here; finish() just returns to whichever screen opened
            // login.
            finish();
        }
    }
}
