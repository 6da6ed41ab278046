package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 论坛页：侧滑菜单（ForumMainMenuFragment）盖在论坛首页（ForumMainFragment）左侧，标题栏左键开关菜单
 */
public class IndexForumNewFragment extends BaseFragment {

    @BindView(id = R.id.public_title_bar)
    private RelativeLayout mTitleLay;

    /** 侧滑菜单 */
    @BindView(id = R.id.forum_new_drawer)
    net.simonvt.menudrawer.MenuDrawer menuDrawer;

    Handler mHandler = new IndexForumNewHandler(this);

    private ForumMainFragment mMainFragment;

    private ForumMainMenuFragment mMenuFragment;

    private BroadcastReceiver mMsgReceiver = new IndexForumNewMsgReceiver(this);

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_index_fragment_forum_new, null);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        TitleBarFactory.createSlideMenuBar(mActivity, mTitleLay)
                .setBackListener(new IndexForumNewSlideListener(this));

        // 菜单容器
        FrameLayout menuLayout = new FrameLayout(mContext);
        menuLayout.setId(R.id.forum_new_menu);
        menuDrawer.setMenuView(menuLayout);
        menuDrawer.setDropShadowSize(0);
        menuDrawer.setOnDrawerStateChangeListener(new IndexForumNewMenuListener(this,
                LocalBroadcastManager.getInstance(mContext)));

        mMainFragment = new ForumMainFragment();
        mMenuFragment = new ForumMainMenuFragment();
        mMenuFragment.setMenuDrawer(menuDrawer);
        getChildFragmentManager().beginTransaction()
                .add(R.id.forum_new_content, mMainFragment)
                .add(R.id.forum_new_menu, mMenuFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 菜单上显示未读消息数
     */
    final void setMsgNumber() {
        if (mMenuFragment != null && mMenuFragment.getView() != null) {
            mMenuFragment.setMsgNumber();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setMsgNumber();
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int tag, String json, Object bean) {
    }

    @Override
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE");
        filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE");
        mActivity.registerReceiver(mMsgReceiver, filter);
    }

    @Override
    protected void unRegisterBroadcast() {
        try {
            mActivity.unregisterReceiver(mMsgReceiver);
        } catch (IllegalArgumentException e) {
            // 未注册
        }
    }
}
