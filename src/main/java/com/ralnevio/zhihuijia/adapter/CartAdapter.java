/*
 * Binds each cart entry of the caller's list to a reusable row whose count field edits that
 * entry's myCount. The first time a row view is inflated, it gets a CartItemHolder and one
 * CartCountWatcher attached to the count field. Every later bind points that watcher at the
 * current bean and maximum before writing the count text. The watcher and the add, reduce and
 * select listeners all report edits through the shared changeListener, so the host reads the
 * updated counts from the same bean objects this list holds.
 */
package com.ralnevio.zhihuijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;

import java.util.List;

@SuppressLint("UseSparseArrays")
public class CartAdapter extends BaseAdapter {
    private ImageLoader imageLoader = new ImageLoader();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller's later edits to the list appear once notifyDataSetChanged
     * is called.
     */
    private List<OneShopMyCartListBean> records;

    public CartAdapter(Context context, List<OneShopMyCartListBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(this.context);
    }

    public void setChangeListener(CartChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * CartCountWatcher and CartStepClickListener read this directly with no null check. It must be
     * set before the first getView, because binding a row writes the count text, which runs the
     * watcher, which calls notifyChanged.
     */
    CartChangeListener changeListener;

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartItemHolder holder;
        if (convertView == null) {
            holder = new CartItemHolder();
            convertView = inflater.inflate(R.layout.oneshop_shopcart_item,
                    parent, false);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.orecord_head_iv);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.orecord_shop_name);
            holder.buyCountText = ((TextView) convertView
                    .findViewById(R.id.already_buy_count));
            holder.leftCountText = (TextView) convertView
                    .findViewById(R.id.left_count_number);
            holder.reduceButton = (ImageView) convertView.findViewById(R.id.cart_reduce_iv);
            holder.countEdit = (EditText) convertView.findViewById(R.id.cart_reduce_et);
            holder.addButton = (ImageView) convertView.findViewById(R.id.cart_add_iv);
            holder.selectStatusText = (TextView) convertView.findViewById(R.id.cart_select_status);
            holder.remindText = (TextView) convertView.findViewById(R.id.remd_tv);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cart_select_box);
            // There is one watcher per row view, stored as the field's tag. A recycled row reuses
            // it instead of stacking another listener on the same EditText.
            CartCountWatcher watcher = new CartCountWatcher(this);
            holder.countEdit.addTextChangedListener(watcher);
            holder.countEdit.setTag(watcher);
            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder) convertView.getTag();
        }
        OneShopMyCartListBean bean = records.get(position);
        // The watcher must point at this position's bean and left_count before the setText below,
        // because that setText fires it. Otherwise the new text would be written into the bean the
        // recycled row showed before. Example: myCount 5 with left_count 3 writes "5", and the
        // watcher clamps both the bean and the field to 3.
        final CartCountWatcher watcher = (CartCountWatcher) holder.countEdit.getTag();
        watcher.setBean(bean);
        watcher.setMaxCount(bean.left_count);
        watcher.setEditText(holder.countEdit);
        imageLoader.display(holder.headImage, bean.prod_picture);
        holder.nameText.setText(bean.prod_name);
        // The purchased count is total minus left: total_count 100 and left_count 30 show 70.
        holder.buyCountText.setText("已购买" + (bean.total_count - bean.left_count) + "人次");
        holder.leftCountText.setText(String.valueOf(bean.left_count));
        holder.countEdit.setText(String.valueOf(bean.myCount));
        // The reminder shows only when buy_count differs from planned_count, and its text quotes
        // buy_count. Setting GONE in the other case clears a reminder left on a recycled row.
        if (bean.buy_count != bean.planned_count){
            holder.remindText.setText("本期仅剩"+bean.buy_count+"人次可参与,已自动为您调整");
            holder.remindText.setVisibility(View.VISIBLE);
        }else{
            holder.remindText.setVisibility(View.GONE);
        }


        // Listeners are rebuilt on every bind, so they capture this row's left_count, bean and
        // position rather than those of the row the view showed last.
        convertView.setOnLongClickListener(new CartItemLongClickListener(this));
        // Tapping the checkbox writes left_count into the count field, and the watcher then copies
        // that value into myCount.
        holder.selectBox.setOnClickListener(new CartResetClickListener(this, bean.left_count, holder.countEdit));
        holder.reduceButton.setOnClickListener(new CartStepClickListener(this, false, bean.left_count, holder.countEdit, bean, position));
        holder.addButton.setOnClickListener(new CartStepClickListener(this, true, bean.left_count, holder.countEdit, bean, position));

        return convertView;
    }

}
