/*
 * Collects a phone number, a verification code, a password entered twice and a referral code, then
 * registers the user. Tapping the code button reveals a choice of SMS or voice delivery. A
 * successful code request hides that choice and starts a 60-second countdown. On submit the inputs
 * are checked in a fixed order, each failure showing one toast and stopping, before the register
 * request is sent. A successful registration stores the returned user and credentials, marks the
 * app as logged in, broadcasts the change locally and closes the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.UserRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/*注册*/
public class RegisterActivity extends BaseActivity {

    @BindView(id=R.id.head_show_bg)
    private ImageView mHeadShowBg;
    @BindView(id = R.id.btn_verification_code_ly)
    private LinearLayout mVerificationCodeLy;
    // 注册输入信息
    @BindView(id = R.id.registerInputNumber)
    private EditText mRegisterInputNumber;
    @BindView(id = R.id.regitsInputYz)
    private EditText mRegitsInputYz;
    @BindView(id = R.id.regitsInputPass)
    private EditText mRegitsInputPass;
    @BindView(id = R.id.regitsInputAgainPass)
    private EditText mRegitsInputAgainPass;
    @BindView(click = true, id = R.id.btn_verification_code)
    Button mVerificationCodeBtn;
    @BindView(click = true, id = R.id.btn_verification_code_mms)
    private LinearLayout mVerificationCodeMMS;
    @BindView(click = true, id = R.id.btn_verification_code_voice)
    private LinearLayout mVerificationCodeVoice;
    @BindView(click = true, id = R.id.submit_yes_bt)
    private Button mSubmitYesBtn;
    @BindView(click = true, id = R.id.serve_info_tv)
    private TextView mServeInfoTv;
    @BindView(id = R.id.check_iv)
    private CheckBox mServiceCheckBox;
    @BindView(id = R.id.regitsrcode)
    private EditText mRegitsRcode;
    @BindView(id = R.id.register_rcode_ly)
    private RelativeLayout mRCodeLy;

    /**
     * Started after a code is sent: 60,000 ms in total at 1,000 ms ticks, so 60 ticks.
     */
    private RegisterCountDownTimer mTime;
    /**
     * These fields are refilled from the inputs on each click. mPhonenumber and mPass are saved
     * when the register reply arrives, so they hold whatever the last click read.
     */
    private String mPhonenumber;
    private String mCode;
    private String mAgain;
    private String mPass;
    private String mRCode;

    // 获取验证码
    private void getCodeThread(String phonenumber) {
        UserRemoteRequestHelper.getValidateCode(this, phonenumber, 1);
    }

    private void getVoiceCodeThread(String phonenumber) {
        UserRemoteRequestHelper.getValidateCodeByVoice(this, phonenumber, 1);
    }

    // 注册接口
    private void registInfoThread(String mPhonenumber, String mPass, String mCode, String mRCode) {
        UserRemoteRequestHelper.register(this, mPhonenumber, mPass, mCode, mRCode);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TitleBarFactory.createRegisterBar(mActivity);
    }

