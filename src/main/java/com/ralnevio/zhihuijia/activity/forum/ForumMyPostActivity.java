/*
 * Hosts a two-tab screen that puts one of two fragments into a frame container and highlights the
 * tab that was clicked. Callers start it through the static launchers, which may store an int
 * under POST_WAY. initWidget reads that value once to pick the starting fragment, and a missing
 * extra counts as the published-posts tab. Both fragments are created once in initWidget and
 * reused, so switching tabs passes the same instances back to the base class's changeFragment.
 * Network responses are not handled here.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.enums.ForumScreenType;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 我的帖子页面
 *
 */
public class ForumMyPostActivity extends BaseActivity{

	/**
	 * <li>1:我发表的帖子</li>
	 * <li>2:我回复的帖子</li>
	 * */
    public final static String POST_WAY = "post_way";
    /**
     * The value 0x0001 is the default when POST_WAY is absent and selects the published-posts
     * fragment; any other value, including 0x0002, selects the reply fragment.
     */
    public static final int POST_WAY_MINEPUBLISH = 0x0001;
	public static final int POST_WAY_MINEREPLY = 0x0002;


	/**
	 * A blogid of 0 or less leaves POST_WAY unset, and initWidget then reads that as the
	 * published-posts tab. NEW_TASK is added so the call also works from a context that is not an
	 * Activity.
	 */
	public static void launcher(Context launchActivity,int blogid){
		Intent intent = new Intent(launchActivity, ForumMyPostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if(blogid>0) {
			intent.putExtra(POST_WAY, blogid);
		}

		launchActivity.startActivity(intent);
	}

	/**
	 * setFlags replaces any earlier flags, so flag 1 ends with only NEW_TASK, and any other flag
	 * ends with CLEAR_TOP plus NEW_TASK because of the addFlags call that follows.
	 */
	public static void launcher(Context launchActivity,int blogid,int flag){
		Intent intent = new Intent(launchActivity, ForumMyPostActivity.class);
		if(flag == 1){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if(blogid>0) {
			intent.putExtra(POST_WAY, blogid);
		}

		launchActivity.startActivity(intent);
	}

	private BaseFragment mCurrentFragment;

	 @BindView(id = R.id.rlayout_my_send_post,click = true)
	 private RelativeLayout mySendPostLayout;

	 @BindView(id = R.id.my_send_post_tv)
	 private TextView sendPostTv;

	 @BindView(id = R.id.view_1)
	 private View view_1;
	 
	 @BindView(id = R.id.rlayout_my_reply,click = true)	
	 private RelativeLayout myReplyLayout;

	 @BindView(id = R.id.my_reply_tv)
	 private TextView replyTv;

	 @BindView(id = R.id.view_2)
	 private View view_2;

	 @BindView(id = R.id.rlayout_my_vote,click = true)
	 private RelativeLayout myVoteLayout;


	 @BindView(id = R.id.flayout_post_frame)
	 private FrameLayout postFrameLayout;

	private ForumMySendPostFragment mySendPostFragment;

	private ForumMySportReplyFragment mySendReplayFragment;

	
	public void exchangeFragment(BaseFragment fragment){
		mCurrentFragment = fragment;
		super.changeFragment(R.id.flayout_post_frame, fragment);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createMyForumIndexBar(this);

		mySendPostFragment = new ForumMySendPostFragment();
		mySendReplayFragment = new ForumMySportReplyFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("bbstype", ForumScreenType.THEMEPOST.getOrder());
		mySendReplayFragment.setArguments(bundle);

		int postway = getIntent().getIntExtra(POST_WAY,POST_WAY_MINEPUBLISH);

		if(postway == POST_WAY_MINEPUBLISH){
			exchangeFragment(mySendPostFragment);
		}else {
			exchangeFragment(mySendReplayFragment);
		}
	}
		
	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_mypost);
	}
	
	@Override
	protected void dispatchNetResponse(String mark, int stype, String murl, Object netResult) {
		
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.rlayout_my_send_post:
			sendPostTv.setTextColor(getResources().getColor(R.color.pink_dark));
			replyTv.setTextColor(getResources().getColor(R.color.gray_8d));
			view_1.setVisibility(View.VISIBLE);
			view_2.setVisibility(View.INVISIBLE);
			exchangeFragment(mySendPostFragment);
			break;
		case R.id.rlayout_my_reply:
			replyTv.setTextColor(getResources().getColor(R.color.pink_dark));
			sendPostTv.setTextColor(getResources().getColor(R.color.gray_8d));
			view_1.setVisibility(View.INVISIBLE);
			view_2.setVisibility(View.VISIBLE);
			exchangeFragment(mySendReplayFragment);
			break;
		}
	}
}
