/*
 * Builds a full-screen notice window for a shop and shows it centered on the given parent as soon
 * as the object is constructed. Each of the three promotion rows (deduct, give and return) is
 * shown only when its list is non-null and non-empty, and its text comes from the matching build
 * method. The notice line is shown only when the notice string is not empty. The close image
 * dismisses the window through NoticeCloseListener.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;

import java.util.List;

public class ShopNoticePopup {
    PopupWindow popupWindow;
    private TakeAwayOutShopBean shop;

    /**
     * shop must be non-null, because its fields are read without a check.
     */
    public ShopNoticePopup(Context context, TakeAwayOutShopBean shop, View parent) {
        this.shop = shop;
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_shopmenu_notice_popwindow, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置popupwindow可获得焦点（focusable默认为false）
        popupWindow.setFocusable(true);
        // 设置popwindow外边可触摸（默认为false）
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        ImageView closeImageView = (ImageView) view.findViewById(R.id.takeaway_shopmenunotice_pop_close);
        TextView tvReduce = (TextView) view.findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
        TextView tvReturn = (TextView) view.findViewById(R.id.takeaway_shopmenunotice_pop_return);
        TextView tvGive = (TextView) view.findViewById(R.id.takeaway_shopmenunotice_pop_give);
        TextView tvNoticeTip = (TextView) view.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);
        View viewReduce = view.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
        View viewReturn = view.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
        View viewGive = view.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);
        // An absent promotion hides its row with GONE rather than INVISIBLE, so the row takes up
        // no space.
        if (this.shop.deduct != null && !this.shop.deduct.isEmpty()) {
            viewReduce.setVisibility(View.VISIBLE);
            tvReduce.setText(buildDeductText());
        } else {
            viewReduce.setVisibility(View.GONE);
        }
        if (this.shop.giveEntity != null && !this.shop.giveEntity.isEmpty()) {
            viewGive.setVisibility(View.VISIBLE);
            tvGive.setText(buildGiveText());
        } else {
            viewGive.setVisibility(View.GONE);
        }
        if (this.shop.returnEntity != null && !this.shop.returnEntity.isEmpty()) {
            viewReturn.setVisibility(View.VISIBLE);
            tvReturn.setText(buildReturnText());
        } else {
            viewReturn.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(this.shop.notice)) {
            tvNoticeTip.setVisibility(View.VISIBLE);
            tvNoticeTip.setText(this.shop.notice);
        } else {
            tvNoticeTip.setVisibility(View.GONE);
        }
        closeImageView.setOnClickListener(new NoticeCloseListener(this));
        // The window is shown at once, so each new instance puts up its own window.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds one entry per deduct rule as 满{cost}减{money}, with cost and money passed through
     * NumberUtils.trimTrailingZero. It relies on the constructor having checked that the list is
     * not null.
     */
    private String buildDeductText() {
        StringBuffer buffer = new StringBuffer();
        List<TakeAwayOutShopBean.DeductEntity> deduct = shop.deduct;
        int index=0;
        for (TakeAwayOutShopBean.DeductEntity entity:deduct) {
            buffer.append("满"+NumberUtils.trimTrailingZero(String.valueOf(entity.cost))+"减"+NumberUtils.trimTrailingZero(String.valueOf(entity.money)));
            // A comma follows every entry except the last: with two rules, index 0 gets one and
            // index 1 does not, which gives A,B.
            if (index!=deduct.size()-1){
                buffer.append(",");
            }
            index++;
        }
        return buffer.toString();
    }

    /**
     * Formats each give rule as 满{cost}赠送{name}{count}份. Only cost goes through trimTrailingZero;
     * name and count are appended as they are, and entries are joined with the same comma rule.
     */
    private String buildGiveText() {
        StringBuffer buffer = new StringBuffer();
        List<TakeAwayOutShopBean.GiveEntity> giveEntity = shop.giveEntity;
        int index=0;
        for (TakeAwayOutShopBean.GiveEntity entity:giveEntity) {
            buffer.append("满"+NumberUtils.trimTrailingZero(String.valueOf(entity.cost))+"赠送"+entity.name+entity.count+"份");
            if (index!=giveEntity.size()-1){
                buffer.append(",");
            }
            index++;
        }
        return buffer.toString();
    }

    /**
     * Formats each return rule as 每满¥{cost}返¥{money},¥{max_money}封顶. Each entry therefore holds a
     * comma of its own, and the same character also separates entries, so the two kinds cannot be
     * told apart in the result.
     */
    private String buildReturnText() {
        StringBuffer buffer=new StringBuffer();
        List<TakeAwayOutShopBean.ReturnEntity> returnEntity = shop.returnEntity;
        int index=0;
        for (TakeAwayOutShopBean.ReturnEntity entity:returnEntity) {
            buffer.append("每满¥"+NumberUtils.trimTrailingZero(String.valueOf(entity.cost))+"返¥"+NumberUtils.trimTrailingZero(String.valueOf(entity.money))+",¥"+NumberUtils.trimTrailingZero(String.valueOf(entity.max_money))+"封顶");
            if (index!=returnEntity.size()-1){
                buffer.append(",");
            }
            index++;
        }
        return buffer.toString();
    }
}
