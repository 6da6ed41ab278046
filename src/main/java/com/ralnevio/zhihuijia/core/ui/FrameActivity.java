/*
 * A base activity that runs a fixed setup sequence in onCreate: layout, annotation-driven view
 * binding, data and widget initialization, data loading and broadcast registration. Broadcasts are
 * unregistered again in onDestroy. Subclasses override only the empty hooks they need. Views bound
 * with click enabled send their clicks through onClick to widgetClick. changeFragment tracks a
 * single current OFragment and hides the previous one on each switch. bindViews is shared with
 * OFragment.
 */
package com.ralnevio.zhihuijia.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 页面框架基类：布局、控件绑定、数据与控件初始化、广播注册的固定流程
 */
public abstract class FrameActivity extends FragmentActivity implements View.OnClickListener {

    /** 当前显示的碎片 */
    private OFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setRootView must install the layout here, because bindViews looks up views in the decor
        // view right after it. Without a layout, the bound fields stay null.
        setRootView();
        bindViews(this, getWindow().getDecorView(), this);
        initData();
        initWidget();
        initDataFromThread();
        registerBroadcast();
    }

    @Override
    protected void onDestroy() {
        // This is the counterpart of the registerBroadcast call made in onCreate.
        unRegisterBroadcast();
        super.onDestroy();
    }

    /** 设置布局 */
    public void setRootView() {
    }

    /** 初始化数据 */
    public void initData() {
    }

    /** 初始化控件 */
    public void initWidget() {
    }

    /** 加载页面数据（在 initData、initWidget 之后调用） */
    public void initDataFromThread() {
    }

    /** 注册广播 */
    public void registerBroadcast() {
    }

    /** 注销广播 */
    public void unRegisterBroadcast() {
    }

    /** 控件点击 */
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /** 在容器中切换显示的碎片 */
    public void changeFragment(int resView, OFragment targetFragment) {
        changeFragment(resView, targetFragment, false, null);
    }

    /**
     * 在容器中切换显示的碎片，并把数据交给碎片的 refreshData
     * 
     * @param scroll
     *            保留参数
     */
    public void changeFragment(int resView, OFragment targetFragment, boolean scroll, Bundle bundle) {
        if (targetFragment == null) {
            return;
        }
        // Selecting the current fragment again skips the transaction but still delivers the
        // bundle. A fragment that is not yet added is added with its class name as the tag, and an
        // added but hidden one is shown.
        if (targetFragment != mCurrentFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                transaction.add(resView, targetFragment, targetFragment.getClass().getName());
            } else if (targetFragment.isHidden()) {
                transaction.show(targetFragment);
            }
            // The previous fragment is hidden, not removed, so its views and state are still there
            // when switching back.
            if (mCurrentFragment != null && mCurrentFragment.isAdded()) {
                transaction.hide(mCurrentFragment);
            }
            mCurrentFragment = targetFragment;
            // commitAllowingStateLoss lets the switch go ahead even after the state has been
            // saved, but the change may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
        // deliverData either refreshes the fragment now or, if its view does not exist yet, holds
        // the bundle until onCreateView.
        if (bundle != null) {
            targetFragment.deliverData(bundle);
        }
    }

    /** 打开页面 */
    public void showActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** 打开页面 */
    public void showActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    /** 打开页面并传递数据 */
    public void showActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    /** 打开页面并关闭当前页面 */
    public void skipActivity(Activity activity, Intent intent) {
        // The new activity is started before the given one finishes.
        showActivity(activity, intent);
        activity.finish();
    }

    /** 打开页面并关闭当前页面 */
    public void skipActivity(Activity activity, Class<?> cls) {
        showActivity(activity, cls);
        activity.finish();
    }

    /** 打开页面并关闭当前页面 */
    public void skipActivity(Activity activity, Class<?> cls, Bundle bundle) {
        showActivity(activity, cls, bundle);
        activity.finish();
    }

    /**
     * 为目标对象（含其父类）中带 BindView 注解的字段查找并赋值控件
     */
    static void bindViews(Object target, View root, View.OnClickListener listener) {
        Class<?> cls = target.getClass();
        // Walks from the target's class up through its superclasses, stopping at Object or at a
        // class whose name starts with android., so fields declared in base classes are bound too.
        while (cls != null && cls != Object.class && !cls.getName().startsWith("android.")) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                // When the id is not found, null is still assigned to the field. A view whose type
                // does not fit the field raises IllegalStateException naming both.
                View view = root.findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("无法绑定控件 " + field, e);
                } catch (IllegalArgumentException e) {
                    throw new IllegalStateException("控件类型与字段不符 " + field + ": " + view, e);
                }
                // Only views that were found and whose annotation has click set get the listener.
                if (view != null && bind.click()) {
                    view.setOnClickListener(listener);
                }
            }
            cls = cls.getSuperclass();
        }
    }
}
