/*
 * A base fragment that mirrors FrameActivity's setup. onCreateView inflates the layout through
 * inflaterView, binds annotated views with FrameActivity.bindViews, runs the init hooks and
 * registers broadcasts, which onDestroyView unregisters. Data sent by FrameActivity.changeFragment
 * arrives through deliverData. It reaches refreshData at once, or, if the view does not exist yet,
 * after onCreateView has run its hooks.
 */
package com.ralnevio.zhihuijia.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 碎片框架基类：布局、控件绑定、数据与控件初始化、广播注册的固定流程
 */
public abstract class OFragment extends Fragment implements View.OnClickListener {

    public Activity mActivity;
    public Context mContext;

    /** 视图创建前收到的数据 */
    private Bundle mPendingData;

    /** 加载布局 */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context fields are set again from getActivity, so they match the current host when
        // the view is created.
        mActivity = getActivity();
        mContext = mActivity;
        View root = inflaterView(inflater, container, savedInstanceState);
        // A null layout skips binding, but the hooks still run and initWidget receives null.
        if (root != null) {
            FrameActivity.bindViews(this, root, this);
        }
        initData();
        initWidget(root);
        initDataFromThread();
        registerBroadcast();
        // The pending bundle is cleared before refreshData runs, so it is delivered only once.
        if (mPendingData != null) {
            Bundle data = mPendingData;
            mPendingData = null;
            refreshData(data);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        unRegisterBroadcast();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /** 初始化数据 */
    protected void initData() {
    }

    /** 初始化控件 */
    protected void initWidget(View parentView) {
    }

    /** 加载页面数据（在 initData、initWidget 之后调用） */
    protected void initDataFromThread() {
    }

    /** 注册广播 */
    protected void registerBroadcast() {
    }

    /** 注销广播 */
    protected void unRegisterBroadcast() {
    }

    /** 控件点击 */
    protected void widgetClick(View v) {
    }

    /** 刷新数据 */
    public void refreshData(Bundle bundle) {
    }

    /** 交付数据：视图已创建则立即刷新，否则等视图创建后刷新 */
    void deliverData(Bundle bundle) {
        // getView is null before onCreateView returns and after the view is destroyed, so data
        // sent at those times waits. Only the latest bundle is kept.
        if (getView() != null) {
            refreshData(bundle);
        } else {
            mPendingData = bundle;
        }
    }

    /** 子碎片管理器（support-v4 r7 没有此方法，使用所在页面的碎片管理器） */
    public FragmentManager getChildFragmentManager() {
        // Returns the host activity's support fragment manager, so fragments added through it
        // belong to the activity rather than being nested in this fragment. Without a
        // FragmentActivity host, it falls back to getFragmentManager.
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return getFragmentManager();
    }
}
