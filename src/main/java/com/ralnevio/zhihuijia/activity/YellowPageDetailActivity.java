/*
 * Shows one yellow-page shop: logo, name, description, address, distance, phone, comment count and
 * recent comments. It offers calling, navigation, map, sharing, collecting and a full comment
 * page. The shop id comes from the intent; getShopDetailThread requests the detail, and every
 * reply arrives in dispatchNetResponse, sorted by the code in what: 5 for the detail, 32769 for a
 * share reward, 1794 for removing and 1795 for adding a collection, with "500" meaning success.
 * mYellowPageDetailBean stays null until the detail arrives, so the actions that check it do
 * nothing before then. mCommentList is the list the comment adapter shows.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.adapter.CommentAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.YellowPageDetailBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.helper.YellowPageRequestHelper;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.IListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 黄页详细页面
 */
@SuppressLint("NewApi")
public class YellowPageDetailActivity extends BaseActivity {

	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;

	@BindView(id = R.id.yellow_content_lay)
	private RelativeLayout mContentLay;

	@BindView(id = R.id.detail_head_iv)
	private CircleImageView detailHeadIv;

	@BindView(id = R.id.detail_name_tv)
	private TextView detailNameTv;

	@BindView(id = R.id.description_tv)
	private TextView descriptionTv;

	@BindView(id = R.id.replay_num_tv)
	private TextView replayNumTv;

	@BindView(id = R.id.replay_phone_tv)
	private TextView replayPhoneTv;

	@BindView(id = R.id.new_discuss_lv)
	private IListView mDiscussListView;

	@BindView(id = R.id.business_name_tv)
	private TextView mBusinessNameTv;

	@BindView(id = R.id.yellpage_detail_address)
	private TextView tv_location;

	@BindView(id = R.id.address_distance)
	private TextView tv_distance;

	@BindView(click = true, id = R.id.call_phone_ll)
	private ImageView mCallPhone;

	@BindView(click = true, id = R.id.daohang_ll)
	private ImageView mDaohang;

	@BindView(id = R.id.yp_parent_sv)
	ScrollView parentScrollView;

	@BindView(click = true, id = R.id.new_discuss_rl)
	private RelativeLayout discussRl;

	@BindView(click = true, id = R.id.yellowpage_location_layout)
	private LinearLayout mLocation_ll;

	@BindView(click = true, id = R.id.yellowpage_collect)
	private ImageView collectIv;

	@BindView(click = true, id = R.id.yellowpage_share)
	private ImageView shareIv;

	@BindView(click = true, id = R.id.return_iv)
	private ImageView returnIv;

	// 黄页店铺详细信息
	private YellowPageDetailBean mYellowPageDetailBean;

	/**
	 * Filled from the detail reply or from the comment page's result. It is always cleared and
	 * refilled, then handed to the adapter with setList.
	 */
	private List<CommentEntity> mCommentList;

	private CommentAdapter mDiscussItemAdapter;

	/** 公用头像类 */
	private final ImageLoader mImageLoder = new ImageLoader();

	private String mShopId;

	/**
	 * Read only once in initData, so a login made while this screen is open is not seen by
	 * isLogined, addCollection or share.
	 */
	private LoginBean mLoginBean;

	/**
	 * Intent key for the shop id, used both to open this screen and to pass the id on to the
	 * comment page.
	 */
	public static final String YP_SHOP_ID = "shop_id";

