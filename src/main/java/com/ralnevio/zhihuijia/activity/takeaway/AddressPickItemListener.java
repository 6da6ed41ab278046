/*
 * Sends the tapped address back to the calling screen with result code 501 and closes the address
 * manager, unless the row's isRange flag is set.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.core.ui.ViewInject;

import java.io.Serializable;

class AddressPickItemListener implements AdapterView.OnItemClickListener
{
    final TakeAwayAddressManagerActivity activity;

    AddressPickItemListener(TakeAwayAddressManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        // When isRange is true, a toast says the address is outside the delivery area and the
        // activity stays open with nothing returned.
        if(activity.awaybeanList.get(position).isRange)
        {
            ViewInject.toast("不在配送范围内,请选择配送范围内的地址!");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("entity", (Serializable)activity.awaybeanList.get(position));
        activity.setResult(501, intent);
        activity.finish();
    }
}
