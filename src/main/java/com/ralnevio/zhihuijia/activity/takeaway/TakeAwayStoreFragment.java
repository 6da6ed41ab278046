/*
 * Shows the detail page of one takeaway shop, passed in the fragment arguments under "item_key".
 * initWidget reads that bean first and then fills the header views, builds the delivery row (time,
 * minimum order, shipping fee) and stacks the promotion rows (discount, gift, rebate) as TextViews
 * created in code. The bean and the context saved in inflaterView are shared by every builder and
 * click handler, so both must be set before initWidget's builders run. Taps open the shop map, the
 * shop's coupons, a phone-call dialog or the licence image. Network responses are ignored.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean.GiveEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean.ReturnEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;

public class TakeAwayStoreFragment extends BaseFragment {
	@BindView(id = R.id.tv_store_name)
	private TextView storeNameTv;// 商家名称
	@BindView(id = R.id.ratbar_takeaway_level)
	private RatingBar takeawayLevelBar;
	@BindView(id = R.id.llayout_trait_type)
	private LinearLayout traitTypeLayout;// 配送方式(时间/金额/费用)
	@BindView(id = R.id.llayout_flag)
	private LinearLayout flagLayout;// 商家标签布局(满减/赠送/返利)
	@BindView(id = R.id.tv_distance)
	private TextView distanceTv;//距离
	@BindView(id = R.id.tv_sales_flag)
	private TextView salesFlag;// 销量标记

	@BindView(id = R.id.tv_opening_time)
	private TextView openingTimeTv;// 营业时间
	@BindView(id = R.id.tv_address)
	private TextView addressTv;
	@BindView(id = R.id.iv_store_head)
	private ImageView storeHeadIv;
	
	/**
	 * The four fields marked click = true are exactly the ids that widgetClick switches on.
	 */
	@BindView(id = R.id.rlayout_location, click = true)
	private RelativeLayout locationLayout;
	@BindView(id = R.id.rlayout_store_coupon, click = true)
	private RelativeLayout storeCouponLayout;//优惠券 点击事件
	@BindView(id = R.id.iv_call_phone, click = true)
	private ImageView callPhoneIv;
	@BindView(id = R.id.tv_charter, click = true)
	private TextView charterTv;//营业执照
	
	/**上下文**/
	private Context mContext;
	/**外卖商家**/
	TakeAwayOutShopBean outShopBean;
	/**
	 * Inflates without attaching to container and keeps the view's context in mContext, which
	 * every builder and click handler below uses to create views, read resources and start
	 * activities.
	 */
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_takeaway_store_main, container, false);
        mContext = v.getContext();
        return v;
	}
	
	@Override
	protected void initWidget(View v) {
		super.initWidget(v);
		// The arguments must carry a serializable TakeAwayOutShopBean under "item_key"; it is read
		// before the three builders because each of them dereferences outShopBean.
		outShopBean = (TakeAwayOutShopBean)getArguments().getSerializable("item_key");
		initDataShow();
		iniTrainTypeLayout();
		initTypeFlagLayout();
	}
	/**
	 * 初始化界面数据显示
	 */
	private void initDataShow() {
		// A new ImageLoader is created on each call and loads picture into the head image.
		ImageLoader imageLoader = new ImageLoader();
		imageLoader.display(storeHeadIv,outShopBean.picture);
		storeNameTv.setText(outShopBean.name);
	    // The score is halved and rounded for the rating bar, e.g. a score of 7 gives 3.5, which
	    // rounds to 4, and a score of 9 gives 4.5, which rounds to 5.
	    takeawayLevelBar.setRating(Math.round(outShopBean.score / 2.0f));
	    salesFlag.setText("销量"+"\t"+outShopBean.sale_count);
		// Html.fromHtml renders the string that buildColoredSuffix builds from the label, the
		// from_time-to_time range and the gray_c6 colour.
		openingTimeTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("营业时间"+"\t",outShopBean.from_time +"-"+outShopBean.to_time, getResources().getColor(R.color.gray_c6))));
		addressTv.setText(outShopBean.address);//商家地址
		// Distance is set only when both coordinates are non-empty, otherwise distanceTv keeps
		// whatever the layout gave it; parseDouble throws on non-numeric text, and longitude is
		// passed before latitude.
		if(!StringUtils.isEmpty(outShopBean.longitude) && !StringUtils.isEmpty(outShopBean.latitude)){
			distanceTv.setText(MiscUtils.formatDistance(AmountDefaults.defaultRate, AmountDefaults.defaultAmount, Double.parseDouble(outShopBean.longitude), Double.parseDouble(outShopBean.latitude)));
		}
	}
	/**
	 * 初始化外卖 时间｜起送金额｜外送费
	 */
	private void iniTrainTypeLayout(){
		// Padding and text sizes go through dpToPx and then pxToSp; the same value is used for the
		// top and bottom padding of every item in the row.
		int padding=DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 15));
		// The delivery-time item appears only when transit_time is non-empty, e.g. "30" shows as
		// 30 followed by 分钟送达.
		if(!TextUtils.isEmpty(outShopBean.transit_time)){//送达时间
			TextView transitTimeTv=new TextView(mContext);
			transitTimeTv.setText(outShopBean.transit_time+"分钟送达");
			Drawable timeIcon=mContext.getResources().getDrawable(R.drawable.takeaway_time_ic);
			// setCompoundDrawables draws nothing unless the bounds are set first; each icon here
			// uses its own minimum size.
			timeIcon.setBounds(0, 0, timeIcon.getMinimumWidth(), timeIcon.getMinimumHeight());
			transitTimeTv.setCompoundDrawables(timeIcon, null, null, null);
			transitTimeTv.setCompoundDrawablePadding(5);
			transitTimeTv.setPadding(0, padding, 0, padding);
			transitTimeTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 16)));
			transitTimeTv.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
			// Weight 1 with wrap_content lets the row's items share the leftover width equally.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			transitTimeTv.setLayoutParams(lp);
			traitTypeLayout.addView(transitTimeTv);
		}
		// The minimum-order item always appears: a nonzero value goes through trimTrailingZero
		// before 元起送, and zero shows the fixed text 0元起送.
		if(outShopBean.least_money!=0){//起送金额
			TextView leastMoneyTv=new TextView(mContext);
			
			leastMoneyTv.setText(NumberUtils.trimTrailingZero(""+outShopBean.least_money)+"元起送");
			
			Drawable leastMoneyIcon=mContext.getResources().getDrawable(R.drawable.takeaway_moeny_ic);
			leastMoneyIcon.setBounds(0, 0, leastMoneyIcon.getMinimumWidth(), leastMoneyIcon.getMinimumHeight());
			leastMoneyTv.setCompoundDrawables(leastMoneyIcon, null, null, null);
			leastMoneyTv.setCompoundDrawablePadding(5);
			leastMoneyTv.setPadding(0, padding, 0, padding);
			leastMoneyTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 16)));
			leastMoneyTv.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			leastMoneyTv.setLayoutParams(lp);
			traitTypeLayout.addView(leastMoneyTv);
		}else{
			TextView leastMoneyTv=new TextView(mContext);
			leastMoneyTv.setText("0元起送");
			Drawable leastMoneyIcon=mContext.getResources().getDrawable(R.drawable.takeaway_moeny_ic);
			leastMoneyIcon.setBounds(0, 0, leastMoneyIcon.getMinimumWidth(), leastMoneyIcon.getMinimumHeight());
			leastMoneyTv.setCompoundDrawables(leastMoneyIcon, null, null, null);
			leastMoneyTv.setCompoundDrawablePadding(5);
			leastMoneyTv.setPadding(0, padding, 0, padding);
			leastMoneyTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 16)));
			leastMoneyTv.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			leastMoneyTv.setLayoutParams(lp);
			traitTypeLayout.addView(leastMoneyTv);
		}
		// The shipping-fee item follows the same rule: a nonzero fee is trimmed and suffixed with
		// 元外送费, and a zero fee shows 0元外送费.
		if(outShopBean.shipping_fee!=0){//外送费用
			TextView shipMoneyTv=new TextView(mContext);
			shipMoneyTv.setText(NumberUtils.trimTrailingZero(""+outShopBean.shipping_fee)+"元外送费");
			Drawable shipMoneyIcon=mContext.getResources().getDrawable(R.drawable.takeaway_outside_ic);
			shipMoneyIcon.setBounds(0, 0, shipMoneyIcon.getMinimumWidth(), shipMoneyIcon.getMinimumHeight());
			shipMoneyTv.setCompoundDrawables(shipMoneyIcon, null, null, null);
			shipMoneyTv.setCompoundDrawablePadding(5);
			shipMoneyTv.setPadding(0, padding, 0, padding);
			shipMoneyTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 16)));
			shipMoneyTv.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			shipMoneyTv.setLayoutParams(lp);
			traitTypeLayout.addView(shipMoneyTv);
		}else if(outShopBean.shipping_fee==0){
			TextView shipMoneyTv=new TextView(mContext);
			shipMoneyTv.setText("0元外送费");
			Drawable shipMoneyIcon=mContext.getResources().getDrawable(R.drawable.takeaway_outside_ic);
			shipMoneyIcon.setBounds(0, 0, shipMoneyIcon.getMinimumWidth(), shipMoneyIcon.getMinimumHeight());
			shipMoneyTv.setCompoundDrawables(shipMoneyIcon, null, null, null);
			shipMoneyTv.setCompoundDrawablePadding(5);
			shipMoneyTv.setPadding(0, padding, 0, padding);
			shipMoneyTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 16)));
			shipMoneyTv.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			shipMoneyTv.setLayoutParams(lp);
			traitTypeLayout.addView(shipMoneyTv);
		}else{
			TextView emptyMoneyTv=new TextView(mContext);
			emptyMoneyTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f));
			traitTypeLayout.addView(emptyMoneyTv);
		}
		// With a zero minimum and a nonzero fee, an empty zero-width TextView with weight 1 is
		// appended as an extra spacer that takes an equal share of the row.
		if(outShopBean.least_money==0&&outShopBean.shipping_fee!=0){
			TextView emptyMoneyTv=new TextView(mContext);
			emptyMoneyTv.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			traitTypeLayout.addView(emptyMoneyTv);
		}
	}
	/**
	 * 初始化外卖类型标识布局 
	 */
	private void initTypeFlagLayout(){
		// Promotion rows stack in the order discount, gift, rebate, and each row is followed by a
		// 2-pixel dotted line only when a later row exists.
		int padding=DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 15));
		// A null or empty deduct list adds no discount row and no divider.
		if(outShopBean.deduct!=null&&outShopBean.deduct.size()>0){//满  减标签
			TextView reduceTv=new TextView(mContext);
			StringBuilder content=new StringBuilder();
			// All deduct tiers join into one line, e.g. two tiers give 满cost减money for the first,
			// then a comma and tab, then the second tier.
			for(int i=0;i<outShopBean.deduct.size();i++){
				content.append("满"+NumberUtils.trimTrailingZero(""+outShopBean.deduct.get(i).cost)
				                  +"减"+NumberUtils.trimTrailingZero(""+outShopBean.deduct.get(i).money));
				// The separator is skipped after the last tier, so the text never ends with a
				// comma.
				if(i<outShopBean.deduct.size()-1){
					content.append(",\t");
				}
			}
			reduceTv.setText(content.toString());
			Drawable reduceIcon=mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
			reduceIcon.setBounds(0, 0, reduceIcon.getMinimumWidth(), reduceIcon.getMinimumHeight());
			reduceTv.setCompoundDrawables(reduceIcon, null, null, null);
			reduceTv.setCompoundDrawablePadding(10);
			reduceTv.setPadding(0, padding, 0, padding);
			reduceTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 13)));
			reduceTv.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			flagLayout.addView(reduceTv);
			// The divider is added only when a gift or rebate row will follow, so no line hangs
			// below the last row.
			if((outShopBean.giveEntity!=null&&outShopBean.giveEntity.size()>0) ||
				(outShopBean.returnEntity!=null&&outShopBean.returnEntity.size()>0)){
				View dotView=new View(mContext);
				dotView.setBackgroundResource(R.drawable.cs_dot_line);
				dotView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
				flagLayout.addView(dotView);
			}
		}
		if(outShopBean.giveEntity!=null&&outShopBean.giveEntity.size()>0){//赠送标签
			// Only the first gift entry is shown. The text is 满 and the cost, then 赠送 and the
			// name, then the count followed by 一份.
			GiveEntity ge=outShopBean.giveEntity.get(0);
			TextView giveTv=new TextView(mContext);
			final StringBuilder content=new StringBuilder();
			content.append("满"+NumberUtils.trimTrailingZero(""+ge.cost))
			       .append("赠送"+ge.name)
			       .append(ge.count+"一份");
			giveTv.setText(content.toString());
			Drawable giveIcon=mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
			giveIcon.setBounds(0, 0, giveIcon.getMinimumWidth(), giveIcon.getMinimumHeight());
			giveTv.setCompoundDrawables(giveIcon, null, null, null);
			giveTv.setCompoundDrawablePadding(10);
			giveTv.setPadding(0, padding, 0, padding);
			giveTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 13)));
			giveTv.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			flagLayout.addView(giveTv);
			// A divider separates the gift row from the rebate row only when rebate data exists.
			if(outShopBean.returnEntity!=null&&outShopBean.returnEntity.size()>0){
				View dotView=new View(mContext);
				dotView.setBackgroundResource(R.drawable.cs_dot_line);
				dotView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
				flagLayout.addView(dotView);
			}
		}
		if(outShopBean.returnEntity!=null&&outShopBean.returnEntity.size()>0){//返利标签
			// Only the first rebate entry is used; it reads 每满 cost 元返 money 元红包, then max_money
			// 元封顶, with each number trimmed.
			ReturnEntity re=outShopBean.returnEntity.get(0);
			TextView returnTv=new TextView(mContext);
			final StringBuilder content=new StringBuilder();
			content.append("每满"+NumberUtils.trimTrailingZero(""+re.cost))
			       .append("元返"+NumberUtils.trimTrailingZero(""+re.money))
			       .append("元红包, "+NumberUtils.trimTrailingZero(""+re.max_money)+"元封顶");
			returnTv.setText(content.toString());
			Drawable rebateIcon=mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
			rebateIcon.setBounds(0, 0, rebateIcon.getMinimumWidth(), rebateIcon.getMinimumHeight());
			returnTv.setCompoundDrawables(rebateIcon, null, null, null);
			returnTv.setCompoundDrawablePadding(10);
			returnTv.setPadding(0, padding, 0, padding);
			returnTv.setTextSize(DensityUtils.pxToSp(mContext,DensityUtils.dpToPx(mContext, 13)));
			returnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			flagLayout.addView(returnTv);
		}
	}
	/**
	 * Responses are ignored; the fragment only renders the bean it was given.
	 */
	@Override
	protected void dispatchNetResponse(String responseTag, int responseCode,
			String responseMsg, Object responseData) {
		
	}
	/**
	 * 打开地图,展示商家地址位置
	 */
	private void goLBSMap(String latitude,String longitude){
		// An empty latitude or longitude shows a toast and opens no map; otherwise both go through
		// Double.valueOf, which throws on non-numeric text.
		if(StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longitude)){
			ViewInject.toast(getString(R.string.toast_gps_null));
			return;
		}
		// shareId 61 selects BBGMapActivity and any other value selects MapActivity; both receive
		// the same latitude, longitude and csl.map.lbs false extras.
		if(AppConfig.shareId==61){
			Intent intent=new Intent(mContext,BBGMapActivity.class);
			intent.putExtra("csl.map.lat", Double.valueOf(latitude));
			intent.putExtra("csl.map.lng", Double.valueOf(longitude));
			intent.putExtra("csl.map.lbs", false);
			startActivity(intent);
		}else{
			Intent intent=new Intent(mContext,MapActivity.class);
			intent.putExtra("csl.map.lat", Double.valueOf(latitude));
			intent.putExtra("csl.map.lng", Double.valueOf(longitude));
			intent.putExtra("csl.map.lbs", false);
			startActivity(intent);
		}
	}
	@Override
	protected void widgetClick(View v) {
		switch(v.getId()){
		case R.id.rlayout_location://商家地图位置
			 // Latitude is passed first, which matches goLBSMap's parameter order.
			 goLBSMap(outShopBean.latitude,outShopBean.longitude);
			break;
		case R.id.rlayout_store_coupon://商家优惠券
			Intent couponFlag=new Intent(mContext,MineCouponActivity.class);
			// The shop id is sent as a string together with KEY_TYPE 0, and the activity is
			// started from mContext.
			couponFlag.putExtra("KEY_SHOP_ID", ""+outShopBean.id);
			couponFlag.putExtra("KEY_TYPE", 0);
			mContext.startActivity(couponFlag);
			break;
		case R.id.iv_call_phone://拨打商家电话
			// The dialog is given the shop telephone, and CallShopListener receives this fragment.
			DialogUtils.createPhoneCallDialog(mContext, outShopBean.telephone, new CallShopListener(this));
			break;
		case R.id.tv_charter://查看营业执照
			// With no certificate picture, a toast is shown and the image viewer is not started.
			if(TextUtils.isEmpty(outShopBean.certpicture)){
				ViewInject.toast("该商家没有相关营业执照!");
		    	return;
		    }
			Intent allImage=new Intent(mContext,ShowImageActivity.class);
			// The viewer gets a one-element URL array together with image_position 1.
			allImage.putExtra("imageUrls", new String[]{outShopBean.certpicture});
			allImage.putExtra("image_position", 1);
			mContext.startActivity(allImage);
			break;
		default:
			break;
		}
	}
}
