/*
 * Shows a paged list of jobs queried with the "salaryDayPay" filter, with pull-to-refresh and a
 * footer that loads further pages. onCreate wires the list and its listeners, then requests page
 * 1. onRefresh and the two load listeners call loadJobs, which posts the query for pageNumber. The
 * nested callback parses the reply, then either replaces jobs or appends to them, and steps
 * pageNumber back when a load-more fails.
 */
package com.dalmeto.kysj.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobListResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.main.fragment.WorkListAdapter;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;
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

/**
 * InflateParams is suppressed for the footer inflate in onCreate, which passes no parent.
 */
@SuppressLint("InflateParams")
public class HighSalaryWorkActivity extends SwipeBackActivity implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	/**
	 * Serves both as the log tag and as the tag the load request is sent under.
	 */
	private static final String logTag = HighSalaryWorkActivity.class
			.getSimpleName();

	@Bind(R.id.high_work_swiperefresh)
	RefreshLayout mRefreshLayout;
	@Bind(R.id.high_work_recycleview)
	ListView mListView;

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	
	private WorkListAdapter workAdapter;
	
	/**
	 * Rows behind the adapter: handleResult replaces them on refresh and extends them on
	 * load-more, and onItemClick indexes them by row id.
	 */
	private List<Job> jobs;
	
	/**
	 * Page the request asks for, starting at 1; it is package-visible so both load listeners can
	 * increment it before calling loadJobs. onRefresh resets it, and a failed load-more takes it
	 * back, e.g. page 2 shown, a tap gives 3, a failure returns it to 2.
	 */
	int pageNumber = 1;

	/**
	 * Footer text tapped to load more; it is hidden while a load-more runs and when the reply
	 * reports no further pages.
	 */
	private TextView loadMoreText;
	
	private ProgressBar loadProgressBar;
	
	private View footerView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentAndBind(R.layout.activity_high_salary,true);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("高薪日结");
		}
		jobs = new ArrayList<Job>();
		footerView = getLayoutInflater().inflate(R.layout.listview_footer,
				null);
		loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
		loadProgressBar = (ProgressBar) footerView
				.findViewById(R.id.load_progress_bar);
		loadMoreText.setOnClickListener(new HighSalaryLoadMoreClickListener(this));
		
		// The footer is added before setAdapter, which ListView requires on older Android
		// releases.
		mListView.addFooterView(footerView);
		mRefreshLayout.setChildView(mListView);
		mRefreshLayout.setColorSchemeResources(R.color.primary);
		mRefreshLayout.setOnRefreshListener(this);
		workAdapter = new WorkListAdapter(this,jobs);
		mListView.setAdapter(workAdapter);
		mListView.setOnItemClickListener(this);
		mRefreshLayout.setOnLoadListener(new HighSalaryLoadListener(this));
		
		// The first page loads as a refresh, so the footer spinner stays hidden and the reply
		// replaces jobs.
		loadJobs(true);
	}

	/**
	 * 加载日薪日结数据
	 */
	final void loadJobs(boolean isRefresh) {
		// Only a load-more swaps the footer text for its spinner; a refresh leaves the footer
		// alone.
		if (!isRefresh) {
			loadMoreText.setVisibility(View.GONE);
			loadProgressBar.setVisibility(View.VISIBLE);
		}
		// Type, area, order and date are sent empty, the filter is fixed to "salaryDayPay" and the
		// page goes as a decimal string; the callback keeps isRefresh to choose between replacing
		// and appending.
		OkHttpUtils.post().url(ApiUrls.getInstance().getJobQueryOfGxUrl()).tag(logTag)
		.addParams("token", getToken())
		.addParams("cityId", getCityId())
		.addParams("KYSJ_SID", getSid())
		.addParams("typeId", "")
		.addParams("areaId", "")
		.addParams("order", "")
		.addParams("latitude",getLatitude())
		.addParams("longitude",getLongitude())
		.addParams("date","")
		.addParams("filter","salaryDayPay")
		.addParams("page", pageNumber+"")
		.build().execute(new HighSalaryJobCallback(isRefresh));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps that AppUtil.isRapidClick flags are ignored, and the row id, not the position,
		// picks the job.
		if (!AppUtil.isRapidClick()) {
			// Keeps jobs.get from running on an empty list or for the footer row, whose id is -1.
			if (jobs.size() != 0 && id >= 0) {
				Job job = jobs.get((int) id);
				Intent intent = new Intent();
				intent.putExtra("work_details_id", job.getJobId() + "");
				intent.putExtra("work_name", job.getName() + "");
				intent.setClass(HighSalaryWorkActivity.this, MyWorkDetailsActivity.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * Starts again from page 1, so the reply replaces the list instead of adding to it.
	 */
	@Override
	public void onRefresh() {
		pageNumber = 1;
		loadJobs(true);
	}

	/**
	 * 日薪日结数据回调
	 */
	class HighSalaryJobCallback extends Callback {

		/**
		 * Set once per request; it tells onError and handleResult whether the reply belongs to a
		 * refresh or a load-more.
		 */
		private boolean isRefresh;

		@Override
		public void onResponse(Object result, int id) {
			handleResult((JobListResult) result, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id)
				throws IOException {
			return parseJobList(response, id);
		}

		public HighSalaryJobCallback(boolean isRefresh) {
			super();
			this.isRefresh = isRefresh;
		}

		public JobListResult parseJobList(Response response, int id)
				throws IOException {
			Gson gson = getGsonBuilder().create();
			// The body is read once into a string so the same text can be both logged and parsed.
			String json = response.body().string();
			Logger.log(json);
			return gson.fromJson(json,
					JobListResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(logTag, e.getMessage(), e);
			mRefreshLayout.setRefreshing(false);
			// After a failed load-more the text is shown again so it can be tapped once more, and
			// the page goes back so that tap asks for the same page.
			if (!isRefresh) {
				loadMoreText.setVisibility(View.VISIBLE);
				pageNumber--;
			}
			loadProgressBar.setVisibility(View.GONE);
			String message = ErrorMessageHelper.getErrorMessage(call, e,
					HighSalaryWorkActivity.this);
			ToastUtils.show(HighSalaryWorkActivity.this, message);
		}

		/**
		 * Both indicators stop first, whatever the outcome. A failed load-more shows its text again
		 * and gives its page back, as onError does; a null result changes nothing else.
		 */
		public void handleResult(JobListResult result, int id) {
			mRefreshLayout.setRefreshing(false);
			loadProgressBar.setVisibility(View.GONE);
			if (!isRefresh && (result == null || !"0".equals(result.getState()) || !result.isSuccess())) {
				loadMoreText.setVisibility(View.VISIBLE);
				pageNumber--;
			}
			if (result != null) {
				String state = result.getState();
				// State 13 removes the stored KYSJ_SID cookie and opens the login screen without
				// touching the list; a load-more has already given its page back above.
				if ("13".equals(state)) {
					CookieUtils.remove(HighSalaryWorkActivity.this,
							"KYSJ_SID");
					Intent intent = new Intent();
					intent.setClass(HighSalaryWorkActivity.this, LoginActivity.class);
					startActivity(intent);
				} else if ("0".equals(state)) {
					if (result.isSuccess()) {
						// A refresh empties the list and scrolls to the top before the new rows go
						// in, while a load-more appends, e.g. 20 rows shown plus a reply of 20
						// gives 40.
						if (isRefresh) {
							jobs.clear();
							mListView.setSelection(0);
						}
						jobs.addAll(result.getData());
						workAdapter.notifyDataSetChanged();
						if (!result.isHasMorePages()) {
							loadMoreText.setVisibility(View.GONE);
						} else {
							loadMoreText.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(HighSalaryWorkActivity.this, result.getMsg(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(HighSalaryWorkActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
