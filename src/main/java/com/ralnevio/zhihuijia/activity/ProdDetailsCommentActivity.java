/*
 * Shows all comments on a product in a pull-to-refresh list, with a header grid of four score
 * labels built from the product entity passed in the intent. Pages are fetched by product id and
 * mPage through FindRequestHelper, and dispatchNetResponse parses each reply. isHeader is set by
 * the pull-down or pull-up handler before each request and decides whether the reply replaces the
 * list or is appended. The size of the last page decides whether pulling up is allowed.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.ProdDetailsCommentAdapter;
import com.ralnevio.zhihuijia.adapter.find.QualityAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.find.FindProdShopDetailsEntity;
import com.ralnevio.zhihuijia.data.find.ProdDetailsCommentEntity;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.listview.OnFooterRefreshListener;
import com.ralnevio.zhihuijia.view.listview.OnHeaderRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 商品详情---全部评价界面
 * 
 * 
 */
public class ProdDetailsCommentActivity extends BaseActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	public static final String COMMENT_PROD_ID = "prod_id";
	public static final String COMMENT_HEAD_TYPE = "comment_head_type";
	@BindView(id = R.id.comment_list_view)
	ListView commentListView;
	@BindView(id = R.id.pull_to_comment_view)
	PullToRefreshView pullToComment_view;
	private TitleBarBuilder mTitleBar;
	/**
	 * Zero-based page number. Pull-down resets it to 0, and each pull-up that actually fetches
	 * raises it by one.
	 */
	private int mPage = 0;
	// 本次返回的评论条数，小于10时不能加载更多
	private int mCommentListSize = 0;
	private FindProdShopDetailsEntity mProdShopDetailsEntity;
	/**
	 * Starts true, so the first load started from initWidget replaces the list just like a
	 * pull-down.
	 */
	private boolean isHeader = true;
	private QualityAdapter mQualityServeAdapter;
	private String prodId;// 商品id
	private ProdDetailsCommentAdapter mProdCommentListAdapter;

	private List<ProdDetailsCommentEntity> mProdCommentList;

	private void getProdCommentListThread() {
		FindRequestHelper.getProdCommentList(this, prodId, mPage);
	}

	@Override
	protected void dispatchNetResponse(String resultCode, int requestCode,
			String msg, Object ob) {
		super.dispatchNetResponse(resultCode, requestCode, msg, ob);
		switch (requestCode) {
		case 4135:
			try {
				// The dialog is closed only for this request code, and before the result code is
				// checked.
				cancelProgressDialog();
				if ("500".equals(resultCode)) {
					JSONObject json = new JSONObject(msg);
					// The reply's "msg" field holds a JSON array string, which GsonUtils turns
					// into the entity list using the type from ProdCommentTypeToken.
					String body = json.getString("msg");

					List<ProdDetailsCommentEntity> prodCommentList = GsonUtils
							.fromJson2(body,
									new ProdCommentTypeToken(this).getType());
					mCommentListSize = prodCommentList.size();
					// Ten is the page size assumed here: a shorter page means no further pages, so
					// pull-up is turned off. For example, pages of 10 then 4 enable pull-up after
					// page 0 and disable it after page 1, leaving 14 rows.
					if (mCommentListSize < 10) {
						pullToComment_view
								.setPullLoadEnabled(false);
					} else {
						pullToComment_view
								.setPullLoadEnabled(true);
					}
					// Clearing happens before addAll, so a refresh shows only page 0. Each branch
					// also ends its matching pull animation.
					if (isHeader) {
						mProdCommentList.clear();
						pullToComment_view.onPullDownRefreshComplete();
					} else {
						pullToComment_view.onPullUpRefreshComplete();
					}
					mProdCommentList.addAll(prodCommentList);
					mProdCommentListAdapter
							.setList(mProdCommentList);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_prods_comment_main);
	}

	@Override
	public void initData() {
		super.initData();
		mTitleBar = TitleBarFactory.createAllCommentsBar(this);
		prodId = getIntent().getExtras().getString(COMMENT_PROD_ID);
		// Both extras are required: the entity is dereferenced in initWidget without a null check.
		mProdShopDetailsEntity = (FindProdShopDetailsEntity) getIntent()
				.getExtras().getSerializable(COMMENT_HEAD_TYPE);
	}

	public void initWidget() {
		super.initWidget();
		mProdCommentList = new ArrayList<ProdDetailsCommentEntity>();
		mProdCommentListAdapter = new ProdDetailsCommentAdapter(
				mContext,
				commentListView,
				mProdCommentList,
				BaseApplication.screenWidth / 4
				);
		FindProdShopDetailsEntity.CommentScores commentScoresEntity = mProdShopDetailsEntity
				.getComment_scores();
		List<String> strList = new ArrayList<String>();
		// With no scores, the grid gets an empty list and the header shows no labels.
		if (commentScoresEntity != null) {
			strList.add("质量不错(" + NumberUtils.roundTo2(commentScoresEntity.getQuality())
					+ ")");
			strList.add("服务态度好("
					+ NumberUtils.roundTo2(commentScoresEntity.getService()) + ")");
			strList.add("性价比("
					+ NumberUtils.roundTo2(commentScoresEntity.getPerformance()) + ")");
			strList.add("物流速度快("
					+ NumberUtils.roundTo2(commentScoresEntity.getLogistics()) + ")");
		}
		mQualityServeAdapter = new QualityAdapter(strList, mContext);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
				mContext).inflate(
				R.layout.csl_find_prods_details_discuss_head, null);

		IGridView mQualityGrid = (IGridView) linearLayout
				.findViewById(R.id.quality_grid_view);
		mQualityGrid.setAdapter(mQualityServeAdapter);
		// The header is added before setAdapter, an order ListView required before Android 4.4.
		commentListView.addHeaderView(linearLayout);
		commentListView.setAdapter(mProdCommentListAdapter);
		getProdCommentListThread();
		showProgressDialog();

		pullToComment_view.setOnHeaderRefreshListener(this);
		pullToComment_view.setOnFooterRefreshListener(this);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isHeader = false;
		// Fetches only when the previous page was exactly full. Otherwise nothing is requested,
		// though isHeader is still set to false.
		if (mCommentListSize == 10) {
			mPage++;
			getProdCommentListThread();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPage = 0;
		isHeader = true;
		getProdCommentListThread();
	}

}
