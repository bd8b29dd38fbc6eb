/*
 * Shows the user's jobs in a pull-to-refresh list with a "more" footer and fetches them from the
 * server one page at a time. onCreateView builds the list, footer and adapter, then starts the
 * first load. A pull sets page back to 1, a load-more raises it, and both call loadJobs, which
 * posts the current page and hands the answer to a JobListCallback. The callback replaces the
 * shared jobs list after a refresh and appends to it after a page load. It lowers page again when
 * a page load fails, and opens the login screen on state "13". Tapping a row opens the detail
 * screen for that job.
 */
package com.dalmeto.kysj.me.baoban;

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
public class BaobanAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
    /**
     * Used both as the log tag and as the tag on every request loadJobs posts.
     */
    private static final String TAG = BaobanSignFragment.class.getSimpleName();
    @Bind(R.id.high_work_swiperefresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.high_work_recycleview)
    ListView mListView;

    private WorkListAdapter adapter;
    private List<Job> jobs;
    /**
     * The page number sent with each request; it starts at 1, goes back to 1 on refresh, is raised
     * before a page load and is lowered when that load fails.
     */
    int page = 1;
    private View footerView;
    private TextView tv_more;
    private ProgressBar pb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mywork, container, false);
        // This fills mRefreshLayout and mListView, which the setup below uses, so it must come
        // first.
        ButterKnife.bind(this, view);
        jobs = new ArrayList<>();
        footerView = inflater.inflate(R.layout.listview_footer, null);//加载listview底部布局
        tv_more = (TextView) footerView.findViewById(R.id.text_more);//加载更多
        pb = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);//加载进度

        tv_more.setOnClickListener(new BaobanAllClickListener(this));

        // The footer is added before setAdapter, since ListView before API 19 rejects footers
        // added after an adapter is set; the footer takes the row after the last job.
        mListView.addFooterView(footerView);

        mRefreshLayout.setChildView(mListView);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter gets the jobs list itself, so the callback's clear and addAll, followed by
        // notifyDataSetChanged, change what the list shows.
        adapter = new WorkListAdapter(getActivity(), jobs);// 设置适配器
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnLoadListener(this);

        // The first load counts as a refresh, so the footer is not switched to its progress state.
        loadJobs(true);
        return view;
    }

    /**
     * true means the answer replaces the list; false means a page load, which swaps the "more"
     * text for the progress bar until the callback answers. The parameter is a boxed Boolean, so
     * null would throw when unboxed in the if.
     */
    final void loadJobs(Boolean isRefresh) {
        if (!isRefresh) {
            tv_more.setVisibility(View.GONE); // 显示加载中...
            pb.setVisibility(View.VISIBLE);
        }
        // The page value is read here, so callers set page before calling; the answer goes to a
        // callback that remembers whether this load was a refresh.
        OkHttpUtils.post().url(ApiUrls.getInstance().getMyBaoJobsUrl()).tag(TAG)
                .addParams("token", getToken()).addParams("KYSJ_SID", getSid())
                .addParams("userId", getUserId())
                .addParams("page", page + "")
                .addParams("latitude", getLatitude())
                .addParams("longitude", getLongitude())
                .addParams("state", "全部")
                .build()
                .execute(new JobListCallback(isRefresh));
    }

    @Override
    public void onRefresh() {
        //清空集合，加载最新数据
        page = 1;
        loadJobs(true);
    }
    /**
     * 已加入的工作数据回调函数
     *
     */
    class JobListCallback extends Callback<JobListResult> {

        /**
         * true for a refresh, false for a load-more; it chooses between replacing and appending,
         * and decides whether failures roll page back.
         */
        private boolean firstPage;

        public JobListCallback(boolean firstPage) {
            this.firstPage = firstPage;
        }

        @Override
        public JobListResult parseNetworkResponse(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            // A response body can be read only once, so it is kept in json for both logging and
            // parsing.
            String json = response.body().string();
            Logger.debug(json);

            return gson.fromJson(json, JobListResult.class);
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
            // Stops the pull spinner whichever kind of load failed.
            mRefreshLayout.setRefreshing(false);
            // Only a page load hid the "more" text, so only then is it shown again and the page
            // that failed is asked for again next time.
            if(!firstPage){
                tv_more.setVisibility(View.VISIBLE);
                // For example, a load-more from page 1 sets page to 2; if that fails page returns
                // to 1, so the next load-more asks for 2 again.
                page--;
            }
            pb.setVisibility(View.GONE);
            ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));
        }

        @Override
        public void onResponse(JobListResult result, int id) {
            mRefreshLayout.setRefreshing(false);
            pb.setVisibility(View.GONE);
            // A page load that is not answered with a page lets the user ask for that page again.
            if (!firstPage && (result == null || !"0".equals(result.getState()) || !result.isSuccess())) {
                tv_more.setVisibility(View.VISIBLE);
                page--;
            }
            if (result != null) {
                String state = result.getState();
                if ("13".equals(state)) {
                    // 处理登录信息过期，需要重新登录
                    CookieUtils.remove(getActivity(), "KYSJ_SID");// 清空服务器端记录cookie
                    // Opens LoginActivity without finishing this screen, and the list is left as
                    // it was.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if ("0".equals(state)) {
                    // State "0" without success leaves the list and shows no message.
                    if (result.isSuccess()) {
                        // For example, with 10 rows shown and 10 jobs returned, a refresh leaves
                        // 10 rows while a page load leaves 20.
                        if (firstPage) {
                            jobs.clear();
                            mListView.setSelection(0);
                        }
                        // getData must not be null here, as addAll throws on null.
                        jobs.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                        // The "more" text stays only while the server reports further pages, so
                        // paging stops at the last page.
                        if (!result.isHasMorePages()) {
                            tv_more.setVisibility(View.GONE);
                        } else {
                            tv_more.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any other state shows the server's message and leaves the list and page
                    // unchanged.
                    Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    Logger.error("获取个人信息失败，" + result.getMsg());
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //连续点击，不执行到详细页
        if (AppUtil.isRapidClick()) {
            return;
        }
        //数据为0不执行
        // Guards the jobs.get call below against an empty list and the footer row (id -1).
        if(jobs.size()==0 || id < 0){
            return;
        }
        // jobs is indexed by the row id the adapter supplies, not by position; the footer row's id
        // is -1 and was excluded above.
        Job job = jobs.get((int) id);
        Intent intent = new Intent();
        // The job id and name go to the detail screen as strings.
        intent.putExtra("work_details_id", job.getJobId() + "");
        intent.putExtra("work_name", job.getName() + "");

        intent.setClass(getActivity(), MyWorkDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the load so the request asks for the next page; the callback
        // lowers it again if that page fails.
        page++;
        loadJobs(false);
    }

}
