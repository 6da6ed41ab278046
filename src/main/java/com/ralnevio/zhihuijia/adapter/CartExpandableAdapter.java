/*
 * Backs an expandable shopping-cart list. Each group is a CartOrderBean (one shop), and each child
 * is one of that shop's CartOrderDetailBean entries. getGroupView and getChildView inflate a row
 * or reuse it through a CartGroupHolder or CartChildHolder tag. They bind the row's text, picture
 * and check icon, then attach fresh click listeners that flip the bean's check flag and report it
 * through groupListener or childListener. setListeners must be called before any check area is
 * tapped or row long-pressed, because those listener classes call the fields directly. The adapter
 * keeps the list reference it is given and reads it on every call.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.CartOrderBean;
import com.ralnevio.zhihuijia.data.CartOrderDetailBean;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;

import java.util.List;

/** 购物车Expandable */
public class CartExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-private so the listener classes can look up a group's shop id by group position.
	 */
	List<CartOrderBean> cartList;

	private LayoutInflater inflater;

	private Context context;

	/**
	 * One loader per adapter, shared by every group and child row.
	 */
	private final ImageLoader imageLoader = new ImageLoader();

	public CartGroupListener groupListener;
	public CartChildListener childListener;

	/**
	 * Both listeners are stored as given; a null here fails only when the matching click happens.
	 */
	public void setListeners(CartGroupListener group, CartChildListener child) {
		this.groupListener = group;
		this.childListener = child;
	}

	public CartExpandableAdapter(Context context, List<CartOrderBean> cart) {

		this.context = context;
		this.cartList = cart;

		inflater = LayoutInflater.from(this.context);
	}

	/** 更新数据 */
	public void setData(List<CartOrderBean> data){
		// Swaps in the new list reference and notifies the view so every visible row rebinds from
		// it.
		this.cartList = data;
		this.notifyDataSetChanged();
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return cartList.get(groupPosition).getCartOrdetDetailsLists().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions inside the group, not keys taken from the beans.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CartOrderDetailBean cartOrderDetailBean = cartList.get(groupPosition).getCartOrdetDetailsLists().get(childPosition);
		
		CartChildHolder holder;

		// A fresh row is inflated and its views are looked up once; the holder is kept in the tag
		// so reused rows skip findViewById.
		if (null == convertView) {
			holder = new CartChildHolder();
			convertView = inflater.inflate(R.layout.csl_cart_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.cart_title);
			holder.attrView = (TextView) convertView.findViewById(R.id.cart_good_attr);
			holder.priceView = (TextView) convertView.findViewById(R.id.cart_price);
			holder.numberView = (TextView) convertView.findViewById(R.id.cart_number);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
			holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.checkLayout);
			convertView.setTag(holder);
		} else {
			holder = (CartChildHolder) convertView.getTag();
		}
		  
		holder.titleView.setText(cartOrderDetailBean.getGoods_name());
		// Builds the attribute line from each attribute name followed by its sub values, e.g.
		// Color [Red] and Size [L] give "Color: Red  Size: L  ", and Color [Red, Blue] gives
		// "Color: Red  : Blue  ".
		String attrText = "";
		for(int i=0;i<cartOrderDetailBean.getAttrs().size();i++){
			attrText += cartOrderDetailBean.getAttrs().get(i).getName();
			for(AttrNodeEntity.Sub sub:cartOrderDetailBean.getAttrs().get(i).getSub()){
				attrText += ": "+sub.getName()+"  ";
			}
		}
		// With no attributes the text stays "", and the view is set GONE so the row collapses
		// instead of leaving a blank line.
		if(!StringUtils.isBlank(attrText)){
			holder.attrView.setVisibility(View.VISIBLE);
			holder.attrView.setText(attrText);
		}else {
			holder.attrView.setVisibility(View.GONE);
		}
		holder.priceView.setText(cartOrderDetailBean.getGoods_price());
		// Prefixing "" makes the count a String, so the CharSequence overload of setText is used
		// rather than the resource-id overload.
		holder.numberView.setText("" + cartOrderDetailBean.getGoods_number());
		imageLoader.display(holder.iconView, cartOrderDetailBean.getPicture());
		// Both branches set the icon, because a reused row still shows the previous item's check
		// state.
		if (cartOrderDetailBean.isCheck()) {
			holder.checkIcon.setBackgroundResource(R.drawable.cs_checkbox_checked);
		} else {
			holder.checkIcon.setBackgroundResource(R.drawable.cs_checkbox_normal);
		}
		// A new listener is created on each bind and captures this bean and group position, so a
		// recycled row reports the item it currently shows.
		holder.checkLayout.setOnClickListener(new ChildCheckClickListener(this,cartOrderDetailBean, groupPosition));
		
		// The long-click listener is attached to the whole row, not only the check area.
		convertView.setOnLongClickListener(new ChildLongClickListener(this, groupPosition, cartOrderDetailBean));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return cartList.get(groupPosition).getCartOrdetDetailsLists().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return cartList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return cartList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CartOrderBean cartOrderBean = cartList.get(groupPosition);
		CartGroupHolder holder;
		if (null == convertView) {
			holder = new CartGroupHolder();
			convertView = inflater.inflate(R.layout.csl_shop_parent_item, null);
			holder.shopNameView = (TextView) convertView.findViewById(R.id.cart_shop);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
			holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.checkLayout);
			convertView.setTag(holder);
		} else {
			holder = (CartGroupHolder) convertView.getTag();
		}
		  
		holder.shopNameView.setText(cartOrderBean.getShopName());
		// The group icon reflects only the shop bean's own flag; child flags are not consulted
		// here.
		if (cartOrderBean.isCheck()) {
			holder.checkIcon.setBackgroundResource(R.drawable.cs_checkbox_checked);
		} else {
			holder.checkIcon.setBackgroundResource(R.drawable.cs_checkbox_normal);
		}
		holder.checkLayout.setOnClickListener(new GroupCheckClickListener(this, cartOrderBean));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
