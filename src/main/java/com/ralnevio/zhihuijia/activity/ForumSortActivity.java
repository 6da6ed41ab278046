package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.ForumSortFragment;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBean;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.EmptyLayout;

import java.util.List;

/**
 * Shows one forum category: its header, post and reply totals, and one of three post lists chosen
 * by the radio group.
 */
public class ForumSortActivity extends BaseActivity {
	public static final String KEY_ID = "forumSortId";
	public static final String KEY_IS_ADMIN = "isAdmin";
	private int isAdminIndex = 0;
	AppForumCategoryEntity forumSort;

	private ImageLoader bitmapManager = new ImageLoader();
	private ForumSortFragment mFragment;
	ForumSortFragment mNewestFragment;
	ForumSortFragment mHotestFragment;
	ForumSortFragment mElitestFragment;

	@BindView(id = R.id.forum_sort_img, click = false)
	private CircleImageView forum_sort_img;

	@BindView(id = R.id.forum_sort_title, click = false)
	private TextView forum_sort_title;

	@BindView(id = R.id.forum_sort_post_count_sum, click = false)
	private TextView forum_sort_post_count_sum;

	@BindView(id = R.id.forum_sort_comment_count_sum, click = false)
	private TextView forum_sort_comment_count_sum;

	@BindView(id = R.id.forum_sort_admin_record, click = false)
	private TextView forum_sort_admin_record;

	@BindView(id = R.id.forum_sort_admin_record_lay, click = true)
	private LinearLayout forum_sort_admin_record_lay;

	@BindView(id = R.id.public_title_bar, click = false)
	private RelativeLayout public_title_bar;

	@BindView(id = R.id.forum_sort_up, click = true)
	private ImageView forum_sort_up;

	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;

	@BindView(id = R.id.forum_sort_radiogroup, click = false)
	RadioGroup forum_sort_radiogroup;

	private BroadcastReceiver mReceiver = new ForumSortRefreshReceiver(this);

	@Override
	public void registerBroadcast() {
		super.registerBroadcast();
		/** 注册页面刷新广播 */
		IntentFilter intentFilter = new IntentFilter(
				"com.forumsortfragment.refresh");
		// Priority only affects ordered broadcasts; for those, this receiver runs before
		// lower-priority ones.
		intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		registerReceiver(mReceiver, intentFilter);
	}

