/*
 * Handles a tap on one address entry's delete control by passing that address's id and its row
 * position to the owning adapter's delete listener.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.AddressBean;

class AddressDeleteClickListener implements View.OnClickListener    
{    
	private final AddressListAdapter owner;
	private final AddressBean address;    
	private final int position;

    
    AddressDeleteClickListener(AddressListAdapter adapter, AddressBean address , int position)    
    {    
    	owner = adapter;
        this.address= address;    
        this.position = position;
    }    

    @Override
    public void onClick(View v) {    
        // parseInt throws if the address id is not a decimal integer string.
        owner.deleteListener.deleteAddress(Integer.parseInt(address.getAddress_id()), position);    
    }    

}
