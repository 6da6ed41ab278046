/*
 * Opens registration from the login screen's title bar and checks two paths. The successful path
 * requests a texted code, then fills in and submits the form. It expects the code and password in
 * the register request and the reply stored as the user. The refusal path submits a short mobile
 * number and then mismatched passwords, checks each toast, and checks that no register request
 * went out.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.RegisterActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;

/** 注册：登录页标题栏的“注册”，短信验证码，提交注册 */
public class RegisterTest extends MineCase {

    private RegisterActivity open() {
        home();
        LoginActivity login = launch(LoginActivity.class);
        titleRight(login);
        return next(login, RegisterActivity.class);
    }

    /**
     * Types all four fields and submits. The verification code is fixed at "123456", so only the
     * mobile number and the repeated password vary between calls.
     */
    private void fill(RegisterActivity reg, String phone, String again) {
        type(reg, R.id.registerInputNumber, phone);
        type(reg, R.id.regitsInputYz, "123456");
        type(reg, R.id.regitsInputPass, "secret1");
        type(reg, R.id.regitsInputAgainPass, again);
        click(reg, R.id.submit_yes_bt);
    }

    @Test
    public void registersWithTheTextedCode() throws Exception {
        RegisterActivity reg = open();
        api.register("requestmsgcode", "");
        api.register("memberregister", USER);
        type(reg, R.id.registerInputNumber, "13800138000");
        click(reg, R.id.btn_verification_code);
        // As in the forgotten-password flow, the code button first shows the text-or-voice choice.
        assertTrue(shown(reg.findViewById(R.id.btn_verification_code_ly)));
        click(reg, R.id.btn_verification_code_mms);
        ApiServer.Request code = waitForRequest("requestmsgcode");
        assertEquals("13800138000", code.param("mobile"));
        // code_type "1" marks a texted code; the voice path sends "2".
        assertEquals("1", code.param("code_type"));
        assertEquals(str(R.string.toast_send_success), lastToast());

        fill(reg, "13800138000", "secret1");
        ApiServer.Request sent = waitForRequest("memberregister");
        assertEquals("123456", sent.param("validate_code"));
        assertEquals("secret1", sent.param("userpass"));
        assertEquals("7", user().id);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void wrongMobileOrDifferentPasswordsAreRefused() throws Exception {
        RegisterActivity reg = open();
        // The first submit fails on the 5-digit mobile number before the password pair is
        // compared.
        fill(reg, "12345", "secret1");
        assertEquals(str(R.string.toast_phone_invalid), lastToast());
        fill(reg, "13800138000", "secret2");
        assertEquals(str(R.string.toast_pwd_format_error), lastToast());
        // settle runs queued work, so that any register request would be counted before the zero
        // check.
        settle();
        assertEquals(0, api.count("memberregister"));
    }
}
