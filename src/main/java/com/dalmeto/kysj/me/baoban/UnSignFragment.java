/*
 * Shows the pending sign-up list for one job, fetched by POST with the job id from the fragment
 * arguments, and lets the user approve or refuse either one row or every checked row. The records
 * live in items, a list shared with the adapter; each load replaces its contents and resyncs the
 * adapter's check copy. Row buttons arrive through onItemClick and the bottom buttons through the
 * @OnClick methods. Approvals post at once, while ban clicks open a confirm dialog carrying the
 * type. A successful post reloads the list, and a label shows how many records are checked.
 */
package com.dalmeto.kysj.me.baoban;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.user.SignInOutResult;
import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.BaseFragment;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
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
public class UnSignFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener,
		UnSignAdapter.OnItemCheckListener, UnSignAdapter.OnItemClickListener {

	/**
	 * Tags every request from this fragment so OkHttpUtils.cancelTag(TAG) can drop them together,
	 * as the dialog key listeners in this package do for their own screens.
	 */
	final static String TAG = UnSignFragment.class.getSimpleName();

	@Bind(R.id.high_work_recycleview)
	ListView mListView;

	@Bind(R.id.high_work_swiperefresh)
	SwipeRefreshLayout mRefreshLayout;

	@Bind(R.id.sign_unsign)
	Button apply;

	@Bind(R.id.pass_unsign)
	Button pass;

	@Bind(R.id.checked_num)
	TextView tx_num;

	@Bind(R.id.check_all)
	CheckBox check_all;

	/**
	 * Shared by loads and by approve and refuse posts; every callback checks isShowing before
	 * dismissing it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * The same list object the adapter holds; it is cleared and refilled in place and never
	 * reassigned, so the adapter keeps seeing the current records.
	 */
	private List<SignInOutRs> items;
	private UnSignAdapter adapter;
	/**
	 * The row last clicked; read by the single-row path (type 1) of approve and reject.
	 */
	private SignInOutRs selectedItem;
	/**
	 * Recounted from scratch in onItemChecked; select-all sets the label directly without touching
	 * this field.
	 */
	private int checkedCount;
	/**
	 * Taken from the "work_details_id" argument; it stays null when no arguments were given and is
	 * still passed as jobId.
	 */
	private String workDetailsId;

	/**
	 * Order matters here: views must be bound before tx_num and check_all are used, and items must
	 * exist before the adapter is built, because its constructor syncs against that list.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_unsign, container, false);
		ButterKnife.bind(this, view);
		tx_num.setText("0人");
		// The fragment handles select-all itself; check_all is the only button registered for
		// onCheckedChanged.
		check_all.setOnCheckedChangeListener(this);

		Bundle args = this.getArguments();
		if (args != null) {
			workDetailsId = args.getString("work_details_id");
		}

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new UnSignDialogKeyListener());

		items = new ArrayList<SignInOutRs>();
		mRefreshLayout.setColorSchemeResources(R.color.primary);
		mRefreshLayout.setOnRefreshListener(this);
		adapter = new UnSignAdapter(getActivity(), items);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemCheckListener(this);
		mListView.setAdapter(adapter);

		return view;
	}

	/**
	 * Loads on every resume, not only the first, so the list is fresh when the user returns from
	 * another screen; either callback path hides the blocking dialog.
	 */
	@Override
	public void onResume() {
		super.onResume();
		progressDialog.show();
		this.loadUnsignList();
	}

	/**
	 * Fetches only the records in the pending state for this job and passes the result to
	 * LoadCallback; onRefresh calls it without the dialog and relies on the swipe spinner instead.
	 */
	public void loadUnsignList() {
		OkHttpUtils.post().url(ApiUrls.getInstance().getBaoQueryPartnerUrl()).tag(TAG).addParams("token", getToken())
				.addParams("KYSJ_SID", getSid()).addParams("userId", getUserId()).addParams("jobId", workDetailsId)
				.addParams("state", "待签约").build().execute(new LoadCallback());
	}

	@Override
	public void onRefresh() {
		this.loadUnsignList();
	}

	class LoadCallback extends Callback {

		@Override
		public void onResponse(Object response, int id) {
			this.handleLoadResult((SignInOutResult) response, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return this.parseSignInOutResponse(response, id);
		}

		/**
		 * Reads the body as one string so it can be logged before Gson maps it; it uses the
		 * fragment's configured builder, unlike RejectCallback's plain Gson.
		 */
		public SignInOutResult parseSignInOutResponse(Response response, int id) throws IOException {
			Gson gson = getGsonBuilder().create();
			String json = response.body().string();
			Logger.log(json);
			return gson.fromJson(json, SignInOutResult.class);
		}

		/**
		 * Stops both the dialog and the spinner, so neither stays up after a failed load.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Log.e(TAG, e.getMessage(), e);
			mRefreshLayout.setRefreshing(false);
			ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));

		}

		public void handleLoadResult(SignInOutResult result, int id) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			mRefreshLayout.setRefreshing(false);

			// A null result only stops the indicators; the list keeps its previous contents.
			if (result != null) {
				// State "0" with isSuccess false changes nothing and shows no message; any other
				// state shows the server's message.
				if ("0".equals(result.getState())) {
					if (result.isSuccess()) {
						// The list is refilled in place and syncCheckStates runs before
						// notifyDataSetChanged, which keeps the adapter's per-position copy the
						// same length as items; otherwise getView would index a stale or short
						// copy.
						items.clear();
						items.addAll(result.getData());
						adapter.syncCheckStates();
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * selectedItem is saved before branching because approve(1) and reject(1) read it rather than
	 * a position. Views with other ids only update selectedItem.
	 */
	@Override
	public void onItemClick(View v, int position) {
		int id = v.getId();
		selectedItem = items.get(position);
		if (R.id.ban == id) {
			confirmReject(1);
		} else if (R.id.apply == id) {
			approve(1);
		}
	}

	/**
	 * Type 1 refuses selectedItem and type 2 refuses every checked record; any other type leaves
	 * userIds empty and ends at the toast. It posts to the same endpoint as approve and differs
	 * only in type=ban.
	 */
	final void reject(int type) {

		String userIds = "";
		if (type == 1) {

			userIds = selectedItem.getUserId() + "";
		}
		if (type == 2) {
			StringBuffer sb = new StringBuffer();
			int size = items.size();
			// Joins the checked ids, putting a comma only before the second and later ids: checked
			// ids 7 and 9 give "7", then "7,9".
			for (int i = 0; i < size; i++) {
				if (items.get(i).isChecked()) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(items.get(i).getUserId());
				}
			}
			userIds = sb.toString();
		}

		// Type 2 with nothing checked ends here with a toast and sends no request.
		if (TextUtils.isEmpty(userIds)) {
			Toast.makeText(getActivity(), "请先勾选用户", Toast.LENGTH_SHORT).show();
		} else {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			// Tagged with TAG so it can be cancelled along with the list requests; the reply goes
			// to RejectCallback, as approve's does.
			OkHttpUtils.post().url(ApiUrls.getInstance().getBaoApplyDeclinePartnerUrl()).tag(TAG)
					.addParams("token", this.getToken()).addParams("KYSJ_SID", this.getSid())
					.addParams("userId", this.getUserId()).addParams("userIds", userIds)
					.addParams("jobId", workDetailsId).addParams("type", "ban").build().execute(new RejectCallback());
		}

	}

	/**
	 * Mirrors reject's id selection and empty check, but posts type=apply at once with no confirm
	 * dialog.
	 */
	private void approve(int type) {

		String userIds = "";
		if (type == 1) {
			userIds = selectedItem.getUserId() + "";
		}
		if (type == 2) {
			StringBuffer sb = new StringBuffer();
			int size = items.size();
			for (int i = 0; i < size; i++) {
				if (items.get(i).isChecked()) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(items.get(i).getUserId());
				}
			}
			userIds = sb.toString();
		}

		if (TextUtils.isEmpty(userIds)) {
			Toast.makeText(getActivity(), "请先勾选用户", Toast.LENGTH_SHORT).show();
		} else {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			OkHttpUtils.post().url(ApiUrls.getInstance().getBaoApplyDeclinePartnerUrl()).tag(TAG)
					.addParams("token", this.getToken()).addParams("KYSJ_SID", this.getSid())
					.addParams("userId", this.getUserId()).addParams("userIds", userIds)
					.addParams("jobId", workDetailsId).addParams("type", "apply").build().execute(new RejectCallback());
		}

	}

	/**
	 * Select-all handler: it sets every record's flag, then resyncs so the rows redraw. The label
	 * is taken straight from items.size() without counting, so 5 records give "5人"; unchecking
	 * shows "0人".
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		for (SignInOutRs itme : items) {
			itme.setChecked(isChecked);
		}

		adapter.syncCheckStates();
		adapter.notifyDataSetChanged();
		if (isChecked) {
			tx_num.setText(new StringBuilder().append(items.size()).append("人").toString());
		} else {
			tx_num.setText("0人");
		}
	}

	/**
	 * Recounts the checked items on every toggle, so rows rebound after select-all or a reload
	 * do not skew the number shown.
	 */
	@Override
	public void onItemChecked(View v, int postion, boolean isChecked) {
		items.get(postion).setChecked(isChecked);
		checkedCount = 0;
		for (SignInOutRs item : items) {
			if (item.isChecked()) {
				checkedCount++;
			}
		}

		// The resync is needed because getView reads checkStates rather than the records; without
		// it, a row scrolled back into view would show its old check.
		adapter.syncCheckStates();
		adapter.notifyDataSetChanged();
		tx_num.setText(new StringBuilder().append(checkedCount).append("人").toString());
	}

	/**
	 * The bottom refuse button acts on all checked rows (type 2) and goes through the confirm
	 * dialog.
	 */
	@OnClick(R.id.pass_unsign)
	void pass_unsign() {
		confirmReject(2);
	}

	/**
	 * The bottom sign button approves all checked rows (type 2) at once.
	 */
	@OnClick(R.id.sign_unsign)
	void sign_unsign() {
		approve(2);
	}

	/**
	 * The chosen type travels inside the confirm listener, so the dialog holds no row state of its
	 * own.
	 */
	private void confirmReject(int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确定拒绝吗？");
		builder.setPositiveButton("确定", new UnSignDialogConfirmListener(this, type));
		builder.setNegativeButton("取消", new UnSignDialogDismissListener());
		builder.create().show();
	}

	/**
	 * Handles replies for both approve and refuse posts.
	 */
	class RejectCallback extends Callback {

		@Override
		public void onResponse(Object response, int id) {
			this.handleRejectResult((BaseResult) response, id);
		}

		@Override
		public Object parseNetworkResponse(Response response, int id) throws IOException {
			return this.parseBaseResult(response, id);
		}

		public BaseResult parseBaseResult(Response response, int id) throws IOException {
			Gson gson = new Gson();
			String json = response.body().string();
			Logger.log(json);
			return gson.fromJson(json, BaseResult.class);
		}

		/**
		 * Unlike LoadCallback, it leaves the refresh spinner alone, because these posts never
		 * start it.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));

		}

		public void handleRejectResult(BaseResult result, int id) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result != null) {
				if ("0".equals(result.getState())) {
					if (result.isSuccess()) {
						Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
						// On success the list is reloaded from the server instead of being edited
						// locally, this time without the dialog, and the label resets to "0人".
						loadUnsignList();
						tx_num.setText("0人");
					} else {
						// Both failure branches show the server's message; only a null result is
						// silent.
						Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

}
