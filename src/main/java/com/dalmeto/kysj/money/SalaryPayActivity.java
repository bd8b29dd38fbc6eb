/*
 * Drives the salary prepayment application screen through a chain of POST requests that each send
 * the token, KYSJ_SID and user ID. onCreate starts queryRealName. Its callback goes on to
 * checkAlipay, stops with a dialog, or on any failure goes straight to loadPrePayInfo.
 * checkAlipay's callback reaches loadPrePayInfo only when an Alipay account is on file.
 * PrePayInitCallback sets canApply and fills the purpose spinner, which together with the
 * agreement checkbox gate the submit button. submitRepayment validates the form and posts it, and
 * PayCallback reports the outcome.
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.KeyPair;
import com.bririmex.model.user.PrePayInitResult;
import com.bririmex.model.user.User;
import com.bririmex.model.user.UserIndexResult;
import com.bririmex.model.user.UserRealNameQueryResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SalaryPayActivity extends SwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	static final String TAG = SalaryPayActivity.class.getSimpleName();

	@Bind(R.id.yufu_submit)
	Button submit;

	@Bind(R.id.yufu_radiogroup)
	RadioGroup moneyRadioGrop;

	@Bind(R.id.yufu_service)
	TextView service;

	@Bind(R.id.yufu_what)
	EditText what;

	@Bind(R.id.yufu_huankuang)
	TextView how;

	@Bind(R.id.yufu_check)
	CheckBox check;

	@Bind(R.id.salary_pay_type)
	Spinner typeSpinner;

	@Bind(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * Set only by PrePayInitCallback; until it is true, ticking the checkbox leaves the submit
	 * button as it is.
	 */
	private boolean canApply = false;

	/** The repayment mode picked on SelectedPayModeActivity ("1" or "2"), sent on submit. */
	private String repaymentType;

	/**
	 * Shared by loadPrePayInfo and submitRepayment, which show it before their requests;
	 * PrePayInitCallback and PayCallback dismiss it in both onError and their response handlers.
	 */
	private ProgressDialog progressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new SalaryPayHandler(this);
	/**
	 * Backing list of adapter; handlePrePayInit refills it in place and then notifies the adapter,
	 * so this list must stay the same instance.
	 */
	private List<KeyPair> keyPairs;
	private KeyPairAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bound fields are null until this call, so it must come before the toolbar and
		// listener setup below.
		setContentAndBind(R.layout.activity_salary_pay, true);

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("工资预付");
		}

		check.setOnCheckedChangeListener(this);
		how.setOnClickListener(this);
		service.setOnClickListener(this);
		submit.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new SalaryPayCancelKeyListener(this));

		// Starts empty, so the spinner shows nothing until the init request supplies the purposes.
		keyPairs = new ArrayList<>();

		adapter = new KeyPairAdapter(this, keyPairs);
		typeSpinner.setAdapter(adapter);

		// First step of the request chain; the form's data arrives only through the callbacks that
		// follow.
		queryRealName();
	}

	/**
	 * Asks the server for the user's real-name verification status; like every request here it is
	 * tagged with TAG.
	 */
	private void queryRealName() {
		OkHttpUtils
				.post()
				.url(ApiUrls.getInstance().getUserRealNameQueryUrl())
				.tag(TAG)
				.addParams("token", getToken())
				.addParams("KYSJ_SID", getSid())
				.addParams("userId", getLoginUserId())
				.build()
				.execute(new RealNameCallback());
	}

	/**
	 * Parses the body into UserRealNameQueryResult with the builder from getGsonBuilder, then
	 * handleRealName picks the next step.
	 */
	class RealNameCallback extends Callback {

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parseRealName(response, id);
		}

		public UserRealNameQueryResult parseRealName(Response response, int id) throws IOException {
			Gson gson = getGsonBuilder().create();
			// A response body can be read only once, so it is kept in a string for both logging
			// and parsing.
			String body = response.body().string();
			Logger.log(body);
			return gson.fromJson(body, UserRealNameQueryResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			// A failed status query does not block the user: the flow skips the verification and
			// Alipay checks and loads the prepay data directly.
			loadPrePayInfo();
			Log.e(TAG, e.getMessage(), e);
		}


		@Override
		public void onResponse(Object response, int id) {
			UserRealNameQueryResult realNameResult = (UserRealNameQueryResult) response;
			handleRealName(realNameResult, id);
		}

		/**
		 * A null result, a state other than "0", or an unsuccessful result all fall back to
		 * loadPrePayInfo. Otherwise the nested name state decides the next step. "99" continues to
		 * checkAlipay. "1" shows a result dialog with finishOnDismiss true. "-1" or any other
		 * value shows an action dialog with action 1.
		 */
		public void handleRealName(UserRealNameQueryResult realNameResult, int id) {
			if (realNameResult == null) {
				loadPrePayInfo();
				return;
			}
			if (!"0".equals(realNameResult.getState())) {
				Log.e(TAG, "获取提交过的审核信息失败");
				loadPrePayInfo();
				return;
			}
			if (!realNameResult.isSuccess()) {
				Log.e(TAG, "获取提交过的审核信息失败");
				loadPrePayInfo();
				return;
			}

			// A successful response is expected to include the name-state object here.
			String nameState = realNameResult.getNameState().getState();
			if ("99".equals(nameState)) {
				checkAlipay();
			} else if ("1".equals(nameState)) {
				showResultDialog("您的实名认证正在审核中，请稍候...", true);
			} else if ("-1".equals(nameState)) {
				showActionDialog("您的实名认证审核未通过，请重新申请", 1);
			} else {
				showActionDialog("您还没有实名认证，请先申请", 1);
			}
		}
	}

	/**
	 * Fetches the user's index data to see whether an Alipay account is on file before the prepay
	 * data is loaded.
	 */
	private void checkAlipay() {
		OkHttpUtils
				.post()
				.url(ApiUrls.getInstance().getUserIndexInfoUrl())
				.tag(TAG)
				.addParams("token", getToken())
				.addParams("KYSJ_SID", getSid())
				.addParams("userId", getLoginUserId())
				.build()
				.execute(new UserIndexCallback());
	}

	class UserIndexCallback extends Callback {

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parseUserIndex(response, id);
		}

		public UserIndexResult parseUserIndex(Response response, int id) throws IOException {
			Gson gson = getGsonBuilder().create();
			String body = response.body().string();
			Logger.log(body);
			return gson.fromJson(body, UserIndexResult.class);
		}

		/**
		 * Unlike the real-name query, a failure here only logs, which leaves the screen without
		 * prepay data.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
		}


		@Override
		public void onResponse(Object response, int id) {
			UserIndexResult userInfoResult = (UserIndexResult) response;
			handleUserIndex(userInfoResult, id);
		}

		/**
		 * Every failed check returns silently and ends the flow. Only a non-empty Alipay account
		 * reaches loadPrePayInfo, while an empty or null one shows action dialog 2.
		 */
		public void handleUserIndex(UserIndexResult userInfoResult, int id) {
			if (userInfoResult == null) {
				return;
			}
			if (!"0".equals(userInfoResult.getState())) {
				return;
			}
			if (!userInfoResult.isSuccess()) {
				return;
			}
			User user = userInfoResult.getData();
			if (user == null) {
				return;
			}
			String alipay = user.getAlipay();
			if (TextUtils.isEmpty(alipay)) {
				showActionDialog("您的支付宝账号尚未完善，是否前往设置", 2);
			} else {
				loadPrePayInfo();
			}
		}
	}

	/**
	 * Not cancelable, so the user can leave only through the single button. Its
	 * SalaryPayNotifyListener receives the action code: 1 after the real-name check, 2 after the
	 * Alipay check.
	 */
	private void showActionDialog(String message, final int action) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("确定", new SalaryPayNotifyListener(this, action));
		alertDialog.create().show();
	}

	/**
	 * Requests the prepay setup for the user's city; the progress dialog shown here is dismissed
	 * by PrePayInitCallback.
	 */
	private void loadPrePayInfo() {
		progressDialog.show();
		OkHttpUtils
				.post()
				.url(ApiUrls.getInstance().getSalaryPrePayInitUrl())
				.tag(TAG)
				.addParams("token", getToken())
				.addParams("KYSJ_SID", getSid())
				.addParams("userId", getLoginUserId())
				.addParams("cityId", getCityId())
				.build()
				.execute(new PrePayInitCallback());
	}

	/**
	 * Keeps the submit button in step with the agreement checkbox once applying is allowed;
	 * handlePrePayInit sets the button's starting state.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (canApply) {
			submit.setEnabled(isChecked);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.yufu_huankuang) {
			Intent intent = new Intent();
			intent.setClass(this, SelectedPayModeActivity.class);
			// Request code 1 is the value onActivityResult matches to read the chosen repayment
			// mode.
			startActivityForResult(intent, 1);

		} else if (id == R.id.yufu_service) {
			Intent intent = new Intent();
			intent.setClass(this, SalaryPayServiceActivity.class);
			startActivity(intent);
		} else if (id == R.id.yufu_submit) {
			submitRepayment();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only types "1" and "2" are accepted. A cancelled pick or any other value leaves both the
		// label and repaymentType unchanged.
		if (requestCode == 1) {
			// 选择还款方式
			if (resultCode == RESULT_OK) {
				String type = data.getStringExtra("type");
				if ("1".equals(type)) {
					how.setText("兼职还款");
					repaymentType = type;
				} else if ("2".equals(type)) {
					how.setText("充值还款");
					repaymentType = type;
				}
			}
		}
	}

	/**
	 * Checks purpose, then explanation, then the repayment label, and stops at the first gap with
	 * a toast. If all are present it posts the application with the chosen amount.
	 */
	private void submitRepayment() {
		KeyPair keyPair = (KeyPair) typeSpinner.getSelectedItem();
		// The placeholder at index 0 has an empty key, so leaving the spinner on it fails this
		// check.
		if (TextUtils.isEmpty(keyPair.getKeyx())) {
			Toast.makeText(this, "请选择用途", Toast.LENGTH_SHORT).show();
			return;
		}
		String reasonExplain = what.getText().toString();
		if (TextUtils.isEmpty(reasonExplain)) {
			Toast.makeText(this, "请填写借款用途", Toast.LENGTH_SHORT).show();
			return;
		}
		String howStr = how.getText().toString();
		if (TextUtils.isEmpty(howStr)) {
			Toast.makeText(this, "请选择还款方式", Toast.LENGTH_SHORT).show();
			return;
		}
		int money;
		// Maps the checked radio button to an amount. With none checked the ID is -1 and the
		// default gives 100, the same as the first button.
		int radioButtonId = moneyRadioGrop.getCheckedRadioButtonId();
		switch (radioButtonId) {
			case R.id.yufu_money_1:
				money = 100;
				break;
			case R.id.yufu_money_2:
				money = 200;
				break;
			case R.id.yufu_money_3:
				money = 300;
				break;
			default:
				money = 100;
		}
		progressDialog.show();
		// Sends the amount as a decimal string, for example "200" for the second button, and sends
		// the key of the selected KeyPair as reason.
		OkHttpUtils
				.post()
				.url(ApiUrls.getInstance().getSalaryPrePayUrl())
				.tag(TAG)
				.addParams("token", getToken())
				.addParams("KYSJ_SID", getSid())
				.addParams("cityId", getCityId())
				.addParams("userId", getLoginUserId())
				.addParams("money_all", money + "")
				.addParams("repaymentType", repaymentType)
				.addParams("reason", keyPair.getKeyx())
				.addParams("reasonExplain", reasonExplain)
				.build()
				.execute(new PayCallback());
	}

	class PayCallback extends Callback {

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parsePayResult(response, id);
		}

		/**
		 * Uses a plain Gson instead of the one from getGsonBuilder that the other callbacks use.
		 */
		public BaseResult parsePayResult(Response response, int id) throws IOException {
			Gson gson = new Gson();
			String body = response.body().string();
			Logger.log(body);
			return gson.fromJson(body, BaseResult.class);
		}

		/**
		 * ErrorMessageHelper turns the failed call and its exception into the text shown to the
		 * user.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			progressDialog.dismiss();
			String errMsg = ErrorMessageHelper.getErrorMessage(call, e, SalaryPayActivity.this);
			ToastUtils.show(SalaryPayActivity.this, errMsg);
		}


		@Override
		public void onResponse(Object response, int id) {
			BaseResult payResult = (BaseResult) response;
			handlePayResult(payResult, id);
		}

		/**
		 * A null result shows a generic busy message. A non-"0" state or an unsuccessful result
		 * shows the server's message as a toast. Only full success shows a result dialog with
		 * finishOnDismiss true.
		 */
		public void handlePayResult(BaseResult payResult, int id) {
			progressDialog.dismiss();
			if (payResult == null) {
				Toast.makeText(SalaryPayActivity.this, "课余君忙不过来了，请稍候再试吧", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!"0".equals(payResult.getState())) {
				Toast.makeText(SalaryPayActivity.this, payResult.getMsg(), Toast.LENGTH_SHORT).show();
				return;
			}
			if (!payResult.isSuccess()) {
				Toast.makeText(SalaryPayActivity.this, payResult.getMsg(), Toast.LENGTH_SHORT).show();
				return;
			}
			showResultDialog(payResult.getMsg(), true);
		}

	}

	/**
	 * Cancelable, unlike showActionDialog. The finishOnDismiss flag is passed to SalaryPayDismissListener.
	 */
	private void showResultDialog(String message, boolean finishOnDismiss) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("确定", new SalaryPayDismissListener(this, finishOnDismiss));
		alertDialog.create().show();
	}

	/**
	 * Handles the prepay setup, which decides whether applying is allowed and supplies the
	 * purposes for the spinner.
	 */
	class PrePayInitCallback extends Callback {

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parsePrePayInit(response, id);
		}

		public PrePayInitResult parsePrePayInit(Response response, int id) throws IOException {
			Gson gson = getGsonBuilder().create();
			String body = response.body().string();
			Logger.log(body);
			return gson.fromJson(body, PrePayInitResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			progressDialog.dismiss();
			Log.e(TAG, e.getMessage(), e);
			String errMsg = ErrorMessageHelper.getErrorMessage(call, e, SalaryPayActivity.this);
			ToastUtils.show(SalaryPayActivity.this, errMsg);
		}


		@Override
		public void onResponse(Object response, int id) {
			PrePayInitResult applyResult = (PrePayInitResult) response;
			handlePrePayInit(applyResult, id);
		}

		public void handlePrePayInit(PrePayInitResult initResult, int id) {
			progressDialog.dismiss();
			if (initResult == null) {
				Toast.makeText(SalaryPayActivity.this, R.string.io_error, Toast.LENGTH_SHORT).show();
				return;
			}
			String state = initResult.getState();
			// State "13" removes the stored KYSJ_SID cookie and opens LoginActivity; this activity
			// stays open underneath it.
			if ("13".equals(state)) {
				//跳转登录界面
				CookieUtils.remove(SalaryPayActivity.this, "KYSJ_SID");
				Intent intent = new Intent();
				intent.setClass(SalaryPayActivity.this, LoginActivity.class);
				startActivity(intent);
				return;
			}

			if (!"0".equals(state)) {
				Toast.makeText(SalaryPayActivity.this, initResult.getMsg(), Toast.LENGTH_SHORT).show();
				return;
			}
			// Only a successful response may allow applying. The submit button also needs the
			// agreement checkbox ticked.
			canApply = initResult.isSuccess() && initResult.isCanApply();
			// For example, a successful result that allows applying, with the box already ticked,
			// enables the button; any other combination leaves it disabled.
			submit.setEnabled(canApply && check.isChecked());
			if (!initResult.isSuccess()) {
				showResultDialog(initResult.getMsg(), false);
				return;
			}
			if (!canApply) {
				//不能申请
				showResultDialog(initResult.getMsg(), false);
			} else {
				// The list is rebuilt each time: first a placeholder whose empty key
				// submitRepayment rejects, then the server's reasons.
				List<KeyPair> reasons = initResult.getReason();
				keyPairs.clear();
				keyPairs.add(new KeyPair("", "请选择用途"));
				keyPairs.addAll(reasons);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
