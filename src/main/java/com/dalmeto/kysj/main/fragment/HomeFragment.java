/*
 * Shows the home screen: a pull-to-refresh job list topped by a header with an ad banner and four
 * shortcut tiles, plus a city label and a QR-scan button. onCreateView binds the views, builds the
 * header and adapter, prepares the loading dialog, then fires the ad and job requests. Each
 * callback parses the response in parseNetworkResponse and applies the result in onResponse. The
 * jobs list is shared by the adapter and JobListCallback, which refills it in place. A scanned
 * code that is an http URL is posted to with the user id, and the reply is shown in an alert.
 */
package com.dalmeto.kysj.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobListResult;
import com.bririmex.model.user.AdsResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.BaseFragment;
import com.dalmeto.kysj.me.MipcaActivityCapture;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.money.SalaryPayActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.widget.imageindicator.SlideShowView;
import com.dalmeto.kysj.work.BaobanWorkActivity;
import com.dalmeto.kysj.work.HighSalaryWorkActivity;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页界面
 */
@SuppressLint("InflateParams")
public class HomeFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		ListView.OnItemClickListener {

	/**
	 * Used as the request tag on every call made here and as the log tag.
	 */
	static final String TAG = HomeFragment.class.getSimpleName();

	@Bind(R.id.home_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@Bind(R.id.home_recyclerView)
	ListView mListView;

	@Bind(R.id.location_city)
	TextView city;

	@Bind(R.id.location_layout)
	LinearLayout locationLayout;

	@Bind(R.id.headerRightButton)
	ImageButton scannerImgBtn;

	private WorkListAdapter workListAdapter;

	// 轮播广告图
	private SlideShowView bannerSlideShow;

	private LinearLayout highSalaryLayout;// 高薪工作

	private LinearLayout allPackageLayout;// 全程包班

	private LinearLayout trainActivityLayout;// 实训活动

	private LinearLayout salaryPayLayout;// 工资发放
	
	// 职位列表数据
	private List<Job> jobs;

	/**
	 * Created once in onCreateView and shown only while a scan check-in request runs;
	 * BaseResultCallback dismisses it on both outcomes.
	 */
	private ProgressDialog progressDialog;// 考勤请求

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Binding must come before any of the @Bind fields are used below.
		ButterKnife.bind(this, view);
		// Created before the adapter so the adapter and JobListCallback share one instance; it is
		// never replaced afterwards, only cleared and refilled.
		jobs = new ArrayList<Job>();
		//设置地区layout显示
		locationLayout.setVisibility(View.VISIBLE);
		//设置扫描二维码按钮可见
		scannerImgBtn.setImageResource(R.drawable.scan);
		scannerImgBtn.setVisibility(View.VISIBLE);
		scannerImgBtn.setOnClickListener(this);
		
		mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
		mSwipeRefreshLayout.setOnRefreshListener(this);

		// 获取控件列表header
		View headerView = inflater.inflate(
				R.layout.layout_fragment_home_header, null);
		bannerSlideShow = (SlideShowView) headerView
				.findViewById(R.id.home_slideshowView);
		highSalaryLayout = (LinearLayout) headerView
				.findViewById(R.id.high_salary_layout);

		allPackageLayout = (LinearLayout) headerView
				.findViewById(R.id.all_package_layout);

		trainActivityLayout = (LinearLayout) headerView
				.findViewById(R.id.train_activity_layout);
		
		salaryPayLayout = (LinearLayout) headerView.findViewById(R.id.salary_pay_layout);

		// The header takes position 0, so a tap on it reaches onItemClick with id -1. On older
		// Android versions headers had to be added before setAdapter, which is the order kept
		// here.
		mListView.addHeaderView(headerView);
		// 职位
		workListAdapter = new WorkListAdapter(getActivity(), jobs);
		// adapter绑定view
		mListView.setAdapter(workListAdapter);
		//设置listview的监听器
		mListView.setOnItemClickListener(this);
		//设置每个小view的监听器
		highSalaryLayout.setOnClickListener(this);
		allPackageLayout.setOnClickListener(this);
		trainActivityLayout.setOnClickListener(this);
		salaryPayLayout.setOnClickListener(this);
		
		// 初始化考勤Dialog
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getResources().getString(R.string.loading));
		// Touches outside do not close the dialog, so it stays up until a callback dismisses it or
		// the key listener acts.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new BackKeyListener());
		
