/*
 * Shows the second-hand goods categories as a list built from the category list held in the
 * application's home result. initData fills its own list with new AppUsedSortEntity objects made
 * from that result's entries. initViews pads each category's sub-list with blank entries until its
 * size is a multiple of three, then hands the list to SortListAdapter. The title bar's right
 * button gets a publish click listener that receives this activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.SortListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手闲置的所有分类列表
 */
public class UsedSortListActivity extends BaseActivity {

	@BindView(id = R.id.used_sort_list_listview)
	private ListView mListView;

	private List<AppUsedSortEntity> usedSortList;
	private LoginBean mLoginBean;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_used_sort_list);
	}

	@Override
	public void initData() {
		// The list stays empty when the home result or its category list is null.
		usedSortList = new ArrayList<AppUsedSortEntity>();
		if(mAppcation.getHomeResult()!=null && mAppcation.getHomeResult().getUsedSortList()!=null){
			for(AppUsedSortEntity entity : mAppcation.getHomeResult().getUsedSortList()){
				AppUsedSortEntity add = new AppUsedSortEntity(entity);
				usedSortList.add(add);
			}
		}
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		TitleBarFactory.createMarketBar(mActivity).setRightListener(
				new UsedSortPublishClickListener(this));
	}

	private void initViews() {
		// 补齐二级分类，使每组数量为3的倍数
		for(AppUsedSortEntity entity : usedSortList){
			// The bound size()%3 is re-read after every add. So 4 sub-entries grow to 5, then 6,
			// and stop because 6%3 is 0; 5 entries grow to 6.
			if(entity.getSub().size()%3!=0){
				for(int i =0 ; i < entity.getSub().size()%3 ; i++){
					UsedSecondSortEntity add = new UsedSecondSortEntity();
					entity.getSub().add(add);
				}
			}
		}
		
		SortListAdapter adapter = new SortListAdapter(mContext, usedSortList);
		mListView.setAdapter(adapter);

	}
	
	final boolean isLogined()
	{
		// Login state comes from user preferences under "APP_USER_KEY". With none stored, it opens
		// LoginActivity and returns false.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (null == mLoginBean)
		{
			showActivity(this, LoginActivity.class);
			return false;
		}
		return true;
	}
	
}
