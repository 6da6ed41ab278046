/*
 * Binds the user's own shared posts. Each row shows "(第N期)" before the product name, the purchase
 * count colored light blue through HTML, the reveal time, the text, the post time and a thumbnail
 * grid. The share area and the sq text carry the row bean as their tag and forward taps to the
 * listener from setClickListener. That listener is read when a row binds, so it should be set
 * before rows appear.
 */
package com.ralnevio.zhihuijia.adapter;

import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyCommentBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.Collection;

/**        
 * 我的晒单列表
 */
public class OneShoppingMyCommentAdapter extends BaseListAdapter<OneShoppingMyCommentBean> {
	private ImageLoader imageLoader = new ImageLoader();
	private ImageSize itemSize;
	private View.OnClickListener clickListener;
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public OneShoppingMyCommentAdapter(AbsListView absListView,
			Collection<OneShoppingMyCommentBean> data) {
		super(absListView, data, R.layout.one_shopping_mycomment_list_item);
		initItemSize();

	}
	/**初始化 item大小*/
	private void initItemSize() {
		// Cells are four across the screen width less 25dp; for example, 720px at density 2 gives
		// (720-50)/4 = 167px.
		int width=DensityUtils.getScreenWidth(context)
				-DensityUtils.dpToPx(context, 25);
		width=width/4;
		itemSize=new ImageSize(width, width);
	}
	@Override
	public void bindView(ListViewHolder viewHolder,
			OneShoppingMyCommentBean t, boolean position) {
		TextView prodname = (TextView) viewHolder.getView(R.id.oneshop_mycomment_item_prodname);
		TextView buycount = (TextView) viewHolder.getView(R.id.oneshop_mycomment_item_buycount);
		TextView endtime = (TextView) viewHolder.getView(R.id.oneshop_mycomment_item_endtime);
		TextView content = (TextView) viewHolder.getView(R.id.oneshop_mycomment_item_content);
		IGridView gridView = (IGridView) viewHolder.getView(R.id.oneshop_mycomment_item_gridview);
		LinearLayout bottom_share = (LinearLayout) viewHolder.getView(R.id.oneshop_mycomment_bottom_share);
		TextView sq = (TextView) viewHolder.getView(R.id.oneshop_mycomment_bottom_sq);
		TextView bottomtime=(TextView) viewHolder.getView(R.id.oneshop_mycomment_bottom_time);
		sq.setTag(t);
		sq.setOnClickListener(clickListener);
		bottom_share.setTag(t);
		bottom_share.setOnClickListener(clickListener);
		// A new grid adapter is built on each bind so that a recycled row never shows the previous
		// post's thumbnails.
		ForumGridAdapter gridAdapter = new ForumGridAdapter(context,
				t.getThb_pictures(), true, itemSize);
		gridAdapter.setImageUrls(t.getThb_pictures());
		gridAdapter.setSelectedUrls(t.getPictures());
		gridView.setAdapter(gridAdapter);
		
		String num = "(第" + t.getTerm_no() + "期)";
		prodname.setText(num + t.getProd_name());
		// The built string is parsed by Html.fromHtml so that the count shows in color, and the +
		// "" turns the count into a String whatever its type.
		buycount.setText(Html.fromHtml(MiscUtils.buildColoredText("本期购买:",
				t.getBuy_count() + "", "人次", context.getResources().getColor(
						R.color.light_blue))));
		endtime.setText("揭晓时间: " + t.getEnd_time());
		content.setText(t.getContent());
		bottomtime.setText(t.getTime());
	}
}
