/*
 * Manages the user's delivery addresses: it fetches the list from the server, then lets the user
 * add, edit, delete or set a default address through the list adapter's callbacks. Each server
 * action is answered in dispatchNetResponse, which updates the in-memory mAddressList and then
 * re-saves the default address to preferences and refreshes the list. Delete and set-default
 * remember their target (row position or address id) in fields before the request goes out, and
 * the matching response case reads those fields. The add and edit screens are started for a
 * result, and the list is fetched again when they return.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.AddressListAdapter;
import com.ralnevio.zhihuijia.adapter.CheckDefaultListener;
import com.ralnevio.zhihuijia.adapter.DeleteAddressListener;
import com.ralnevio.zhihuijia.adapter.UpdateAddressListener;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;
import com.ralnevio.zhihuijia.data.AddressBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列表、新增、编辑、删除、设为默认；从订单进入时点选地址返回
 */
public class AddressManagerActivity extends BaseActivity implements CheckDefaultListener,
        DeleteAddressListener, UpdateAddressListener {

    /** 选中地址返回订单页的结果码 */
    public static final int RESULT_ADDRESS_SELECTED = 259;
    /** 新增/编辑地址的请求码 */
    private static final int REQUEST_ADDRESS_EDIT = 260;

    @BindView(id = R.id.address_list)
    private ListView mAddressLv;
    @BindView(id = R.id.address_add_tv, click = true)
    private TextView mAddAddressTv;
    @BindView(id = R.id.address_empty_tv)
    private TextView mEmptyTv;

    LoginBean mLoginBean;
    /** 1：从提交订单进入（点选返回）；2：从个人设置进入 */
    int mIntentComeIn;
    List<AddressBean> mAddressList;
    AddressBean mDefaultAddress;
    /**
     * Set to true after a successful set-default response; nothing in this class reads it.
     */
    boolean isSetDefault;

    private AddressListAdapter mAddressAdapter;
    private SharedPrefs mAddressPrefs;
    /**
     * Row index of the address awaiting delete confirmation, or -1 when none is pending. Only one
     * is tracked, so a second delete started before the first response arrives overwrites it.
     */
    private int mDeletePosition = -1;
    /**
     * Id sent with the last set-default request; the 4357 response handler uses it to decide which
     * row gets flag "1".
     */
    private int mDefaultAddressId;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_address_manager);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // When the extra is missing, this falls back to 2, the personal-settings entry, in which
        // tapping a row does not pick an address.
        mIntentComeIn = getIntent().getIntExtra("come_inf_flag", 2);
        mAddressPrefs = new SharedPrefs(mContext, "APP_ADDRESS_MANAGER_SHARE_KEY");
        mAddressList = new ArrayList<AddressBean>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createAddressManagerBar(this).setBackListener(new AddressManagerBackListener(this));
        mAddressAdapter = new AddressListAdapter(this, mAddressList);
        mAddressAdapter.setActionListener(this);
        mAddressAdapter.setDeleteListener(this);
        mAddressAdapter.setCheckListener(this);
        mAddressLv.setAdapter(mAddressAdapter);
        mAddressLv.setOnItemClickListener(new AddressSelectItemClickListener(this));
        getAddressList();
    }

    /** 获取地址列表 */
    private void getAddressList() {
        // Without a logged-in user, no request is sent and the login screen opens instead; this
        // screen stays open underneath it.
        if (mLoginBean == null) {
            showActivity(this, LoginActivity.class);
            return;
        }
        MineRemoteRequestHelper.getAddressList(this, mLoginBean.id);
    }

    /** 把选中的地址带回订单页 */
    final void setResults(AddressBean bean) {
        // This only sets the result carrying the chosen bean; closing the screen is left to the
        // caller.
        Intent intent = new Intent();
        intent.putExtra("address", bean);
        setResult(RESULT_ADDRESS_SELECTED, intent);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.address_add_tv) {
            startActivityForResult(new Intent(this, AddressAddActivity.class), REQUEST_ADDRESS_EDIT);
        }
    }

    /** 设为默认地址 */
    @Override
    public void checkDefault(int addressId) {
        mDefaultAddressId = addressId;
        MineRemoteRequestHelper.setDefaultAddress(this, mLoginBean.id, addressId);
    }

    /** 删除地址（先确认） */
    @Override
    public void deleteAddress(int addressId, int position) {
        // The position is stored now because the server response for the delete has to know which
        // row to remove after the user confirms the dialog.
        mDeletePosition = position;
        DialogUtils.showDeleteDialog(mContext, new AddressDeleteConfirm(this, addressId));
    }

    /** 编辑地址 */
    @Override
    public void updateAddress(AddressBean data) {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("isUpdate", true);
        intent.putExtra("address", data);
        startActivityForResult(intent, REQUEST_ADDRESS_EDIT);
    }

    /** 记下默认地址 */
    private void saveDefaultAddress() {
        // The first address whose flag is "1" wins, so if the data has duplicate defaults, later
        // ones are ignored. The field is reset first so that a list with no default clears the
        // previous one.
        mDefaultAddress = null;
        for (AddressBean bean : mAddressList) {
            if ("1".equals(bean.getDefault_flag())) {
                mDefaultAddress = bean;
                break;
            }
        }
        // The stored default is removed rather than left stale when no default exists, for example
        // after the default address was deleted.
        mAddressPrefs.put("has_default_address", mDefaultAddress != null);
        if (mDefaultAddress != null) {
            mAddressPrefs.put("default_address", mDefaultAddress);
        } else {
            mAddressPrefs.remove("default_address");
        }
    }

    /** 刷新列表与空提示 */
    private void refreshList() {
        mAddressAdapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String code, int action, String msg, Object obj) {
        super.dispatchNetResponse(code, action, msg, obj);
        // The progress dialog is closed for every action, including ones this switch ignores.
        cancelProgressDialog();
        switch (action) {
            case 4353:// 地址列表
                // "500" is the success code here; on any other code the message is shown as a
                // toast when it is present.
                if (code.equals("500")) {
                    // The list is cleared and refilled, not replaced, because the adapter holds
                    // this same list instance; a null payload leaves it empty.
                    mAddressList.clear();
                    if (obj != null) {
                        mAddressList.addAll((List<AddressBean>) obj);
                    }
                    saveDefaultAddress();
                    refreshList();
                } else if (msg != null) {
                    ViewInject.toast(msg);
                }
                break;
            case 4356:// 删除地址
                if (code.equals("500")) {
                    // The bounds check covers a list that was reloaded while the delete was
                    // pending. The position is reset to -1 either way.
                    if (mDeletePosition >= 0 && mDeletePosition < mAddressList.size()) {
                        mAddressList.remove(mDeletePosition);
                    }
                    mDeletePosition = -1;
                    saveDefaultAddress();
                    refreshList();
                } else if (msg != null) {
                    ViewInject.toast(msg);
                }
                break;
            case 4357:// 设为默认
                if (code.equals("500")) {
                    for (AddressBean bean : mAddressList) {
                        // Ids are compared as strings: with mDefaultAddressId 12, an address whose
                        // id is "12" gets "1" and every other address gets "0", so exactly the
                        // chosen row is marked locally without fetching the list again.
                        bean.setDefault_flag(String.valueOf(mDefaultAddressId).equals(bean.getAddress_id()) ? "1" : "0");
                    }
                    isSetDefault = true;
                    saveDefaultAddress();
                    refreshList();
                } else if (msg != null) {
                    ViewInject.toast(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares the returned result code, not the request code, with 260, so the list is
        // fetched again only when the add/edit screen finishes with that code.
        if (resultCode == REQUEST_ADDRESS_EDIT) {// 新增或编辑成功
            getAddressList();
        }
    }
}
