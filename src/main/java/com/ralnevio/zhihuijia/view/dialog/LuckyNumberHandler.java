/*
 * Handler that turns a NetStatus reply into the dialog's number list. When info is "500", it reads
 * the JSON "msg" field, parses it with Gson as a list of BuyNoBean, and replaces the dialog's
 * buyNos with that list.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.BuyNoBean;
import com.ralnevio.zhihuijia.data.helper.NetStatus;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LuckyNumberHandler extends Handler
{
    final LuckyNumberDialog dialog;

    LuckyNumberHandler(LuckyNumberDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg)
    {
        // Normal dispatch still runs first; the parsing below is done for every message on top of
        // it.
        super.dispatchMessage(msg);

        NetStatus status = ((NetStatus) msg.obj);
        if ("500".equals(status.info))
        {
            try
            {
                JSONObject obj = new JSONObject(status.json);
                String msgs = obj.getString("msg");

                Gson gson = new Gson();
                // The list is cleared before parsing, so if msg decodes to null the grid ends up
                // empty while the count text keeps its old value.
                dialog.buyNos.clear();

                List<BuyNoBean> nos = gson.fromJson(msgs, new BuyNoListType(this).getType());
                if (nos != null)
                {
                    dialog.buyNos.addAll(nos);
                    dialog.numberText.setText("" + nos.size());
                    dialog.adapter.notifyDataSetChanged();
                }
            }
            catch (JSONException e)
            {
                // If the msg field is missing or malformed, the error is only logged. buyNos and
                // the count stay as they were, because the clear comes after getString.
                e.printStackTrace();
            }
        }
    }
}
