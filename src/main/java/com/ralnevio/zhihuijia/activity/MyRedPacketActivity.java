/*
 * Shows a user's red-packet totals and a paged list of packets, for either the logged-in user or a
 * forum user passed in the intent. `initWidget` reads the source mode, builds the views and list
 * adapter, then requests the counts. `dispatchNetResponse` handles two response types. One carries
 * a `RedPacketMyGetBean` that fills the header counters and a list page. The other carries a bare
 * item list. Both share the `page` counter: page 0 replaces the list, and any other page appends
 * to it. Pull-up loading stays on only while each page returns exactly 30 items.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.RedPacketAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;
import com.ralnevio.zhihuijia.data.helper.RedPacketHelper;
import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.data.red.MyRedpacketListItem;
import com.ralnevio.zhihuijia.data.red.RedPacketMyGetBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.IListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包详情
 */
public class MyRedPacketActivity extends BaseActivity {

	/**
	 * Intent extra key for an int mode: 1 shows the forum user passed under WHERE_DATA, and the
	 * default 0 shows the logged-in user.
	 */
	public static final String WHERE_COME = "where_come";
	/**
	 * Intent extra key for a serializable FourmUserInfoBean; it is read only when the mode is 1.
	 */
	public static final String WHERE_DATA = "where_data";

	private LoginBean mLoginBean;
	public int mWhereCome = 0;
	public FourmUserInfoBean mUserInfoBean;

	// 头部
	@BindView(id = R.id.my_redpacket_title_back, click = true)
	private ImageView back;
	@BindView(id = R.id.my_redpacket_headimage)
	private ImageView headimage;
	@BindView(id = R.id.my_redpacket_count)
	private TextView count;
	@BindView(id = R.id.my_redpacket_total_money)
	private TextView total_money;
	@BindView(id = R.id.my_redpacket_share, click = true)
	private ImageView myRedpacketShareIV;

	/**
	 * 是谁的红包
	 */
	@BindView(id = R.id.redpakcet_name_title_tv)
	private TextView nameTitleTv;

	/**
	 * 红包手气最佳次数
	 */
	@BindView(id = R.id.my_redpacket_luckbest_tv)
	private TextView myRedpacketLuckbestTv;

	/**
	 * 最快次数
	 */
	@BindView(id = R.id.my_redpacket_luckfast_tv)
	private TextView myRedpacketLuckfastTv;

	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;

	private RedPacketAdapter redpacketListAdapter;
	List<MyRedpacketListItem> redpacketList;

	@BindView(id = R.id.my_redpacket_listview)
	private IListView mIListView;

	@BindView(id = R.id.my_redpacket_title_ll)
	LinearLayout top_title_ll;

	@BindView(id = R.id.my_redpacket_scrollview)
	private PullToRefreshScrollView mPullToRefreshScrollView;

	ScrollView mScrollView;

	private ImageLoader bitmapManager = new ImageLoader();
	private String totalCount;
	/**
	 * Zero-based page index sent with list requests; it advances only after a response of exactly
	 * 30 items.
	 */
	private int page = 0;
	final private int SCROLL_WHAT = 0;
	int lastY = 0;
	/**
	 * Built in the constructor with this activity, so it already exists before initWidget attaches
	 * the touch listener.
	 */
	Handler mHandler;

