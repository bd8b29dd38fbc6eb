/*
 * Submits a cash-out request checked against the balance passed in the intent. onCreate shows the
 * balance from the "money" extra and builds the progress dialog. Each onResume fetches the user
 * index, and CheckAlipayCallback either enables the apply button or prompts for Alipay setup
 * through showSetAlipayDialog. applyExtract checks the typed amount against the balance and posts
 * it to the cash-out URL. ExtractMoneyCallback shows the server's message in a non-cancelable
 * dialog on success. Both requests share progressDialog and TAG.
 */
package com.dalmeto.kysj.money;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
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

public class ExtractMoneyActivity extends SwipeBackActivity {

    static final String TAG = ExtractMoneyActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.money_checkbox)
    CheckBox moneyCheckbox;
    @Bind(R.id.extract_money)
    EditText extraEditText;

    /**
     * Raw "money" extra kept as a string. If the extra is absent it is null, so Float.valueOf in
     * applyExtract throws and lands in its catch.
     */
    String balance;

    private ProgressDialog progressDialog;

    @Bind(R.id.outmoney_apply)
    Button apply;
    @Bind(R.id.level_money)
    TextView level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentAndBind(R.layout.activity_extract_money, true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("提现申请");

        Intent intent = getIntent();
        if (intent != null) {
            balance = intent.getStringExtra("money");

            // The string is displayed as given and also embedded in the input hint, without
            // reformatting.
            level.setText(balance);

            extraEditText.setHint("本次最多可提现" + balance + "元");
        }

        moneyCheckbox.setOnCheckedChangeListener(new ExtractCheckedChangeListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new ExtractCancelKeyListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume to check whether an Alipay account is set. If it is not, the
        // apply button is disabled; if it is, the button is enabled.
        OkHttpUtils.post().url(ApiUrls.getInstance().getUserIndexInfoUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .build()
                .execute(new CheckAlipayCallback());

        progressDialog.show();
    }

    /**
     * Shown from CheckAlipayCallback when no account is set. The confirm button goes to
     * ExtractGoAlipayListener and the cancel button to ExtractNoopDialogListener.
     */
    private void showSetAlipayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您的支付宝信息还未设置，是否前往设置？");
        builder.setPositiveButton("确定", new ExtractGoAlipayListener(this));
        builder.setNegativeButton("取消", new ExtractNoopDialogListener(this));
        builder.create().show();
    }

    @OnClick(R.id.outmoney_apply)
    void applyExtract() {
        if (AppUtil.isRapidClick()) {
            return;
        }

        // The try covers both Float.valueOf calls. Non-numeric input or a null balance throws, and
        // the catch shows a generic invalid-amount toast instead of crashing.
        try {
            String s = extraEditText.getText().toString();
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(this, "请输入提现额度", Toast.LENGTH_SHORT).show();
                return;
            }

            // Zero and negative values are rejected by the next check. For example, "0.00" parses
            // to 0 and fails.
            float extraMoney = Float.valueOf(s);
            if (extraMoney <= 0) {
                Toast.makeText(this, "请输入正确的提现额度", Toast.LENGTH_SHORT).show();
                return;
            }

            // The comparison is done in float. With a balance of "50", input "50.5" gives 50.5 >
            // 50 and is rejected, while "50" passes.
            float extraBalance = Float.valueOf(balance);
            if (extraMoney > extraBalance) {
                Toast.makeText(this, "你的余额不足，请重新填写提现额度", Toast.LENGTH_SHORT).show();
                return;
            }

            // The raw input string s is sent, not the parsed float, so for example "050" goes to
            // the server as typed.
            OkHttpUtils.post()
                    .tag(TAG)
                    .url(ApiUrls.getInstance().getOutCashApplyUrl())
                    .addParams("token", getToken())
                    .addParams("KYSJ_SID", getSid())
                    .addParams("userId", getLoginUserId())
                    .addParams("money", s)
                    .build()
                    .execute(new ExtractMoneyCallback());
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请填写正确的提现金额", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setCancelable(false) stops back and outside touches from closing it. The confirm button,
     * handled by ExtractFinishListener, is its sole button.
     */
    private void showMessageDialog(String strMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(strMessage);
        builder.setPositiveButton("确定", new ExtractFinishListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    class CheckAlipayCallback extends Callback<UserIndexResult> {
        @Override
        public UserIndexResult parseNetworkResponse(Response response, int i) throws IOException {
            return parseUserIndex(response, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // On error, the apply button keeps its current enabled state, and nothing is shown to
            // the user.
            Log.e(TAG, e.getMessage(), e);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onResponse(UserIndexResult userIndexResult, int i) {
            handleAccountCheck(userIndexResult, i);
        }

        /**
         * Reads the body once, logs it, and parses it with the activity's Gson builder.
         */
        public UserIndexResult parseUserIndex(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String str = response.body().string();
            Logger.log(str);

            return gson.fromJson(str, UserIndexResult.class);
        }

        /**
         * Acts only when the reply is non-null, state is "0" and isSuccess is true. Otherwise the
         * button's enabled state is left as it was.
         */
        public void handleAccountCheck(UserIndexResult data, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (data != null) {
                if ("0".equals(data.getState())) {
                    if (data.isSuccess()) {
                        User userInfo = data.getData();
                        // An empty or null account disables apply and prompts for setup. An
                        // account found on a later resume enables the button again.
                        if (TextUtils.isEmpty(userInfo.getAlipay())) {
                            apply.setEnabled(false);

                            showSetAlipayDialog();
                        } else {
                            apply.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    class ExtractMoneyCallback extends Callback<BaseResult> {
        @Override
        public BaseResult parseNetworkResponse(Response response, int i) throws IOException {
            return parseBaseResult(response, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // A submit failure is shown as a toast from ErrorMessageHelper after the progress
            // dialog is dismissed.
            Log.e(TAG, e.getMessage(), e);

            progressDialog.dismiss();
            ToastUtils.show(ExtractMoneyActivity.this, ErrorMessageHelper.getErrorMessage(call, e, ExtractMoneyActivity.this));
        }

        @Override
        public void onResponse(BaseResult baseResult, int i) {
            handleExtractResult(baseResult, i);
        }

        /**
         * Uses a plain Gson, not the activity's builder; the body string is logged before parsing.
         */
        public BaseResult parseBaseResult(Response response, int id) throws IOException {
            Gson gson = new Gson();
            String str = response.body().string();
            Logger.log(str);

            return gson.fromJson(str, BaseResult.class);
        }

        /**
         * A null reply is only logged. State "0" with success opens showMessageDialog with the
         * server's msg. Other outcomes show msg as a toast and keep the screen open for another
         * try.
         */
        public void handleExtractResult(BaseResult result, int id) {
            progressDialog.dismiss();

            if (result == null) {
                Logger.log("提现申请失败，服务端返回的数据为空");
            } else {
                if ("0".equals(result.getState())) {
                    if (result.isSuccess()) {
                        showMessageDialog(result.getMsg());
                    } else {
                        Toast.makeText(ExtractMoneyActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ExtractMoneyActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
