/*
 * Handles taps on a link card. A non-empty url takes priority and opens a shareable web view
 * titled with the sender type's label plus 消息, or with a null title when fromCode finds no type.
 * Otherwise, a non-empty mapping string is parsed with Gson into AppShortcutEntity.Mapping and
 * passed to HomeItemRouter.openAdvMapping. A card with neither does nothing.
 */
package com.ralnevio.zhihuijia.adapter.im;

import android.view.View;

import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.google.gson.Gson;

class MsgLinkClickListener implements View.OnClickListener
{
	final ChatMsgAdapter adapter;
	final ChatMsgEntity message;

	MsgLinkClickListener(ChatMsgAdapter adapter, ChatMsgEntity message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		if (!StringUtils.isEmpty(message.getUrl())){
			IMMsgFromType type = IMMsgFromType.fromCode(message.getSenderType());
			String title = null;
			if (type!=null){
				title= type.getLabel()+"消息";
			}
			HomeItemRouter.openShareableWebView(adapter.context,message.getUrl(), title);;
		}else {
			String adjson = message.getMapping();
			if (!StringUtils.isEmpty(adjson))
			{
				Gson gson = new Gson();
				AppShortcutEntity.Mapping mapping = gson.fromJson(adjson, AppShortcutEntity.Mapping.class);
				HomeItemRouter.openAdvMapping(adapter.context, mapping);
			}
		}

	}
}
