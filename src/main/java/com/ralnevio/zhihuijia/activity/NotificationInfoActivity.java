/*
 * Lists system notifications for the stored user below a header image sized from the screen width.
 * initData reads the user from preferences. initWidget then sizes the header, creates the adapter
 * over an empty list and sets the title bar, and only then sends the request, so the adapter
 * exists when the response for status 2049 arrives and replaces its list.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.NotificationListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.NotificationBean;
import com.ralnevio.zhihuijia.data.helper.SystemRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.ArrayList;
import java.util.List;

public class NotificationInfoActivity extends BaseActivity
{

  private List<NotificationBean> notificationList;
  private NotificationListAdapter adapter;
  @BindView(id = R.id.notification_list)
  private ListView mNotificationList;
  @BindView(click = true, id = R.id.head_layout)
  private ImageView headLayout;
  private LoginBean mLoginBean;
  
  private void getNotificationThread()
  {
    // The user's id is sent when a stored user has a non-empty id; otherwise "0" is sent. The last
    // argument is always "1".
    SystemRemoteRequestHelper.getNotification(this, mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id) ? mLoginBean.id : "0", "1");
  }
 
  private void iniView()
  {
    int tempDisplayWidth = DensityUtils.getScreenWidth(mContext);
    // Keeps the header at a 720:193 width-to-height ratio; on a 1080 px wide screen the height is
    // 1080 × 193 / 720 = 289 after integer division.
    int tempImageHeight = (tempDisplayWidth * 193) / 720;
    LinearLayout.LayoutParams tempLlp = new LinearLayout.LayoutParams(tempDisplayWidth, tempImageHeight);
    headLayout.setLayoutParams(tempLlp);
    
    notificationList = new ArrayList<NotificationBean>();
    adapter = new NotificationListAdapter(mNotificationList,notificationList);
    mNotificationList.setAdapter(adapter);
  }

  private void initTitleBar()
  {
    TitleBarFactory.createNotificationBar(this.mActivity);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void dispatchNetResponse(String flag, int status, String statusInfo, Object object)
  {
    cancelProgressDialog();
    int tempCode = status;

    switch (tempCode)
    {
      case 2049:
        if (flag.equals("500"))
        {
          notificationList.clear();
          // The field is replaced by the response list, so a null response reaches the adapter as
          // null. The toast is shown for null or empty results.
          notificationList = (List<NotificationBean>) object;
          adapter.setList(notificationList);
          if(notificationList == null || notificationList.isEmpty()){
            ViewInject.toast(getString(R.string.more_notifymsg_nodata));
            return;
          }
        } 
        break;

      default:
        break;
    }
  }
  
  @Override
  public void initData()
  {
    super.initData();
    mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
    
  }

  @Override
  public void initWidget()
  {
    super.initWidget();
    iniView();
    initTitleBar();
    getNotificationThread();
  }

  @Override
  public void setRootView()
  {
    setContentView(R.layout.csl_notification_info);
  }
  
}
