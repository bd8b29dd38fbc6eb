/*
 * Shows the user's outstanding salary prepayment and lets them repay it. Each onResume posts for
 * the record, and SalaryPrePayCallback fills the one-row list and the total and stores payId and
 * totalMoney for the pay requests. The submit button opens a dialog whose balance button is
 * clickable only when the intent's balance covers totalMoney. payWithBalance and requestPayNo both
 * need a loaded payId; a successful balance payment reloads the record, and a successful
 * payment-number request opens PayResultActivity, with one progressDialog shown before each
 * request and dismissed on each reply or error.
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.seller.PayNoResult;
import com.bririmex.model.user.SalaryPrePay;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RePayActivity extends SwipeBackActivity {
	static final String TAG = RePayActivity.class.getSimpleName();
	@Bind(R.id.repay_submit)
	Button btn;
	@Bind(R.id.repay_record)
	ListView mListView;
	@Bind(R.id.record_layout)
	LinearLayout record_layout;
 	@Bind(R.id.repay_total)
 	TextView total;
 	@Bind(R.id.no_record)
 	TextView no_record;
 	private ProgressDialog progressDialog;
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * The adapter holds the same list instance as records, so handleSalaryPrePay edits records in
	 * place and then calls notifyDataSetChanged.
	 */
	private RepayMoneyRecordAdapter adapter;
	private List<SalaryPrePay> records;
 	/**
 	 * payId and totalMoney stay null until a load returns a non-zero total, and are reset to null
 	 * when a later load reports zero; while payId is empty both pay methods only show a toast.
 	 */
 	private String payId;
	private String totalMoney;
	/**
	 * Taken from the launching intent's "money" extra in onCreate and left null if absent; repay
	 * parses it as a float.
	 */
	private String balance;//账户余额
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentAndBind(R.layout.activity_repay_money,true);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("还款");
		records = new ArrayList<SalaryPrePay>();
		adapter = new RepayMoneyRecordAdapter(this, records);
		mListView.setAdapter(adapter);
		Intent intent=getIntent();
		if(intent!=null){
			balance=intent.getStringExtra("money");
		}
		// Created once and reused for every request; the pay methods change its message and
		// nothing sets it back, so loads after a payment attempt keep showing the processing text.
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new RePayCancelKeyListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadPrepayRecord();
	}
	
	private void loadPrepayRecord(){
		OkHttpUtils.post().tag(TAG).url(ApiUrls.getInstance().getSalaryPrePayListUrl())
					  .addParams("token", getToken())
					  .addParams("KYSJ_SID", getSid())
					  .addParams("userId", getLoginUserId())
					  .addParams("state", "已发放")
					  .build().execute(new SalaryPrePayCallback());
		progressDialog.show();
	}

	/**
	 * Opens the payment choice dialog. A null or unparseable balance or total leaves enoughBalance
	 * false, which counts as not enough to pay.
	 */
	@SuppressLint("InflateParams") @OnClick(R.id.repay_submit) void repay(){
		boolean enoughBalance=false;//是否够钱支付
		try{
			// The null checks come first so || stops before Float.valueOf sees null. Example:
			// balance "50" and total "80.5" give 50 < 80.5, so not enough; balance "100" makes it
			// enough; "abc" throws and leaves the flag false.
			if(balance==null||totalMoney==null||Float.valueOf(balance)<Float.valueOf(totalMoney)){//如果余额小于需要还款的金额
				enoughBalance=false;
			}else{//可以付款
				enoughBalance=true;
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		Log.e(TAG, e.getMessage(), e);
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout payLinearLayout = (LinearLayout) inflater.inflate(R.layout.layout_choose_pay_ways, null);
		// The custom layout is set on the window after show(), because the AlertDialog builds its
		// own content when first shown and would otherwise replace it.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(payLinearLayout);
		Button balanceBtn = (Button) payLinearLayout.findViewById(R.id.pay_type_yue);
		// A short balance only relabels the button and, below, gets it no click listener, so
		// tapping it does nothing and the dialog stays open.
		if(!enoughBalance){
			balanceBtn.setText("余额支付(余额不足)");
		}
		Button alipayBtn = (Button) payLinearLayout.findViewById(R.id.pay_type_zhifubao);
		if(enoughBalance){
			balanceBtn.setOnClickListener(new RePayConfirmListener(this, dialog));
		}
		alipayBtn.setOnClickListener(new RePayCancelDialogListener(this, dialog));
	}

	/**
	 * Sends totalMoney, which holds getMoney_all() without the charge, along with payId;
	 * BaseResultCallback reloads the record when the server reports success.
	 */
	final void payWithBalance(){
		if(TextUtils.isEmpty(payId)){
			Toast.makeText(this, "您暂未有预付记录，无须还款", Toast.LENGTH_SHORT).show();
		}else{
			progressDialog.setMessage("处理中，请稍候...");
			progressDialog.show();
			OkHttpUtils.post().tag(TAG).url(ApiUrls.getInstance().getUserPayBackUrl())
		                      .addParams("token", getToken())
		                      .addParams("KYSJ_SID", getSid())
		                      .addParams("userId", getLoginUserId())
		                      .addParams("money", totalMoney)
		                      .addParams("id", payId)
		                      .build().execute(new BaseResultCallback());
		}
	}

	/**
	 * Unlike payWithBalance this sends no amount, only payId; the server's payment number is
	 * handed on by PayNoResultCallback.
	 */
	final void requestPayNo(){
		if(TextUtils.isEmpty(payId)){
			Toast.makeText(this, "您暂未有预付记录，无须还款", Toast.LENGTH_SHORT).show();
		}else{
			progressDialog.setMessage("处理中，请稍候...");
			progressDialog.show();
			OkHttpUtils.post().tag(TAG).url(ApiUrls.getInstance().getUserRequestPayUrl())
                                      .addParams("token", getToken())
                                      .addParams("KYSJ_SID", getSid())
                                      .addParams("userId", getLoginUserId())
                                      .addParams("id", payId)
                                      .build().execute(new PayNoResultCallback());
		}
	}
	
	/**
	 * parseNetworkResponse must return a SalaryPrePay, because onResponse casts its argument back
	 * to that type.
	 */
	class SalaryPrePayCallback extends Callback{

		@Override
		public void onResponse(Object response, int id) {
			handleSalaryPrePay((SalaryPrePay) response, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parseSalaryPrePay(response, id);
		}
		
		public SalaryPrePay parseSalaryPrePay(Response response, int id) throws IOException{
			Gson gson = getGsonBuilder().create();
			String json = response.body().string();
			Logger.log(json);
			// Gson returns null for an empty body, which handleSalaryPrePay reports with the
			// io_error message.
			return gson.fromJson(json, SalaryPrePay.class);
		}

		/**
		 * Dismisses the dialog first so it does not stay up after a failed load; payId and
		 * totalMoney keep their previous values.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			progressDialog.dismiss();
			Log.e(TAG, e.getMessage(), e);
			ToastUtils.show(RePayActivity.this, ErrorMessageHelper.getErrorMessage(call, e, RePayActivity.this));
		}
		
		public void handleSalaryPrePay(SalaryPrePay prePay, int id){
			progressDialog.dismiss();
			if(prePay == null){
				Toast.makeText(RePayActivity.this, R.string.io_error, Toast.LENGTH_SHORT).show();
			}else if(!"0".equals(prePay.getState())){
				Toast.makeText(RePayActivity.this, prePay.getMsg(), Toast.LENGTH_SHORT).show();
			}else{
				// A zero total switches to the empty view and forgets the record, so neither pay
				// request can be sent for it again.
				if(prePay.getMoney_all()==0){
					no_record.setVisibility(View.VISIBLE);
					record_layout.setVisibility(View.GONE);
					payId = null;
					totalMoney = null;
				}else{
					no_record.setVisibility(View.GONE);
					record_layout.setVisibility(View.VISIBLE);
					// Cleared before adding, so in this branch the list holds exactly the latest
					// record.
					records.clear();
					records.add(prePay);
					adapter.notifyDataSetChanged();
					payId = prePay.getId()+"";
					totalMoney=prePay.getMoney_all()+"";
					// The label is cleared first, then filled from getMoney_all() and getCharge()
					// together, whereas totalMoney, the amount sent, excludes the charge.
					total.setText("");
					if(!TextUtils.isEmpty(prePay.getMoney_all()+"")){
						total.setText((prePay.getMoney_all()+prePay.getCharge())+"");
					}
				}    
			}
		}
		
	}
	
	/**
	 * Handles the balance payment reply: success needs both state "0" and isSuccess(), and only
	 * then is the record reloaded, which can clear payId when the new total is zero.
	 */
	class BaseResultCallback extends Callback{

		@Override
		public void onResponse(Object response, int id) {
			handleBaseResult((BaseResult) response, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parseBaseResult(response, id);
		}
		
		public BaseResult parseBaseResult(Response response, int id) throws IOException{
			Gson gson = new Gson();
			String json = response.body().string();
			Logger.log(json);
			return gson.fromJson(json, BaseResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			progressDialog.dismiss();
			ToastUtils.show(RePayActivity.this, ErrorMessageHelper.getErrorMessage(call, e, RePayActivity.this));
		}
		
		public void handleBaseResult(BaseResult result, int id){
			progressDialog.dismiss();
			if(result == null){
				Toast.makeText(RePayActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
			}else if(!"0".equals(result.getState())){
				Toast.makeText(RePayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
			}else if(!result.isSuccess()){
				Toast.makeText(RePayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(RePayActivity.this, "还款成功", Toast.LENGTH_SHORT).show();
				loadPrepayRecord();
			}
		}
		
	}
	/**
	 * Handles the payment-number reply with the same three checks as BaseResultCallback; on
	 * success it starts PayResultActivity with the number in the "payNo" extra and leaves this
	 * activity open.
	 */
	class PayNoResultCallback extends Callback{

		@Override
		public void onResponse(Object response, int id) {
			handlePayNoResult((PayNoResult) response, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parsePayNoResponse(response, id);
		}
		
		public PayNoResult parsePayNoResponse(Response response, int id) throws IOException{
			Gson gson = getGsonBuilder().create();
			String json = response.body().string();
			Logger.log(json);
			return gson.fromJson(json, PayNoResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			progressDialog.dismiss();
			ToastUtils.show(RePayActivity.this, ErrorMessageHelper.getErrorMessage(call, e, RePayActivity.this));
		}
		
		public void handlePayNoResult(PayNoResult result, int id){
			progressDialog.dismiss();
			if(result == null){
				Toast.makeText(RePayActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
			}else if(!"0".equals(result.getState())){
				Toast.makeText(RePayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
			}else if(!result.isSuccess()){
				Toast.makeText(RePayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent();
				intent.setClass(RePayActivity.this, PayResultActivity.class);
				intent.putExtra("payNo", result.getPayNo());
				startActivity(intent);
			}
		}
		
	}

}
