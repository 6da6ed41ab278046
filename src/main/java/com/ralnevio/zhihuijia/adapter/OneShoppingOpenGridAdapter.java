/*
 * Binds in-progress items into a grid sized for two columns. Each cell shows the name, the total
 * needed, the joined count, the remainder and a progress bar filled to joined out of total. The
 * cart icon carries the bean as its tag and forwards taps to the listener from setClickListener,
 * which is read when a row binds.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOpenBean;

import java.util.Collection;

/**        
 * 一元购进行中商品网格
 */
public class OneShoppingOpenGridAdapter extends BaseListAdapter<OneShoppingOpenBean> {
	private ImageLoader imageLoader=new ImageLoader();
	private ImageSize itemSize;
	private View.OnClickListener clickListener;
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public OneShoppingOpenGridAdapter(AbsListView absListView,
			Collection<OneShoppingOpenBean> data) {
		super(absListView, data, R.layout.one_shopping_open_grid_item);
		initItemSize();
	}
	/**初始化 item大小*/
	private void initItemSize() {
		// The width is half of the screen width less 40dp; for example, 1080px at density 3 gives
		// (1080-120)/2 = 480px square.
		int imgWidth=DensityUtils.getScreenWidth(context)
				-DensityUtils.dpToPx(context, 40);
		//图片宽度一半
		imgWidth=imgWidth/2;
		itemSize=new ImageSize(imgWidth, imgWidth);
		
	}

	@Override
	public void bindView(ListViewHolder viewHolder, OneShoppingOpenBean t, boolean position) {
		ImageView image=(ImageView) viewHolder.getView(R.id.open_image);
		ImageView carticon=(ImageView) viewHolder.getView(R.id.open_add_cart);
		TextView title=(TextView) viewHolder.getView(R.id.open_title);
		TextView needSum_Count=(TextView) viewHolder.getView(R.id.open_need_sum_count);
		TextView join_count=(TextView) viewHolder.getView(R.id.open_join_count);
		TextView remain_count=(TextView) viewHolder.getView(R.id.open_remain_count);
		ProgressBar progressBar=(ProgressBar) viewHolder.getView(R.id.open_progressbar);

		title.setText(t.getName());
		needSum_Count.setText(t.getTotal_count());
		join_count.setText(t.getActual_count());
		// Counts arrive as strings; for example, total "100" and actual "37" give a remainder of
		// 63. valueOf throws if either string is empty or non-numeric, and the result is negative
		// if actual exceeds total.
		int remainCount=Integer.valueOf(t.getTotal_count())-Integer.valueOf(t.getActual_count());
		remain_count.setText(String.valueOf(remainCount));
		// The maximum is the total and the progress is the actual count, so the bar shows the
		// joined fraction. ProgressBar clamps any progress above its maximum.
		progressBar.setMax(Integer.valueOf(t.getTotal_count()));
		progressBar.setProgress(Integer.valueOf(t.getActual_count()));
		// The image gets new LinearLayout params, which drops any margins the layout file set on
		// it.
		image.setLayoutParams(new  LinearLayout.LayoutParams(itemSize.getWidth(), itemSize.getHeight()));
		if (position) {
			imageLoader.display(image, t.getMiddle_image(), R.drawable.cs_pub_default_pic);
		}else{
			imageLoader.display(image, t.getMiddle_image());
		}
		//加入购物车按钮点击
		carticon.setTag(t);
		carticon.setOnClickListener(clickListener);
	}
	
}
