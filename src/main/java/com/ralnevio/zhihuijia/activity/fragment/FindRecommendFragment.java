/*
 * Shows a pull-to-refresh list of recommended items, requested page by page through
 * FindRequestHelper.findList, and opens a tapped item through HomeItemRouter. initWidget sizes the
 * adapter's images from the screen width and starts the first load. dispatchNetResponse parses the
 * JSON carried in tipMsg, replacing the list on page 0 and appending on later pages. mPage is
 * reset by pull-down, advanced after each page of 10 or more items, and passed with each request.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.adapter.find.RecommendProdAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.find.RecommendProdEntity;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 发现 -- 推荐 Fragment
 * </p>
 * 
 */
public class FindRecommendFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private int mPage = 0;

	/**
	 * Item count of the last parsed page; 10 or more turns on pull-up paging.
	 */
	private int mGetAdListSize = 0;

	@BindView(id = R.id.recommListView)
	PullToRefreshListView mPullToRefreshView;

	ListView recommListView;

	private RecommendProdAdapter mFindRecommendAdapter;
	private List<RecommendProdEntity> mRecommendProdList;
	/**
	 * Never reassigned, so the first load always starts from page 0.
	 */
	private boolean isPullBoolean = true;

    /**
     * 初始化数据
     */
	@Override
	protected void initData() {
		super.initData();

	}

    /**
     * 初始化View
     */
	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		int width = mAppcation.screenWidth;
		// Keeps a 700:285 width-to-height ratio, multiplying before dividing. Example: a width of
		// 1080 gives 285 * 1080 / 700 = 439 with integer division.
		int height = 285 * width / 700;
		recommListView = mPullToRefreshView.getRefreshableView();
		mRecommendProdList = new ArrayList<RecommendProdEntity>();
		mFindRecommendAdapter = new RecommendProdAdapter(recommListView,
				mRecommendProdList, width, height);
		recommListView.setAdapter(mFindRecommendAdapter);

		showProgressDialog();
		loadData(isPullBoolean);
		mPullToRefreshView.setMode(Mode.PULL_FROM_START);
		mPullToRefreshView.setOnRefreshListener(this);
        recommListView.setOnItemClickListener(this);
	}

    /**
     * 加载数据
     * @param pulltorefreshbool 是否是刷新操作
     */
	private void loadData(boolean pulltorefreshbool) {
		// true resets to page 0, so the response replaces the list; false keeps the page that the
		// last full response advanced.
		if (pulltorefreshbool) {
			mPage = 0;
		}
		getFindListThread();
	}

    /**
     * 请求Find 列表接口
     */
	private void getFindListThread() {
        // Sends this fragment and the current mPage.
        FindRequestHelper.findList(this, mPage);
	}

	@Override
	public void onDestroy() {
		destroyResourcese();
		super.onDestroy();
	}

	/**
	 * Clears the recomm_ad_img bitmap of each visible row; any exception, such as a row without
	 * that image, stops the loop and is swallowed.
	 */
	private void destroyResourcese() {

		try {
			for (int i = 0; i < recommListView.getChildCount(); i++) {
				View view = recommListView.getChildAt(i);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.recomm_ad_img);
				imageView.setImageBitmap(null);
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.csl_find_recommend_main,
				container, false);

		return rootView;
	}

    /**
     *
     * <p/>
     * 数据加载回调
     * <p/>
     */
	@Override
	protected void dispatchNetResponse(final String tipCode, int action,
			final String tipMsg, final Object data) {
		RecommendProdEntity recommprosentity;
		switch (action) {
            // Only action 4144 is handled; the dialog and refresh indicator close whatever tip
            // code arrives.
            case 4144:
                cancelProgressDialog();
                mPullToRefreshView.onRefreshComplete();
                if ("500".equals(tipCode)) {
                    JSONObject mJsonObject;
                    try {
                        // The JSON comes from tipMsg, not data; its "msg" field holds the item
                        // array as a string.
                        mJsonObject = new JSONObject(tipMsg);
                        JSONArray itemArray = new JSONArray(
                                mJsonObject.getString("msg"));
                        List<RecommendProdEntity> list = new ArrayList<RecommendProdEntity>();
                        mGetAdListSize = itemArray.length();
                        // Clearing happens only after the array has parsed, so a malformed "msg"
                        // leaves the current rows in place.
                        if (mPage == 0) {
                            mRecommendProdList.clear();
                        }

                        if (mGetAdListSize > 0) {
                            for (int i = 0; i < itemArray.length(); i++) {
                                RecommendProdEntity entity = new RecommendProdEntity(
                                        itemArray.getJSONObject(i));
                                list.add(entity);
                            }

                        } else {
                            // An empty page, on any page number, adds one placeholder entity
                            // flagged with setHaveData(true).
                            recommprosentity = new RecommendProdEntity();
                            recommprosentity.setHaveData(true);
                            list.add(recommprosentity);
                        }

                        // Fewer than 10 items turns pull-up off; 10 or more advance mPage and
                        // enable both directions. Example: 12 items on page 0 give mPage 1 and
                        // mode BOTH.
                        if (mGetAdListSize < 10) {
                            mPullToRefreshView.setMode(Mode.PULL_FROM_START);
                        } else {
                            mPage++;
                            mPullToRefreshView.setMode(Mode.BOTH);
                        }

                        mRecommendProdList.addAll(list);

                        mFindRecommendAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (!tipCode.equals("-2")) {
                    if ("503".equals(tipCode)) {
                        ViewInject.toast("接口异常!");
                    } else {
                        ViewInject.toast("参数不正确!");
                    }
                }
                break;
            default:
                break;
        }

	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Subtracts one so that position 1 maps to the first entry of mRecommendProdList.
        RecommendProdEntity entity = mRecommendProdList.get(position - 1);
        HomeItemRouter.openRecommendProd(mContext, entity);
    }

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(false);
	}

}
