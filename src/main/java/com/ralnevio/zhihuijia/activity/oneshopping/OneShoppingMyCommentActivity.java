/*
 * Lists a user's comments in pages and lets each row open its product or share it. initViews picks
 * whose comments to load from the intent: another user's id when where_come is 1, otherwise the
 * logged-in user's. It then requests page 0 and connects the pull-to-refresh list to an adapter
 * that sends row button clicks back to widgetClick. Each response arrives in dispatchNetResponse,
 * which appends results to oneEndList and advances page when a full page of 10 came back.
 * Otherwise it turns off pull-up loading, and in both cases it switches between the list and the
 * empty layout.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OneShoppingMyCommentAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyCommentBean;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的评论
 */
public class OneShoppingMyCommentActivity extends BaseActivity {
    /**
     * Intent extra key; the value 1 means the page shows another user, whose data then comes in
     * WHERE_DATA.
     */
    public static final String WHERE_COME = "where_come";
    /**
     * Intent extra key for a serialized FourmUserInfoBean, read only when WHERE_COME is 1.
     */
    public static final String WHERE_DATA = "where_data";
    @BindView(id = R.id.one_shopping_mycomment_listview)
    private PullToRefreshList mPullToRefreshList;
    private ListView mListView;
    @BindView(id = R.id.emptylayout)
    private EmptyLayout emptylayout;
    /**
     * Rows of all pages loaded so far; cleared only when a page-0 response arrives.
     */
    List<OneShoppingMyCommentBean> oneEndList;
    private OneShoppingMyCommentAdapter oneEndListAdater;
    int mWhereCome = 0;
    FourmUserInfoBean mUserInfoBean;
    LoginBean mLoginBean;
    /**
     * Zero-based page to request next; incremented only after a response with at least 10 rows.
     */
    int page = 0;
    private String mUseId;

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_mycomment_activity);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        TitleBarFactory.createShowOrderRecordBar(mActivity);
    }

    private void initViews() {
        // Login state read from preferences; may be null when nobody is logged in.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mWhereCome = getIntent().getIntExtra(OneShoppingMyCommentActivity.WHERE_COME, 0);
        if (mWhereCome == 1) {

            mUserInfoBean = (FourmUserInfoBean) getIntent().getSerializableExtra(OneShoppingMyCommentActivity.WHERE_DATA);
            mUseId = mUserInfoBean.userid;
        } else {
            mUseId = mLoginBean.id;
        }
        // The request starts before the list and adapter below are created; its result is applied
        // later in dispatchNetResponse.
        showProgressDialog();
        getEndListDatas();
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        oneEndList = new ArrayList<OneShoppingMyCommentBean>();
        oneEndListAdater = new OneShoppingMyCommentAdapter(mListView, oneEndList);
        // The adapter reports button clicks to this activity, whose widgetClick reads the row bean
        // from the clicked view's tag.
        oneEndListAdater.setClickListener(this);
        mListView.setAdapter(oneEndListAdater);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mPullToRefreshList.setPullLoadEnabled(true);
        // Pull-down and pull-up events go to a listener that holds this activity.
        mPullToRefreshList.setOnRefreshListener(new MyCommentRefreshListener(this));
        mListView.setOnItemClickListener(new MyCommentItemClickListener(this));

    }

    /**
     * Shows the list when at least one row is loaded; otherwise hides it and sets the empty layout
     * to error type 3.
     */
    private void initEndListLayout() {
        if (oneEndList != null && oneEndList.size() > 0) {
            mPullToRefreshList.setVisibility(View.VISIBLE);
            emptylayout.setVisibility(View.GONE);
        } else {
            mPullToRefreshList.setVisibility(View.GONE);
            emptylayout.setErrorType(3);
        }
    }

    /**
     * Requests the current page for mUseId when a user is logged in or an id was supplied; with
     * neither there is nothing to request, so only the progress dialog is closed.
     */
    protected void getEndListDatas() {
        if (mLoginBean != null) {
            OneShoppingRequestHelper.getOneShoppingMyCmtList(this, mUseId, page);
        } else if (mLoginBean == null && !TextUtils.isEmpty(mUseId)) {
            OneShoppingRequestHelper.getOneShoppingMyCmtList(this, mUseId, page);
        } else {
            cancelProgressDialog();
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int netTag, String message, Object responseObj) {
        // Every response, whatever its tag, ends the dialog and both refresh animations and
        // re-enables pull-up, so the branches below only have to disable it again on a last page.
        cancelProgressDialog();
        mPullToRefreshList.onPullDownRefreshComplete();
        mPullToRefreshList.onPullUpRefreshComplete();
        mPullToRefreshList.setPullLoadEnabled(true);
        switch (netTag) {
            case 86039:
                // "500" is the code treated as success here; any other code shows the response
                // text as a toast.
                if ("500".equals(errorCode)) {
                    if (responseObj != null) {
                        List<OneShoppingMyCommentBean> resultList = (List<OneShoppingMyCommentBean>) responseObj;
                        // A page-0 response replaces the list, so a refresh that reset page to 0
                        // does not duplicate rows.
                        if (page == 0) {
                            oneEndList.clear();
                        }
                        if (resultList.size() > 0) {
                            oneEndList.addAll(resultList);
                            // Example: 10 rows on page 0 give page 1 and keep pull-up on; 7 rows
                            // leave page at 0 and mark the last page.
                            if (resultList.size() >= 10) {
                                page++;
                            } else {
                                // 设置最后一页
                                mPullToRefreshList.setPullLoadEnabled(false);
                            }
                        } else {
                            // 设置最后一页
                            mPullToRefreshList.setPullLoadEnabled(false);
                            ViewInject.toast(getString(R.string.has_no_more));
                        }
                    }
                    oneEndListAdater.setList(oneEndList);
                    initEndListLayout();
                } else {
                    if (responseObj != null) {
                        ViewInject.toast(responseObj.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.oneshop_mycomment_bottom_sq: // 申请
                // The row bean comes from the view tag; the detail screen opens with its product
                // id and term_id "0".
                OneShoppingMyCommentBean applyBean = (OneShoppingMyCommentBean) v.getTag();
                Intent applyIntent = new Intent(this, OneShoppingDetailActivity.class);
                applyIntent.putExtra("id", applyBean.getProd_id());
                applyIntent.putExtra("term_id", "0");
                startActivity(applyIntent);
                break;
            case R.id.oneshop_mycomment_bottom_share: // 分享
                OneShoppingMyCommentBean shareBean = (OneShoppingMyCommentBean) v.getTag();
                share(shareBean);
                break;
            default:
                break;
        }
    }

    /**
     * Shares one comment as a link: first thumbnail as icon (null if none), title "第" + term
     * number + "期", and the comment text as body.
     */
    private void share(OneShoppingMyCommentBean bean) {
        // 分享信息
        String shopIconUrl = null;
        List<String> picList = bean.getThb_pictures();// 缩略图
        if (picList != null && !picList.isEmpty()) {
            shopIconUrl = picList.get(0);
        }
        String userId = null;
        // Login is read again here so the shared link carries the current user id, or null when
        // logged out.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            userId = mLoginBean.id;
        }
        String jumpUrl = PageUrls.getOneYuanProductCommentUrl(bean.getId(), userId);//一元购评论分享链接
        ShareManager.getInstance().shareLink(this, "第" + bean.getTerm_no() + "期", bean.getContent(), shopIconUrl, 10, userId, bean.getProd_id(), jumpUrl);
    }

}
