/*
 * Shows a paged, pull-to-refresh list of group-buying products. initWidget links a PullListHelper
 * to the list view, the adapter and one shared product list, then issues the first request. The
 * refresh and load-more listeners both call back into getGroupBuyingThread. Each network response
 * ends the refresh state and hands the returned products to the helper.
 */
package com.ralnevio.zhihuijia.activity.groupbuying;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.groupbuying.FindProdListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购界面
 */
public class GroupBuyingActivity extends BaseActivity{

	private PullToRefreshList mPullToRefreshList;

	private List<FindProdListBean> groupProdList;
	private FindProdListAdapter mGroupBuyAdapter;

	private ListView mListView;

	private Handler mHandler = new Handler();
	/**
	 * Package-visible so GroupBuyingRefreshListener can reset its page index before requesting.
	 */
	PullListHelper mListHelper;



	@Override
	public void setRootView() {
		setContentView(R.layout.groupbuying_activity_main);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createTitleBar3(this,"团购");
		mPullToRefreshList = (PullToRefreshList)findViewById(R.id.group_buy_list);

		// This one list instance is given to both the adapter and the helper, so it must not be
		// replaced later.
		groupProdList = new ArrayList<FindProdListBean>();
		mListView = (ListView) mPullToRefreshList.getRefreshView();
		mGroupBuyAdapter = new FindProdListAdapter(mListView, groupProdList);

		// 列表辅助器初始化
		mListHelper = new PullListHelper(mPullToRefreshList);
		// 设置列表适配器
		mListHelper.setAdapter(mGroupBuyAdapter);
		// 设置数据集
		mListHelper.setDataList(groupProdList);
		// 设置每页最大数据量
		mListHelper.setPageSize(10);
		// 设置处理器
		mListHelper.setHandler(mHandler);
		// 设置首页下标
		mListHelper.setPageIndex(0);
		// 设置刷新监听器
		mListHelper.setOnRefreshListener(new GroupBuyingRefreshListener(this));
		// 设置加载更多监听器
		mListHelper.setOnLoadMoreListener(new GroupBuyingLoadMoreListener(this));

		// The first request is made only after the helper is fully set up, because it reads the
		// helper's page index (0 at this point).
		getGroupBuyingThread();
	}

	@Override
	public void widgetClick(View view) {
		super.widgetClick(view);
	}

	@Override
	protected void dispatchNetResponse(String tag, int stateCode, String resultDesc, Object responseObj) {
		super.dispatchNetResponse(tag, stateCode, resultDesc, responseObj);
		// This runs before the state code is checked, so the refresh state ends even for codes the
		// switch does not handle.
		mListHelper.onRefreshComplete();
		switch(stateCode){
			// 团购列表
			case 4128:
				// Unchecked cast: for this code the response object is taken to be a list of
				// product beans.
				List<FindProdListBean> datalist = (List<FindProdListBean>)responseObj;
				mListHelper.onLoadSuccess(datalist);

				break;
		}
	}

	/**
	 * 获取数据内容
	 */
	final void getGroupBuyingThread(){
		// The page index comes from the helper. Refresh sets it to 0 first, while load more uses
		// whatever value the helper holds at that moment.
		FindRequestHelper.getGroupBuyingThread(this,mListHelper.getPageIndex());
	}
}
