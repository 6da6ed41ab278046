/*
 * Lists the districts passed in the starting intent and returns the tapped one under
 * DISTRICT_SEL_OBJ. The result code depends on the entry code: 212 stays 212, while 213 and 214
 * both come back as 213. Back returns 100 with no data, which CityActivity treats as no choice
 * made.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.DistrictAdapter2;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.DistrictBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.List;

public class DistrictActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private List<DistrictBean> mDistrictList;
	public final static String DATA_LIST = "list_values";
	public final static String DISTRICT_SEL_OBJ = "DISTRICT_SEL_OBJ";
	public static final String COME_IN_FLAG="come_flag";
	public int code=0;

	private DistrictAdapter2 mCityAdapter;


	private ListView mCityListView;
	private void initTitleBar() {
		TitleBarFactory.createTitleBar(this.mActivity, getString(R.string.title_district_select)).setBackListener(new DistrictBackClickListener(this));
	}

	private void initView() {

		mCityListView = (ListView) this.findViewById(R.id.provice_list);
		mCityAdapter = new DistrictAdapter2(this, mDistrictList);
		mCityListView.setAdapter(mCityAdapter);
		mCityListView.setOnItemClickListener(this);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_provice_select);
	}
	/**
	 * 返回上一级界面
	 */
	final void returnBack() {
		// 100 is the code CityActivity's onActivityResult ignores, so that screen stays open for
		// another pick.
		this.setResult(100);
		finish();
		System.gc();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		super.initData();
		// Extras must exist and hold the list before initView builds the adapter from
		// mDistrictList.
		mDistrictList = (List<DistrictBean>) getIntent().getExtras().getSerializable(DATA_LIST);
		// A missing COME_IN_FLAG reads as 0. A tap then matches no case, so no result data is set,
		// yet the screen still finishes.
		code=getIntent().getExtras().getInt(COME_IN_FLAG);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}

	@Override
	public void onBackPressed() {
		returnBack();
		super.onBackPressed();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DistrictBean selDisObj = mDistrictList.get(position);
		// This intent only carries the bundle back through setResult; it is never started.
		Intent intent = new Intent(this, CityActivity.class);
		Bundle b = new Bundle();
		b.putSerializable(DISTRICT_SEL_OBJ, selDisObj);
		intent.putExtras(b);

		switch (code){
			case 212:
				setResult(212, intent);
				break;
			case 213:
				setResult(213, intent);
				break;
			case 214:
				setResult(213, intent);
				break;
		}

		finish();
		System.gc();
	}
}
