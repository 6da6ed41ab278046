/*
 * Binds the user's winning records. Each row shows a square product image, "(第N期)" plus the name,
 * the total needed, the participation count in light blue, the winning number in dark red and the
 * reveal time. The received flag picks the status text and icon. A share button appears only for
 * received prizes not yet shared, and its taps go to the setClickListener listener with the bean
 * as the tag. setShowWinnerLayout toggles one section for all rows; like the listener, it affects
 * only rows bound after it is called.
 */
package com.ralnevio.zhihuijia.adapter;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;

import java.util.Collection;

/** 我的中奖记录 */
public class OneShoppingMyWinnerRecordAdapter extends
		BaseListAdapter<OneShoppingMyWinnerRecordeBean> {
	private ImageLoader imageLoader = new ImageLoader();
	private ImageSize itemSize;
	private View.OnClickListener clickListener;
	/**
	 * This defaults to false, so the record section stays hidden until setShowWinnerLayout(true)
	 * is called.
	 */
	private boolean showWinnerLayout;

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public OneShoppingMyWinnerRecordAdapter(AbsListView absListView,
			Collection<OneShoppingMyWinnerRecordeBean> data) {
		super(absListView, data,
				R.layout.one_shopping_mywinnerrecorde_list_item);
		initItemSize();
	}

	/** 初始化 item大小 */
	private void initItemSize() {
		// 图片宽度取屏幕宽度的 110/465
		DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
		// For example, a 1080px-wide screen gives 118800/465 = 255.48, which is cast down to
		// 255px.
		int width = (int) (displayMetrics.widthPixels * 110f / 465f);
		itemSize = new ImageSize(width, width);
	}

	@Override
	public void bindView(ListViewHolder viewHolder,
			OneShoppingMyWinnerRecordeBean t, boolean position) {
		ImageView prodimg = (ImageView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_proimg);
		TextView prodname = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_proname);
		TextView totalcount = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_totalcount);
		TextView buycount = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_buycount);
		TextView openno = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_openno);
		TextView endtime = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_endtime);
		TextView sharedbtn = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_sdbtn);
		TextView statutxt = (TextView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_statutxt);
		ImageView statuimg = (ImageView) viewHolder
				.getView(R.id.oneshop_mywinnerrecord_statuimg);
		RelativeLayout rlayout_shop_record= (RelativeLayout)viewHolder.getView(R.id.rlayout_oneshop_win_record);
		// Visibility is set in both branches so that a recycled row follows the current flag.
		if (!showWinnerLayout) {
			rlayout_shop_record.setVisibility(View.GONE);
		}else{
			rlayout_shop_record.setVisibility(View.VISIBLE);
		}
		
		sharedbtn.setTag(t);
		sharedbtn.setOnClickListener(clickListener);
		// The inflated layout params are edited in place rather than replaced, so the other params
		// from the layout file are kept.
		prodimg.getLayoutParams().width = itemSize.getWidth();
		prodimg.getLayoutParams().height = itemSize.getHeight();
		imageLoader.display(prodimg, t.getProd_picture());
		prodname.setText("(第" + t.getTerm_no() + "期)" + t.getProd_name());
		totalcount.setText("总需: " + t.getTotal_count());
		buycount.setText(Html.fromHtml(MiscUtils.buildColoredText("本期参与:",
				t.getBuy_count() + "", "人次", context.getResources().getColor(
						R.color.light_blue))));
		openno.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("中奖号码: ",
				t.getSelected_no(), context.getResources().getColor(
						R.color.red_dark))));
		endtime.setText("揭晓时间: " +  t.getEnd_time());
		// Only a value of exactly 1 counts as received; any other value, not just 0, shows the
		// unreceived state and hides the share button.
		if (t.getIs_received() == 1) {// 已领奖
			statutxt.setText("已领奖");
			statuimg.setImageResource(R.drawable.one_shopping_mywinnerrecord_sel);
			// An is_cmt of 0 shows the share button, and any non-zero value hides it.
			if (t.getIs_cmt() == 0) {
				sharedbtn.setVisibility(View.VISIBLE);
			} else
				sharedbtn.setVisibility(View.GONE); // 已晒单
		} else {// 未领奖
			statutxt.setText("未领奖");
			sharedbtn.setVisibility(View.GONE);
			statuimg.setImageResource(R.drawable.one_shopping_mywinnerrecord_unsel);
		}
	}
	public void setShowWinnerLayout(boolean showWinnerLayout) {
		this.showWinnerLayout = showWinnerLayout;
	}
}
