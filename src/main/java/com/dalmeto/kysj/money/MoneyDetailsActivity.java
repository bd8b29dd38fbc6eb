/*
 * Shows the user's income and expense records as a paged list with pull-to-refresh and a load-more
 * footer. Every load goes through loadFinance, which posts the current page number and passes a
 * FinanceListCallback that remembers whether the load was a refresh. The callback parses the reply
 * with Gson, then either replaces the shared financeList on a refresh or appends to it on a
 * load-more. It then notifies the adapter and shows or hides the footer text according to the
 * server's has-more flag. The page field is shared state: onRefresh resets it to 1, and failed
 * load-mores step it back.
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.user.UserFinance;
import com.bririmex.model.user.UserFinanceResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;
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
public class MoneyDetailsActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    static final String TAG = MoneyDetailsActivity.class.getSimpleName();

    @Bind(R.id.money_detail_recycleview)
    ListView mListView;

    @Bind(R.id.money_detail_swiperefresh)
    RefreshLayout mRefreshLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ProgressDialog progressDialog;

    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once notifyDataSetChanged runs.
     */
    private List<UserFinance> financeList;

    private MoneyDetailsAdapter adapter;

    /**
     * 1-based page sent with each request; loadFinance never changes it, so whoever triggers a
     * load sets the page first.
     */
    int page = 1;

    private TextView moreText;

    private ProgressBar progressBar;

    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentAndBind(R.layout.activity_money_details, true);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("收支明细");
        }

        financeList = new ArrayList<>();

        // Inflated with no parent, which the class-level InflateParams suppression allows; its
        // text and spinner are kept in fields to be toggled during load-more.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        moreText = (TextView) footerView.findViewById(R.id.text_more);
        progressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);

        moreText.setOnClickListener(new MoneyDetailsNextPageListener(this));
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        mListView.addFooterView(footerView);

        mRefreshLayout.setChildView(mListView);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);

        adapter = new MoneyDetailsAdapter(this, financeList);
        mListView.setAdapter(adapter);

        mRefreshLayout.setOnLoadListener(new MoneyDetailsLoadMoreListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new MoneyDetailsCancelKeyListener(this));
        progressDialog.show();

        // The first load counts as a refresh, so the footer is left untouched and the list starts
        // from page 1.
        loadFinance(true);
    }

    final void loadFinance(boolean refresh) {
        // Only load-more swaps the footer text for the spinner; a refresh shows its progress
        // through the refresh layout or the dialog instead.
        if (!refresh) {
            moreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getUserFinanceListUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("page", page + "")
                .build()
                .execute(new FinanceListCallback(refresh));
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 so the reply, handled as a refresh, replaces the list from its
        // first page.
        page = 1;
        loadFinance(true);
    }

    class FinanceListCallback extends Callback {

        /**
         * Fixed per request, so each reply is handled as the kind of load that started it, even if
         * another load begins meanwhile.
         */
        private boolean refresh;

        public FinanceListCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onResponse(Object response, int id) {
            showFinance((UserFinanceResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseFinance(response, id);
        }

        @Override
        public void onError(Call call, final Exception e, int id) {

            // The dialog is only up during the first load, so it is dismissed only while still
            // showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.e(TAG, e.getMessage(), e);

            mRefreshLayout.setRefreshing(false);

            // Restores the footer text after a failed load-more so it can be tapped again, and
            // steps back to the page that failed so it is asked for again.
            if (!refresh) {
                moreText.setVisibility(View.VISIBLE);
                page--;
            }

            progressBar.setVisibility(View.GONE);

            ToastUtils.show(MoneyDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MoneyDetailsActivity.this));
        }

        public UserFinanceResult parseFinance(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String responseString = response.body().string();
            Logger.log(responseString);

            return gson.fromJson(responseString, UserFinanceResult.class);
        }

        public void showFinance(UserFinanceResult result, int id) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Every reply stops the pull spinner and hides the footer spinner, whatever the reply
            // contains.
            mRefreshLayout.setRefreshing(false);

            progressBar.setVisibility(View.GONE);

            // A null or failed result changes nothing in the list; after a load-more, the footer
            // text comes back and the page steps back so it can be asked for again.
            if (!refresh && (result == null || !result.isSuccess())) {
                moreText.setVisibility(View.VISIBLE);
                page--;
            }
            if (result != null) {
                if (!result.isSuccess()) {
                    Toast.makeText(MoneyDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // A refresh clears old rows and jumps to the top before the new page is added;
                    // for example, 20 rows shown and 10 returned leaves 10.
                    if (refresh) {
                        financeList.clear();
                        mListView.setSelection(0);
                    }

                    financeList.addAll(result.getData());
                    adapter.notifyDataSetChanged();

                    // The footer text is shown only when the server reports more pages, so the
                    // last page leaves no tap target.
                    if (!result.isHasMorePages()) {
                        moreText.setVisibility(View.GONE);
                    } else {
                        moreText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
