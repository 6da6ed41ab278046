/*
 * Validates the add or edit address form when the title-bar save button is pressed, then submits
 * it. The fields are read in a fixed order (address, detail, contact, phone), trimmed and written
 * back to the activity, and the first failed check shows a toast and stops. Both coordinates must
 * be set and nonzero and a logged-in user must exist. Only then is a progress dialog shown and an
 * update or a create request sent, chosen by the activity's isChange flag.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.text.TextUtils;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class SaveAddressClickListener implements RightClickCallback
{
    final TakeAwayAddAddressActivity activity;

    SaveAddressClickListener(TakeAwayAddAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj)
    {
        // Each value is stored on the activity before it is checked, so fields read before a
        // failing check keep their latest trimmed text.
        activity.address = activity.addressEt.getText()
                .toString().trim();
        if (TextUtils.isEmpty(activity.address))
        {
            ViewInject.toast("请填写配送地址!");
            return;
        }
        activity.detailAddress = activity.detailaddressEt
                .getText().toString().trim();
        if (TextUtils.isEmpty(activity.detailAddress))
        {
            ViewInject.toast("请填写详细地址!");
            return;
        }
        activity.linkman = activity.linkmanEt.getText().toString()
                .trim();
        if (TextUtils.isEmpty(activity.linkman))
        {
            ViewInject.toast("请填写联系人!");
            return;
        }
        activity.linkmanPhone = activity.linkmanPhoneEt.getText()
                .toString().trim();
        if (TextUtils.isEmpty(activity.linkmanPhone))
        {
            ViewInject.toast("请填写联系电话!");
            return;
        }
        else
        {
            // Emptiness is checked first, so the format check only sees a non-blank number.
            if(!PhoneValidator.isValidPhone(activity.linkmanPhone))
            {
                ViewInject.toast(activity.getString(R.string.toast_phone_invalid));
                return;
            }
        }
        // Both coordinates must be non-empty and neither may parse to zero. For example, longitude
        // "0" with latitude "30.5" falls through to the relocate toast.
        if (!TextUtils.isEmpty(activity.longitude)
                && !TextUtils.isEmpty(activity.latitude)
                && (Double.valueOf(activity.longitude) != 0 && Double
                .valueOf(activity.latitude) != 0))
        {
            LoginBean bean = (LoginBean) activity.mUserPreference
                    .getObject("APP_USER_KEY");
            if (bean == null || TextUtils.isEmpty(bean.id))
            {
                activity.showActivity(activity, LoginActivity.class);
                return;
            }
            // The dialog is shown only after the login check, so a redirect to login never leaves
            // a dialog open.
            activity.showProgressDialog("正在提交配送地址数据...");
            if (activity.isChange)
            {
                // Edit mode also sends the address_id of mAwayAddressBean; in both requests
                // latitude is passed before longitude.
                TakeAwayRequestHelper.getOutChangeAddrees(activity, bean.id, activity.linkman, activity.linkmanPhone, activity.mAwayAddressBean.address_id + "", activity.address, activity.latitude,
                        activity.longitude, activity.detailAddress);
            }
            else
            {
                TakeAwayRequestHelper.getOutAddressList(activity, bean.id,
                        activity.linkman, activity.linkmanPhone,
                        activity.address, activity.latitude,
                        activity.longitude, activity.detailAddress);
            }
        }
        else
        {
            // Reached when either coordinate is missing or zero, and asks the user to locate
            // again.
            ViewInject.toast("请重新定位!");
        }
    }
}
