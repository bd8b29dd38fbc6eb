package backend;

import com.bririmex.model.user.LoginUserResult;

import java.util.regex.Pattern;

/**
 * Account actions of the backend replacement: SMS codes, register, login, reset and change the
 * password, logout.
 */
public class AccountEndpoints {

    /** The mobile rule of the app (AppUtil.isValidPhone). */
    static final Pattern MOBILE = Pattern.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");

    /** SMS code flags: register, forgotten password. */
    static final String FLAG_REGISTER = "0";
    static final String FLAG_FORGET = "1";

    public static void register(BackendServer s, final Store store) {

        s.register("smsCode", r -> {
            String mobile = r.text("mobile");
            String flag = r.text("flag");
            if (!MOBILE.matcher(mobile).matches()) {
                return Request.fail("请输入正确的手机号");
            }
            if (!"USER".equals(r.text("typeFlag"))
                    || !(FLAG_REGISTER.equals(flag) || FLAG_FORGET.equals(flag))) {
                return Request.fail("参数错误");
            }
            Store.Account a = store.accountByMobile(mobile);
            if (FLAG_REGISTER.equals(flag) && a != null) {
                return Request.fail("该手机号已注册，请直接登录");
            }
            if (FLAG_FORGET.equals(flag) && a == null) {
                return Request.fail("该手机号尚未注册");
            }
            Store.SmsCode last = store.lastSms(mobile, flag);
            if (last != null && store.now() - last.sent < Store.SMS_INTERVAL) {
                return Request.fail("验证码已发送，请" + (Store.SMS_INTERVAL - (store.now() - last.sent)) + "秒后再试");
            }
            store.sendSmsCode(mobile, flag);
            return Request.ok("验证码已发送，请注意查收");
        });

        s.register("regUserMobile", r -> {
            String mobile = r.text("mobile");
            String password = r.param("password");
            if (!MOBILE.matcher(mobile).matches()) {
                return Request.fail("请输入正确的手机号");
            }
            if (store.accountByMobile(mobile) != null) {
                return Request.fail("该手机号已注册，请直接登录");
            }
            String bad = checkPassword(password);
            if (bad != null) {
                return Request.fail(bad);
            }
            if (!password.equals(r.param("password-confirm"))) {
                return Request.fail("两次输入的密码不一致");
            }
            Store.Account inviter = null;
            String invite = r.text("invite");
            if (!invite.isEmpty()) {
                inviter = store.accountByInvite(invite);
                if (inviter == null) {
                    return Request.fail("邀请码不存在");
                }
            }
            if (!store.useSmsCode(mobile, FLAG_REGISTER, r.text("smsCode"))) {
                return Request.fail("验证码错误或已失效");
            }
            Store.Account a = store.createAccount(mobile, password, inviter);
            store.addMessage(a.id, "欢迎加入课余时间", "完善个人信息后即可报名兼职。");
            return Request.ok("注册成功");
        });

        s.register("loginMobile", r -> {
            Store.Account a = store.accountByMobile(r.text("mobile"));
            if (a == null || !a.checkPassword(r.param("password"))) {
                return Request.fail(new LoginUserResult(), Request.ERROR, "手机号或密码错误");
            }
            LoginUserResult result = Request.ok(new LoginUserResult(), "登录成功");
            result.setKysjSid(store.login(a));
            result.setUserId(a.id);
            return result;
        });

        s.register("userForgetPwd", r -> {
            String mobile = r.text("mobile");
            String password = r.param("password");
            Store.Account a = store.accountByMobile(mobile);
            if (a == null) {
                return Request.fail("该手机号尚未注册");
            }
            String bad = checkPassword(password);
            if (bad != null) {
                return Request.fail(bad);
            }
            if (!store.useSmsCode(mobile, FLAG_FORGET, r.text("smsCode"))) {
                return Request.fail("验证码错误或已失效");
            }
            a.setPassword(password);
            store.logoutAll(a.id);
            return Request.ok("密码已重置，请重新登录");
        });

        s.register("userModifyPwd", r -> {
            Store.Account a = r.requireUser();
            String password = r.param("password");
            if (!a.checkPassword(r.param("password_old"))) {
                return Request.fail("旧密码不正确");
            }
            String bad = checkPassword(password);
            if (bad != null) {
                return Request.fail(bad);
            }
            if (a.checkPassword(password)) {
                return Request.fail("新旧密码不能相同");
            }
            a.setPassword(password);
            store.logoutAll(a.id);
            return Request.ok("修改成功，请重新登录");
        });

        // The app names the session that it has just dropped on its side.
        s.register("loginOutMobile", r -> {
            if (!r.sid().isEmpty()) {
                store.logout(r.sid());
            }
            return Request.ok("已退出登录");
        });
    }

    /** The password rule (6 to 16 characters, as the login screen says); null when it holds. */
    static String checkPassword(String password) {
        if (password == null || password.isEmpty()) {
            return "请输入密码";
        }
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度应为6-16位";
        }
        return null;
    }
}
