/*
 * Edits the signed-in user's profile and posts it to the server. onCreate binds the views and
 * reads the launch extra "MeInfo_From". A value of "register" presets a birth date, while "me"
 * takes a User and fills the form from it. Three spinners (province, city, area) start with only a
 * placeholder entry of id -1 and a province request is sent. ProvinceCallback then fills the
 * province list and, when a User was given, walks its nested cities and areas to preselect the
 * saved location. Tapping the avatar opens PhotoCrop, and the returned path becomes faceFile.
 * submitInfo validates the form and posts it, with the photo when there is one, and SubmitCallback
 * reports the result and returns to MainActivity on success.
 */
package com.dalmeto.kysj.me.info;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.city.Area;
import com.bririmex.model.city.City;
import com.bririmex.model.city.CityResult;
import com.bririmex.model.city.Province;
import com.bririmex.model.user.User;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.PhotoCrop;
import com.dalmeto.kysj.me.crop.ProfileHelper;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.ImageLoaderHelper;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.builder.PostFormBuilder;
import com.dalmeto.mobile.okhttp.callback.Callback;
import com.dalmeto.mobile.widget.date.DateEdit;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("SimpleDateFormat")
public class MeInfoChangeActivity extends SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Serves both as the log tag and as the tag attached to each OkHttp request made here.
	 */
	static final String TAG = MeInfoChangeActivity.class.getSimpleName();

	@Bind(R.id.change_alipay_name)
	EditText change_alipay_name;
	@Bind(R.id.change_province)
	Spinner sp_province;
	@Bind(R.id.nan)
	RadioButton nan;
	@Bind(R.id.change_realName)
	EditText change_realName;
	@Bind(R.id.change_weight)
	EditText change_weight;

	@Bind(R.id.change_height)
	EditText change_height;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.change_introduce)
	EditText change_introduce;
	@Bind(R.id.change_nicheng)
	EditText change_nicheng;
	@Bind(R.id.change_birth)
	DateEdit change_birth;
	@Bind(R.id.change_city)
	Spinner sp_city;
	@Bind(R.id.nv)
	RadioButton nv;
	@Bind(R.id.change_area)
	Spinner sp_area;

	@Bind(R.id.change_school)
	EditText change_school;
	@Bind(R.id.change_alipay)
	EditText change_alipay;
	@Bind(R.id.img_change)
	ImageView img_change;
	@Bind(R.id.change_signature)
	EditText change_signature;

	/**
	 * These lists are the same objects the adapters hold. Index 0 is always a placeholder with id
	 * -1, which submitInfo treats as "nothing chosen", so a server item at index n sits at spinner
	 * position n + 1.
	 */
	List<Province> provinces;
	List<City> cities;
	List<Area> areas;

	CityAdapter cityAdapter;
	AreaAdapter areaAdapter;
	private ProvinceSpinnerAdapter provinceAdapter;
	private ProgressDialog progressDialog;
	ProfileHelper infoHelper = new ProfileHelper(this);
	private User user;
	/**
	 * Set only by onActivityResult. It stays null unless a cropped photo came back, and in that
	 * case no file is uploaded.
	 */
	private File faceFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every following line uses @Bind fields such as toolbar and change_birth, so this call
		// has to come first.
		setContentAndBind(R.layout.activity_me_changeinfo, true);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("修改信息");
		}

		toolbar.setOnMenuItemClickListener(new SaveMenuItemListener(this));

		Intent intent = getIntent();
		if (intent != null) {
			String from = intent.getStringExtra("MeInfo_From");
			// A new registration gets a fixed default birthday. The date string is a constant, so
			// the catch is not expected to run.
			if ("register".equals(from)) {
				try {
					Date date = new SimpleDateFormat("yyyy-MM-dd").parse("1996-08-08");
					change_birth.setDate(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else if ("me".equals(from)) {
				user = (User) intent.getSerializableExtra("BaseInfoEntity");
				if (user != null) {
					fillUserInfo();
				}
			}

		}

		img_change.setOnClickListener(this);
		// Each spinner gets a placeholder-only list so it can display something before the network
		// answers.
		provinces = new ArrayList<Province>();
		provinces.add(new Province(-1, "请选择省份"));
		provinceAdapter = new ProvinceSpinnerAdapter(this, provinces);
		sp_province.setAdapter(provinceAdapter);
		sp_province.setOnItemSelectedListener(new ProvinceSelectedListener(this));

		cities = new ArrayList<City>();
		cities.add(new City(-1, "请选择城市"));
		cityAdapter = new CityAdapter(this, cities);
		sp_city.setAdapter(cityAdapter);
		sp_city.setOnItemSelectedListener(new CitySelectedListener(this));

		areas = new ArrayList<Area>();
		areas.add(new Area(-1, "请选择区域"));
		// No selection listener is set on the area spinner here. Its list is filled only by the
		// code that fills province and city data.
		areaAdapter = new AreaAdapter(this, areas);
		sp_area.setAdapter(areaAdapter);
		// The loading message is replaced with a processing message in submitInfo, before the
		// dialog is shown for a save.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new ChangeDialogKeyListener());
		// Sent last, after all lists and adapters exist, because ProvinceCallback writes into
		// provinces, cities and areas and notifies their adapters.
		loadProvinces();
	}

	private void loadProvinces() {
		// Sends the token and session id to the city-list URL. The response, holding provinces
		// with their nested cities and areas, is handled by ProvinceCallback.
		OkHttpUtils.post().url(ApiUrls.getInstance().getCityListUrl()).tag(TAG).addParams("token", getToken())
				.addParams("KYSJ_SID", getSid()).build()
				.execute(new ProvinceCallback());
	}

	/**
	 * Requires user to be non-null. It only copies values into the views; the location spinners
	 * are set later from ProvinceCallback.
	 */
	private void fillUserInfo() {
		ImageLoaderHelper.displayWithTransform(user.getFaceUrl(), img_change);
		change_nicheng.setText(user.getNickName());
		// An empty real name falls back to the nickname, so the required real-name field starts
		// filled.
		String realName = TextUtils.isEmpty(user.getRealname()) ? user.getNickName() : user.getRealname();
		change_realName.setText(realName);
		change_birth.setText(user.getBirthday());

		// Concatenating with an empty string turns the value into its text form for setText, so a
		// height of 170 shows as "170".
		change_height.setText(user.getHeight()+"");

		change_weight.setText(user.getWeight()+"");

		change_school.setText(user.getSchool());
		change_alipay.setText(user.getAlipay());
		change_alipay_name.setText(user.getAlipayName());
		change_introduce.setText(user.getIntroduce());
		change_signature.setText(user.getSignature());
		// Any gender other than "男", also none, checks the other button.
		if ("男".equals(user.getGender())) {
			nan.setChecked(true);
		} else {
			nv.setChecked(true);
		}
	}

	@SuppressLint("SimpleDateFormat")
	final void submitInfo() {
		Province province = (Province) sp_province.getSelectedItem();
		// A placeholder entry (id -1) is still selected, meaning the user picked no province.
		if (province.getId() == -1) {
			Toast.makeText(this, "请选择所在省份", Toast.LENGTH_SHORT).show();
			return;
		}
		City city = (City) sp_city.getSelectedItem();
		if (city.getId() == -1) {
			Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
			return;
		}
		Area area = (Area) sp_area.getSelectedItem();
		if (area.getId() == -1) {
			Toast.makeText(this, "请选择所在区域", Toast.LENGTH_SHORT).show();
			return;
		}

		// If neither radio button is checked, sex stays null. Because nv is tested last, it wins
		// if both report checked.
		String sex = null;
		if (nan.isChecked()) {
			sex = "男";
		}
		if (nv.isChecked()) {
			sex = "女";
		}
		// The date is sent as yyyy-MM-dd; the registration default, for example, becomes
		// "1996-08-08".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String birth = format.format(change_birth.getDate());

		String cur_school = change_school.getText().toString();

		String height = change_height.getText().toString();
		String weight = change_weight.getText().toString();
		String nickName = change_nicheng.getText().toString();
		String description = change_introduce.getText().toString();
		String signature = change_signature.getText().toString();
		String realName = change_realName.getText().toString();
		if (TextUtils.isEmpty(nickName)) {
			Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(realName)) {
			Toast.makeText(this, "请填写真实姓名", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(cur_school)) {
			Toast.makeText(this, "请填写学校名称", Toast.LENGTH_SHORT).show();
			return;
		}
		// The location ids are sent as decimal text, so a province id of 3 is posted as "3". Every
		// field goes in one form with the user id and session values.
		PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.getInstance().getSaveModifyUserInfoUrl()).tag(TAG).addParams("token", getToken())
				.addParams("KYSJ_SID", getSid()).addParams("userId", getLoginUserId()).addParams("gender", sex)
				.addParams("height", height == null ? "" : height)
				.addParams("weight", weight == null ? "" : weight)
				.addParams("birthday", birth == null ? "" : birth)
				.addParams("nickName", nickName)
				.addParams("realName", realName)
				.addParams("provinceId", province.getId() + "")
				.addParams("cityId", city.getId() + "")
				.addParams("areaId", area.getId() + "")
				.addParams("description", description)
				.addParams("signature", signature)
				.addParams("school", cur_school == null ? "" : cur_school);
		// The photo is attached as a file part only when one was picked. Otherwise the other
		// fields are sent without it.
		if (faceFile != null) {
			builder.addFile("faceFile", faceFile.getName(), faceFile);
		}
		// The dialog is shown right after the request is sent. SubmitCallback dismisses it on both
		// the error and the response path.
		builder.build().execute(new SubmitCallback());
		progressDialog.setMessage("处理中，请稍候...");
		progressDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			final String fileAbsolutePath = data.getStringExtra("photo");
			faceFile = new File(fileAbsolutePath);
			ImageLoaderHelper.displayWithTransform("file://" + fileAbsolutePath, img_change);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, PhotoCrop.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save_info_action, menu);
		return true;
	}

	/**
	 * Parses the save response with a plain Gson. A save counts as successful only if the result
	 * is non-null, its state is "0", and isSuccess() is true; each failing check shows a toast and
	 * stops.
	 */
	class SubmitCallback extends Callback<BaseResult> {
		@Override
		public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
			Gson gson = new Gson();
			// The body can be read only once, so it is kept in a string and used for both logging
			// and parsing.
			String string = response.body().string();
			Logger.log(string);
			return gson.fromJson(string, BaseResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			progressDialog.dismiss();
			ToastUtils.show(MeInfoChangeActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MeInfoChangeActivity.this));
		}

		@Override
		public void onResponse(BaseResult result, int id) {
			progressDialog.dismiss();
			if (result == null) {
				Toast.makeText(MeInfoChangeActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (!"0".equals(result.getState())) {
				Toast.makeText(MeInfoChangeActivity.this, result.getMsg(),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!result.isSuccess()) {
				Toast.makeText(MeInfoChangeActivity.this, result.getMsg(),
						Toast.LENGTH_SHORT).show();
				return;
			}

			Toast.makeText(MeInfoChangeActivity.this, "保存成功", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(MeInfoChangeActivity.this, MainActivity.class);
			// CLEAR_TOP removes the activities above an existing MainActivity in the task, and
			// finish() also closes this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Parses with the Gson from getGsonBuilder() rather than a plain Gson. On success it rebuilds
	 * the province list and, when a User is present, preselects the user's saved location.
	 */
	class ProvinceCallback extends Callback<CityResult> {
		@Override
		public CityResult parseNetworkResponse(Response response, int id) throws IOException {
			Gson gson = getGsonBuilder().create();
			String string = response.body().string();
			Logger.log(string);
			return gson.fromJson(string, CityResult.class);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e(TAG, e.getMessage(), e);
			ToastUtils.show(MeInfoChangeActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MeInfoChangeActivity.this));
		}

		@Override
		public void onResponse(CityResult response, int id) {
			if (response == null) {
				Toast.makeText(MeInfoChangeActivity.this, "获取个人信息失败，请重试", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!"0".equals(response.getState())) {
				Toast.makeText(MeInfoChangeActivity.this, "获取个人信息失败，请重试", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!response.isSuccess()) {
				Toast.makeText(MeInfoChangeActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
				return;
			}
			// The list is cleared and refilled in place, with the placeholder re-added first,
			// because the adapter holds this exact object.
			provinces.clear();
			provinces.add(new Province(-1, "请选择省份"));
			provinces.addAll(response.getData());
			provinceAdapter.notifyDataSetChanged();
			if (user != null) {
				int provinceId = user.getProvinceId();
				int cityId = user.getCityId();
				int areaId = user.getAreaId();
				// This loop runs over the list that includes the placeholder, so i is already the
				// spinner position.
				for (int i = 0; i < MeInfoChangeActivity.this.provinces.size(); i++) {
					if (MeInfoChangeActivity.this.provinces.get(i).getId() == provinceId) {
						sp_province.setSelection(i, true);
						List<City> ctiies = MeInfoChangeActivity.this.provinces.get(i).getCitys();
						if (ctiies != null) {
							cities.clear();
							cities.add(new City(-1, "请选择城市"));
							cities.addAll(ctiies);
							cityAdapter.notifyDataSetChanged();
							// The cities come from the matched province's own data, so no extra
							// request is needed. Here j indexes the server list, not the spinner
							// list.
							for (int j = 0; j < ctiies.size(); j++) {
								if (ctiies.get(j).getId() == cityId) {
									// the spinner list starts with the placeholder entry
									sp_city.setSelection(j + 1, true);
									List<Area> ars = ctiies.get(j).getAreas();
									if (ars != null) {
										areas.clear();
										areas.add(new Area(-1, "请选择区域"));
										areas.addAll(ars);
										areaAdapter.notifyDataSetChanged();
										for (int k = 0; k < ars.size(); k++) {
											if (ars.get(k).getId() == areaId) {
												// As with cities, the placeholder shifts each index
												// by one: the area at k = 0 is spinner position 1.
												sp_area.setSelection(k + 1, true);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
