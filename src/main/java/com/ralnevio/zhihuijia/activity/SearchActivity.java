/*
 * Search screen with two modes held in searchType: 2 for products (recommend_rb) and 1 for
 * merchants (merchant_rb). For the current mode it shows hot search words fetched through
 * TakeAwayRequestHelper in a grid, and the history stored in SearchHistoryDB in a list. That
 * list's footer TextView shows only while the history is non-empty. Switching mode reloads both.
 * Pressing search sends the keyword through SearchRequestHelper and records it in history, and
 * dispatchNetResponse then opens SearchResultActivity with the returned list, the mode and the
 * keyword.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.SearchHistoryAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.SearchHostAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.SearchHistoryDB;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.find.SearchHistoryEntity;
import com.ralnevio.zhihuijia.data.helper.SearchRequestHelper;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.IListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(id = R.id.find_radio_rg)
    private RadioGroup searchRg;

    @BindView(id = R.id.recommend_rb)
    private RadioButton searchShopRb;

    @BindView(id = R.id.merchant_rb)
    private RadioButton searchStoreRb;

    @BindView(id = R.id.keyword)
    private EditText keywordEt;

    @BindView(id = R.id.gv_host_search)
    private IGridView hostSearchGv;

    @BindView(id = R.id.lv_host_search)
    private IListView hostSearchLv;

    /**
     * Grid adapter for the hot words in awayHotBeanList.
     */
    private SearchHostAdapter mSearchHostAdapter;

    private List<FindProdListBean> productList;
    private List<AppRecommendedShopEntity> shopList;
    SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Stored search-history entries whose type equals searchType; both the footer's visibility and
     * mSearchHistoryAdapter depend on it.
     */
    List<SearchHistoryEntity> hotSearchList;
    /**
     * Hot words from the latest 5635 reply, cleared and refilled in place before the grid adapter
     * is notified.
     */
    List<TakeAwayHotSerachBean> awayHotBeanList;
    /**
     * 2 selects products and 1 merchants; the starting value matches the radio button checked in
     * initWidget.
     */
    private int searchType = 2;
    /**
     * Read in initData; when null, searches go out with user id "0".
     */
    private LoginBean mLoginBean;

    @BindView(id = R.id.return_iv, click = true)
    private ImageView returnIv;

    @BindView(id = R.id.search_btn, click = true)
    private ImageView searchBtn;

    @BindView(click = true, id = R.id.empty_edit_text)
    ImageView emptyEtIv;

    /**
     * Footer of the history list, labelled as a clear-history action; it is hidden whenever
     * hotSearchList is empty.
     */
    TextView textView;
    /**
     * Trimmed keyword of the latest search; it is also handed on to SearchResultActivity.
     */
    String searchKeyWord;

    @Override
    public void initData() {
        super.initData();
        // User stored in preferences under "APP_USER_KEY"; may be null when nobody is logged in.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        searchRg.setOnCheckedChangeListener(this);
        // If this changes the checked button, onCheckedChanged finds searchType already 2 and only
        // sets the hint, so nothing is loaded twice.
        searchShopRb.setChecked(true);
        keywordEt.setHint("搜索商品");


        keywordEt.addTextChangedListener(new SearchTextWatcher(this));
        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        // 10 dp converted to pixels for the footer's padding on all sides.
        int padding = DensityUtils.dpToPx(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        awayHotBeanList = new ArrayList<>();
        mSearchHostAdapter = new SearchHostAdapter(this, awayHotBeanList);
        hostSearchGv.setAdapter(mSearchHostAdapter);
        hostSearchGv.setOnItemClickListener(new HostGridItemClickListener(this));

        hotSearchList = new ArrayList<>();
        // History has to be loaded before the footer's starting visibility is decided from its
        // size.
        getHistoryKeyDataFromLocal();
        hostSearchLv.addFooterView(textView);
        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
        }
        mSearchHistoryAdapter = new SearchHistoryAdapter(this, hotSearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);

        textView.setOnClickListener(new ClearHistoryClickListener(this));
        hostSearchLv.setOnItemClickListener(new HistoryItemClickListener(this));
        // Asks for hot words for the starting product mode.
        getHostSearchThread();
    }

    /**
     * Refills hotSearchList with all stored entries of the current type. When the database returns
     * null or nothing, the list is left unchanged rather than cleared, unlike resetSearchHistory.
     */
    private void getHistoryKeyDataFromLocal() {
        List<SearchHistoryEntity> all = SearchHistoryDB.getInstance(this)
                .queryAll();
        if (all != null && all.size() > 0) {
            hotSearchList.clear();
            for (SearchHistoryEntity searchHistoryEntity : all) {
                if (searchHistoryEntity.getType() == searchType) {
                    hotSearchList.add(searchHistoryEntity);
                }
            }
        }

    }

    /**
     * Requests the hot words for whichever mode searchType currently holds.
     */
    private void getHostSearchThread() {
        TakeAwayRequestHelper.getHotSearchWords(this, searchType);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_search);
    }

    /**
     * Picking the mode that is already active only resets the hint. A real switch updates
     * searchType first, because resetSearchHistory and getHostSearchThread both read it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.recommend_rb:
                keywordEt.setHint("搜索商品");
                if (searchType == 2) {

                } else {
                    searchType = 2;
                    resetSearchHistory();
                    getHostSearchThread();
                }
                break;

            case R.id.merchant_rb:
                keywordEt.setHint("搜索商家");
                if (searchType == 1) {
                } else {
                    searchType = 1;
                    resetSearchHistory();
                    getHostSearchThread();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Always clears first, so switching to a mode with no stored history empties the list and
     * hides the footer; then it refreshes the list adapter.
     */
    private void resetSearchHistory() {
        hotSearchList.clear();
        List<SearchHistoryEntity> all = SearchHistoryDB.getInstance(this)
                .queryAll();
        if (all != null && all.size() > 0) {
            for (SearchHistoryEntity searchHistoryEntity : all) {
                if (searchHistoryEntity.getType() == searchType) {
                    hotSearchList.add(searchHistoryEntity);
                }
            }
        }
        if(hotSearchList.size()==0){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter.notifyDataSetChanged();

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_btn:
                // Surrounding whitespace is dropped, so a keyword of only spaces counts as empty
                // and gets the toast below.
                searchKeyWord = keywordEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeyWord)) {
                    // The request goes out before the history is written, and the dialog is closed
                    // again in dispatchNetResponse.
                    showProgressDialog(getString(R.string.progress_search_doing));
                    searchInfoThread();
                    SearchHistoryEntity useHistoryEntity = new SearchHistoryEntity();
                    useHistoryEntity.setKeyword(searchKeyWord);
                    useHistoryEntity.setType(searchType);
                    // Deletes at most one stored entry with the same keyword and type, so the save
                    // below keeps one record per keyword and mode. Searching "milk" twice in
                    // product mode leaves a single "milk" record.
                    if (hotSearchList != null && !hotSearchList.isEmpty()) {
                        for (int i = 0; i < hotSearchList.size(); i++) {
                            SearchHistoryEntity searchHistoryEntity = hotSearchList
                                    .get(i);
                            if (useHistoryEntity.getKeyword().equals(
                                    searchHistoryEntity.getKeyword())
                                    && useHistoryEntity.getType() == searchHistoryEntity
                                    .getType()) {
                                SearchHistoryDB.getInstance(this)
                                        .deleteOneEntity(searchHistoryEntity);
                                break;
                            }
                        }
                    }
                    SearchHistoryDB.getInstance(this).save(useHistoryEntity);
                    // Reloads from the database so the list reflects both the delete and the save.
                    getHistoryKeyDataFromLocal();
                    mSearchHistoryAdapter.notifyDataSetChanged();
                    // The footer may have been hidden while history was empty; after a save there
                    // is at least one entry.
                    if (textView.getVisibility() == View.GONE) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ViewInject.toast("请输入搜索关键字");
                }
                break;
            case R.id.empty_edit_text:
                // Clears only the input field; history and results are untouched.
                keywordEt.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * Always asks for page 0, sending user id "0" when nobody is logged in. Products are requested
     * when searchType is 2 and shops otherwise.
     */
    final void searchInfoThread() {
        String user_id = "0";
        if (mLoginBean != null)
            user_id = mLoginBean.id;
        if (searchType == 2) {
            SearchRequestHelper.getSearchProList(this, searchKeyWord, 0, user_id);
        } else {
            SearchRequestHelper.getSearchShopList(this, searchKeyWord, 0, user_id);
        }
    }

    @Override
    protected void dispatchNetResponse(String queryUrl, int rspCode,
                                       String strMessage, Object rspObj) {
        super.dispatchNetResponse(queryUrl, rspCode, strMessage, rspObj);
        // Closes the progress dialog for every response code, including hot-word replies that
        // never opened it.
        cancelProgressDialog();
        switch (rspCode) {
            case 5635: {
                // Each case acts only when queryUrl equals "500".
                if (queryUrl.equals("500")) {
                    List<TakeAwayHotSerachBean> hotSearchBeans = (List<TakeAwayHotSerachBean>) rspObj;
                    awayHotBeanList.clear();
                    // A null or empty reply leaves the grid empty instead of keeping the previous
                    // words.
                    if (hotSearchBeans != null && hotSearchBeans.size() > 0) {
                        awayHotBeanList.addAll(hotSearchBeans);
                    }
                    mSearchHostAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 4105: {
                if (queryUrl.equals("500")) {
                    List<FindProdListBean> list = (List<FindProdListBean>) rspObj;
                    if (list != null && list.size() > 0) {
                        // The first page goes to SearchResultActivity as a Serializable extra,
                        // together with the mode and keyword that screen uses to request further
                        // pages.
                        Intent intent = new Intent(this, SearchResultActivity.class);
                        intent.putExtra(SearchResultActivity.SEARCH_TYPE, searchType);
                        intent.putExtra(SearchResultActivity.SEARCH_RESULT, (Serializable) list);
                        intent.putExtra(SearchResultActivity.SEARCH_KEY_WORDS, searchKeyWord);
                        startActivity(intent);
                    } else {
                        // An empty or null result stays on this screen with a toast.
                        ViewInject.toast("很遗憾,没有搜索到相关商品!");
                    }
                }
            }
            break;
            case 4104: {
                if (queryUrl.equals("500")) {
                    // Merchant results follow the same rules as product results above.
                    List<AppRecommendedShopEntity> estateEntities = (List<AppRecommendedShopEntity>) rspObj;
                    if (estateEntities != null && estateEntities.size() > 0) {
                        Intent intent = new Intent(this, SearchResultActivity.class);
                        intent.putExtra(SearchResultActivity.SEARCH_TYPE, searchType);
                        intent.putExtra(SearchResultActivity.SEARCH_RESULT, (Serializable) estateEntities);
                        intent.putExtra(SearchResultActivity.SEARCH_KEY_WORDS, searchKeyWord);
                        startActivity(intent);
                    } else {
                        ViewInject.toast("很遗憾,没有搜索到相关商家!");
                    }
                }
            }
            break;

            default:
                break;

        }

    }


}
