/*
 * Shows a shop's comment list under its three scores, loading comments page by page through a
 * pull-to-refresh list. initWidget builds the list, reads the shop from the "marekt_data" extra,
 * renders the scores and requests page 0. Responses with what 5650 append to the list, clearing it
 * first on page 0. A pull down resets page to 0. A pull up reuses page, which the handler advances
 * only after a page of 10 or more items.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwayDiscussAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayDiscussBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 超市,帖子详情-评论中心
 */
public class SupermarketDiscussActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

  /**
   * Page index sent with each request; when it is 0 the response replaces the list instead of
   * extending it.
   */
  private int page = 0;
  private TakeAwayDiscussAdapter discussListAdapter;

  @BindView(id = R.id.lsv_takeaway_discuss)
  private PullToRefreshListView takeawayDiscussLv;

  @BindView(id = R.id.tv_overall_rating_socre)
  private TextView overallRatScoreTv;

  @BindView(id = R.id.tv_shopquality_socre)
  private TextView shopqualityScoreTv;

  @BindView(id = R.id.tv_distib_services_socre)
  private TextView distibServicesSocre;


  private TakeAwayOutShopBean shopBean;

  private ListView mListView;

  private List<TakeAwayDiscussBean> discussBeanList;

  /**
   * The header proxy (start only) gets the pull-down texts and the footer proxy (end only) gets
   * the pull-up texts, so the two are labelled separately.
   */
  private void setPullToRefreshLable() {
    ILoadingLayout mHeadLabels = takeawayDiscussLv.getLoadingLayoutProxy(true, false);
    mHeadLabels.setPullLabel("下拉获取最新评论");
    mHeadLabels.setRefreshingLabel("正在获取中...");
    mHeadLabels.setReleaseLabel("释放即可获取最新评论");

    ILoadingLayout mFootLabels = takeawayDiscussLv.getLoadingLayoutProxy(false, true);
    mFootLabels.setPullLabel("上拉加载更多评论");
    mFootLabels.setRefreshingLabel("正在为您,拼命加载中...");
    mFootLabels.setReleaseLabel("释放即可加载更多评论");

  }

  /**
   * 设置分数
   */
  private void setScoreSize() {
    //总评分
    String orverallRating = "" + shopBean.score;
    // Text is the number plus one unit character; for a score of 4.5, "4.5" gets the 20dp span and
    // the last character the 12dp span.
    String contentScore = orverallRating + "分";
    Spannable mScoreSP = new SpannableString(contentScore);
    // Span ranges are half-open: the first covers the number only and the second starts where it
    // ends.
    mScoreSP.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 20)), 0, orverallRating.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mScoreSP.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12)), orverallRating.length(), contentScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    overallRatScoreTv.setText(mScoreSP);

    //商品评分
    String shopQuality = "" + shopBean.quality_score;
    String shopContentScore = shopQuality + "分";
    Spannable shopScoreSP = new SpannableString(shopContentScore);
    shopScoreSP.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 20)), 0, shopQuality.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    shopScoreSP.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12)), shopQuality.length(), shopContentScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    shopqualityScoreTv.setText(shopScoreSP);

    //配送评分
    String dslierText = "" + shopBean.transit_score;
    String dslierContentScore = dslierText + "分";
    Spannable dslierScoreSP = new SpannableString(dslierContentScore);
    dslierScoreSP.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 20)), 0, dslierText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    dslierScoreSP.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12)), dslierText.length(), dslierContentScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    distibServicesSocre.setText(dslierScoreSP);

  }

  /**
   * Only what 5650 is handled; the refresh indicator and progress dialog close for every result
   * code, so a failed load still stops the spinner.
   */
  @Override
  protected void dispatchNetResponse(String code, int what, String msg, Object data) {
    switch (what) {
      case 5650:
        takeawayDiscussLv.onRefreshComplete();
        cancelProgressDialog();
        if (code.equals("500")) {
          // This local list shadows the field, so the adapter's backing list is reached through
          // this.
          List<TakeAwayDiscussBean> discussBeanList = (List<TakeAwayDiscussBean>) data;
          if (discussBeanList != null) {
            if (page == 0) this.discussBeanList.clear();
            // Ten or more items count as a full page: page advances and pull up stays on. Fewer
            // means the end, so only pull down remains. For example, 10 items on page 0 give page
            // 1 and mode BOTH, while 4 items leave page unchanged and set PULL_FROM_START.
            if (discussBeanList.size() >= 10) {
              page += 1;
              takeawayDiscussLv.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
              takeawayDiscussLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Items are added to the same list instance the adapter holds, then the adapter is
            // notified.
            this.discussBeanList.addAll(discussBeanList);
            discussListAdapter.notifyDataSetChanged();
          }

        }
        break;
    }
  }

  /**
   * Requests the current page of comments for shopBean's id, so shopBean must be set before the
   * first call.
   */
  public void getDiscussThread() {
    TakeAwayRequestHelper.outShopCmtListAct(this, shopBean.id + "", page);
  }


  @Override
  public void initWidget() {
    TitleBarFactory.createCommentOrShopDetailBar(this, 0);
    setPullToRefreshLable();
    takeawayDiscussLv.setOnRefreshListener(this);
    takeawayDiscussLv.setMode(PullToRefreshBase.Mode.BOTH);
    mListView = takeawayDiscussLv.getRefreshableView();
    // List and adapter are created before any request, since the response handler clears and fills
    // discussBeanList.
    discussBeanList = new ArrayList<TakeAwayDiscussBean>();
    // The adapter is given a quarter of the screen width.
    discussListAdapter = new TakeAwayDiscussAdapter(this.mContext, mListView, discussBeanList, mAppcation.screenWidth / 4);
    mListView.setAdapter(discussListAdapter);
    // shopBean is read before setScoreSize and getDiscussThread, both of which dereference it.
    shopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("marekt_data");
    setScoreSize();
    showProgressDialog();
    getDiscussThread();
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Puts the current date and time in the header as the last-update label before reloading from
    // page 0.
    String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    page = 0;
    getDiscussThread();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Requests the current page, which the last full response has already advanced.
    getDiscussThread();
  }

  @Override
  public void setRootView() {
    setContentView(R.layout.supermarket_activity_discuss);

  }
}
