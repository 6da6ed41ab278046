/*
 * Shows the logged-in user's takeaway addresses, lets them add, edit, delete or pick one, and
 * returns the picked address to the screen that opened it. initWidget reads the incoming "entity"
 * and "scope" extras, builds the adapter over awaybeanList and requests the list.
 * dispatchNetResponse refills that shared list and reselects the row whose address_id matches the
 * incoming address. Back presses go through onChageReturn, which decides whether a result is set
 * before finishing.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwayAddressAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayAddressBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayAddressManagerActivity extends BaseActivity{
	@BindView(id = R.id.address_lv)
	private IListView addressLv;
	@BindView(id = R.id.tv_add_address, click = true)
	private TextView addAddressTv;
	private TakeAwayAddressAdapter mAddressManagerAdapter;
	List<TakeAwayAddressBean> awaybeanList;
	/**
	 * Index of the row awaiting deletion. It is not assigned in this class, and a successful
	 * delete response removes exactly this index, so it must still point at the same row when that
	 * response arrives.
	 */
	int mDetelePosition;
	/**
	 * The address passed in through the "entity" extra; after each list load, the first row with
	 * the same address_id is preselected.
	 */
	private TakeAwayAddressBean addressBean;

	private String scope;
	/**
	 * 选中地址返回时的结果码
	 */
	public final static int ORDER_COME_IN = 0x1f5;

	/**
	 * 获取客户可管理地址列表
	 */
	private void getOutAddressThread() {
		// When no stored user has a non-empty id, no request is sent and the login screen opens
		// instead.
		LoginBean	loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if(loginBean != null && !TextUtils.isEmpty(loginBean.id)) {
			TakeAwayRequestHelper.getOutAddressList(this, loginBean.id);
		} else {
			showActivity(this, LoginActivity.class);
		}
	}

	/**
	 * 返回带值
	 */
	final void onChageReturn() {
		// A negative index means nothing is selected, so the activity finishes without setting a
		// result.
		int select_index = mAddressManagerAdapter.getSelectedIndex();
		if (select_index >= 0) {
			TakeAwayAddressBean mAddressEntity = awaybeanList.get(select_index);
			// A selected address whose isRange flag is true is not returned, but the activity
			// still finishes.
			if(!mAddressEntity.isRange) {
				Intent intent = new Intent();
				intent.putExtra("entity", mAddressEntity);
				this.setResult(ORDER_COME_IN, intent);
			}
		}
		this.finish();
	}

	@Override
	protected void dispatchNetResponse(String responseCode,
									   int requestId, String responseMsg, Object mObject) {
		super.dispatchNetResponse(responseCode, requestId, responseMsg, mObject);
		switch (requestId) {
			case 5636:// 地址列表
				if (responseCode.equals("500")) {// 成功
					List<TakeAwayAddressBean> addressList = (List<TakeAwayAddressBean>) mObject;
					// A null or empty list leaves the current rows and selection as they were.
					if (addressList != null && addressList.size() >0){
						awaybeanList.clear();
						awaybeanList.addAll(addressList);
						if(addressBean != null) {
							for (int i = 0; i < addressList.size(); i++) {
								if (awaybeanList.get(i).address_id == addressBean.address_id) {
									mAddressManagerAdapter.setSelectedIndex(i);
									break;
								}
							}
						}
						mAddressManagerAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 5638:// 删除地址
				if(responseCode.equals("500")) {
					// Removing by index shifts every later row up by one, so any stored position
					// past this one is now off by one.
					awaybeanList.remove(mDetelePosition);
					mAddressManagerAdapter.notifyDataSetChanged();
				} else {
					ViewInject.toast("删除失败,接口异常!");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarBuilder titleBarBuilder = TitleBarFactory.createAddressManagerBar(this);

		// The launching intent must carry extras, because getExtras() is dereferenced directly;
		// "entity" may be absent, which leaves addressBean null and skips preselection.
		addressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
		scope = getIntent().getExtras().getString("scope");

		awaybeanList = new ArrayList<TakeAwayAddressBean>();
		mAddressManagerAdapter = new TakeAwayAddressAdapter(this,awaybeanList,AmountDefaults.defaultAmount,AmountDefaults.defaultRate,scope);
		addressLv.setAdapter(mAddressManagerAdapter);

		getOutAddressThread();

		titleBarBuilder.setBackListener(new AddressManagerBackListener(this)); //返回

		mAddressManagerAdapter.setOnDeleteListener(new AddressDeleteListener(this));	// 删除地址
		mAddressManagerAdapter.setOnEditListener(new AddressEditListener(this));		//编辑地址
		addressLv.setOnItemClickListener(new AddressPickItemListener(this));			// 地址选择监听
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_takeaway_address_manager);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.tv_add_address:
				Intent intent = new Intent(this, TakeAwayAddAddressActivity.class);
				intent.putExtra("code", 205);
				// Request code 205 is sent, but onActivityResult branches only on the result code.
				startActivityForResult(intent, 205);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data must be non-null for codes 206 and 205. Code 206 reloads when the boolean "entity"
		// extra is true, and code 205 reloads when a serializable "entity" comes back.
		switch (resultCode) {
			case 206:
				if (data.getExtras().getBoolean("entity")) {
					getOutAddressThread();
				}
				break;
			case 205:
				TakeAwayAddressBean mAddressEntity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
				if (mAddressEntity != null) {
					getOutAddressThread();
				}
				break;
		}
	}

	/**
	 * 物理返回键监听
	 */
	@Override
	public void onBackPressed() {
		onChageReturn();
	}
}
