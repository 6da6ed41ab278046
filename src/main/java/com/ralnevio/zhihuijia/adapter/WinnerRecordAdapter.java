/*
 * Binds OneShoppingWinnerRecordeBean records into one_shopping_winnerrecorde_list_item rows
 * through bindView. Each row shows the term title, end time, the nickname after
 * PhoneValidator.maskPhone, the open number, the buy count and the head image.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.Collection;

/**
 * 一元购往期揭晓（中奖记录）列表
 */
public class WinnerRecordAdapter extends BaseListAdapter<OneShoppingWinnerRecordeBean> {
    private ImageLoader mImageLoader = new ImageLoader();

    public WinnerRecordAdapter(AbsListView absListView, Collection<OneShoppingWinnerRecordeBean> data) {
        super(absListView, data, R.layout.one_shopping_winnerrecorde_list_item);
    }

    @Override
    public void bindView(ListViewHolder viewHolder, OneShoppingWinnerRecordeBean t, boolean isScrolling) {
        TextView termNo = (TextView) viewHolder.getView(R.id.oneshop_winnerrecord_termno);
        TextView endTime = (TextView) viewHolder.getView(R.id.oneshop_winnerrecord_endtime);
        ImageView headImage = (ImageView) viewHolder.getView(R.id.oneshop_winnerrecord_headimage);
        TextView nickname = (TextView) viewHolder.getView(R.id.oneshop_winnerrecord_nickname);
        TextView openNumber = (TextView) viewHolder.getView(R.id.oneshop_winnerrecord_openno);
        TextView buyCount = (TextView) viewHolder.getView(R.id.oneshop_winnerrecord_buycount);
        // 数据填充
        termNo.setText(ResourceStrings.getFormattedString(context, R.string.oneshop_end_list_title, t.getTerm_no()));
        // The end time, open number and buy count labels are literal strings joined with the raw
        // values, not resource strings.
        endTime.setText("揭晓时间: " + t.getEnd_time());
        // The nickname is always passed through PhoneValidator.maskPhone before it is shown.
        nickname.setText(PhoneValidator.maskPhone(t.getNickname()));
        openNumber.setText("中奖号码: " + t.getOpen_number());
        buyCount.setText("本期参与: " + t.getBuy_count() + "人次");
        // The default picture is set first because the two-argument display call passes no
        // placeholder. This way a recycled row starts from the default image rather than the
        // previous winner's picture until the new one loads.
        headImage.setImageResource(R.drawable.cs_pub_default_pic);
        mImageLoader.display(headImage, t.getHeadimage());
    }
}
