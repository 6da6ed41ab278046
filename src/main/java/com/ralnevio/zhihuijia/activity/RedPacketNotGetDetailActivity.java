/*
 * Shows one red packet's details and the people who claimed it, in a pull-to-refresh list with a
 * header (logo, title, description, totals) and a footer linking to the user's own record.
 * initDataFromThread sends the detail request once a stored login exists. dispatchNetResponse
 * receives both the detail reply and later page replies, fills the header and passes each claim
 * list to updateListView. The shared page counter and the list's pull mode decide whether more
 * pages can be pulled: only a page of exactly 30 items advances the counter and keeps loading
 * enabled. The header buttons open the packet's link, share it, or jump to the issuing shop.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.adapter.RedPacketDetailAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.RedPacketHelper;
import com.ralnevio.zhihuijia.data.red.GetRedPacketPepoleBean;
import com.ralnevio.zhihuijia.data.red.RedpacketDetailBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketNotGetDetailActivity extends BaseActivity {
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	
	@BindView(id=R.id.redpacket_detail_listview)
	private PullToRefreshListView mPullListView;
	
	@BindView(click=true,id=R.id.redpacket_detail_title_back)
	private ImageView back;
	
	@BindView(id=R.id.redpacket_detail_title_ll)
	private LinearLayout top_title_ll;
	
	@BindView(click=true,id=R.id.redpacket_detail_share)
	private ImageView redpacket_detail_share;
	
	@BindView(click=true,id=R.id.redpacket_detail_link)
	private ImageView redpacket_detail_link;
	
	@BindView(click=true,id=R.id.redpacket_detail_shop)
	private ImageView redpacket_detail_shop;
	
	private LoginBean mLoginBean;
	private RedpacketDetailBean redpacketDetailBean;
	
	@BindView(id=R.id.redpacket_detail_logo)
	private ImageView logoImg;
	@BindView(id=R.id.redpacket_detail_title)
	private TextView title;
	@BindView(id=R.id.redpacket_detail_description)
	private TextView description;
	@BindView(id=R.id.redpacket_detail_sum_money)
	private TextView sum_money;
	@BindView(id=R.id.redpacket_detail_get_count)
	private TextView count;
	
	@BindView(id=R.id.redpacket_detail_not_get_count)
	private TextView not_get_count;
	
	private ImageLoader bitmapManager = new ImageLoader();
	
	@BindView(click=true,id=R.id.redpacket_detail_my_record)
	private TextView my_record;

	private List<GetRedPacketPepoleBean> redPacketPepoleList;
	
	private RedPacketDetailAdapter detailListAdapter;
	
	private String id;
	
	@BindView(id=R.id.redpacket_detail_listview)
	private View headerView;

	/**
	 * Zero-based page of the claim list. At 0 the next result replaces the list, and it only
	 * advances when a full page arrives.
	 */
	int page = 0;
	private final int SCROLL_WHAT = 0;
	private int lastY = 0;
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_redpacket_not_get_detail);
	}

	@Override
	public void initWidget() {
		initViews();
	}

	/**
	 * The header and footer are attached before the adapter is set, which older ListView versions
	 * require. The text and image fields are then looked up inside the inflated header, so
	 * showDetailData writes to the views the list actually shows.
	 */
	private void initViews(){
		showProgressDialog();
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_not_get_detail_header, null);
		((ListView)mPullListView.getRefreshableView()).addHeaderView(headerView);
		logoImg = (ImageView) headerView.findViewById(R.id.redpacket_detail_logo);
		title = (TextView) headerView.findViewById(R.id.redpacket_detail_title);
		description = (TextView) headerView.findViewById(R.id.redpacket_detail_description);
		count = (TextView) headerView.findViewById(R.id.redpacket_detail_get_count);
		not_get_count = (TextView) headerView.findViewById(R.id.redpacket_detail_not_get_count);
		sum_money = (TextView) headerView.findViewById(R.id.redpacket_detail_sum_money);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_not_get_detail_footer, null);
		((ListView)mPullListView.getRefreshableView()).addFooterView(view);
		my_record = (TextView) view.findViewById(R.id.redpacket_detail_my_record);
		my_record.setOnClickListener(this);
		redPacketPepoleList = new ArrayList<GetRedPacketPepoleBean>();
		detailListAdapter = new RedPacketDetailAdapter((AbsListView)mPullListView.getRefreshableView(),
				redPacketPepoleList);
		mPullListView.setAdapter(detailListAdapter);
		// BOTH lets the user pull from the end to load more. Responses narrow it to
		// PULL_FROM_START once no further page is expected.
		mPullListView.setMode(Mode.BOTH);
		mPullListView.setOnRefreshListener(new RedPacketNotGetRefreshListener(this));
	}
	
	/**
	 * Reloads the stored user into mLoginBean. If none is stored, it opens the login screen and
	 * returns false, so callers skip their request or share.
	 */
	private boolean isLogined() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (null == mLoginBean) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }
	@Override
	protected void dispatchNetResponse(String code, int id, String status,
			Object object) {
		// Every reply, success or failure, closes the dialog and ends the refresh spinner;
		// otherwise a failed request would leave the pull indicator stuck.
		cancelProgressDialog();
		mPullListView.onRefreshComplete();
		switch (id) {
			// "500" counts as success. The header is filled, and the embedded claim list goes
			// through the same paging path as later pages.
			case 5123:// 红包详情
				if ("500".equals(code)) {
					if (null != object) {
						redpacketDetailBean = (RedpacketDetailBean) object;
						showDetailData();
						updateListView(redpacketDetailBean.getGetlist());
					} else {
						// Without data no further page is assumed, so only pull-to-refresh
						// remains.
						mPullListView.setMode(Mode.PULL_FROM_START);
					}
				} else {
					mPullListView.setMode(Mode.PULL_FROM_START);
					if (null != object) {
						ViewInject.toast(object.toString());
					}
				}
				break;
			case 5124:// 领取列表分页
				if ("500".equals(code)) {
					if (null != object) {
						List<GetRedPacketPepoleBean> detailList = (List<GetRedPacketPepoleBean>) object;
						updateListView(detailList);
					} else {
						mPullListView.setMode(Mode.PULL_FROM_START);
					}
				} else {
					mPullListView.setMode(Mode.PULL_FROM_START);
					if (null != object) {
						ViewInject.toast(object.toString());
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Requests the page numbered by page for the current packet id. It does nothing until a login
	 * has been loaded into mLoginBean.
	 */
	protected void getListData() {
		if (null != mLoginBean) {
			RedPacketHelper.getLuckyMomenyDetailList(this, id, page);
		}
	}
	private void showDetailData(){
		if(null != redpacketDetailBean){
			bitmapManager.display(logoImg,redpacketDetailBean.getLogo());
			title.setText(redpacketDetailBean.getTitle());
			description.setText(redpacketDetailBean.getDescription());
			sum_money.setText(redpacketDetailBean.getTotal_money()+getString(R.string.public_currency_unit));
			count.setText(redpacketDetailBean.getActual_count()+getString(R.string.public_number_unit));
			// The unclaimed count is total minus claimed, both parsed as decimal integers. For
			// example, total "10" and claimed "3" show 7 plus the number unit. A non-numeric
			// string throws NumberFormatException.
			int not_count = Integer.valueOf(redpacketDetailBean.getTotal_count())-
					Integer.valueOf(redpacketDetailBean.getActual_count());
			not_get_count.setText(not_count+getString(R.string.public_number_unit));
			if(TextUtils.isEmpty(redpacketDetailBean.getUrl())){//链接为空，不显示链接按钮
				redpacket_detail_link.setVisibility(View.GONE);
			}else{
				redpacket_detail_link.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 更新幸运时刻的列表
	 * 
	 * @param saleList
	 */
	private void updateListView(List<GetRedPacketPepoleBean> saleList) {
		// Page 0 replaces the list and later pages append. For example, a first reply of 30 items
		// clears the list, stores 30, sets page to 1 and keeps BOTH. A following reply of 12 items
		// brings the list to 42, leaves page at 1 and switches to PULL_FROM_START.
		if (0 == page) {
			redPacketPepoleList.clear();
		}
		if (saleList.size() == 30) {// 每页返回30条数据，如果30条，继续分页，否则，不分页
			page++;
			mPullListView.setMode(Mode.BOTH);
		} else {
			mPullListView.setMode(Mode.PULL_FROM_START);
		}
		redPacketPepoleList.addAll(saleList);
		detailListAdapter.notifyDataSetChanged();
	}

	@Override
	public void initData() {
		// The packet id comes from the "id" extra; without it the fixed id "8" is used.
		id = getIntent().getStringExtra("id");
		if(null==id){
			id="8";
		}
	}

	@Override
	public void initDataFromThread() {
		// isLogined reloads the same stored user and opens login if it is absent, so the detail
		// request is only sent for a logged-in user.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		   if(isLogined()&&null!=id){
			   RedPacketHelper.getLuckyMomenyDetail(this, id, mLoginBean.id);
		   }
	}
	
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.redpacket_detail_title_back:
			finish();
			break;
		case R.id.redpacket_detail_my_record://我的红包记录
			Intent intent = new Intent(this,MyRedPacketActivity.class);
			startActivity(intent);
			break;
		// Opens the packet's URL in WebViewActivity with its title and sharing enabled. Nothing
		// happens until a detail with a non-empty URL has loaded.
		case R.id.redpacket_detail_link:
			if(null!=redpacketDetailBean){
				if(!TextUtils.isEmpty(redpacketDetailBean.getUrl())){
					Bundle bun=new Bundle();
					bun.putString("uri_key", redpacketDetailBean.getUrl());
					bun.putString("name",redpacketDetailBean.getTitle());
					bun.putBoolean("shareflag", true);
					showActivity(this, WebViewActivity.class,bun);
					}
				}
			break;
		case R.id.redpacket_detail_share:
			//分享
			if(null!=redpacketDetailBean){
				// The share text falls back from the description to the title, then to a fixed
				// default string.
				String shareContent="";
				if(!TextUtils.isEmpty(redpacketDetailBean.getDescription())){
					shareContent=redpacketDetailBean.getDescription();
				}else if(!TextUtils.isEmpty(redpacketDetailBean.getTitle())){
					shareContent=redpacketDetailBean.getTitle();
				}else{//默认分享内容
					shareContent="\u7ea2\u5305\u5206\u4eab";
				}
				String iconUrl="";
				if(!TextUtils.isEmpty(redpacketDetailBean.getLogo())){
					iconUrl=redpacketDetailBean.getLogo();
				}else{
					iconUrl=redpacketDetailBean.getPicture();
				}
				// The share URL needs the user id, so without a stored login the login screen
				// opens instead.
				if(isLogined()){
					String shareUrl = PageUrls.getLuckMoneysDetailUrl(redpacketDetailBean.getId(), mLoginBean.id);
					ShareManager.getInstance().shareLink(RedPacketNotGetDetailActivity.this, redpacketDetailBean
							.getTitle(), shareContent, iconUrl, 8, mLoginBean.id, redpacketDetailBean.getId(), shareUrl);
				}
			}
			break;
		case R.id.redpacket_detail_shop:
			if(null!=redpacketDetailBean){//外卖类跳转外卖，其他跳商家详情
				if(!TextUtils.isEmpty(redpacketDetailBean.getCompany_id())){
					if(redpacketDetailBean.getCompany_type()==1){
						// Company type 1 routes by product count. More than 500 (e.g. 501) opens
						// the supermarket screen under "marekt_data"; 500 or fewer opens the
						// takeaway shop under "item_key". Both paths need company_id to parse as
						// an integer.
						if (redpacketDetailBean.getProd_count()>500) {
							Bundle bundle = new Bundle();
			                TakeAwayOutShopBean mShopBean = new TakeAwayOutShopBean();
			                mShopBean.id = Integer.parseInt(redpacketDetailBean.getCompany_id());
			                bundle.putSerializable("marekt_data", mShopBean);
							IntentUtils.startActivityWithExtras(this, SupermarketMainActivity.class,bundle);
						} else {
							TakeAwayOutShopBean mshopBean = new TakeAwayOutShopBean();
		                    mshopBean.id = Integer.parseInt(redpacketDetailBean.getCompany_id());
							Intent intents = new Intent(this,TakeAwayShopMainActivity.class);
		                    intents.putExtra("item_key", mshopBean);
							showActivity(this, intents);
						}
					}else{
						// Any other company type opens the shop detail page, passing the id as a
						// string.
						Bundle bun=new Bundle();
						bun.putString("shop_id", redpacketDetailBean.getCompany_id());
						showActivity(this, FindShopsDetailsActivity.class,bun);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
}
