/*
 * Shows a pull-to-refresh list of residential communities (小区). initData posts a
 * VillageListLoader, initViews builds the list and adapter, and each result of the community-list
 * code either replaces or extends villageList depending on page. Item clicks and refreshes are
 * handled by separate listener classes that receive this activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.HouseVillageAdapter;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.house.HouseVillageBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class HouseVillageActivity extends com.ralnevio.zhihuijia.base.BaseActivity {
    public static final String VILLAGE_OBJ="villageEntity";
    public static final int VILLAGE_FLAG=500;
    @BindView(id = R.id.provice_list)
    private PullToRefreshList mPullToRefreshList;
    private ListView mListView;
    List<HouseVillageBean> villageList;
    private HouseVillageAdapter villageAdapter;
    /**
     * Page counter for the next request. It stays 0 until a batch of more than 50 items arrives.
     */
    int page = 0;
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_village);
    }

    @Override
    public void initData() {
        // The loader is posted, not run inline, so it executes on a later pass of the message
        // queue.
        getVillageList();
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    @Override
    protected void dispatchNetResponse(String url, int resultCode, String result, Object obj) {
        switch (resultCode){
            case 524291:{ // 小区列表
                // The dialog and both refresh directions are stopped only for this result code.
                // Other codes leave them untouched.
                cancelProgressDialog();
                mPullToRefreshList.onPullDownRefreshComplete();
                mPullToRefreshList.onPullUpRefreshComplete();
                if ("500".equals(url)) {
                    if(obj!=null){
                        List<HouseVillageBean> data = (List<HouseVillageBean>)obj;
                        // Page 0 means a first load or a refresh, so the old entries are cleared
                        // before appending.
                        if(page == 0){
                            villageList.clear();
                        }
                        // Paging continues only when the batch has strictly more than 50 items.
                        // For example, 51 items moves page from 0 to 1 and keeps pull-up loading
                        // on, while exactly 50 turns it off.
                        if(data.size()>50){
                            page++;
                            mPullToRefreshList.setPullLoadEnabled(true);
                        }else {
                            mPullToRefreshList.setPullLoadEnabled(false);
                        }
                        villageList.addAll(data);
                        // villageList is the same list the adapter was built with, so notifying
                        // the adapter is enough to redraw.
                        villageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
        }
    }
    final void getVillageList(){
        Handler mHandler =new Handler();
        VillageListLoader loader = new VillageListLoader(this);
        mHandler.post(loader);
    }
    private void initTitleBar() {
        TitleBarFactory.createCommunityBar(mActivity);
    }

    private void initViews() {
        showProgressDialog();
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        villageList = new ArrayList<>();
        villageAdapter = new HouseVillageAdapter(mContext,villageList);
        mListView.setAdapter(villageAdapter);
        mListView.setOnItemClickListener(new VillageItemClickListener(this));
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mPullToRefreshList.setOnRefreshListener(new VillageListRefreshListener(this));

    }
}
