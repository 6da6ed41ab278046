/*
 * Opens the shortcut tapped in the more-menu grid and then closes the menu screen. Without a
 * network the tap is ignored entirely.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuItemMoreActivity activity;

    MoreMenuItemClickListener(MenuItemMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.isNetwork()) {
            AppShortcutEntity shortcut = activity.mShortcuts.get(position);

            // Marks the shortcut as clicked in mPlateformPreference under a key built from its id,
            // so id 7 gives APP_PLATEFORM_INFO_SHORT_CLICK_7. It then refreshes the adapter.
            activity.mPlateformPreference.put(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 1);// 1表示点击过
            activity.adapter.notifyDataSetChanged();
            // A non-empty URL opens in a shareable web view; otherwise the shortcut's mapping
            // chooses the screen.
            if (shortcut!=null&&shortcut.getUrl()!=null&&shortcut.getUrl().length()!=0){
                HomeItemRouter.openShareableWebView(activity.mContext, shortcut.getUrl(), shortcut.getTitle());
            }else{
                HomeItemRouter.openShortcutMapping(activity.mContext, shortcut.getMapping());
            }
            activity.finish();
        }
    }

}
