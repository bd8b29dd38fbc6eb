/*
 * Shows and drives the outcome of paying one order, named by the payNo intent extra. onCreate
 * first asks the server for the order's state; an unpaid order leads to a charge request, the
 * returned charge goes to Pingpp, and the payment result that comes back through onActivityResult
 * is reported to the server as success or cancellation. Each request is a POST carrying token,
 * session id, user id and payNo, tagged with TAG, and answered by its own inner Callback. Every
 * callback parses the JSON body, dismisses the shared loading dialog and updates the result text
 * and the retry button.
 */
package com.dalmeto.kysj.money;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.PayCharge;
import com.bririmex.model.user.UserPayDetail;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.model.Charge;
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

public class PayResultActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the request tag on every OkHttpUtils call.
     */
    private static final String TAG = PayResultActivity.class.getSimpleName();
    /**
     * Package-visible because PayResultActivity$$ViewBinder assigns these fields in bind and nulls
     * them in unbind.
     */
    @Bind(R.id.pay_back_btn)
    Button              back;
    @Bind(R.id.pay_again_btn)
    Button              rePayBtn;
    @Bind(R.id.pay_result_text)
    TextView            payResult;
    @Bind(R.id.toolbar)
    Toolbar             toolbar;

    /**
     * One dialog shared by every request; each callback dismisses it, and the charge and report
     * methods only change its message and show it when it is not already showing.
     */
    private ProgressDialog loadingDialog;
    /**
     * Order number read from the intent and sent with every request; a null or empty value makes
     * onCreate return before listeners, the dialog or any request are set up.
     */
    private String payNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_put_result,true);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(null != actionBar){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("支付结果");
        }

        // A missing extra leaves payNo null, which TextUtils.isEmpty below treats the same as an
        // empty string.
        Intent intent = getIntent();
        if(null != intent){
            payNo = intent.getStringExtra("payNo");
        }

        if(TextUtils.isEmpty(payNo)){
           return;
        }

        back.setOnClickListener(this);
        rePayBtn.setOnClickListener(this);

        // Touching outside the dialog does not close it, so it stays up until a callback dismisses
        // it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The order's state is checked first instead of charging directly, so an order that is
        // already paid or in payment is not charged again.
        queryOrder();
    }

    /**
     * Shows the dialog with whatever message it last had; OrderStatusCallback decides from the
     * reply whether a charge is requested.
     */
    private void queryOrder(){
        loadingDialog.show();
        OkHttpUtils.post().tag(TAG)
                .url(ApiUrls.getInstance().getUserGetPayDetailUrl())
                .addParams("token",getToken())
                .addParams("KYSJ_SID",getSid())
                .addParams("userId",getLoginUserId())
                .addParams("payNo",payNo)
                .build()
                .execute(new OrderStatusCallback());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry goes back to the order query rather than straight to a charge, so the state
        // branches in handleOrderStatus decide whether paying again is needed.
        if(R.id.pay_again_btn == id){
            queryOrder();
        }
        if(R.id.pay_back_btn == id){
            finish();
        }
    }

    /**
     * Asks the server for a charge for payNo with the channel fixed to "alipay"; ChargeCallback
     * passes the result on to Pingpp.
     */
    private void requestCharge(){
        // When called from handleOrderStatus the dialog has just been dismissed, so on that path
        // the message always switches to the paying text.
        if(!loadingDialog.isShowing()){
            loadingDialog.setMessage(getResources().getString(R.string.paying));
            loadingDialog.show();
        }

        OkHttpUtils.post().tag(TAG)
                .url(ApiUrls.getInstance().getUserGetChargeUrl())
                .addParams("token",getToken())
                .addParams("KYSJ_SID",getSid())
                .addParams("userId",getLoginUserId())
                .addParams("channel", "alipay")
                .addParams("payNo",payNo)
                .build()
                .execute(new ChargeCallback());
    }

    /**
     * Only REQUEST_CODE_PAYMENT with RESULT_OK is handled; any other request or result code leaves
     * the screen as it is, with the dialog already dismissed by handleCharge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 处理支付控件返回的支付结果
         */
        if (requestCode == com.pingplusplus.android.Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Four values are handled: success is confirmed with the server before anything is
                // shown, cancel is shown at once and also reported, fail and invalid are only
                // shown locally with retry; any other value changes nothing.
                String result = data.getExtras().getString("pay_result");
                if("success".equals(result)){
                    reportPaySuccess();
                } else if("fail".equals(result)){
                    payResult.setText("支付失败，请重试");
                    rePayBtn.setVisibility(View.VISIBLE);
                } else if("cancel".equals(result)){
                    payResult.setText("您已取消支付");
                    rePayBtn.setVisibility(View.VISIBLE);
                    reportCancel();
                } else if("invalid".equals(result)){
                    payResult.setText("支付失败，请重试");
                    rePayBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Posts resultState=success for payNo; the success text appears only after
     * PaymentResultCallback sees state "0" and isSuccess true.
     */
    private void reportPaySuccess(){
        if(!loadingDialog.isShowing()){
            loadingDialog.setMessage(getResources().getString(R.string.loading));
            loadingDialog.show();
        }

        OkHttpUtils.post().tag(TAG)
                .url(ApiUrls.getInstance().getUserPaySuccessResultUrl())
                .addParams("token",getToken())
                .addParams("KYSJ_SID",getSid())
                .addParams("userId",getLoginUserId())
                .addParams("resultState","success")
                .addParams("payNo",payNo)
                .build()
                .execute(new PaymentResultCallback());
    }

    /**
     * Reports the cancellation for payNo; onActivityResult has already shown the cancel text, and
     * CancelCallback opens the dialog only after the server accepts the report.
     */
    private void reportCancel(){
        if(!loadingDialog.isShowing()){
            loadingDialog.setMessage(getResources().getString(R.string.loading));
            loadingDialog.show();
        }

        OkHttpUtils.post().tag(TAG)
                .url(ApiUrls.getInstance().getUserCancelPayBackUrl())
                .addParams("token",getToken())
                .addParams("KYSJ_SID",getSid())
                .addParams("userId",getLoginUserId())
                .addParams("payNo",payNo)
                .build()
                .execute(new CancelCallback());
    }

    /**
     * Notice with one positive button whose click is handled by PayResultFinishListener, given
     * this activity.
     */
    private void showCancelDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(PayResultActivity.this);
        builder.setMessage("您已取消支付！");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",new PayResultFinishListener(PayResultActivity.this));
        builder.create().show();
    }

    /**
     * Handles the order query: the body becomes a UserPayDetail and its order state picks the next
     * step.
     */
    class OrderStatusCallback extends Callback{

        /**
         * Receives whatever parseNetworkResponse returned, so the cast holds as long as that
         * method returns a UserPayDetail.
         */
        @Override
        public void onResponse(Object response, int id) {
            handleOrderStatus((UserPayDetail)response,id);
        }

        @Override
        public Object parseNetworkResponse(okhttp3.Response response, int id) throws IOException {
            return parseUserPayDetail(response,id);
        }

        /**
         * The body is read once with string(), which OkHttp does not allow twice, logged whole,
         * then mapped with the Gson from getGsonBuilder.
         */
        public UserPayDetail parseUserPayDetail(okhttp3.Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String str = response.body().string();
            Logger.log(str);
            return gson.fromJson(str,UserPayDetail.class);
        }

        /**
         * Transport or parse failure: shows the query-failed text, exposes retry and toasts a
         * message built from the call and the exception.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG,e.getMessage(),e);
            payResult.setText("查询该订单号信息失败，请重试");
            rePayBtn.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            ToastUtils.show(PayResultActivity.this, ErrorMessageHelper.getErrorMessage(call,e,PayResultActivity.this));
        }

        /**
         * Three gates must pass before the order state is read: a non-null reply, state "0" and
         * isSuccess true; for example state "0" with isSuccess false still toasts the server's msg
         * and shows retry.
         */
        public void handleOrderStatus(UserPayDetail response,int id){
            loadingDialog.dismiss();
            if(response == null){
                Toast.makeText(PayResultActivity.this,R.string.io_error,Toast.LENGTH_SHORT).show();
                payResult.setText("查询该订单号信息失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            String state = response.getState();
            if(!"0".equals(state)){
                Toast.makeText(PayResultActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                payResult.setText("查询该订单号信息失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }

            boolean success = response.isSuccess();
            if(!success){
                Toast.makeText(PayResultActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                payResult.setText("查询该订单号信息失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            String orderState = response.getData().getState();

            // Only the "未支付" state starts a charge; the other four known states explain the order
            // and hide retry, and an unknown state string leaves the text and buttons unchanged.
            if("未支付".equals(orderState)){
                back.setEnabled(true);
                requestCharge();
            } else if("支付中".equals(orderState)){
                payResult.setText("该订单正在支付中，请稍候...");
                rePayBtn.setVisibility(View.GONE);
                back.setEnabled(true);
            } else if("已支付".equals(orderState)){
                payResult.setText("您已经支付过该订单，无须再支付");
                rePayBtn.setVisibility(View.GONE);
                back.setEnabled(true);
            } else if("取消".equals(orderState)){
                payResult.setText("该订单您已取消支付，请返回重试");
                rePayBtn.setVisibility(View.GONE);
                back.setEnabled(true);
            } else if("不存在".equals(orderState)){
                payResult.setText("该订单不存在，请返回重试");
                rePayBtn.setVisibility(View.GONE);
                back.setEnabled(true);
            }
        }

    }

    /**
     * Handles the charge request; the parsed PayCharge carries the Charge that Pingpp needs.
     */
    class ChargeCallback extends Callback{

        @Override
        public void onResponse(Object response, int id) {
            handleCharge((PayCharge)response,id);
        }

        @Override
        public Object parseNetworkResponse(okhttp3.Response response, int id) throws IOException {
            return parsePayCharge(response,id);
        }

        public PayCharge parsePayCharge(okhttp3.Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String str = response.body().string();
            Logger.log(str);
            return gson.fromJson(str,PayCharge.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG,e.getMessage(),e);
            loadingDialog.dismiss();
            payResult.setText("获取支付凭证出错，请重试");
            rePayBtn.setVisibility(View.VISIBLE);
            ToastUtils.show(PayResultActivity.this, ErrorMessageHelper.getErrorMessage(call,e,PayResultActivity.this));
        }

        /**
         * Same null, state "0" and isSuccess gates as the order query, but every failure shows a
         * fixed text instead of the server's msg.
         */
        public void handleCharge(PayCharge response,int id){
            loadingDialog.dismiss();
            if(response == null){
                Toast.makeText(PayResultActivity.this,R.string.io_error,Toast.LENGTH_SHORT).show();
                payResult.setText("获取支付凭证出错，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            String state = response.getState();
            boolean success = response.isSuccess();
            Charge charge = response.getData();
            if(!"0".equals(state)){
                Toast.makeText(PayResultActivity.this,"获取支付凭证出错，请重试",Toast.LENGTH_SHORT).show();
                payResult.setText("获取支付凭证出错，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            if(!success){
                Toast.makeText(PayResultActivity.this,"获取支付凭证出错，请重试",Toast.LENGTH_SHORT).show();
                payResult.setText("获取支付凭证出错，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }

            // The Charge is turned back into JSON with a plain Gson for createPayment; the payment
            // outcome arrives later in onActivityResult under REQUEST_CODE_PAYMENT, not in this
            // callback.
            Gson gson = new Gson();
            Pingpp.createPayment(PayResultActivity.this,gson.toJson(charge));
        }

    }

    /**
     * Handles the server's reply to the success report; this is the only place the success text is
     * shown.
     */
    class PaymentResultCallback extends Callback{

        @Override
        public void onResponse(Object response, int id) {
            handlePaymentResult((BaseResult)response,id);
        }

        @Override
        public Object parseNetworkResponse(okhttp3.Response response, int id) throws IOException {
            return parsePaymentResult(response,id);
        }

        public BaseResult parsePaymentResult(okhttp3.Response response, int id) throws IOException {
            // Unlike the order and charge callbacks, this one parses with a plain Gson rather than
            // getGsonBuilder.
            Gson gson = new Gson();
            String str = response.body().string();
            Logger.log(str);
            return gson.fromJson(str,BaseResult.class);
        }

        /**
         * A failed report shows the payment as failed and offers retry, which starts again from
         * the order query rather than from a new charge.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG,e.getMessage(),e);
            payResult.setText("支付失败，请重试");
            rePayBtn.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            ToastUtils.show(PayResultActivity.this, ErrorMessageHelper.getErrorMessage(call,e,PayResultActivity.this));
        }

        public void handlePaymentResult(BaseResult response,int id){
            loadingDialog.dismiss();
            if(response == null){
                Toast.makeText(PayResultActivity.this,R.string.io_error,Toast.LENGTH_SHORT).show();
                payResult.setText("支付失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            String state = response.getState();
            if(!"0".equals(state)){
                Toast.makeText(PayResultActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                payResult.setText("支付失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            boolean success = response.isSuccess();
            if(!success){
                Toast.makeText(PayResultActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                payResult.setText("支付失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }

            // Reached only with a non-null reply, state "0" and isSuccess true; retry is hidden
            // because nothing is left to pay.
            payResult.setText("恭喜您，支付成功!");
            Toast.makeText(PayResultActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
            rePayBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the server's reply to the cancel report, using the same parse and gate pattern as
     * the other callbacks.
     */
    class CancelCallback extends Callback{

        @Override
        public void onResponse(Object response, int id) {
            handleCancelResult((BaseResult)response,id);
        }

        @Override
        public Object parseNetworkResponse(okhttp3.Response response, int id) throws IOException {
            return parseBaseResult(response,id);
        }

        public BaseResult parseBaseResult(okhttp3.Response response, int id) throws IOException {
            Gson gson = new Gson();
            String str = response.body().string();
            Logger.log(str);
            return gson.fromJson(str,BaseResult.class);
        }

        /**
         * A failed report keeps the cancel text from onActivityResult and leaves retry visible.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG,e.getMessage(),e);
            payResult.setText("您已取消支付");
            rePayBtn.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            ToastUtils.show(PayResultActivity.this, ErrorMessageHelper.getErrorMessage(call,e,PayResultActivity.this));
        }

        public void handleCancelResult(BaseResult response,int id){
            loadingDialog.dismiss();
            if(response == null){
                Toast.makeText(PayResultActivity.this,R.string.io_error,Toast.LENGTH_SHORT).show();
                payResult.setText("您已取消支付");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            String state = response.getState();
            if(!"0".equals(state)){
                Toast.makeText(PayResultActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                payResult.setText("您已取消支付");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            boolean success = response.isSuccess();
            if(!success){
                Toast.makeText(PayResultActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                payResult.setText("支付失败，请重试");
                rePayBtn.setVisibility(View.VISIBLE);
                return;
            }
            // The dialog opens only after the server confirms the cancellation; every failure path
            // above keeps the user on this screen with retry visible.
            showCancelDialog();
        }
    }
}