	public MyRedPacketActivity() {
		mHandler = new RedPacketScrollHandler(MyRedPacketActivity.this);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_my_redpacket);
	}

	/**
	 * 初始化layout
	 */
	private void initLayout() {
		// Called after responses so the screen matches the list: the list is shown with
		// empty-layout type 4 when it has items, otherwise it is hidden with type 3.
		if (redpacketList != null && redpacketList.size() > 0) {
			mEmptyLayout.setErrorType(4);
			mIListView.setVisibility(View.VISIBLE);
		} else {
			mEmptyLayout.setErrorType(3);
			mIListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initWidget() {
		mWhereCome = getIntent().getIntExtra(WHERE_COME, 0);
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mWhereCome == 1) {
			// In mode 1 the passed user bean supplies the avatar and request id, and the title is
			// formatted with "他".
			mUserInfoBean = (FourmUserInfoBean) getIntent().getSerializableExtra(WHERE_DATA);
			nameTitleTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket), "他"));
		}
		// Must run before the request, because the response handler clears and fills redpacketList
		// and calls the adapter created here.
		initViews();
		showProgressDialog();
		// Mode 1 requests with the passed user's id. Mode 0 first runs isLogined, which opens
		// LoginActivity when no user is stored.
		if (mWhereCome == 1) {
			RedPacketHelper.getLuckyMoneyMyCount(this, mUserInfoBean.userid);
		} else if (isLogined() && mWhereCome == 0) {
			RedPacketHelper.getLuckyMoneyMyCount(this, mLoginBean.id);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The own avatar is used only in mode 0 with a stored login; otherwise the passed user's
		// avatar is used if present.
		if (mLoginBean != null && mWhereCome == 0) {
			bitmapManager.display(headimage, mLoginBean.headimage);
		} else if (mUserInfoBean != null) {
			bitmapManager.display(headimage, mUserInfoBean.headimage);
		}

		redpacketList = new ArrayList<MyRedpacketListItem>();
		redpacketListAdapter = new RedPacketAdapter(mIListView, redpacketList);

		mIListView.setAdapter(redpacketListAdapter);
		redpacketListAdapter.setClickListener(this);

		mIListView.setOnItemClickListener(new RedPacketItemClickListener(this));

		// Pulling at the bottom of the scroll view triggers the refresh listener, which is how
		// later pages are reached.
		mPullToRefreshScrollView.setMode(Mode.PULL_FROM_END);
		mPullToRefreshScrollView.setOnRefreshListener(new RedPacketPullListener(this));
		mScrollView = mPullToRefreshScrollView.getRefreshableView();

		mScrollView.setOnTouchListener(new RedPacketTouchListener(this));
	}

	/**
	 * 是否登录
	 */
	private boolean isLogined() {
		// Rereads the stored user on every call, so a login completed in the meantime is picked
		// up; when no user is stored it also opens the login screen.
		boolean loginState = false;
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			Intent intent1 = new Intent(MyRedPacketActivity.this, LoginActivity.class);
			startActivity(intent1);
			loginState = false;
		} else {
			loginState = true;
		}
		return loginState;
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.my_redpacket_title_back:
			finish();
			break;
		case R.id.my_redpacket_share:
			share();
			break;
		default:
			break;
		}
	}

	/**
	 * 分享红包
	 */
	private void share() {
		AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
		String money = total_money.getText().toString();
		String sum = count.getText().toString();
		// The money text stays empty until a totals response fills it, so sharing before the data
		// arrives does nothing.
		if (entity == null || mLoginBean == null || StringUtils.isEmpty(money)) {
			return;
		}
		String url = PageUrls.getMyLuckMoneysUrl(mLoginBean.id);
		// The count text already ends with the unit string appended when the totals were shown.
		String forumnInfo = "我在" + entity.name + "抢到了" + sum + "红包,总金额:" + " " + money + "元.";
		ShareManager.getInstance().shareLink(this, entity.name, forumnInfo, entity.logoImageUrl, 8, mLoginBean.id, "0", url);
	}

	/**
	 * 获取个人红包数据
	 */
	protected void getMyRedPacketData() {
		// Without a stored login no request is sent; the current page value selects which slice is
		// fetched.
		if (mLoginBean != null) {
			RedPacketHelper.getLuckyMoneyMyList(this, mLoginBean.id, page);
		}
	}

	@Override
	protected void dispatchNetResponse(String responseCode, int requestType, String responseUrl, Object responseMessage) {
		// Runs before the switch, so the dialog and the refresh animation stop for errors and for
		// unhandled types too.
		cancelProgressDialog();
		mPullToRefreshScrollView.onRefreshComplete();
		switch (requestType) {
		// Totals response: sets the header counters and also supplies one page of items in mylist.
		case 5125:
			if ("500".equals(responseCode)) {
				if (null != responseMessage) {
					RedPacketMyGetBean mRedPacketMyGetBean = (RedPacketMyGetBean) responseMessage;
					if (mRedPacketMyGetBean != null) {
						count.setText(mRedPacketMyGetBean.total_count + getString(R.string.public_number_unit));
						total_money.setText(mRedPacketMyGetBean.total_money + "");
						// Each line is the label plus a tab, the number, then "\t次", with the
						// number colored by MiscUtils and rendered through Html.fromHtml.
						myRedpacketLuckbestTv.setText(Html.fromHtml(MiscUtils
						        .buildColoredText(getResources().getString(R.string.red_packet_lucky_best) + "\t",
						                mRedPacketMyGetBean.total_lagest + "", "\t次",
						                mContext.getResources().getColor(R.color.redpacket_luck_best))));
						myRedpacketLuckfastTv.setText(Html.fromHtml(MiscUtils
						        .buildColoredText(getResources().getString(R.string.red_packet_lucky_fast) + "\t",
						                mRedPacketMyGetBean.total_earliest + "", "\t次",
						                mContext.getResources().getColor(R.color.redpacket_luck_fast))));
					}
					// Page 0 is a fresh load, so old rows are dropped; later pages append.
					if (page == 0) {
						redpacketList.clear();
					}
					List<MyRedpacketListItem> mylist = mRedPacketMyGetBean.mylist;
					if (mylist != null) {
						redpacketList.addAll(mylist);
						redpacketListAdapter.setList(redpacketList);
						// 30 is treated as a full page. For example, page 0 returns 30 items, so
						// page becomes 1 and pull-up stays on. Page 1 then returns 12 items, so
						// pull-up is disabled and page stays 1.
						if (mylist.size() == 30) {
							page++;
							mPullToRefreshScrollView.setMode(Mode.PULL_FROM_END);
						} else {
							mPullToRefreshScrollView.setMode(Mode.DISABLED);
						}
					}
				} else {
					// No data in a success response turns off further loading.
					mPullToRefreshScrollView.setMode(Mode.DISABLED);
				}
				initLayout();
			} else {
				// On a non-success code, the message text, if any, is shown as a toast and the
				// layout is left unchanged.
				if (responseMessage != null) {
					ViewInject.toast(responseMessage.toString());
				}
			}
			break;
		// List-only response: the same paging rule as the totals response, applied to a bare item
		// list.
		case 5126:
			if ("500".equals(responseCode)) {
				if (null != responseMessage) {
					List<MyRedpacketListItem> mylist = (List<MyRedpacketListItem>) responseMessage;
					if (page == 0) {
						redpacketList.clear();
					}
					redpacketList.addAll(mylist);
					redpacketListAdapter.setList(redpacketList);
					if (mylist.size() == 30) {
						page++;
						mPullToRefreshScrollView.setMode(Mode.PULL_FROM_END);
					} else {
						mPullToRefreshScrollView.setMode(Mode.DISABLED);
					}

				} else {
					mPullToRefreshScrollView.setMode(Mode.DISABLED);
				}
			} else {
				// Unlike the totals response, a failed list request also disables further loading.
				mPullToRefreshScrollView.setMode(Mode.DISABLED);
				if (responseMessage != null) {
					ViewInject.toast(responseMessage.toString());
				}
			}
			// Runs for every outcome of this type, while the totals response refreshes the layout
			// only on success.
			initLayout();
			break;
		default:
			break;
		}
	}
}
