/*
 * Shows finished purchase records: product, term, required and bought counts, and the winner when
 * one is attached. Views are looked up again on every bind through ViewUtils rather than kept in a
 * holder. The winner's name and avatar carry the Selcted object as a tag and share this adapter as
 * their click listener, so onClick opens that winner's ForumSelfActivity page. The look link
 * instead reports the row position to lookListener.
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
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.listener.OnItemActionListener;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.ViewUtils;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

public class EndRecordAdapter extends BaseAdapter implements View.OnClickListener {
    private ImageLoader imageLoader = new ImageLoader();
    private Context context;
    private LayoutInflater inflater;
    private List<OneShopMyAddRecordBean> records;
    public EndRecordAdapter(Context context, List<OneShopMyAddRecordBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(this.context);
    }

    public void setLookListener(OnItemActionListener lookListener) {
        this.lookListener = lookListener;
    }

    /**
     * The host must set this before rows can be tapped, because EndLookClickListener calls it
     * without a null check.
     */
    OnItemActionListener lookListener;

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
        if (null == convertView) {
            convertView = inflater.inflate(
                    R.layout.oneshop_orecord_item_end, parent, false);
        }
        ImageView headImage = (ImageView) ViewUtils.findView(convertView,
                R.id.orecord_head_iv);
        TextView shopName = (TextView) ViewUtils.findView(convertView,
                R.id.orecord_shop_name);
        TextView needNumber = ((TextView) ViewUtils.findView(convertView,
                R.id.orecord_need_shop_number));
        TextView parNumber = (TextView) ViewUtils.findView(convertView,
                R.id.par_number_tv);
        TextView winnersText = (TextView) ViewUtils.findView(convertView,
                R.id.winners_tv);
        TextView winnerNumber = (TextView) ViewUtils.findView(convertView,
                R.id.winner_number_tv);
        TextView buyNumber = (TextView) ViewUtils.findView(convertView,
                R.id.buy_number_tv);
        TextView openTime = (TextView) ViewUtils.findView(convertView,
                R.id.open_time_tv);
        CircleImageView winnerHeader = (CircleImageView) ViewUtils.findView(convertView,
                R.id.winner_header_iv);
        TextView lookNumber = (TextView) ViewUtils.findView(convertView,
                R.id.orecord_look_number);
        OneShopMyAddRecordBean record = records.get(position);
        OneShopMyAddRecordBean.Selcted selcted = record.selcted;
        imageLoader.display(headImage, record.prod_picture);
        // The term number goes in parentheses before the name: term_no 12 and prod_name X give
        // "(第12期)X".
        shopName.setText("(第" + record.term_no + "期)"
                + record.prod_name);
        needNumber.setText("总需:" + record.total_count);
        parNumber.setText(String.valueOf(record.buy_count));
        // A record without a winner still reaches this point, so the else branch blanks every
        // winner view and drops its tags and listeners. Without it, a recycled row would show, and
        // open on tap, the winner of the record it held before.
        if(selcted != null){
            winnersText.setText(PhoneValidator.maskPhone(selcted.nickname));
            winnerNumber.setText(selcted.open_number);
            buyNumber.setText(String.valueOf(selcted.buy_count));
            openTime.setText(selcted.end_time);
            imageLoader.display(winnerHeader, selcted.headimage);
            winnerHeader.setTag(selcted);
            winnersText.setTag(selcted);
            // onClick reads the tag set just above to find the user.
            winnersText.setOnClickListener(this);
            winnerHeader.setOnClickListener(this);
        } else {
            winnersText.setText("");
            winnerNumber.setText("");
            buyNumber.setText("");
            openTime.setText("");
            winnerHeader.setImageDrawable(null);
            winnerHeader.setTag(null);
            winnersText.setTag(null);
            winnersText.setOnClickListener(null);
            winnerHeader.setOnClickListener(null);
        }
        // A new listener is made on each bind so the reported position matches the record now
        // shown.
        lookNumber.setOnClickListener(new EndLookClickListener(this, position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only views given a Selcted tag in getView get this listener, and the no-winner branch
        // removes it. So the tag read here comes from the row the user tapped.
        OneShopMyAddRecordBean.Selcted selcted = (OneShopMyAddRecordBean.Selcted) v.getTag();
        ForumSelfActivity.launcher(context, selcted.userid, selcted.nickname);
    }
}
