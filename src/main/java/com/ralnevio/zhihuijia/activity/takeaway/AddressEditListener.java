/*
 * Opens the add-address screen in edit mode for the tapped row and waits for a result, passing
 * that row's bean as a Serializable extra.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;

import com.ralnevio.zhihuijia.adapter.takeaway.OnAddressEditListener;

import java.io.Serializable;

class AddressEditListener implements OnAddressEditListener
{
    final TakeAwayAddressManagerActivity activity;

    AddressEditListener(TakeAwayAddressManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAddressEdit(int position)
    {
        Intent intent = new Intent(activity,
                TakeAwayAddAddressActivity.class);
        // The value 206 is used both as the "code" extra and as the request code, so the two must
        // be changed together.
        intent.putExtra("code",
                206);
        intent.putExtra("entity",
                (Serializable) activity.awaybeanList
                        .get(position));
        activity.startActivityForResult(intent,
                206);
    }
}
