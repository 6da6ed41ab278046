/*
 * Lets a user who forgot their password prove ownership of a phone number before moving to the
 * password-change screen. Tapping the code prompt reveals a chooser for an SMS or a voice code.
 * Either choice checks the typed phone and asks UserRemoteRequestHelper for a code. Server replies
 * reach dispatchNetResponse by request code: a successful send hides the chooser and starts a
 * 60-second timer, and a successful code check opens ForgetPassChangeActivity with the phone
 * number. The timer is created in initView, so initWidget must have run before any send reply
 * arrives.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.UserRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

/**
 * 忘记密码
 *
 */
public class ForgetPassWrodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 手机号
     */
    @BindView(id = R.id.et_putPhone)
    EditText mPhoneEt;

    /**
     * 验证码输入框
     */
    @BindView(id = R.id.et_validateCode)
    EditText mCodeEt;

    /**
     * 点击选择验证码方式
     */
    @BindView(id = R.id.code_tv, click = true)
    TextView mCodeTv;

    /**
     * 短信验证码
     */
    @BindView(id = R.id.btn_verification_code_mms, click = true)
    private LinearLayout mVerificationCodeMMS;

    /**
     * 语音验证码
     */
    @BindView(id = R.id.btn_verification_code_voice, click = true)
    private LinearLayout mVerificationCodeVoice;

    /**
     * 验证码方式布局
     */
    @BindView(id = R.id.btn_verification_code_ly)
    private LinearLayout mVerificationCodeLy;


    /**
     * TitleBar管理类
     */
    private TitleBarBuilder mTitleBar;

    /**
     * 头部图片
     */
    @BindView(id = R.id.ad_iv_bg)
    ImageView mHeadIv;

    /**
     * 进度视图
     */
    @BindView(id = R.id.forget_process_imagv)
    ImageView mForgetProcessIv;

    /**
     * 计时器
     */
    private CodeCountDownTimer mTime;

    @Override

    public void setRootView() {
        setContentView(R.layout.csl_forget_passwrod);
    }



    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        // The right-hand title bar button gets a listener bound to this activity.
        mTitleBar = TitleBarFactory.createForgetBar(mActivity);
        mTitleBar.setRightListener(new ValidateCodeClickListener(this));
    }

    /**
     * 计算头部图片bg
     */
    private void initView() {

        int w = DensityUtils.getScreenWidth(mContext);
        // The header keeps a 640:291 aspect ratio using integer math, so a width of 1080 px gives
        // 1080*291/640 = 491 px (491.06 truncated).
        int h = w * 291 / 640;
        mHeadIv.setLayoutParams(new LinearLayout.LayoutParams(w, h));

        // The progress strip uses a 640:81 ratio, so a width of 1080 gives 136 px (136.69
        // truncated).
        int processH = w * 81 / 640;
        android.widget.LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(w, processH);
        // LayoutParams margins are in raw pixels, so these 20 and 10 do not scale with screen
        // density.
        parm.topMargin = 20;
        parm.bottomMargin = 10;
        mForgetProcessIv.setLayoutParams(parm);

        // The timer runs for 60,000 ms and ticks every 1,000 ms. It is built once here and
        // restarted on each successful send.
        mTime = new CodeCountDownTimer(this, 1000 * 60, 1000);
    }

    /**
     * 短信验证码
     */
    private void sendCode(String phone) {
        // Callers in widgetClick have already checked that the phone is non-empty and passes
        // PhoneValidator.
        UserRemoteRequestHelper.getValidateCode(this, phone, 2);
    }

    /**
     * 语音验证码
     */

    private void sendCodeByVoice(String phone) {
        UserRemoteRequestHelper.getValidateCodeByVoice(this, phone, 2);
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String result, Object object) {
        // The progress dialog is dismissed for every reply, including request codes that neither
        // branch below handles.
        cancelProgressDialog();
        switch (requestCode) {
            case 1283:// 文字验证码
            case 1287:// 语音验证码

                // statusCode must be non-null because equals is called on it. Any status not
                // listed below shows nothing to the user.
                if (statusCode.equals("500")) {
                    mVerificationCodeLy.setVisibility(View.GONE);

                    // The chooser is hidden before the countdown starts.
                    mTime.start();
                    ViewInject.toast("发送成功!");
                } else if (statusCode.equals("501")) {
                    ViewInject.toast(getString(R.string.exception_toast_send_fail));
                } else if (statusCode.equals("502")) {
                    ViewInject.toast(getString(R.string.exception_toast_phone_error));
                } else if (statusCode.equals("503")) {
                    ViewInject.toast(getString(R.string.exception_toast_interface_error));
                } else if (statusCode.equals("504")) {
                    ViewInject.toast(getString(R.string.exception_toast_inver_validatecode_error));
                } else if (statusCode.equals("505")) {
                    ViewInject.toast(getString(R.string.exception_toast_phone_has_registered_error));
                } else if (statusCode.equals("506")) {
                    ViewInject.toast(getString(R.string.exception_toast_member_exits_error));
                } else if (statusCode.equals("507")) {
                    ViewInject.toast(getString(R.string.exception_toast_phone_not_exits_by_member));
                }
                break;

            /**
             * 验证验证码是否可用
             */
            case 1285:

                if (statusCode.equals("500")) {
                    mVerificationCodeLy.setVisibility(View.GONE);
                    // The phone is reread from the field when the reply arrives, so any edit made
                    // after the check was requested is what gets passed on.
                    String phone = mPhoneEt.getText().toString().trim();

                    Intent intent = new Intent(mActivity, ForgetPassChangeActivity.class);
                    intent.putExtra("INTENT_USER_PHONE_KEY", phone);
                    skipActivity(mActivity, intent);

                } else if (statusCode.equals("501")) {
                    ViewInject.toast(getString(R.string.exception_toast_validatecode_error));
                } else if (statusCode.equals("502")
                        || statusCode.equals("504")) {
                    ViewInject.toast(getString(R.string.exception_toast_no_phone_error));
                } else if (statusCode.equals("503")) {
                    ViewInject.toast(getString(R.string.exception_toast_interface_error));
                } else if (statusCode.equals("505")) {
                    ViewInject.toast(getString(R.string.exception_toast_invalid_validatecode_error));
                }
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        // The base class handles the click first, then this switch acts on the view id.
        super.widgetClick(v);

        switch (v.getId()) {
            //显示验证码方式布局
            case R.id.code_tv:
                mVerificationCodeLy.setVisibility(View.VISIBLE);
                break;

            //短信验证码
            case R.id.btn_verification_code_mms:
                // The empty check comes before the format check, so a blank field shows
                // toast_phone_null rather than toast_phone_invalid.
                final String phone = mPhoneEt.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ViewInject.toast(getString(R.string.toast_phone_null));
                    return;
                }
                if (!PhoneValidator.isValidPhone(phone)) {
                    ViewInject.toast(getString(R.string.toast_phone_invalid));
                    return;
                }
                sendCode(phone);
                break;

            //语音验证码
            case R.id.btn_verification_code_voice:
                // This matches the SMS branch and differs only in calling sendCodeByVoice.
                final String phone2 = mPhoneEt.getText().toString().trim();
                if (StringUtils.isEmpty(phone2)) {
                    ViewInject.toast(getString(R.string.toast_phone_null));
                    return;
                }
                if (!PhoneValidator.isValidPhone(phone2)) {
                    ViewInject.toast(getString(R.string.toast_phone_invalid));
                    return;
                }
                sendCodeByVoice(phone2);
                break;
        }
    }

    /**
     * 验证码
     * For finding user password.
     */
    final void vaildateCode(String phone, String validate_code) {
        // Phone and code are passed through as given, with none of the empty or format checks the
        // send paths apply.
        UserRemoteRequestHelper.vaildateCode(this, phone, validate_code);
    }

}
