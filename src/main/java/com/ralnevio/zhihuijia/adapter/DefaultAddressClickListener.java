/*
 * Click handler for an address row that asks the owning AddressListAdapter's actionListener to
 * make this address the default, passing its id parsed as an int.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.AddressBean;

class DefaultAddressClickListener implements View.OnClickListener {
    final AddressBean address;
    final AddressListAdapter adapter;

    DefaultAddressClickListener(AddressListAdapter adapter,final AddressBean item) {
        this.adapter = adapter;
        this.address = item;
    }

    @Override
    public void onClick(View v) {
        // Any flag other than exactly "0" makes the click do nothing; parseInt throws
        // NumberFormatException if address_id is not a decimal integer.
        if(address.getDefault_flag().equals("0")) {
            adapter.actionListener.checkDefault(Integer.parseInt(address.getAddress_id()));
        }
    }
}
