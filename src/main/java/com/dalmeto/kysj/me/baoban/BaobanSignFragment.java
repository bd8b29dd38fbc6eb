/*
 * Shows the user's jobs in the "进行中" state as a paged list with pull-to-refresh and load-more.
 * onCreateView builds the list, footer, adapter and progress dialog, then asks for page 1.
 * onRefresh and onLoadMore change the shared page counter and go through loadJobs, which posts a
 * form request and hands the reply to JobListCallback. The callback parses the JSON with Gson,
 * then replaces or extends the jobs list that the adapter reads. A row tap opens the job's
 * details, and the row's two buttons, reported through MyBaobanAdapter's child-click listener,
 * open the enrollment or sign-in screen for that job.
 */
package com.dalmeto.kysj.me.baoban;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.builder.PostFormBuilder;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("InflateParams")
public class BaobanSignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, MyBaobanAdapter.OnChildClickListener, RefreshLayout.OnLoadListener {

    static final String TAG = BaobanSignFragment.class.getSimpleName();
    @Bind(R.id.high_work_recycleview)
    ListView mListView;
    @Bind(R.id.high_work_swiperefresh)
    RefreshLayout mRefreshLayout;
    /**
     * The 1-based page sent with each request. onRefresh resets it to 1, onLoadMore raises it
     * before loading, and a failed load-more lowers it again; e.g. after page 2, load-more asks
     * for 3, and an error puts it back to 2.
     */
    int page = 1;
    private ProgressDialog progressDialog;
    /**
     * The same list object is handed to the adapter, so handleJobList changes it in place and then
     * calls notifyDataSetChanged rather than replacing the list.
     */
    private List<Job> jobs;
    private MyBaobanAdapter adapter;
    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadProgress;
    /**
     * Set just before a detail, enroll or sign screen is launched, because the start methods read
     * the job id from it.
     */
    private Job selectedJob;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mywork, container, false);
        ButterKnife.bind(this, view);
        jobs = new ArrayList<Job>();
        // The footer is added to the list before setAdapter, which older Android versions require
        // for footer views to appear.
        footerView = inflater.inflate(R.layout.listview_footer, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
        loadMoreText.setOnClickListener(new BaobanSignClickListener(this));
        mListView.addFooterView(footerView);
        mRefreshLayout.setChildView(mListView);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new MyBaobanAdapter(getActivity(), jobs);
        adapter.setOnChildClickListener(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnLoadListener(this);
        // The dialog is shown before the first request and is dismissed by the callback in both
        // onError and handleJobList.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new BaobanSignKeyListener());
        progressDialog.show();
        loadJobs(true);
        return view;
    }

    /**
     * isRefresh true means the reply replaces the list, false means it is appended. For a
     * load-more, the footer text is swapped for the spinner so it cannot be tapped again while the
     * request runs.
     */
    final void loadJobs(Boolean isRefresh) {
        if (!isRefresh) {
            loadMoreText.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        }
        PostFormBuilder builder = OkHttpUtils.post();
        // The request is tagged with TAG, which marks every job request from this fragment.
        builder.url(ApiUrls.getInstance().getMyBaoJobsUrl()).tag(TAG);
        builder.addParams("token", getToken());
        builder.addParams("KYSJ_SID", getSid());
        builder.addParams("userId", getUserId());
        builder.addParams("page", page + "");
        builder.addParams("latitude", getLatitude());
        builder.addParams("longitude", getLongitude());
        builder.addParams("state", "进行中");
        // A new callback per request carries this call's isRefresh, so overlapping refresh and
        // load-more replies are each handled their own way.
        builder.build().execute(new JobListCallback(isRefresh));

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadJobs(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position in `id` works as an index because MyBaobanAdapter.getItemId returns the
        // position. An empty list leaves nothing to open, nor does the footer row (id -1).
        if (AppUtil.isRapidClick() || jobs.size() == 0 || id < 0)
            return;
        selectedJob = jobs.get((int) id);
        Intent intent = new Intent();
        intent.putExtra("work_details_id", selectedJob.getJobId() + "");
        intent.putExtra("work_name", selectedJob.getName() + "");
        intent.setClass(getActivity(), MyWorkDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the request asks for the next page; onError
        // and handleJobList undo this when the load fails.
        page++;
        loadJobs(false);
    }

    /**
     * The position reported by the adapter indexes jobs directly. The two id checks are
     * independent, so a view matching neither id only updates selectedJob.
     */
    @Override
    public void onChildClick(View view, int position) {
        selectedJob = jobs.get(position);
        int viewId = view.getId();
        if (viewId == R.id.check_baoming) {
            startEnrollActivity();
        }

        if (viewId == R.id.check_qiandao) {
            startSignActivity();

        }
    }

    private void startSignActivity() {
        Intent intent = new Intent();
        intent.putExtra("work_details_id", selectedJob.getJobId() + "");
        intent.setClass(getActivity(), QianDaoActivity.class);
        startActivity(intent);
    }

    private void startEnrollActivity() {
        Intent intent = new Intent();
        intent.putExtra("work_details_id", selectedJob.getJobId() + "");
        intent.setClass(getActivity(), EnrollAdminActivity.class);
        startActivity(intent);
    }

    /**
     * Holds whether its request was a refresh or a load-more, which decides how errors roll back
     * the page and how data is merged.
     */
    class JobListCallback extends Callback {

        private boolean isRefresh;

        public JobListCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobList(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Every indicator is reset here. The load-more text comes back only after a load-more
            // request, with the page rolled back, so that the user can retry the same page.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Log.e(TAG, e.getMessage(), e);
            mRefreshLayout.setRefreshing(false);
            if (!isRefresh) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }
            loadProgress.setVisibility(View.GONE);
            ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e,
                    getActivity()));
        }

        @Override
        public void onResponse(Object response, int id) {
            handleJobList((JobListResult) response, id);
        }

        /**
         * Reads the whole body as a string, logs it, then maps it with Gson onto JobListResult;
         * handleJobList also copes with a null result.
         */
        public JobListResult parseJobList(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String responseStr = response.body().string();
            Logger.log(responseStr);
            return gson.fromJson(responseStr, JobListResult.class);
        }


        /**
         * The indicators are reset before any early return, so every path leaves the dialog,
         * refresh spinner and footer spinner idle.
         */
        public void handleJobList(JobListResult response, int id) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            mRefreshLayout.setRefreshing(false);
            loadProgress.setVisibility(View.GONE);
            // A load-more that brings no page lets the user retry the same page.
            if (!isRefresh && (response == null || !"0".equals(response.getState()) || !response.isSuccess())) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }

            // Nothing else can be read from a null result, so it stops here once the indicators
            // and page are reset.
            if (response == null)
                return;

            String state = response.getState();
            // State "13": clear the stored session id and go back to login
            if ("13".equals(state)) {
                CookieUtils.remove(getActivity(), "KYSJ_SID");
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }

            // Any other non-"0" state shows the server's message and leaves the list as it was.
            if (!"0".equals(state)) {
                Toast.makeText(getActivity(),
                        response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }

            // When state is "0" and isSuccess is false, the list is left untouched.
            if (response.isSuccess()) {
                // A refresh empties the list and scrolls to the top before page 1 is added; a
                // load-more keeps the rows already shown.
                if (isRefresh) {
                    jobs.clear();
                    mListView.setSelection(0);
                }
                jobs.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // The footer text is shown only when the server reports more pages, so it is the
                // way to reach the next page; on the last page it stays hidden.
                if (!response.isHasMorePages()) {
                    loadMoreText.setVisibility(View.GONE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                }
            }
        }


    }

}
