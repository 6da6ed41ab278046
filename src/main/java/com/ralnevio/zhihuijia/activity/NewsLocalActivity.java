/*
 * Shows a paged list of news for one category, with "latest" and "hot" ordering switches and a
 * popup for choosing the category. initData resolves the category id and copies the categories
 * from the application's home result, then initWidget builds the animation, the title bar and the
 * pull-to-refresh list, and starts the first load. Each load runs NewsLocalLoadTask on a new
 * thread. dispatchNetResponse merges the returned page into newsListItem, the list the adapter was
 * built on, and decides whether pulling up may fetch another page. The reload paths reset the
 * shared load state (mType, mPage, mOrder_type and mRequestDataSize) before each request.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.news.NewsCategoryAdapter;
import com.ralnevio.zhihuijia.adapter.news.NewsListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.NewsBean;
import com.ralnevio.zhihuijia.data.home.AppNewsCategotyEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsLocalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>
{
  @BindView(id = R.id.new_img)
  ImageView iv_news;
  @BindView(id = R.id.hot_img)
  ImageView iv_hot;
  @BindView(click = true, id = R.id.news_new)
  RelativeLayout mNewsLayout;
  @BindView(click = true, id = R.id.news_hot)
  RelativeLayout mHotLayout; 
  @BindView(click = true, id = R.id.news_type)
  RelativeLayout mTypeLayout;
  @BindView(id = R.id.select_type_txt)
  TextView select_type_txt;
  @BindView(id = R.id.public_title_bar)
  RelativeLayout mTitleBarLayout;
  @BindView(id = R.id.select_parent)
  LinearLayout select_parent;
  @BindView(id = R.id.empty_layout)
  EmptyLayout mEmptyLayout;
  Context mContext;
  NewsListAdapter mInfoItemAdapter;
  PullToRefreshListView mInfoList;
  private TitleBarBuilder mTitleBar;
  private static final int REQUEST_DATA_SUCCESS = 1;
  /**
   * mType is the category id chosen in initData or onTitleItemClick. mPage is the next page to
   * fetch, and page 0 means the result replaces the list rather than extending it.
   */
  int mType, mPage;
  private TranslateAnimation mTranslateReback;
  List<com.ralnevio.zhihuijia.data.home.AppNewsCategotyEntity> newSortItem;
  List<NewsBean> newsListItem;
  /**
   * Item count of the last page received; pullDown resets it to 0.
   */
  int mRequestDataSize = 0;
  private NewsCategoryAdapter mInfoTitleTypeAdapter;
  private int mTitleSelectPosition = 0;
  private NewsBean mTopOneNews;
  int mOrder_type = 2;// 2  最新，3最热

  public NewsLocalActivity()
  {
    mPage = 0;
  }
  
  /**
   * Handler bound to this activity; dispatchNetResponse posts message codes 259 and 260 to it for
   * non-success flags.
   */
  private Handler mHandler  = new NewsLocalHandler(this); 

  @SuppressLint({ "NewApi", "ResourceAsColor" })
  private void categroryListView()
  {
    View view = LayoutInflater.from(this).inflate(R.layout.csl_news_type, null);
    // The popup fills the screen, and touching its outer parent layout dismisses it through
    // NewsLocalSortDismissListener.
    PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.update();
    // A background drawable is needed for outside touches to close a PopupWindow; the transparent
    // color keeps the page visible behind it.
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
    RelativeLayout csl_news_type_parent = (RelativeLayout) view.findViewById(R.id.csl_news_type_parent);
    csl_news_type_parent.setOnClickListener(new NewsLocalSortDismissListener(this, mPopupWindow));
    ListView categroyListView = (ListView) view.findViewById(R.id.type_list);
    // A fresh adapter over newSortItem is created each time the popup opens, with 0 passed as its
    // third argument.
    categroyListView.setAdapter(new NewsCategoryAdapter(NewsLocalActivity.this, newSortItem, 0));
    mPopupWindow.showAsDropDown(mTypeLayout);
    // The list slides into place after the popup is shown. Item selection goes to
    // NewsLocalSortItemClickListener, which is given the popup so it can close it.
    categroyListView.startAnimation(mTranslateReback);
    categroyListView.setOnItemClickListener(new NewsLocalSortItemClickListener(this,mPopupWindow));
  }

  private void delayedPullDown()
  {
    mHandler.postDelayed(new NewsLocalPullDownTask(this), 200L);
  }

  /**
   * Fetches the next page without resetting mPage, so it relies on dispatchNetResponse having
   * advanced mPage after a full page.
   */
  private void highPull()
  {
    requestDataThread();
  }

  private void initAnim()
  {
    // Slides the view from one own height above its position (Y delta -1.0) down to rest over 500
    // ms; setFillAfter keeps it there once the animation ends.
    mTranslateReback = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
        Animation.RELATIVE_TO_SELF, 0.0F);
    mTranslateReback.setDuration(500L);
    mTranslateReback.setFillAfter(true);
  }

  private void initListView()
  {
    mInfoList = (PullToRefreshListView) findViewById(R.id.info_lv);
    // Only pull-down is enabled until a full page arrives; dispatchNetResponse switches the mode
    // to BOTH then.
    mInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    mInfoList.setOnRefreshListener(this);
    setPullToRefresh();
    // The adapter holds newsListItem, so initData must already have created that list before this
    // runs; later loads change the same list and notify the adapter.
    mInfoItemAdapter = new NewsListAdapter(NewsLocalActivity.this, newsListItem);
    mInfoList.setAdapter(mInfoItemAdapter);
    mInfoList.setOnItemClickListener(this);
    showProgressDialog();
    pullDown();
  }

  private void initTitleBar()
  {
    mTitleBar = TitleBarFactory.createNewsIndexBar(mActivity);
    mTitleBar.setBackListener(new NewsLocalBackListener(this));
  }

  private void initView()
  {
    mContext = this;
    initAnim();
    initTitleBar();
    initListView();
  }

  /**
   * Restarts from the first page; the response for page 0 clears the list before adding to it.
   */
  final void pullDown()
  {
    mPage = 0;
    mRequestDataSize = 0;
    requestDataThread();
  }

  final void reminderDialog()
  {
    showProgressDialog();
    pullDown();
  }

  private void requestDataThread()
  {
    // Each call starts a new thread for NewsLocalLoadTask.
    new Thread(new NewsLocalLoadTask(this)).start();
  }

  final void setPullToRefresh()
  {
    // 设置拉动列表的Label
    mInfoList.getLoadingLayoutProxy(false, true)

    .setPullLabel(getString(R.string.pull_to_refresh_footer_pull_label));// 上拉加载
    mInfoList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_footer_refreshing_label));// 正在加载
    mInfoList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_footer_release_label));// 释放加载

    mInfoList.getLoadingLayoutProxy(true, false)

    .setPullLabel(getString(R.string.pull_to_refresh_pull_label));// 下拉刷新
    mInfoList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));// 正在刷新
    mInfoList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));// 释放刷新
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void dispatchNetResponse(String flag, int status, String statusInfo, Object data)
  {
    switch (status)
    {
      case 4112:
        // The refresh indicator and the progress dialog are stopped before the flag is checked, so
        // they also end on failure and on empty results.
        mInfoList.onRefreshComplete();
        cancelProgressDialog();
        if (flag.equals("500"))
        {
          // 获取数据成功
          List<NewsBean> tempNewList = (List<NewsBean>) data;
          // An empty or null page leaves the list and the page number unchanged and only shows a
          // toast.
          if ((tempNewList == null) || (tempNewList.size() <= 0))
          {
            cancelProgressDialog();
            ViewInject.toast(getString(R.string.toast_no_data));
            break;
          }

          mRequestDataSize = tempNewList.size();
          // Page 0 replaces the contents and later pages are appended; for example, pages of 10
          // and then 4 give 14 rows.
          if (this.mPage == 0)
          {
            newsListItem.clear();
            newsListItem.addAll(tempNewList);
          }
          else
          {
            newsListItem.addAll(tempNewList);
          }

          // A page of exactly 10 items is taken to mean more may follow. With 10 items mPage goes
          // from 0 to 1 and pull-up is enabled; with 7 items mPage stays and only pull-down
          // remains.
          if (mRequestDataSize == 10)
          {
            mPage += 1;
            mInfoList.setMode(PullToRefreshBase.Mode.BOTH);
          }
          else
          {
            mInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }

          // The first row is marked as the top item. The list cannot be empty here because empty
          // pages return earlier.
          newsListItem.get(0).setTopOne(true);
          // Labels are applied again after the mode change above.
          setPullToRefresh();
          if (newsListItem.size() == 0)
          {
            ViewInject.toast(getString(R.string.toast_no_data));
          }
          mInfoItemAdapter.notifyDataSetChanged();
          mInfoList.setVisibility(View.VISIBLE);
          mEmptyLayout.setErrorType(4);
        }
        else if (flag.equals("-2"))
        {
          mHandler.sendEmptyMessage(260);
        }
        else
        {
          mHandler.sendEmptyMessage(259);
        }
        break;
    }

    // super is called for every status, including after the empty-page break.
    super.dispatchNetResponse(flag, status, statusInfo, data);
  }

  @SuppressWarnings({ "unchecked", "unused" })
  @Override
  public void initData()
  {
    // The int extra "parent_id" gives the default, and a non-empty "intent.parentId" string
    // overrides it; a non-numeric string throws NumberFormatException.
    mType = getIntent().getIntExtra("parent_id", 0);
    String typeId = getIntent().getStringExtra("intent.parentId");
    if (!StringUtils.isEmpty(typeId))
    {
      mType = Integer.parseInt(typeId);
    }
    newSortItem = new ArrayList<AppNewsCategotyEntity>();
    newsListItem = new ArrayList<NewsBean>();
    // 获取新闻分类信息
    if (mAppcation.getHomeResult().getmNewsCategotyList()!= null)
    {
      newSortItem.clear();
      newSortItem.addAll(mAppcation.getHomeResult().getmNewsCategotyList());
    }

    // With a requested id, the loop looks for a matching category and shows its title. It returns
    // whether or not one matches, so an unknown id is kept and the label is left unchanged.
    if (this.mType > 0)
    {
      Iterator<AppNewsCategotyEntity> localIterator = newSortItem.iterator();
      do
      {
        if (!localIterator.hasNext())
          return;
        AppNewsCategotyEntity localAppNewsCategotyEntity = localIterator.next();
        if (localAppNewsCategotyEntity.getId() != this.mType)
          continue;
        this.select_type_txt.setText(localAppNewsCategotyEntity.getTitle());
        return;
      } while (true);
    }

    if (newSortItem.size() <= 0)
      return;

    // Without a requested id, the first category is chosen; for example, a first entry with id 5
    // makes mType 5. With no categories, mType stays 0.
    this.mType = newSortItem.get(0).getId();
    this.select_type_txt.setText(newSortItem.get(0).getTitle());
  }

  @Override
  public void initWidget()
  {
    super.initWidget();
    initView();
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      // 最新信息点击
      case R.id.news_new:
        iv_news.setVisibility(View.VISIBLE);
        iv_hot.setVisibility(View.GONE);
        // mOrder_type is set before the load starts. Both order buttons clear the visible list and
        // restart at page 0.
        mOrder_type = 2;
        showProgressDialog();
        mInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPage = 0;
        if(newsListItem!=null&&mInfoItemAdapter!=null){
          newsListItem.clear();
          mInfoItemAdapter.notifyDataSetChanged();
        }
        requestDataThread();
        break;
      // 最热信息点击
      case R.id.news_hot:
        iv_news.setVisibility(View.GONE);
        iv_hot.setVisibility(View.VISIBLE);
        mOrder_type = 3;
        mPage = 0;
        if(newsListItem!=null&&mInfoItemAdapter!=null){
          newsListItem.clear();
          mInfoItemAdapter.notifyDataSetChanged();
        }
        showProgressDialog();
        mInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        requestDataThread();
        break;
      // 新闻分类按钮
      case R.id.news_type:
        categroryListView();
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this, NewsdetailsActivity.class);
    // Positions above 0 are shifted down by one before indexing newsListItem, so position 3 opens
    // item 2, while positions 0 and 1 both open item 0. Both the id string and the NewsBean are
    // passed to NewsdetailsActivity.
    if (paramInt > 0)
    {
      paramInt -= 1;
    }
    localIntent.putExtra("intent.detailId", String.valueOf(newsListItem.get(paramInt).getId()));
    localIntent.putExtra("news", newsListItem.get(paramInt));
    startActivity(localIntent);
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(this, System.currentTimeMillis(), 524305 | 0x4);
    pullDown();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    highPull();
  }

  public void onTitleItemClick(int position)
  {
    mTitleSelectPosition = position;
    if (mInfoTitleTypeAdapter != null)
    {
      mInfoTitleTypeAdapter.setSelectedPosition(mTitleSelectPosition);
    }
    // Switches to the category at the given position in newSortItem and reloads from the first
    // page.
    mType = newSortItem.get(position).getId();
    showProgressDialog();
    pullDown();
  }

  @Override
  public void setRootView()
  {
    setContentView(R.layout.csl_fragment_info2);
  }
}
