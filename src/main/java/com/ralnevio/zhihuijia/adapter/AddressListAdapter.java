/*
 * Shows a list of AddressBean entries as rows, each with contact, phone, a full address line and
 * default, delete, edit and check controls. getView builds or reuses a row and fills it from the
 * bean at that position. It then attaches new click-listener objects that receive this adapter and
 * the bean, so they can reach the three public listener fields set through the setters.
 * setAddresses replaces the list and redraws.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.AddressBean;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so it must be
     * non-null.
     */
    private List<AddressBean> addresses;
    private LayoutInflater inflater;
    private Context context;
    public CheckDefaultListener actionListener;
    public UpdateAddressListener checkListener;
    public DeleteAddressListener deleteListener;

    public AddressListAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        addresses = list;
    }

    public void setActionListener(CheckDefaultListener listener) {
        this.actionListener = listener;
    }

    public void setDeleteListener(DeleteAddressListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setCheckListener(UpdateAddressListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged so the list view asks for the count
     * and rows again.
     */
    public void setAddresses(List<AddressBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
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
        // The id is the position, so after the list changes the same id names a different address.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddressBean addressBean = addresses.get(position);

        // A row is inflated only when there is no recycled view. Its child views are looked up
        // once and cached in the holder stored as the view's tag, and a recycled row gets that
        // holder back from getTag.
        CartItemHolder2 holder;
        if (convertView == null) {
            holder = new CartItemHolder2();
            convertView = inflater.inflate(R.layout.csl_address_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.contact);
            holder.priceView = (TextView) convertView.findViewById(R.id.phone);
            holder.numberView = (TextView) convertView.findViewById(R.id.item_address);
            holder.photoView = (ImageView) convertView.findViewById(R.id.address_default);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.address_delete);
            holder.metroIcon = (ImageView) convertView.findViewById(R.id.address_edit);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.check_img);
            holder.timeView = (TextView) convertView.findViewById(R.id.check_address_tv);


            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder2) convertView.getTag();
        }

        holder.nameView.setText(addressBean.getContact());
        holder.priceView.setText(addressBean.getMobile());
        // Province, city, district and street are passed in that order to the address_detailed_str
        // format.
        String city = ResourceStrings.getFormattedString(context, R.string.address_detailed_str, addressBean.getProvince(),
                addressBean.getCity(), addressBean.getDistrict(), addressBean.getAddress());
        holder.numberView.setText(city);
        // A flag of "1" marks the default address. Both branches set both the badge visibility and
        // the checkbox background, because a recycled row still shows whatever the previous
        // address left there.
        if (addressBean.getDefault_flag().equals("1")) {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.levelIcon.setBackgroundResource(R.drawable.cs_checkbox_checked);

        } else {
            holder.levelIcon.setBackgroundResource(R.drawable.cs_checkbox_normal);
            holder.photoView.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind so a recycled row never acts on the address it
        // showed before; only the delete listener also gets the position.
        holder.levelIcon.setOnClickListener(new AddressDefaultClickListener(this, addressBean));
        holder.timeView.setOnClickListener(new DefaultAddressClickListener(this, addressBean));
        holder.headIcon.setOnClickListener(new AddressDeleteClickListener(this, addressBean, position));
        holder.metroIcon.setOnClickListener(new AddressClickListener(this, addressBean));
        return convertView;
    }

}
