/*
 * Handles a tap on a home service entry. It opens the entry's web page when the entry has a
 * non-empty URL, and otherwise routes by the entry's mapping through HomeItemRouter.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.view.View;

import com.ralnevio.zhihuijia.data.home.AppServiceEntity;

class ServiceEntryClickListener implements View.OnClickListener {
    final HomeServiceView owner;
    private AppServiceEntity.Mapping mapping;
    private AppServiceEntity entity;

    public ServiceEntryClickListener(HomeServiceView homeServiceView, AppServiceEntity.Mapping mapping, AppServiceEntity entity) {
        owner = homeServiceView;
        this.mapping = mapping;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing without a home fragment or while it reports no network; a null entity
        // also falls back to the mapping.
        if (owner.fragment != null && owner.fragment.isNetwork()) {
            // 有链接时打开网页，否则按映射跳转
            if (entity != null && entity.getUrl() != null && entity.getUrl().length() != 0)
                HomeItemRouter.openShareableWebView(owner.context, entity.getUrl(), entity.getTitle());
            else
                HomeItemRouter.openAdvMapping(owner.context, mapping);
        }
    }

}
