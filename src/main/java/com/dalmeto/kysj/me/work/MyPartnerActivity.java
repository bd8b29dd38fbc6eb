/*
 * Lists the partners signed up for a job, one page at a time. onCreate reads the job id from the
 * intent and, only when it is present, builds the list with a footer and wires pull-to-refresh and
 * load-more. It then shows a progress dialog and requests page 1. loadPartners posts a page
 * request, and PartnerCallback parses the reply and, by state, opens login, shows a message or
 * fills the partners list behind PartnerAdapter. pageNumber is shared state: onRefresh resets it
 * to 1, onLoadMore raises it, and a failed load-more lowers it again.
 */
package com.dalmeto.kysj.me.work;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.user.SignInOutResult;
import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.ImageLoaderHelper;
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

public class MyPartnerActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Used for logging only; the list requests are tagged with the activity instance instead.
     */
    static final String TAG = MyPartnerActivity.class.getSimpleName();

    @Bind(R.id.high_work_swiperefresh)
    RefreshLayout mRefreshLayout;

    @Bind(R.id.high_work_recycleview)
    ListView mListView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private PartnerAdapter adapter;

    /**
     * The page the next request asks for. Example: a refresh sets 1, a load-more raises it to 2,
     * and if page 2 fails it drops back to 1, so the next load-more asks for 2 again.
     */
    int pageNumber = 1;

    private ProgressDialog progressDialog;

    /**
     * PartnerAdapter reads this list directly, so rows change on screen only after
     * notifyDataSetChanged is called.
     */
    private List<SignInOutRs> partners;

    private String jobId;

    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadProgressBar;

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_mypartner, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的小伙伴");
        Intent intent = getIntent();
        if (intent != null) {
            jobId = intent.getStringExtra("work_details_id");
        }
        // Without a job id nothing is built or requested. partners, adapter, the footer views and
        // progressDialog stay null, and the screen shows an empty list.
        if (!TextUtils.isEmpty(jobId)) {
            partners = new ArrayList<SignInOutRs>();
            adapter = new PartnerAdapter();
            footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
            loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
            loadProgressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
            loadMoreText.setOnClickListener(new PartnerLoadMoreListener(this));
            // The footer is added before the adapter is set below, an order older ListView
            // versions require.
            mListView.addFooterView(footerView);
            mRefreshLayout.setChildView(mListView);
            mRefreshLayout.setColorSchemeResources(R.color.primary);
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setOnLoadListener(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new PartnerCancelKeyListener(this));
            progressDialog.show();
            loadPartners(true);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * For a load-more (isRefresh false), the footer text is swapped for the spinner before
     * sending; a refresh leaves the footer alone. The request uses the current pageNumber, so
     * callers set it before calling.
     */
    final void loadPartners(final Boolean isRefresh) {
        if (!isRefresh) {
            loadMoreText.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.VISIBLE);
        }
        OkHttpUtils.post().url(ApiUrls.getInstance().getPartnerListUrl()).tag(MyPartnerActivity.this)
                .addParams("token", getToken()).addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("page", pageNumber + "")
                .addParams("jobId", jobId)
                .build().execute(new PartnerCallback(isRefresh));
    }

    @Override
    public void onRefresh() {
        // Reset before sending so a refresh always asks for page 1, whose reply then replaces the
        // list.
        pageNumber = 1;
        loadPartners(true);
    }

    @Override
    public void onLoadMore() {
        // Raised before sending; a failed reply lowers it again so the same page can be retried.
        pageNumber++;
        loadPartners(false);
    }

    /**
     * The isRefresh flag decides whether a good page replaces or extends the list, and whether a
     * failure restores the footer text and the page number.
     */
    class PartnerCallback extends Callback<SignInOutResult> {

        private boolean isRefresh;

        public PartnerCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }


        @Override
        public void onResponse(SignInOutResult response, int id) {
            handleResult(response, id);
        }

        @Override
        public SignInOutResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseResponse(response, id);
        }

        /**
         * Unlike the feedback screen, this uses the base class's Gson builder. The body is read
         * once, logged and parsed from that same string.
         */
        public SignInOutResult parseResponse(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String s = response.body().string();
            Logger.log(s);
            return gson.fromJson(s, SignInOutResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, e.getMessage(), e);
            // The pull-to-refresh spinner is stopped after an error, whichever kind of load sent
            // the request.
            mRefreshLayout.setRefreshing(false);
            // Only a load-more hid the footer text, so only then is it shown again for a retry,
            // which asks for the same page.
            if (!isRefresh) {
                loadMoreText.setVisibility(View.VISIBLE);
                pageNumber--;
            }
            loadProgressBar.setVisibility(View.GONE);
            ToastUtils.show(MyPartnerActivity.this,ErrorMessageHelper.getErrorMessage(call, e, MyPartnerActivity.this));
        }

        public void handleResult(SignInOutResult response, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mRefreshLayout.setRefreshing(false);
            // The footer spinner is hidden after every reply, whether the page was good or not.
            loadProgressBar.setVisibility(View.GONE);
            // A failed load-more shows the footer text again and the retry asks for the same page.
            if (!isRefresh && (response == null || !"0".equals(response.getState()) || !response.isSuccess())) {
                loadMoreText.setVisibility(View.VISIBLE);
                // Example: a load-more for page 3 that returns any state other than "0" sets
                // pageNumber back to 2, so the next load-more asks for page 3 again.
                pageNumber--;
            }
            if (response != null) {
                String state = response.getState();
                if ("13".equals(state)) {
                    // 状态13：清除会话cookie并跳转到登录界面
                    CookieUtils.remove(MyPartnerActivity.this,
                            "KYSJ_SID");
                    Intent intent = new Intent();
                    intent.setClass(MyPartnerActivity.this,
                            LoginActivity.class);
                    // This screen is not finished, so it stays below the login screen on the back
                    // stack.
                    startActivity(intent);
                } else if ("0".equals(state)) {
                    if (!response.isSuccess()) {
                        Toast.makeText(MyPartnerActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty page only shows a toast. The list and footer stay as they were,
                        // so a refresh that returns nothing keeps the old rows.
                        if (response.getData().size() == 0) {
                            Toast.makeText(MyPartnerActivity.this, "暂时无人报名", Toast.LENGTH_SHORT).show();
                        } else {
                            // A refresh clears the old rows and scrolls to the top before page 1
                            // is added.
                            if (isRefresh) {
                                partners.clear();
                                mListView.setSelection(0);
                            }
                            partners.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // The footer text stays visible only while the server reports more
                            // pages.
                            if (!response.isHasMorePages()) {
                                loadMoreText.setVisibility(View.GONE);
                            } else {
                                loadMoreText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    Toast.makeText(MyPartnerActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Serves rows straight from the shared partners list, using the position as each item id.
     */
    private class PartnerAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return partners.size();
        }

        @Override
        public Object getItem(int position) {
            return partners.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                // Rows are recycled, so a reused view already holds another partner's data. For
                // that reason every field is set again below for the current item.
                convertView = View.inflate(MyPartnerActivity.this, R.layout.layout_mypartner_item, null);
            }
            SignInOutRs item = partners.get(position);
            ImageView img = (ImageView) convertView.findViewById(R.id.partner_img);
            TextView name = (TextView) convertView.findViewById(R.id.partner_name);
            // An empty face URL shows the default face, not the one of the row's last partner.
            if (!TextUtils.isEmpty(item.getFaceUrl())) {
                ImageLoaderHelper.displayWithTransform(item.getFaceUrl(), img);
            } else {
                img.setImageResource(R.drawable.ic_avatar_default);
            }
            name.setText(item.getNickName());
            return convertView;
        }
    }
}
