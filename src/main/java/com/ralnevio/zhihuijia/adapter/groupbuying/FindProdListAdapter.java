/*
 * Binds each FindProdListBean to one row of the group-buying list: name, discount price,
 * struck-through original price, sale count and icon image. The buy button on each row gets its
 * own ProdDetailsClickListener holding that row's bean, so a tap opens the details of the product
 * the row currently shows.
 */
package com.ralnevio.zhihuijia.adapter.groupbuying;

import android.graphics.Paint;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;

import java.util.List;

public class FindProdListAdapter extends BaseListAdapter<FindProdListBean>
{

	private ImageLoader imageManager = new ImageLoader();

	public FindProdListAdapter(AbsListView listView,
			List<FindProdListBean> beans)
	{
		super(listView, beans, R.layout.groupbuying_item_main_list);
	}

	@Override
	public void bindView(ListViewHolder holder, FindProdListBean bean,
			boolean is)
	{
		ImageView prodIconImgv = (ImageView) holder.getView(R.id.shop_icon_iv);

		TextView prodNameTxtv = (TextView) holder.getView(R.id.shop_name_tv);
		TextView prodDiscountPriceTxtv = (TextView) holder
				.getView(R.id.shop_discount_tv);
		TextView prodPriceTxtv = (TextView) holder.getView(R.id.shop_primepice_tv);
		TextView prodBuyCountTxtv = (TextView) holder.getView(R.id.shop_buycount_tv);

		TextView buyBtnTxtv = (TextView) holder.getView(R.id.buy_btn_tv);
		prodNameTxtv.setText(bean.name);
		prodDiscountPriceTxtv.setText(bean.discount_price);
		// The original price is drawn struck through. Paint.setFlags replaces the whole flag set
		// rather than adding to it, which clears anti-aliasing, so the following call turns it
		// back on.
		prodPriceTxtv.setText(bean.price);
		// 中划线
		prodPriceTxtv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 防止中划线出现毛刺状
		prodPriceTxtv.getPaint().setAntiAlias(true);
		// The count sits between the literal prefix and suffix, so a sale_count of 12 shows as
		// 已团购12件.
		prodBuyCountTxtv.setText("已团购"+bean.sale_count+"件");
		// When the flag is true, the load is given cs_pub_default_pic as its placeholder resource;
		// otherwise the two-argument display is used with no placeholder.
		if(is){
		imageManager.display(prodIconImgv, bean.image,
				R.drawable.cs_pub_default_pic);
		}else{
			imageManager.display(prodIconImgv, bean.image);
		}
		// A new listener is made on every bind so that a recycled row opens the bean it now shows,
		// not the one it showed before.
		buyBtnTxtv.setOnClickListener(new ProdDetailsClickListener(this, bean));
	}

}
