/*
 * Renders one chat conversation. Each ChatMsgEntity is shown as a left-hand incoming text bubble,
 * a right-hand own bubble with a send-status icon, or an incoming link card, chosen by content
 * type and message flag. Every bind first hides all variant containers and then shows only the one
 * the message needs, because rows are recycled. A tap on the failed-send icon resends the message
 * through ImSocketSender and records SENDING in ChatMsgDB. Taps and long presses on avatars, cards
 * and bubbles go to small listener classes, which read this adapter's context and loginUser fields
 * directly.
 */
package com.ralnevio.zhihuijia.adapter.im;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.TimeUtils2;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;
import com.ralnevio.zhihuijia.core.im.SendMsgReq;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ChatMsgDB;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgContentType;
import com.ralnevio.zhihuijia.enums.IMMsgFlag;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.enums.IMMsgSendStatus;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

import java.util.List;

public class ChatMsgAdapter extends BaseListAdapter<ChatMsgEntity> implements View.OnClickListener
{

	private final ImageLoader imageManager = new ImageLoader();
	/**
	 * Loaded once in the constructor and shared by every row's status icon; startLoading and
	 * stopLoading only attach it to a view or clear it.
	 */
	private Animation loadingAnimation;
	Context context;
	/**
	 * Read once at construction from the user preference under APP_USER_KEY. Its headimage feeds
	 * every right-hand avatar, and MsgHeadClickListener uses its id and nickname.
	 */
	LoginBean loginUser;
	/**
	 * One instance serves all avatars; it tells rows apart by view id and by the bean stored in
	 * the selected_view tag.
	 */
	private MsgHeadClickListener headClickListener;

	public ChatMsgAdapter(AbsListView listView,
	                      List<ChatMsgEntity> beans)
	{
		super(listView, beans, R.layout.csl_activity_im_chatwindowlist_item);
		context = listView.getContext();
		loadingAnimation = AnimationUtils.loadAnimation(
				listView.getContext(), R.anim.loading_animation);
		loginUser = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
		headClickListener = new MsgHeadClickListener(this);
	}

	private void startLoading(ImageView imageRcView)
	{
		imageRcView.startAnimation(loadingAnimation);
	}

	/**
	 * Acts only while the socket reports connected; otherwise the status is left unchanged. The
	 * status is set to SENDING in memory and the list redrawn before the database update and the
	 * send, so the spinner appears at once.
	 */
	private void resendMessage(ChatMsgEntity msg)
	{
		if (ImSocketSender.getInstance().isConnected())
		{
			msg.setMsgSendStatus(IMMsgSendStatus.SENDING.getOrder());
			notifyDataSetChanged();
			ChatMsgDB.getInstance(context).updateSendStatusByMsgKey(msg.getMsgKey(), IMMsgSendStatus.SENDING);
			SendMsgReq req = new SendMsgReq();
			req.setChatMsg(msg);
			ImSocketSender.getInstance().sendMessage(req);
		}
	}

	private void stopLoading(ImageView imageRcView)
	{
		imageRcView.clearAnimation();
	}

