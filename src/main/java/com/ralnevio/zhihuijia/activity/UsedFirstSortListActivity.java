/*
 * Lists the first-level second-hand categories held in the application's home result, with
 * pull-to-refresh and pull-to-load turned off because the data is already in memory. Item taps go
 * to UsedFirstSortItemClickListener. When a later screen returns result code 200, its data is
 * passed back unchanged to this screen's caller and the screen closes.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.SortTitleAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.List;

/**
 * 二手-一级分类列表页
 */
public class UsedFirstSortListActivity extends BaseActivity {

    @BindView(id = R.id.provice_list)
    private PullToRefreshList mPullToRefreshList;
    private ListView mListView;

    private SortTitleAdapter fisrtSortListAdapter;
    //分类数据
    List<AppUsedSortEntity> usedSortList;

    private void initTitleBar() {
        TitleBarFactory.createCategorySelectBar(mActivity);
    }

    private void initViews() {
        mListView = mPullToRefreshList.getRefreshView();
        fisrtSortListAdapter = new SortTitleAdapter(mContext, usedSortList);
        mListView.setAdapter(fisrtSortListAdapter);
        mListView.setOnItemClickListener(new UsedFirstSortItemClickListener(this));
        mPullToRefreshList.setPullLoadEnabled(false);
        mPullToRefreshList.setPullRefreshEnabled(false);
    }

    @Override
    public void initData() {
        usedSortList = mAppcation.getHomeResult().getUsedSortList();
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 200:
                // Expects an int array of at least two ids under "sortEntityIDs". The log shows
                // their sum, so ids 3 and 12 log "15".
                int[] ids = data.getIntArrayExtra("sortEntityIDs");
                int parentId = ids[0];
                int typeId = ids[1];
                LogUtils.debug("ids", "" + (parentId + typeId));
                Intent intent = new Intent();
                intent.putExtra("sortEntityIDs", data.getIntArrayExtra("sortEntityIDs"));
                // The incoming data intent is returned as is, so the same extra reaches the
                // caller.
                setResult(resultCode, data);
                finish();
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_village);
    }
}
