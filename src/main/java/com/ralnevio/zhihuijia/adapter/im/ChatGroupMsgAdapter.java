/*
 * Binds one ChatGroupMsgEntity per row of a conversation list: sender name, last content,
 * formatted time, an unread badge, and a sender-type tag with its own label and colour. Platform
 * and system senders get fixed avatar icons and keep the tag. Every other sender has the tag
 * hidden and the avatar loaded from its icon URL.
 */
package com.ralnevio.zhihuijia.adapter.im;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.TimeUtils2;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

import java.util.List;

public class ChatGroupMsgAdapter extends BaseListAdapter<ChatGroupMsgEntity>
{

	private final ImageLoader imageManager = new ImageLoader();

	public ChatGroupMsgAdapter(AbsListView listView,
			List<ChatGroupMsgEntity> beans)
	{
		super(listView, beans, R.layout.csl_activity_im_chatmsglist_item);
	}

	@Override
	public void bindView(ListViewHolder holder, ChatGroupMsgEntity bean, boolean is)
	{
		RoundedImageView userHead = (RoundedImageView) holder.getView(R.id.chatmsg_headiocn);
		TextView userName = (TextView) holder.getView(R.id.chatmsg_title);

		TextView userMsg = (TextView) holder.getView(R.id.chatmsg_content);
		TextView createTime = (TextView) holder.getView(R.id.chatmsg_time);
		TextView fromType = (TextView) holder.getView(R.id.chatmsg_type);
		TextView unReadMsgCount = (TextView) holder.getView(R.id.chatmsg_unreadcount);


		userName.setText(bean.getSenderName());
		userMsg.setText(bean.getContent());
		createTime.setText(String.valueOf(bean.getTime()));
		// The tag is made visible on every bind because the else branch below hides it for
		// ordinary senders; without this, a recycled row would keep it hidden.
		fromType.setVisibility(View.VISIBLE);

		IMMsgFromType type = IMMsgFromType.fromCode(bean.getSenderType());
		// When fromCode finds no type, the tag keeps whatever text and colour a previous bind gave
		// it.
		if (type != null)
		{
			fromType.setText(type.getLabel());
			fromType.setBackgroundColor(mContext.getResources().getColor(type.getColorRes()));
		}

		// This formatted time overwrites the raw value written above, so only the formatted form
		// is shown.
		createTime.setText(TimeUtils2.formatTime(bean.getTime()));

		// A count of zero or below hides the badge. GONE rather than INVISIBLE means it takes no
		// space.
		if (bean.getUnreadMsgCount() > 0)
		{
			unReadMsgCount.setVisibility(View.VISIBLE);
			unReadMsgCount.setText(String.valueOf(bean.getUnreadMsgCount()));
		} else
		{
			unReadMsgCount.setVisibility(View.GONE);
		}

		// Resetting to the default first clears any picture a recycled row was showing before the
		// branches below pick the real one.
		userHead.setImageResource(R.drawable.cs_pub_default_pic);
		if (bean.getSenderType() == IMMsgFromType.Platform.getOrder())
		{// 平台消息
			userHead.setImageResource(R.drawable.cs_im_type_paltform);
		} else if (bean.getSenderType() == IMMsgFromType.SYSTEM.getOrder()){
			userHead.setImageResource(R.drawable.cs_im_type_system);
		} else
		{
			fromType.setVisibility(View.GONE);
			if (is)
			{
				// String.valueOf turns a null sender icon into the text "null" before it reaches
				// the loader.
				imageManager.display(userHead, String.valueOf(bean.getSenderIcon()), R.drawable.cs_pub_default_pic);
			} else
			{
				imageManager.display(userHead, String.valueOf(bean.getSenderIcon()), R.drawable.cs_pub_default_pic);
			}
		}

	}

}
