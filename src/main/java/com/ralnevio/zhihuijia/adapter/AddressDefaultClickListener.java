/*
 * Click handler for one address row: it asks the owning adapter's action listener to make this
 * address the default, but only while the address's default flag is the string "0".
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.AddressBean;

/**
 * 默认地址点击监听器
 */
class AddressDefaultClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressBean address;

    AddressDefaultClickListener(AddressListAdapter adapter, AddressBean address) {
        super();
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if(address.getDefault_flag().equals("0"))
            adapter.actionListener.checkDefault(Integer.parseInt(address.getAddress_id()));

    }
}
