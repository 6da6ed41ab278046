/*
 * Lists takeaway shops; each row shows a closed marker, name, rating, sales, a delivery summary
 * and the distance from the stored user position. Up to three promotion lines are built as new
 * TextViews on each bind. The constructor registers the adapter as the ListView's scroll listener,
 * and onScrollStateChanged keeps the scrolling flag that getView reads. While the list moves, shop
 * images are requested with the default picture resource as an extra argument. When scrolling
 * stops, notifyDataSetChanged makes the visible rows rebind and request their images without it.
 * Row views are cached in a ListItemHolder stored as the row tag.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean.GiveEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean.ReturnEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;

import java.util.List;

public class TakeawayShopListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Written only by onScrollStateChanged and read by getView when it chooses how to load the
     * shop image.
     */
    private boolean scrolling = false;

    private ImageLoader imageLoader = null;

    private Context context;

    private ListView listView;

    /**
     * Set once in the constructor from AmountDefaults and never changed in this class. These
     * values are the first point passed to MiscUtils.formatDistance.
     */
    private double userLongitude;
    private double userLatitude;

    private List<TakeAwayOutShopBean> shops;

    public TakeawayShopListAdapter(Context context, ListView listView, List<TakeAwayOutShopBean> shops) {
        this.context = context;
        this.listView = listView;
        this.shops = shops;

        imageLoader = new ImageLoader();
        // A ListView holds a single scroll listener, so this replaces any listener set earlier.
        // Any listener set later would stop the scrolling flag from updating.
        this.listView.setOnScrollListener(this);

        this.userLongitude = AmountDefaults.defaultAmount;
        this.userLatitude = AmountDefaults.defaultRate;
    }

    /**
     * Either condition alone marks the shop closed: isClose equal to 1, or DateUtils.isInRange
     * returning false for the shop's from_time and to_time.
     */
    private boolean isClosed(TakeAwayOutShopBean shopBean) {
        return shopBean.isClose == 1 || !DateUtils.isInRange(
            shopBean.from_time, shopBean.to_time);
    }

    @Override
    public int getCount() {
        // shops must be non-null, because the count is read without a check.
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the shop bean, so callers must index shops themselves to
        // get the shop.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;

        if (convertView == null) {
            holder = new ListItemHolder();
            // New rows are inflated without attaching them to parent, and their child views are
            // looked up once into the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_takeaway_home, parent, false);

            holder.levelImage = (ImageView) convertView.findViewById(R.id.iv_commodity_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratbar_takeaway_level);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_sales_number);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_distance_number);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_type_flag);
            holder.divider = convertView.findViewById(R.id.dash_line_view);

            holder.pictureLayout = (LinearLayout) convertView.findViewById(R.id.llayout_favorable_type);

            holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_closedwon);

            convertView.setTag(holder);
        }
        else {
            holder = (ListItemHolder) convertView.getTag();
        }

        // Every field below comes from this shop. The rating halves shop.score and rounds it with
        // Math.round, so a score of 7 gives 3.5 and then 4.
        TakeAwayOutShopBean shop = shops.get(position);

        // 是否营业中
        if (isClosed(shop)) {
            // Both branches set visibility because a recycled row may still show the previous
            // shop's state.
            holder.avatarImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.avatarImage.setVisibility(View.GONE);
        }

        // 店名
        holder.nameText.setText(shop.name);
        // 评分
        holder.ratingBar.setRating(Math.round(shop.score / 2.0F));
        // 销量
        holder.timeText.setText("销量 " + shop.sale_count);

        // 显示送达时间 | 起送费 | 配送费
        StringBuilder conStr = new StringBuilder();
        // Segments are appended in a fixed order, and a skipped segment leaves no separator. The
        // fee segment always comes last, so the text never ends with a separator. For example, a
        // transit_time of 30, a least_money of 20 and a zero shipping_fee give 30分钟送达 | , then the
        // trimmed 20 with 元起送 | , then 免费送货.
        if (!TextUtils.isEmpty(shop.transit_time)) {
            conStr.append(shop.transit_time + "分钟送达 | ");
        }
        // Only a minimum of exactly zero is left out; any other value is shown.
        if (shop.least_money != 0.0) {
            conStr.append(NumberUtils.trimTrailingZero(shop.least_money + "") + "元起送 | ");
        }
        if (shop.shipping_fee == 0.0) {
            conStr.append("免费送货");
        }
        else {
            conStr.append(NumberUtils.trimTrailingZero(shop.shipping_fee + "") + "元运费");
        }
        // The distance set after this parses shop.longitude and shop.latitude with
        // Double.parseDouble, which throws on a null or non-numeric string.
        holder.contentText.setText(conStr.toString());
        // 距离
        holder.countText.setText(MiscUtils.formatDistance(
            userLatitude, userLongitude,
            Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));

        // dynamic add
        holder.pictureLayout.removeAllViews();
        // The promotion lines from a previous bind have just been removed, so the divider starts
        // hidden. Each promotion block below turns it back on, so it shows only if at least one
        // block adds a line.
        holder.divider.setVisibility(View.GONE);

        // 商家减免
        if (shop.deduct != null && shop.deduct.size() > 0) {
            // This view is created on every bind and is not kept when the row is recycled.
            TextView tview = new TextView(context);
            StringBuilder sBuilder = new StringBuilder();

            // All deduct entries share one text line; two entries produce
            // 满{cost}减{money},\t满{cost}减{money}, with amounts shortened by trimTrailingZero.
            for (int i = 0; i < shop.deduct.size(); i++) {
                sBuilder.append("满" + NumberUtils.trimTrailingZero(shop.deduct.get(i).cost + ""));
                sBuilder.append("减" + NumberUtils.trimTrailingZero(shop.deduct.get(i).money + ""));

                // 最后一个项后面不添加逗号
                if (i < shop.deduct.size() - 1) {
                    sBuilder.append(",\t");
                }
            }
            tview.setText(sBuilder.toString());
            // setCompoundDrawables needs bounds set first, here the drawable's minimum size.
            Drawable dra = context.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tview.setCompoundDrawables(dra, null, null, null);
            tview.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5));
            // 13dp is converted to pixels and then to sp, because the one-argument setTextSize
            // takes its value in sp.
            tview.setTextSize(DensityUtils.pxToSp(context,
                DensityUtils.dpToPx(context, 13)));
            tview.setTextColor(context.getResources().getColor(R.color.gray_8e));
            holder.pictureLayout.addView(tview);

            holder.divider.setVisibility(View.VISIBLE);
        }

        // 满赠
        if (shop.giveEntity != null && shop.giveEntity.size() > 0) {
            // Only the first give entry is shown, however long the list is.
            GiveEntity goiveEntity = shop.giveEntity.get(0);

            TextView tview = new TextView(context);
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("满" + NumberUtils.trimTrailingZero(goiveEntity.cost + ""));
            sBuilder.append("赠送" + goiveEntity.name);
            // The count is written directly before 一份, with nothing between them.
            sBuilder.append(goiveEntity.count + "一份");

            tview.setText(sBuilder.toString());
            Drawable dra = context.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tview.setCompoundDrawables(dra, null, null, null);
            tview.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5));
            tview.setTextSize(DensityUtils.pxToSp(context,
                DensityUtils.dpToPx(context, 13)));
            tview.setTextColor(context.getResources().getColor(R.color.gray_8e));
            holder.pictureLayout.addView(tview);

            holder.divider.setVisibility(View.VISIBLE);
        }

        // 满返优惠券
        if (shop.returnEntity != null && shop.returnEntity.size() > 0) {
            ReturnEntity returnEntity = shop.returnEntity.get(0);//只取第一个返券

            TextView tview = new TextView(context);
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("每满" + NumberUtils.trimTrailingZero(returnEntity.cost + ""));
            sBuilder.append("元返" + NumberUtils.trimTrailingZero(returnEntity.money + ""));
            // Three values go into the text: the cost per step, the coupon money per step and the
            // max_money cap.
            sBuilder.append("元优惠券, " + NumberUtils.trimTrailingZero(returnEntity.max_money + ""));
            sBuilder.append("元封顶");

            tview.setText(sBuilder.toString());
            Drawable dra = context.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tview.setCompoundDrawables(dra, null, null, null);
            tview.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5));
            tview.setTextSize(DensityUtils.pxToSp(context,
                DensityUtils.dpToPx(context, 13)));
            tview.setTextColor(context.getResources().getColor(R.color.gray_8e));
            holder.pictureLayout.addView(tview);

            holder.divider.setVisibility(View.VISIBLE);
        }

        // The third argument is passed only while scrolling. The rebind after scrolling stops
        // drops it.
        if (this.scrolling) {
            imageLoader.display(holder.levelImage, shop.picture, R.drawable.cs_pub_default_pic);
        }
        else {
            imageLoader.display(holder.levelImage, shop.picture);
        }

        return convertView;
    }

    /**
     * Required by OnScrollListener. Only changes of scroll state matter here, not scroll
     * positions.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_IDLE clears the flag and rebinds the visible rows. Every other state, such
        // as touch scrolling or fling, sets the flag.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                this.scrolling = false;
                notifyDataSetChanged();
                break;

            default:
                this.scrolling = true;
                break;
        }
    }

}
