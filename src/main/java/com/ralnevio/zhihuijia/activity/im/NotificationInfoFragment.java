/*
 * Lists notifications fetched through SystemRemoteRequestHelper.getNotification. The reply arrives
 * in dispatchNetResponse with request code 2049. When its message is "500", the reply's list
 * replaces the adapter's list, and a toast shows if the new list is null or empty. Tapping a row
 * opens its URL in a web view when one is set, and otherwise opens its mapping. The push message
 * counter in the splash preferences is set to 0 on both resume and pause.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.adapter.NotificationListAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.NotificationBean;
import com.ralnevio.zhihuijia.data.helper.SystemRemoteRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表Fragment
 */

public class NotificationInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(id = R.id.notification_list)
    private ListView mNotificationList;
    private NotificationListAdapter adapter;
    private List<NotificationBean> notificationList;
    private LoginBean mLoginBean;
    private Context myContext;

    private void getNotificationThread() {
        // The stored user id is sent when it is not blank; a guest or a blank id sends "0".
        SystemRemoteRequestHelper.getNotification(this, mLoginBean != null && !StringUtils.isBlank(mLoginBean.id) ? mLoginBean.id : "0", "1");
    }

    private void iniView() {
        notificationList = new ArrayList<NotificationBean>();
        // The adapter starts with the same list object that dispatchNetResponse later clears.
        adapter = new NotificationListAdapter(mNotificationList, notificationList);
        mNotificationList.setAdapter(adapter);
        mNotificationList.setOnItemClickListener(this);
    }

    /**
     * 判断是否已经登录
     *
     * @return true 已经登录<br>
     * false 未登录
     */
    private boolean isLogin() {
        mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            Intent intent = new Intent(myContext, LoginActivity.class);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void dispatchNetResponse(String message, int requestCode, String failInfo, Object obj) {
        // The progress dialog is dismissed for every response, including codes this fragment does
        // not handle.
        cancelProgressDialog();

        switch (requestCode) {
            case 2049:
                if (message.equals("500")) {
                    // The old list is cleared and then replaced by the response object.
                    // notificationList is kept in step with the adapter because onItemClick reads
                    // rows from it.
                    notificationList.clear();
                    notificationList = (List<NotificationBean>) obj;
                    adapter.setList(notificationList);
                    if (notificationList == null || notificationList.isEmpty()) {
                        String tip = getString(R.string.more_notifymsg_nodata);
                        ViewInject.toast(tip);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_info, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the login from the base class's preference, while isLogin reads it from the
        // application's preference.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The list and adapter must exist before the request is sent, because the response handler
        // calls clear() on notificationList.
        iniView();
        getNotificationThread();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity is kept for the preference calls in onResume and onPause.
        myContext = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationBean linkBean = notificationList.get(position);
        // A non-empty URL takes priority, and the mapping is used only when the URL is empty.
        if (!StringUtils.isEmpty(linkBean.getUrl())) {
            HomeItemRouter.openShareableWebView(mContext, linkBean.getUrl(), "");
        } else {
            HomeItemRouter.openAdvMapping(mContext, linkBean.getMapping());

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The counter is reset on pause as well as on resume, so it is 0 while this list is shown
        // and after it is left.
        BaseApplication.getInstance().getSplashPreference(myContext).put("KEY_PUSH_MSGCOUNT", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().getSplashPreference(myContext).put("KEY_PUSH_MSGCOUNT", 0);
    }

}
