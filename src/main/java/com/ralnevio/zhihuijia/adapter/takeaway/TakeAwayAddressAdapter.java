/*
 * Lists delivery addresses with contact, phone and full address, marks the selected address, and
 * flags addresses that lie within rangeDistance of the coordinates given at construction. Each
 * bind attaches new delete and edit click listeners that carry the row position and call back
 * through deleteListener and editListener, so both listeners should be registered before the user
 * can tap a row. Binding also writes the range result into each bean's isRange field, so the data
 * list holds that flag only for rows that have been displayed.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayAddressBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 外卖地址管理适配器
 */
public class TakeAwayAddressAdapter extends BaseAdapter {
	private Context context;
	private List<TakeAwayAddressBean> addresses;
	private int selectedIndex = -1;
	/**
	 * Package-private so the click listener classes can reach them; a click with no registered
	 * listener throws a NullPointerException.
	 */
	OnAddressDeleteListener deleteListener;
	OnAddressEditListener editListener;
	private double longitude;
	private double latitude;
	private String rangeDistance;

	public TakeAwayAddressAdapter(Context context, List<TakeAwayAddressBean> addresses,
			double longitude, double latitude, String rangeDistance) {
		super();
		this.context = context;
		this.addresses = addresses;
		this.longitude = longitude;
		this.latitude = latitude;
		this.rangeDistance = rangeDistance;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		// Only stores the index; the caller must call notifyDataSetChanged for the check mark to
		// move.
		this.selectedIndex = selectedIndex;
	}

	public void setOnDeleteListener(OnAddressDeleteListener deleteListener){
		this.deleteListener = deleteListener;
	}
	
	public void setOnEditListener(OnAddressEditListener editListener){
		this.editListener = editListener;
	}
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_takeaway_address_manager, parent, false);
		}
		TextView tvConsigneeView = (TextView) ViewUtils.findView(convertView, R.id.tv_consignee);
		TextView tvMobileView = (TextView) ViewUtils.findView(convertView, R.id.tv_mobile);
		TextView tvAddressView = (TextView) ViewUtils.findView(convertView, R.id.tv_address);
		ImageView tvAddressDelete = (ImageView) ViewUtils.findView(convertView, R.id.tv_address_delete);
		ImageView tvAddressEdit = (ImageView) ViewUtils.findView(convertView, R.id.tv_address_edit);
		TextView tvRangeFlagView = (TextView) ViewUtils.findView(convertView, R.id.tv_range_flag);

		ImageView ivUseThis=(ImageView)ViewUtils.findView(convertView,R.id.iv_use_this);
		if(selectedIndex==position){
			ivUseThis.setVisibility(View.VISIBLE);
		}else{
			ivUseThis.setVisibility(View.GONE);
		}
		
		if(0==longitude&&0==latitude){
			tvRangeFlagView.setVisibility(View.VISIBLE);
		}
		
		TakeAwayAddressBean bean = addresses.get(position);
		// rangeDistance is parsed with Integer.valueOf, so a non-integer string throws
		// NumberFormatException while the row is being bound.
		boolean isWithinDistance = MiscUtils.isWithinDistance(latitude, longitude
				, Double.valueOf(bean.longitude), Double.valueOf(bean.latitude), Integer.valueOf(rangeDistance));
		if(isWithinDistance){
			tvRangeFlagView.setVisibility(View.VISIBLE);
			bean.isRange = true;
		}else{
			tvRangeFlagView.setVisibility(View.GONE);
			bean.isRange = false;
		}
		
		
		tvConsigneeView.setText(bean.contact);
		tvMobileView.setText(bean.mobile);
		String address = bean.address;
		// The detail part is appended with no separator, so Main St plus Room 3 shows as Main
		// StRoom 3.
		if(!StringUtils.isEmpty(bean.detailaddr)){
			address= address+ bean.detailaddr ;
		}
		tvAddressView.setText(address);
		
		tvAddressDelete.setOnClickListener(new AddressDeleteClickListener(this, position));
		tvAddressEdit.setOnClickListener(new AddressEditClickListener(this, position));
		return convertView;
	}
}
