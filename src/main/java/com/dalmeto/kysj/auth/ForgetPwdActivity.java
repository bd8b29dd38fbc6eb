/*
 * Lets a user reset a forgotten password using a phone number and an SMS code. The get_code button
 * posts the phone number to the SMS endpoint, and SendCodeCallback starts a countdown on that
 * button once any reply is parsed. The input_register button runs Register, which checks four
 * fields, shows a progress dialog and posts the phone, new password and code. ResetPwdCallback
 * dismisses that dialog and, on a successful result, opens LoginActivity and finishes this screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.VerifyCodeTimer;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPwdActivity extends SwipeBackActivity {
  static final String TAG = ForgetPwdActivity.class.getSimpleName();

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.get_code) Button get_code;
  @Bind(R.id.input_register) Button input_register;
  @Bind(R.id.input_code) EditText code;
  @Bind(R.id.input_phone) EditText phone;
  @Bind(R.id.input_pwd) EditText pwd;
  @Bind(R.id.ok_pwd) EditText ok_pwd;
  String cachedPhone;


  /**
   * Only the reset request uses this dialog; the code request runs without one, which is why only
   * ResetPwdCallback dismisses it.
   */
  private ProgressDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentAndBind(R.layout.activity_forget_pwd,true);
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setTitle("忘记密码");
    }
    // phoneWatcher is a field initializer, so it already exists before onCreate runs. It is
    // attached here because binding has just made phone non-null.
    phone.addTextChangedListener(phoneWatcher);
  }

  @OnClick(R.id.get_code) void Code() {
      requestCode();
  }

  @OnClick(R.id.input_register) void Register() {
    // The checks run in this order: phone, code, new password, confirmation, then equality. The
    // first failure stops the click with a toast.
    if (!AppUtil.isRapidClick()) {
      String phone = this.phone.getText().toString();
      String code = this.code.getText().toString();
      String newPwd = this.pwd.getText().toString();
      String newPwdCheck = this.ok_pwd.getText().toString();
      if (TextUtils.isEmpty(phone)) {
        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        return;
      }
      if (TextUtils.isEmpty(code)) {
        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        return;
      }
      if (TextUtils.isEmpty(newPwd)) {
        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        return;
      }
      if (TextUtils.isEmpty(newPwdCheck)) {
        Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
        return;
      }
      // An exact match is required, so "pass1" against "Pass1" is rejected.
      if (!newPwd.equals(newPwdCheck)) {
        Toast.makeText(this, "两次输入的密码不同，请重新确认", Toast.LENGTH_SHORT).show();
        return;
      }

      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getResources().getString(R.string.loading));
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setOnKeyListener(new ForgetPwdBackKeyListener(this));
      progressDialog.show();

      // Sends mobile, password and smsCode with the token and session id; unlike the logged-in
      // password change, no user id or old password is sent.
      OkHttpUtils.post().url(ApiUrls.getInstance().getUserForgetPwdUrl()).tag(TAG)
          .addParams("token", getToken())
          .addParams("KYSJ_SID",getSid())
          .addParams("mobile", phone)
          .addParams("password", newPwd)
          .addParams("smsCode", code)
          .build()
          .execute(new ResetPwdCallback());
    }
  }

  private void requestCode() {
    // The phone field's text is sent as it stands, and typeFlag and flag are fixed literals.
    if (!AppUtil.isRapidClick()) {
      OkHttpUtils.post().url(ApiUrls.getInstance().getSmsCodeUrl()).tag(TAG)
          .addParams("token", getToken())
          .addParams("mobile", phone.getText().toString())
          .addParams("typeFlag", "USER")
          .addParams("flag", "1")
          .build()
          .execute(new SendCodeCallback());
    }
  }

  class SendCodeCallback extends Callback<BaseResult> {

    @Override public void onResponse(BaseResult response, int id) {
      handleResult(response, id);
    }

    @Override public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
      return parseBody(response, id);
    }

    /**
     * The raw body is logged before parsing. It is read once into body because the stream cannot
     * be read twice.
     */
    public BaseResult parseBody(Response response, int id) throws IOException {
      Gson gson = new Gson();
      String body = response.body().string();
      Logger.log(body);
      return gson.fromJson(body, BaseResult.class);
    }

    /**
     * No dialog is open for this request, so the error path only logs and shows the message.
     */
    @Override public void onError(Call call, Exception e, int id) {
      Log.e(TAG, e.getMessage(), e);
      ToastUtils.show(ForgetPwdActivity.this,
          ErrorMessageHelper.getErrorMessage(call, e, ForgetPwdActivity.this));
    }

    /**
     * Any non-null result starts the timer, whatever its state, passing 60000 and 1000 together
     * with the get_code button, and shows the server's msg. A null result does nothing.
     */
    public void handleResult(BaseResult result, int id) {
      if (result != null) {
        new VerifyCodeTimer(60000L, 1000L, get_code, null).start();
        Toast.makeText(ForgetPwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  class ResetPwdCallback extends Callback<BaseResult> {

    @Override public void onResponse(BaseResult response, int id) {
      handleResult(response, id);
    }

    @Override public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
      return parseBody(response, id);
    }

    /**
     * The body is read once here in the same way as above, but without logging.
     */
    public BaseResult parseBody(Response response, int id) throws IOException {
      Gson gson = new Gson();
      return gson.fromJson(response.body().string(), BaseResult.class);
    }

    /**
     * The dialog is dismissed before the error is reported so the screen is not left blocked after
     * a network failure.
     */
    @Override public void onError(Call call, Exception e, int id) {
      progressDialog.dismiss();
      Log.e(TAG, e.getMessage(), e);
      ToastUtils.show(ForgetPwdActivity.this, ErrorMessageHelper.getErrorMessage(call, e, ForgetPwdActivity.this));
    }

    /**
     * Requires state "0" and isSuccess true; otherwise the server's msg is shown and the user
     * stays on the form. On success the server's msg is shown as well, LoginActivity is started
     * and this screen is finished.
     */
    public void handleResult(BaseResult result, int id) {
      progressDialog.dismiss();
      if (result != null) {
        if (!"0".equals(result.getState())) {
          Toast.makeText(ForgetPwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
          return;
        }
        if (!result.isSuccess()) {
          Toast.makeText(ForgetPwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
          return;
        }
        //成功，跳转登录界面
        Toast.makeText(ForgetPwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(ForgetPwdActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();

      }
    }
  }

  /**
   * Created with this activity during instance construction, before onCreate attaches it to the
   * phone field.
   */
  TextWatcher phoneWatcher = new PhoneTextWatcher(this);


}
