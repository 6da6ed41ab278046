/*
 * Hosts a FindCommodityFragment in the activity's frame and hands it the category id array the
 * caller put in the launching intent. The static launchers store that array under KEY_CATEGORYID.
 * initWidget reads it back, copies it into the fragment's argument bundle with a fixed show type
 * of 0, and swaps the fragment in through the base class's changeFragment.
 */
package com.ralnevio.zhihuijia.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.FindCommodityFragment;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 商品列表 入口Activity
 *
 */
public class FindCommondityActivity extends BaseActivity {
	private FindCommodityFragment merchantFragment;
	public static final String KEY_CATEGORYID = "KEY_CATEGORYID";
	public static void launcher(Context context, int[] parentId) {
		Intent intent = new Intent(context, FindCommondityActivity.class);
		intent.putExtra(KEY_CATEGORYID, parentId);
		// setFlags replaces any flags and addFlags then adds NEW_TASK, so the intent carries both
		// CLEAR_TOP and NEW_TASK; NEW_TASK is what Android requires when the context is not an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void launcher(Context context, int[] parentId,int showtype) {
		Intent intent = new Intent(context, FindCommondityActivity.class);
		intent.putExtra(KEY_CATEGORYID, parentId);
		// A showtype of 1 ends up with NEW_TASK only; any other value gives CLEAR_TOP plus
		// NEW_TASK, because the next step adds NEW_TASK in both branches.
		if (showtype == 1) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void widgetClick(View v) {
	}

	/**
	 * 切换Fragment
	 */
	public void exchangeFragment(BaseFragment fragment) {
		super.changeFragment(R.id.flayout_merchant_frame, fragment);
	}

	@Override
	public void initWidget() {
		TitleBarFactory.createProductBar(this);
		merchantFragment = new FindCommodityFragment();
		 int[] params = getIntent().getIntArrayExtra(KEY_CATEGORYID);
		 int showType = 0;
		 Bundle bundle = new Bundle();
		 // With no array in the intent the bundle stays empty, so the fragment receives neither
		 // the parent ids nor the show type.
		 if (params != null) {
			bundle.putIntArray("intent.parentId", params);
			bundle.putInt("intent.showtype", showType);
		}
		 merchantFragment.setArguments(bundle);
		exchangeFragment(merchantFragment);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.find_activity_merchant);
	}

}
