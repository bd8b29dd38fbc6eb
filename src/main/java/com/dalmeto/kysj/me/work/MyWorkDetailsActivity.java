/*
 * Shows one part-time job's details, fetched by an id passed in the intent, and lets the user
 * favorite it, sign up or cancel, take on the job as its packager (the code's "baoban"), or cancel
 * that, and dial contact numbers. Each server action is a POST through OkHttpUtils carrying the
 * token, the KYSJ_SID session id and the user id, and each reply goes to its own inner Callback.
 * Every callback dismisses the shared progress dialog; the sign-up and package callbacks then
 * reload the job. fillJobDetails redraws the whole screen from the reloaded Job, so the Job from
 * the server decides which buttons are shown. The fields job, isFavorite, isJoined, progressDialog
 * and verifyCodeTimer are shared between the click handlers and the callbacks.
 */
package com.dalmeto.kysj.me.work;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobDetailResult;
import com.bririmex.model.seller.Company;
import com.bririmex.model.user.ColloectResult;
import com.bririmex.model.user.JobApplyResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.info.MeInfoChangeActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.VerifyCodeTimer;
import com.dalmeto.mobile.util.CookieUtils;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MyWorkDetailsActivity extends SwipeBackActivity {

    /**
     * Used both as the log tag and as the request tag of each OkHttp call made here.
     */
    static final String logTag = MyWorkDetailsActivity.class.getSimpleName();

    /**
     * Read from the "work_details_id" extra. It is sent as jobId in every request and passed on to
     * the partner screen. When it is empty, onCreate loads nothing.
     */
    private String workId;
    private String workName;
    @Bind(R.id.contact_phone)
    TextView contact_phone;
    @Bind(R.id.contact_company)
    TextView contact_company;
    @Bind(R.id.favorite_text)
    TextView favorite_text;
    @Bind(R.id.favorite_img)
    ImageView favorite_img;
    @Bind(R.id.baoming_text)
    TextView baoming_text;
    @Bind(R.id.baoming1_text)
    TextView baoming1_text;
    @Bind(R.id.contact_company_text)
    TextView contact_company_text;
    @Bind(R.id.contact_xianshiphone)
    TextView contact_xianshiphone;
    @Bind(R.id.contact_company_layout)
    LinearLayout contact_company_layout;
    @Bind(R.id.need_woman)
    TextView need_woman;
    @Bind(R.id.need_man)
    TextView need_man;
    @Bind(R.id.need_all)
    TextView need_all;
    @Bind(R.id.specialcontent)
    TextView specialcontent;
    @Bind(R.id.hasNoneed_layout)
    LinearLayout hasNoneed_layout;
    @Bind(R.id.hasNoneed)
    TextView hasNoneed;
    @Bind(R.id.noneed_layout)
    LinearLayout noneed_layout;
    @Bind(R.id.baoban_img)
    ImageView baoban_img;
    @Bind(R.id.baoban_award_layout)
    LinearLayout baoban_award_layout;
    @Bind(R.id.baoban_time_layout)
    LinearLayout baoban_time_layout;
    @Bind(R.id.baoban_pwd_layout)
    LinearLayout baoban_pwd_layout;
    @Bind(R.id.baoban_cancle1_layout)
    LinearLayout baoban_cancle1_layout;
    @Bind(R.id.haspeople)
    LinearLayout haspeople;
    @Bind(R.id.baoming1_layout)
    LinearLayout baoming1_layout;
    @Bind(R.id.hasman)
    TextView hasman;
    @Bind(R.id.haswoman)
    TextView haswoman;
    @Bind(R.id.noneed)
    TextView noneed;
    @Bind(R.id.hasall)
    TextView hasall;
    @Bind(R.id.baoming_layout)
    LinearLayout baoming_layout;
    @Bind(R.id.workdetail)
    ScrollView workdetail;
    @Bind(R.id.isCultivate)
    TextView isCultivate;
    @Bind(R.id.isAward)
    TextView isAward;
    @Bind(R.id.work_time)
    TextView work_time;
    @Bind(R.id.work_name)
    TextView name;
    @Bind(R.id.isQuiz)
    TextView isQuiz;
    @Bind(R.id.isProvideStay)
    TextView isProvideStay;
    @Bind(R.id.isMeal)
    TextView isMeal;
    @Bind(R.id.contact_name)
    TextView contact_name;
    @Bind(R.id.work_salary)
    TextView work_salary;
    @Bind(R.id.pay_type)
    TextView payType;
    @Bind(R.id.work_date)
    TextView work_date;
    @Bind(R.id.work_heightlimit)
    TextView work_heightlimit;
    @Bind(R.id.work_where)
    TextView work_where;
    @Bind(R.id.work_salaryuint)
    TextView work_salaryuint;
    @Bind(R.id.work_content)
    TextView work_content;
    @Bind(R.id.baoban_id)
    TextView baoban_id;
    /**
     * Sent unchanged as the password parameter by requestSignUpWithPassword.
     */
    String password;
    @Bind(R.id.baoban_time)
    TextView baoban_time;
    /**
     * Created in onCreate only when workId is non-empty. Every request method shows it and each
     * callback dismisses it, so those methods need onCreate to have built it first.
     */
    ProgressDialog progressDialog;
    @Bind(R.id.contact_suo)
    ImageView contact_suo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.work_details_bg)
    ImageView work_details_bg;
    @Bind(R.id.shoucang_layout)
    LinearLayout shoucang_layout;//收藏布局
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;//底部手机/包办布局
    @Bind(R.id.baoban_layout)
    LinearLayout baoban_layout;//包办布局
    @Bind(R.id.baoban_award)
    TextView baoban_award;//包办奖抵

    /**
     * Null until the first detail response with state "0". The click handlers that read it check
     * for null first, so taps before loading finishes do nothing.
     */
    private Job job;
    /**
     * Counts down the package's remaining time into baoban_time. It is cancelled in onDestroy and
     * replaced on each fill.
     */
    private VerifyCodeTimer verifyCodeTimer;
    /**
     * Starts true and is overwritten from the job's isFavorite flag on each successful detail
     * load. The favorite callbacks also flip it after a successful toggle.
     */
    private boolean isFavorite = true;
    /**
     * Starts true and is overwritten with job.isMyJoin() on each detail load. The sign-up
     * callbacks also set it before reloading, so the next tap acts on the new state even before
     * the reload lands.
     */
    private boolean isJoined = true;

    /**
     * Sets up the action bar and reads the job id and name from the intent. It builds the progress
     * dialog and starts the first load only when the id is present; with no id the screen stays
     * unfilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_work_details, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if (intent != null) {
            workId = intent.getStringExtra("work_details_id");
            workName = intent.getStringExtra("work_name");
        }
        if (!TextUtils.isEmpty(workId)) {
            if (!TextUtils.isEmpty(workName)) {
                setTitle(workName);
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            // Outside touches do not dismiss the dialog while a request runs; only the key
            // listener built with this activity reacts to the back key.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new BackKeyDismissListener(this));
            loadJobDetail(true);
        }
    }

    /**
     * Cancels the countdown so it stops writing into baoban_time once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the dialog and posts the job id together with the location and city. JobDetailCallback
     * stores the result and calls fillJobDetails. It runs once from onCreate and again after each
     * successful sign-up, package or cancel.
     */
    private void loadJobDetail(boolean showMessage) {
        progressDialog.show();
        OkHttpUtils.post().url(ApiUrls.getInstance().getJobDetailUrl()).tag(logTag)
                .addParams("token", getToken()).addParams("KYSJ_SID", getSid()).addParams("userId", getLoginUserId())
                .addParams("jobId", workId).addParams("latitude", getLatitude())
                .addParams("longitude", getLongitude()).addParams("cityId", getCityId())
                .build().execute(new JobDetailCallback());
    }

    /**
     * Rebuilds every view from job and does nothing while job is null. It branches on the job
     * type: an ordinary job ("普") shows a single sign-up button. Any other type is treated as a
     * package job, whose buttons depend on who, if anyone, has taken the package.
     */
    private void fillJobDetails() {
        if (job != null) {
            // The end time arrives in seconds and is scaled to milliseconds to compare with
            // System.currentTimeMillis(). The long literal makes the product a long, so large
            // second counts do not overflow int.
            long endTime = job.getEndDateTime() * 1000l;
            // An expired job only gets a toast; the rest of the page still fills in.
            if (endTime < System.currentTimeMillis()) {
                Toast.makeText(this, "此兼职已过期", Toast.LENGTH_SHORT).show();
            }
            refreshFavoriteState();

            Company company = job.getCompany();
            if (company != null) {
                contact_company.setText(company.getName() + "");
            }
            isAward.setText(job.getIsAward());
            isQuiz.setText(job.getIsQuiz());
            isProvideStay.setText(job.getIsProvideStay());
            isMeal.setText(job.getIsMeal());
            isCultivate.setText(job.getIsCultivate());

            int hasNum = job.getHasNum();
            int needNum = job.getNeedNum();

            // A height limit of exactly "0-0" is shown as "无" (none); any other value is shown as
            // is. The value must be non-null for equals to be called on it.
            if (job.getHeightLimit().equals("0-0")) {
                work_heightlimit.setText("无");
            } else {
                work_heightlimit.setText(job.getHeightLimit());
            }

            final int drawableId = AppUtil.getCategoryIcon(job.getTypeId());
            work_details_bg.setBackgroundResource(drawableId);
            name.setText(job.getName());
            work_date.setText(job.getStartDateStr());
            // Shown as the start time and end time joined by "~".
            work_time.setText(job.getStartTime() + "~" + job.getEndTime());
            work_salaryuint.setText(job.getSalaryUint() + "");
            payType.setText(job.getPayType() + "");
            work_where.setText(job.getAddress() + "");
            // recruit1Num fills the men count and recruit0Num the women count; recruit2Num fills
            // noneed further down.
            need_man.setText(job.getRecruit1Num() + "");
            need_woman.setText(job.getRecruit0Num() + "");
            need_all.setText(job.getNeedNum() + "");
            // hasPerson must hold at least three comma-separated counts: index 0 goes to
            // hasNoneed, 1 to hasman and 2 to haswoman. For example "2,5,3" shows 2, 5 and 3.
            String[] str = job.getHasPerson().split(",");
            hasNoneed.setText(str[0] + "");
            hasman.setText(str[1] + "");
            haswoman.setText(str[2] + "");
            noneed.setText(job.getRecruit2Num() + "");
            hasall.setText(job.getHasNum() + "");
            work_content.setText(job.getWorkContent() + "");
            // A null or empty special content is shown as "无" (none).
            if (TextUtils.isEmpty(job.getSpecialContent())) {
                specialcontent.setText("无");
            } else {
                specialcontent.setText(job.getSpecialContent() + "");
            }
            // When recruit2Num is zero, both the required and the enrolled rows for that group are
            // hidden, so the two rows are shown or hidden together.
            if (job.getRecruit2Num() == 0) {
                noneed_layout.setVisibility(View.GONE);
                hasNoneed_layout.setVisibility(View.GONE);
            } else {
                noneed_layout.setVisibility(View.VISIBLE);
                hasNoneed_layout.setVisibility(View.VISIBLE);
            }

            // Per the existing comment, "普" marks an ordinary job, and only the exact string
            // matches.
            if ("普".equals(job.getJobType())) {//普通兼职
                work_salary.setText(job.getSalary() + "");
                // A joined user sees the contact unlocked and the button offering to cancel.
                // Others see it locked.
                if (isJoined) {
                    showUnlockedContactForJoin();
                    baoming_text.setText("取消报名");
                } else {
                    showLockedContact();
                    // The job counts as full once enrolment reaches 120% of the need, rounded up.
                    // With needNum 10, ceil(12.0) = 12, so it is full at hasNum 12. With needNum
                    // 3, ceil(3.6) = 4. A full job greys the button and makes it unclickable.
                    if (Math.ceil(needNum * 1.2) <= hasNum) {
                        baoming_text.setText("已报满");
                        baoming_layout.setBackgroundColor(getResources().getColor(R.color.me_item_bg));
                        baoming_layout.setClickable(false);
                    }
                }
            } else {//包办兼职
                baoban_award_layout.setVisibility(View.VISIBLE);
                // The shown salary has the package award taken off. For example, salary 150 and
                // award 20 show 130, with 20 in the award row.
                work_salary.setText((job.getSalary() - job.getBaoAward()) + "");
                baoban_award.setText(job.getBaoAward() + "");
                baoban_img.setVisibility(View.VISIBLE);
                // Per the existing comment, an applyed of 0 means nobody has taken the package.
                // Only the package button is offered and the contact stays locked.
                if (0L == job.getApplyed()) {//无人包办
                    baoban_cancle1_layout.setVisibility(View.GONE);
                    baoming1_layout.setVisibility(View.GONE);
                    baoming_layout.setVisibility(View.GONE);
                    baoban_layout.setVisibility(View.VISIBLE);
                    baoban_time_layout.setVisibility(View.GONE);
                    baoban_pwd_layout.setVisibility(View.GONE);
                    showLockedContact();
                } else {
                    baoban_time_layout.setVisibility(View.VISIBLE);
                    // The remaining time arrives in seconds and is converted to milliseconds, with
                    // the timer ticking once per second into baoban_time. Each fill replaces the
                    // timer of the fill before.
                    if (verifyCodeTimer != null) {
                        verifyCodeTimer.cancel();
                    }
                    verifyCodeTimer = new VerifyCodeTimer(job.getApplyedRemainingTime() * 1000L, 1000L, null, baoban_time);
                    verifyCodeTimer.start();
                    if (baoban_time.getText().toString() == null) {
                        loadJobDetail(true);
                    }
                    // applyed is compared as text with the login user id, so an applyed of 1234
                    // matches the id "1234". The packager then sees the package password, the
                    // cancel-package button and their own sign-up button.
                    if (String.valueOf(job.getApplyed()).equals(getLoginUserId())) {//自己包办
                        showUnlockedContactForJoin();
                        baoban_pwd_layout.setVisibility(View.VISIBLE);
                        baoban_id.setText(job.getPartnerPassword());
                        baoban_layout.setVisibility(View.GONE);
                        baoming_layout.setVisibility(View.GONE);
                        baoban_cancle1_layout.setVisibility(View.VISIBLE);
                        baoming1_layout.setVisibility(View.VISIBLE);
                        // Uses job.isMyJoin() directly; after a load it equals isJoined, because
                        // the detail callback copies one into the other.
                        if (job.isMyJoin()) {//已报名
                            baoming1_text.setText("取消报名");
                        } else if (Math.ceil(needNum * 1.2) <= hasNum) {//未报名
                            baoming1_text.setText("已报满");
                            baoming1_layout.setClickable(false);
                            baoming1_layout.setBackgroundColor(getResources().getColor(R.color.me_item_bg));
                        }
                    } else {//他人包办，联系包办人
                        // Another user holds the package, so the contact is unlocked, the contact
                        // button is relabelled to reach the packager, and the ordinary sign-up
                        // button is used.
                        showUnlockedContact();
                        baoban_pwd_layout.setVisibility(View.GONE);
                        contact_company_text.setText("联系包办");
                        baoming1_layout.setVisibility(View.GONE);
                        baoming_layout.setVisibility(View.VISIBLE);
                        baoban_cancle1_layout.setVisibility(View.GONE);
                        if (job.isMyJoin()) {//已报名
                            baoming_text.setText("取消报名");
                        } else if (Math.ceil(needNum * 1.2) <= hasNum) {//未报名
                            baoming_text.setText("已报满");
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the contact name and phone number with the open-lock icon and hides the placeholder
     * view, contact_xianshiphone.
     */
    private void showUnlockedContact() {
        contact_name.setText(job.getContactName());
        contact_suo.setImageResource(R.drawable.suo);
        contact_phone.setVisibility(View.VISIBLE);
        contact_phone.setText(job.getContactMobile());
        contact_xianshiphone.setVisibility(View.GONE);
    }


    /**
     * Hides the phone number behind the closed-lock icon and shows contact_xianshiphone instead.
     * The phone text is not changed here, only hidden.
     */
    private void showLockedContact() {
        contact_name.setText(job.getContactName());
        contact_suo.setImageResource(R.drawable.suo1);
        contact_xianshiphone.setVisibility(View.VISIBLE);
        contact_phone.setVisibility(View.GONE);
    }

    private void showUnlockedContactForJoin() {
        contact_name.setText(job.getContactName());
        contact_suo.setImageResource(R.drawable.suo);
        contact_phone.setVisibility(View.VISIBLE);
        contact_phone.setText(job.getContactMobile());
        contact_xianshiphone.setVisibility(View.GONE);
    }

    /**
     * Makes the favorite label and icon match isFavorite. It runs after each detail load and after
     * each successful favorite toggle.
     */
    private void refreshFavoriteState() {
        if (isFavorite) {
            favorite_text.setText("已收藏");
            favorite_img.setImageResource(R.drawable.ic_favorite);
        } else {
            favorite_text.setText("收藏");
            favorite_img.setImageResource(R.drawable.ic_favorite0);
        }
    }

    /**
     * Does nothing for a logged-in user until job is loaded. An ordinary job toggles sign-up
     * through toggleSignUp. A package job that is already joined cancels straight away with
     * no confirmation; one not yet joined asks for a numeric package password first.
     */
    @OnClick(R.id.baoming_layout)
    void Baoming() {
        // Taps that AppUtil.isRapidClick flags are ignored, which keeps a double tap from sending
        // two requests.
        if (!AppUtil.isRapidClick()) {
            if (!isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (job != null) {
                if ("普".equals(job.getJobType())) {
                    toggleSignUp();
                } else {
                    if (isJoined) {
                        requestCancelSignUp();
                    } else {
                        // The numeric input type limits the package password field to digits. The
                        // dialog's confirm listener gets both this activity and the field.
                        EditText et = new EditText(this);
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setView(et);
                        builder.setTitle("请输入包办口令：");
                        builder.setPositiveButton("确认", new PasswordConfirmListener(this, et));
                        builder.setNegativeButton("取消", new CancelDialogListener());
                        builder.create().show();
                    }
                }
            }
        }
    }

    /**
     * Cancelling a sign-up goes through a confirmation dialog built with this activity, while
     * signing up posts at once. baobanBaoming also calls this without checking login or job.
     */
    private void toggleSignUp() {
        if (isJoined) {//已报名，取消报名
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("确认取消报名吗？");
            dialog.setNegativeButton("取消", new DismissDialogListener());
            dialog.setPositiveButton("确认", new DismissAndRefreshListener(this));
            dialog.create().show();
        } else {//未报名，报名
            requestSignUp();
        }
    }

    /**
     * Uses the same URL as the password and package requests, with an empty password.
     * requestSignUp and requestPackage send identical parameters and differ only in the callback
     * that reads the reply. A null day is sent as an empty string.
     */
    private void requestSignUp() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post().url(ApiUrls.getInstance().getJobApplyWithBaoUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("day", day == null ? "" : day).addParams("jobId", workId)
                .addParams("password", "").build()
                .execute(new SignUpCallback());
    }

    /**
     * Same request as requestSignUp, except the password field is sent and the reply goes to
     * SignUpWithPasswordCallback.
     */
    final void requestSignUpWithPassword() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getJobApplyWithBaoUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("day", day == null ? "" : day)
                .addParams("jobId", workId)
                .addParams("password", password).build()
                .execute(new SignUpWithPasswordCallback());
    }

    /**
     * Uses the cancel URL and always sends an empty day and password, whatever day holds.
     */
    final void requestCancelSignUp() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getJobApplyCancelUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("day", "")
                .addParams("jobId", workId)
                .addParams("password", "").build()
                .execute(new CancelSignUpCallback());
    }

    /**
     * Read by the apply requests as the day parameter; while it is null they send an empty string.
     */
    private String day;

    /**
     * Needs a login and a loaded job, then sends the request that matches the current isFavorite.
     * The local flag only changes when the reply reports success.
     */
    @OnClick(R.id.shoucang_layout)
    void shouCang() {
        if (!AppUtil.isRapidClick()) {
            if (!isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (job != null) {
                if (isFavorite) {
                    requestCancelFavorite();
                } else {
                    requestAddFavorite();
                }
            }
        }
    }

    /**
     * Sends the same parameters to the same URL as requestCancelFavorite; only the callback
     * differs, and it decides which way the flag is set on success.
     */
    private void requestAddFavorite() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getCollectJobAndCancelUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("jobId", workId).build()
                .execute(new AddFavoriteCallback());
    }

    private void requestCancelFavorite() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getCollectJobAndCancelUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("jobId", workId).build()
                .execute(new CancelFavoriteCallback());
    }

    /**
     * Needs a login but not a loaded job. The package button is only made visible by
     * fillJobDetails.
     */
    @OnClick(R.id.baoban_layout)
    void baoBan() {
        if (!AppUtil.isRapidClick()) {
            if (isLoggedIn()) {
                requestPackage();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    /**
     * Sends the same parameters as requestSignUp; the reply goes to PackageApplyCallback, which
     * reloads on success.
     */
    private void requestPackage() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getJobApplyWithBaoUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("day", day == null ? "" : day)
                .addParams("jobId", workId)
                .addParams("password", "").build()
                .execute(new PackageApplyCallback());
    }

    /**
     * A packager who is still signed up must cancel the sign-up first, so only a toast appears.
     * Otherwise a confirmation dialog built with this activity is shown. This reads isJoined,
     * which is true before any load.
     */
    @OnClick(R.id.baoban_cancle1_layout)
    void baobanCancle() {
        if (!AppUtil.isRapidClick()) {
            if (isJoined) {//已报名，取消的时候要先取消报名
                Toast.makeText(this, "请先取消报名后再取消包办", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("确认取消包办吗？");
                dialog.setNegativeButton("取消", new ReturnDialogListener());
                dialog.setPositiveButton("确认", new DismissAndReloadListener(this));
                dialog.create().show();
            }
        }
    }

    /**
     * Uses its own cancel URL and sends no day or password.
     */
    final void requestCancelPackage() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getJobBaoCancelUrl())
                .tag(logTag)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .addParams("jobId", workId).build()
                .execute(new CancelPackageCallback());
    }

    /**
     * Needs a login and a loaded job before dialing.
     */
    @OnClick(R.id.contact_company_layout)
    void contactCompany() {
        if (!AppUtil.isRapidClick()) {
            if (isLoggedIn()) {
                if (job != null) {
                    dialContact();
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    /**
     * An ordinary job may be dialed only once the user has joined. A package job may be dialed
     * once anyone holds the package. The number is read back from contact_phone, which the
     * unlocked contact views fill in. ACTION_DIAL only opens the dialer with the number and does
     * not place the call.
     */
    private void dialContact() {
        if ("普".equals(job.getJobType())) {
            if (isJoined) {
                String phoneString = contact_phone.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneString));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Toast.makeText(this, "报名后方可拨打商家电话", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (0L == job.getApplyed()) {
                Toast.makeText(this, "包办后方可拨打商家电话", Toast.LENGTH_SHORT).show();
            } else {
                String phoneString = contact_phone.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneString));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Reached only from the packager's own sign-up button, which fillJobDetails shows only when
     * the logged-in user holds the package. There is no separate login check here.
     */
    @OnClick(R.id.baoming1_layout)
    void baobanBaoming() {
        if (!AppUtil.isRapidClick()) {
            toggleSignUp();
        }
    }

    /**
     * Opens the partner list for the same job, under the same extra key this screen reads.
     */
    @OnClick(R.id.haspeople)
    void hasPeople() {
        if (!AppUtil.isRapidClick()) {
            Intent intent = new Intent();
            intent.setClass(this, MyPartnerActivity.class);
            intent.putExtra("work_details_id", workId);
            startActivity(intent);
        }
    }

    /**
     * Opens the dialer on a fixed service number; the action string is the same as
     * Intent.ACTION_DIAL.
     */
    @OnClick(R.id.contact_service_layout)
    void contactService() {
        if (!AppUtil.isRapidClick()) {
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-000-0000"));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        }
    }

    /**
     * Handles the detail reply: the JSON body is parsed into JobDetailResult, then the job and the
     * two flags are stored and the screen is redrawn.
     */
    class JobDetailCallback extends Callback<JobDetailResult> {

        @Override
        public void onResponse(JobDetailResult result, int id) {
            handleResult(result, id);
        }

        @Override
        public JobDetailResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobDetailResult(response, id);
        }

        public JobDetailResult parseJobDetailResult(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), JobDetailResult.class);
        }

        /**
         * A failed load only logs and closes the dialog, with no message to the user; job keeps
         * its previous value.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            progressDialog.dismiss();
            Log.e(logTag, e.getMessage(), e);
        }

        /**
         * A null result or any state other than "0" just closes the dialog and leaves the screen
         * as it was. An isFavorite of "0" means not favorite; any other value, null included,
         * counts as favorite. isJoined is copied from job.isMyJoin() before fillJobDetails reads
         * it.
         */
        public void handleResult(JobDetailResult result, int id) {
            progressDialog.dismiss();

            if (result != null) {
                String state = result.getState();
                if ("0".equals(state)) {
                    job = result.getData();
                    if ("0".equals(job.getIsFavorite())) {
                        isFavorite = false;
                    } else {
                        isFavorite = true;
                    }
                    isJoined = job.isMyJoin();

                    fillJobDetails();
                }
            }
        }
    }

    /**
     * On state "0" with success it sets isFavorite true and redraws the favorite views; any other
     * state or failure toasts the server message. The job is not reloaded.
     */
    class AddFavoriteCallback extends Callback<ColloectResult> {

        @Override
        public void onResponse(ColloectResult result, int id) {
            handleResult(result, id);
        }

        @Override
        public ColloectResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseCollectResult(response, id);
        }

        public ColloectResult parseCollectResult(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), ColloectResult.class);
        }

        /**
         * Network or parse failures close the dialog and toast the text that ErrorMessageHelper
         * builds from the call and the exception.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(ColloectResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = result.getState();
                if (!"0".equals(state)) {
                    Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (result.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        isFavorite = true;
                        refreshFavoriteState();
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Mirrors AddFavoriteCallback, but a success clears isFavorite instead of setting it.
     */
    class CancelFavoriteCallback extends Callback<ColloectResult> {

        @Override
        public void onResponse(ColloectResult result, int id) {
            handleResult(result, id);
        }

        @Override
        public ColloectResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseCollectResult(response, id);
        }

        public ColloectResult parseCollectResult(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), ColloectResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(ColloectResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = result.getState();
                if (!"0".equals(state)) {
                    Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (result.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        isFavorite = false;
                        refreshFavoriteState();
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * State "13" removes the KYSJ_SID cookie and opens the login screen. Any other non-"0" state
     * toasts the server message. State "0" with success resets the buttons, clears isJoined and
     * reloads the job.
     */
    class CancelSignUpCallback extends Callback<BaseResult> {

        @Override
        public void onResponse(BaseResult baseResult, int id) {
            handleResult(baseResult, id);
        }

        @Override
        public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseBaseResult(response, id);
        }

        public BaseResult parseBaseResult(Response response, int id) throws IOException {
            // Parses with a plain Gson, unlike the callbacks that use getGsonBuilder().
            return new Gson().fromJson(response.body().string(), BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(BaseResult baseResult, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (baseResult == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = baseResult.getState();
                if ("13".equals(state)) {
                    CookieUtils.remove(MyWorkDetailsActivity.this, "KYSJ_SID");
                    Intent intent = new Intent();
                    intent.setClass(MyWorkDetailsActivity.this, LoginActivity.class);
                    MyWorkDetailsActivity.this.startActivity(intent);
                } else if (!"0".equals(state)) {
                    Toast.makeText(MyWorkDetailsActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (baseResult.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "取消报名成功", Toast.LENGTH_SHORT).show();
                        // Both labels are reset here because fillJobDetails only ever sets "取消报名"
                        // or "已报满" and never writes the sign-up text back.
                        baoming_text.setText("我要报名");
                        baoming1_text.setText("我要报名");
                        isJoined = false;
                        loadJobDetail(false);
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * State "13" removes the session cookie and opens login. State "80002" toasts, opens
     * MeInfoChangeActivity and finishes this screen. Other non-"0" states only toast. On success
     * isJoined is set before the reload, which then overwrites it from the server.
     */
    class SignUpCallback extends Callback<JobApplyResult> {

        @Override
        public void onResponse(JobApplyResult result, int id) {
            handleResult(result, id);
        }

        @Override
        public JobApplyResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobApplyResult(response, id);
        }

        public JobApplyResult parseJobApplyResult(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), JobApplyResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(JobApplyResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = result.getState();
                if ("13".equals(state)) {
                    CookieUtils.remove(MyWorkDetailsActivity.this, "KYSJ_SID");
                    Intent intent = new Intent();
                    intent.setClass(MyWorkDetailsActivity.this, LoginActivity.class);
                    MyWorkDetailsActivity.this.startActivity(intent);
                } else if (!"0".equals(state)) {
                    if (state.equals("80002")) {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MyWorkDetailsActivity.this, MeInfoChangeActivity.class);
                        MyWorkDetailsActivity.this.startActivity(intent);
                        MyWorkDetailsActivity.this.finish();
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (result.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                        isJoined = true;
                        loadJobDetail(false);
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Handles the password sign-up like SignUpCallback, except it has no "80002" branch, so that
     * state only shows the server message.
     */
    class SignUpWithPasswordCallback extends Callback<JobApplyResult> {

        @Override
        public void onResponse(JobApplyResult result, int id) {
            handleResult(result, id);
        }

        @Override
        public JobApplyResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobApplyResult(response, id);
        }

        public JobApplyResult parseJobApplyResult(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), JobApplyResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(JobApplyResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = result.getState();
                if ("13".equals(state)) {
                    CookieUtils.remove(MyWorkDetailsActivity.this, "KYSJ_SID");
                    Intent intent = new Intent();
                    intent.setClass(MyWorkDetailsActivity.this, LoginActivity.class);
                    MyWorkDetailsActivity.this.startActivity(intent);
                } else if (!"0".equals(state)) {
                    Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (result.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                        isJoined = true;
                        loadJobDetail(false);
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * On state "0" with success it toasts and reloads, so fillJobDetails can show the package
     * password. "80002" toasts, opens MeInfoChangeActivity and finishes this screen. There is no
     * "13" branch, so that state only shows the message.
     */
    class PackageApplyCallback extends Callback<JobApplyResult> {

        @Override
        public void onResponse(JobApplyResult result, int id) {
            handleResult(result, id);
        }

        @Override
        public JobApplyResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobApplyResult(response, id);
        }

        public JobApplyResult parseJobApplyResult(Response response, int id) throws IOException {
            return getGsonBuilder().create().fromJson(response.body().string(), JobApplyResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(JobApplyResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = result.getState();
                if ("0".equals(state)) {
                    if (result.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "包办成功,请记住您的包办邀请码", Toast.LENGTH_SHORT).show();
                        loadJobDetail(false);
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (state.equals("80002")) {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MyWorkDetailsActivity.this, MeInfoChangeActivity.class);
                        MyWorkDetailsActivity.this.startActivity(intent);
                        MyWorkDetailsActivity.this.finish();
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * On state "0" with success it toasts and reloads the job. Any other state only shows the
     * server message, including "13", which here does not clear the session.
     */
    class CancelPackageCallback extends Callback<BaseResult> {

        @Override
        public void onResponse(BaseResult baseResult, int id) {
            handleResult(baseResult, id);
        }

        @Override
        public BaseResult parseNetworkResponse(Response response, int id) throws IOException {
            return parseBaseResult(response, id);
        }

        public BaseResult parseBaseResult(Response response, int id) throws IOException {
            return new Gson().fromJson(response.body().string(), BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(logTag, e.getMessage(), e);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtils.show(MyWorkDetailsActivity.this, ErrorMessageHelper.getErrorMessage(call, e, MyWorkDetailsActivity.this));
        }

        public void handleResult(BaseResult baseResult, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (baseResult == null) {
                Toast.makeText(MyWorkDetailsActivity.this, "请求失败，请返回重试", Toast.LENGTH_SHORT).show();
            } else {
                String state = baseResult.getState();
                if (!"0".equals(state)) {
                    Toast.makeText(MyWorkDetailsActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (baseResult.isSuccess()) {
                        Toast.makeText(MyWorkDetailsActivity.this, "取消包办成功", Toast.LENGTH_SHORT).show();
                        loadJobDetail(false);
                    } else {
                        Toast.makeText(MyWorkDetailsActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
