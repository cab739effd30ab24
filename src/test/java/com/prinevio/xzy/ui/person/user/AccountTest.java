/*
 * Drives login, registration and password reset through their activities against the test server.
 * Each form check is asserted by the toast that one submit raises, in the order the form checks
 * its fields. Server refusals arrive later, so those toasts are awaited instead. Users 1 to 3
 * exist with password 123456, while numbers starting 139 are unregistered. Login and registration
 * started from the me tab return RESULT_OK, and handing that result back to HomeActivity makes the
 * tab show the user's points and level.
 */
package com.prinevio.xzy.ui.person.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.person.PersonTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Log in, register and reset a forgotten password, with the forms' checks.
 */
public class AccountTest extends PersonTestSupport {

    @Test
    public void loginFromTheMeTab() {
        HomeActivity home = openMeTab();
        waitForText(home, "登录后可查看");
        tap(home, R.id.tv_login);
        // The me tab starts login for a result, and the test opens that exact intent, so the
        // result can be handed back to home afterwards.
        ShadowActivity.IntentForResult request = nextForResult(home, LoginActivity.class);
        LoginActivity login = open(request.intent);
        submitLogin(login, "13800000002", "123456");
        waitUntil("login closes", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(2, BaseApp.currentUser.uid);
        assertEquals("丽丽", BaseApp.currentUser.nickname);
        // Login sets the in-memory user and also stores it, so both report uid 2.
        assertEquals(2, UserBean.readObject(app).uid);

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Handing the result to home refreshes the tab to user 2's points. The label and the
        // number are joined by a non-breaking space.
        waitForText(home, "美分\u00a080");
    }

    @Test
    public void loginFormChecksAndRefusals() {
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        // The checks run in order: an empty username, then a five-character password (the allowed
        // range is 6 to 20), then a wrong password, then an unknown number. None of these logs a
        // user in.
        submitLogin(login, "", "123456");
        assertEquals("请输入用户名", latestToast());
        submitLogin(login, "13800000001", "12345");
        assertEquals("请输入6-20位密码", latestToast());
        submitLogin(login, "13800000001", "654321");
        waitUntil("refused", () -> "密码错误".equals(latestToast()));
        submitLogin(login, "13900000000", "123456");
        waitUntil("refused", () -> "用户不存在".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertNull(BaseApp.currentUser);

        // the third-party sign-in stand-in reports no login: the screen stays
        tap(login, R.id.iv_weixin);
        tap(login, R.id.iv_qq);
        tap(login, R.id.iv_weibo);
        waitUntil("idle", () -> true);
        assertFalse(login.isFinishing());
        assertNull(BaseApp.currentUser);
    }

    @Test
    public void registerFromTheMeTab() {
        HomeActivity home = openMeTab();
        waitForText(home, "登录后可查看");
        tap(home, R.id.tv_register);
        ShadowActivity.IntentForResult request = nextForResult(home, RegisterActivity.class);
        RegisterActivity register = open(request.intent);
        // the header offers the login link when opened from the me tab
        assertEquals("登录", ((TextView) register.findViewById(R.id.tv_header_right)).getText().toString());

        type(register, R.id.edit_mobile, "13900000009");
        tap(register, R.id.tv_get_code);
        TextView codeButton = (TextView) register.findViewById(R.id.tv_get_code);
        // A valid number starts a 60-second countdown on the button and disables it until the
        // countdown ends.
        waitUntil("countdown", () -> codeButton.getText().toString().equals("60秒后重发"));
        assertFalse(codeButton.isEnabled());
        assertEquals("验证码已发送", latestToast());

        // The code typed in is the one the server recorded for this number, so registration goes
        // through.
        type(register, R.id.edit_code, server.lastSmsCode("13900000009"));
        type(register, R.id.edit_pwd, "abc123");
        tap(register, R.id.tv_register);
        waitUntil("register closes", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("13900000009", BaseApp.currentUser.phone);

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        // A new account starts with 0 points and level LV1.
        waitForText(home, "美分\u00a00");
        assertNotNull(findText(home, "等级\u00a0LV1"));
    }

    @Test
    public void registerChecksInOrder() {
        RegisterActivity register = open(new Intent(app, RegisterActivity.class));
        // Both buttons first require a valid phone number.
        tap(register, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", latestToast());
        tap(register, R.id.tv_register);
        assertEquals("请输入正确的手机号码", latestToast());
        type(register, R.id.edit_mobile, "13900000009");
        tap(register, R.id.tv_register);
        assertEquals("请输入正确的验证码", latestToast());
        type(register, R.id.edit_code, "1234");
        tap(register, R.id.tv_register);
        assertEquals("请输入6-20位密码", latestToast());
        type(register, R.id.edit_pwd, "abc123");
        // The protocol starts accepted. This tap clears it, and the second tap after the next
        // check sets it again.
        tap(register, R.id.ll_accept_protocol);
        tap(register, R.id.tv_register);
        assertEquals("请先阅读并同意用户协议", latestToast());
        tap(register, R.id.ll_accept_protocol);
        // no code was sent: the server refuses
        tap(register, R.id.tv_register);
        // With code 1234 every local check passes, so the refusal comes from the server, which
        // holds no code for this number.
        waitUntil("refused", () -> "验证码错误".equals(latestToast()));
        assertNull(BaseApp.currentUser);

        // a number already registered gets no code
        type(register, R.id.edit_mobile, "13800000001");
        tap(register, R.id.tv_get_code);
        waitUntil("refused", () -> "该手机号已注册".equals(latestToast()));
        // The server records no code for a number that is already registered.
        assertNull(server.lastSmsCode("13800000001"));

        // the protocol opens on the stand-in server
        tap(register, R.id.tv_protocol);
        Intent treaty = started(WebActivity.class);
        // The protocol link opens apiBase + "View/user_treaty.html" in WebActivity.
        assertEquals(server.apiBase() + "View/user_treaty.html", treaty.getStringExtra("url"));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        tap(login, R.id.tv_forget);
        // The reset screen is opened from the intent that login started for a result, while the
        // login screen stays open underneath.
        ForgetActivity forget = open(nextForResult(login, ForgetActivity.class).intent);
        type(forget, R.id.edit_mobile, "13800000003");
        tap(forget, R.id.tv_get_code);
        // The form is filled only after the server has recorded a code for this number, because
        // the send finishes later than the tap.
        waitUntil("code sent", () -> server.lastSmsCode("13800000003") != null);
        type(forget, R.id.edit_code, server.lastSmsCode("13800000003"));
        type(forget, R.id.edit_pwd, "newpass1");
        tap(forget, R.id.tv_complete);
        waitUntil("reset closes", forget::isFinishing);
        assertEquals("密码已重置，请重新登录", latestToast());

        // Back on the same login screen, the old password is refused and the new one logs user 3
        // in.
        submitLogin(login, "13800000003", "123456");
        waitUntil("old refused", () -> "密码错误".equals(latestToast()));
        submitLogin(login, "13800000003", "newpass1");
        waitUntil("login closes", login::isFinishing);
        assertEquals(3, BaseApp.currentUser.uid);
    }

    @Test
    public void forgetChecksInOrder() {
        ForgetActivity forget = open(new Intent(app, ForgetActivity.class));
        tap(forget, R.id.tv_complete);
        assertEquals("请输入正确的手机号码", latestToast());
        type(forget, R.id.edit_mobile, "13800000003");
        // The reset form checks in order: phone, code, password length. Then the server refuses
        // the code 123456 because none was sent.
        tap(forget, R.id.tv_complete);
        assertEquals("请输入正确的验证码", latestToast());
        type(forget, R.id.edit_code, "123456");
        tap(forget, R.id.tv_complete);
        assertEquals("请输入6-20位密码", latestToast());
        type(forget, R.id.edit_pwd, "newpass1");
        tap(forget, R.id.tv_complete);
        waitUntil("wrong code refused", () -> "验证码错误".equals(latestToast()));
        assertFalse(forget.isFinishing());

        type(forget, R.id.edit_mobile, "13900000000");
        // An unregistered number is refused when asking for a code.
        tap(forget, R.id.tv_get_code);
        waitUntil("unknown number refused", () -> "该手机号未注册".equals(latestToast()));
    }
}
