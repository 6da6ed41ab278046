/*
 * Runs the takeaway search screen: a grid of hot keywords fetched from the network, a list of past
 * keywords read from a local database, and a search box. Tapping search stores the trimmed keyword
 * in history, refreshes the history list and starts a shop search. Network replies arrive in
 * dispatchNetResponse, keyed by response code. Code 5634 opens the result screen with the returned
 * shops, and code 5635 appends hot keywords to the grid. initWidget builds both backing lists and
 * adapters before asking for hot keywords, because the reply path updates those objects.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.HotSearchAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.SearchHostAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.database.TakeSearchHistoryDB;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.IListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description  外卖搜索页
 */
public class TakeAwaySearchActivity extends BaseActivity {

    @BindView(click = true, id = R.id.iv_back)
    private ImageView backIv;//返回
    @BindView(id = R.id.et_search)
    private EditText searchEt;//搜索输入框
    @BindView(click = true, id = R.id.tv_search_name)
    private TextView searchNameTv;//商品名搜索
    @BindView(id = R.id.gv_host_search)
    private IGridView hostSearchGv;//热门搜索关键词列表

    @BindView(id = R.id.lv_host_search)
    private IListView hostSearchLv;//搜索历史关键词列表

    /**
     * Footer of the history list that clears the history; it is hidden when no history exists and
     * shown again after each search.
     */
    TextView textView;

    private SearchHostAdapter mSearchHostAdapter;
    HotSearchAdapter mSearchHistoryAdapter;
    /**
     * Backing list of the hot keyword grid, shared with mSearchHostAdapter, so it is only changed
     * in place.
     */
    List<TakeAwayHotSerachBean> awayHotBeanList;
    /**
     * Backing list of the history list, shared with mSearchHistoryAdapter; it is refilled with
     * clear and addAll rather than reassigned so the adapter keeps seeing the same object.
     */
    List<TakeAwayHotSerachBean> hotSearchList;

    String searchWord;

    /**
     * 查询搜索历史
     */
    private void getHistoryFromLocal() {
        // Replaces the history only when the database returns rows; a null or empty result leaves
        // the current entries in place.
        List<TakeAwayHotSerachBean> list = TakeSearchHistoryDB
                .getInstance(this).queryAll();
        if (null != list && list.size() > 0) {
            hotSearchList.clear();
            hotSearchList.addAll(list);
        }
    }


    /**
     * 获取热门搜索关键字
     * 请求线程
     *
     */
    private void getHostSearchThread() {
        // The 3 is passed to the helper unchanged; the reply is handled in dispatchNetResponse.
        TakeAwayRequestHelper.getHotSearchWords(this, 3);
    }

    /**
     * 根据关键字查询获取相关外卖信息
     */
    final void searchInfoThread() {
        // Reads the searchWord field, so it must be set before this call; rate and amount become
        // strings by concatenation with "".
        TakeAwayRequestHelper.setOutShopList(TakeAwaySearchActivity.this,  AmountDefaults.defaultRate + "", AmountDefaults.defaultAmount + "", searchWord, 0 );
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int responseCode,
                                       String message, Object responseObject) {
        // The progress dialog is dismissed for every response code, including hot keyword replies
        // that never showed one.
        cancelProgressDialog();
        switch (responseCode) {
            case 5634:
                // Only result code "500" counts as success; any other code shows the same no-data
                // toast as an empty list.
                if (resultCode.equals("500")) {
                    List Shoplist = (List) responseObject;
                    if(null !=Shoplist && Shoplist.size()>0){
                        Bundle bundle = new Bundle();
                        bundle.putString("key_word",searchWord);
                        // The raw list is cast to Serializable so it can travel in the Bundle
                        // beside the keyword.
                        bundle.putSerializable("search_info",(Serializable) Shoplist);
                        showActivity(this, TakeAwaySearchResultActivity.class,bundle);
                    }else {
                        ViewInject.toast("抱歉,没有搜索到相关数据!");
                    }
                }else {
                    ViewInject.toast("抱歉,没有搜索到相关数据!");
                }
                break;
            case 5635:
                if (resultCode.equals("500")) {
                    List<TakeAwayHotSerachBean> list= (List<TakeAwayHotSerachBean>) responseObject;
                    if(null !=list && list.size()>0){
                        // Appends rather than replaces, so each successful reply adds its words to
                        // those already shown.
                        awayHotBeanList.addAll(list);
                        mSearchHostAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {

        awayHotBeanList = new ArrayList<>();
        mSearchHostAdapter = new SearchHostAdapter(this, awayHotBeanList);
        hostSearchGv.setAdapter(mSearchHostAdapter);
        hostSearchGv.setOnItemClickListener(new SearchHotItemClickListener(this));

        hotSearchList = new ArrayList<>();
        // History is loaded before the footer check below, so the footer starts hidden when there
        // is no stored keyword.
        getHistoryFromLocal();
        textView = new TextView(this);
        textView
                .setText("清空搜索记录");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(
                android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = DensityUtils.dpToPx(mContext, 10.0F);
        textView.setPadding(padding, padding, padding, padding);
        // The footer is added before setAdapter, the order that ListView requires on older Android
        // versions.
        hostSearchLv.addFooterView(textView);
        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
        }
        mSearchHistoryAdapter = new HotSearchAdapter(this, hotSearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);
        textView.setOnClickListener(new ClearSearchHistoryClickListener(this));
        hostSearchLv.setOnItemClickListener(new SearchHistoryItemClickListener(this));

        // Requested last, after the grid adapter exists, because the reply calls
        // notifyDataSetChanged on it.
        getHostSearchThread();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_search_main);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_name: {
                // Trimming makes input of only spaces count as empty, so it gets the toast instead
                // of a search.
                String keyWord = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    searchWord = keyWord;
                    showProgressDialog( "正在努力的搜索中...");
                    searchInfoThread();
                    TakeAwayHotSerachBean record = new TakeAwayHotSerachBean();
                    record.keyword = keyWord;

                    // Deletes the first stored record with the same keyword before saving, so a
                    // repeated search stays a single history entry.
                    if (hotSearchList != null && !hotSearchList.isEmpty()) {
                        for (int i = 0; i < hotSearchList.size(); i++) {
                            TakeAwayHotSerachBean record2 = hotSearchList.get(i);
                            if (record.getKeyword().equals(record2.getKeyword())) {
                                TakeSearchHistoryDB.getInstance(this)
                                        .deleteOneEntity(record2);
                                break;
                            }
                        }
                    }
                    TakeSearchHistoryDB.getInstance(this).save(record);
                    // Reloads the history from the database after the save; the footer can then be
                    // shown because at least the saved keyword exists.
                    getHistoryFromLocal();
                    mSearchHistoryAdapter.notifyDataSetChanged();
                    textView.setVisibility(View.VISIBLE);
                } else {
                    ViewInject.toast("请输入搜索关键字");
                }
            }
            break;

        }
    }
}
