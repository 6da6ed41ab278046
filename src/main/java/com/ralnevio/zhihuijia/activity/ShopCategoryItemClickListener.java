/*
 * Applies a subcategory picked in the popup. It updates the category label, records the chosen id
 * in stypeId, closes the popup and reloads the product list from page 0 behind a progress dialog.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;

/**
 * 分类点击
 */
class ShopCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final IntegralShoppingMallActivity activity;
    private PopupWindow popupWindow;

    ShopCategoryItemClickListener(IntegralShoppingMallActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //保存上次选中的二级分类ID作为一级分类ID
        if (!activity.twoStypeId.isEmpty() || activity.oneStypeId.isEmpty()) {
            activity.oneStypeId = activity.twoStypeId;
        }
        AppFindProductCategotyEntity.ProductCategotySub item = activity.subList.get(position);
        String shopText = item.title;
        String subId = item.id;
        //id为0或空时显示父分类的标题
        if ("0".equals(subId) || "".equals(subId)) {
            String parentId = item.parent_id;
            for (AppFindProductCategotyEntity parent : activity.mProductCategotyList) {
                if (parent.id.equals(parentId)) {
                    shopText = parent.title;
                    break;
                }
            }
        }
        activity.shopTypeItem.setText(shopText);
        popupWindow.dismiss();
        popupWindow = null;
        // stypeId is read again from subList at the same position, so it is the same entry as
        // item.
        activity.stypeId = activity.subList.get(position).id;
        activity.mPage = 0;
        activity.showProgressDialog();
        activity.onPullToDownRefresh();
    }
}
