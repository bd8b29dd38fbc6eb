/*
 * Lists the user's messages page by page. onCreate wires the list, its footer and the refresh
 * layout to one shared messages list and adapter, shows a progress dialog and requests page 1.
 * Pull-to-refresh resets page to 1 and replaces the list, while load-more advances page and
 * appends. Both paths go through loadData, and MessageListCallback parses the reply and on failure
 * restores the footer and page.
 */
package com.dalmeto.kysj.me.msg;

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
import com.bririmex.model.user.Message;
import com.bririmex.model.user.MessageResult;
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

public class MessageListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    /**
     * TAG is also the request tag, so cancelTag(TAG) from the dialog's back key reaches requests
     * made here.
     */
    public static final String TAG = MessageListActivity.class.getSimpleName();
    @Bind(R.id.msg_refresh_layout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.msg_list)
    ListView mListView;

    /**
     * The adapter holds this list by reference; the callback clears or appends to it and then
     * notifies the adapter.
     */
    private List<Message> messages;
    private ProgressDialog progressDialog;
    private MessageAdapter adapter;
    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadProgress;
    /**
     * This is the 1-based page number sent to the server. onRefresh resets it to 1, and it is
     * incremented before each load-more request and put back when that request fails.
     */
    int page = 1;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_message_list,true);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("我的消息");
        }

        messages = new ArrayList<>();

        // The footer carries the load-more text and a progress bar that loadData and the callback
        // toggle. It is added before setAdapter, which older Android versions require.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
        loadMoreText.setOnClickListener(new FooterMoreClickListener(MessageListActivity.this));
        mListView.addFooterView(footerView);
        mRefreshLayout.setChildView(mListView);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new MessageAdapter(MessageListActivity.this, messages);
        mListView.setAdapter(adapter);
        mRefreshLayout.setOnLoadListener(this);

        // Touching outside cannot cancel the dialog; the back key goes to MessageDialogKeyListener
        // instead.
        progressDialog = new ProgressDialog(MessageListActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new MessageDialogKeyListener());
        progressDialog.show();
        loadData(true);
    }

    /**
     * A load-more swaps the footer text for the progress bar before posting; a refresh leaves the
     * footer alone. page is sent as text, so page 3 goes out as "3". isRefresh is a boxed Boolean,
     * so null would throw when unboxed.
     */
    final void loadData(Boolean isRefresh) {
        if (!isRefresh) {
            loadMoreText.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        }
        OkHttpUtils.post().url(ApiUrls.getInstance().getUserMessagesUrl()).tag(TAG).
                addParams("token", getToken())
                .addParams("userId", getLoginUserId())
                .addParams("KYSJ_SID", getSid())
                .addParams("page", page + "").build()
                .execute(new MessageListCallback(isRefresh));
    }

    @Override
    public void onRefresh() {
        // The refresh path also makes the callback clear the list before adding the reply.
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; a failed request decrements it again in the
        // callback.
        page++;
        loadData(false);
    }

    /**
     * Remembers whether its request was a refresh, which decides whether a reply clears the list
     * and whether a failure restores the footer and page.
     */
    class MessageListCallback extends Callback {
        private boolean isRefresh;

        public MessageListCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        /**
         * Reads the whole body, logs it and maps it with Gson; an empty body yields null, which
         * showResult tolerates.
         */
        public MessageResult parseResult(Response response, int id)
                throws IOException {
            Gson gson = getGsonBuilder().create();
            String jsonData = response.body().string();
            Logger.log(jsonData);
            return gson.fromJson(jsonData, MessageResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, e.getMessage(), e);
            mRefreshLayout.setRefreshing(false);
            // Only load-more hid the footer text, so only load-more brings it back here, and asks
            // for the same page again next time.
            if (!isRefresh) {
                loadMoreText.setVisibility(View.VISIBLE);
                // A failed load-more of page 3 leaves page at 2, so the next load-more asks for
                // page 3 again.
                page--;
            }
            loadProgress.setVisibility(View.GONE);
            String errorMessage = ErrorMessageHelper.getErrorMessage(call, e,
                    MessageListActivity.this);
            ToastUtils.show(MessageListActivity.this, errorMessage);
        }

        @Override
        public void onResponse(Object response, int id) {
            showResult((MessageResult) response, id);
        }

        /**
         * Always dismisses the dialog and stops both spinners. A failed reply shows its msg as a
         * toast and leaves the list as it was.
         */
        public void showResult(MessageResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mRefreshLayout.setRefreshing(false);
            loadProgress.setVisibility(View.GONE);
            // A load-more that failed shows its footer text again and asks for the same page next.
            if (!isRefresh && (result == null || !result.isSuccess())) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }
            // A null result shows no toast and leaves the list unchanged.
            if (result != null) {
                if (!result.isSuccess()) {
                    Toast.makeText(MessageListActivity.this, result.getMsg(),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (this.isRefresh) {
                    // 是刷新数据清空数据列表
                    messages.clear();
                    mListView.setSelection(0);
                }
                // getData must not be null here, since addAll(null) throws.
                messages.addAll(result.getData());
                adapter.notifyDataSetChanged();
                // The load-more text shows only while more pages remain, so the last page hides
                // it.
                if (!result.isHasMorePages()) {
                    // 没有更多页面
                    loadMoreText.setVisibility(View.GONE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public Object parseNetworkResponse(Response response, int id)
                throws IOException {
            return parseResult(response, id);
        }

    }

}
