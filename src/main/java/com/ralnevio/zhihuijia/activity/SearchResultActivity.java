/*
 * Lists search results handed over by SearchActivity and loads more of them with pull-to-refresh.
 * The SEARCH_TYPE extra picks shops (1, also the fallback) or products (2). That choice decides
 * the adapter, which list is filled from SEARCH_RESULT, and which SearchRequestHelper call
 * searchInfoThread makes with the saved keyword and mPage. dispatchNetResponse merges each reply
 * into that list and uses a page size of 10 to decide whether pulling from the end stays enabled.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.FindProdAdapter;
import com.ralnevio.zhihuijia.adapter.RecommendShopAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.helper.SearchRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    /**
     * Extra keys shared with SearchActivity, which fills them when it starts this screen.
     */
    public static final String SEARCH_TYPE = "type";
    public static final String SEARCH_RESULT = "result";
    public static final String SEARCH_KEY_WORDS = "key_words";
    @BindView(id = R.id.search_info_list)
    private PullToRefreshListView mPullToLv;

    /**
     * 1 for shops, 2 for products; set once from the intent and read by searchInfoThread.
     */
    private int type = 0;
    private LoginBean mLoginBean;
    List<FindProdListBean> productList;
    List<AppRecommendedShopEntity> shopList;
    private RecommendShopAdapter recomShopListAdapter;
    private FindProdAdapter productListAdapter;
    /**
     * Keyword from the intent, resent with every page request.
     */
    private String searchKeyWord;

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createSearchResultTitleBar(this);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        productList = new ArrayList<>();
        shopList = new ArrayList<>();

        // A missing extra falls back to shop mode.
        type = getIntent().getIntExtra(SEARCH_TYPE, 1);
        searchKeyWord = getIntent().getStringExtra(SearchResultActivity.SEARCH_KEY_WORDS);

        switch (type) {
            case 1:
                List<AppRecommendedShopEntity> shopList2 = (List<AppRecommendedShopEntity>) getIntent().getExtras().getSerializable(SEARCH_RESULT);
                if (shopList2 != null && shopList2.size() > 0) {
                    shopList.addAll(shopList2);
                }
                recomShopListAdapter = new RecommendShopAdapter(this, shopList);
                mPullToLv.setAdapter(recomShopListAdapter);
                // Ten or more items counts as a full page, so pulling from the end is enabled as
                // well; with fewer, only pulling from the start works.
                if (shopList.size() >= 10) {
                    mPullToLv.setMode(Mode.BOTH);
                } else {
                    mPullToLv.setMode(Mode.PULL_FROM_START);
                }
                mPullToLv.setOnItemClickListener(new ShopItemClickListener(this));
                break;
            case 2:
                List<FindProdListBean> productList2 = (List<FindProdListBean>) getIntent().getExtras().getSerializable(SEARCH_RESULT);
                if (productList2 != null && productList2.size() > 0) {
                    productList.addAll(productList2);
                }
                productListAdapter = new FindProdAdapter(this, productList);
                mPullToLv.setAdapter(productListAdapter);
                if (productList.size() >= 10) {
                    mPullToLv.setMode(Mode.BOTH);
                } else {
                    mPullToLv.setMode(Mode.PULL_FROM_START);
                }
                mPullToLv.setOnItemClickListener(new ProdItemClickListener(this));
                break;
        }
        mPullToLv.setOnRefreshListener(new SearchRefreshListener(this));
    }

    /**
     * Page index sent by searchInfoThread; it starts at 0 and only dispatchNetResponse advances
     * it, after a full page.
     */
    int mPage = 0;


    /**
     * Requests page mPage for the saved keyword, with user id "0" when nobody is logged in; type 2
     * asks for products, any other type for shops.
     */
    final void searchInfoThread() {
        String user_id = "0";
        if (mLoginBean != null)
            user_id = mLoginBean.id;
        if (type == 2) {
            SearchRequestHelper.getSearchProList(this, this.searchKeyWord, mPage, user_id);
        } else {
            SearchRequestHelper.getSearchShopList(this, this.searchKeyWord, mPage, user_id);
        }
    }

    @Override
    protected void dispatchNetResponse(String queryUrl, int rspCode, String strMessage, Object rspObj) {
        super.dispatchNetResponse(queryUrl, rspCode, strMessage, rspObj);
        switch (rspCode) {
            case 4105: {
                // Stops the refresh indicator for any reply with this code, before the queryUrl
                // check.
                mPullToLv.onRefreshComplete();
                if (queryUrl.equals("500")) {
                    List<FindProdListBean> productList2 = new ArrayList<>();
                    if (rspObj != null) {
                        productList2 = (List<FindProdListBean>) rspObj;
                        // On page 0 the reply replaces the list. Example: 10 items at mPage 0
                        // clear the list, enable both pull directions and move mPage to 1. A later
                        // reply of 4 items is appended, making 14, and leaves only pull from the
                        // start.
                        if (mPage == 0) {
                            productList.clear();
                        }
                        if (productList2.size() >= 10) {
                            mPullToLv.setMode(Mode.BOTH);
                            mPage++;
                        } else {
                            mPullToLv.setMode(Mode.PULL_FROM_START);
                        }
                        productList.addAll(productList2);
                    } else {
                        productList.clear();
                    }
                    // The adapter is handed the same list after every reply on this branch.
                    productListAdapter.setItems(productList);
                }
            }
            break;
            // Shop replies follow the same paging rules as product replies above, using shopList
            // and recomShopListAdapter.
            case 4104: {
                mPullToLv.onRefreshComplete();
                if (queryUrl.equals("500")) {
                    List<AppRecommendedShopEntity> productList2 = new ArrayList<>();
                    if (rspObj != null) {
                        productList2 = (List<AppRecommendedShopEntity>) rspObj;
                        if (mPage == 0) {
                            shopList.clear();
                        }
                        if (productList2.size() >= 10) {
                            mPullToLv.setMode(Mode.BOTH);
                            mPage++;
                        } else {
                            mPullToLv.setMode(Mode.PULL_FROM_START);
                        }
                        shopList.addAll(productList2);
                    } else {
                        shopList.clear();
                    }
                    recomShopListAdapter.setItems(shopList);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_find_search_result_main);
    }

}
