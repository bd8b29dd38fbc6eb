/*
 * Shows a paged list of sign-in and sign-out records for one job, fetched by POST from the partner
 * query URL. onCreate reads the job id from the intent and wires up several pieces: the list, a
 * footer with a more text and a spinner, the pull-to-refresh layout and a blocking progress
 * dialog. It then asks for page 1. Pull-to-refresh resets page to 1 and load-more raises it, and
 * both go through loadData. SignInCallback clears the progress views, steps page back when a
 * load-more brings no valid page, and either replaces or appends to the list the adapter shares.
 */
package com.dalmeto.kysj.me.baoban;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.user.SignInOutResult;
import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QianDaoActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    @Bind(R.id.high_work_recycleview)
    ListView mListView;
    @Bind(R.id.high_work_swiperefresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private TextView moreText;
    private ProgressBar progressBar;
    private View footerView;
    private QiandaoAdapter adapter;
    private String jobId;
    static final String TAG = QianDaoActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    private List<SignInOutRs> signs;
    /**
     * Page number sent with the next request. It starts at 1, is reset by onRefresh, is raised by
     * onLoadMore and is lowered again when a load-more fails or gets no valid result.
     */
    int page = 1;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_high_salary, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("考勤情况");

        Intent intent = getIntent();
        if (intent != null) {
            jobId = intent.getStringExtra("work_details_id");
        }
        // Without a job id nothing is wired and no request is made, so the footer views, adapter
        // and dialog all stay null.
        if (!TextUtils.isEmpty(jobId)) {
            signs = new ArrayList<>();
            // The footer holds the more text and the spinner, which loadData and the callback
            // switch between during a load-more.
            footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
            moreText = (TextView) footerView.findViewById(R.id.text_more);
            progressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
            moreText.setOnClickListener(new QianDaoClickListener(this));
            mListView.addFooterView(footerView);
            mRefreshLayout.setChildView(mListView);
            mRefreshLayout.setColorSchemeResources(R.color.primary);
            mRefreshLayout.setOnRefreshListener(this);
            adapter = new QiandaoAdapter(this, signs);
            mListView.setAdapter(adapter);
            mRefreshLayout.setOnLoadListener(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new QianDaoKeyListener());
            // The dialog blocks the screen until the first answer; both the error path and the
            // success path of the callback dismiss it.
            progressDialog.show();
            // The first load counts as a refresh, so the footer spinner stays hidden and the list
            // is replaced rather than appended to.
            loadData(true);
        }
    }

    /**
     * Sends one POST for the current page with the token, sid, user id, job id and a fixed state
     * filter, tagged with TAG. For a load-more it hides the more text and shows the footer spinner
     * until the callback answers. page is read when the request is built, so callers must set it
     * first, as onRefresh and onLoadMore do.
     */
    final void loadData(boolean refresh) {
        if (!refresh) {
            moreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        OkHttpUtils.post().url(ApiUrls.getInstance().getBaoQueryPartnerUrl()).tag(TAG)
                .addParams("token", getToken()).addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId()).addParams("jobId", jobId).addParams("state", "已签约").addParams("page", page + "")
                .build().execute(new SignInCallback(refresh));
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 with refresh set makes the callback clear the list before it adds
        // the new rows.
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and the callback lowers it again if the load fails or
        // the result is not a success. For example, 3 becomes 4 and falls back to 3.
        page++;
        loadData(false);
    }

    /**
     * Handles one request. refresh records whether it was a refresh or a load-more, which decides
     * whether the footer and page are rolled back and whether the list is cleared.
     */
    class SignInCallback extends Callback {
        private boolean refresh;

        public SignInCallback(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * Reads the whole body once as a string, logs it, and maps it to SignInOutResult with the
         * Gson built from the activity's builder.
         */
        public SignInOutResult parseSignInResponse(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String body = response.body().string();
            Logger.log(body);
            return gson.fromJson(body, SignInOutResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, e.getMessage(), e);
            mRefreshLayout.setRefreshing(false);
            // Only a load-more request hid the more text, so only then is it restored, and the
            // failed page is asked for again next time.
            if (!refresh) {
                moreText.setVisibility(View.VISIBLE);
                page--;
            }
            progressBar.setVisibility(View.GONE);
            ToastUtils.show(QianDaoActivity.this, ErrorMessageHelper.getErrorMessage(call, e, QianDaoActivity.this));
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseSignInResponse(response, id);
        }

        @Override
        public void onResponse(Object response, int id) {
            // The cast holds because parseNetworkResponse only ever returns what
            // parseSignInResponse built.
            handleSignInResult((SignInOutResult) response, id);
        }

        /**
         * First clears every progress indicator, then acts on the result. If state is "0", success
         * is true and there are rows, the rows are added, replacing the old ones on a refresh. An
         * empty data list only shows a toast. Any other state, or a false success, shows the
         * server message. A null result shows nothing beyond the load-more rollback.
         */
        public void handleSignInResult(SignInOutResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            // A load-more that brings no page lets the user retry the same page.
            if (!refresh && (result == null || !"0".equals(result.getState()) || !result.isSuccess())) {
                moreText.setVisibility(View.VISIBLE);
                page--;
            }
            if (result != null) {
                String retCode = result.getState();
                if ("0".equals(retCode)) {
                    if (result.isSuccess()) {
                        // An empty page returns early, so the list and the more text keep their
                        // earlier state; on a load-more, the more text stays hidden and page keeps
                        // its raised value.
                        if (result.getData().size() == 0) {
                            Toast.makeText(QianDaoActivity.this, "暂无考勤记录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (refresh) {
                            // On a refresh the old rows are dropped and the list scrolls to the
                            // top before the new page is added.
                            signs.clear();
                            mListView.setSelection(0);
                        }
                        signs.addAll(result.getData());
                        // signs is the same list the adapter reads, so notifying the adapter is
                        // enough to redraw the rows.
                        adapter.notifyDataSetChanged();
                        // The more text is shown only while the server reports more pages.
                        if (!result.isHasMorePages()) {
                            moreText.setVisibility(View.GONE);
                        } else {
                            moreText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(QianDaoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QianDaoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
