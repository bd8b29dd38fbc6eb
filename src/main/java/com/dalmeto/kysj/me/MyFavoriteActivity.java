/*
 * Shows the user's saved jobs ("My favourites") in a paged list with pull-to-refresh and a
 * load-more footer. loadJobs posts the session, user, location and page parameters tagged TAG, so
 * the back key on the progress dialog can cancel them. A JobListCallback made for that call parses
 * the reply and merges it into jobs. page is shared state: refresh sets it to 1, load-more
 * increments it before the request, and a failed load-more decrements it again. A reply state of
 * "13" clears the session cookie and opens the login screen.
 */
package com.dalmeto.kysj.me;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

@SuppressLint("InflateParams")
public class MyFavoriteActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener,
                                                                     AdapterView.OnItemClickListener,
                                                                     RefreshLayout.OnLoadListener {

    /**
     * Also used by BackKeyCancelListener to cancel this screen's requests.
     */
    static final String TAG = MyFavoriteActivity.class.getSimpleName();
    private List<Job> jobs;
    private WorkListAdapter adapter;
    private ProgressDialog progressDialog;
    private TextView loadMoreText;
    private ProgressBar loadProgressBar;
    /**
     * Package-private so LoadMoreClickListener can advance it.
     */
    int page = 1;
    private View footerView;
    @Bind(R.id.high_work_swiperefresh)
    RefreshLayout mRefreshLayout;

    @Bind(R.id.high_work_recycleview)
    ListView mListView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_high_salary, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的收藏");

        // The footer is added before setAdapter, which older ListView versions require for footer
        // views.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
        loadProgressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
        loadMoreText.setOnClickListener(new LoadMoreClickListener(this));
        mListView.addFooterView(footerView);

        mRefreshLayout.setChildView(mListView);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);

        // jobs is only cleared and appended to in this class, never replaced.
        jobs = new ArrayList<>();
        adapter = new WorkListAdapter(this, jobs);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        mRefreshLayout.setOnLoadListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new BackKeyCancelListener());
        // The dialog is shown only for this first load; later loads use the pull spinner or the
        // footer progress bar, and each callback dismisses the dialog if it is still showing.
        progressDialog.show();
        loadJobs(true);
    }

    final void loadJobs(boolean refresh) {
        // A load-more swaps the footer text for the progress bar; the callback swaps them back.
        if (!refresh) {
            loadMoreText.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.VISIBLE);
        }
        // page is sent as a string, e.g. page 2 becomes "2".
        OkHttpUtils.post().url(ApiUrls.getInstance().getMyCollectJobsUrl()).tag(TAG).addParams("token",getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("latitude", getLatitude())
                .addParams("longitude", getLongitude()).addParams("page", page + "").build()
                .execute(new JobListCallback(refresh));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(AppUtil.isRapidClick()) //防止重复点击
            return;
        // Ignores taps while no jobs are loaded, and taps on the footer (id -1).
        if (jobs.size() == 0 || id < 0)
            return;
        // jobs is indexed by the row id, so this relies on the adapter's item ids matching list
        // positions.
        Job job = jobs.get((int) id);
        Intent intent = new Intent();
        // Both extras are sent as strings; the + "" turns a null name into the text "null".
        intent.putExtra("work_details_id", job.getJobId() + "");
        intent.putExtra("work_name", job.getName() + "");
        intent.setClass(MyFavoriteActivity.this, MyWorkDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Starting over from page 1 makes the callback clear the list before adding the first
        // page.
        page = 1;
        loadJobs(true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; a failed load undoes it, so a retry asks for the same
        // page.
        page ++;
        loadJobs(false);
    }

    class JobListCallback extends Callback<JobListResult> {

        /**
         * True when this call replaces the list and false when it appends a page; this decides the
         * footer and page handling on both success and error.
         */
        private boolean refresh;

        public JobListCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public JobListResult parseNetworkResponse(Response response, int id) throws IOException {
            // Reads the whole body as a string, logs it, then maps it to JobListResult with the
            // base class's Gson settings; a body that isn't valid JSON for that type makes Gson
            // throw here.
            Gson gson = getGsonBuilder().create();
            String json = response.body().string();
            Logger.debug(json);

            return gson.fromJson(json, JobListResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, e.getMessage(), e);

            // Stops the pull spinner for either kind of load.
            mRefreshLayout.setRefreshing(false);
            // Only a load-more hid the footer text, so only that case restores it, and asks for
            // the same page again next time.
            if (!refresh) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }
            loadProgressBar.setVisibility(View.GONE);

            ToastUtils.show(MyFavoriteActivity.this, ErrorMessageHelper.getErrorMessage(call,
                    e, MyFavoriteActivity.this));
        }

        @Override
        public void onResponse(JobListResult result, int id) {

            handleJobList(result, id);
        }

        public void handleJobList(JobListResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mRefreshLayout.setRefreshing(false);
            loadProgressBar.setVisibility(View.GONE);
            // A load-more that failed shows its footer text again and asks for the same page next.
            if (!refresh && (result == null || !result.isSuccess())) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }

            // A null result ends here, after the spinners are reset.
            if (result == null) {
                return;
            }
            // The expired-session branch comes before isSuccess in the if-else, so state "13"
            // never adds rows.
            if ("13".equals(result.getState())) {
                //会话过期
                CookieUtils.remove(MyFavoriteActivity.this, "KYSJ_SID");
                Intent intent = new Intent();
                intent.setClass(MyFavoriteActivity.this, LoginActivity.class);
                MyFavoriteActivity.this.startActivity(intent);
            } else if (result.isSuccess()) {
                // A refresh drops the old rows and scrolls to the top before the new page is
                // added; load-more keeps them, e.g. page 2 rows follow page 1.
                if (refresh) {
                    jobs.clear();
                    mListView.setSelection(0);
                }
                jobs.addAll(result.getData());
                adapter.notifyDataSetChanged();

                // With no more pages the footer text hides and the layout is told to stop offering
                // load-more; nothing in this class turns setMore back on.
                if (!result.isHasMorePages()) {
                    loadMoreText.setVisibility(View.GONE);
                    mRefreshLayout.setMore(false);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