	@Override
	public void bindView(ListViewHolder holder, ChatMsgEntity bean, boolean is)
	{
		TextView timeTxtv = (TextView) holder.getView(R.id.tv_sendtime);//时间
		TextView contentTxtv = (TextView) holder.getView(R.id.tv_chatcontent);//内容
		CircleImageView avatarImgv = (CircleImageView) holder.getView(R.id.iv_userhead);//头像
		RoundedImageView  contentPhotoImgv = (RoundedImageView ) holder.getView(R.id.imag);
		ImageView imageRcView = (ImageView) holder.getView(R.id.iv_imagrc);
		RelativeLayout rePhoto = (RelativeLayout) holder.getView(R.id.retext_or_photo);
		View imagLy = (View)holder.getView(R.id.imag_ly);
		TextView rightContentTxtv = (TextView) holder.getView(R.id.tv_chatcontent_right);
		CircleImageView rightAvatarImgv = (CircleImageView) holder.getView(R.id.iv_userhead_right);
		RoundedImageView rightContentPhotoImgv = (RoundedImageView) holder.getView(R.id.imag_right);
		ImageView rightImageRcView = (ImageView) holder.getView(R.id.iv_imagrc_right);
		RelativeLayout reTextOrPhotoRight = (RelativeLayout) holder.getView(R.id.retext_or_photo_right);
		View rightImagLy = (View)holder.getView(R.id.imag_ly_right);
		LinearLayout lintitle = (LinearLayout) holder.getView(R.id.lin_itext);
		TextView title = (TextView) holder.getView(R.id.title);
		TextView timeTitle = (TextView) holder.getView(R.id.title_time);
		ImageView  iconImg = (ImageView) holder.getView(R.id.iv_title_icon);
		TextView detailTxt = (TextView) holder.getView(R.id.title_tetail);
		TextView smailTitleTxtv = (TextView) holder.getView(R.id.smail_title);
		RelativeLayout towapLy = (RelativeLayout) holder.getView(R.id.towap);
		View smailTitleView = (View) holder.getView(R.id.smail_title_line);

		// These five card parts are reset to visible because the system-sender branch hides them;
		// without this, a recycled row would keep them hidden for a later card.
		title.setVisibility(View.VISIBLE);
		timeTitle.setVisibility(View.VISIBLE);
		smailTitleTxtv.setVisibility(View.VISIBLE);
		iconImg.setVisibility(View.VISIBLE);
		smailTitleView.setVisibility(View.VISIBLE);

		timeTxtv.setText(TimeUtils2.formatTime(bean.getTime()));

		//发送状态
		int sendStatus = bean.getMsgSendStatus();
		bean.getMsgFlag();

		// Hide every variant container first, so the switch below reveals only one. Clearing the
		// status icon's click listener stops a recycled row from resending a message it no longer
		// shows.
		lintitle.setVisibility(View.GONE);
		rePhoto.setVisibility(View.GONE);
		imageRcView.setVisibility(View.GONE);
		imagLy.setVisibility(View.GONE);
		contentTxtv.setVisibility(View.GONE);
		reTextOrPhotoRight.setVisibility(View.GONE);
		rightImageRcView.setVisibility(View.GONE);
		rightImageRcView.setOnClickListener(null);
		rightImagLy.setVisibility(View.GONE);
		rightContentTxtv.setVisibility(View.GONE);

		// Both avatars are loaded and wired on every row even though only one side's container is
		// made visible. The bean goes in the selected_view tag so the shared listener can find the
		// sender.
		imageManager.display(avatarImgv, String.valueOf(bean.getSenderIcon()),R.drawable.cs_pub_default_pic);
		avatarImgv.setTag(R.id.selected_view, bean);
		avatarImgv.setOnClickListener(headClickListener);
		imageManager.display(rightAvatarImgv, String.valueOf(loginUser.headimage),R.drawable.cs_pub_default_pic);
		rightAvatarImgv.setTag(R.id.selected_view, bean);
		rightAvatarImgv.setOnClickListener(headClickListener);

		// Content type picks the layout and the flag picks the side; both codes are mapped to
		// enums before the switch.
		IMMsgContentType contenttype = IMMsgContentType.fromCode(bean.getContentType());
		IMMsgFlag msgFlag = IMMsgFlag.fromCode(bean.getMsgFlag());
		//按照消息内容显示
		switch (contenttype)
		{
			case TEXT_IMG://双图文
				//作为接收方
				switch (msgFlag)
				{
					// Only incoming cards are drawn; any other flag leaves the card container
					// hidden.
					case OTHER:
						lintitle.setVisibility(View.VISIBLE);

						// System cards show just the content as the detail line. Other cards show
						// the content as a small title, a fixed 查看详情 detail line and the message
						// picture.
						if (bean.getSenderType() == IMMsgFromType.SYSTEM.getOrder()){
							title.setVisibility(View.GONE);
							timeTitle.setVisibility(View.GONE);
							smailTitleTxtv.setVisibility(View.GONE);
							detailTxt.setText(bean.getContent());
							iconImg.setVisibility(View.GONE);
							smailTitleView.setVisibility(View.GONE);
						}else {
							title.setVisibility(View.GONE);
							timeTitle.setVisibility(View.GONE);
							detailTxt.setText("查看详情");
							smailTitleTxtv.setText(bean.getContent());
							iconImg.setImageResource(R.drawable.cs_pub_default_pic);
							imageManager.display(iconImg, String.valueOf(bean.getPicture()),R.drawable.cs_pub_default_pic);
						}

						// A new listener per bind keeps the card tied to this row's current bean.
						lintitle.setOnClickListener(new MsgLinkClickListener(this, bean));
						break;
				}
				break;
			// Image messages reveal nothing, so every container stays hidden and only the time
			// text is set.
			case IMG:
				switch (msgFlag)
				{
					default:
						break;
				}
				break;
			case TEXT:
				switch (msgFlag)
				{
					case OTHER:
						//显示内容
						rePhoto.setVisibility(View.VISIBLE);
						contentTxtv.setVisibility(View.VISIBLE);
						contentTxtv.setText(bean.getContent());
						break;
					// Own messages go on the right with a long-press listener, and the status icon
					// shows a spinner, the failure icon, or nothing.
					case MYSELF:
						//设置内容
						reTextOrPhotoRight.setVisibility(View.VISIBLE);
						rightContentTxtv.setVisibility(View.VISIBLE);
						rightContentTxtv.setText(bean.getContent());
						rightContentTxtv.setOnLongClickListener(new MsgLongClickListener(this));

						IMMsgSendStatus sendstatus = IMMsgSendStatus.fromCode(sendStatus);
						// Example: with SENDING, the icon shows progressbar and the shared
						// animation runs. Once the status becomes SENDFAILUR, the animation is
						// cleared and the failure icon is shown and made clickable, with the bean
						// as its tag for onClick.
						if (sendstatus == IMMsgSendStatus.SENDING)
						{
							rightImageRcView.setImageResource(R.drawable.progressbar);
							rightImageRcView.setVisibility(View.VISIBLE);
							startLoading(rightImageRcView);
						}else if (sendstatus == IMMsgSendStatus.SENDFAILUR)
						{
							stopLoading(rightImageRcView);
							rightImageRcView.setImageResource(R.drawable.cs_msg_sendstatus_failure);
							rightImageRcView.setVisibility(View.VISIBLE);
							rightImageRcView.setTag(bean);
							rightImageRcView.setOnClickListener(this);
						}else
						{
							// Any other status value hides the icon and stops an animation left
							// over from an earlier bind.
							rightImageRcView.setVisibility(View.GONE);
							stopLoading(rightImageRcView);
						}
						break;
				}
				break;
		}

	}

	@Override
	public void onClick(View v)
	{
		// Only the right-hand status icon is handled here. It is clickable only after bindView has
		// set it up for a failed send, and its tag then holds the message.
		switch (v.getId())
		{
			case R.id.iv_imagrc_right:
				resendMessage((ChatMsgEntity) v.getTag());
				break;
		}
	}

}
