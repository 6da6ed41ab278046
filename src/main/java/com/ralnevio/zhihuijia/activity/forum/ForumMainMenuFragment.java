package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumApplyHostActivity;
import com.ralnevio.zhihuijia.activity.MineSelfSettingActivity;
import com.ralnevio.zhihuijia.activity.MyForumActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ChatGroupMsgDB;
import com.ralnevio.zhihuijia.data.forum.ForumApplyAdminBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

/**
 * 论坛侧滑菜单
 */
public class ForumMainMenuFragment extends BaseFragment {

	@BindView(id = R.id.forum_slidemenu_headimage)
	private CircleImageView headImageView;

	private ImageLoader mImageLoader = new ImageLoader();

	@BindView(id = R.id.forum_slidemenu_nickname)
	private TextView nicknameTv;

	@BindView(id = R.id.forum_slidemenu_level)
	private ImageView levelIv;

	@BindView(id = R.id.forum_slidemenu_motorl)
	private ImageView motrlIv;

	@BindView(id = R.id.forum_slidemenu_sex)
	private ImageView sexIv;

	@BindView(click = true,id = R.id.forum_slidemenu_userinfo)
	private RelativeLayout userInfoView;

	@BindView(id = R.id.address_tv)
	private TextView addressTv;

	@BindView(id = R.id.message_number_tv)
	private TextView messageNumberTv;

	@BindView(id = R.id.forum_slidemenu_admin)
	private TextView adminInfoTv;

	@BindView(id = R.id.forum_admin_state)
	private TextView adminStateTv;

	LoginBean mLoginBean;

	private LocalBroadcastManager localBroadcastManager = null;


	private Context mContext;


	@BindView(click = true,id = R.id.rlayout_info_message)
	private RelativeLayout rlayout_info_message;

	@BindView(click = true,id = R.id.rlayout_my_posts)
	private RelativeLayout rlayout_my_posts;

	@BindView(click = true,id = R.id.rlayout_my_vote)
	private RelativeLayout rlayout_my_vote;

	@BindView(click = true,id = R.id.rlayout_my_sport)
	private RelativeLayout rlayout_my_sport;

	@BindView(click = true,id = R.id.rlayout_my_collect)
	private RelativeLayout rlayout_my_collect;

	@BindView(click = true,id = R.id.rlayout_my_admin)
	private RelativeLayout rlayout_my_admin;

	private ForumApplyAdminBean bean;

	private net.simonvt.menudrawer.MenuDrawer menuDrawer;
	
	/**
	 * 关闭侧滑菜单
	 */
	private void closeMenuDrawer() {
		if (menuDrawer != null) {
			menuDrawer.closeMenu();
		}
	}
	
	/**
	 * 获取未读消息
	 */
	private int getUnreadNumber(){
		LoginBean mLoginBean = (LoginBean)
				BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
		if(mLoginBean != null){
			return ChatGroupMsgDB.getInstance(mContext).queryAllUnreadCount(mLoginBean.id);
		}
		return 0;
	}

	final void queryApplyAdminThread(){
		if(mLoginBean!=null){
			ForumRequestHelper.applyForumAdminQuery(this,mLoginBean.id);
		}
	}

	final void setApplyAdminInfo(){
		if(mLoginBean.moderator_type == 1){
			adminInfoTv.setText("版主管理");
			adminStateTv.setText("");
		}else {
			switch (mLoginBean.moderator_status){
				case -1:
					adminInfoTv.setText("申请版主");
					adminStateTv.setText("");
					break;
				case 0:
					adminInfoTv.setText("申请版主");
					adminStateTv.setText("(审核中...)");
					break;
				case 1:
					adminInfoTv.setText("版主管理");
					adminStateTv.setText("");
					break;
				case 2:
					adminInfoTv.setText("申请版主");
					adminStateTv.setText("(申请失败...)");
					break;
			}
		}
	}

	@Override
	protected void dispatchNetResponse(String mark, int stype, String murl, Object netResult) {
		switch (stype){
			case 16393:
				if(mark.equals("500")){
					bean = (ForumApplyAdminBean) netResult;
					if(bean!=null){
						switch (bean.status){//状态 0未审核 1审核通过 2未通过
							case 0:
								adminStateTv.setText("(审核中...)");
								break;
							case 1:
								adminInfoTv.setText("版主管理");
								adminStateTv.setText("");
								mLoginBean.moderator_status = 1;
								mLoginBean.moderator_type = 1;
								mLoginBean.bbs_type_id = bean.type_id;
								mUserPreference.put("APP_USER_KEY", mLoginBean);
								mAppcation.setLoginUser(mLoginBean);
								break;
							case 2:
								adminInfoTv.setText("申请版主");
								adminStateTv.setText("(申请失败...)");
								mLoginBean.moderator_status = 2;
								mLoginBean.moderator_type = 0;
								mLoginBean.moderator_remark = bean.remark;
								mUserPreference.put("APP_USER_KEY", mLoginBean);
								mAppcation.setLoginUser(mLoginBean);
								break;
						}
					}
				}
				break;
		}
	}

