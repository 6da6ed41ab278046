/*
 * Binds coupon rows from CouponBean data. For each row it chooses the amount style, the
 * spending-threshold text, the issuer label, a tiled top border and the use button. These depend
 * on the bean and on the list type fixed at construction: 0 claimable, 1 expired, 2 used, 3
 * usable. Shop-issued coupons get a blue border and platform coupons a red one, while expired and
 * used lists are gray. The three border bitmaps are decoded once in the constructor and tiled to
 * the screen width on every bind. All use buttons share one listener, and each row's bean sits on
 * its button's tag.
 */
package com.ralnevio.zhihuijia.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.CouponBean;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

/**
 * 优惠券列表项对象
 */
public class CouponAdapter extends BaseListAdapter<CouponBean>
{

    /** 优惠券列表的类型 */
    private int type = 0;

    /**
     * Shared by every row's use button. bindView reads this field at bind time, so rows bound
     * before the setter is called get no listener.
     */
    private View.OnClickListener clickListener;

    /** 图片背景 */
    private Bitmap redBackground;

    private Bitmap blueBackground;

    private Bitmap grayBackground;

    /** 屏幕的宽 */
    private int screenWidth = 0;

    /** 使用图片加载器 */
    private ImageLoader imageLoader = new ImageLoader();

    /** 名称 */
    private String[] itemNames;

    /**
     * When true, usable coupons (type 3) always show the use button. When false, only shop coupons
     * of shop type 0 or 1 show a visit-shop button.
     */
    private boolean useAvailable;