	@Override
	public void unRegisterBroadcast() {
		super.unRegisterBroadcast();
		// Must pair with registerBroadcast; unregistering a receiver that was never registered
		// throws IllegalArgumentException.
		unregisterReceiver(mReceiver);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_forum_sort);
	}

	@Override
	public void initData() {
		super.initData();
		/** 初始化数据 */
		getIntentData();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Exceptions here are printed and swallowed. If forumSort is null, the non-admin title bar
		// throws and the rest of setup is skipped, but the activity stays open.
		try {

			initTitleBar();
			// With no network only the error layout is set; initViews does not run, so no
			// fragments are created and mFragment stays null.
			if (!enableNetwork()) {
				mEmptyLayout.setErrorType(1);
				return;
			}
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.forum_sort_up:
			Intent intent = new Intent("com.forumsortfragment.scrolltoup");
			sendBroadcast(intent);
			// The button is hidden once the scroll request is sent; showMoveToUp makes it visible
			// again.
			hideMoveToUp();
			break;
		default:
			break;
		}
	}

	public void initTitleBar() {
		// 1 means the activity was started in admin mode through KEY_IS_ADMIN; any other value
		// means the normal publish title bar.
		if (isAdminIndex == 1) {
			TitleBarFactory.createAdminForumBar(this)
					.setRightListener(new ForumRecordClickListener(this));
		} else {
			TitleBarFactory
					.createTitleBarWithIcon(this, forumSort.getTitle(),
							R.drawable.cs_forum_sort_publish)
					.setRightListener(new ForumPublishEntryListener(this));
		}
	}

	/**
	 * 获取传递数据
	 */
	private void getIntentData() {
		// A missing extra gives 0, which means non-admin.
		isAdminIndex = getIntent().getIntExtra(KEY_IS_ADMIN, 0);
		List<AppForumCategoryEntity> list = mAppcation.getHomeResult()
				.getmForumCategory();
		String forumId = getIntent().getStringExtra(KEY_ID);
		// A non-empty "intent.parentId" overrides the KEY_ID extra.
		String homeId = getIntent().getStringExtra("intent.parentId");
		if (!StringUtils.isEmpty(homeId)) {
			forumId = homeId;
		}
		// forumId must be numeric; Integer.valueOf throws NumberFormatException otherwise. Only
		// ids above 0 are looked up. If ids repeat, the last match wins.
		if (forumId != null && Integer.valueOf(forumId) > 0 && list != null) {
			for (AppForumCategoryEntity sort : list) {
				if (sort.getId() == Integer.valueOf(forumId)) {
					forumSort = sort;
				}
			}
		}
		// Only a toast is shown; forumSort stays null and later setup depends on it.
		if (forumSort == null) {
			ViewInject.toast(getString(R.string.toast_forum_sort_null));
		}

	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		if (forumSort != null) {
			forum_sort_title.setText(forumSort.getTitle());
			bitmapManager.display(forum_sort_img, forumSort.getPicture());
		}
		if (isAdminIndex == 1) {
			forum_sort_admin_record_lay.setVisibility(View.VISIBLE);
		}
		// The admin record row is shown in admin mode, or when the logged-in user has
		// moderator_type 1 and bbs_type_id equals this forum's id.
		LoginBean mLoginUserBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		// 如果登陆用户有管理员身份且当前论坛ID id与登陆的 管理员ID一致则显示 管理按钮
		if (mLoginUserBean != null && mLoginUserBean.moderator_type == 1
				&& mLoginUserBean.bbs_type_id == forumSort.getId()) {
			forum_sort_admin_record_lay.setVisibility(View.VISIBLE);
		}
		initRadioGroup();
		initFragment();
	}

	private void initRadioGroup() {
		forum_sort_radiogroup.setOnCheckedChangeListener(new ForumSortCheckedListener(this));
	}

	/**
	 * Activity包含的子Fragment中的数据加载回调
	 */
	private void addChildFragmentListener() {
		mFragment.setOnGetNewestDataListener(new ForumSortBeanCallback(this));
	}

	/**
	 * 切换当前显示的Fragment
	 */

	final void switchFragment(ForumSortFragment fragment,
			FragmentTransaction ft) {
		// Switching to the fragment already shown does nothing, and ft is left uncommitted.
		if (mFragment != fragment) {
			// replace removes the current fragment from the container. commitAllowingStateLoss
			// lets the switch run after state is saved, but the change can be lost on restore.
			ft.hide(mFragment).replace(R.id.fragment_content, fragment)
					.commitAllowingStateLoss();
			// Only the visible fragment gets the data callback, so the header counts always come
			// from the list on screen.
			mFragment = fragment;
			// 为当前Fragment设置数据回调
			addChildFragmentListener();
		}
	}

	private void initFragment() {
		mNewestFragment = new ForumSortFragment();
		mHotestFragment = new ForumSortFragment();
		mElitestFragment = new ForumSortFragment();

		Bundle newest = new Bundle();
		// orderType 1, 2 and 3 go to the newest, hottest and elite fragments. All three get the
		// same typeId and isAdmin values.
		newest.putInt("orderType", 1);
		newest.putInt("typeId", forumSort.getId());
		newest.putInt("isAdmin", isAdminIndex);
		Bundle hotest = new Bundle();
		hotest.putInt("orderType", 2);
		hotest.putInt("typeId", forumSort.getId());
		hotest.putInt("isAdmin", isAdminIndex);
		Bundle elitest = new Bundle();
		elitest.putInt("orderType", 3);
		elitest.putInt("typeId", forumSort.getId());
		elitest.putInt("isAdmin", isAdminIndex);
		mNewestFragment.setArguments(newest);
		mHotestFragment.setArguments(hotest);
		mElitestFragment.setArguments(elitest);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Only the newest fragment is added at start; the other two enter the container on their
		// first switch.
		transaction.add(R.id.fragment_content, mNewestFragment);
		transaction.commit();
		mFragment = mNewestFragment;

		// 为当前Fragment设置数据回调
		addChildFragmentListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded to the visible fragment only.
		mFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化 帖子分类统计信息
	 */
	final void initLayout(ForumBean forumBean) {
		// A null bean resets all three counts to 0. With a non-null bean, the admin count changes
		// only when the admin list is non-null.
		if (forumBean != null) {
			forum_sort_post_count_sum
					.setText(ResourceStrings.getFormattedString(mContext,
							R.string.forum_sort_total,
							new Object[] { forumBean.getTotal_count() }));
			forum_sort_comment_count_sum.setText(ResourceStrings
					.getFormattedString(mContext,
							R.string.forum_sort_rely_total,
							new Object[] { forumBean.getTotal_reply_count() }));
			if (forumBean.getAdminlist() != null) {
				int count = forumBean.getAdminlist().size();
				forum_sort_admin_record.setText(ResourceStrings
						.getFormattedString(mContext,
								R.string.forum_sort_manager_num,
								new Object[] { count }));
			}
		} else {
			forum_sort_post_count_sum.setText(ResourceStrings
					.getFormattedString(mContext,
							R.string.forum_sort_total,
							new Object[] { 0 }));
			forum_sort_comment_count_sum.setText(ResourceStrings
					.getFormattedString(mContext,
							R.string.forum_sort_rely_total,
							new Object[] { 0 }));
			forum_sort_admin_record.setText(ResourceStrings
					.getFormattedString(mContext,
							R.string.forum_sort_manager_num,
							new Object[] { 0 }));
		}
	}

	private int myScrollViewTop, sortLayoutTop, sortLayoutHeight, ScreenWidth;
	private WindowManager mWindowManager;
	private View suspendView;

	public void showMoveToUp() {
		forum_sort_up.setVisibility(View.VISIBLE);
	}

	public void hideMoveToUp() {
		forum_sort_up.setVisibility(View.GONE);
	}

}