	@Override
	protected View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		View view = arg0.inflate(R.layout.csl_forum_slidemenu, null);
		mContext = view.getContext();
		return view;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		//注册申请版主广播接收
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		IntentFilter applyAdminFilter = new IntentFilter("csl.apply.forumbbs.action");
		localBroadcastManager.registerReceiver(new ForumMainMenuApplyReceiver(this), applyAdminFilter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean != null) {
			mImageLoader.display(headImageView, mLoginBean.headimage);
			nicknameTv.setText(mLoginBean.nickname);		
			mImageLoader.display(levelIv, mLoginBean.level_pic);
			if(! StringUtils.isEmpty(mLoginBean.medal_pic)){
				motrlIv.setVisibility(View.VISIBLE);
				mImageLoader.display(motrlIv, mLoginBean.medal_pic);
			} else {
				motrlIv.setVisibility(View.GONE);
			}
			
			if(StringUtils.isEmpty(mLoginBean.province) && StringUtils.isEmpty(mLoginBean.city)){
				addressTv.setText("未知");
			}else {
				addressTv.setText(mLoginBean.province + "  " + mLoginBean.city);
			}
			if(mLoginBean.sex == 1){
				sexIv.setVisibility(View.VISIBLE);
				sexIv.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
			} else if(mLoginBean.sex == 2){
				sexIv.setVisibility(View.VISIBLE);
				sexIv.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
			}else {
				sexIv.setVisibility(View.GONE);
			}

			setApplyAdminInfo();
		}
	}
	
	public void setMenuDrawer(net.simonvt.menudrawer.MenuDrawer menuDrawer) {
		this.menuDrawer = menuDrawer;
	}
	
	public void setMsgNumber(){
		int badgeCount = getUnreadNumber();
		if (badgeCount > 0) {
			messageNumberTv.setVisibility(View.VISIBLE);
			messageNumberTv.setText(MiscUtils.formatBadgeCount(badgeCount));
		} else {
			messageNumberTv.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void widgetClick(View v) {
		closeMenuDrawer();
		
		switch (v.getId()) {
		case R.id.forum_slidemenu_userinfo:
			//个人信息
			MineSelfSettingActivity.launcher(mContext);
			break;

			case R.id.rlayout_info_message:
				//进入信息列表
				ChatMsgMainActivity.launcher(mContext);
				break;

			case R.id.rlayout_my_posts:
				//我的帖子
				IntentUtils.startActivity(mContext, ForumMyPostActivity.class);
				break;

			case R.id.rlayout_my_vote:
				//我的投票
				IntentUtils.startActivity(mContext, ForumMyVoteActivity.class);
				break;

			case R.id.rlayout_my_sport:
				IntentUtils.startActivity(mContext, ForumMySportActivity.class);
				break;

			case R.id.rlayout_my_collect:
				//我收藏的帖子
				IntentUtils.startActivity(mContext, MyForumActivity.class);
				break;

			case R.id.rlayout_my_admin:
				//如果是版主直接进入版主页面，如果申请失败，进入申请详情，未申请则进入申请版主界面
				if(mLoginBean.moderator_type == 1){
					Bundle bundle = new Bundle();
					AppForumCategoryEntity post_introduce = null;
					List<AppForumCategoryEntity> entities = mAppcation.getHomeResult().getmForumCategory();
					for (int i = 0; i < entities.size(); i++) {
						AppForumCategoryEntity entity = entities.get(i);
						if(entity.id == mLoginBean.bbs_type_id){
							post_introduce = entity;
							break;
						}
					}
					if(post_introduce != null){
						bundle.putSerializable("post_introduce", post_introduce);
						IntentUtils.startActivityWithExtras(mContext, ForumPostMainActivity.class, bundle);
					}else {
						ViewInject.toast("数据错误");
					}
				}else {
					if(mLoginBean.moderator_status == 2){
						//如果是申请版主失败，进入申请详情
						if(bean!=null){
							Bundle bundle = new Bundle();
							bundle.putSerializable("faile_key", bean);
							//申请版主失败
							IntentUtils.startActivityWithExtras(mContext, ForumApplyHostActivity.class, bundle);
						}
					}else if(mLoginBean.moderator_status == -1){
						//进入申请界面
						IntentUtils.startActivity(mContext, ForumApplyHostActivity.class);
					}
				}
				break;
		}
	}

}
