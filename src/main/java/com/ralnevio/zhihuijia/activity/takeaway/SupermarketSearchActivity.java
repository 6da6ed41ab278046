/*
 * Searches one shop's products by name and lets the user change each product's cart count, storing
 * counts in a local cart database. The search button resets mPage and sends the query. The 5652
 * response clears the list on page 0, appends the results and copies stored counts onto products
 * with a matching id. Add and reduce views carry their product as the view tag and are ignored
 * while the shop is closed or out of hours. initWidget starts a SearchDbQueryTask on a new thread
 * and wires pull up to load more pages.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.SearchResultAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.MarketProdListBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopCartEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 超市,搜索
 */
public class SupermarketSearchActivity extends BaseActivity {
  /**
   * Intent extra key under which the shop's TakeAwayOutShopBean is passed in.
   */
  public static final String MARKET_KEY = "market_id";
  private List<TakeawayShopProdBean> shopProdBeanList;
  private List<TakeawayShopCartEntity> mShopCartBeanList;
  private String marketId;
  /**
   * Search page index: reset to 0 for each new search and advanced after each non-empty result
   * page.
   */
  private int mPage = 0;
  private String searchName;
  private SearchResultAdapter marketSearchAdapter;

  private ListView mListView;

  private TakeAwayOutShopBean shopBean;

  @BindView(id = R.id.marekt_search_pulltorefresh)
  private PullToRefreshListView pullToRefreshListView;

  @BindView(id = R.id.et_search)
  private EditText searchEt;

  @BindView(click = true, id = R.id.iv_back)
  private ImageView backIv;
  @BindView(click = true, id = R.id.tv_search_name)
  private ImageView searchIv;


  /**
   * A null bean skips the increment, and saveOrUpdateToLocal then does nothing.
   */
  private void addToShopcart(TakeawayShopProdBean bean) {
    if (bean != null) {
      int count = bean.getShopcartCount();
      count += 1;
      bean.setShopcartCount(count);
      marketSearchAdapter.notifyDataSetChanged();
    }
    saveOrUpdateToLocal(bean);
  }

  /**
   * Count never goes below zero. Once it is 0 the cart row is deleted instead of saved: count 1
   * becomes 0 and the row is removed, and count 0 stays 0 but deletion still runs.
   */
  private void deleteFromShopcart(TakeawayShopProdBean bean) {
    int count = bean.getShopcartCount();

    if (count > 0) {
      bean.setShopcartCount(--count);
      marketSearchAdapter.notifyDataSetChanged();
    }
    if (count <= 0) TakeawayShopcartDB.getInstance(mContext).deleteOneEntity(shopBean.id + "", bean.getI());
    else saveOrUpdateToLocal(bean);

  }


  /**
   * True if the shop is flagged closed (isClose 1) or DateUtils.isInRange rejects
   * from_time..to_time; cart changes are blocked then.
   */
  private boolean isoverwithshop() {
    return shopBean.isClose == 1 || !DateUtils.isInRange(shopBean.from_time, shopBean.to_time);
  }


  /**
   * Reloads all cart rows stored for this shop; the response handler calls it again after each
   * page.
   */
  final void queryDBList() {
    mShopCartBeanList = TakeawayShopcartDB.getInstance(mContext).queryAll(marketId);
  }

