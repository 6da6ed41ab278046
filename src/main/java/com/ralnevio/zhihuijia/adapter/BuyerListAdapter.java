/*
 * Shows each participant of a one-shopping item as a list row with avatar, level image, optional
 * medal, masked nickname, a colored participation count and creation time. getView reuses a
 * recycled row when the ListView offers one and then rebinds every field. It also tags the avatar
 * and nickname with the row's bean, so the single onClick shared by the adapter can open that
 * user's forum page. The list is kept by reference, so changes made to it show up after the caller
 * notifies the adapter.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingBuyerBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.ViewUtils;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

/**
 * 参与者列表的adapter
 */
public class BuyerListAdapter extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater inflater;
	private Context context;
	private List<OneShoppingBuyerBean> buyers;
	/**
	 * One loader instance serves the images of every row.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	public BuyerListAdapter(Context context, List<OneShoppingBuyerBean> buyers) {
		this.context = context;
		this.buyers = buyers;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Returns the very list the adapter reads, so edits made through it change what getCount and
	 * getView see.
	 */
	public List<OneShoppingBuyerBean> getBuyers() {
		return buyers;
	}

	@Override
	public int getCount() {
		return buyers.size();
	}

	@Override
	public Object getItem(int position) {
		return buyers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflate only when no recycled view is offered; a recycled view still shows an earlier
		// row, which is why every field below is overwritten.
		if (view == null)
			view = inflater.inflate(R.layout.oneshop_buyer_list_item, parent, false);
		CircleImageView headImg = ViewUtils.findView(view, R.id.onshop_buyer_item_headiv);
		TextView nickName = ViewUtils.findView(view, R.id.onshop_buyer_item_nickname);
		TextView buyNum = ViewUtils.findView(view, R.id.onshop_buyer_item_num);
		TextView buyTime = ViewUtils.findView(view, R.id.onshop_buyer_item_time);
		ImageView levelImg = ViewUtils.findView(view, R.id.onshop_buyer_item_level_img);
		ImageView medalImg = ViewUtils.findView(view, R.id.onshop_buyer_item_motrol_img);
		
		OneShoppingBuyerBean item = buyers.get(position);
		// Reset the avatar to the placeholder first so a recycled row does not show the previous
		// user's picture while the new one loads.
		headImg.setImageResource(R.drawable.cs_pub_default_pic);
		imageLoader.display(headImg, item.getHeadimage());
		imageLoader.display(levelImg, item.getLevel_pic());
		// The medal is optional: an empty URL hides it with GONE so the row collapses, and a
		// present one makes it VISIBLE again on rows that were hidden before recycling.
		if(!StringUtils.isEmpty(item.getMedal_pic())){
			medalImg.setVisibility(View.VISIBLE);
			imageLoader.display(medalImg, item.getMedal_pic());
		} else {
			medalImg.setVisibility(View.GONE);
		}
		// The nickname goes through PhoneValidator.maskPhone for display, while onClick passes the
		// raw nickname on.
		nickName.setText(PhoneValidator.maskPhone(item.getNickname()));
		// buildColoredText returns markup, hence Html.fromHtml; for buy_count 3 the row reads 参与了,
		// then 3 in the by_count_green color, then 次.
		buyNum.setText(Html.fromHtml(MiscUtils.buildColoredText("参与了", item.getBuy_count(), "次", context.getResources().getColor(R.color.by_count_green))));
		buyTime.setText(String.valueOf(item.getCreation_time()));
		
		// The tag under the R.id.selected_view key lets the one shared listener recover which
		// row's bean was clicked.
		headImg.setTag(R.id.selected_view, item);
		nickName.setTag(R.id.selected_view, item);
		headImg.setOnClickListener(this);
		nickName.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		OneShoppingBuyerBean item = (OneShoppingBuyerBean) view.getTag(R.id.selected_view);
		ForumSelfActivity.launcher(context, item.getUserid(), item.getNickname());
	}
}
