/*
 * Handles a tap on a home shortcut. The "more" entry opens MenuMoreActivity. Any other entry first
 * records the click in preferences so its new badge disappears. It then opens its URL in a
 * shareable web view, or falls back to the entry's mapping when the URL is null or empty.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.MenuItemMoreActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;

/**
 * 首页平台模块点击事件
 *
 */
class AppShortcutClickListener implements View.OnClickListener {
	final AppShortcutAdapter adapter;
	final AppShortcutEntity shortcut;

	AppShortcutClickListener(AppShortcutAdapter adapter, AppShortcutEntity shortcut) {
		this.adapter = adapter;
		this.shortcut = shortcut;
	}

	@Override
	public void onClick(View v) {
		if (shortcut.isMore()) {
			Intent intent = new Intent(adapter.context, MenuItemMoreActivity.class);;
			adapter.context.startActivity(intent);
		} else {
			/** 点击后消除首次出现标志 */
			adapter.prefs.put(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 1);
			// Rebinding makes getView reread the counter that was just stored.
			adapter.notifyDataSetChanged();

			if (shortcut != null && shortcut.getUrl() != null && shortcut.getUrl().length() != 0) {
				HomeItemRouter.openShareableWebView(adapter.context, shortcut.getUrl(), shortcut.getTitle());
			} else {
				HomeItemRouter.openAdvMapping(adapter.context, shortcut.getMapping());
			}
		}
	}
}