  /**
   * Builds a cart entity from the product and this shop's id and writes it with the product's
   * current count.
   */
  private void saveOrUpdateToLocal(TakeawayShopProdBean bean) {
    if (bean != null) {
      TakeawayShopCartEntity shopCartBean = new TakeawayShopCartEntity();

      shopCartBean.setProdCategoryId(String.valueOf(bean.getCategoryId()));
      shopCartBean.setProdCategoryName(bean.getCategoryName());
      shopCartBean.setProdId(bean.getI());
      shopCartBean.setProdName(bean.getN());
      shopCartBean.setProdPic(bean.getP());
      shopCartBean.setProdPrice(bean.getC());
      shopCartBean.setShopId(String.valueOf(shopBean.id));

      shopCartBean.setShopCarCount(bean.getShopcartCount());

      TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopCartBean);
    }
  }

  final void searchInfoThread() {
    // Sends the shop id, searchName and mPage; the other filters are fixed at 0 or null.
    TakeAwayRequestHelper.outProdList(this, marketId + "", 0, null, 0, searchName, mPage);
  }

  @Override
  protected void dispatchNetResponse(String code, int what, String msg, Object data) {
    super.dispatchNetResponse(code, what, msg, data);
    switch (what) {
      case 5652:
        cancelProgressDialog();
        pullToRefreshListView.onRefreshComplete();
        if ("500".equals(code)) {
          MarketProdListBean marketProdListBean = (MarketProdListBean) data;
          // A null product list empties the results. An empty list leaves mPage unchanged, so the
          // next pull up asks for the same page again.
          if (marketProdListBean.getP() != null) {
            if (mPage == 0) {
              shopProdBeanList.clear();
            }
            if (marketProdListBean.getP().size() > 0) {
              mPage += 1;
            }
            shopProdBeanList.addAll(marketProdListBean.getP());
            // The cart table is re-read on each response so restored counts match what is stored
            // at that moment.
            queryDBList();
            if (mShopCartBeanList != null) {

              // restore the cart counts stored locally for the found products
              for (int i = 0; i < shopProdBeanList.size(); i++) {
                for (int j = 0; j < mShopCartBeanList.size(); j++) {
                  // Products match cart rows by id string; if several rows share an id, the last
                  // one's count wins.
                  if (shopProdBeanList.get(i).getI().equals(mShopCartBeanList.get(j).getProdId())) {
                    shopProdBeanList.get(i).setShopcartCount(mShopCartBeanList.get(j).getShopCarCount());
                  }
                }
              }
            }
            marketSearchAdapter.notifyDataSetChanged();
          } else {
            shopProdBeanList.clear();
            marketSearchAdapter.notifyDataSetChanged();
          }
        } else BlankChecker.showToast(this, "抱歉,找不到您要搜索的产品!");
        break;
    }
  }
  @Override
  public void initWidget() {
    super.initWidget();
    shopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable(MARKET_KEY);
    marketId = shopBean.id + "";
    shopProdBeanList = new ArrayList<TakeawayShopProdBean>();
    marketSearchAdapter = new SearchResultAdapter(shopProdBeanList);
    mListView = pullToRefreshListView.getRefreshableView();
    // Only pull up is enabled; a new search starts from the search button alone.
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    mListView.setAdapter(marketSearchAdapter);
    marketSearchAdapter.setItemClickListener(this);
    pullToRefreshListView.setOnRefreshListener(new SearchListRefreshListener(this));
    new Thread(new SearchDbQueryTask(this)).start();
  }
  @Override
  public void setRootView() {
    setContentView(R.layout.supermarket_activity_search);
  }

  /**
   * Product taken from the tag of the last add or reduce view clicked.
   */
  private TakeawayShopProdBean bean;

  @Override
  public void widgetClick(View v) {
    super.widgetClick(v);
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_search_name:
        searchName = searchEt.getText().toString().trim();
        // mPage resets even for empty text, though no request is then sent.
        mPage = 0;

        if (!TextUtils.isEmpty(searchName)) {
          showProgressDialog("正在努力搜索中...");
          searchInfoThread();
        } else BlankChecker.showToast(mContext, "搜索条件不能为空!");
        break;
      case R.id.add_number_iv:
        if (!isoverwithshop()) {
          bean = (TakeawayShopProdBean) v.getTag();
          addToShopcart(bean);
        }
        break;
      case R.id.reduce_number_iv:
        if (!isoverwithshop()) {
          bean = (TakeawayShopProdBean) v.getTag();
          deleteFromShopcart(bean);
        }
        break;
    }
  }
}
