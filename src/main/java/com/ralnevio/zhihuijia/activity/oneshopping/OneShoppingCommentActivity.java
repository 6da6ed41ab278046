/*
 * Shows a pull-to-refresh, paged list of 晒单 comments for the product id passed as the KEY_PROID
 * intent extra. initData reads that id. initWidget then builds the title bar, sends the first page
 * request and wires the list, adapter and listeners. Replies come back through
 * dispatchNetResponse, which replaces or appends rows in the shared oneEndList, advances page and
 * switches pull-up loading and the empty layout. Row buttons lead to widgetClick, which either
 * shares the row or opens the product detail screen.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OneShoppingCommentAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingCommentBean;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingCommentActivity extends BaseActivity {
    /**
     * Intent extra key for the product id that initData reads and every list request sends.
     */
    public static final String KEY_PROID = "KEY_PROID";
    @BindView(id = R.id.one_shopping_comment_listview)
    private PullToRefreshList mPullToRefreshList;
    @BindView(id = R.id.emptylayout)
    private EmptyLayout emptylayout;

    private ListView mListView;
    private String proId;

    /**
     * Zero-based page index sent with each request; while it is 0 the next successful reply
     * replaces the rows instead of appending to them.
     */
    int page = 0;
    /**
     * Backing list shared with the adapter; it is created in initViews and is null until then.
     */
    List<OneShoppingCommentBean> oneEndList;
    private OneShoppingCommentAdapter oneEndListAdater;

    private void initEndListLayout() {
        // A null list and an empty list are both treated as empty: the list is hidden and the
        // empty layout is shown in its error state.
        if (oneEndList == null || oneEndList.size() <= 0) {
            mPullToRefreshList.setVisibility(View.GONE);
            emptylayout.setErrorType(3);
        } else {
            mPullToRefreshList.setVisibility(View.VISIBLE);
            emptylayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void dispatchNetResponse(String code, int tag, String msg, Object data) {
        // Every reply, whatever its tag, first closes the progress dialog, ends both pull gestures
        // and re-enables pull-up loading, so the branches below only need to switch loading off.
        cancelProgressDialog();
        mPullToRefreshList.onPullDownRefreshComplete();
        mPullToRefreshList.onPullUpRefreshComplete();
        mPullToRefreshList.setPullLoadEnabled(true);
        switch (tag) {
            // Only replies with this tag are handled; any other tag stops after the reset above.
            case 5382:
                // Only code "500" takes the list path; any other code shows data as a toast when
                // data is non-null.
                if ("500".equals(code)) {
                    if (data != null) {
                        List list = (List) data;
                        // On page 0 the reply replaces the current rows, so refreshing the first
                        // page does not duplicate them.
                        if (page == 0) {
                            oneEndList.clear();
                        }
                        if (list.size() > 0) {
                            oneEndList.addAll(list);
                            // A batch of ten or more rows means more may follow. With 10 rows,
                            // page goes from 0 to 1. With 7 rows, page stays the same and pull-up
                            // loading is switched off as the last page.
                            if (list.size() >= 10) {
                                page++;
                            } else {
                                mPullToRefreshList.setPullLoadEnabled(false);
                            }
                        } else {
                            // An empty batch also ends paging and tells the user there is nothing
                            // more to load.
                            mPullToRefreshList.setPullLoadEnabled(false);
                            ViewInject.toast(getString(R.string.has_no_more));
                        }
                    }
                    // Runs even when data is null, so the adapter and the empty state always
                    // reflect the current rows after a "500" reply.
                    oneEndListAdater.setList(oneEndList);
                    initEndListLayout();
                } else {
                    if (data != null) {
                        ViewInject.toast(data.toString());
                    }

                }
                break;

        }
    }

    protected void getEndListDatas() {
        // Requests the page currently held in page for proId; the reply arrives through
        // dispatchNetResponse.
        OneShoppingRequestHelper.getOneShoppingCmtList(this, proId, page);
    }

    @Override
    public void initData() {
        super.initData();
        proId = this.getIntent().getStringExtra(KEY_PROID);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.oneshop_comment_bottom_share:
                // Both button cases cast the clicked view's tag to the row's bean without a check.
                OneShoppingCommentBean bean = (OneShoppingCommentBean) v.getTag();
                share(bean);
                break;
            case R.id.oneshop_comment_bottom_sq:
                OneShoppingCommentBean csbean = (OneShoppingCommentBean) v.getTag();
                Intent oneShopDetails = new Intent(this, OneShoppingDetailActivity.class);
                // Opens the product detail with the row's product id and a term id of "0".
                oneShopDetails.putExtra("id", csbean.getProd_id());
                oneShopDetails.putExtra("term_id", "0");
                startActivity(oneShopDetails);
                break;
        }
    }

    private void share(OneShoppingCommentBean bean) {
        // The first thumbnail, if there is one, becomes the share image; otherwise null is passed.
        String logoUrl = null;
        List<String> thbs = bean.getThb_pictures();
        if (thbs != null && !thbs.isEmpty()) {
            logoUrl = thbs.get(0);
        }
        // uid stays null when no user object is stored under "APP_USER_KEY", and that null goes to
        // both the URL builder and the share call.
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = null;
        if (userBean != null) {
            uid = userBean.id;
        }

        String url = PageUrls.getOneYuanProductCommentUrl(bean.getId(), uid);
        String title = "(第" + bean.getTerm_no()
                + "期)" + bean.getProd_name()
                + "的晒单";
        ShareManager.getInstance().shareLink(this, title, bean.getContent(), logoUrl, 10, uid, bean.getProd_id(), url);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initViews() {
        // Shows the progress dialog and sends the page 0 request; dispatchNetResponse closes the
        // dialog when the reply arrives.
        showProgressDialog();
        getEndListDatas();
        // Rows go into the ListView that the PullToRefreshList wraps, not into the wrapper itself.
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        oneEndList = new ArrayList<>();
        oneEndListAdater = new OneShoppingCommentAdapter(mListView, oneEndList);
        oneEndListAdater.setClickListener(this);
        mListView.setAdapter(oneEndListAdater);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setOnRefreshListener(new OneShoppingCommentRefreshListener(this));
        mListView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_comment_activity);
    }

    private void initTitleBar() {
        TitleBarFactory.createPastShowOrderBar(mActivity);
    }


}
