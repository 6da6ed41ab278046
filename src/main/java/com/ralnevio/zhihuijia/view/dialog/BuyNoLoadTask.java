/*
 * Background task that sends the buy-detail request using LuckyNumberDialog's issue number, user
 * id and page size, passing along the dialog's handler.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.os.AsyncTask;

import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;

class BuyNoLoadTask extends AsyncTask<Void,Void,Void>
{
    final LuckyNumberDialog dialog;

    BuyNoLoadTask(LuckyNumberDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        // The task itself returns null, so any result can only come back through the handler
        // passed here.
        OneShoppingRequestHelper.getOneShoppingMyBuyDetail(dialog.context, dialog.issueNo, dialog.userId, dialog.pageSize, dialog.handler);
        return null;
    }
}
