/*
 * Lets the user view and edit their Alipay account and account name. Each onResume posts the user
 * index request with the session parameters, and LoadAlipayInfoCallback fills both inputs from the
 * reply. The submit click checks both inputs and asks for confirmation through an AlertDialog
 * whose positive button goes to AlipaySubmitListener. SaveAlipayCallback handles a save reply and
 * closes the screen on success. Both callbacks share progressDialog, and TAG labels the requests.
 */
package com.dalmeto.kysj.money;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.user.User;
import com.bririmex.model.user.UserIndexResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AlipayInfoActivity extends SwipeBackActivity {

    static final String TAG = AlipayInfoActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.alipay)
    EditText alipay;
    @Bind(R.id.alipay_name)
    EditText alipayName;
    /**
     * Shared by onResume and both callbacks. It is shown when a request starts and dismissed when
     * its callback runs.
     */
    ProgressDialog progressDialog;
    /**
     * Snapshot of the two inputs, taken in alipay() before confirmation. As fields, they outlive
     * that call and are available when the dialog's button is handled.
     */
    String alipayAccount, alipayRealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentAndBind(R.layout.activity_alipay_into, true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("支付宝账号设置");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Touching outside does not dismiss it; back-key handling is delegated to
        // AlipayCancelKeyListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new AlipayCancelKeyListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the inputs are refreshed from the server each time the screen
        // returns. A successful reply can overwrite text the user typed but did not save.
        OkHttpUtils.post().url(ApiUrls.getInstance().getUserIndexInfoUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .build()
                .execute(new LoadAlipayInfoCallback());

        progressDialog.show();
    }

    @OnClick(R.id.alipay_info_submit)
    void alipay() {
        if (AppUtil.isRapidClick()) {
            return;
        }

        alipayAccount = alipay.getText().toString();
        alipayRealName = alipayName.getText().toString();

        // Both inputs must be non-empty. Each failure shows a toast and stops before any dialog is
        // built.
        if (TextUtils.isEmpty(alipayAccount)) {
            Toast.makeText(this, "请填写支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(alipayRealName)) {
            Toast.makeText(this, "请填写支付宝名称", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent here. The confirm button hands off to AlipaySubmitListener, and the
        // cancel button to AlipayNoopDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定填写无误？");
        builder.setPositiveButton("确定", new AlipaySubmitListener(this));
        builder.setNegativeButton("取消", new AlipayNoopDialogListener(this));
        builder.create().show();
    }

    class LoadAlipayInfoCallback extends Callback<UserIndexResult> {
        @Override
        public UserIndexResult parseNetworkResponse(Response response, int i) throws IOException {
            return parseUserIndex(response, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Load errors are only logged. The inputs keep their current text, and no toast is
            // shown.
            Log.e(TAG, e.getMessage(), e);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onResponse(UserIndexResult userIndexResult, int i) {
            fillUserInfo(userIndexResult, i);
        }

        /**
         * Reads the body once as a string, logs it, and parses it with the activity's Gson
         * builder. An OkHttp body cannot be read a second time after string().
         */
        public UserIndexResult parseUserIndex(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String str = response.body().string();
            Logger.log(str);

            return gson.fromJson(str, UserIndexResult.class);
        }

        /**
         * Fills the inputs only when the reply is non-null, state is "0", isSuccess is true and a
         * user is present. A null alipay or alipayName becomes an empty string, so setText never
         * receives null. Any other reply leaves the inputs untouched.
         */
        public void fillUserInfo(UserIndexResult data, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (data != null) {
                if ("0".equals(data.getState())) {
                    if (data.isSuccess()) {
                        User userInfo = data.getData();
                        if (userInfo != null) {
                            alipay.setText(userInfo.getAlipay() == null ? "" : userInfo.getAlipay());
                            alipayName.setText(userInfo.getAlipayName() == null ? "" : userInfo.getAlipayName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the save reply, parsing it with a plain Gson rather than the activity's configured
     * builder.
     */
    class SaveAlipayCallback extends Callback<BaseResult> {
        @Override
        public BaseResult parseNetworkResponse(Response response, int i) throws IOException {
            return parseBaseResult(response, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Unlike a load failure, a save failure is shown to the user through
            // ErrorMessageHelper's message.
            Log.e(TAG, e.getMessage(), e);

            progressDialog.dismiss();
            ToastUtils.show(AlipayInfoActivity.this, ErrorMessageHelper.getErrorMessage(call, e, AlipayInfoActivity.this));
        }

        @Override
        public void onResponse(BaseResult baseResult, int i) {
            handleSaveResult(baseResult, i);
        }

        public BaseResult parseBaseResult(Response response, int id) throws IOException {
            Gson gson = new Gson();
            String str = response.body().string();
            Logger.log(str);
            return gson.fromJson(str, BaseResult.class);
        }

        /**
         * A null reply is only logged, with no toast. State "0" with success shows a toast and
         * finishes the activity. Any other state, or a false success flag, shows the server's msg
         * and keeps the screen open for another try.
         */
        public void handleSaveResult(BaseResult result, int id) {
            progressDialog.dismiss();

            if (result == null) {
                Logger.log("保存支付宝信息失败，服务端返回的数据为空");
            } else {
                if ("0".equals(result.getState())) {
                    if (result.isSuccess()) {
                        Toast.makeText(AlipayInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                        finish();
                    } else {
                        Toast.makeText(AlipayInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AlipayInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
