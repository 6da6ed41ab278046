/*
 * Shows ended items in a grid and keeps one countdown timer per item, keyed by id, then "_", then
 * term id. refreshCountDowns cancels and forgets every timer and every bound key, then starts a
 * new timer for each item whose left time is not empty. bindView looks up the timer for the row's
 * key and attaches it to the row's time text, or shows zero when no timer exists. bindView only
 * replaces a timer that already exists and has finished; it never starts one for an unseen key.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingEndBean;
import com.ralnevio.zhihuijia.utils.TimerCountDown;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**        
 * 一元购已结束商品网格
 */
public class OneShoppingEndGridAdapter extends BaseListAdapter<OneShoppingEndBean> {
	private ImageLoader imageLoader=new ImageLoader();
	/**未结束倒计时更新*/
	private HashMap<String, TimerCountDown> countDownTimers=new HashMap<String, TimerCountDown>();
	/**已绑定过的itemid集合*/
	private Map<String, String> boundKeys=new HashMap<String, String>();
	private ImageSize itemSize;
	
	public OneShoppingEndGridAdapter(AbsListView absListView,
			Collection<OneShoppingEndBean> data) {
		super(absListView, data, R.layout.one_shopping_end_grid_item);
		initItemSize();
	}

	/**初始化 item大小*/
	private void initItemSize() {
		int width=DensityUtils.getScreenWidth(context)
				-DensityUtils.dpToPx(context, 60);
		width=width/3;
		itemSize=new ImageSize(width, width);
		
	}

	/**
	 * The timer is attached to the row's time view only on a first bind or after view reuse. The
	 * title and image are set on every bind.
	 */
	@Override
	public void bindView(ListViewHolder viewHolder, OneShoppingEndBean t, boolean position) {
		// For example, id 12 with term 3 gives "12_3", so the same product in another term gets
		// its own timer.
		String itemKey=t.getId()+"_"+t.getTerm_id();
		ImageView imageView=(ImageView) viewHolder.getView(R.id.end_image);
		TextView title=(TextView) viewHolder.getView(R.id.end_title);
		TextView time=(TextView) viewHolder.getView(R.id.end_time);
		//数据填充
		title.setText(t.getName());
		//首次绑定时处理倒计时显示
		if (!boundKeys.containsKey(itemKey) || !itemKey.equals(time.getTag())) {
			time.setTag(itemKey);
			TimerCountDown countDownTimer=countDownTimers.get(itemKey);
			if (countDownTimer != null) {
				//刷新显示
				int leftTimeInt = Integer.parseInt(t.getLeft_time());
				// The parseInt above throws on an empty or non-numeric left time, whereas
				// refreshCountDowns skips empty values.
				if(leftTimeInt<=0){
					time.setText("00分00秒00");
					countDownTimer.setTextView((TextView)null);
				}else {
					if(countDownTimer.isFinished()){
						countDownTimer=new TimerCountDown(Long.parseLong(t.getLeft_time()), 10, itemKey);
						countDownTimer.start();
						countDownTimers.put(itemKey, countDownTimer);
					}
					countDownTimer.setTextView(time);
				}
			}else{
				time.setText("00分00秒00");
			}
		}
		//记录已绑定的key
		boundKeys.put(itemKey, itemKey);
		//设置图片大小
		imageView.getLayoutParams().width=itemSize.getWidth();
		imageView.getLayoutParams().height=itemSize.getHeight();
		if (position) {
			imageLoader.display(imageView, t.getMiddle_image(), R.drawable.cs_pub_default_pic);
		}else{
			imageLoader.display(imageView, t.getMiddle_image());
		}
	}
	/**刷新倒计时*/
	public void refreshCountDowns(List<OneShoppingEndBean> datas){
		//清空以前的更新
		if (!countDownTimers.isEmpty()) {
			Iterator<String> keys=countDownTimers.keySet().iterator();
			while (keys.hasNext()) {
				String key=keys.next();
				countDownTimers.get(key).cancel();
			}
		}
		// After this clearing, any item without a new timer below has no entry, and its row shows
		// zero on its next bind.
		countDownTimers.clear();
		boundKeys.clear();
		//重新计时数据
		if (datas != null) {
			for (int i = 0; i < datas.size(); i++) {
				OneShoppingEndBean ph = datas.get(i);
				if(!StringUtils.isEmpty(ph.getLeft_time())){
					String itemKey=ph.getId()+"_"+ph.getTerm_id();
					// The left time is multiplied by 1000; for example, "90" becomes 90000. The 10
					// and the key are passed to TimerCountDown as they are.
					TimerCountDown countDownTimer=new TimerCountDown(Long.parseLong(ph.getLeft_time())*1000, 10, itemKey);
					//开始倒计时
					countDownTimer.start();
					//存放当前倒计时
					countDownTimers.put(itemKey, countDownTimer);
				}
			}
		}
	}
}
