/*
 * Drives the forgotten-password flow through the UI against the test API server. It goes from the
 * login screen link to a voice code request, then the code check, then the new-password screen.
 * Each action's empty reply is registered before the screen sends it, so the flow can proceed. A
 * second test checks that a short mobile number is refused on the screen before any code request
 * goes out.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForgetPassChangeActivity;
import com.ralnevio.zhihuijia.activity.ForgetPassWrodActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 忘记密码：语音验证码、校验验证码、重设密码 */
public class ForgetPasswordTest extends MineCase {

    @Test
    public void resetsThePasswordWithAVoiceCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.forget_pass_tv);
        ForgetPassWrodActivity forget = next(login, ForgetPassWrodActivity.class);
        // These answers are registered after the forget screen opens but before any button sends,
        // so each request finds an empty success reply waiting.
        api.register("requestvoicecode", "");
        api.register("validatemsgcode", "");
        api.register("resetpassword", "");

        type(forget, R.id.et_putPhone, "13800138000");
        click(forget, R.id.code_tv);
        // Tapping the code link first reveals the choice between a texted code and a voice code;
        // the voice button can only be clicked after that.
        assertTrue(shown(forget.findViewById(R.id.btn_verification_code_ly)));
        click(forget, R.id.btn_verification_code_voice);
        // Voice delivery is requested with code_type "2"; the register test sees "1" for a texted
        // code.
        assertEquals("2", waitForRequest("requestvoicecode").param("code_type"));

        type(forget, R.id.et_validateCode, "654321");
        titleRight(forget);
        assertEquals("654321", waitForRequest("validatemsgcode").param("validate_code"));
        ForgetPassChangeActivity change = next(forget, ForgetPassChangeActivity.class);

        type(change, R.id.et_putPass, "newpass1");
        type(change, R.id.et_putPassAgain, "newpass2");
        titleRight(change);
        // Mismatched passwords are caught on the screen with a toast. The count check below
        // confirms that only the second submit reached the server.
        assertEquals(str(R.string.toast_change_password_format_error), lastToast());
        type(change, R.id.et_putPassAgain, "newpass1");
        titleRight(change);
        assertEquals("13800138000", waitForRequest("resetpassword").param("mobile"));
        assertEquals("newpass1", api.last("resetpassword").param("new_pass"));
        assertEquals(1, api.count("resetpassword"));
        // Tapping submit on the success dialog closes the change screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(change.isFinishing());
    }

    @Test
    public void wrongMobileIsRefused() throws Exception {
        ForgetPassWrodActivity forget = launch(ForgetPassWrodActivity.class);
        type(forget, R.id.et_putPhone, "1380013");
        click(forget, R.id.btn_verification_code_mms);
        // settle lets queued work run, so that a code request, if one had been sent, would be
        // counted by the check below.
        settle();
        assertEquals(str(R.string.toast_phone_invalid), lastToast());
        assertEquals(0, api.count("requestmsgcode"));
    }
}
