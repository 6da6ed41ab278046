/*
 * Handles a pick in the first-level category list of the commodity filter popup. An entry with an
 * empty id is a final choice: it clears the sub-category filter, closes the popup and reloads from
 * the first page. Any other entry only fills the second-level list with that category's subs, so
 * the user can pick one there.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.CommodityTypeAdapter;
import com.ralnevio.zhihuijia.adapter.find.ProductTypeAdapter;
import com.ralnevio.zhihuijia.core.utils.StringUtils;

class FindCommodityCategoryClickListener implements AdapterView.OnItemClickListener {

    final FindCommodityFragment fragment;

    private ProductTypeAdapter categoryAdapter;
    private CommodityTypeAdapter subCategoryAdapter;
    private PopupWindow popup;

    public FindCommodityCategoryClickListener(
            final FindCommodityFragment fragment,
            ProductTypeAdapter categoryAdapter,
            CommodityTypeAdapter subCategoryAdapter,
            PopupWindow popup) {
        this.fragment = fragment;
        this.categoryAdapter = categoryAdapter;
        this.subCategoryAdapter = subCategoryAdapter;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // twoStypeId holds the picked top-level id until a sub-category is chosen, and
        // FindCommoditySubCategoryClickListener then copies it into oneStypeId.
        fragment.twoStypeId = fragment.mProductCategotyList.get(position).id;
        categoryAdapter.setSelectedId(fragment.twoStypeId);

        if (StringUtils.isEmpty(fragment.twoStypeId)) {
            // With an empty id, oneStypeId becomes that same empty id, so the next load passes an
            // empty top-level id.
            fragment.oneStypeId = fragment.twoStypeId;
            fragment.shopTypeItem.setText(fragment.mProductCategotyList.get(position).title);
            popup.dismiss();
            popup = null;

            fragment.stypeId = "";
            // The filters are reset before onPullToDownRefresh so that the reload reads stypeId ""
            // and page 0.
            fragment.mPage = 0;

            fragment.showProgressDialog();
            fragment.onPullToDownRefresh();

            fragment.subList.clear();
            subCategoryAdapter.notifyDataSetChanged();
        } else {
            fragment.subList.clear();
            // The sub list is replaced, not appended to, and the popup stays open for a
            // second-level pick.
            fragment.subList.addAll(fragment.mProductCategotyList.get(position).sub);
            subCategoryAdapter.notifyDataSetChanged();
        }
    }
}
