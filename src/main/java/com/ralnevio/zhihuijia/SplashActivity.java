/*
 * Shows the splash screen, optionally shows a cached start-up ad, loads home data and then
 * animates into the next screen. initData reads the stored login and decodes the default splash
 * bitmap, and initWidget relies on both, so initData must run first. initWidget either shows a
 * cached ad that has a picture and has not ended, with its callback later calling startLoadData,
 * or calls startLoadData at once. It also starts a silent re-login for a stored user.
 * startLoadData posts SplashLoadRunnable, whose network request is answered in dispatchNetResponse
 * under id 3. A successful reply caches the home data and ad, then animTomainPage plays an
 * animation whose listener calls jumpTo, which opens the guide or main screen and finishes this
 * one.
 */
package com.ralnevio.zhihuijia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.UserGuideActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.UserRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppStartedAdEntity;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

    /**
     * Id of the cached start ad being displayed; it stays null when no ad is shown and is sent
     * with the system-info request by SplashLoadRunnable.
     */
    String adid;

    @BindView(id = R.id.splash)
    private ImageView mSplash;
    private String mUserName;
    private String mPassword;
    private LoginBean mLoginBean;
    private Bitmap splashBitmap;

    /**
     * Loads ad images into mSplash, both the cached ad in initWidget and the fresh ad from the
     * start-up reply.
     */
    private ImageLoader bpmanager = new ImageLoader();

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setRootView() {

        setContentView(R.layout.csl_activity_splash);

        // Stores the screen size in static fields of BaseApplication as soon as the splash layout
        // is set.
        BaseApplication.screenHeight = DensityUtils.getScreenHeight(mActivity);
        BaseApplication.screenWidth = DensityUtils.getScreenWidth(mActivity);

        //umeng
        MobclickAgent.openActivityDurationTrack(false);

        this.startService(new Intent(this, UploadImgService.class));
    }

    private void configPush() {

    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void initData() {

        // Resets the cached "CACHE_NO_NET_ISCANCEL" flag to false on every launch.
        CacheUtils.put("CACHE_NO_NET_ISCANCEL", false);

        // 在线程中加载数据
        new SplashPrefetchTask(this).execute();

        // Stored login bean and credentials; initWidget uses them for the silent login, and case
        // 1281 writes them back after a successful login.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUserName = mUserPreference.getString("APP_USER_NAME_KEY");
        mPassword = mUserPreference.getString("APP_USER_PASSWORD_KEY");

        // Decoded here so the bitmap exists before initWidget sets it; onDestroy recycles it.
        splashBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cs_splash_loading);
    }

    @Override
    public void initWidget() {

        mSplash.setImageBitmap(splashBitmap);

        // Seconds since the epoch, the same unit in which the ad's end_time is compared: an
        // end_time of 1000 with now at 1001 counts as expired.
        long now = System.currentTimeMillis() / 1000;
        // With no cached ad, loading starts at once; an ad without a picture or past its end time
        // also falls through to startLoadData.
        if (mPlateformPreference.getObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY") == null) {
            startLoadData();
        } else {
            final AppStartedAdEntity startAd = (AppStartedAdEntity) mPlateformPreference
                    .getObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");

            if (StringUtils.isEmpty(startAd.getPicture())
                    || Long.parseLong(startAd.getEnd_time()) < now) {
                startLoadData();
            } else {
                // While the ad is shown, loading waits until SplashAdCallback.onAdFinished calls
                // startLoadData.
                adid = startAd.getId();
                bpmanager.displayImage(mSplash, startAd.getPicture(),
                        new SplashAdCallback(SplashActivity.this));
            }
        }

        // Silent re-login only runs when a stored user has a non-blank id; its reply is handled in
        // case 1281.
        if (mLoginBean != null && !StringUtils.isBlank(mLoginBean.id)) {
            UserRemoteRequestHelper
                    .login(this, mUserName, mPassword, false);
        }
    }

    /**
     * Posts to the main-loop handler, so the network check and request run on the UI thread after
     * the current work finishes.
     */
    final void startLoadData() {
        mMainLoopHandler.post(new SplashLoadRunnable(SplashActivity.this));
    }

    /**
     * The first-open flag is keyed per channel, so channel "abc" reads "abc_first_open". Its
     * default of true sends a first launch to UserGuideActivity. The push extra and "from"
     * (default 0) are passed on to whichever screen opens.
     */
    final void jumpTo() {
        String channel = BaseApplication.getInstance().getChannel();
        boolean isFirst = mSplashPreference.getBoolean(channel + "_first_open",
                true);
        Intent intent = new Intent();

        intent.putExtra("INTENT_JPUSH_EXTRA_KEY", getIntent()
                .getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
        intent.putExtra("from", getIntent().getIntExtra("from", 0));
        if (!isFirst) {
            intent.setClass(mActivity, MainActivity.class);
        } else {
            intent.setClass(mActivity, UserGuideActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Navigation waits for the splash_start animation, because jumpTo only runs from the
     * listener's onAnimationEnd.
     */
    final void animTomainPage() {

        Animation animation = AnimationUtils.loadAnimation(
                mActivity, R.anim.splash_start);
        animation.setAnimationListener(new SplashAnimationListener(
                SplashActivity.this));
        mSplash.startAnimation(animation);

    }

    /**
     * Result id 3 is the start-up request and 1281 the login. Result code "500" is treated as
     * success and "-1" as a network error.
     */
    @Override
    protected void dispatchNetResponse(String resultCode, int resultId,
                                       String msg, Object result) {
        switch (resultId) {
            // 启动请求
            case 3:
                // A success with a null result does nothing here, so the splash screen stays up.
                if (resultCode.equals("500")) {
                    if (result != null) {
                        HomeResultBean bean = (HomeResultBean) result;
                        mAppcation.setHomeResult(bean);
                        mPlateformPreference.put("APP_PLATEFORM_HOME_INDEX_KEY",
                                bean);
                        // An ad with a picture is cached for the next launch and shown now at full
                        // screen size. Otherwise the old cached ad is removed so initWidget will
                        // not show it again.
                        if (bean.getmStartAd() != null
                                && !StringUtils.isEmpty(bean.getmStartAd()
                                .getPicture())) {
                            mPlateformPreference.put("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY",
                                    bean.getmStartAd());
                            mSplash.setTag(R.id.imgview_cancel, true);
                            int screenW = DensityUtils.getDisplayMetrics(this).widthPixels;

                            int screenH = DensityUtils.getDisplayMetrics(this).heightPixels;

                            bpmanager.display(
                                    mSplash,
                                    bean.getmStartAd().getPicture(),
                                    screenW,
                                    screenH
                            );
                        } else {
                            mPlateformPreference
                                    .remove("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
                        }

                        // Runs after the ad display call, so the ad is visible while the animation
                        // plays.
                        animTomainPage();
                    }
                } else if (resultCode.equals("-1")) {
                    ViewInject.toast(getString(R.string.toast_network_error));
                    finish();
                } else {
                    ViewInject.toast(getString(R.string.toast_loaddata_error));
                    finish();
                }
                break;
            case 1281:
                // On login success, the bean and credentials are stored again, the app's login
                // user is set and the sign-in is reported to Umeng analytics.
                if (resultCode.equals("500")) {
                    mLoginBean = (LoginBean) result;
                    mUserPreference
                            .put("APP_USER_KEY", mLoginBean);
                    mAppcation.setLoginUser(mLoginBean);
                    mUserPreference.put("APP_USER_NAME_KEY",
                            (Object) mUserName);
                    mUserPreference.put("APP_USER_PASSWORD_KEY",
                            (Object) mPassword);

                    MobclickAgent.onProfileSignIn(mLoginBean.id);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The bitmap is detached from the view before it is recycled, so the ImageView is no
        // longer holding it.
        mSplash.setImageBitmap(null);
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }

        super.onDestroy();
    }
}
