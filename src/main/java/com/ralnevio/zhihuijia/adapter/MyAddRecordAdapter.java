/*
 * Lists in-progress and finished purchase records together by turning each record's status into a
 * view type. getItemViewType keeps statuses 0 and 1 as types 0 and 1 and folds every status from 2
 * up into type 2. Each layout has its own holder class, built once per inflated view and kept as
 * that view's tag, and the bind code then fills it from the record. Taps go to appendListener or
 * lookListener with the row position. A tap on a winner's name or avatar goes to onClick, which
 * opens that winner's ForumSelfActivity page.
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
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.listener.OnAppendListener;
import com.ralnevio.zhihuijia.listener.OnItemActionListener;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

public class MyAddRecordAdapter extends BaseAdapter implements View.OnClickListener {
    private ImageLoader imageLoader = new ImageLoader();
    private Context context;
    private LayoutInflater inflater;
    private List<OneShopMyAddRecordBean> records;

    /**
     * Read only while binding a status-0 row, so a change through setAppendable shows after the
     * list rebinds.
     */
    private boolean canAppend;

    public void setAppendListener(OnAppendListener appendListener) {
        this.appendListener = appendListener;
    }

    /**
     * MixedAppendClickListener calls this without a null check, so it must be set before status-0
     * rows are tapped.
     */
    OnAppendListener appendListener;

    public MyAddRecordAdapter(Context context, List<OneShopMyAddRecordBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(this.context);
    }

    public void setLookListener(OnItemActionListener lookListener) {
        this.lookListener = lookListener;
    }

    /**
     * Both look listeners call this without null checks, so the host sets it before rows are
     * tapped.
     */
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
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns: 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        OneShopMyAddRecordBean record = records.get(position);

        // Statuses 0 and 1 stay separate types although they share a layout. The list therefore
        // reuses a status-1 view only for another status-1 row, and a status-0 view, which may
        // carry a hidden label or an append listener, only for status 0. Example: status 5 gives
        // type 2.
        return record.status >= 2 ? 2 : record.status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type is assigned; the other stays null, and the switch
        // below reads only the matching one.
        EndItemHolder endItemHolder = null;
        InItemHolder inItemHolder = null;
        OneShopMyAddRecordBean record = records.get(position);
        int itemType = getItemViewType(position);
        // status 0 and 1 use the in-progress layout, every other status the finished one
        if (itemType == 0 || itemType == 1) {
            // The list recycles views only within a view type, so a convertView here was inflated
            // by this branch and its tag is an InItemHolder.
            if (null == convertView) {
                inItemHolder = new InItemHolder(this);
                convertView = inflater.inflate(R.layout.oneshop_orecord_item_in,
                        parent, false);
                inItemHolder.headImage = (ImageView) convertView
                        .findViewById(R.id.orecord_head_iv);
                inItemHolder.shopName = (TextView) convertView
                        .findViewById(R.id.orecord_shop_name);
                inItemHolder.progressBar = ((ProgressBar) convertView
                        .findViewById(R.id.lottery_schedult_bar));
                inItemHolder.needNumber = ((TextView) convertView
                        .findViewById(R.id.need_number_tv));
                inItemHolder.residueNumber = ((TextView) convertView
                        .findViewById(R.id.residue_number_tv));
                inItemHolder.statusText = ((TextView) convertView
                        .findViewById(R.id.qrecord_status_tv));
                inItemHolder.parNumber = (TextView) convertView
                        .findViewById(R.id.par_number_tv);
                inItemHolder.lookNumber = (TextView) convertView
                        .findViewById(R.id.orecord_look_number);

                inItemHolder.winnerProbText = (TextView) convertView
                        .findViewById(R.id.winner_prob_tv);

                convertView.setTag(inItemHolder);
            } else {
                inItemHolder = (InItemHolder) convertView.getTag();
            }
        } else {
            // For the same reason, a recycled view in this branch carries an EndItemHolder tag.
            if (null == convertView) {
                endItemHolder = new EndItemHolder(this);
                convertView = inflater.inflate(R.layout.oneshop_orecord_item_end,
                        parent, false);
                endItemHolder.headImage = (ImageView) convertView
                        .findViewById(R.id.orecord_head_iv);
                endItemHolder.shopName = (TextView) convertView
                        .findViewById(R.id.orecord_shop_name);
                endItemHolder.needNumber = ((TextView) convertView
                        .findViewById(R.id.orecord_need_shop_number));
                endItemHolder.parNumber = (TextView) convertView
                        .findViewById(R.id.par_number_tv);
                endItemHolder.winnersText = (TextView) convertView
                        .findViewById(R.id.winners_tv);
                endItemHolder.winnerNumber = (TextView) convertView
                        .findViewById(R.id.winner_number_tv);
                endItemHolder.buyNumber = (TextView) convertView
                        .findViewById(R.id.buy_number_tv);
                endItemHolder.openTime = (TextView) convertView
                        .findViewById(R.id.open_time_tv);
                endItemHolder.lookNumber = (TextView) convertView
                        .findViewById(R.id.orecord_look_number);
                endItemHolder.winnerHeader = (CircleImageView) convertView
                        .findViewById(R.id.winner_header_iv);
                convertView.setTag(endItemHolder);
            } else {
                endItemHolder = (EndItemHolder) convertView.getTag();
            }
        }
        OneShopMyAddRecordBean.Selcted selcted = record.selcted;
        switch (itemType) {
            case 0:
            case 1:

                imageLoader.display(inItemHolder.headImage, record.prod_picture);
                inItemHolder.shopName.setText("(第" + record.term_no + "期)"
                        + record.prod_name);
                inItemHolder.needNumber.setText("总需:" + record.total_count);
                // Remaining is total minus actual: total_count 100 and actual_count 64 show 36.
                inItemHolder.residueNumber.setText(String.valueOf(record.total_count - record.actual_count));
                inItemHolder.parNumber.setText(String.valueOf(record.buy_count));
                inItemHolder.progressBar.setProgress(record.progress);
                // The label appends a percent sign to NumberUtils.formatPercent(buy_count,
                // total_count).
                inItemHolder.winnerProbText.setText("您的中奖概率为" + NumberUtils.formatPercent(record.buy_count, record.total_count) + "%");
                // Status 0 shows the append label only when canAppend is set and hides it
                // otherwise; status 1 shows the revealing label. Neither branch resets visibility
                // or listeners, which relies on the two statuses having separate view types.
                switch (record.status) {
                    case 0:
                        if (canAppend) {
                            inItemHolder.statusText.setText("追加");
                            inItemHolder.statusText.setOnClickListener(new MixedAppendClickListener(this, position));
                        } else {
                            inItemHolder.statusText.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        inItemHolder.statusText.setText("揭晓中");
                        break;
                }
                // A new listener is made on each bind so the reported position matches the record
                // now shown.
                inItemHolder.lookNumber.setOnClickListener(new MixedInLookClickListener(this, position));
                break;
            default:
                imageLoader.display(endItemHolder.headImage, record.prod_picture);
                // The term number goes in parentheses before the name: term_no 12 and prod_name X
                // give "(第12期)X".
                endItemHolder.shopName.setText("(第" + record.term_no + "期)"
                        + record.prod_name);
                endItemHolder.needNumber.setText("总需:" + record.total_count);
                endItemHolder.parNumber.setText(String.valueOf(record.buy_count));
                // Winner views carry the Selcted tag that onClick reads. The else branch blanks
                // the texts and avatar and removes the click listeners, so a row without a winner
                // opens nothing.
                if (selcted != null) {
                    endItemHolder.winnersText.setText(PhoneValidator.maskPhone(selcted.nickname));
                    endItemHolder.winnerNumber.setText(selcted.open_number);
                    endItemHolder.buyNumber.setText(String.valueOf(selcted.buy_count));
                    endItemHolder.openTime.setText(selcted.end_time);
                    imageLoader.display(endItemHolder.winnerHeader, selcted.headimage);
                    endItemHolder.winnersText.setTag(selcted);
                    endItemHolder.winnerHeader.setTag(selcted);
                    endItemHolder.winnerHeader.setOnClickListener(this);
                    endItemHolder.winnersText.setOnClickListener(this);
                } else {
                    endItemHolder.winnersText.setText("");
                    endItemHolder.winnerNumber.setText("");
                    endItemHolder.buyNumber.setText("");
                    endItemHolder.openTime.setText("");
                    endItemHolder.winnerHeader.setImageDrawable(null);
                    endItemHolder.winnersText.setOnClickListener(null);
                    endItemHolder.winnerHeader.setOnClickListener(null);
                }
                // The finished row's look link goes through its own listener class but reaches the
                // same lookListener as in-progress rows.
                endItemHolder.lookNumber.setOnClickListener(new MixedEndLookClickListener(this, position));

                break;
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only winner views bound with a Selcted tag have this listener, because the no-winner
        // branch removes it.
        OneShopMyAddRecordBean.Selcted selcted = (OneShopMyAddRecordBean.Selcted) v.getTag();
        ForumSelfActivity.launcher(context, selcted.userid, selcted.nickname);
    }
}
