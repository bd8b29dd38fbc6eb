/*
 * Lists the people returned by the partner query for one job under a fixed state filter, and lets
 * the user reject one of them. onCreateView binds the views, reads the job id from the arguments,
 * shows a blocking progress dialog and loads the whole list, and pull-to-refresh reloads it. A tap
 * reported by the adapter stores the chosen record in selected and opens a confirm dialog. banUser
 * posts a ban request for that record's user id. SignListCallback replaces the list on success,
 * and BanCallback reloads the list after a successful ban.
 */
package com.dalmeto.kysj.me.baoban;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.user.SignInOutResult;
import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.BaseFragment;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("InflateParams")
public class SignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SignAdapter.ItemClickListener {
    private String jobId;
    static final String TAG = UnSignFragment.class.getSimpleName();
    @Bind(R.id.high_work_recycleview)
    ListView mListView;
    @Bind(R.id.high_work_swiperefresh)
    SwipeRefreshLayout mRefreshLayout;
    private List<SignInOutRs> signs;
    private SignAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * The record chosen by the last onItemClick. banUser reads its user id, so it must be set
     * before banUser runs.
     */
    private SignInOutRs selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            jobId = arguments.getString("work_details_id");
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new SignKeyListener());
        // The dialog is shown before the first load and dismissed by whichever callback of that
        // load runs.
        progressDialog.show();
        // The adapter shares this list, so the callbacks edit it in place and then notify the
        // adapter.
        signs = new ArrayList<SignInOutRs>();
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new SignAdapter(getActivity(), signs);
        adapter.setListener(this);
        mListView.setAdapter(adapter);
        // A load starts every time the view is created.
        loadSignList();
        return view;
    }

    /**
     * Posts the list query with the token, sid, user id, job id and the fixed state. There is no
     * page parameter, so each call fetches the whole list again and the callback replaces the
     * rows.
     */
    private void loadSignList() {
        OkHttpUtils.post().url(ApiUrls.getInstance().getBaoQueryPartnerUrl()).tag(TAG)
                .addParams("token", getToken()).addParams("KYSJ_SID", getSid())
                .addParams("userId", getUserId()).addParams("jobId", jobId + "")
                .addParams("state", "已签约").build().execute(new SignListCallback());
    }

    @Override
    public void onRefresh() {
        loadSignList();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The record is taken by position from signs, the list the adapter draws, so the position
        // maps to the row that was tapped.
        selected = signs.get(position);
        showRejectDialog();

    }

    /**
     * Reopens the progress dialog unless it is already showing, then posts a ban of selected's
     * user id for this job; BanCallback handles the answer. selected must be non-null when this
     * runs.
     */
    final void banUser() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post().url(ApiUrls.getInstance().getBaoApplyDeclinePartnerUrl()).tag(TAG)
                .addParams("token", getToken()).addParams("KYSJ_SID", getSid())
                .addParams("userId", getUserId()).addParams("userIds", selected.getUserId() + "")
                .addParams("jobId", jobId).addParams("type", "ban").build().execute(new BanCallback());
    }

    private void showRejectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定拒绝兼职者吗？");
        builder.setPositiveButton("确定", new SignConfirmListener(this));
        builder.setNegativeButton("取消", new SignDismissListener());
        builder.create().show();
    }

    /**
     * Handles one list request. It always stops the dialog and the refresh spinner first. It then
     * replaces signs on a state "0" success and shows the server message on any other state; a
     * null result or a false success changes nothing more.
     */
    class SignListCallback extends Callback {

        /**
         * Reads the body once as a string, logs it, and maps it with the Gson built from the
         * fragment's builder.
         */
        public SignInOutResult parseSignListResponse(Response response, int id) throws IOException {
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
            // Stopping the spinner here keeps a failed pull-to-refresh from spinning on.
            mRefreshLayout.setRefreshing(false);
            ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseSignListResponse(response, id);
        }

        @Override
        public void onResponse(Object response, int id) {
            handleSignListResult((SignInOutResult) response, id);
        }

        public void handleSignListResult(SignInOutResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mRefreshLayout.setRefreshing(false);
            if (result != null) {
                String retCode = result.getState();
                if ("0".equals(retCode)) {
                    if (result.isSuccess()) {
                        // Clearing before adding makes each load a full replacement, so repeated
                        // refreshes never duplicate rows.
                        signs.clear();
                        signs.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handles the ban request. It closes the dialog, and on a state "0" success it shows the
     * server message and reloads the list. Any other non-null result only shows the message.
     */
    class BanCallback extends Callback {

        public BaseResult parseBanResponse(Response response, int id) throws IOException {
            Gson gson = new Gson();
            String body = response.body().string();
            Logger.log(body);
            return gson.fromJson(body, BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseBanResponse(response, id);
        }

        @Override
        public void onResponse(Object response, int id) {
            handleBanResult((BaseResult) response, id);
        }

        public void handleBanResult(BaseResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                String retCode = result.getState();
                if ("0".equals(retCode)) {
                    if (result.isSuccess()) {
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        // The reload shows no progress indicator, because loadSignList itself
                        // never shows the dialog or the refresh spinner.
                        loadSignList();
                    } else {
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
