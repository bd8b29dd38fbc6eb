/*
 * Drives the login, register, forgotten-password and change-password screens through their field
 * checks and the backend's refusals, reading each answer from the latest toast. Checks made on the
 * device are read right after the click with toast(), while answers that need the backend go
 * through waitForToast. Each check passes only once the fields before it are filled, so the order
 * of typing matters; expectMessages turns that order into parallel arrays. Besides the message,
 * the tests also assert what a refusal leaves unchanged: the screen stays open, no session cookie
 * is saved, and the store's data is unchanged.
 */
package com.dalmeto.kysj.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.dalmeto.kysj.R;

import org.junit.Test;

/** The checks of the account screens and the backend replacement's refusals. */
public class AccountRulesTest extends AccountTestCase {

    /** Types into the fields in turn and taps submit after each, expecting the next message. */
    private static void expectMessages(Activity screen, int submit, int[] fields, String[] values,
                                       String[] messages) throws Exception {
        // On turn i the fields before i-1 are already filled from earlier turns, so only field i-1
        // is typed. fields therefore has one entry fewer than messages. For example, five messages
        // and four fields give five submits, and the last one follows the fourth field being
        // typed.
        for (int i = 0; i < messages.length; i++) {
            // Turn 0 submits the empty form, so the first message must be the one for the empty
            // first field.
            if (i > 0) {
                type(screen, fields[i - 1], values[i - 1]);
            }
            click(screen, submit);
            // These checks answer during the click itself, so the latest toast is read at once
            // with no waiting.
            assertEquals(messages[i], toast());
        }
    }

    @Test
    public void logInChecksWrongPasswordAndUnreachableBackend() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login);
        assertEquals("请输入手机号", toast());
        // This value is refused as malformed, and the one typed after it is accepted, so the next
        // check is the password.
        type(login, R.id.edt_phone, "12800000001");
        click(login, R.id.login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.edt_phone, "13800000001");
        // Two spaces count as no password, so blanks are treated as empty.
        type(login, R.id.edt_password, "  ");
        click(login, R.id.login);
        assertEquals("请输入密码", toast());
        type(login, R.id.edt_password, "1234567");
        click(login, R.id.login);
        // Only the backend can reject the pair, so this waits for the toast. The activity must not
        // finish, and KYSJ_SID must stay unset.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", cookie("KYSJ_SID"));

        // A backend that cannot be reached is told as a network error.
        server.stop();
        // The same fields are submitted again, so only the stopped server can change the message.
        click(login, R.id.login);
        waitForToast("网络连接失败，请检查网络");
    }

    @Test
    public void registerChecks() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        // The two passwords differ in their last character, and only the final submit reaches the
        // mismatch message.
        expectMessages(register, R.id.input_register,
                new int[]{R.id.input_phone, R.id.input_code, R.id.input_pwd, R.id.ok_pwd},
                new String[]{"13900000009", "123456", "abc123", "abc124"},
                new String[]{"请输入手机号", "请输入验证码或重新获取", "请输入密码", "请确认密码",
                        "您两次输入的密码不一致，请重新输入"});
    }

    @Test
    public void registerRefusals() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        Button getCode = (Button) register.findViewById(R.id.get_code);
        type(register, R.id.input_phone, "13800000001");
        // The number is already registered, so the code request is refused. The button stays
        // enabled, meaning no countdown started, and the store records no SMS for that number.
        click(register, R.id.get_code);
        waitForToast("该手机号已注册，请直接登录");
        assertTrue(getCode.isEnabled());
        assertNull(server.store().lastSms("13800000001", "0"));
    }

    @Test
    public void resetPasswordChecksAndRefusals() throws Exception {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        // Same fields and order as registerChecks, with this screen's own wording for each
        // message.
        expectMessages(forget, R.id.input_register,
                new int[]{R.id.input_phone, R.id.input_code, R.id.input_pwd, R.id.ok_pwd},
                new String[]{"13800000002", "123456", "abc123", "abc124"},
                new String[]{"请输入手机号", "请输入验证码", "请输入密码", "请输入确认密码",
                        "两次输入的密码不同，请重新确认"});

        // The code's countdown starts on any answer, a refusal too.
        type(forget, R.id.input_phone, "13900000009");
        // Unlike register, the button is disabled here even though the backend refused, because
        // the countdown starts on any answer.
        click(forget, R.id.get_code);
        waitForToast("该手机号尚未注册");
        assertFalse(forget.findViewById(R.id.get_code).isEnabled());
    }

    @Test
    public void changePasswordChecksAndWrongOldPassword() throws Exception {
        // The account is logged in before the screen opens, and its stored password is 123456.
        login("13800000002", "123456");
        ChangePwdActivity change = launch(ChangePwdActivity.class);
        click(change, R.id.input_register);
        assertEquals("请输入旧密码", toast());
        // Identical old and new passwords are refused while the confirm field is still empty, so
        // this check comes before the new-password and confirm checks.
        type(change, R.id.input_old_pwd, "111111");
        type(change, R.id.input_pwd, "111111");
        click(change, R.id.input_register);
        assertEquals("新旧密码不能相同", toast());
        type(change, R.id.input_pwd, "");
        click(change, R.id.input_register);
        assertEquals("请输入新密码", toast());
        type(change, R.id.input_pwd, "222222");
        click(change, R.id.input_register);
        assertEquals("请输入确认密码", toast());
        type(change, R.id.ok_pwd, "333333");
        click(change, R.id.input_register);
        assertEquals("两次输入的密码不同，请重新确认", toast());
        type(change, R.id.ok_pwd, "222222");
        click(change, R.id.input_register);
        // The typed old password differs from the stored 123456, so the backend refuses. The
        // screen stays open and the stored password still matches 123456.
        waitForToast("旧密码不正确");
        assertFalse(change.isFinishing());
        assertTrue(server.store().accountByMobile("13800000002").checkPassword("123456"));
    }
}
