/*
 * Sends the user's feedback text to the suggestion endpoint. save checks the text, shows a modal
 * progress dialog and posts the request tagged with TAG. SubmitCallback parses the JSON body into
 * BaseResult and dismisses the dialog. On state "0" it finishes the screen; otherwise it shows the
 * server message. The progressDialog field is shared between save and the callback, and
 * AdviceKeyListener uses TAG to cancel the request from the dialog.
 */
package com.dalmeto.kysj.me.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AdviceActivity extends SwipeBackActivity {

    /**
     * Package-visible because AdviceKeyListener cancels by this same value, so the request tag and
     * the cancel tag must stay equal.
     */
    static final String TAG = AdviceActivity.class.getSimpleName();
    /**
     * Created anew on every submit before the request is sent, because both callback paths read it
     * to dismiss it.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.advice)
    EditText advice;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_advice, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("意见反馈");
    }

    @OnClick(R.id.save)
    void save() {
        String message = advice.getText().toString();
        // Only an empty string is rejected here; text made only of spaces passes and is sent.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(AdviceActivity.this, "来点反馈吧，课余君需要您的鞭策", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(AdviceActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Touches outside the dialog do not close it; the back key goes to AdviceKeyListener,
        // which also cancels the request.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new AdviceKeyListener());
        progressDialog.show();
        OkHttpUtils.post().url(ApiUrls.getInstance().getSuggestUrl()).tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("id", getLoginUserId())
                .addParams("type", "0")
                .addParams("content", message)
                .build().execute(new SubmitCallback());
    }

    class SubmitCallback extends Callback<BaseResult> {


        @Override
        public void onResponse(BaseResult response, int id) {
            handleResult(response, id);
        }

        @Override
        public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseResponse(response, id);
        }

        /**
         * The body is read once as a string, logged, and that same string is mapped to BaseResult.
         */
        public BaseResult parseResponse(Response response, int id) throws IOException {
            Gson gson = new Gson();
            String s = response.body().string();
            Logger.log(s);
            return gson.fromJson(s, BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, e.getMessage(), e);
            ToastUtils.show(AdviceActivity.this,ErrorMessageHelper.getErrorMessage(call, e, AdviceActivity.this));
        }

        /**
         * A null response only dismisses the dialog. State "0" shows the server message and closes
         * the screen. Any other state shows the message and keeps the typed text for another try.
         */
        public void handleResult(BaseResult response, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (response != null) {
                if ("0".equals(response.getState())) {
                    Toast.makeText(AdviceActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    AdviceActivity.this.finish();
                } else {
                    Toast.makeText(AdviceActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