    private void initView(){
        // The header image keeps a 720:261 width-to-height ratio using integer division; for
        // example, a 1080 px wide screen gives a 391 px high image.
        int screen = DensityUtils.getScreenWidth(mContext);
        int height = screen*261/720;
        LinearLayout.LayoutParams imgLp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
        mHeadShowBg.setLayoutParams(imgLp);

        //下划线
        mServeInfoTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTime = new RegisterCountDownTimer(this, 1000 * 60, 1000);
        // The referral row is hidden only when the flag is 0, and submit requires a code only when
        // the flag is 1. Any other value shows the row without requiring it.
        if(mAppcation.getHomeResult().getAbout().getRegister_code_flag() == 0){
            mRCodeLy.setVisibility(View.GONE);
        }else{
            mRCodeLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int id, String status, Object object) {
        cancelProgressDialog();
        switch (id) {
            // Both code-delivery requests share one handler, and "500" means the code was sent.
            case 1283:
            case 1287: {// 获取验证码
                if (code.equals("500")) {
                    // The SMS/voice choice stays hidden until the code button is pressed again.
                    mVerificationCodeLy.setVisibility(View.GONE);
                    mTime.start();
                    ViewInject.toast(getString(R.string.toast_send_success));
                } else {
                    // A server message takes priority; the generic failure text is used only when
                    // no message object came back.
                    if (null != object) {
                        ViewInject.toast(object.toString());
                    } else
                        ViewInject.toast(getString(R.string.exception_toast_send_fail));
                }
            }
            break;
            case 1284: {// 注册
                if (code.equals("500")) {
                    LoginBean loginBean = (LoginBean) object;
                    /*保存用户信息*/
                    mUserPreference.put("APP_USER_KEY", loginBean);
                    mUserPreference.put("APP_USER_NAME_KEY", (Object) mPhonenumber);
                    mUserPreference.put("APP_USER_PASSWORD_KEY", (Object) mPass);

                    mAppcation.setLoginUser(loginBean);
                    Intent intent = new Intent();
                    // The local broadcast of the login-change action lets listeners in this
                    // process refresh before the screen finishes.
                    intent.setAction("csl.loginchangstate.broadcast");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    finish();
                    System.gc();
                } else {
                    if (null != object) {
                        ViewInject.toast(object.toString());
                    } else
                        ViewInject.toast(getString(R.string.exception_toast_register_fail));
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_register);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.serve_info_tv:// 服务条款
                // Opens the service terms in the shared web view screen with their title.
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("uri_key","http://www.provider.example/wweb_8/contract.php?appid=107");
                intent.putExtra("name",getString(R.string.title_webview_server_info));
                startActivity(intent);
                break;
            // 获取短信验证码
            case R.id.btn_verification_code_mms:
                // Both delivery buttons only check that the number is non-empty; full phone
                // validation happens at submit.
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                if (mPhonenumber.isEmpty()) {
                    ViewInject.toast(getString(R.string.toast_phone_null_to_input));
                    return;
                }
                getCodeThread(mPhonenumber);
                break;
            // 获取语音验证码
            case R.id.btn_verification_code_voice:
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                if (mPhonenumber.isEmpty()) {
                    ViewInject.toast(getString(R.string.toast_phone_null_to_input));
                    return;
                }
                getVoiceCodeThread(mPhonenumber);
                break;
            // 显示获取验证码的方式
            case R.id.btn_verification_code:
                // Only reveals the SMS/voice choice; no request is sent here.
                mVerificationCodeLy.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_yes_bt:// 注册
                // 手机号
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                // 验证码
                mCode = mRegitsInputYz.getText().toString().trim();
                // 密码
                mPass = mRegitsInputPass.getText().toString().trim();
                // 再次确认密码
                mAgain = mRegitsInputAgainPass.getText().toString().trim();
                // 推荐码
                mRCode = mRegitsRcode.getText().toString().trim();
                // Checks stop at the first failure, in this order: phone present, phone valid,
                // code present, code at least 6 characters, password at least 6, confirmation
                // present, passwords equal, referral code when required, terms ticked. An empty
                // password fails the length check, so it needs no separate empty check.
                if (StringUtils.isEmpty(mPhonenumber)) {
                    ViewInject.toast(getString(R.string.toast_phone_null));
                    return;
                }
                if (!PhoneValidator.isValidPhone(mPhonenumber)) {
                    ViewInject.toast(getString(R.string.toast_phone_invalid));
                    return;
                }
                if(StringUtils.isEmpty(mCode)){
                    ViewInject.toast(getString(R.string.toast_verification_null));
                    return;
                }
                if(mCode.length()<6){
                    ViewInject.toast(getString(R.string.toast_verification_length_eror));
                    return;
                }
                if(mPass.length()<6){
                    ViewInject.toast(getString(R.string.toast_pwd_length_error));
                    return;
                }
                if(StringUtils.isEmpty(mAgain)){
                    ViewInject.toast(getString(R.string.register_pwd_reply_hint));
                    return;
                }
                if(!mPass.equals(mAgain)){
                    ViewInject.toast(getString(R.string.toast_pwd_format_error));
                    return;
                }
                if(mAppcation.getHomeResult().getAbout().getRegister_code_flag() == 1 && StringUtils.isBlank(mRCode)){
                    ViewInject.toast(getString(R.string.toast_rcode_null));
                    return;
                }
                if (!mServiceCheckBox.isChecked()) {
                    ViewInject.toast(getString(R.string.toast_server_info_no_select));
                    return;
                }
                // The trimmed values are sent; an empty referral code is passed through when none
                // is required.
                registInfoThread(mPhonenumber, mPass, mCode, mRCode);
                break;
            default:
                break;
        }
    }
}
