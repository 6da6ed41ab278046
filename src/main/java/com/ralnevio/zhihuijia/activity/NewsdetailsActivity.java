/*
 * Shows one news item in a WebView and lets the user collect or uncollect it, share it and open
 * its comments. initData resolves mNewsId from the intent, then initWidget configures the WebView
 * and requests the item's details. The response for status 4113 stores the NewsBean, loads the
 * item's page and sets the collection icon. mNewsDetailEntity and its collect flag are shared
 * state: collecting and sharing read it, and the 1795 and 1794 responses update it so the next tap
 * toggles the other way. Comment counts returned from the comment list are pushed into the page
 * through JavaScript.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.NewsBean;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.helper.NewsRequestHelper;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.numberprogressbar.NumberProgressBar;
import com.ralnevio.zhihuijia.view.numberprogressbar.ProgressChangeListener;

public class NewsdetailsActivity extends BaseActivity implements ProgressChangeListener
{
  // 传入资讯ID的key
  public static final String ENTER_KEY = "values";
  private String mNewsId;
  // 为true时，按返回键回传INFO_UPDATE_COMMENT_FLAG
  private boolean isCommentUpdate = false;
  // 返回到评论列表界面：判断刷新评论数量
  public static final int INFO_UPDATE_COMMENT_FLAG = 203;
  @BindView(id = R.id.public_title_bar)
  private RelativeLayout mTitleLay;
  @BindView(id = R.id.news_webView)
  private WebView mWebView;
  @BindView(click = true, id = R.id.news_detalis_comment)
  private TextView tv_comments;
  @BindView(click = true, id = R.id.news_detail_collection_ll)
  private LinearLayout ll_collection;
  @BindView(click = true, id = R.id.news_detail_share)
  private TextView tv_share;
  @BindView(id = R.id.news_operator_lay)
  LinearLayout mOperatorLay;
  @BindView(id = R.id.news_detail_collection_img)
  private ImageView img_collection;
  @BindView(id = R.id.news_detail_collection_tv)
  private TextView tv_collection;
  @BindView(id = R.id.webview_progressbar)
  NumberProgressBar mProgressBar;
  @BindView(id = R.id.news_empty_layout)
  EmptyLayout mEmptyView;
  private Drawable myImage = null;
  private LoginBean mLoginBean;
  private NewsBean mNewsDetailEntity;

  /**
   * 处理相关数据并生成调用获取资讯详情接口
   * <p>
   * void
   */
  private void getNewsDetails()
  {
    // Sends the request for mNewsId; the result arrives in dispatchNetResponse under status 4113.
    NewsRequestHelper.getNewsDetailsById(this, mNewsId);
  }

  @SuppressLint("NewApi")
  @Override
  protected void dispatchNetResponse(String flag, int status, String statusInfo, Object data)
  {
    // The progress dialog is dismissed for every status before the switch.
    cancelProgressDialog();
    switch (status)
    {
      case 4113:
        if (flag.equals("500"))
        {
          mNewsDetailEntity = (NewsBean) data;
          // The page is loaded by news id only after the detail request succeeds; a non-success
          // flag loads nothing.
          mWebView.loadUrl("http://www.newsportal.example/wweb_8/newsdetail.php?accid=107&newsid=" + mNewsId);
          // A collect flag of "1" marks the item as already collected; any other value keeps the
          // default icon.
          if (mNewsDetailEntity != null && mNewsDetailEntity.getCollect_flag().equals("1"))
          {
            img_collection.setImageResource(R.drawable.cs_forum_detail_collection_collected);
            tv_collection.setText(getString(R.string.collected_str));
          }
        }
        break;
      case 1795:
        cancelProgressDialog();
        if ("500".equals(flag))
        {
          ViewInject.toast(getString(R.string.toast_collect_success));
          if (mNewsDetailEntity != null)
          {
            // Updating the flag locally makes the next tap on the collection button send a delete
            // instead of another collect.
            mNewsDetailEntity.setCollect_flag("1");
            img_collection.setImageResource(R.drawable.cs_forum_detail_collection_collected);
            tv_collection.setText(getString(R.string.collected_str));
          }
        }
        else
        {
          ViewInject.toast(this, data.toString());
        }
        break;
      case 1794:
        cancelProgressDialog();
        if ("500".equals(flag))
        {
          ViewInject.toast("取消收藏成功");
          if (mNewsDetailEntity != null)
          {
            mNewsDetailEntity.setCollect_flag("0");
            img_collection.setImageResource(R.drawable.cs_forum_detail_collection);
            tv_collection.setText("收藏");
          }
        }
        else
        {
          if (data != null)
          {
            ViewInject.toast(data.toString());
          }
          else
          {
            ViewInject.toast("取消收藏失败");
          }

        }
        break;
    }
    super.dispatchNetResponse(flag, status, statusInfo, data);
  }

  @SuppressWarnings("unchecked")
  private void addCollection()
  {
    // isLogined reloads mLoginBean from preferences first, so the id used below is current.
    // Without a stored user it opens LoginActivity and sends nothing.
    if (isLogined())
    {
      // Items with flag "1" are removed; otherwise a collect request is sent, including when
      // details have not loaded yet. Both calls use content type 3, and the collect call needs
      // mNewsId to be numeric.
      if (mNewsDetailEntity != null && mNewsDetailEntity.getCollect_flag().equals("1"))
      {
        MineRemoteRequestHelper.deteteCollectData(this, 3, mNewsId, mLoginBean.id);
      }
      else
      {
        CommonRequestHelper.collection(this, Integer.parseInt(mNewsId), 3, mLoginBean.id);
      }
    }
  }

  private void checkNetWork()
  {
    // When offline, the empty view is set to error type 1, but the WebView setup and the detail
    // request still go ahead.
    if (!NetworkUtils.isNetworkConnected(mContext))
    {
      mEmptyView.setErrorType(1);
    }
  }

  @Override
  public void initData()
  {
    super.initData();
    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    // Bundle.getInt returns 0 when "values" is absent, giving "0". A non-empty "intent.detailId"
    // string, which NewsLocalActivity sends, replaces it.
    mNewsId = String.valueOf(this.getIntent().getExtras().getInt(ENTER_KEY));
    String stringExtra = getIntent().getStringExtra("intent.detailId");
    if(!StringUtils.isEmpty(stringExtra)){
      mNewsId = stringExtra;
    }
  }

  @Override
  public void initWidget()
  {
    super.initWidget();
    initTitleBar();
    loadWebview();
    findViewById(R.id.news_detail_collection_ll).setOnClickListener(this);
    findViewById(R.id.news_detail_share).setOnClickListener(this);
  }

  private void initTitleBar()
  {
    TitleBarFactory.createNewsDetailBar(mActivity, mTitleLay);
  }

  private boolean isLogined()
  {
    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    if (mLoginBean == null)
    {
      startActivity(new Intent(this, LoginActivity.class));
      return false;
    }
    else
    {
      return true;
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void loadWebview()
  {
    checkNetWork();
    WebSettings settings = mWebView.getSettings();
    // JavaScript is enabled because onActivityResult calls addCmtCnt in the loaded page. Caching
    // is turned off, so each visit reloads the page.
    settings.setPluginState(WebSettings.PluginState.ON);
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    mWebView.requestFocusFromTouch();
    mWebView.setWebViewClient(new NewsDetailWebViewClient(this));
    mWebView.setWebChromeClient(new NewsDetailChromeClient(this));
    // The detail request is sent only after the WebView is configured, because its response loads
    // the page into it.
    getNewsDetails();
  }

  @Override
  public void onProgressChange(int current, int max)
  {

  }

  @Override
  public void setRootView()
  {
    setContentView(R.layout.csl_activity_info_details);
  }

  private void share()
  {
    // Sharing needs the details to have loaded and a logged-in user. The first image, if there is
    // one, becomes the share image.
    if (this.mNewsDetailEntity == null)
    {
      ViewInject.toast(this.getString(R.string.toast_news_share_data_null));
    }
    else if (isLogined())
    {

      String str2 = PageUrls.getNewsUrl(mNewsId, mLoginBean.id);

      if (mNewsDetailEntity.getImages() != null && !mNewsDetailEntity.getImages().isEmpty())
      {
        String str3 = mNewsDetailEntity.getImages().get(0);
        // Integer.parseInt followed by string concatenation normalizes the id, so "007" becomes
        // "7"; a non-numeric id throws NumberFormatException.
        ShareManager.getInstance().shareLink(this, mNewsDetailEntity.getTitle(), mNewsDetailEntity.getContent(), str3, 3, mLoginBean.id, "" + Integer.parseInt(mNewsId),
            str2);
      }
      else
      {
        ShareManager.getInstance().shareLink(this, mNewsDetailEntity.getTitle(), mNewsDetailEntity.getContent(), null, 3, mLoginBean.id, "" + Integer.parseInt(mNewsId),
            str2);
      }
    }
  }

  private void skipToCommentList()
  {
    // The comment list receives the news id as "shop_id", comment type 3 and
    // INFO_UPDATE_COMMENT_FLAG, which is also used as the request code.
    Intent intent = new Intent(this, YellowPageDiscussActivity.class);
    intent.putExtra("shop_id", this.mNewsId);
    intent.putExtra("comment_type", 3);
    intent.putExtra("where_in", INFO_UPDATE_COMMENT_FLAG);
    startActivityForResult(intent, INFO_UPDATE_COMMENT_FLAG);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the result code is checked, not the request code. A count of 0 leaves the page
    // unchanged, while a count of 2 runs "javascript:addCmtCnt(2)" in the WebView.
    if (resultCode == INFO_UPDATE_COMMENT_FLAG)
    {

      int tempNum = data.getIntExtra("discussNumber", 0);
      if (tempNum == 0) return;
      StringBuilder builder = new StringBuilder();
      builder.append("javascript:addCmtCnt(").append(tempNum).append(")");
      mWebView.loadUrl(builder.toString());
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // When isCommentUpdate is set, pressing back returns INFO_UPDATE_COMMENT_FLAG to the caller.
    if (keyCode == KeyEvent.KEYCODE_BACK && isCommentUpdate)
    {
      setResult(INFO_UPDATE_COMMENT_FLAG);
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void widgetClick(View v)
  {
    super.widgetClick(v);
    // Every button here needs a network connection first; taps while offline only show a toast.
    if (!NetworkUtils.isNetworkConnected(mContext))
    {
      ViewInject.toast(getString(R.string.toast_network_error));
      return;
    }
    switch (v.getId())
    {
      // 评论按钮跳转事件
      case R.id.news_detalis_comment:
        skipToCommentList();
        break;
      case R.id.news_detail_collection_ll:
        addCollection();
        break;
      case R.id.news_detail_share:
        share();
        break;
    }
  }
}