		// Both requests run on every view creation, but only jobs are reloaded by pull-to-refresh.
		loadAds();
		loadJobs();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume rather than only at creation, so the label follows the currently
		// stored city name.
		city.setText(getCityName());
	}

	/** 加载轮播广告 */
	private void loadAds() {
		// Sends the token, the fixed area key home-marquee and the city id; AdsCallback handles
		// the reply.
		OkHttpUtils.post().tag(TAG).url(ApiUrls.getInstance().getAdsListUrl())
				.addParams("token", getToken()).addParams("area", "home-marquee")
				.addParams("cityId", getCityId()).build().execute(new AdsCallback());
	}

	/** 加载职位 */
	private void loadJobs() {
		// Sends the current city and coordinates. JobListCallback fills the list and also stops
		// the refresh spinner, which is why onRefresh can simply call this.
		OkHttpUtils.post().tag(TAG).url(ApiUrls.getInstance().getJobLikeUrl())
				.addParams("token", getToken()).addParams("cityId", getCityId())
				.addParams("latitude", getLatitude())
				.addParams("longitude", getLongitude()).build()
				.execute(new JobListCallback());
	}

	// ---------------
	// / 控件点击监听器
	// ---------------
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// One Intent is made up front, and only the branch that needs it gives it a target class;
		// the training tile just shows a toast.
		Intent intent = new Intent();
		switch (viewId) {
		case R.id.headerRightButton:// 扫一扫二维码按钮
			intent.setClass(getActivity(), MipcaActivityCapture.class);  
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			// Request code 100 is the value onActivityResult checks to recognise the scanner's
			// result.
			startActivityForResult(intent, 100);
			break;

		case R.id.high_salary_layout:// 高薪工作
			intent.setClass(getActivity(), HighSalaryWorkActivity.class);
			startActivity(intent);
			break;

		case R.id.all_package_layout:// 全程包班
			intent.setClass(getActivity(), BaobanWorkActivity.class);
			startActivity(intent);
			break;

		case R.id.train_activity_layout:// 实训活动
			Toast.makeText(getActivity(), "该功能暂未开放，敬请期待", Toast.LENGTH_SHORT)
					.show();
			break;

		case R.id.salary_pay_layout://工资发放
			// Salary payment needs a logged-in user; otherwise the same intent is pointed at the
			// login screen.
			if (isLoggedIn()) {
				intent.setClass(getActivity(), SalaryPayActivity.class);
			} else {
				intent.setClass(getActivity(), LoginActivity.class);
			}
			startActivity(intent);
			break;
		}

	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// The spinner is turned off in JobListCallback on both success and error, so it cannot
		// stay on after this call.
		loadJobs();
	}

	// item点击
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Taps inside the rapid-click window are dropped so one job is not opened twice.
		if (AppUtil.isRapidClick()) {// 防止连点
			return;
		}
		if (jobs.size() == 0 || id < 0) {// 列表为空，或点的是头部(id 为 -1)
			return;
		}
		// Indexes jobs by the item id, not by position, because position counts the header: the
		// first job is at position 1 but jobs.get(0). This relies on the adapter's ids matching
		// list indexes.
		Job job = jobs.get((int) id);
		Intent intent = new Intent();
		// Extras are sent as strings; the appended empty string turns a null value into the text
		// null rather than leaving the extra missing.
		intent.putExtra("work_details_id",
				job.getJobId() + "");
		intent.putExtra("work_name", job.getName()+ "");
		intent.setClass(getActivity(),
				MyWorkDetailsActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the scanner's request that ended with RESULT_OK is handled; cancelled scans are
		// ignored.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			String url = bundle.getString("result");
			Logger.log("扫描二维码的结果:" + url);
			handleScanResult(url);
		}
	}
	
	private void handleScanResult(String url) {
		// Text that fails AppUtil.isHttpUrl gets the invalid-code alert and sends no request.
		if (AppUtil.isHttpUrl(url)) {
			// The guard keeps a second scan during a pending check-in from showing the dialog
			// again.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			// The scanned URL itself is the endpoint, and the user id is the only parameter.
			OkHttpUtils.post().url(url).addParams("userId", getUserId()).tag(TAG)
					.build().execute(new BaseResultCallback());
		} else {
			showAlert("该二维码无效，请重新扫描");
		}
	}
	
	/**
	 * 显示提示框
	 * 
	 * @param msg
	 */
	private void showAlert(String msg) {
		// Built on getActivity(), so the fragment must still be attached when a callback calls
		// this.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("考勤提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new NoOpDialogClickListener());
		builder.create().show();
	}

	// 广告回调
	class AdsCallback extends Callback {
		@Override
		public void onResponse(Object object, int i) {
			// The cast holds because this callback's own parseNetworkResponse returned an
			// AdsResult.
			showAds((AdsResult) object, i);
		}

		// 子线程解析数据
		@Override
		public Object parseNetworkResponse(Response response, int i)
				throws IOException {
			return parseAds(response, i);
		}

		@Override
		public void onError(Call call, Exception e, int i) {
			Log.e(TAG, e.getMessage(), e);
		}

		public AdsResult parseAds(Response response, int i) throws IOException {
			// Uses the base class's configured Gson builder. The body can be read only once, so it
			// is consumed here in full.
			return getGsonBuilder().create()
					.fromJson(response.body().string(), AdsResult.class);
		}

		public void showAds(AdsResult result, int i) {
			// A null result, as Gson returns for an empty body, leaves the banner unchanged.
			if (result != null) {
				bannerSlideShow.setImageUrls(result.getData());
			}
		}
	}


	 // 职位列表回调
	 class JobListCallback extends Callback {

	 @Override
	 public void onResponse(Object object, int i) {
	 showJobList((JobListResult) object, i);
	 }
	
	 @Override
	 public Object parseNetworkResponse(Response response, int i) throws IOException {
	 return parseJobList(response, i);
	 }
	
	 @Override
	 public void onError(Call call, Exception e, int i) {
	 // The spinner stops on failure too, and the list keeps its old items.
	 mSwipeRefreshLayout.setRefreshing(false);
	 Log.e(TAG, e.getMessage(), e);
	 }
	
	 public JobListResult parseJobList(Response response, int i) throws IOException {
		 Gson gson = getGsonBuilder().create();
		 // The body is read into a string once so it can be both logged and parsed.
		 String respStr = response.body().string();
		 Logger.log(respStr);
		 return gson.fromJson(respStr, JobListResult.class);
	 }
	
	 public void showJobList(JobListResult result, int i) {
	 // The spinner stops first, whatever the result.
	 mSwipeRefreshLayout.setRefreshing(false);
	 if (result != null) {
		 List<Job> data = result.getData();
		 // Empty or missing data keeps the previous jobs rather than blanking the list. Otherwise
		 // the shared list is refilled in place, so the adapter, which holds the same instance,
		 // only needs notifying.
		 if (data != null && data.size() > 0){
			 jobs.clear();
			 jobs.addAll(result.getData());
			 // 刷新
			 workListAdapter.notifyDataSetChanged();
		 }
	 }
	 }
	 }
	 
	 /**
	  * Handles the reply from the scanned check-in URL and always ends the loading state it
	  * started.
	  */
	 class BaseResultCallback extends Callback {
			@Override
			public void onResponse(Object object, int i) {
				handleResult((BaseResult) object, i);
			}

			// 子线程解析数据
			@Override
			public Object parseNetworkResponse(Response response, int i)
					throws IOException {
				return parseBaseResult(response, i);
			}

			@Override
			public void onError(Call call, Exception e, int i) {
				Log.e(TAG, e.getMessage(), e);
				// The dialog is dismissed here as well as in handleResult because outside touches
				// cannot close it.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e,
						getActivity()));
			}

			public BaseResult parseBaseResult(Response response, int i)
					throws IOException {
				// Uses a plain Gson rather than getGsonBuilder(), unlike the other two callbacks.
				Gson gson = new Gson();
				String respStr = response.body().string();
				Logger.log(respStr);
				return gson.fromJson(respStr, BaseResult.class);
			}

			public void handleResult(BaseResult result, int i) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// A null result gives a retry toast. Every non-null result shows the server's msg
				// in the alert, whatever its state or success flag.
				if (result == null) {
					Toast.makeText(getActivity(), "考勤失败，请重试", Toast.LENGTH_SHORT)
							.show();
				} else {
					if ("0".equals(result.getState())) {
						if (result.isSuccess()) {// 考勤成功

							showAlert(result.getMsg());
						} else {
							showAlert(result.getMsg());
						}
					} else {
						showAlert(result.getMsg());// 错误提示
					}
				}
			}
		}
}
