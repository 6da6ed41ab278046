/*
 * Signs a user in with a phone number and password and applies the result. widgetClick trims and
 * checks both fields, then calls UserRemoteRequestHelper.login, and the reply arrives in
 * dispatchNetResponse. On success, the user bean and the submitted credentials are saved to
 * mUserPreference and mAppcation, and a local login-state broadcast is sent. It then records an
 * analytics sign-in, starts the chat service and finishes the activity. The title bar's right
 * button gets a LoginRegisterClickListener.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.im.BaseMsgReq;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.UserRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {
    @BindView(id = R.id.registerInputNumber)
    private EditText mRegisterInputNumber;

    @BindView(id = R.id.regitsInputPass)
    private EditText mRegitsInputPass;

    @BindView(id = R.id.submit_login_bt, click = true)
    private Button mLoginBtn;

    @BindView(id = R.id.forget_pass_tv, click = true)
    private TextView mForgetPassTv;

    @BindView(id = R.id.clear_phone_iv, click = true)
    private ImageView mPhoneClear;

    @BindView(id = R.id.clear_pwd_iv, click = true)
    private ImageView mPwdClear;

    @BindView(id = R.id.head_show_bg)
    private ImageView mHeadShowBg;
    /**
     * Captured when the login button is pressed, so the success handler saves the values that were
     * sent even if the fields are edited while waiting.
     */
    private String mUserName;
    private String mPassword;
    private TitleBarBuilder mTitleBar;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_user_login);
    }

    private void initTitleBar() {
        mTitleBar = TitleBarFactory.createLoginBar(mActivity);
        mTitleBar.setRightListener(new LoginRegisterClickListener(this));

    }

    private void initView() {
        // The header height keeps a 261:720 ratio to screen width, so a width of 1080 gives 391
        // with integer division. -1 is MATCH_PARENT.
        int height = mAppcation.screenWidth * 261 / 720;
        mHeadShowBg.setLayoutParams(new LinearLayout.LayoutParams(-1, height));

        //下划线
        mForgetPassTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        initTitleBar();
    }

    @Override
    protected void dispatchNetResponse(String activityTag, int flag, String responseString, Object responseObj) {
        cancelProgressDialog();
        switch (flag) {
            // Only this response flag is handled. Tags 500, 501 and 503 each lead to an outcome,
            // and any other tag shows nothing.
            case 1281:
                cancelProgressDialog();
                if (activityTag.equals("500")) {//登录成功 -> 缓存到本地
                    LoginBean userBean = (LoginBean) responseObj;
                    // A success tag with no bean shows the network error toast and saves nothing.
                    if (userBean == null) {
                        ViewInject.longToast(getString(R.string.exception_toast_base_not_network) );
                        break;
                    }
                    // The user is stored in preferences and on the application object before the
                    // broadcast, so the new user is already in place when the broadcast goes out.
                    mUserPreference.put("APP_USER_KEY", userBean);
                    mAppcation.setLoginUser(userBean);
                    mUserPreference.put("APP_USER_NAME_KEY", (Object) mUserName);
                    mUserPreference.put("APP_USER_PASSWORD_KEY", (Object) mPassword);
                    Intent LoginChangedIntent = new Intent();
                    // A broadcast sent through LocalBroadcastManager with this action reaches only
                    // receivers registered in this app.
                    LoginChangedIntent.setAction("csl.loginchangstate.broadcast"); //设置Intent Action属性
                    LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                    mLocalBroadcastManager.sendBroadcast(LoginChangedIntent);
                    MobclickAgent.onProfileSignIn(userBean.id);
                    // The chat service starts first, then the join message is sent with a null
                    // request object.
                    ImSocketSender.getInstance().startChatService(this);
                    ImSocketSender.getInstance().sendJoinBroadcast((BaseMsgReq) null);
                    mActivity.finish();
                    System.gc();

                } else if (activityTag.equals("501")) {
                    ViewInject.longToast(getString(R.string.exception_toast_username_or_pwd_error) );
                } else if (activityTag.equals("503")) {
                    ViewInject.longToast(getString(R.string.exception_toast_interface_error) );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.submit_login_bt:
                mUserName = mRegisterInputNumber.getText().toString().trim();
                mPassword = mRegitsInputPass.getText().toString().trim();
                // Both values are already trimmed, so input made only of spaces counts as empty
                // and no request is sent.
                if (StringUtils.isEmpty(mUserName) || StringUtils.isEmpty(mPassword)) {
                    ViewInject.toast( getString(R.string.toast_login_username_or_pwd_null) );
                } else {
                    UserRemoteRequestHelper.login(this, mUserName, mPassword, true);
                }

                break;
            case R.id.forget_pass_tv:
                skipActivity(mActivity, ForgetPassWrodActivity.class);
                break;
            case R.id.clear_phone_iv:
                mRegisterInputNumber.setText("");
                break;
            case R.id.clear_pwd_iv:
                mRegitsInputPass.setText("");
                break;

            default:
                break;
        }

    }
}
