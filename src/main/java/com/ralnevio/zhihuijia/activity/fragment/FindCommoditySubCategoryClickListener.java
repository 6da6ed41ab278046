/*
 * Applies a second-level category pick in the commodity filter popup. It settles the top-level id,
 * picks the title to show, closes the popup and reloads from page 0, filtered by the chosen
 * sub-category id.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity.ProductCategotySub;

class FindCommoditySubCategoryClickListener implements AdapterView.OnItemClickListener {

    final FindCommodityFragment fragment;

    private PopupWindow popup;

    FindCommoditySubCategoryClickListener(final FindCommodityFragment fragment, final PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // oneStypeId takes the pending twoStypeId unless twoStypeId is empty and oneStypeId
        // already holds a value; for example, twoStypeId "" with oneStypeId "5" keeps "5".
        if (!fragment.twoStypeId.isEmpty() || fragment.oneStypeId.isEmpty()) {
            fragment.oneStypeId = fragment.twoStypeId;
        }

        ProductCategotySub mCategotySub = fragment.subList.get(position);
        String typeTitle = mCategotySub.title;
        // A sub entry with id "0" or "" stands for its whole parent, so the parent's title is
        // shown instead; if no category matches parent_id, the sub title stays.
        if ("0".equals(mCategotySub.id) || "".equals(mCategotySub.id)) {
            for (AppFindProductCategotyEntity mCategotyEntity : fragment.mProductCategotyList) {
                if (mCategotyEntity.id.equals(mCategotySub.parent_id)) {
                    typeTitle = mCategotyEntity.title;
                    break;
                }
            }
        }

        fragment.shopTypeItem.setText(typeTitle);

        popup.dismiss();
        popup = null;

        // stypeId and the page are set before the refresh so that the reload reads them.
        fragment.stypeId = fragment.subList.get(position).id;
        fragment.mPage = 0;

        fragment.showProgressDialog();
        fragment.onPullToDownRefresh();

    }
}
