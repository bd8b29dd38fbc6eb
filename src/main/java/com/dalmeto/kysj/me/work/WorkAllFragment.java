/*
 * Shows the signed-in user's jobs page by page. Each request posts the user's session, location
 * and page number, and each page is appended to a shared list that backs the list adapter. A swipe
 * refresh resets to page one and replaces the list; load-more, started by the refresh layout or by
 * tapping the footer text, advances the page and appends. Each request carries a callback that
 * remembers which of the two it was, so the response handler knows whether to clear the list and
 * whether to roll back the page number on failure. Tapping a row opens the detail screen for that
 * job.
 */
package com.dalmeto.kysj.me.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobListResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.BaseFragment;
import com.dalmeto.kysj.main.fragment.WorkListAdapter;
import com.dalmeto.kysj.me.baoban.BaobanSignFragment;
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

public class WorkAllFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
	private static final String LOG_TAG = BaobanSignFragment.class.getSimpleName();
	@Bind(R.id.high_work_recycleview) ListView mListView;
	@Bind(R.id.high_work_swiperefresh) RefreshLayout mRefreshLayout;
	/**
	 * Page of the last request sent; it is raised before a load-more request and lowered again
	 * when that request fails.
	 */
	int pageNumber = 1;
	private List<Job> jobs;
	private WorkListAdapter adapter;
	private View footerView;
	private TextView loadMoreText;
	private ProgressBar loadProgressBar;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mywork, container, false);
		ButterKnife.bind(this, view);
		jobs = new ArrayList<>();
		footerView = inflater.inflate(R.layout.listview_footer, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
		loadProgressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
		loadMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});
		// Added before the adapter is set, as list views before API 19 require.
		mListView.addFooterView(footerView);
		mRefreshLayout.setChildView(mListView);
		mRefreshLayout.setColorSchemeResources(R.color.primary);
		mRefreshLayout.setOnRefreshListener(this);
		adapter = new WorkListAdapter(getActivity(), jobs);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mRefreshLayout.setOnLoadListener(this);
		// Loads page one on creation; passing true leaves the footer text alone and clears the
		// list on success.
		loadJobs(true);
		return view;
	}

	final void loadJobs(Boolean refresh){
		// Only load-more swaps the footer text for the spinner; a swipe refresh shows its own
		// indicator.
		if (!refresh) {
			loadMoreText.setVisibility(View.GONE);
			loadProgressBar.setVisibility(View.VISIBLE);
		}
		OkHttpUtils
				.post()
				.url(ApiUrls.getInstance().getMyPartTimeJobUrl())
				.tag(this)
				.addParams("token", getToken())
				.addParams("KYSJ_SID", getSid())
				.addParams("userId", getUserId())
				.addParams("page", pageNumber + "")
				.addParams("latitude", getLatitude())
				.addParams("longitude", getLongitude())
				.addParams("state", "全部")
				.build()
				.execute(new JobListCallback(refresh));
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		loadJobs(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(AppUtil.isRapidClick()) return;
		// Footer rows report a negative id from the list's wrapping adapter, so a tap on the
		// footer is ignored here, as is any tap while the list is empty.
		if (jobs.size() == 0 || id < 0) {
			return;
		}
		// The id is used directly as the index into jobs.
		Job job = jobs.get((int) id);
		Intent intent = new Intent();
		intent.putExtra("work_details_id", job.getJobId() + "");
		intent.putExtra("work_name", job.getName() + "");
		intent.setClass(this.getActivity(), MyWorkDetailsActivity.class);
		startActivity(intent);

	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		loadJobs(false);
	}

	/**
	 * One instance is created per request, so the refresh flag read in the handlers is the one
	 * that request was sent with, even if another request starts meanwhile.
	 */
	class JobListCallback extends Callback {

		private boolean refresh;

		public JobListCallback(boolean refresh) {
			this.refresh = refresh;
		}

		public JobListResult parseJobList(Response response, int id) throws IOException {
			Gson gson = getGsonBuilder().create();
			String json = response.body().string();
			Logger.log(json);
			return gson.fromJson(json, JobListResult.class);
		}

		@Override
		public void onResponse(Object response, int id) {
			handleResult((JobListResult) response, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return parseJobList(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(LOG_TAG, e.getMessage(), e);
			mRefreshLayout.setRefreshing(false);
			// Only load-more hid the text, so only load-more shows it again, and the retry asks for
			// the same page.
			if (!refresh) {
				loadMoreText.setVisibility(View.VISIBLE);
				pageNumber--;
			}
			// Hidden for either kind of request, since only load-more ever shows it.
			loadProgressBar.setVisibility(View.GONE);
			ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));
		}

		public void handleResult(JobListResult response, int id) {
			mRefreshLayout.setRefreshing(false);
			loadProgressBar.setVisibility(View.GONE);
			// A failed load-more shows the text again and the retry asks for the same page.
			if (!refresh && (response == null || !"0".equals(response.getState()) || !response.isSuccess())) {
				loadMoreText.setVisibility(View.VISIBLE);
				pageNumber--;
			}
			// A null result goes no further.
			if (response == null) {
				return;
			}
			String state = response.getState();
			// State 13 drops the stored session cookie and opens the login screen, leaving the
			// list unchanged.
			if ("13".equals(state)) { // 清除会话并重新登录
				CookieUtils.remove(getActivity(), "KYSJ_SID");
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if ("0".equals(state)) {
				// State 0 without success changes nothing on screen beyond the footer reset above.
				if (response.isSuccess()) {
					// A refresh empties the list and scrolls to the top before the new first page
					// is added, so rows from earlier pages do not remain.
					if (refresh) {
						jobs.clear();
						mListView.setSelection(0);
					}
					jobs.addAll(response.getData());
					adapter.notifyDataSetChanged();
					// The footer text offers another load only while the server reports more
					// pages.
					if (!response.isHasMorePages()) {
						loadMoreText.setVisibility(View.GONE);
					} else {
						loadMoreText.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// Any other state shows the server's message as a short toast.
				Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
