/*
 * Shows the unsigned jobs as a paged list whose rows open MyWorkDetailsActivity. onCreateView only
 * wires the list, footer, adapter and refresh layout. Every onResume resets page to 1 and
 * refreshes, while load-more increments page. UnSignJobListCallback replaces or appends to the
 * jobs list the adapter reads and keeps the page counter and footer in step. There is no progress
 * dialog.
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

/**
 * 未签约
 */
public class WorkUnSignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {

    /**
     * Used only for logging; requests are tagged with the fragment itself instead.
     */
    private final static String logTag = BaobanSignFragment.class.getSimpleName();
    /**
     * Shared by reference with WorkListAdapter, so callbacks mutate it in place and then notify
     * the adapter.
     */
    private List<Job> jobs;
    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadProgressBar;
    /**
     * One-based page sent with each request. Refresh sets it to 1, load-more adds one, and a
     * failed load-more takes it back, so a failure on page 2 returns it to 1.
     */
    int page = 1;
    @Bind(R.id.high_work_recycleview)
    ListView mListView;
    @Bind(R.id.high_work_swiperefresh)
    RefreshLayout mRefreshLayout;
    private WorkListAdapter workAdapter;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mywork, container,
                false);
        ButterKnife.bind(this, view);
        jobs = new ArrayList<>();
        footerView = inflater.inflate(R.layout.listview_footer, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
        loadProgressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
        loadMoreText.setOnClickListener(new WorkUnSignClickListener(this));
        // The footer is added before setAdapter, an order that older ListView versions require.
        mListView.addFooterView(footerView);
        mRefreshLayout.setChildView(mListView);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
        workAdapter = new WorkListAdapter(getActivity(), jobs);
        mListView.setAdapter(workAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnLoadListener(this);
        // No request starts here; onResume issues the first load, so the list reloads each time
        // the fragment resumes.
        return view;
    }

    /**
     * isRefresh is unboxed and must not be null. A load-more swaps the more text for the footer
     * spinner while it runs.
     */
    final void loadUnsignedJobs(Boolean isRefresh) {
        if (!isRefresh) {
            loadMoreText.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.VISIBLE);
        }
        // The request is tagged with this fragment instance. Its state filter selects the unsigned
        // list from the same URL the signed fragment uses.
        OkHttpUtils.post().url(ApiUrls.getInstance().getMyPartTimeJobUrl())
                .tag(this)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getUserId())
                .addParams("page", page + "")
                .addParams("latitude", getLatitude())
                .addParams("longitude", getLongitude())
                .addParams("state", "待签约")
                .build().execute(new UnSignJobListCallback(isRefresh));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadUnsignedJobs(true);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadUnsignedJobs(false);
    }

    class UnSignJobListCallback extends Callback<JobListResult> {
        private boolean refresh;

        public UnSignJobListCallback(boolean isRefresh) {
            this.refresh = isRefresh;
        }

        @Override
        public JobListResult parseNetworkResponse(Response response, int id) throws IOException {
            // Reads the body once, as OkHttp allows, and parses it with BaseFragment's Gson
            // settings.
            Gson gson = getGsonBuilder().create();
            String json = response.body().string();
            Logger.debug(json);
            return gson.fromJson(json, JobListResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // 异常(其中包含网络错误和其他除业务逻辑外的错误)
            Log.e(logTag, e.getMessage(), e);
            // Clears the refresh indicator and spinner. A load-more also restores the more text
            // and rolls page back, for example from 3 to 2.
            mRefreshLayout.setRefreshing(false);
            if (!refresh) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }
            loadProgressBar.setVisibility(View.GONE);
            ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));
        }

        @Override
        public void onResponse(JobListResult response, int id) {
            mRefreshLayout.setRefreshing(false);
            loadProgressBar.setVisibility(View.GONE);
            handleJobList(response, id);
        }

        public void handleJobList(JobListResult jobListResult, int id) {
            // A failed load-more shows the "more" text again and the retry asks for the same page.
            if (!refresh && (jobListResult == null || !"0".equals(jobListResult.getState()) || !jobListResult.isSuccess())) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }
            // A null result shows nothing beyond the rollback above.
            if (jobListResult != null) {
                String state = jobListResult.getState();
                // State 13 removes the KYSJ_SID cookie and opens LoginActivity, leaving the list
                // as it is.
                if ("13".equals(state)) {
                    CookieUtils.remove(getActivity(), "KYSJ_SID");
                    // 跳转到登陆界面
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if ("0".equals(state)) { // 请求成功
                    if (jobListResult.isSuccess()) {
                        // Refresh replaces the rows and scrolls to the top; load-more appends, so
                        // page 2 follows page 1.
                        if (refresh) {
                            jobs.clear();
                            mListView.setSelection(0);
                        }
                        jobs.addAll(jobListResult.getData());
                        workAdapter.notifyDataSetChanged();
                        // Visibility follows isHasMorePages after each successful page, which
                        // undoes the hide done when the load started.
                        if (!jobListResult.isHasMorePages()) {
                            loadMoreText.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Other states toast and log the server's msg; state 0 with isSuccess false
                    // does neither.
                    Toast.makeText(getActivity(), jobListResult.getMsg(), Toast.LENGTH_SHORT).show();
                    Logger.warn("获取个人信息失败，" + jobListResult.getMsg());
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (AppUtil.isRapidClick()) {
            return;
        }
        // The footer row reports a negative id and is skipped. Other ids index jobs directly, so
        // the adapter must report positions as ids.
        if (jobs.size() == 0 || l < 0) {
            return;
        }
        Job job = jobs.get((int) l);
        // A null entry is ignored. Otherwise, string concatenation sends a null id or name as the
        // text "null".
        if (job != null) {
            Intent intent = new Intent();
            intent.putExtra("work_details_id", job.getJobId() + "");
            intent.putExtra("work_name", job.getName() + "");
            intent.setClass(getActivity(), MyWorkDetailsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Resetting to page 1 and refreshing on every resume discards pages loaded earlier. For
        // example, after returning from MyWorkDetailsActivity with three pages shown, only page 1
        // remains once the response arrives.
        super.onResume();
        page = 1;
        loadUnsignedJobs(true);
    }

}
