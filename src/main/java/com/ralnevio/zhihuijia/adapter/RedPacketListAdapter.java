/*
 * Lists red packets from RedReadEntity items. Each row is inflated from redpacket_main_list_item
 * and shows the logo, title, description, a claimed/total count, the total amount with the
 * currency unit and a state label. A null list gives zero rows, and positions serve as item ids.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.red.RedReadEntity;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 抢红包首页：正在发放的红包列表
 */
public class RedPacketListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RedReadEntity> mList;
    private ImageLoader mImageLoader = new ImageLoader();

    public RedPacketListAdapter(Context context, List<RedReadEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are inflated once and then reused. Every field is rewritten on each bind, so no
        // stale text from an earlier item remains.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.redpacket_main_list_item, parent, false);
        }
        ImageView logoIv = ViewUtils.findView(view, R.id.red_item_logo_iv);
        TextView titleTv = ViewUtils.findView(view, R.id.red_item_title_tv);
        TextView descTv = ViewUtils.findView(view, R.id.red_item_desc_tv);
        TextView countTv = ViewUtils.findView(view, R.id.red_item_count_tv);
        TextView moneyTv = ViewUtils.findView(view, R.id.red_item_money_tv);
        TextView stateTv = ViewUtils.findView(view, R.id.red_item_state_tv);

        RedReadEntity item = mList.get(position);
        mImageLoader.display(logoIv, item.logo, R.drawable.cs_pub_default_pic);
        titleTv.setText(item.title);
        descTv.setText(item.description);
        // The count format receives actual_count first and total_count second.
        countTv.setText(mContext.getString(R.string.red_packet_list_count, item.actual_count, item.total_count));
        // total_money is turned into text with String.valueOf, passed through
        // NumberUtils.trimTrailingZero, then followed by the public_currency_unit string.
        moneyTv.setText(NumberUtils.trimTrailingZero(String.valueOf(item.total_money))
                + mContext.getString(R.string.public_currency_unit));
        // 已抢过 / 已抢完 / 可抢
        if (item.get_flag == 1) {
            // The checks run in order, so get_flag 1 wins even when the packet is used up. For
            // example, actual 10 of total 10 with get_flag 1 shows red_packet_list_got. The same
            // counts with get_flag 0 show red_packet_list_over, and actual 4 of 10 shows
            // red_packet_list_get.
            stateTv.setText(R.string.red_packet_list_got);
        } else if (item.actual_count >= item.total_count) {
            stateTv.setText(R.string.red_packet_list_over);
        } else {
            stateTv.setText(R.string.red_packet_list_get);
        }
        return view;
    }
}
