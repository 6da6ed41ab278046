/*
 * Supplies a RecyclerView with shop products and, through the StickyHeaderAdapter methods, with
 * category headers keyed by each product's category id. RecyclerView's create and bind calls
 * always go down the product holder path, while createHeaderHolder and bindHeaderHolder feed the
 * header path; both read the same products list by position. Product rows carry their bean as a
 * tag on the add, reduce and row views. All three share the one click listener set through
 * setItemClickListener, so that listener must read the tag to tell which product was hit.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.widget.stickyheader.StickyHeaderAdapter;

import java.util.List;

public class ShopMenuAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter{
	private View.OnClickListener itemClickListener;
	private ImageLoader imageLoader = new ImageLoader();
	private ImageLoader productImageLoader = new ImageLoader();
	private List<TakeawayShopProdBean> products;
	private Context context;
	private LayoutInflater inflater;

	public ShopMenuAdapter(Context context, List<TakeawayShopProdBean> products) {
		this.products = products;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty here, but every other method indexes the list directly.
		return products==null?0:products.size();
	}

	public ShopMenuHeaderHolder createCategoryHolder(ViewGroup group){
		View view = inflater.inflate(R.layout.takeaway_shopmenu_listcontentheader_item, group,false);
		return new ShopMenuHeaderHolder(view);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0,int arg1) {
		return createProductHolder(arg0,arg1);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder helper,int arg1) {
		// The cast holds because onCreateViewHolder only ever creates ShopMenuViewHolder
		// instances.
		bindProductHolder((ShopMenuViewHolder)helper,arg1);
	}

	/**
	 * Set this before rows are bound, because bindProductHolder copies the current listener into
	 * each view and a later change reaches only rows bound afterwards.
	 */
	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	public void bindProductHolder(ShopMenuViewHolder holder,int position) {
		TakeawayShopProdBean bean = products.get(position);
		holder.nameView.setText(bean.getN());
		String price = String.format(this.context.getString(R.string.public_currency), NumberUtils.trimTrailingZero(String.valueOf(bean.getC())));
		holder.priceView.setText(price);
		holder.salesCountView.setText("销量 " + bean.getS());
		holder.addIcon.setTag(bean);
		holder.addIcon.setOnClickListener(itemClickListener);
		holder.reduceIcon.setTag(bean);
		holder.reduceIcon.setOnClickListener(itemClickListener);
		
		holder.mainView.setOnClickListener(itemClickListener);
		holder.mainView.setTag(bean);
		
		// The default picture goes in first so a recycled row does not show the previous product's
		// image until the loader replaces it.
		holder.iconView.setImageResource(R.drawable.cs_pub_default_pic);
		productImageLoader.display(holder.iconView, "http://image.shop.example/" + bean.getP() + ".thumb.jpg");
		
		// With nothing in the cart the reduce button and count are hidden; both branches set
		// visibility because holders are reused.
		if(bean.getShopcartCount()>0){
			holder.reduceIcon.setVisibility(View.VISIBLE);
			holder.countEdit.setVisibility(View.VISIBLE);
			holder.countEdit.setText(String.valueOf(bean.getShopcartCount()));
		}else{
			holder.reduceIcon.setVisibility(View.GONE);
			holder.countEdit.setVisibility(View.GONE);
		}
	}

	public void bindCategoryHolder(ShopMenuHeaderHolder holder, int position) {
		TakeawayShopProdBean prodbean = products.get(position);
		// Header text is the category name followed by its count in parentheses, for example
		// Drinks(5).
		holder.nameText.setText(prodbean.getCategoryName() + "(" + prodbean.getCount()+ ")");
	}

	@Override
	public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
		return createCategoryHolder(parent);
	}

	public ShopMenuViewHolder createProductHolder(ViewGroup group,int viewType) {
		View view = inflater.inflate(R.layout.takeaway_shopmenu_listcontent_item, group, false);
		return new ShopMenuViewHolder(view);
	}

	@Override
	public long getHeaderId(int position) {
		return products.get(position).getCategoryId();
	}

	public TakeawayShopProdBean getProduct(int position){
		return products.get(position);
	}

	public List<TakeawayShopProdBean> getProducts() {
		return products;
	}

	@Override
	public void bindHeaderHolder(RecyclerView.ViewHolder helper, int arg1) {
		bindCategoryHolder((ShopMenuHeaderHolder)helper,arg1);
	}


}
