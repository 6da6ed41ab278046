/*
 * Shows a paged list of a user's winning records and lets the owner post a comment for a win.
 * initViews takes the user id from the intent or the logged-in account and requests page 0. It
 * also tells the adapter whether to show the winner controls, which appear only when the list
 * belongs to the logged-in user. dispatchNetResponse merges each page into oneEndList using the
 * same 10-row page rule. A tap on a row's comment button starts OneShoppingPublishCommentActivity
 * for a result, and onActivityResult then marks the matching record as commented without
 * reloading.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OneShoppingMyWinnerRecordAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 获奖记录
 */
public class OneShoppingMyWinnerRecordActivity extends BaseActivity {

    /**
     * Intent extra key; the value 1 means the records belong to the user whose id is passed as a
     * string in WHERE_DATA.
     */
    public static final String WHERE_COME = "where_come";
    public static final String WHERE_DATA = "where_data";
    /**
     * Request code that lets onActivityResult pick out replies from the publish-comment screen.
     */
    private static final int REQCODE_PUBLISH = 1001;

    public int mWhereCome = 0;
    /**
     * User whose records are loaded; also compared with the login id to decide whether the winner
     * layout is shown.
     */
    public String mUseId;

    @BindView(id = R.id.one_shopping_mywinnerrecode_listview)
    private PullToRefreshList mPullToRefreshList;
    private ListView mListView;
    @BindView(id = R.id.emptylayout)
    private EmptyLayout emptylayout;
    List<OneShoppingMyWinnerRecordeBean> oneEndList;
    private OneShoppingMyWinnerRecordAdapter oneEndListAdater;
    int page = 0;

    private LoginBean mLoginBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_mywinnerrecorde_activity);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        TitleBarFactory.createWinRecordBar(mActivity);
    }

    private void initViews() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mWhereCome = getIntent().getIntExtra(OneShoppingMyWinnerRecordActivity.WHERE_COME, 0);
        // With WHERE_COME 1 the id always comes from the intent; otherwise the login id is used,
        // and the intent id only when logged out.
        if (mWhereCome == 1) {
            mUseId = getIntent().getStringExtra(OneShoppingMyWinnerRecordActivity.WHERE_DATA);
        } else {
            if (mLoginBean != null) {
                mUseId = mLoginBean.id;
            } else {
                mUseId = getIntent().getStringExtra(OneShoppingMyWinnerRecordActivity.WHERE_DATA);
            }
        }
        // Requested before the list and adapter exist; results are applied in dispatchNetResponse.
        getEndListDatas(true);
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        mListView.setOnItemClickListener(new WinnerRecordItemClickListener2(this));
        // Sets the colour and the 5 dp height of the gap between rows.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_f1)));//设置分隔线颜色
        mListView.setDividerHeight(DensityUtils.dpToPx(this, 5.0f));//设置分隔线高度
        oneEndList = new ArrayList<OneShoppingMyWinnerRecordeBean>();
        oneEndListAdater = new OneShoppingMyWinnerRecordAdapter(mListView, oneEndList);
        // Winner controls show only for the user's own list: WHERE_COME not 1, or WHERE_COME 1
        // with an id equal to the logged-in id. Viewing another user, or viewing while logged out,
        // hides them.
        if (mWhereCome == 1) {
            if (mLoginBean != null) {
                if (mUseId.equals(mLoginBean.id)) {
                    oneEndListAdater.setShowWinnerLayout(true);
                } else {
                    oneEndListAdater.setShowWinnerLayout(false);
                }
            } else {
                oneEndListAdater.setShowWinnerLayout(false);
            }
        } else {
            oneEndListAdater.setShowWinnerLayout(true);
        }
        oneEndListAdater.setClickListener(this);
        mListView.setAdapter(oneEndListAdater);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setOnRefreshListener(new WinnerRecordRefreshListener2(this));
    }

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
     * Both branches send the same request; the flag only controls the progress dialog, which
     * appears only when logged in and showDialog is true.
     */
    protected void getEndListDatas(boolean showDialog) {
        if (mLoginBean != null) {
            if (showDialog) {
                showProgressDialog();
            }
            OneShoppingRequestHelper.getOneShoppingMyWinnerRecordList(this, mUseId, page);
        } else {
            OneShoppingRequestHelper.getOneShoppingMyWinnerRecordList(this, mUseId, page);
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int netTag, String message, Object responseObj) {
        cancelProgressDialog();
        mPullToRefreshList.onPullDownRefreshComplete();
        mPullToRefreshList.onPullUpRefreshComplete();
        // Reset on every response so a failed or unrelated response never leaves pull-up loading
        // switched off.
        mPullToRefreshList.setPullLoadEnabled(true);
        switch (netTag) {
            // Tag of the winner-record list request; "500" is the success code.
            case 86038:
                if ("500".equals(errorCode)) {
                    // Here page 0 clears the list before the null check, so a null page-0 result
                    // empties the list and the empty layout is shown.
                    if (page == 0) {
                        oneEndList.clear();
                    }
                    if (responseObj != null) {
                        List<OneShoppingMyWinnerRecordeBean> resultList = (List<OneShoppingMyWinnerRecordeBean>) responseObj;
                        if (resultList.size() > 0) {
                            oneEndList.addAll(resultList);
                            // Example: 10 rows advance page from 0 to 1; 4 rows keep page
                            // unchanged and disable pull-up as the last page.
                            if (resultList.size() >= 10) {
                                // 如果数据不少于10条,生成新的页码
                                page++;
                                // 一定要设置这个，否则不会有数据加载
                                mPullToRefreshList.setPullLoadEnabled(true);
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
            case R.id.oneshop_mywinnerrecord_sdbtn: // 晒单
                // The adapter stores the row bean in the button tag; its product and term ids go
                // to the publish screen, which sends them back in its result.
                OneShoppingMyWinnerRecordeBean publish = (OneShoppingMyWinnerRecordeBean) v.getTag();
                Intent intent = new Intent(OneShoppingMyWinnerRecordActivity.this, OneShoppingPublishCommentActivity.class);
                intent.putExtra("KEY_PROID", publish.getProd_id());
                intent.putExtra("KEY_TERMID", publish.getTerm_id());
                startActivityForResult(intent, REQCODE_PUBLISH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to REQCODE_PUBLISH is handled here; everything else goes only to
        // the superclass.
        if (requestCode == REQCODE_PUBLISH && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String proId = (String) bundle.getString("KEY_PROID", null);
                String termId = (String) bundle.getString("KEY_TERMID", null);
                // Finds the first loaded record with the same term and product id, sets is_cmt to
                // 1 and refreshes the adapter so that row redraws as commented.
                for (OneShoppingMyWinnerRecordeBean p : oneEndList) {
                    if (p.getTerm_id().equals(termId) && p.getProd_id().equals(proId)) {
                        p.setIs_cmt(1);
                        oneEndListAdater.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
