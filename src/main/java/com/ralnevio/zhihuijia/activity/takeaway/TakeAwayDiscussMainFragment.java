/*
 * Shows a shop's reviews with pull-down refresh and pull-up paging, plus three score labels.
 * inflaterView reads the shop from the "KEY_SHOP_OBJ" argument and keeps the view's context.
 * initWidget then builds the list and the scores and requests the first page, so both fields must
 * be set before it runs. Each response to request 5650 appends to discussBeanList and clears it
 * first when page is 0. The response also decides whether pull-up stays enabled. Pull-down resets
 * page to 0 before requesting.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwayDiscussAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayDiscussBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店评论界面
 * 传入参数：TakeAwayOutShopBean
 */
public class TakeAwayDiscussMainFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private Context mContext;
	@BindView(id = R.id.lsv_takeaway_discuss)
	private PullToRefreshListView takeawayDiscussLv;
	@BindView(id = R.id.tv_shopquality_socre)
	private TextView shopqualityScoreTv;
	@BindView(id = R.id.tv_distib_services_socre)
	private TextView distibServicesSocre;
	@BindView(id = R.id.tv_overall_rating_socre)
	private TextView overallRatScoreTv;

	private List<TakeAwayDiscussBean> discussBeanList;
	private TakeAwayOutShopBean shopBean;
	private TakeAwayDiscussAdapter discussListAdapter;
	private ListView mListView;
	/**
	 * Page index sent with every request. It advances only after a response with 10 or more items,
	 * so it starts at 0 and stays put after a short page.
	 */
	private int page = 0;


	/**
	 * Sets the pull-down and pull-up hint texts separately; the two boolean pairs select the start
	 * (top) and end (bottom) loading layouts.
	 */
	private void setPullToRefreshLable() {
		ILoadingLayout pullDownLabel = takeawayDiscussLv.getLoadingLayoutProxy(true, false);
		pullDownLabel.setPullLabel("下拉获取最新评论");
		pullDownLabel.setRefreshingLabel("正在获取中...");
		pullDownLabel.setReleaseLabel("释放即可获取最新评论");

		ILoadingLayout pullUpLabel = takeawayDiscussLv.getLoadingLayoutProxy(false, true);
		pullUpLabel.setPullLabel("上拉加载更多评论");
		pullUpLabel.setRefreshingLabel("正在为您,拼命加载中...");
		pullUpLabel.setReleaseLabel("释放即可加载更多评论");
	}

	/**
	 * 设置综合评分字体大小
	 */
	private void setScoreSize() {
		//综合评分
		String overallStr = shopBean.score+"";
		String overallFull = overallStr+"分";
		Spannable overallTv = new SpannableString(overallFull);
		// Only the number is drawn at 20dp and the trailing "分" at 12dp. For example, a score of
		// 4.5 gives "4.5分", with span 0–3 at 20dp and span 3–4 at 12dp.
		overallTv.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 20)), 0, overallStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		overallTv.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12)), overallStr.length(), overallFull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		overallRatScoreTv.setText(overallTv);

		//商品质量
		String qualityStr = shopBean.quality_score+"";
		String qualityFull = qualityStr+"分";
		Spannable qualityTv = new SpannableString(qualityFull);
		qualityTv.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 20)), 0, qualityStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		qualityTv.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12)), qualityStr.length(), qualityFull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		shopqualityScoreTv.setText(qualityTv);

		//配送服务
		String transitStr = shopBean.transit_score+"";
		String transitFull = transitStr+"分";
		Spannable transitTv = new SpannableString(transitFull);
		transitTv.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 20)), 0, transitStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		transitTv.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12)), transitStr.length(), transitFull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		distibServicesSocre.setText(transitTv);
	}

	@Override
	protected void dispatchNetResponse(String responseCode, int requestId, String responseMsg, Object mObject) {
		switch (requestId) {
			case 5650:// 评论列表
				// The refresh indicator and progress dialog are stopped before the result code is
				// checked, so a failed request also ends the spinner.
				takeawayDiscussLv.onRefreshComplete();
				cancelProgressDialog();
				if (responseCode.equals("500")) {// 成功
					List<TakeAwayDiscussBean> list = (List<TakeAwayDiscussBean>) mObject;
					// A null list leaves both the rows and the pull mode unchanged.
					if (list != null) {
						if (page == 0) {
							discussBeanList.clear();
						}
						// A batch of 10 or more counts as full: the page moves on and pull-up
						// stays on. A shorter batch switches to pull-down only, so no further page
						// is requested. For example, 10 items move page from 0 to 1, while 7 items
						// keep page at 0.
						if (list.size() >= 10) {
							page++;
							takeawayDiscussLv.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							takeawayDiscussLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}

						discussBeanList.addAll(list);
						discussListAdapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	public void getDiscussThread() {
		TakeAwayRequestHelper.outShopCmtList(this, shopBean.id + "", page);
	}

	@Override
	protected View inflaterView(LayoutInflater paramLayoutInflater,
								ViewGroup paramViewGroup, Bundle paramBundle) {
		View view = paramLayoutInflater.inflate(R.layout.fragment_takeaway_discuss_main, paramViewGroup, false);
		// The fragment must be created with a serializable TakeAwayOutShopBean under
		// "KEY_SHOP_OBJ"; setScoreSize and getDiscussThread both dereference it.
		shopBean = (TakeAwayOutShopBean) getArguments().getSerializable("KEY_SHOP_OBJ");
		mContext = view.getContext();
		return view;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		setPullToRefreshLable();
		takeawayDiscussLv.setOnRefreshListener(this);
		takeawayDiscussLv.setMode(PullToRefreshBase.Mode.BOTH);
		mListView = takeawayDiscussLv.getRefreshableView();

		discussBeanList = new ArrayList<TakeAwayDiscussBean>();
		// Each item is given a quarter of the screen width.
		discussListAdapter = new TakeAwayDiscussAdapter(mContext, mListView,discussBeanList,mAppcation.screenWidth/4);
		mListView.setAdapter(discussListAdapter);

		// Relies on mContext having been set in inflaterView.
		setScoreSize();

		showProgressDialog();
		getDiscussThread();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stamps the pull-down header with the current date and time in abbreviated form before
		// reloading.
		String label = DateUtils.formatDateTime(mContext,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		page = 0;
		getDiscussThread();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests the current page as it stands, which the previous full response already
		// advanced to the next page.
		getDiscussThread();
	}
}
