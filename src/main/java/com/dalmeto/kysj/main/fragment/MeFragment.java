/*
 * Shows the user's profile header and routes taps on its rows and icons to other screens, sending
 * signed-out users to LoginActivity for most of them. onCreateView binds the views, registers this
 * fragment as the click listener and arms a one-shot refresh flag. The flag is consumed by
 * whichever comes first: setUserVisibleHint(true), or onResume while the fragment is marked
 * visible. The stored KYSJ_SID decides the outcome. Without it the name shows a sign-in prompt;
 * with it a POST fetches the user index, and UserIndexCallback fills in the name, avatar and
 * invite count. onResume also redraws the name from stored values every time.
 */
package com.dalmeto.kysj.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bririmex.model.user.UserIndexResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.AuthActivity;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.BaseFragment;
import com.dalmeto.kysj.me.MyFavoriteActivity;
import com.dalmeto.kysj.me.SetActivity;
import com.dalmeto.kysj.me.baoban.MyBaobanActivity;
import com.dalmeto.kysj.me.info.MeInfoActivity;
import com.dalmeto.kysj.me.msg.MessageListActivity;
import com.dalmeto.kysj.me.work.MyWorkActivity;
import com.dalmeto.kysj.money.MoneyActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.ImageLoaderHelper;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MeFragment extends BaseFragment implements OnClickListener{
	
	private static final String TAG = MeFragment.class.getSimpleName();
	@Bind(R.id.header_layout) LinearLayout meLayout;
	@Bind(R.id.shoucang_layout) LinearLayout shoucang;
	@Bind(R.id.me_img) ImageView header;
	@Bind(R.id.set_img) ImageView set;
	@Bind(R.id.invite_txt) TextView invite;
	@Bind(R.id.msg_img) ImageView xiaoxi;
	@Bind(R.id.baoban_layout) LinearLayout baoban;
	@Bind(R.id.me_name) TextView name;
	@Bind(R.id.renzheng_layout) LinearLayout auth;
	@Bind(R.id.money_layout)
	LinearLayout money;
	@Bind(R.id.jianzhi_layout)
	LinearLayout jianzhi;

	/**
	 * Set true on each view creation and cleared by refreshIfPending, so each created view
	 * triggers at most one prompt or profile request through the refresh path. Before onCreateView
	 * it holds its default false.
	 */
	private boolean needsRefresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_me, container, false);
		ButterKnife.bind(this, rootView);
		meLayout.setOnClickListener(this);
		money.setOnClickListener(this);
		shoucang.setOnClickListener(this);
		jianzhi.setOnClickListener(this);
		baoban.setOnClickListener(this);
		set.setOnClickListener(this);
		auth.setOnClickListener(this);
		xiaoxi.setOnClickListener(this);
		needsRefresh = true;
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			refreshIfPending();
		}
	}

	/**
	 * The flag is cleared before the check so a later visibility or resume event does not repeat
	 * the request. An empty KYSJ_SID (default "") shows the prompt instead of calling the server.
	 */
	private void refreshIfPending() {
		if (needsRefresh) {
			needsRefresh = false;
			// 调用接口刷新信息
			if (TextUtils.isEmpty(CookieUtils.getString(getActivity(), "KYSJ_SID", ""))) {

				name.setText("登录/注册");
			} else {
				requestUserInfo();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a fragment currently marked visible refreshes here, so an off-screen page waits for
		// setUserVisibleHint(true).
		if (getUserVisibleHint()) {
			refreshIfPending();
		}

		// Runs on every resume, unlike the one-shot refresh, so values stored since then show up,
		// such as the username written by the callback.
		updateDisplayName();
	}

	private void updateDisplayName() {
		if (TextUtils.isEmpty(CookieUtils.getString(getActivity(), "KYSJ_SID", ""))) {

			name.setText("登录/注册");
		} else {

			String phone = CookieUtils.getString(getActivity(), "phone", "");
			String username = CookieUtils.getString(getActivity(),"username","");
			// Falls back to the stored phone when no username is stored. Both default to an empty
			// string, so the name can end up blank.
			if (TextUtils.isEmpty(username)) {
				name.setText(phone);
			} else {
				name.setText(username);
			}

		}
	}

	/**
	 * Sends token, KYSJ_SID and userId as parameters, tagged with TAG, and hands the response to
	 * UserIndexCallback.
	 */
	private void requestUserInfo() {
		OkHttpUtils.post().url(ApiUrls.getInstance().getUserIndexInfoUrl())
		.tag(TAG)
		.addParams("token", getToken())
		.addParams("KYSJ_SID", getSid())
		.addParams("userId", getUserId())
		.build().execute(new UserIndexCallback());
	}

	@Override
	public void onClick(View v) {
		// One intent is filled per case. Signed-out taps on each guarded item open LoginActivity,
		// while the settings icon opens SetActivity with no sign-in check.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.shoucang_layout:
				if(isLoggedIn()) {
					intent.setClass(getActivity(), MyFavoriteActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			case R.id.baoban_layout :
				if(isLoggedIn()) {
					intent.setClass(getActivity(), MyBaobanActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			case R.id.msg_img :
				if(isLoggedIn()) {
					intent.setClass(getActivity(), MessageListActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			case R.id.set_img :
				intent.setClass(getActivity(), SetActivity.class);
				break;
			case R.id.header_layout :
				if(isLoggedIn()) {
					intent.setClass(getActivity(), MeInfoActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			case R.id.renzheng_layout:
				if(isLoggedIn()) {
					intent.setClass(getActivity(), AuthActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			case R.id.money_layout:
				if(isLoggedIn()) {
					intent.setClass(getActivity(), MoneyActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			case R.id.jianzhi_layout:
				if(isLoggedIn()) {
					intent.setClass(getActivity(), MyWorkActivity.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				break;
			default:
				break;
		}
		startActivity(intent);
	}

	/**
	 * An inner class so its handlers can reach the fragment's views and activity.
	 * parseNetworkResponse produces the result that is later passed to onResponse.
	 */
	class UserIndexCallback extends Callback<UserIndexResult> {

		@Override
		public UserIndexResult parseNetworkResponse(Response response, int id) throws IOException {
			return parseUserIndex(response, id);
		}

		public UserIndexResult parseUserIndex(Response response, int id) throws IOException{
			Gson gson = getGsonBuilder().create();
			// The body is read once as a string so it can be both logged and decoded with the Gson
			// built from getGsonBuilder.
			String responseInfo = response.body().string();
			Logger.debug(responseInfo);
			return gson.fromJson(responseInfo, UserIndexResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			// Logs the full stack trace, then shows the text ErrorMessageHelper derives from the
			// call and exception.
			ToastUtils.show(MeFragment.this.getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));
		}

		@Override
		public void onResponse(UserIndexResult user, int id) {
			this.showUserIndex(user, id);
		}
		public void showUserIndex(UserIndexResult user, int id) {
			// A null result, which Gson returns for an empty body, is only logged.
			if (user == null) {
				Logger.error("获取个人信息失败，result为空");
				return;
			}
			String state = user.getState();
			// State "13" removes the stored KYSJ_SID and opens LoginActivity. Any other state
			// except "0", or a "0" result whose isSuccess is false, is only logged. Only state "0"
			// with success reaches the display branch.
			if ("13".equals(state)) {

				CookieUtils.remove(getActivity(), "KYSJ_SID");
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);

			} else if (!"0".equals(state)) {
				Logger.error("获取个人信息失败，" + user.getMsg());
			} else if (!user.isSuccess()) {
				Logger.error("获取个人信息失败，" + user.getMsg());
			} else {
				com.bririmex.model.user.User muser = user.getData();

				if (muser != null) {
					String phone = CookieUtils.getString(getActivity(), "phone", "");
					// Shows the nickname, or the stored phone when the nickname is empty. The
					// nickname is then stored as username, which updateDisplayName reads on later
					// resumes.
					name.setText(TextUtils.isEmpty(muser.getNickName())?phone:muser.getNickName());
					CookieUtils.put(getActivity(),"username",muser.getNickName());
					String header_path = muser.getFaceUrl();
					// The avatar is loaded only when a face URL is present, so an empty one leaves
					// the view's current image in place.
					if (!TextUtils.isEmpty(header_path)) {
						ImageLoaderHelper.displayWithTransform(header_path, header);
					}

					// Appending an empty string turns the invite count into text for setText.
					invite.setText(muser.getInviteNum()+"");
				}
			}
		}

	}
}
