/*
 * Shows in-progress purchase records: product, term, required and remaining counts, the user's
 * bought count, progress, and a win-chance label built with NumberUtils.formatPercent. For status
 * 0 the status label becomes an append button when appending is enabled, and its taps go to
 * appendListener. For status 1 the label shows the revealing text. The look link reports the
 * position to lookListener, and views are looked up on each bind through ViewUtils.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.listener.OnAppendListener;
import com.ralnevio.zhihuijia.listener.OnItemActionListener;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class InRecordAdapter extends BaseAdapter {
    private ImageLoader imageLoader = new ImageLoader();
    private Context context;
    private LayoutInflater inflater;
    private List<OneShopMyAddRecordBean> records;

    /**
     * Read only while binding, so a change through setAppendable shows after the list rebinds, for
     * example on notifyDataSetChanged.
     */
    private boolean canAppend;

    public void setAppendListener(OnAppendListener appendListener) {
        this.appendListener = appendListener;
    }

    /**
     * The click listeners call both listener fields without null checks, so the host sets them
     * before rows are tapped.
     */
    OnAppendListener appendListener;

    public InRecordAdapter(Context context, List<OneShopMyAddRecordBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(this.context);
    }

    public void setLookListener(OnItemActionListener lookListener) {
        this.lookListener = lookListener;
    }

    OnItemActionListener lookListener;

    public void setAppendable(boolean canAppend) {
        this.canAppend = canAppend;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.oneshop_orecord_item_in,
                    parent, false);
        }
        ImageView headImage = (ImageView) ViewUtils.findView(convertView,
                R.id.orecord_head_iv);
        TextView shopName = (TextView) ViewUtils.findView(convertView,
                R.id.orecord_shop_name);
        ProgressBar progressBar = (ProgressBar) ViewUtils.findView(convertView, R.id.lottery_schedult_bar);
        TextView needNumber = (TextView) ViewUtils.findView(convertView, R.id.need_number_tv);
        TextView residueNumber = (TextView) ViewUtils.findView(convertView, R.id.residue_number_tv);
        TextView statusText = (TextView) ViewUtils.findView(convertView, R.id.qrecord_status_tv);
        TextView parNumber = (TextView) ViewUtils.findView(convertView, R.id.par_number_tv);
        TextView lookNumber = (TextView) ViewUtils.findView(convertView, R.id.orecord_look_number);
        TextView winnerProbText = (TextView) ViewUtils.findView(convertView, R.id.winner_prob_tv);

        OneShopMyAddRecordBean record = records.get(position);
        imageLoader.display(headImage, record.prod_picture);
        shopName.setText("(第" + record.term_no + "期)"
                + record.prod_name);
        needNumber.setText("总需:" + record.total_count);
        // Remaining is total minus actual: total_count 100 and actual_count 64 show 36.
        residueNumber.setText(String.valueOf(record.total_count - record.actual_count));
        parNumber.setText(String.valueOf(record.buy_count));
        progressBar.setProgress(record.progress);
        winnerProbText.setText("您的中奖概率为"+NumberUtils.formatPercent(record.buy_count,record.total_count)+"%");
        // Visibility and listener are reset first because a recycled row may arrive hidden, or
        // wired to append for another position. Only statuses 0 and 1 then set the label.
        statusText.setVisibility(View.VISIBLE);
        statusText.setOnClickListener(null);
        switch (record.status){
            case 0:
                // Status 0 offers append only when canAppend is set; otherwise the label is
                // removed from the layout.
                if(canAppend){
                    statusText.setText("追加");
                    statusText.setOnClickListener(new InAppendClickListener(this,position));
                }else{
                    statusText.setVisibility(View.GONE);
                }
                break;
            case 1:
                statusText.setText("揭晓中");
                break;
        }
        // A new listener is made on each bind so the reported position matches the record now
        // shown.
        lookNumber.setOnClickListener(new InLookClickListener(this,position));
        return convertView;
    }

}
