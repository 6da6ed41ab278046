/*
 * Form for creating a delivery address or editing one passed in the intent. initData reads the
 * edit flag, the logged-in user, the address preference store and the address extra. initWidget
 * then builds the title bar, prefills the fields and, when needed, requests the province list.
 * Tapping the area row opens ProvinceActivity, whose result sets the region text and the province,
 * city and district ids. submit validates the fields, shows a progress dialog and sends an insert
 * or update request; replies arrive in dispatchNetResponse keyed by an action code, and on code
 * "500" the screen closes.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.AddressBean;
import com.ralnevio.zhihuijia.data.AddressResultBean;
import com.ralnevio.zhihuijia.data.CityBean;
import com.ralnevio.zhihuijia.data.DistrictBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.ProviceBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新建收货地址、编辑收货地址
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AddressAddActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@BindView(id = R.id.et_name)
	private EditText et_name;
	@BindView(id = R.id.et_phone)
	private EditText et_phone;
	@BindView(id = R.id.et_area_ly, click = true)
	private LinearLayout et_pcd_ly;
	@BindView(id = R.id.et_area)
	private TextView et_pcd;
	@BindView(id = R.id.et_address)
	private EditText et_address;
	@BindView(id = R.id.et_postcode)
	private EditText et_postcode;

	/**
	 * True when the caller asked for an edit. In that case submit sends action 2 instead of 1, and
	 * action 2 reads the id and default flag from mAddress, so an edit also needs the address
	 * extra.
	 */
	private boolean isUpdate;
	private AddressBean mAddress;
	private List<AddressBean> mAddressList;
	private LoginBean mLoginBean;
	private SharedPrefs sp;
	@BindView(id = R.id.public_title_bar)
	private RelativeLayout public_title_bar;

	/**
	 * Region ids kept as strings for the request. They are filled from the edited address or from
	 * the picker result, and stay empty until one of those sets them.
	 */
	private String provinceId = "";
	private String cityId = "";
	private String districtId = "";

	private Handler mHandler = new AddressAddHandler(this);

	private void getPcd() {
		MineRemoteRequestHelper.getPcd(this);
	}

	private void initTitleBar() {
		TitleBarFactory.createAddAddressBar(mActivity).setRightListener(
				new AddressAddTitleClickListener(this));
	}

	private void initViews() {
		// Editing: copies the address into the fields and rebuilds the region text as province,
		// city and district joined by single spaces, skipping empty parts. For example, "A", "B"
		// and "" give "A B".
		if (mAddress != null) {
			et_name.setText(mAddress.getContact());
			et_phone.setText(mAddress.getMobile());
			et_address.setText(mAddress.getAddress());
			et_postcode.setText(mAddress.getZipcode() + "");
			StringBuffer buffer = new StringBuffer();
			if (!StringUtils.isEmpty(mAddress.getProvince())) {
				buffer.append(mAddress.getProvince());
			}

			if (!StringUtils.isEmpty(mAddress.getCity())) {
				buffer.append(" " + mAddress.getCity());
			}

			if (!StringUtils.isEmpty(mAddress.getDistrict())) {
				buffer.append(" " + mAddress.getDistrict());
			}
			et_pcd.setText(buffer.toString());
			// Concatenating with "" stores each id as a string, whatever type the getter returns.
			provinceId = mAddress.getProvince_id() + "";
			cityId = mAddress.getCity_id() + "";
			districtId = mAddress.getDistrict_id() + "";
		} else {
			// New address: the contact name defaults to the user's nickname when it isn't blank,
			// and the phone defaults to the user's mobile. This relies on a user object being
			// stored under APP_USER_KEY.
			LoginBean bean = (LoginBean) mUserPreference
					.getObject("APP_USER_KEY");
			if (!StringUtils.isBlank(bean.nickname)) {
				et_name.setText(bean.nickname);
			}
			et_phone.setText(bean.mobile);
		}
	}

	/**
	 * 新建或修改地址
	 */
	private void insertOrUpdateAddress(int action) {
		// Action 1 inserts, so the address id and default flag are sent empty. Any other action
		// updates the address passed in and keeps its id and default flag. Both branches send the
		// field text untrimmed.
		if (action == 1) {
			MineRemoteRequestHelper.insertOrUpdateAddress(this, action, "", "",
					mLoginBean.id, provinceId, cityId, districtId, et_name
							.getText().toString(), et_phone.getText()
							.toString(), et_address.getText().toString(),
					et_postcode.getText().toString());
		} else {
			MineRemoteRequestHelper.insertOrUpdateAddress(this, action,
					mAddress.getAddress_id(), mAddress.getDefault_flag(),
					mLoginBean.id, provinceId, cityId, districtId, et_name
							.getText().toString(), et_phone.getText()
							.toString(), et_address.getText().toString(),
					et_postcode.getText().toString());
		}

	}

	/**
	 * 提交信息
	 */
	final void submit() {
		// validate
		String name = et_name.getText().toString().trim();
		// Checks run in this order and stop at the first failure with a toast: name, phone
		// present, phone format, region chosen, detail address, postcode present, postcode format.
		if (name.isEmpty()) {
			ViewInject.toast(getString(R.string.toast_address_receive_null));
			return;
		}

		String phoneNum = et_phone.getText().toString().trim();
		if (phoneNum.isEmpty()) {
			ViewInject.toast(getString(R.string.toast_address_phone_null));
			return;
		}

		if (!PhoneValidator.isValidPhone(et_phone.getText().toString())) {
			ViewInject
					.toast(getString(R.string.toast_address_phone_format_error));
			return;
		}

		String pcd = et_pcd.getText().toString().trim();
		if (pcd.isEmpty()) {
			ViewInject.toast(getString(R.string.toast_address_address_null));
			return;
		}

		String address = et_address.getText().toString().trim();
		if (address.isEmpty()) {
			ViewInject
					.toast(getString(R.string.toast_address_detail_address_null));
			return;
		}

		String postcode = et_postcode.getText().toString().trim();
		if (postcode.isEmpty()) {
			ViewInject.toast(getString(R.string.toast_address_postcode_null));
			return;
		}

		// The postcode format is checked with the same validator method that is used for
		// verification codes.
		if (!PhoneValidator.isValidVerifyCode(et_postcode.getText().toString()
				.trim())) {
			ViewInject.toast(getString(R.string.toast_address_postcode_error));
			return;
		}

		// dispatchNetResponse closes this dialog, cancelling it before it looks at the action.
		showProgressDialog(getString(R.string.progress_address_submit));
		if (isUpdate) {
			insertOrUpdateAddress(2);
		} else {
			insertOrUpdateAddress(1);
		}

		// The keyboard is hidden only after a request has been sent, because every failed check
		// returns before this point.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void dispatchNetResponse(String code, int action, String msg,
			Object obj) {
		cancelProgressDialog();
		switch (action) {
		case 4354:
			// Only code "500" is acted on here: the screen returns result 260 and closes. Any
			// other code leaves the screen open with no message.
			if (code.equals("500")) {
				AddressBean bean = new AddressBean();
				bean.setAddress(et_address.getText().toString());
				bean.setDefault_flag("0");
				bean.setMobile(et_phone.getText().toString());
				bean.setZipcode(et_postcode.getText().toString());
				setResult(260);
				finish();
			}
			break;
		case 4355:
			if (code.equals("500")) {
				// After an update, if the stored default address has the same id as the one just
				// edited, mAddress is swapped for the stored copy before closing with result 260.
				boolean hasDefaultAddress = sp.getBoolean(
						"has_default_address", false);
				AddressBean bean = (AddressBean) sp.getObject("default_address");
				if(hasDefaultAddress && bean != null && mAddress != null && bean.getAddress_id().equals(mAddress.getAddress_id())){
					mAddress = new AddressBean();
					mAddress = bean;
				}
				setResult(260);
				finish();
			} else {
				ViewInject.toast(getString(R.string.toast_address_update_fail));
			}
			break;
		case 4358:
			if (code.equals("500")) {
				// Together with the province list stored below, this flag lets a later initWidget
				// skip the province request.
				BaseApplication.getInstance().setLoggedIn(true);

				List<AddressBean> addList = ((AddressResultBean) obj)
						.getAddressList();
				List<ProviceBean> provices = new ArrayList<ProviceBean>();
				// Each address entry becomes one province entry whose full name and name are both
				// the province name, and whose city list is taken over unchanged. A null list
				// stores an empty list.
				if (addList != null) {
					for (Iterator iterator = addList.iterator(); iterator
							.hasNext();) {
						AddressBean bean = (AddressBean) iterator.next();
						ProviceBean providebean = new ProviceBean();
						providebean.setFullname(bean.getProvince());
						providebean.setName(bean.getProvince());
						providebean.setId(bean.getProvince_id());
						providebean.setCity(bean.getCityList());

						provices.add(providebean);
					}
				}

				BaseApplication.getInstance().setProviceList(provices);
			}
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Missing extras give false and null, which turns the screen into a new-address form.
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		sp = new SharedPrefs(mContext, "APP_ADDRESS_MANAGER_SHARE_KEY");
		mAddress = (AddressBean) getIntent().getSerializableExtra("address");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initViews();

		List<ProviceBean> provices = BaseApplication.getInstance()
				.getProviceList();
		// The province list is requested only when the app isn't marked logged in, or when the
		// cached list is null or empty.
		if (!BaseApplication.getInstance().isLoggedIn()
				|| provices == null || provices.isEmpty())
			getPcd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		 
		// Only result code 214 is handled. The same number is sent as the request code and as the
		// "comein" extra when the picker is opened.
		switch (resultCode) {
		case 214:  
			// 该分享版本只选择省、市
			if(AppConfig.shareId == 61){
				Bundle bundle = data.getExtras();
				ProviceBean provinceObj = (ProviceBean) bundle.getSerializable("PROVICE_SEL_OBJ");
				CityBean cityObj = (CityBean) bundle.getSerializable("CITY_SEL_OBJ");
				
				StringBuffer buffer = new StringBuffer();
				if (!StringUtils.isEmpty(provinceObj.getFullname())) {
					buffer.append(provinceObj.getFullname());
				}

				if (!StringUtils.isEmpty(cityObj.getFullName())) {
					buffer.append(" " + cityObj.getFullName());
				} 
				et_pcd.setText(buffer.toString());
				provinceId = provinceObj.getId() + "";
				cityId = cityObj.getId() + "";
				districtId = "";
			}else{
				// Otherwise the province, city and district objects are all read from the extras
				// and joined the same way, for example "A B C".
				Bundle bundle = data.getExtras();
				ProviceBean provinceObj = (ProviceBean) bundle.getSerializable("PROVICE_SEL_OBJ");
				CityBean cityObj = (CityBean) bundle.getSerializable("CITY_SEL_OBJ");
				DistrictBean districtObj = (DistrictBean) bundle.getSerializable("DISTRICT_SEL_OBJ");
				
				StringBuffer buffer = new StringBuffer();
				if (!StringUtils.isEmpty(provinceObj.getFullname())) {
					buffer.append(provinceObj.getFullname());
				}

				if (!StringUtils.isEmpty(cityObj.getFullName())) {
					buffer.append(" " + cityObj.getFullName());
				}
				
				if (!StringUtils.isEmpty(districtObj.getName())) {
					buffer.append(" " + districtObj.getName());
				}

				et_pcd.setText(buffer.toString());
				
				provinceId = provinceObj.getId() + "";
				cityId = cityObj.getId() + "";
				districtId = districtObj.getId() + "";
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_address_add);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) { 
		case R.id.et_area_ly: 
			Intent intent = new Intent(this, ProvinceActivity.class);
			intent.putExtra("comein", 214);
			startActivityForResult(intent, 214);
			break;
		}
	} 
}
