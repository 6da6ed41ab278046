/*
 * Edits a list of ForumCostItem rows and hands it back to the caller as an activity result. The
 * incoming DATA_LIST extra, or one blank row when that extra is absent or empty, is copied into
 * costItems, which the adapter displays. A row is removed through widgetClick using the item
 * stored in its delete button's tag. returnBack will not finish until every row has both cost and
 * count filled, then returns costItems under RESULT_DATA with result code COSTSET_RESULT_OK.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.PublishCostAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.forum.ForumCostItem;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.ArrayList;
import java.util.List;

public class ForumPublishCostSetActivity extends BaseActivity {
	public static final int COSTSET_RESULT_OK=110;
	public static final String RESULT_DATA = "RESULT_DATA";
	public static final String DATA_LIST = "DATA_LIST";
	@BindView(id = R.id.cost_list)
	private ListView listView;
	@BindView(id=R.id.cost_main)
	LinearLayout mainView; 
	
	List<ForumCostItem> costItems;

	private List<ForumCostItem> datacostItems;

	PublishCostAdapter costListAdapter;
 
	private void deleteItem(ForumCostItem item) {
		costItems.remove(item);
		costListAdapter.notifyDataSetChanged();
	}



	/**
	 * Must run after initData, which loads datacostItems; additions and removals then go to
	 * costItems, not to the incoming list.
	 */
	private void initListView() {
		costItems = new ArrayList<ForumCostItem>();
		if (datacostItems != null && !datacostItems.isEmpty()){
			costItems.addAll(datacostItems);
		}else {
			ForumCostItem item = new ForumCostItem();
			costItems.add(item);
		}

		costListAdapter = new PublishCostAdapter(this, costItems,null);
		costListAdapter.setDeleteListener(this);
		listView.setAdapter(costListAdapter);

		// 底部按钮部分
		View footView = LayoutInflater.from(this).inflate(
				R.layout.forum_publish_vote_choices_footview, null);
		footView.setOnClickListener(new AddCostItemClickListener(this));
		listView.addFooterView(footView);
	}

	private void initTitleBar() {
		mainView.setFocusable(true);
		mainView.setFocusableInTouchMode(true);
		TitleBarFactory.createLevelSettingBar(mActivity)
				.setRightListener(new CostSetTitleListener(this));
	}

	/**
	 * Moving focus onto mainView takes it away from any focused field in the list before the rows
	 * are checked.
	 */
	final void returnBack() {
		mainView.requestFocus();
		boolean isAllVaild=true;
		for (ForumCostItem item : costItems) {
			// A single empty cost or count in any row blocks the return.
			if(StringUtils.isEmpty(item.getCost())||StringUtils.isEmpty(item.getCount())){
				isAllVaild=false;
			}
		}
		if(!isAllVaild){
			ViewInject.toast("信息填写不完整，请完善");
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putParcelableArrayListExtra(RESULT_DATA, (ArrayList) this.costItems);
		setResult(COSTSET_RESULT_OK, intent);
		finish();
	}


	@Override
	public void setRootView() {
		setContentView(R.layout.forum_publish_costset);
	}

	@Override
	public void initData() {
		super.initData();
		datacostItems = getIntent().getParcelableArrayListExtra(DATA_LIST);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();

		initListView();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.forum_publish_cost_item_delete:
			// The delete button's tag must hold its row's ForumCostItem; remove drops the first
			// item equal to it.
			deleteItem((ForumCostItem) v.getTag());
			break;
		}
	}

}
