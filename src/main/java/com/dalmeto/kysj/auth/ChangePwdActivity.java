/*
 * Lets a logged-in user change their password. A click on input_register runs Register, which
 * checks the three fields, shows a progress dialog and posts the old and new passwords with the
 * session values. ChangePwdCallback parses the reply with Gson, then dismisses the shared
 * progressDialog and either shows the server message or opens LoginActivity and closes this
 * screen.
 */
package com.dalmeto.kysj.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePwdActivity extends SwipeBackActivity {
  static final String TAG = ChangePwdActivity.class.getSimpleName();

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.input_register) Button input_register;
  @Bind(R.id.input_old_pwd) EditText oldPwd;
  @Bind(R.id.input_pwd) EditText pwd;
  @Bind(R.id.ok_pwd) EditText ok_pwd;

  /**
   * A new dialog is created for each request that passes validation in Register, and
   * ChangePwdCallback dismisses it on both the result path and the error path.
   */
  private ProgressDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentAndBind(R.layout.activity_change_pwd,true);
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setTitle("修改密码");
    }
  }

  @OnClick(R.id.input_register) void Register() {
    // When AppUtil.isRapidClick returns true, the whole click is ignored.
    if (!AppUtil.isRapidClick()) {
      String oldPwd = this.oldPwd.getText().toString();
      String newPwd = this.pwd.getText().toString();
      String newPwdCheck = this.ok_pwd.getText().toString();
      if (TextUtils.isEmpty(oldPwd)) {
        Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
        return;
      }
      // This runs after the old-password check, so two empty fields never reach it. With old "abc"
      // and new "abc", the request is refused locally.
      if (newPwd.equals(oldPwd)){
        Toast.makeText(this, "新旧密码不能相同", Toast.LENGTH_SHORT).show();
        return;
      }
      if (TextUtils.isEmpty(newPwd)) {
        Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        return;
      }
      if (TextUtils.isEmpty(newPwdCheck)) {
        Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
        return;
      }
      // String.equals compares case and whitespace exactly, so "abc1" against "abc1 " fails.
      if (!newPwd.equals(newPwdCheck)) {
        Toast.makeText(this, "两次输入的密码不同，请重新确认", Toast.LENGTH_SHORT).show();
        return;
      }

      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getResources().getString(R.string.loading));
      // Tapping outside the dialog does not close it; back-key handling goes to
      // ChangePwdBackKeyListener, which is given this activity.
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setOnKeyListener(new ChangePwdBackKeyListener(this));
      progressDialog.show();

      // The request is tagged with TAG and sends the token, session id and user id as form
      // parameters alongside both passwords.
      OkHttpUtils.post().url(ApiUrls.getInstance().getUserModifyPwdUrl()).tag(TAG)
          .addParams("token", getToken())
          .addParams("KYSJ_SID",getSid())
          .addParams("userId",getLoginUserId())
          .addParams("password_old", oldPwd)
          .addParams("password", newPwd)
          .build()
          .execute(new ChangePwdCallback());
    }


  }




  class ChangePwdCallback extends Callback<BaseResult> {

    @Override public void onResponse(BaseResult response, int id) {
      handleResult(response, id);
    }

    @Override public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
      return parseBody(response, id);
    }

    public BaseResult parseBody(Response response, int id) throws IOException {
      Gson gson = new Gson();
      // An OkHttp body can be read only once, so it is turned into a string here and handed
      // straight to Gson.
      return gson.fromJson(response.body().string(), BaseResult.class);
    }

    /**
     * The dialog is dismissed first so the screen is not left blocked, then the error is logged
     * and a message built from the call and the exception is shown.
     */
    @Override public void onError(Call call, Exception e, int id) {
      progressDialog.dismiss();
      Log.e(TAG, e.getMessage(), e);
      ToastUtils.show(ChangePwdActivity.this, ErrorMessageHelper.getErrorMessage(call, e, ChangePwdActivity.this));
    }

    /**
     * Success needs both state "0" and isSuccess true; if either check fails, the server's msg is
     * shown and the user stays on the form. A null result only dismisses the dialog.
     */
    public void handleResult(BaseResult result, int id) {
      progressDialog.dismiss();
      if (result != null) {
        if (!"0".equals(result.getState())) {
          Toast.makeText(ChangePwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
          return;
        }
        if (!result.isSuccess()) {
          Toast.makeText(ChangePwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
          return;
        }
        //成功，跳转登录界面
        Toast.makeText(ChangePwdActivity.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
        // After a successful change the user is sent to LoginActivity, and this activity is
        // finished so back does not return to the form.
        Intent intent = new Intent();
        intent.setClass(ChangePwdActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();

      }
    }
  }



}
