/*
 * Lets the user type a keyword and fetch matching jobs. A button click is checked for rapid taps
 * and an empty keyword, then searchJobs shows a progress dialog and posts the request.
 * SearchCallback parses the JSON reply, dismisses the dialog, and then either sends an expired
 * session to login, replaces the list with the results, or shows the server's message. The jobs
 * list is shared between the adapter and the callback, which changes it and then notifies the
 * adapter. Only the first page is ever requested.
 */
package com.dalmeto.kysj.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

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
 * Job search, opened from the Jobs tab: the jobs whose text matches the keyword, in the same rows
 * as the job list. A row opens the job's details.
 */
public class SearchActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Serves both as the request tag and as the log tag.
     */
    static final String TAG = SearchActivity.class.getSimpleName();

    private EditText keywordEdit;
    private ListView mListView;
    private WorkListAdapter adapter;
    private List<Job> jobs;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_search, false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("搜索兼职");
        }
        keywordEdit = (EditText) findViewById(R.id.search_edit);
        Button searchBtn = (Button) findViewById(R.id.search_btn);
        mListView = (ListView) findViewById(R.id.search_listview);

        // The adapter holds this same list object, so results must go into jobs, followed by
        // notifyDataSetChanged, rather than into a new list.
        jobs = new ArrayList<Job>();
        adapter = new WorkListAdapter(this, jobs);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        searchBtn.setOnClickListener(this);

        // Created once and reused for every search; touches outside it do not close it while a
        // request runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Only the search button registers this listener.
        if (AppUtil.isRapidClick()) {
            return;
        }
        // trim drops the surrounding spaces, so a keyword made only of spaces counts as empty and
        // no request is sent.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        searchJobs(keyword);
    }

    /**
     * Posts the keyword with the same session and location params as the other job lists.
     */
    private void searchJobs(String keyword) {
        // Shown before the request is posted and dismissed in both onResponse and onError.
        progressDialog.show();
        // page is fixed at "1", so only the first page of matches is fetched and hasMorePages is
        // never read. The token, city, session and location values come from inherited getters.
        OkHttpUtils.post().url(ApiUrls.getInstance().getJobKeySearchUrl()).tag(TAG)
                .addParams("token", getToken())
                .addParams("cityId", getCityId())
                .addParams("KYSJ_SID", getSid())
                .addParams("keyword", keyword)
                .addParams("latitude", getLatitude())
                .addParams("longitude", getLongitude())
                .addParams("page", "1")
                .build().execute(new SearchCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtil.isRapidClick()) {
            return;
        }
        // A click on an empty list does nothing.
        if (jobs.size() == 0) {
            return;
        }
        // Indexes jobs by the row id, relying on the adapter's getItemId to match the list
        // position.
        Job job = jobs.get((int) id);
        Intent intent = new Intent();
        // Appending "" turns the id and name into strings, so a null name becomes the text "null".
        intent.putExtra("work_details_id", job.getJobId() + "");
        intent.putExtra("work_name", job.getName() + "");
        intent.setClass(SearchActivity.this, MyWorkDetailsActivity.class);
        startActivity(intent);
    }

    class SearchCallback extends Callback<JobListResult> {

        @Override
        public JobListResult parseNetworkResponse(Response response, int id) throws IOException {
            // getGsonBuilder is inherited. An empty body parses to null, which onResponse checks
            // for.
            Gson gson = getGsonBuilder().create();
            String json = response.body().string();
            // Logs the raw reply before it is parsed.
            Logger.log(json);
            return gson.fromJson(json, JobListResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
            // isShowing keeps the code from dismissing a dialog that is not on screen.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(SearchActivity.this, ErrorMessageHelper.getErrorMessage(call, e,
                    SearchActivity.this));
        }

        @Override
        public void onResponse(JobListResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null result ends here, with the dialog already closed and the list unchanged.
            if (result == null) {
                return;
            }
            // State "13" drops the KYSJ_SID cookie and opens login, as the other job lists do.
            if ("13".equals(result.getState())) {
                // The earlier results stay in the list; nothing is cleared before login opens.
                CookieUtils.remove(SearchActivity.this, "KYSJ_SID");
                Intent intent = new Intent();
                intent.setClass(SearchActivity.this, LoginActivity.class);
                startActivity(intent);
            } else if ("0".equals(result.getState()) && result.isSuccess()) {
                // Each search replaces the previous results.
                jobs.clear();
                if (result.getData() != null) {
                    jobs.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                // Scrolls back to the top, so new results are not shown from the middle of the
                // list.
                mListView.setSelection(0);
                // An empty result still clears the old rows, then tells the user that nothing
                // matched.
                if (jobs.size() == 0) {
                    Toast.makeText(SearchActivity.this, "没有找到相关兼职", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any other state, or state "0" with success false, shows the server's message.
                Toast.makeText(SearchActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
