/*
 * Shows the detail page of one store, taken from a serialized TakeAwayOutShopBean passed in the
 * launching intent. initWidget reads the bean first, then fills the header views, a row of
 * delivery chips, and a column of promotion lines. Both rows are built from new TextViews at run
 * time, not from the layout file. widgetClick handles the four clickable views, using the same
 * bean to open the coupon list, a map, a phone-call dialog or the licence image. Every method
 * after initWidget dereferences outShopBean, so it must stay the first step of setup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.BBGMapActivity;
import com.ralnevio.zhihuijia.activity.MapActivity;
import com.ralnevio.zhihuijia.activity.MineCouponActivity;
import com.ralnevio.zhihuijia.activity.ShowImageActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

public class SupermarketStoreActivity extends BaseActivity{
    @BindView(id=R.id.iv_store_head)
    private ImageView storeHeadIv;
    @BindView(id=R.id.tv_store_name)
    private TextView storeNameTv;
    @BindView(id=R.id.ratbar_takeaway_level)
    private RatingBar takeawayLevelBar;
    @BindView(id=R.id.tv_sales_flag)
    private TextView salesFlag;
    @BindView(id=R.id.tv_opening_time)
    private TextView openingTimeTv;
    @BindView(id=R.id.tv_address)
    private TextView addressTv;
    /**
     * The four views bound with click=true (phone, charter, coupon, location) are exactly the ids
     * that widgetClick switches on.
     */
    @BindView(click=true,id=R.id.iv_call_phone)
    private ImageView callPhoneIv;
    @BindView(click=true,id=R.id.tv_charter)
    private TextView charterTv;
    @BindView(click=true,id=R.id.rlayout_store_coupon)
    private RelativeLayout storeCouponLayout;
    @BindView(click=true,id=R.id.rlayout_location)
    private RelativeLayout locationLayout;
    @BindView(id=R.id.tv_distance)
    private TextView distanceTv;
    @BindView(id=R.id.llayout_flag)
    private LinearLayout flagLayout;
    @BindView(id=R.id.llayout_trait_type)
    private LinearLayout traitTypeLayout;
    /**
     * Set once in initWidget from the intent extras and read by every other method; it is never
     * reassigned afterwards.
     */
    TakeAwayOutShopBean outShopBean;
    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createCommentOrShopDetailBar(this, 2);
        // The extra key is "marekt_data" exactly as spelled here, so the launching side must use
        // the same key. This assignment must come before the three init calls, which all read
        // outShopBean.
        outShopBean= (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("marekt_data");
        initDataShow();
        iniTrainTypeLayout();
        initTypeFlagLayout();
    }
    /**
     * Opens a map on a fixed point, not on the user's location (csl.map.lbs is false). The strings
     * are parsed with Double.valueOf, so the extras are doubles rather than the original text.
     */
    private void goLBSMap(String lat,String lng){
        if(!StringUtils.isEmpty(lat)&&!StringUtils.isEmpty(lng)){
            // When AppConfig.shareId is 61, BBGMapActivity is used, otherwise MapActivity. Both
            // get the same three extras, so a change to the keys must be made in both branches.
            if(AppConfig.shareId==61){
                Intent intent=new Intent(mContext,BBGMapActivity.class);
                intent.putExtra("csl.map.lat",Double.valueOf(lat));
                intent.putExtra("csl.map.lng",Double.valueOf(lng));
                intent.putExtra("csl.map.lbs",false);
                startActivity(intent);
            }else{
                Intent intent=new Intent(mContext,MapActivity.class);
                intent.putExtra("csl.map.lat",Double.valueOf(lat));
                intent.putExtra("csl.map.lng",Double.valueOf(lng));
                intent.putExtra("csl.map.lbs",false);
                startActivity(intent);
            }
        }else{
            // Reached when either coordinate is null or empty, so no map is opened for a store
            // that has only one of the two.
            ViewInject.toast(getString(R.string.toast_gps_null));
        }
    }
    /**
     * Fills traitTypeLayout with chips that each have weight 1 and so split the row width. The
     * transit chip is added only when transit_time is set. The minimum-order chip and the shipping
     * chip are always added, and a blank spacer may follow.
     */
    private void iniTrainTypeLayout(){
        // pxs is 15 dp converted to pixels and then back through pxToDp. The result is passed to
        // setPadding, which takes pixels. The text sizes below use the same round trip with 16.
        int pxs=DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,15));
        if(!TextUtils.isEmpty(outShopBean.transit_time)){
            TextView textView=new TextView(mContext);
            textView.setText(outShopBean.transit_time+"分钟送达");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_time_ic);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(5);
            textView.setPadding(0,pxs,0,pxs);
            textView.setTextSize(DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,16)));
            textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textView.setLayoutParams(params);
            traitTypeLayout.addView(textView);
        }
        // A least_money of 0 still produces a chip, with the fixed text "0元起送" instead of an empty
        // field.
        if(outShopBean.least_money!=0){
            TextView textView=new TextView(mContext);
            // The double is turned into its string form, for example 20.0 becomes "20.0", before
            // trimTrailingZero formats it and the "元起送" suffix is added.
            textView.setText(NumberUtils.trimTrailingZero(outShopBean.least_money+"")+"元起送");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_moeny_ic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(5);
            textView.setPadding(0,pxs,0,pxs);
            textView.setTextSize(DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,16)));
            textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textView.setLayoutParams(params);
            traitTypeLayout.addView(textView);
        }else {
            TextView textView=new TextView(mContext);
            textView.setText("0元起送");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_moeny_ic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(5);
            textView.setPadding(0,pxs,0,pxs);
            textView.setTextSize(DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,16)));
            textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textView.setLayoutParams(params);
            traitTypeLayout.addView(textView);
        }
        // Like the minimum-order chip, a shipping chip is added in every case, and a zero fee
        // shows "0元外送费".
        if(outShopBean.shipping_fee!=0){
            TextView textView=new TextView(mContext);
            textView.setText(NumberUtils.trimTrailingZero(outShopBean.shipping_fee+"")+"元外送费");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_outside_ic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(5);
            textView.setPadding(0,pxs,0,pxs);
            textView.setTextSize(DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,16)));
            textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textView.setLayoutParams(params);
            traitTypeLayout.addView(textView);
        }else {
            if(outShopBean.shipping_fee==0){
                TextView textView=new TextView(mContext);
                textView.setText("0元外送费");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_outside_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(5);
                textView.setPadding(0,pxs,0,pxs);
                textView.setTextSize(DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,16)));
                textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
                textView.setLayoutParams(params);
                traitTypeLayout.addView(textView);
            }else{
                TextView textView=new TextView(mContext);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
                textView.setLayoutParams(params);
                traitTypeLayout.addView(textView);
            }
        }
        // When the minimum is 0 and the fee is not 0, a zero-width view with weight 1 is added.
        // For example, transit "30", least_money 0 and shipping_fee 3 give four children: three
        // chips plus one blank slot of equal share.
        if(outShopBean.least_money==0&&outShopBean.shipping_fee!=0){
            TextView textView=new TextView(mContext);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textView.setLayoutParams(params);
            traitTypeLayout.addView(textView);
        }
    }
    /**
     * Fills the static header views from outShopBean. The distance is set only when the
     * coordinates are present; otherwise tv_distance keeps whatever the layout gives it.
     */
    private void initDataShow(){
        new ImageLoader().display(storeHeadIv,outShopBean.picture);
        storeNameTv.setText(outShopBean.name);
        // score is halved and rounded to whole stars. For example, a score of 7 gives 3.5 and is
        // rounded to 4, and a score of 8 gives 4.
        takeawayLevelBar.setRating(Math.round(outShopBean.score/2.0F));
        salesFlag.setText("销量\t"+outShopBean.sale_count);
        // buildColoredSuffix returns markup that Html.fromHtml turns into styled text, with the
        // "from-to" hours colored gray_c6 after the label.
        openingTimeTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("营业时间\t",
                outShopBean.from_time + "-" + outShopBean.to_time,getResources().getColor(R.color.gray_c6))));
        addressTv.setText(outShopBean.address);
        if(!StringUtils.isEmpty(outShopBean.latitude)&&!StringUtils.isEmpty(outShopBean.longitude)){
            // Both coordinates are parsed with Double.parseDouble and passed longitude first, then
            // latitude, together with the AmountDefaults values.
            distanceTv.setText(MiscUtils.formatDistance(AmountDefaults.defaultRate, AmountDefaults.defaultAmount,Double.parseDouble(outShopBean.longitude), Double.parseDouble(outShopBean.latitude)));
        }
    }
    /**
     * Builds up to three promotion lines in flagLayout, in a fixed order: discounts, gifts, then
     * cash-back. A dotted divider is added after a line only when a later section will also be
     * shown.
     */
    private void initTypeFlagLayout(){
        int paddingTopLeft = DensityUtils.pxToDp(mContext, DensityUtils.dpToPx(mContext, 15));
        if(outShopBean.deduct!=null&&outShopBean.deduct.size()>0){
            TextView reduceFlag=new TextView(mContext);
            StringBuilder reduce=new StringBuilder();
                for(int i=0;i<outShopBean.deduct.size();i++){
                    // Each deduct entry becomes "满cost减money". Entries with cost 30 and 5, then 50
                    // and 10, give "满30减5,\t满50减10", with the separator appended only between
                    // entries.
                    reduce.append("满"+NumberUtils.trimTrailingZero(outShopBean.deduct.get(i).cost+"")+"减"+NumberUtils.trimTrailingZero(outShopBean.deduct.get(i).money+""));
                    if(i<outShopBean.deduct.size()-1){
                        reduce.append(",\t");
                    }
                }
                reduceFlag.setText(reduce.toString());
                Drawable drawable = mContext.getResources().getDrawable(
                        R.drawable.takeaway_reduce_flag_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                reduceFlag.setCompoundDrawables(drawable, null, null,null);
                reduceFlag.setCompoundDrawablePadding(10);
                reduceFlag.setPadding(0, paddingTopLeft, 0, paddingTopLeft);
                reduceFlag.setTextSize(DensityUtils.pxToDp(mContext, DensityUtils.dpToPx(mContext, 13)));
                reduceFlag.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
                flagLayout.addView(reduceFlag);
                // Looks ahead to the gift and cash-back lists so that the divider sits between
                // sections and never after the last one.
                if((outShopBean.giveEntity!=null&&outShopBean.giveEntity.size()>0)||(outShopBean.returnEntity!=null&&outShopBean.returnEntity.size()>0)){
                    View dotLine=new View(mContext);
                    dotLine.setBackgroundResource(R.drawable.cs_dot_line);
                    // The divider fills the width and is 2 pixels tall, with the dotted drawable
                    // as its background.
                    ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2);
                    dotLine.setLayoutParams(params);
                    flagLayout.addView(dotLine);
                }
        }
        if(outShopBean.giveEntity!=null&&outShopBean.giveEntity.size()>0){
            // Only the first gift entry is shown, even when the list holds more.
            TakeAwayOutShopBean.GiveEntity giveEntity=outShopBean.giveEntity.get(0);
            TextView giveFlag=new TextView(mContext);
            StringBuilder give=new StringBuilder();
                // Text is "满" plus the cost, then "赠送" plus the gift name, then the count followed
                // by "一份".
                give.append("满"+NumberUtils.trimTrailingZero(giveEntity.cost+"")).append("赠送"+giveEntity.name).append(giveEntity.count+"一份");
            giveFlag.setText(give.toString());
                Drawable drawable = mContext.getResources().getDrawable(
                        R.drawable.takeaway_give_flag_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
            giveFlag.setCompoundDrawables(drawable, null, null, null);
            giveFlag.setCompoundDrawablePadding(10);
            giveFlag.setPadding(0, paddingTopLeft, 0, paddingTopLeft);
            giveFlag.setTextSize(DensityUtils.pxToDp(mContext, DensityUtils.dpToPx(mContext, 13)));
            giveFlag.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            flagLayout.addView(giveFlag);
            // The gift section adds its own divider only when a cash-back line will follow.
            if(outShopBean.returnEntity!=null&&outShopBean.returnEntity.size()>0){
                View dotLine=new View(mContext);
                dotLine.setBackgroundResource(R.drawable.cs_dot_line);
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2);
                dotLine.setLayoutParams(params);
                flagLayout.addView(dotLine);
            }
        }
        if(outShopBean.returnEntity!=null&&outShopBean.returnEntity.size()>0){
            // Only the first cash-back entry is shown.
            TakeAwayOutShopBean.ReturnEntity returnEntity=outShopBean.returnEntity.get(0);
            TextView backFlag=new TextView(mContext);
            StringBuilder back=new StringBuilder();
                // For cost 100, money 10 and max_money 30, the text becomes "每满100元返10元红包, 30元封顶".
                back.append("每满"+NumberUtils.trimTrailingZero(returnEntity.cost+"")).
                        append("元返"+NumberUtils.trimTrailingZero(returnEntity.money+"")).
                        append("元红包, "+NumberUtils.trimTrailingZero(returnEntity.max_money+"")+"元封顶");
            backFlag.setText(back.toString());
                Drawable drawable = mContext.getResources().getDrawable(
                        R.drawable.takeaway_back_flag_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
            backFlag.setCompoundDrawables(drawable, null, null, null);
            backFlag.setCompoundDrawablePadding(10);
            backFlag.setPadding(0, paddingTopLeft, 0, paddingTopLeft);
            backFlag.setTextSize(DensityUtils.pxToDp(mContext,DensityUtils.dpToPx(mContext,13)));
            backFlag.setTextColor(mContext.getResources().getColor(
                    R.color.gray_8e));
            flagLayout.addView(backFlag);
        }
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.supermarket_activity_store);
    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.rlayout_store_coupon:
                Intent intent5=new Intent(mContext, MineCouponActivity.class);
                // The shop id is passed as a string, and KEY_TYPE is 0.
                intent5.putExtra("KEY_SHOP_ID",outShopBean.id+"");
                intent5.putExtra("KEY_TYPE", 0);
                mContext.startActivity(intent5);
                break;
            case R.id.rlayout_location:
                goLBSMap(outShopBean.latitude,outShopBean.longitude);
                break;
            case R.id.iv_call_phone:
                // The dialog gets the store's telephone, and a DialShopListener built on this
                // activity handles its buttons.
                DialogUtils.createPhoneCallDialog(mContext, outShopBean.telephone, new DialShopListener(this));
                break;
            case R.id.tv_charter:
                // The licence image opens only when certpicture is non-empty; otherwise a toast
                // says the store has no business licence.
                if(!TextUtils.isEmpty(outShopBean.certpicture)){
                    Intent intent = new Intent(mContext,
                            ShowImageActivity.class);
                    // The viewer receives a one-element array holding the licence URL, with
                    // image_position set to 1.
                    intent.putExtra("imageUrls",
                            new String[] { outShopBean.certpicture });
                    intent.putExtra("image_position", 1);
                    mContext.startActivity(intent);
                }else{
                    ViewInject.toast("该商家没有相关营业执照!");

                }

                break;
        }
    }

}