    /**
     * coupon_type 0、新领取 ；1、已过期；2、 已使用 ；3、可使用
     * 
     * @param view
     * @param dataList
     * @param type
     * @param userAvailableFlag
     */
    public CouponAdapter(AbsListView view, List<CouponBean> dataList, int type, boolean userAvailableFlag)
    {
        super(view, dataList, R.layout.csl_mine_couponlist_item);
        this.type = type;

        this.itemNames = mContext.getResources().getStringArray(R.array.coupon_item_name);

        this.useAvailable = userAvailableFlag;

        // 加载背景图片
        this.redBackground = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.coupon_bodericon_red);
        this.blueBackground = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.coupon_bodericon_blue);
        this.grayBackground = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.coupon_bodericon_gray);

        // Target width passed to tileBitmap for every top border.
        screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;

    }

    /**
     * Repeats the bitmap horizontally the smallest number of times that covers destWidth, using
     * ceiling division. Example: a 100-pixel tile and destWidth 1080 give (100 + 1079) / 100 = 11
     * copies, so the bitmap is 1100 x tile height. The result can be wider than destWidth but
     * never narrower. A new ARGB_8888 bitmap is allocated on each call.
     */
    public Bitmap tileBitmap(int destWidth, Bitmap mBitmap)
    {
        int num = (mBitmap.getWidth() + destWidth - 1) / mBitmap.getWidth();
        Bitmap sss = Bitmap.createBitmap(num * mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 根据bitmap的宽度和背景的宽度，创建背景的bitmap
        Canvas ll = new Canvas(sss);
        for (int k = 0; k < num; k++)
        {
            ll.drawBitmap(mBitmap, k * mBitmap.getWidth(), 0, null);
        }
        return sss;
    }

    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(ListViewHolder holder, CouponBean bean, boolean isSlected)
    {
        // A fresh holder is built on each bind by looking the views up through the ListViewHolder.
        CouponViewHolder viewHolder = new CouponViewHolder(holder);
        // Both unit markers are hidden first, so only the branch below reveals one of them.
        viewHolder.discountFlag.setVisibility(View.GONE);
        viewHolder.currencyText.setVisibility(View.GONE);
        // Type 1 shows the discount value with the discount marker. Every other type shows the
        // money string with the currency marker.
        if (bean.getType() == 1)
        {
            viewHolder.moneyText.setText(String.valueOf(bean.getDiscount()));
            viewHolder.discountFlag.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.moneyText.setText(bean.getMoney());
            viewHolder.currencyText.setVisibility(View.VISIBLE);
        }
        viewHolder.timeText.setText(bean.getCreation_time());
        viewHolder.descText.setText(bean.getDescription());
        viewHolder.nameText.setText(bean.getCoupon_name());
        String required_money = bean.getRequired_money();
        int mRequired_money = 0;
        if (!StringUtils.isEmpty(required_money))
        {
            try
            {
                // The cast truncates, so "99.9" becomes 99. An unparseable string is ignored and
                // leaves 0.
                mRequired_money = (int) Float.parseFloat(required_money);
            }
            catch (Exception e)
            {

            }
        }
        // A value of zero or less, including empty or unparseable input, selects the no-threshold
        // text. Otherwise the whole amount is formatted into the threshold text.
        if (mRequired_money <= 0)
        {
            viewHolder.useAreaText.setText(R.string.coupon_item_description2);
        }
        else
        {
            String describe = mContext.getString(R.string.coupon_item_description1);
            describe = ResourceStrings.formatString(describe, String.valueOf(mRequired_money));
            viewHolder.useAreaText.setText(describe);
        }

        // 优惠券发放的类型
        if (bean.getShopid() > 0)
        {
            // A positive shop id marks a shop-issued coupon. Expired and used lists (types 1 and
            // 2) replace its blue border with gray, as they do the platform's red.
            viewHolder.fromText.setText("(商家发放)");
            if (type == 1 || type == 2)
            {
                viewHolder.topIcon.setImageBitmap(tileBitmap(screenWidth, grayBackground));
            }
            else
            {
                viewHolder.topIcon.setImageBitmap(tileBitmap(screenWidth, blueBackground));
            }

        }
        else
        {
            viewHolder.fromText.setText("(平台发放)");
            if (type == 1 || type == 2)
            {
                viewHolder.topIcon.setImageBitmap(tileBitmap(screenWidth, grayBackground));
            }
            else
            {
                viewHolder.topIcon.setImageBitmap(tileBitmap(screenWidth, redBackground));
            }
        }
        viewHolder.endTimeText.setText("有效期: " + bean.getFrom_time() + "至" + bean.getTo_time());
        viewHolder.shopNameText.setText(bean.getShopname());
        // These lines restore the visible button, the hidden failure icon and the red text before
        // the type switch. Each switch branch then changes only what differs from that default.
        viewHolder.useButton.setVisibility(View.VISIBLE);
        viewHolder.useButton.setOnClickListener(clickListener);
        // The tag carries the bean so the shared listener can tell which coupon's button was
        // pressed.
        viewHolder.useButton.setTag(bean);
        viewHolder.failureIcon.setVisibility(View.GONE);
        viewHolder.moneyText.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        viewHolder.fromText.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        viewHolder.useAreaText.setTextColor(mContext.getResources().getColor(R.color.red_dark));

        switch (type)
        {
        // 可领取
            case 0:
                viewHolder.useButton.setText("立即领取");
                break;
            // 已过期
            case 1:
                // Expired: no button, and the amount, source and threshold text turn gray.
                viewHolder.useButton.setVisibility(View.GONE);
                viewHolder.moneyText.setTextColor(mContext.getResources().getColor(R.color.gray_e8));
                viewHolder.fromText.setTextColor(mContext.getResources().getColor(R.color.gray_e8));
                viewHolder.useAreaText.setTextColor(mContext.getResources().getColor(R.color.gray_e8));
                break;
            // 已使用
            case 2:
                viewHolder.useButton.setVisibility(View.GONE);
                // Used: no button and the failure icon is shown, while the text stays red.
                viewHolder.failureIcon.setVisibility(View.VISIBLE);
                break;
            // 可使用
            case 3:
                if (useAvailable)
                {
                    viewHolder.useButton.setText("立即使用");
                }
                else
                {
                    // Without useAvailable, platform coupons and shop coupons of other shop types
                    // show no button.
                    if (bean.getShopid() > 0)
                    {
                        if (bean.getShoptype() == 0 || bean.getShoptype() == 1)
                            viewHolder.useButton.setText("进店逛逛");
                        else
                            viewHolder.useButton.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.useButton.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
        // 加载图片
        viewHolder.shopIcon.setImageResource(R.drawable.cs_pub_default_pic);
        // An empty shop picture falls back to the launcher icon. Otherwise the default picture
        // stays until the loader sets the shop's image.
        if (StringUtils.isEmpty(bean.getShoppic()))
        {
            viewHolder.shopIcon.setImageResource(R.drawable.ic_launcher);
        }
        else
        {
            imageLoader.display(viewHolder.shopIcon, bean.getShoppic());
        }
    }
}
