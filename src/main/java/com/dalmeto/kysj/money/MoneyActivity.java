/*
 * Shows the logged-in user's wallet: the balance, any debt, and links to the detail, withdraw,
 * repay and Alipay setup screens. onCreate sets up the toolbar and shows a blocking progress
 * dialog, and every onResume posts the token, session id and user id to the user-index endpoint.
 * UserIndexCallback first turns the raw reply into a UserIndexResult with Gson, then passes that
 * result to showUserIndex. showUserIndex dismisses the dialog and fills the balance and debt
 * views. The withdraw and repay screens receive whatever text the balance view holds at the moment
 * of the click.
 */
package com.dalmeto.kysj.money;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.user.UserIndexResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MoneyActivity extends SwipeBackActivity {

    static final String TAG = MoneyActivity.class.getSimpleName();

    @Bind(R.id.money_text)
    TextView money;

    @Bind(R.id.borrow_layout)
    LinearLayout borrowLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.borrow_money)
    TextView borrowMoney;

    @Bind(R.id.outmoney)
    Button extractBtn;

    /**
     * Shown once in onCreate but dismissed on every response or error, so later reloads from
     * onResume run without a visible dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentAndBind(R.layout.activity_money, true);

        // The toolbar field is read right after setContentAndBind, so that call must leave the
        // @Bind fields filled.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("钱包");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new MoneyCancelKeyListener(this));
        progressDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, not only after creation, so the balance is fetched again whenever
        // the user comes back to this screen.
        OkHttpUtils.post()
                .tag(TAG)
                .url(ApiUrls.getInstance().getUserIndexInfoUrl())
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .build()
                .execute(new UserIndexCallback());
    }

    @OnClick(R.id.money_detail_layout)
    void showMoneyDetails() {
        Intent intent = new Intent();
        intent.setClass(this, MoneyDetailsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.outmoney)
    void outMoney() {
        Intent intent = new Intent();
        intent.setClass(this, ExtractMoneyActivity.class);
        // Before the first successful response this is the layout's initial text, not a fetched
        // balance.
        intent.putExtra("money", money.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.inmoney_layout)
    void payMoney() {
        Intent intent = new Intent();
        intent.setClass(this, RePayActivity.class);
        intent.putExtra("money", money.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.alipay_layout)
    void alipayInit() {
        Intent intent = new Intent();
        intent.setClass(this, AlipayInfoActivity.class);
        startActivity(intent);
    }

    class UserIndexCallback extends Callback {

        @Override
        public void onResponse(Object response, int id) {
            showUserIndex((UserIndexResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseUserIndex(response, id);
        }

        @Override
        public void onError(Call call, final Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);

            progressDialog.dismiss();

            ToastUtils.show(MoneyActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MoneyActivity.this));
        }

        public UserIndexResult parseUserIndex(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            // string() reads the whole body, and OkHttp lets a body be consumed only once, so the
            // same text is both logged and parsed.
            String responseString = response.body().string();
            Logger.log(responseString);

            // Gson returns null for an empty body, which showUserIndex checks for.
            return gson.fromJson(responseString, UserIndexResult.class);
        }

        public void showUserIndex(UserIndexResult result, int id) {
            // Dismissing first means every return path below leaves the dialog closed.
            progressDialog.dismiss();

            if (result == null) {
                Logger.log("获取余额信息失败，服务端返回的数据为空");
                return;
            }

            // Both a state other than "0" and a false success flag count as failure and show the
            // server's message; only a result passing both checks fills the views.
            if (!"0".equals(result.getState())) {
                Toast.makeText(MoneyActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }

            if (!result.isSuccess()) {
                Toast.makeText(MoneyActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }

            //余额
            money.setText(result.getData().getBalance() + "");

            //欠款
            float arrear = result.getData().getArrear();
            // Example: an arrear of 12.5 shows the debt row with "12.5". Zero or less hides the
            // row and blanks its text, so an amount from an earlier load cannot linger.
            if (arrear > 0) {
                borrowLayout.setVisibility(View.VISIBLE);
                borrowMoney.setText(arrear + "");
            } else {
                borrowLayout.setVisibility(View.GONE);
                borrowMoney.setText("");
            }
        }
    }
}