	Dialog mCallPhoneDialog;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_yellowpage_detail_main);
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		mCommentList = new ArrayList<CommentEntity>();

		// Defaults to "0" when the key is absent; a non-empty "intent.detailId" extra overrides
		// it. For example, shop_id "12" with detailId "30" gives "30".
		mShopId = getIntent().getExtras().getString(YP_SHOP_ID, "0");
		String id = getIntent().getStringExtra("intent.detailId");
		if (!StringUtils.isEmpty(id)) {
			mShopId = id;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();

		// When offline, the error view is shown, the content is hidden, and no request is made.
		if (!enableNetwork()) {
			mEmptyLayout.setErrorType(1);
			mContentLay.setVisibility(View.GONE);
		} else {
			initView();
		}

	}

	@SuppressLint("InlinedApi")
	private void initView() {

		if (Build.VERSION.SDK_INT >= 11) {
			// Both dash line views are drawn with software layers on API 11 and later.
			findViewById(R.id.dashline_view).setLayerType(
					View.LAYER_TYPE_SOFTWARE, null);
			findViewById(R.id.dashline_view_1).setLayerType(
					View.LAYER_TYPE_SOFTWARE, null);
		}

		mDiscussListView
				.setOnItemClickListener(new YellowPageDetailItemClickListener(
						this));
		mDiscussItemAdapter = new CommentAdapter(mDiscussListView,
				mCommentList, 0);
		mDiscussListView.setAdapter(mDiscussItemAdapter);

		// The request goes out only after the adapter is attached, so the reply can fill it.
		getShopDetailThread();

	}

	@Override
	protected void dispatchNetResponse(String code, int what,
			String responseStr, Object obj) {
		// Every reply cancels the progress dialog first, whatever its code.
		cancelProgressDialog();

		switch (what) {
		case 5:
			if (code.equals("500")) {
				mYellowPageDetailBean = (YellowPageDetailBean) obj;
				setDetailInfo(mYellowPageDetailBean);
			} else {
				ViewInject
						.toast(getString(R.string.exception_find_good_data_get_fail));
			}
			break;
		case 32769:
			if ("500".equals(code)) {
				if (obj != null) {
					JSONObject jsonObj = null;
					try {
						jsonObj = new JSONObject(responseStr);
						// The "msg" field holds JSON as a string, so it is parsed a second time.
						// If the first parse fails, jsonObj stays null and no toast shows; if only
						// the second fails, add_jifen is read from the outer object. Example: msg
						// "{\"add_jifen\":\"5\"}" gives a toast of 5 points.
						jsonObj = new JSONObject(jsonObj.optString("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String addJifen = jsonObj != null ? jsonObj.optString("add_jifen") : null;
					// Only a non-empty value above zero is shown; "0" gives no toast.
					if (addJifen != null && !addJifen.isEmpty()
							&& Integer.valueOf(addJifen).intValue() > 0) {
						ViewInject.toast("分享获得" + addJifen + "个"
								+ CurrencyLabels.pointsLabel);
					}
				}
			} else if ("501".equals(code)) {

				ViewInject.toast(getString(R.string.exception_toast_member_no_exits));
			} else if ("504".equals(code)) {
				// "504" still reports the share as done, but says the day's points limit is
				// reached.
				ViewInject.toast("分享成功," + CurrencyLabels.pointsLabel
						+ "获取已达今日最大次数");
			}
			break;
		case 1794:
			cancelProgressDialog();
			if ("500".equals(code)) {
				ViewInject.toast("取消收藏成功");
				if (mYellowPageDetailBean != null) {
					// Resetting collect_flag to "0" makes the next tap in addCollection send an
					// add request.
					mYellowPageDetailBean.collect_flag = "0";
					collectIv.setImageResource(R.drawable.cs_yellowpage_collect);
				}
			} else {
				if (obj != null) {
					ViewInject.toast(obj.toString());
				} else {
					ViewInject.toast("取消收藏失败");
				}
			}
			break;
		case 1795: 
			if ("500".equals(code)) {
				ViewInject.toast(getString(R.string.toast_collect_success));
				// Flag "1" makes the next tap in addCollection send a removal.
				mYellowPageDetailBean.collect_flag = "1";
				collectIv
						.setImageResource(R.drawable.cs_forum_detail_collection_collected);
			} else {
				ViewInject.toast(obj.toString());
			}
			break;

		}
	}

	/**
	 * 获取黄页详细信息
	 */
	private void getShopDetailThread() {
		YellowPageRequestHelper.getShopDetail(this, mShopId);
	}

	/**
	 * 请求接口，设置黄页商家拨号次数
	 */
	private void setCallCountThread() {
		String uid = "";
		if (mLoginBean != null
				&& !StringUtils.isEmpty(mLoginBean.id)) {
			uid = mLoginBean.id;
		} else {
			// "0" is sent as the user id when no user is logged in.
			uid = "0";
		}
		YellowPageRequestHelper.setCallCount(this, uid, mShopId);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		if (v.getId() == R.id.return_iv) {
			finish();
			System.gc();
		}

		// Every action below needs a network; without one the click ends here.
		if (!isNetwork()) {
			return;
		}
		switch (v.getId()) {
		case R.id.yellowpage_share:
			share();
			break;
		case R.id.yellowpage_collect:
			addCollection();
			break;
		case R.id.daohang_ll:
			if (mYellowPageDetailBean == null) {
				break;
			}

			// Share id 61 opens directions through HomeItemRouter with the parsed coordinates.
			// Blank coordinate strings give the no-location toast.
			if (AppConfig.shareId == 61) {
				if (!StringUtils.isBlank(mYellowPageDetailBean.longitude)
						&& !StringUtils.isBlank(mYellowPageDetailBean.latitude)) {
					double latitude = Double
							.parseDouble(mYellowPageDetailBean.latitude);
					double lontitude = Double
							.parseDouble(mYellowPageDetailBean.longitude);
					HomeItemRouter.openDirections(this,
							getString(R.string.map_navigation_route_title),
							latitude, lontitude);
				} else {
					ViewInject.toast(getString(R.string.toast_gps_null));
				}
			} else {
				if (mYellowPageDetailBean.longitude != null
						&& mYellowPageDetailBean.latitude != null) {
					// Other share ids need both AmountDefaults values above zero before starting
					// SimpleGPSNaviActivity, which receives the coordinates as strings.
					if (AmountDefaults.defaultAmount > 0
							&& AmountDefaults.defaultRate > 0) {
						Intent intent = new Intent(this,
								SimpleGPSNaviActivity.class);
						intent.putExtra("csl.map.lat",
								mYellowPageDetailBean.latitude);
						intent.putExtra("csl.map.lng",
								mYellowPageDetailBean.longitude);
						startActivity(intent);
					} else {
						ViewInject
								.toast(getString(R.string.toast_gps_has_no_start));
					}
				} else {
					ViewInject.toast(getString(R.string.toast_gps_null));
				}
			}
			break;
		case R.id.call_phone_ll:
			String numberTel = replayPhoneTv.getText().toString();
			// The text is empty only before setDetailInfo fills it, so the call count and dialog
			// wait for the detail.
			if (!numberTel.isEmpty()) {
				setCallCountThread();
				showCallPhone(numberTel);
			}
			break;
		case R.id.yellowpage_location_layout:
			if (mYellowPageDetailBean == null) {
				break;
			}
			if (mYellowPageDetailBean.latitude != null || mYellowPageDetailBean.longitude != null) {

				// Share id 61 uses BBGMapActivity and any other id uses MapActivity. Both receive
				// the coordinates as doubles and "csl.map.lbs" set to false.
				if (AppConfig.shareId == 61) {
					Intent shopIntent = new Intent(this, BBGMapActivity.class);
					shopIntent.putExtra("csl.map.lat",
							Double.valueOf(mYellowPageDetailBean.latitude));
					shopIntent.putExtra("csl.map.lng",
							Double.valueOf(mYellowPageDetailBean.longitude));
					shopIntent.putExtra("csl.map.lbs", false);
					startActivity(shopIntent);
				} else {
					Intent intent = new Intent(this, MapActivity.class);
					intent.putExtra("csl.map.lat",
							Double.valueOf(mYellowPageDetailBean.latitude));
					intent.putExtra("csl.map.lng",
							Double.valueOf(mYellowPageDetailBean.longitude));
					intent.putExtra("csl.map.lbs", false);
					startActivity(intent);
				}
			} else {
				ViewInject.toast(getString(R.string.toast_gps_null));
			}

			break;
		case R.id.new_discuss_rl:
			goToDiscuss();
		}
	}

	// 跳转至评论页面
	final void goToDiscuss() {
		Intent discussIntent = new Intent(this, YellowPageDiscussActivity.class);
		discussIntent.putExtra(YP_SHOP_ID, mShopId);
		// Sent with comment_type 2 and where_in 201; the request code is 201 as well.
		discussIntent.putExtra("comment_type", 2);
		discussIntent.putExtra("where_in", 201);

		startActivityForResult(discussIntent, 201);
	}

	/**
	 * 添加或取消收藏
	 */
	private void addCollection() {
		if (isLogined()) {
			if (mYellowPageDetailBean != null
					&& mYellowPageDetailBean.collect_flag.equals("1")) {
				MineRemoteRequestHelper.deteteCollectData(this, 2,
						mYellowPageDetailBean.shopid + "", mLoginBean.id);
			} else if (mYellowPageDetailBean != null) {
				CommonRequestHelper.collection(this,
						Integer.valueOf(mYellowPageDetailBean.shopid), 2,
						mLoginBean.id);
			}
		}
	}

	/**
	 * 设置详细信息
	 * 
	 * @param yellowPageDetailBean 黄页店铺详细信息
	 */
	private void setDetailInfo(YellowPageDetailBean yellowPageDetailBean) {
		// 设置距离
		if (yellowPageDetailBean.longitude != null
				&& yellowPageDetailBean.latitude != null
				&& AmountDefaults.defaultRate > 0) {
			// MiscUtils formats the distance from the two AmountDefaults values and the shop's
			// longitude and latitude. The text is cleared when a coordinate is null or defaultRate
			// is not positive.
			tv_distance
					.setText(MiscUtils.formatDistance(
							AmountDefaults.defaultRate,
							AmountDefaults.defaultAmount,
							Double.valueOf(yellowPageDetailBean.longitude),
							Double.valueOf(yellowPageDetailBean.latitude)));
		} else {
			tv_distance.setText(null);
		}

		// This reads the field, which is the same object as the parameter when called from reply
		// 5. The icon changes only for "1"; otherwise the layout's default icon stays.
		if (mYellowPageDetailBean.collect_flag.equals("1")) {
			collectIv
					.setImageResource(R.drawable.cs_forum_detail_collection_collected);
		}

		// 设置地址
		tv_location.setText(yellowPageDetailBean.address);

		// 设置评论人数
		String replayNumStr = ResourceStrings.getFormattedString(mContext,
				R.string.yellow_page_detail_comments_num,
				new Object[] { yellowPageDetailBean.comment_count });
		replayNumTv.setText(replayNumStr);

		// 设置商家电话
		String phoneStr = ResourceStrings.getFormattedString(mContext,
				R.string.public_phone_call,
				new Object[] { yellowPageDetailBean.telephone });
		replayPhoneTv.setText(phoneStr);

		// 设置商家简介
		descriptionTv.setText(yellowPageDetailBean.description);

		// 设置商家名称
		mBusinessNameTv.setText(yellowPageDetailBean.shop_name);

		// 设置商家头像
		mImageLoder.display(detailHeadIv, yellowPageDetailBean.logo_pic);

		// The detail's comments replace whatever the list held.
		mCommentList.clear();
		mCommentList.addAll(yellowPageDetailBean.comments);
		mDiscussItemAdapter.setList(mCommentList);

		// ScrollToTopRunnable2 runs 100 ms later on a new Handler bound to the current thread's
		// looper.
		new Handler().postDelayed(new ScrollToTopRunnable2(this), 100);
	}

	private void share() {
		if (mYellowPageDetailBean != null) {
			if (isLogined()) {
				String content = mYellowPageDetailBean.description;
				String title = mYellowPageDetailBean.shop_name;
				String logo_pic = mYellowPageDetailBean.logo_pic;
				String detailId = String.valueOf(mYellowPageDetailBean.shopid);
				String shareUrl = PageUrls.getYellowUrl(
						mYellowPageDetailBean.shopid, mLoginBean.id);
				// The logo is the only image shared. It goes out with type 4, the user id, the
				// shop id and a share URL built for this shop and user.
				List<String> imgUrls = Arrays.asList(logo_pic);
				ShareManager.getInstance().shareImages(this, title, content,
						imgUrls, 4, mLoginBean.id, detailId, shareUrl);
			}
		}
	}

	/**
	 * Opens LoginActivity and returns false when no user was stored at initData.
	 */
	private boolean isLogined() {
		if (null == mLoginBean) {
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		}
		return true;
	}

	private void showCallPhone(String numberTel) {
		// The dialog comes from DialogUtils; confirming it runs CallPhoneConfirmListener with the
		// number.
		mCallPhoneDialog = DialogUtils.createPhoneCallDialog(mContext,
				numberTel, new CallPhoneConfirmListener(this, numberTel));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on result code 201, not the request code. The data must carry a "newComment"
		// list and a "newCommentCount" text, and that text replaces the count label as is.
		if (resultCode == 201) {
			if (data == null) {
				return;
			}
			@SuppressWarnings("unchecked")
			List<CommentEntity> newCommentList = (List<CommentEntity>) data
					.getSerializableExtra("newComment");
			mCommentList.clear();
			mCommentList.addAll(newCommentList);
			mDiscussItemAdapter.setList(mCommentList);

			String replayNumStr = data.getStringExtra("newCommentCount");
			replayNumTv.setText(replayNumStr);
		}
	}
}
