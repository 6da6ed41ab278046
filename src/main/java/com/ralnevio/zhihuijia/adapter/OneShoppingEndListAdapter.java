/*
 * Binds rounds in one of three states, chosen by status. Status "1" shows a running countdown, "3"
 * shows a fixed revealing message, and any other value shows the winner's avatar, name, level,
 * optional medal, participation count and end time. Timers are kept in a map keyed by id_termId.
 * startCountDowns creates and starts a timer for each status-"1" item and attaches the caller's
 * finish listener. bindView then attaches the stored timer to the row's time text.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingEndBean;
import com.ralnevio.zhihuijia.utils.CountDownListener;
import com.ralnevio.zhihuijia.utils.TimerCountDown;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**        
 * 一元购已结束列表容器-->已结束列表
 */
public class OneShoppingEndListAdapter extends BaseListAdapter<OneShoppingEndBean> {
	private ImageSize itemSize;
	private ImageLoader imageLoader=new ImageLoader();
	/**未结束倒计时更新*/
	private HashMap<String, TimerCountDown> countDownTimers=new HashMap<String, TimerCountDown>();

	public OneShoppingEndListAdapter(AbsListView absListView,
			Collection<OneShoppingEndBean> data) {
		super(absListView, data, R.layout.one_shopping_end_list_item);
		initItemSize();
	}
	/**初始化 item大小*/
	private void initItemSize() {
		// This is one third of the full screen width with no margin subtracted; for example,
		// 1080px gives a 360px square.
		int width=DensityUtils.getScreenWidth(context)/3;
		itemSize=new ImageSize(width, width);
	}

	@Override
	public void bindView(ListViewHolder viewHolder, OneShoppingEndBean t, boolean position) {
	    RelativeLayout image_rl=(RelativeLayout)viewHolder.getView(R.id.end_list_prod_image_rl);
	    LinearLayout time_ll=(LinearLayout)viewHolder.getView(R.id.end_list_time_ll);
	    RelativeLayout end_rl=(RelativeLayout)viewHolder.getView(R.id.end_list_ended_rl);
		ImageView prdImage=(ImageView) viewHolder.getView(R.id.end_list_prod_image);
		ImageView prdentype=(ImageView) viewHolder.getView(R.id.end_list_image_icon);
		TextView prdName=(TextView) viewHolder.getView(R.id.end_list_title);
		TextView prdCost=(TextView) viewHolder.getView(R.id.end_list_price);
		TextView time=(TextView) viewHolder.getView(R.id.end_list_time);
		
		ImageView endImage=(ImageView) viewHolder.getView(R.id.end_list_winner_headimage);
		TextView prdBuyCount=(TextView) viewHolder.getView(R.id.end_list_winner_name);
		TextView playCount=(TextView) viewHolder.getView(R.id.end_list_join_count);
		TextView  prdEndTime=(TextView) viewHolder.getView(R.id.end_list_ended_time);
		ImageView level= (ImageView) viewHolder.getView(R.id.end_list_winner_level_img);
		ImageView motrol= (ImageView) viewHolder.getView(R.id.end_list_winner_motrol_img);
		//数据填充
		prdName.setText(ResourceStrings.getFormattedString(context, R.string.oneshop_end_list_title, t.getTerm_no())+t.getName());
		prdCost.setText(ResourceStrings.getFormattedString(context, R.string.oneshop_end_price, t.getTotal_count()));
		// The container's layout params are replaced outright, so any margins or weights the
		// layout file gave it are dropped.
		image_rl.setLayoutParams(new LinearLayout.LayoutParams(itemSize.getWidth(), itemSize.getHeight()));
		if (position) {
			imageLoader.display(prdImage, t.getImage(), R.drawable.cs_pub_default_pic);
		}else{
			imageLoader.display(prdImage, t.getImage());
		}
		String itemKey=t.getId()+"_"+t.getTerm_id();
		time.setTag(itemKey);
		// Each branch sets the visibility of both the time section and the winner section, so that
		// a recycled row drops whatever the previous item showed.
		if ((t.getStatus()!=null) && ("1".equals(t.getStatus()))) {// 倒计时中
			time_ll.setVisibility(View.VISIBLE);
			end_rl.setVisibility(View.GONE);
			prdentype.setImageResource(R.drawable.one_shopping_ending_icon);
			TimerCountDown countDownTimer=countDownTimers.get(itemKey);
			// If there is no timer, for instance because startCountDowns has not run for this
			// data, zero is shown instead of leaving a recycled row's old time.
			if (countDownTimer != null) {
				//刷新显示
				int leftTimeInt = Integer.parseInt(t.getLeft_time());
				// For a non-positive left time, the row shows zero and the timer is given a null
				// view instead of this row's text.
				if(leftTimeInt<=0){
					time.setText("00:00:00");
					countDownTimer.setTextView((TextView)null);
				}else {
					// A finished timer is replaced by a new one built from the left time and
					// stored under the same key.
					if(countDownTimer.isFinished()){
						countDownTimer=new TimerCountDown(Long.parseLong(t.getLeft_time()), 10, itemKey);
						countDownTimer.start();
						countDownTimers.put(itemKey, countDownTimer);
					}
					countDownTimer.setTextView(time);
				}
			}else{
				time.setText("00:00:00");
			}
		}else if("3".equals(t.getStatus())){//正在揭晓
			time_ll.setVisibility(View.VISIBLE);
			end_rl.setVisibility(View.GONE);
			prdentype.setImageResource(R.drawable.one_shopping_ending_icon);
			// In the status "3" branch, the ending icon and time section stay, but the text is
			// fixed instead of counting down.
			time.setText("正在揭晓...");
		}else{//已揭晓
			time_ll.setVisibility(View.GONE);
			end_rl.setVisibility(View.VISIBLE);
			prdentype.setImageResource(R.drawable.one_shopping_ended_icon);
			playCount.setText(t.getBuy_count());
			prdBuyCount.setText(BlankChecker.toDisplayText(t.getNickname()));
			prdEndTime.setText(t.getEnd_time());
			imageLoader.display(endImage, t.getHeadimage());
			imageLoader.display(level, t.getLevel_pic());
			//勋章
			if (!StringUtils.isEmpty(t.getMedal_pic())) {
				motrol.setVisibility(View.VISIBLE);
				imageLoader.display(motrol, t.getMedal_pic());
			}else{
				motrol.setVisibility(View.GONE);
			}
		}
	}
	/**刷新倒计时*/
	public void startCountDowns(final List<OneShoppingEndBean> datas,final int time,CountDownListener listener){
		//开始新的计时器
		if (datas != null) {
			// Each status-"1" item gets a started timer of left_time × 1000 (for example, "30"
			// gives 30000), built with 10, the key and the caller's time value, plus the finish
			// listener. Other statuses get no timer, and null data does nothing. parseLong throws
			// if a status-"1" item has an empty left time. Call this before rows bind so they can
			// find their timers.
			for (int i = 0; i < datas.size(); i++) {
				OneShoppingEndBean ph = datas.get(i);
				if((ph.getStatus()!=null) && ("1".equals(ph.getStatus()))){
					String itemKey=ph.getId()+"_"+ph.getTerm_id();
					TimerCountDown countDownTimer=new TimerCountDown(Long.parseLong(ph.getLeft_time())*1000, 10, itemKey,time);
					countDownTimer.setFinishListener(listener);
					//开始倒计时
					countDownTimer.start();
					//存放当前倒计时
					countDownTimers.put(itemKey, countDownTimer);
				}
			}
		}
	}
	
}
