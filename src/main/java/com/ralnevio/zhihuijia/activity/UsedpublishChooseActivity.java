/*
 * Lists the districts from the application's home result in a pull-to-refresh list. Both pull
 * directions are turned off, so it behaves as a plain list. A tap on a row is handled by
 * DistrictItemClickListener, which receives this activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.VillageAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.List;

public class UsedpublishChooseActivity extends BaseActivity {

	public static final String DISTRICT_OBJ = "districtEntity";
	public static final int DISTRICT_FLAG = 500;
	@BindView(id = R.id.provice_list)
	private PullToRefreshList mPullToRefreshList;

	private ListView mListView;
	private VillageAdapter districtListAdapter;
	List<AppUsedDistrictEntity> districtList;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_house_village);
	}

	@Override
	public void initData() {
		// Read without a null check, so the home result must already be loaded when this screen
		// opens.
		districtList = mAppcation.getHomeResult().getDistrictList();
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		TitleBarFactory.createDistrictSelectBar(mActivity);
	}

	private void initViews() {
		// The ListView is the refresh view inside PullToRefreshList; the adapter and click
		// listener go on it, not on the wrapper.
		mListView = (ListView) mPullToRefreshList.getRefreshView();

		districtListAdapter = new VillageAdapter(mContext, districtList);
		mListView.setAdapter(districtListAdapter);

		mListView.setOnItemClickListener(new DistrictItemClickListener(this));

		mPullToRefreshList.setPullLoadEnabled(false);
		mPullToRefreshList.setPullRefreshEnabled(false);
	}
}
