/*
 * Settings screen: annotated rows and buttons are bound as click targets, and widgetClick either
 * starts another page or runs an action in place, such as sharing, a version check or logout. The
 * logged-in user is read from mUserPreference under "APP_USER_KEY" in initData, again on each
 * onResume and before sharing, so the cached LoginBean can change while the screen is open. The
 * version-check click calls checkVersion, and dispatchNetResponse handles request code 39169,
 * where it closes the progress dialog and may build an update dialog. Logout clears stored data,
 * announces the change by local broadcast and closes the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.im.BaseMsgReq;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.AppInfoUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.SystemRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置界面
 */
public class MoreActivity extends BaseActivity {

    @BindView(id = R.id.version_now_tv)
    private TextView versionNowTv;
    @BindView(id = R.id.about_me_tv, click = true)
    private TextView aboutMeTv;
    @BindView(id = R.id.version_updating_tv, click = true)
    private LinearLayout versionUpdatingTv;
    @BindView(id = R.id.cancel_login_bt, click = true)
    private Button cancelLoginBt;
    @BindView(id = R.id.feedback_tv, click = true)
    private TextView feedbackTv;
    @BindView(id = R.id.address_tv, click = true)
    private TextView address_tv;
    @BindView(id = R.id.notification_message_rl, click = true)
    private RelativeLayout notificationMessageRl;
    @BindView(id = R.id.serve_info_tv, click = true)
    private TextView serveInfoTv;
    @BindView(id = R.id.shareapp_tv, click = true)
    private TextView shareapp_tv;
    /**
     * Holds the update dialog built in dispatchNetResponse; it is only assigned here, never shown
     * or dismissed by this class.
     */
    Dialog mComfirmDialog;
    /**
     * Null means no user is stored; it hides the logout button and sends feedback clicks to the
     * login page.
     */
    private LoginBean mLoginBean;
    private TitleBarBuilder mTitleBar;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_more_main);
    }

    @Override
    public void initData() {
        super.initData();
        // initWidget tests this value to decide whether the logout button is shown.
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The button is only ever hidden here; it is not shown again if onResume later finds a
        // user.
        if (mLoginBean == null) {
            cancelLoginBt.setVisibility(View.GONE);
        }
        initTitleBar();

        // setFlags replaces every paint flag with the underline flag, which clears antialiasing,
        // so the next line turns it back on.
        serveInfoTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        serveInfoTv.getPaint().setAntiAlias(true);//抗锯齿

    }

    private void initTitleBar() {
        mTitleBar = TitleBarFactory.createMoreBar(mActivity);
    }

    @Override
    protected void dispatchNetResponse(String where, int requestCode, String resultCode,
                                       Object msg) {
        super.dispatchNetResponse(where, requestCode, resultCode, msg);
        // The progress dialog is closed for every response, before the request code is checked.
        cancelProgressDialog();
        switch (requestCode) {
            case 39169:
                if (where.equals("500")) {
                    AppVersionEntity versionEntity = (AppVersionEntity) msg;
                    // An update dialog is built only when the entity exists and its version string
                    // is non-empty; otherwise a failure toast is shown. Values of where other than
                    // "500" and "501" are ignored.
                    if (versionEntity != null && !StringUtils.isEmpty(versionEntity.getVersion())) {
                        mComfirmDialog = DialogUtils.createVersionUpdateDialog(mContext,
                                versionEntity.getVersion(), new MoreUpdateConfirmListener(this, versionEntity));
                    } else {
                        ViewInject.toast(getString(
                                R.string.exception_find_good_data_get_fail));
                    }

                } else if (where.equals("501")) {
                    ViewInject.toast(getString(
                            R.string.exception_toast_app_newest));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Defaults to true; in-place actions clear it, and cases that return early skip the
        // startActivity at the end.
        boolean isStartNewActivity = true;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.shareapp_tv:
                // Without a network the method returns at once, so the empty intent is never
                // started.
                if(isNetwork()){
                    shareApp();
                    isStartNewActivity = false;
                }else{
                    return;
                }
                break;
            case R.id.serve_info_tv:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("uri_key", "http://www.vendor.example/wweb_8/contract.php?appid=107");
                intent.putExtra("name",
                        getString(R.string.title_webview_server_info));
                break;
            case R.id.address_tv:
                // This row only clears the flag, so a click does nothing.
                isStartNewActivity = false;
                break;
            case R.id.notification_message_rl:
                intent.setClass(mActivity, NotificationInfoActivity.class);
                break;
            case R.id.feedback_tv:
                if (v.getId() != R.id.my_more_item) {
                    // isLogin opens LoginActivity and returns false when no user is cached, so
                    // feedback opens only for a logged-in user.
                    if (!isLogin()) {
                        return;
                    }
                }

                intent.setClass(mActivity, FeedBackActivity.class);
                break;
            case R.id.version_updating_tv:   // 检测更新
                if (!isNetwork()) {
                    return;
                }
                isStartNewActivity = false;
                // The installed version name is passed in, and the reply is handled in
                // dispatchNetResponse.
                SystemRemoteRequestHelper.checkVersion(this, AppInfoUtils.getVersionName(mContext));
                break;
            case R.id.about_me_tv:  // 关于我们
                intent.setClass(mActivity, AboutUsActivity.class);

                break;
            case R.id.cancel_login_bt:
                isStartNewActivity = false;
                doLogout();
                break;
        }

        // Every case that leaves the flag true has already set a target class on the intent.
        if (isStartNewActivity) {
            startActivity(intent);
        }
    }

    private boolean isLogin() {
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    // 退出账号
    private void doLogout() {
        // Analytics sign-off and the IM logout message go out first, then stored data is wiped, so
        // that receivers of the local broadcast below see the logged-out state.
        MobclickAgent.onProfileSignOff();
        ImSocketSender.getInstance().sendLogoutBroadcast(
                new BaseMsgReq());

        // This clears the whole preference store, not only the user entry.
        mUserPreference.clear();
        mAppcation.setLoginUser((LoginBean) null);

        Intent intent = new Intent();
        intent.setAction("csl.loginchangstate.broadcast");
        // Components registered with LocalBroadcastManager for this action are told that the login
        // state changed.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        finish();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        // The version label is rewritten on every resume.
        versionNowTv.setText("(当前版本" + AppInfoUtils.getVersionName(mContext) + ")");
    }


    private void shareApp() {
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        // When no about entity exists, the click silently does nothing.
        if (entity != null) {
            mLoginBean = (LoginBean) mUserPreference
                    .getObject("APP_USER_KEY");

            // The share URL gets the freshly read user appended through appendScode; that user may
            // be null if nobody is logged in.
            ShareManager.getInstance().shareLink(this, entity.name,
                    entity.share_content, entity.logoImageUrl, 6, "", "", PageUrls.appendScode(entity.share_url, mLoginBean));
        }
    }
}
