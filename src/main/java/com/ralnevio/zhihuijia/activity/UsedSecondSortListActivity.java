/*
 * Shows the second-level categories of the first-level category passed under TYPE_OBJ, looked up
 * by id in the application's home result. Item clicks go to a listener holding this activity.
 * TYPE_ID is the extra key UsedPublishActivity reads for the chosen pair, and TYPE_CODE equals the
 * result code 200 it handles.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.UsedSecondSortTitleAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.List;

/**
 * 二手二级分类列表
 */
public class UsedSecondSortListActivity extends BaseActivity {

	public static final String TYPE_OBJ = "sortEntity";
	public static final String TYPE_ID = "sortEntityIDs";
	public static final int TYPE_CODE = 200;
	
	@BindView(id = R.id.provice_list)
	private PullToRefreshList mPullToRefreshList;
	private ListView mListView;
	private AppUsedSortEntity sortEntity;

	List<UsedSecondSortEntity> secondSortList;
	private UsedSecondSortTitleAdapter secondSortListAdapter;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_house_village);
	}

	@Override
	public void initData() {
		// Null when no entity was passed; the title bar then falls back to the category-select
		// bar.
		sortEntity = (AppUsedSortEntity) this.getIntent().getSerializableExtra(TYPE_OBJ);
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		if (sortEntity != null) {
			TitleBarFactory.createTitleBar3(UsedSecondSortListActivity.this,
					sortEntity.getTitle());
		} else {
			TitleBarFactory.createCategorySelectBar(mActivity);
		}
	}

	private void initViews() {
		List<AppUsedSortEntity> usedSortList = mAppcation.getHomeResult()
				.getUsedSortList();
		// Without an entity, secondSortList stays null and the adapter receives null. With several
		// equal ids, the last match wins.
		if(sortEntity != null){
			for (AppUsedSortEntity appUsedSortEntity : usedSortList) {
				if (sortEntity.getId().equals(appUsedSortEntity.getId())) {
					secondSortList = appUsedSortEntity.getSub();
				}
			}
		}

		mListView = (ListView) mPullToRefreshList.getRefreshView();
		secondSortListAdapter = new UsedSecondSortTitleAdapter(mContext,
				secondSortList);
		mListView.setAdapter(secondSortListAdapter);
		mListView.setOnItemClickListener(new UsedSecondSortItemClickListener(this));
		// Both pull directions are switched off, so the list shows only the entries found above.
		mPullToRefreshList.setPullLoadEnabled(false);
		mPullToRefreshList.setPullRefreshEnabled(false);
	}

}
