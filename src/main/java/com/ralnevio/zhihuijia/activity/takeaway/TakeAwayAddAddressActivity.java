/*
 * Collects a delivery address, contact name and phone, and runs in either add or edit mode
 * depending on the "code" intent extra. The location icon opens a map picker, whose result fills
 * the coordinates and the address text. Saving is started by the SaveAddressClickListener on the
 * title bar. Replies arrive in dispatchNetResponse, which returns the result to the caller and
 * finishes on success.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.GLocationMapActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayAddressBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayAddAddressActivity extends BaseActivity {

    @BindView(id = R.id.et_address)
    EditText addressEt;
    @BindView(id = R.id.et_detailaddress)
    EditText detailaddressEt;
    @BindView(id = R.id.et_linkman)
    EditText linkmanEt;
    @BindView(id = R.id.et_linkman_phone)
    EditText linkmanPhoneEt;
    @BindView(click = true, id = R.id.iv_location_icon)
    private ImageView locationIconIv;

    /**
     * These values serve both as the "code" intent extra that picks the mode and as the result
     * code passed to setResult on success.
     */
    public static final int ADD_ADDRESS_CODE = 205;
    public static final int UPDATE_ADDRESS_CODE = 206;
    TakeAwayAddressBean mAwayAddressBean;
    private int addressCode = ADD_ADDRESS_CODE;
    /**
     * Set to true only in edit mode when an entity was actually passed in.
     */
    boolean isChange = false;
    String detailAddress, address, linkman, linkmanPhone;
    /**
     * Filled from the passed entity in edit mode or from the map picker result, so an edit saved
     * without picking again keeps the old coordinates.
     */
    String latitude, longitude;

    @Override
    protected void dispatchNetResponse(String url, int type, String result, Object param) {
        super.dispatchNetResponse(url, type, result, param);
        switch (type) {
            case 5637:
                cancelProgressDialog();
                if (url.equals("500")) {
                    try {
                        // The msg field is itself a JSON string that is parsed again. For example,
                        // {"msg":"{\"address_id\":12}"} gives address_id 12 for the new bean.
                        JSONObject json = new JSONObject(result);
                        String msg = json.getString("msg");
                        JSONObject json2 = new JSONObject(msg);
                        int address_id = json2.getInt("address_id");
                        mAwayAddressBean = new TakeAwayAddressBean();
                        mAwayAddressBean.address = address;
                        mAwayAddressBean.address_id = address_id;
                        mAwayAddressBean.contact = linkman;
                        mAwayAddressBean.mobile = linkmanPhone;
                        mAwayAddressBean.latitude = latitude;
                        mAwayAddressBean.longitude = longitude;
                        mAwayAddressBean.detailaddr = detailAddress;
                        Intent intent = new Intent();
                        intent.putExtra("entity", mAwayAddressBean);
                        // The new bean goes back under "entity" with result code ADD_ADDRESS_CODE.
                        // On a JSONException the activity stays open with no result set.
                        setResult(ADD_ADDRESS_CODE, intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (url.equals("502")){
                    ViewInject.toast("配送地址与联系电话不能与先前的一致!");
                }

                break;
            case 5651:
                cancelProgressDialog();
                if (url.equals("500")) {
                    Intent intent = new Intent();
                    // An update returns only the boolean true under "entity", not the edited
                    // address.
                    intent.putExtra("entity", true);
                    setResult(UPDATE_ADDRESS_CODE, intent);
                    finish();
                } else if (url.equals("502")){
                    ViewInject.toast("配送地址与联系电话不能与先前的一致!");
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        TitleBarBuilder builder = TitleBarFactory.createDeliveryAddressBar(this);
        // Defaults to ADD_ADDRESS_CODE when the caller passes no "code" extra.
        addressCode = getIntent().getIntExtra("code", ADD_ADDRESS_CODE);
        if (addressCode == UPDATE_ADDRESS_CODE) {
            mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra("entity");
            if (mAwayAddressBean != null) {
                isChange = true;
                addressEt.setText(mAwayAddressBean.address);
                linkmanEt.setText(mAwayAddressBean.contact);
                linkmanPhoneEt.setText(mAwayAddressBean.mobile);
                detailaddressEt.setText(mAwayAddressBean.detailaddr);
                latitude = mAwayAddressBean.latitude;
                longitude = mAwayAddressBean.longitude;
            }
        } else {
            // In add mode the contact fields are prefilled from the stored login. The nickname is
            // used only when it is not blank, but the mobile is always copied.
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (!StringUtils.isBlank(loginBean.nickname)) {
                linkmanEt.setText(loginBean.nickname);
            }
            linkmanPhoneEt.setText(loginBean.mobile);
        }

        builder.setRightListener(new SaveAddressClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, not requestCode. The map picker must answer with 3010, and
        // data must then carry the selected latitude, longitude and address.
        switch (resultCode) {
            case 3010:
                latitude = data.getStringExtra("DATA_SEL_LAT");
                longitude = data.getStringExtra("DATA_SEL_LNG");
                String title = data.getStringExtra("DATA_SEL_ADDRESS");
                addressEt.setText(title);
                break;

            default:
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_addaddress_main);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_location_icon:
                Intent intent = new Intent(this, GLocationMapActivity.class);
                // The request code 3010 matches the result code checked in onActivityResult.
                startActivityForResult(intent, 3010);
                break;
            default:
                break;
        }
    }

}
