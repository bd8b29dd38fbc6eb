/*
 * Runs each account job end to end through the app's screens against the in-process backend, then
 * checks both sides: the app's stored cookies and the backend store's accounts, sessions and SMS
 * codes. Log-in, registration, reading the agreement, password reset and change, log-out, an
 * expired session and the server switch each have one test, and most reach their screen from the
 * main screen that startApp returns.
 */
package com.dalmeto.kysj.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalmeto.kysj.KYSJApplication;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.SplashActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.MyFavoriteActivity;
import com.dalmeto.kysj.me.info.MeInfoChangeActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.mobile.util.CookieUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import backend.Store;

/** The account jobs, each from the app's start through its screens, against the backend replacement. */
public class AccountJobsTest extends AccountTestCase {

    @Test
    public void logIn() throws Exception {
        MainActivity main = startApp();
        // Before log-in, the name view must show the log-in prompt text.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.me_name)).getText().toString());
        Activity login = open(main, R.id.header_layout);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_password, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        // The backend must map the stored session cookie to account 1, and the app must store that
        // user's id and phone.
        assertEquals(1L, server.store().sessionUser(cookie("KYSJ_SID")).id);
        assertEquals("1", cookie("userId"));
        assertEquals("13800000001", cookie("phone"));
    }

    @Test
    public void registerWithSmsCodeThenFillProfile() throws Exception {
        Activity register = open(open(startApp(), R.id.header_layout), R.id.register);
        Button getCode = (Button) register.findViewById(R.id.get_code);
        type(register, R.id.input_phone, "13900000009");
        // A successful code request shows the success toast and starts a 60-step countdown on the
        // button, which stays disabled meanwhile.
        click(register, R.id.get_code);
        waitForToast("验证码发送成功");
        assertEquals("60", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // 61 s of looper time ends the countdown and restores the button label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());

        CheckBox agree = (CheckBox) register.findViewById(R.id.register_checkbox);
        // The agreement checkbox gates the register button.
        agree.setChecked(false);
        assertFalse(register.findViewById(R.id.input_register).isEnabled());
        agree.setChecked(true);
        assertTrue(register.findViewById(R.id.input_register).isEnabled());

        Store store = server.store();
        // The code is read back from the store for that number; the second argument is "0" here
        // and "1" in the password-reset test.
        type(register, R.id.input_code, store.lastSmsCode("13900000009", "0"));
        type(register, R.id.input_pwd, "abc123");
        type(register, R.id.ok_pwd, "abc123");
        // Uses account 1's invite code; after registering, account 1's invite count must be 2.
        type(register, R.id.input_invite, store.account(1).profile.getInvite());
        click(register, R.id.input_register);
        // Registration finishes this screen and starts the profile screen with an extra naming
        // registration as its source.
        Intent next = waitForStarted(register);
        assertEquals(MeInfoChangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register", next.getStringExtra("MeInfo_From"));
        assertTrue(register.isFinishing());

        Store.Account created = store.accountByMobile("13900000009");
        assertTrue(created.checkPassword("abc123"));
        assertEquals(2, store.account(1).profile.getInviteNum());
        // The new account is logged in at once: its session and user id are stored.
        assertEquals(created.id, store.sessionUser(cookie("KYSJ_SID")).id);
        assertEquals(created.id + "", cookie("userId"));
        follow(next);
    }

    @Test
    public void readTheAgreement() throws Exception {
        Activity register = open(open(startApp(), R.id.header_layout), R.id.register);
        Activity service = open(register, R.id.register_service_txt);
        assertTrue(service instanceof RegisterServiceActivity);
        String url = shadowOf((WebView) service.findViewById(R.id.ad_webView)).getLastLoadedUrl();
        // The agreement page loads from the in-process backend, which must answer it with HTTP
        // 200.
        assertEquals("http://127.0.0.1:8090/kysj/web/h5/article.action?id=2", url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        Activity forget = open(open(startApp(), R.id.header_layout), R.id.forget);
        assertTrue(forget instanceof ForgetPwdActivity);
        type(forget, R.id.input_phone, "13800000002");
        click(forget, R.id.get_code);
        waitForToast("验证码已发送，请注意查收");
        // Code for the reset, read from the store under the "1" argument.
        type(forget, R.id.input_code, server.store().lastSmsCode("13800000002", "1"));
        type(forget, R.id.input_pwd, "new2468");
        type(forget, R.id.ok_pwd, "new2468");
        click(forget, R.id.input_register);
        Intent next = waitForStarted(forget);
        // The reset starts the next screen with a toast, and that screen is used to log in with
        // the new password.
        assertEquals("密码已重置，请重新登录", toast());

        Activity login = follow(next);
        type(login, R.id.edt_phone, "13800000002");
        type(login, R.id.edt_password, "new2468");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals("2", cookie("userId"));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        // Logs in first so the settings screen changes account 2's password.
        login("13800000002", "123456");
        Activity settings = open(startApp(), R.id.set_img);
        Activity change = open(settings, R.id.pwd_change_layout);
        assertTrue(change instanceof ChangePwdActivity);
        type(change, R.id.input_old_pwd, "123456");
        type(change, R.id.input_pwd, "654321");
        type(change, R.id.ok_pwd, "654321");
        click(change, R.id.input_register);
        Activity login = follow(waitForStarted(change));
        assertEquals("修改成功，请重新登录", toast());

        type(login, R.id.edt_phone, "13800000002");
        type(login, R.id.edt_password, "123456");
        click(login, R.id.login);
        // The old password must now be refused with an error toast; the new one then logs in.
        waitForToast("手机号或密码错误");
        type(login, R.id.edt_password, "654321");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(2L, server.store().sessionUser(cookie("KYSJ_SID")).id);
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        login("13800000001", "123456");
        String sid = cookie("KYSJ_SID");
        Activity info = open(startApp(), R.id.header_layout);
        // Quitting from the info screen restarts at the splash and ends the session on both sides:
        // empty cookies here, no session in the store.
        click(info, R.id.quit);
        Intent next = waitForStarted(info);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", cookie("KYSJ_SID"));
        assertEquals("", cookie("userId"));
        assertNull(server.store().sessionUser(sid));
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        // A session id the backend doesn't know, next to a stored user id, makes the app look
        // logged in.
        setCookie("KYSJ_SID", "no-such-session");
        setCookie("userId", "1");
        MainActivity main = startApp();
        // The main screen's calls fail on the unknown session, so it must open the login screen
        // and clear the stored session.
        Intent next = waitForStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", cookie("KYSJ_SID"));

        // Set again because the previous step cleared it; the favourites screen must react the
        // same way.
        setCookie("KYSJ_SID", "no-such-session");
        Activity favourites = open(main, R.id.shoucang_layout);
        assertTrue(favourites instanceof MyFavoriteActivity);
        next = waitForStarted(favourites);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", cookie("KYSJ_SID"));
    }

    @Test
    public void serverSwitchPointsAtTheTestServer() throws Exception {
        Activity login = open(startApp(), R.id.header_layout);
        TextView mode = (TextView) login.findViewById(R.id.test_text);
        assertEquals("正式环境已经开启", mode.getText().toString());
        // Ticking the switch turns on test mode: the label changes, the flag is stored and the API
        // base moves to the test path on the same server.
        click(login, R.id.test_checkbox);
        assertEquals("测试环境已经开启", mode.getText().toString());
        assertTrue(CookieUtils.getBoolean(login, "app_server_mode", false));
        assertEquals("http://127.0.0.1:8090/kysj-test/mobile/loginMobile.action",
                ApiUrls.getInstance().getLoginMobileUrl());
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_password, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);

        // The next start of the app reads the stored mode again.
        ApiUrls.getInstance().setApiBaseUrl("");
        ((KYSJApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The rebuilt base still uses the test path, so onCreate must have taken it from the
        // stored flag after the base was blanked.
        assertEquals("http://127.0.0.1:8090/kysj-test/web/h5/article.action?id=5",
                ApiUrls.getInstance().getArticle5Url());
        Activity again = launch(LoginActivity.class);
        // The stored flag also shows as a ticked box on a fresh login screen; unticking it moves
        // the base back.
        assertTrue(((CheckBox) again.findViewById(R.id.test_checkbox)).isChecked());
        click(again, R.id.test_checkbox);
        assertEquals("http://127.0.0.1:8090/kysj/mobile/loginMobile.action",
                ApiUrls.getInstance().getLoginMobileUrl());
    }
}
