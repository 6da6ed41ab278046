/*
 * Shows one forum post (a plain subject post, a vote post or an activity sign-up post) with its
 * author header, like and view counts, moderator tools and a comment list, and lets the user like,
 * vote, sign up, collect, share, report, delete or moderate it. initData reads the post id and
 * cached login and registers a receiver; initWidget sizes thumbnails, wires the title bar, comment
 * adapter and pull-to-refresh scroll view, then requests the detail. Network results arrive in
 * dispatchNetResponse, which switches on the tag and updates the shared forumDetail entity and the
 * matching views. Moderator changes are sent as broadcasts, and forumReceiver applies incoming ban
 * broadcasts for this post's author.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumBannedListActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumReplyMainPostActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.adapter.CommentListAdapter;
import com.ralnevio.zhihuijia.adapter.CommonPopAdapter;
import com.ralnevio.zhihuijia.adapter.ForumGridAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumCostAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumJoinUserAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumVoteImgChoiceAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumVoteTxtChoiceAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CommonPopItem;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumCostItem;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailImagsEntity;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserEntity;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.enums.ForumScreenType;
import com.ralnevio.zhihuijia.enums.ReportFromType;
import com.ralnevio.zhihuijia.location.ForumKeys;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TimeUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.HorizontalListView;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumDetailActivity extends BaseActivity {

    @BindView(click = true, id = R.id.forum_detail_sort_icon)
    private ImageView sort_icon;
    @BindView(click = false, id = R.id.forum_detail_name)
    private TextView name;

    @BindView(click = false, id = R.id.forum_detail_sex)
    private ImageView sex;

    @BindView(click = true, id = R.id.forum_detail_reback)
    private TextView replyBtn;

    @BindView(click = true, id = R.id.forum_detail_delete)
    private TextView deleteBtn;

    @BindView(click = true, id = R.id.forum_detail_jiajing)
    private TextView jiaJingBtn;

    @BindView(click = true, id = R.id.forum_detail_recommend)
    private TextView recommedBtn;

    @BindView(click = true, id = R.id.forum_detail_forbid)
    private TextView forbidBtn;

    @BindView(click = true, id = R.id.forum_detail_no_comment_ll)
    private LinearLayout no_comment_ll;

    @BindView(id = R.id.forum_detail_has_comment_ll)
    private LinearLayout has_comment_ll;

    @BindView(id = R.id.forum_detail_metorl)
    private ImageView metorlImg;

    @BindView(id = R.id.forum_detail_level)
    private ImageView levelImg;

    @BindView(id = R.id.forum_detail_lz)
    private ImageView lzImg;

    @BindView(id = R.id.forum_detail_publish_time)
    private TextView publish_time;

    @BindView(click = true, id = R.id.forum_detail_zan_btn)
    private ImageView zanView;

    @BindView(id = R.id.forum_detail_zan_count)
    private TextView zanTxt;

    @BindView(id = R.id.forum_detail_say_count)
    private TextView sayTxt;

    @BindView(id = R.id.forum_detail_comment_listview)
    private ListView comment_listview;

    @BindView(id = R.id.forum_detail_reback_count)
    private TextView replyCountTxt;

    @BindView(id = R.id.forum_detail_content_container)
    private FrameLayout contentContainer;

    @BindView(id = R.id.forum_detail_has_comment_parent_ll)
    private LinearLayout has_comment_parent_ll;

    @BindView(id = R.id.forum_detail_top)
    private LinearLayout forumDetailTop;

    @BindView(id = R.id.forum_detail_scrollview)
    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Every comment loaded so far. The same list object is handed to commentAdapter, so additions
     * and removals made here show once setComments or notifyDataSetChanged runs.
     */
    List<CommentEntity> mCommentList = new ArrayList<CommentEntity>();

    private ForumJoinUserAdapter userListAdapter;

    /**
     * Stays null until the first detail response carries an entity; most click handlers and
     * response branches read it without a null check, so they assume the detail has loaded.
     */
    protected ForumDetailEntity forumDetail;

    private boolean isSubmitRefresh = false;

    private boolean backType = false;

    private boolean iskeydownHidden = false;

    private List<String> images;

    private int mCurrentAddCommentsCount = 0;

    /**
     * Square thumbnail size computed in initParams; it must be set before initListView and the
     * post-type builders pass it to their adapters.
     */
    ImageSize thumbSize;

    private CommentListAdapter commentAdapter;

    /**
     * Taken from KEY_ID, but a non-blank "intent.detailId" extra replaces it in initData.
     */
    String forumId;

    /**
     * Defaults to 0 when the launching intent has no KEY_TYPE_ID; isAdmin compares it with the
     * user's board id, so a missing extra usually means no moderator tools.
     */
    int forumTypeId;

    public static final String KEY_ID = "forumId";

    public static final String KEY_TYPE_ID = "forumtypeId";

    /**
     * Set from the flags argument of admincfgthread; when the response arrives, 1 toggles the
     * recommend state and 2 toggles the top (digest) state.
     */
    private int isIntroduce;

    /**
     * Re-read from user preferences by isLogined and setTopFunctionWidget, so it follows logins
     * that happen while this screen is open; null means nobody is logged in.
     */
    LoginBean mLoginBean;

    /**
     * The comment chosen for deletion; when the delete response arrives it is removed from the
     * top-level list and from every nested reply list.
     */
    CommentEntity deleteReplyEtemEntity;

    /**
     * Request code used when returning from sign-up; onActivityResult then adds the current user
     * to the join list.
     */
    public static final int REQUESTCODE_SIGNUP = 1001;

    public static final int REQUESTCODE_REPLY = 1002;

    ScrollView mScrollView;

    @BindView(id = R.id.forum_detail_bottom_ll)
    private LinearLayout forum_detail_bottom_ll;

    int screenHeight;

    private View view;

    @BindView(click = true, id = R.id.forum_detail_up)
    ImageView forum_detail_up;

    /**
     * Loads remote images into the header, badge and single-image views.
     */
    private final ImageLoader bitmapManager = new ImageLoader();

    /**
     * CLEAR_TOP reuses an existing instance of this screen in the task, and NEW_TASK lets a
     * non-Activity context such as a service or receiver start it.
     */
    public static void launcher(Context context, String forumId, int forumTypeId) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra(KEY_ID, forumId);
        intent.putExtra(KEY_TYPE_ID, forumTypeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(id = R.id.body_lay)
    private RelativeLayout mBodyLay;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_forum_detail);
    }

    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;

    private PopupWindow mPopupWindow;

    @BindView(id = R.id.forum_detail_name_ly, click = true)
    private LinearLayout forumUserInfoView;

    @Override
    public void initData() {
        super.initData();
        // forumTypeId is read with default 0; see isAdmin for why it matters.
        forumId = getIntent().getStringExtra(KEY_ID);
        forumTypeId = getIntent().getIntExtra(KEY_TYPE_ID, 0);
        String extraId = getIntent().getStringExtra("intent.detailId");
        // A non-blank "intent.detailId" extra wins over KEY_ID, so either launch path works; for
        // example KEY_ID "12" plus detailId "34" opens post 34.
        if (!StringUtils.isBlank(extraId)) {
            forumId = extraId;
        }
        backType = getIntent().getBooleanExtra("intent.jumptoback",
                false);
        // May be null when no user is logged in; methods that need it call isLogined first.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired or unregisterReceiver will throw.
        initreceiver();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initParams must run first because initListView builds the comment adapter with
        // thumbSize.
        initParams();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a sign-up that returned RESULT_OK updates the activity views; this path relies on
        // setActivityData having already assigned joinListView, joinCountTV, joinBtn and moreBtn.
        if (requestCode == REQUESTCODE_SIGNUP && resultCode == RESULT_OK) {
            int actualSignCount = data.getIntExtra("RESULT_SCOUNT", 0);
            ForumJoinUserEntity mJoinUserEntity = new ForumJoinUserEntity();
            mJoinUserEntity.setHeadimage(mLoginBean.headimage);
            mJoinUserEntity.setLevel_pic(mLoginBean.level_pic);
            mJoinUserEntity.setNickname(mLoginBean.nickname);
            mJoinUserEntity.setUserid(mLoginBean.id);
            // setActivityData replaces a null join list with an empty one stored back into the
            // entity, so this add does not hit a null list.
            forumDetail.getJoin_list().add(mJoinUserEntity);
            joinListView.setVisibility(View.VISIBLE);
            if (userListAdapter != null) {
                userListAdapter.notifyDataSetChanged();
            }
            // 点击报名后更新实际报名数
            forumDetail.setActual_count(actualSignCount + forumDetail.getActual_count());
            joinCountTV.setText(String.valueOf(forumDetail.getActual_count()));
            // The sign-up button is hidden and the "more" link shown, since the join list now has
            // at least one entry.
            joinBtn.setVisibility(View.GONE);
            moreBtn.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUESTCODE_REPLY && resultCode == RESULT_OK) {
            data.getIntExtra("id", 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy while forumDetail is still set; the receiver is removed only
        // after that.
        sendForumClickBroadcast();
        super.onDestroy();
        unregisterReceiver(forumReceiver);

    }


    // 发送帖子被访问的广播
    private void sendForumClickBroadcast() {
        // Nothing is sent before the detail has loaded; the post id goes in the bundle as a
        // string.
        if (forumDetail != null) {
            Intent intent = new Intent(ForumKeys.detailSayAction);
            Bundle bundle = new Bundle();
            bundle.putString(ForumKeys.detailSayIdKey, String.valueOf(forumDetail.getId()));
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }


    // 发送帖子的禁言操作广播
    private void sendForumForbidBroadcast(int isBan, int type, String userid, int bbstype) {
        // isBan is the new banned-user count, type is the owner's new ban flag and bbstype is the
        // board type id; all go under the ForumKeys forbid keys.
        if (forumDetail != null) {
            Intent intent = new Intent(ForumKeys.forbidAction);
            Bundle bundle = new Bundle();
            bundle.putString(ForumKeys.forbidUserIdKey, userid);
            bundle.putInt(ForumKeys.forbidCountKey, isBan);
            bundle.putInt(ForumKeys.forbidTypeIdKey, bbstype);
            bundle.putInt(ForumKeys.forbidFlagKey, type);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }

    // 发送帖子的推荐操作广播
    private void sendForumRecommedBroadcast(String bbsId, int toWhether) {
        // toWhether is the post's new recommend value, 0 or 1, read after the response toggled it.
        if (forumDetail != null) {
            Intent intent = new Intent(ForumKeys.recommendAction);
            Bundle bundle = new Bundle();
            bundle.putString(ForumKeys.recommendIdKey, bbsId);
            bundle.putInt(ForumKeys.recommendFlagKey, toWhether);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }

    // 发送帖子的置顶操作广播
    private void sendForumTopBroadcast(String bbsId, int toWhether) {
        // toWhether is the post's new top value, 0 or 1.
        if (forumDetail != null) {
            Intent intent = new Intent(ForumKeys.topAction);
            Bundle bundle = new Bundle();
            bundle.putString(ForumKeys.topIdKey, bbsId);
            bundle.putInt(ForumKeys.topFlagKey, toWhether);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }

    // 发送帖子的删除操作广播
    private void sendForumDeleteBroadcast(String forumId) {
        // Carries only the deleted post id.
        if (forumDetail != null) {
            Intent intent = new Intent(ForumKeys.deletePostAction);
            Bundle bundle = new Bundle();
            bundle.putString(ForumKeys.deletePostIdKey, forumId);
            intent.putExtras(bundle);
            sendBroadcast(intent);

        }
    }

    // 接收禁言操作的广播
    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only forbidAction is registered in initreceiver, so that is the only action checked;
            // a missing extra bundle would throw at the first getString.
            if (intent != null && intent.getAction() != null) {
                Bundle bundle = intent.getExtras();
                if (intent.getAction().equals(ForumKeys.forbidAction)) {
                    if (forumDetail != null) {
                        String userId = bundle.getString(ForumKeys.forbidUserIdKey);
                        // A ban broadcast changes this screen only when it targets the author of
                        // the shown post; the author id is compared as a string. This activity
                        // also receives its own ban broadcast and writes back the same values.
                        if (!TextUtils.isEmpty(userId)
                                && userId.equals(String.valueOf(forumDetail.getUserid()))) {
                            forumDetail.setForbid_flag_owner(bundle
                                    .getInt(ForumKeys.forbidFlagKey));
                            forumDetail.setForbid_count(bundle
                                    .getInt(ForumKeys.forbidCountKey));
                            // Rebuilds the moderator bar so the ban button text and banned count
                            // match the new state.
                            setTopFunctionWidget();
                        }
                    }
                }

            }
        }
    };

    // 注册广播
    private void initreceiver() {
        // Listens only for the ban action.
        IntentFilter filter = new IntentFilter(ForumKeys.forbidAction);
        registerReceiver(forumReceiver, filter);
    }

    private void initParams() {
        // Thumbnails fit three per row after 20dp of margin; with a 1080px screen and 60px for
        // 20dp, imgSize = (1080 - 60) / 3 = 340.
        screenHeight = DensityUtils.getScreenHeight(this);
        int imgSize = (DensityUtils.getScreenWidth(this)
                - DensityUtils.dpToPx(this, 20)) / 3;
        thumbSize = new ImageSize(imgSize, imgSize);
    }

    private void initViews() {
        initTitleBar();
        initListView();
        initScrollView();
    }

    private void initTitleBar() {
        // The title bar's right-side button gets a listener that holds this activity.
        TitleBarFactory.createPostDetailBar(this).setRightListener(new ForumMoreItemListener(this));
    }

    private void initListView() {
        // The adapter shares mCommentList and uses thumbSize for comment pictures.
        commentAdapter = new CommentListAdapter(this, mCommentList, thumbSize);
        // The reply listener handles deletes from comment rows and the comment listener handles
        // taps on them; both hold this activity.
        commentAdapter.setReplyListener(new ForumCommentDeleteListener(this));
        comment_listview.setAdapter(commentAdapter);
        commentAdapter.setCommentListener(new ForumCommentClickListener(this));
    }

    private void initScrollView() {
        // Mode BOTH allows pulls from the top and from the bottom, both handled by
        // ForumDetailRefreshListener.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView
                .setOnRefreshListener(new ForumDetailRefreshListener(this));
        // The inner ScrollView is kept so other code can scroll it directly, as showCommentData
        // and the back-to-top button do.
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.setOnTouchListener(new ForumDetailTouchListener(this));
        // The progress dialog is shown before the first detail request; dispatchNetResponse
        // cancels it whenever any result arrives.
        showProgressDialog();
        getForumDetail();
    }

    public static final int MOVE_TO_UP = 100;

    boolean isrefresh;

    // 获取评论
    final void getCommentListData(int pageIndex, final int pageSize, int orderType) {
        // Sends the page index, page size and sort order with the post id; pageSize is not
        // otherwise used here.
        ForumRequestHelper.bbsReplyList(ForumDetailActivity.this, forumId,
                pageIndex, pageSize,orderType);
    }
    /**
     * Sort order sent with detail and comment requests; starts at 1.
     */
    int orderType=1;
    int owerType = 0;
    /**
     * When set, the next comment page scrolls the comment block to just below the header and the
     * flag is cleared.
     */
    boolean isorderRefresh;
    private void  getForumDetail(){
        // Sends 1 as the admin flag when isAdmin is true and 0 otherwise, with the current sort
        // order.
        ForumRequestHelper
                .getForumDetail(ForumDetailActivity.this, forumId, isAdmin() ? 1 : 0,orderType);
    }

    int scrollViewY;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MOVE_TO_UP:
                    break;
            }
        }
    };

    @Override
    protected void dispatchNetResponse(String actionId, int tag, String json, Object obj) {
        // Every result first cancels the progress dialog and ends any pull-to-refresh, so a failed
        // request does not leave the spinner showing.
        cancelProgressDialog();
        mPullToRefreshScrollView.onRefreshComplete();
        switch (tag) {
            case 16387:
                // The detail branch keeps the entity and fills the screen when actionId is "500"
                // and obj is present; any other actionId shows error type 5 on the empty layout.
                if ("500".equals(actionId)) {
                    if (obj != null) {
                        forumDetail = (ForumDetailEntity) obj;
                        setForumDetailData(forumDetail);
                    }
                } else {
                    mEmptyLayout.setErrorType(5);
                }
                break;
            case 7:
                if ("500".equals(actionId)) {
                    if (obj != null) {
                        // A comment result with actionId "500" closes the popup, counts the new
                        // comment and sets isSubmitRefresh so the next showCommentData scrolls to
                        // the comments.
                        dismissPopupWindow();
                        ViewInject.toast(getString(R.string.toast_comment_success));
                        mCurrentAddCommentsCount++;
                        isSubmitRefresh = true;
                    }
                } else {
                    // On other actionIds obj.toString() is shown, so a null obj here would throw.
                    ViewInject.toast(obj.toString());
                }
                break;
            case 1794:
                if ("500".equals(actionId)) {
                    ViewInject.toast("取消收藏成功");
                    // Collect flag is kept as the string "0" or "1"; collect() compares against
                    // "1" to pick remove or add.
                    forumDetail.setCollect_flag("0");

                } else {
                    if (obj != null) {
                        ViewInject.toast(obj.toString());
                    } else {
                        ViewInject.toast("取消收藏失败");
                    }
                }
                break;
            case 16388:
                if (actionId.equals("500")) {
                    try {
                        // The "msg" field is itself a JSON string; for example
                        // {"msg":"{\"count\":3}"} yields count 3. A malformed body is only logged
                        // and the screen is left unchanged.
                        String body = new JSONObject(json).getString("msg");
                        int count = new JSONObject(body).getInt("count");
                        forumDetail.setForbid_count(count);
                        // The owner's ban flag flips between 0 and 1 locally instead of being read
                        // from the response.
                        if (forumDetail.getForbid_flag_owner() == 1) {
                            forumDetail.setForbid_flag_owner(0);
                        } else {
                            forumDetail.setForbid_flag_owner(1);
                        }
                        setTopFunctionWidget();
                        // The broadcast carries the new count and flag so other listeners see the
                        // same state.
                        sendForumForbidBroadcast(count,
                                forumDetail.getForbid_flag_owner(),
                                String.valueOf(forumDetail.getUserid()),
                                forumDetail.getType_id());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ViewInject.toast("操作失败!");
                }
                break;
            case 16390:
                if (actionId.equals("500")) {
                    ViewInject.toast("已删除!");
                    // After the admin delete with actionId "500" the screen closes.
                    finish();
                } else {
                    ViewInject.toast("操作失败!");
                }
                break;
            case 16391:
            case 262160:
                if ("500".equals(actionId)) {
                    // ismydelte chooses between closing the screen and removing one comment in
                    // place.
                    if (ismydelte) {
                        ViewInject.toast(getString(R.string.toast_delete_success));
                        finish();
                    } else {
                        // The comment may be top level or a nested reply, so it is removed from
                        // the main list and from each child list; rows with null children are
                        // skipped.
                        mCommentList.remove(deleteReplyEtemEntity);
                        for (CommentEntity co : mCommentList) {
                            List<CommentEntity> deleteentity = co.getComments();
                            if (deleteentity == null) {
                                continue;
                            } else {
                                deleteentity.remove(deleteReplyEtemEntity);
                            }
                        }
                        showCommentData();
                    }

                } else {
                    ViewInject.toast(obj.toString());
                }
                break;
            case 16389:
                if (actionId.equals("500")) {
                    // isIntroduce, set in admincfgthread, tells which flag this one response
                    // changes: 1 flips recommend, 2 flips top.
                    if (isIntroduce == 1) {
                        if (forumDetail.getRecommend() == 1) {
                            forumDetail.setRecommend(0);
                        } else {
                            forumDetail.setRecommend(1);
                        }
                        sendForumRecommedBroadcast(
                                String.valueOf(forumDetail.getId()),
                                forumDetail.getRecommend());
                    } else if (isIntroduce == 2) {
                        if (forumDetail.getIsTop() == 1) {
                            forumDetail.setIsTop(0);
                        } else {
                            forumDetail.setIsTop(1);
                        }
                        sendForumTopBroadcast(String.valueOf(forumDetail.getId()),
                                forumDetail.getIsTop());
                    }
                    // Runs for any value of isIntroduce so the button texts always match the
                    // entity.
                    setTopFunctionWidget();
                } else {
                    ViewInject.toast("操作失败!");
                }
                break;
            case 1795:
                if ("500".equals(actionId)) {
                    ViewInject.toast(getString(R.string.toast_collect_success));
                    forumDetail.setCollect_flag("1");
                } else {
                    ViewInject.toast(obj.toString());
                }
                break;
            case 16659:
                // The dialog was already cancelled at the top of this method, so this call has no
                // further effect.
                cancelProgressDialog();
                if ("500".equals(actionId)) {
                    // The like state flips from the old good_flag: with 7 likes and flag 0 the
                    // count becomes 8 and the flag 1; with flag 1 it drops to 6 and the flag
                    // becomes 0.
                    if (forumDetail.getGood_flag() == 0) {
                        ViewInject.toast("点赞成功");
                        zanView.setImageResource(R.drawable.forum_zan_sel);
                        forumDetail.setGood_count(forumDetail.getGood_count() + 1);
                        forumDetail.setGood_flag(1);
                    } else {
                        ViewInject.toast("取消点赞");
                        zanView.setImageResource(R.drawable.forum_zan_unsel);
                        forumDetail.setGood_count(forumDetail.getGood_count() - 1);
                        forumDetail.setGood_flag(0);
                    }

                    zanTxt.setText(String.valueOf(forumDetail.getGood_count()));
                } else {
                    if (obj != null) {
                        ViewInject.toast(obj.toString());
                    } else {
                        ViewInject.toast("失败");
                    }

                }
                break;
            case 16658:
                cancelProgressDialog();
                if ("500".equals(actionId)) {
                    ViewInject.toast("投票成功");
                    // act_flag 1 marks the user as having voted, which later renders choices
                    // read-only.
                    forumDetail.setAct_flag(1);

                    voteBtn.setText("已投");
                    voteBtn.setOnClickListener(null);
                    // Each chosen choice id adds one to the matching option's count, checking
                    // every option for every id, so a list with 2 ids and 5 options makes 10
                    // comparisons.
                    if (curVoteIds != null) {
                        for (int i = 0; i < curVoteIds.size(); i++) {
                            String id = curVoteIds.get(i);
                            for (int j = 0; j < forumDetail.getVote_choices().size(); j++) {
                                ForumVoteChoicesEntity choice = forumDetail
                                        .getVote_choices().get(j);
                                if (id.equals(choice.getId())) {
                                    choice.setCount(choice.getCount() + 1);
                                }
                            }

                        }
                        forumDetail.setAct_flag(1);
                        // Only one of the two adapters exists, depending on whether the vote had
                        // images; whichever exists switches to read-only mode and redraws.
                        if (mImgTxtChoiceListAdapter != null) {
                            mImgTxtChoiceListAdapter.setReadOnlyMode(1);
                            mImgTxtChoiceListAdapter.notifyDataSetChanged();
                        }
                        if (choiceTxtAdapter != null) {
                            choiceTxtAdapter.setReadOnlyMode(1);
                            choiceTxtAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (obj != null) {
                        ViewInject.toast(obj.toString());
                    } else {
                        ViewInject.toast("投票失败");
                    }

                }
                break;
            case 16672:
                if ("500".equals(actionId)) {
                    if (obj != null) {
                        // isrefresh marks a page that replaces the list instead of appending to
                        // it.
                        if (isrefresh) {
                            isrefresh = false;
                            mCommentList.clear();
                        }
                        mCommentList.addAll((List<CommentEntity>) obj);
                        showCommentData();
                        if (isorderRefresh) {
                            isorderRefresh=false;
                            // The scroll distance is the comment block's screen y minus a 50dp bar
                            // and the status bar; with y = 1500 and a 150px bar plus 60px status
                            // bar it scrolls by 1290.
                            int headHeight = DensityUtils.dpToPx(this, 50)+DensityUtils.getStatusBarHeight(this);
                            int[] location = new int[2];
                            has_comment_parent_ll.getLocationOnScreen(location);
                            ((ScrollView)mPullToRefreshScrollView.getRefreshableView()).smoothScrollBy(0,location[1]-headHeight);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showCommentData() {
        // An empty or null list shows the "no comment" layout instead of the list.
        if (mCommentList != null && !mCommentList.isEmpty()) {
            has_comment_ll.setVisibility(View.VISIBLE);
            no_comment_ll.setVisibility(View.GONE);
        } else {
            has_comment_ll.setVisibility(View.GONE);
            no_comment_ll.setVisibility(View.VISIBLE);
        }
        commentAdapter.setComments(mCommentList);
        // isSubmitRefresh scrolls the view to the top of the comment block so a newly posted
        // comment can be seen.
        if (isSubmitRefresh) {
            mScrollView.smoothScrollTo(0, has_comment_parent_ll.getTop());
        }
    }

    private void displayData() {
        name.setText(BlankChecker.toDisplayText(forumDetail.getNickname()));

        // sex 1 and 2 pick the two icons; any other value hides the icon.
        if (forumDetail.getSex() == 1) {
            sex.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (forumDetail.getSex() == 2) {
            sex.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            sex.setVisibility(View.GONE);
        }

        // The medal image is shown only when its URL is not empty.
        if (StringUtils.isEmpty(forumDetail.getMedal_pic())) {
            metorlImg.setVisibility(View.GONE);
        } else {
            metorlImg.setVisibility(View.VISIBLE);
            bitmapManager.display(metorlImg,
                    forumDetail.getMedal_pic());
        }

        if (StringUtils.isEmpty(forumDetail.getLevel_pic())) {
            levelImg.setVisibility(View.GONE);
            bitmapManager.display(levelImg,
                    forumDetail.getLevel_pic());
        } else {
            levelImg.setVisibility(View.VISIBLE);
            bitmapManager.display(levelImg,
                    forumDetail.getLevel_pic());
        }

        String create_time = forumDetail.getCreation_time();
        // Creation time must match "yyyy-MM-dd HH:mm:ss" before it is turned into relative text.
        Date date = DateUtils.parse(create_time, "yyyy-MM-dd HH:mm:ss");
        String time = TimeUtils.friendlyTime(date);
        publish_time.setText(time);
        bitmapManager.display(sort_icon, forumDetail.getHeadimage());
        replyCountTxt.setText(String.valueOf(forumDetail.getComment_count()));
        zanTxt.setText(String.valueOf(forumDetail.getGood_count()));
        // good_flag 0 shows the unselected like icon and any other value the selected one,
        // matching the toggle in the like response.
        if (forumDetail.getGood_flag() == 0) {
            zanView.setImageResource(R.drawable.forum_zan_unsel);
        } else {
            zanView.setImageResource(R.drawable.forum_zan_sel);
        }
        sayTxt.setText(String.valueOf(forumDetail.getClick_count()));

        // bbs_type selects the body builder; values other than vote and sport fall through to the
        // plain subject layout.
        if (forumDetail.getBbs_type() == ForumScreenType.VOTEPOST.getOrder()) {
            setVoteData(forumDetail);
        } else if (forumDetail.getBbs_type() == ForumScreenType.SPORTPOST.getOrder()) {
            setActivityData(forumDetail);
        } else {
            setSubjectData(forumDetail);
        }
        // The comment area is refreshed once the post body has been built.
        showCommentData();
    }

    private void setForumDetailData(ForumDetailEntity detail) {
        if (detail != null) {
            mBodyLay.setVisibility(View.VISIBLE);
            // Comments embedded in the detail response are appended to mCommentList before the
            // adapter is told about the post.
            if (forumDetail.getComments() != null
                    && !forumDetail.getComments().isEmpty()) {
                mCommentList.addAll(forumDetail.getComments());
            }
            // The moderator bar is set before displayData builds the body, and the adapter allows
            // deletes only for board admins.
            setTopFunctionWidget();
            commentAdapter.setForumDetail(detail);
            commentAdapter.setDeleteEnabled(isAdmin());
            commentAdapter.notifyDataSetChanged();
            displayData();
        }
    }

    // 当前用户是否为该版块的管理员
    final boolean isAdmin(){
        // True only when a user is logged in, their board id equals forumTypeId and their
        // moderator_type is 1; any one failing returns false.
        return !(mLoginBean == null || mLoginBean.bbs_type_id != forumTypeId || mLoginBean.moderator_type != 1);
    }
    private void setTopFunctionWidget() {
        // The login is re-read so a user who logged in or out since the last check gets the right
        // tools.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (isAdmin()) {
            forumDetailTop.setVisibility(View.VISIBLE);
            // The "加精" button follows the isTop flag, the same flag toDigest and the top response
            // toggle.
            if (forumDetail.getIsTop() == 0) {
                jiaJingBtn.setText("加精");
            } else {
                jiaJingBtn.setText("取消加精");
            }

            if (forumDetail.getRecommend() == 0) {
                recommedBtn.setText("推荐");
            } else {
                recommedBtn.setText("取消推荐");
            }
            setUserForbid();
            deleteBtn.setText("删除");
            setFordbindCount(forumDetail.getForbid_count());
        } else {
            forumDetailTop.setVisibility(View.GONE);
            // Non-admins never see the banned-users link, whatever the banned count is.
            bannedView.setVisibility(View.GONE);
        }

    }

    private void setVoteData(ForumDetailEntity detail) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.forum_detail_vote, null);

        Drawable typeRecommed = mContext.getResources().getDrawable(
                R.drawable.forum_post_recommed_icon);
        // Each badge is 15dp tall with a width kept to its own ratio; at 45px tall, 45 * 41 / 28 =
        // 65.89, truncated to 65.
        int markHeightReco = DensityUtils.dpToPx(mContext, 15);
        int markWidth = (int) (markHeightReco * 41.0f / 28.0f);
        typeRecommed.setBounds(0, 0, markWidth, markHeightReco);

        Drawable typeVote = mContext.getResources().getDrawable(
                R.drawable.forum_post_vote_icon);
        int markHeightVote = DensityUtils.dpToPx(mContext, 15);
        int markWidthVote = (int) (markHeightVote * 58.0f / 29.0f);
        typeVote.setBounds(0, 0, markWidthVote, markHeightVote);

        Drawable typeTop = mContext.getResources().getDrawable(
                R.drawable.forum_post_digest_icon);
        int markHeightTop = DensityUtils.dpToPx(mContext, 15);
        int markWidthTop = (int) (markHeightTop * 41.0f / 28.0f);
        typeTop.setBounds(0, 0, markWidthTop, markHeightTop);

        Drawable typeIng = mContext.getResources().getDrawable(
                R.drawable.forum_post_ing_icon);
        int markHeightIng = DensityUtils.dpToPx(mContext, 15);
        int markWidthIng = (int) (markHeightIng * 93.0f / 29.0f);
        typeIng.setBounds(0, 0, markWidthIng, markHeightIng);

        Drawable typeEnd = mContext.getResources().getDrawable(
                R.drawable.forum_post_over_icon);
        int markHeightEnd = DensityUtils.dpToPx(mContext, 15);
        int markWidthEnd = (int) (markHeightEnd * 84.0f / 29.0f);
        typeEnd.setBounds(0, 0, markWidthEnd, markHeightEnd);

        Drawable typeSingle = mContext.getResources().getDrawable(
                R.drawable.forum_post_radio_icon);
        int markHeightSingle = DensityUtils.dpToPx(mContext, 15);
        int markWidthSingle = (int) (markHeightSingle * 58.0f / 29.0f);
        typeSingle.setBounds(0, 0, markWidthSingle, markHeightSingle);

        Drawable typeNoSingle = mContext.getResources().getDrawable(
                R.drawable.forum_post_multiple_icon);
        int markHeightNoSingle = DensityUtils.dpToPx(mContext, 15);
        int markWidthNoSingle = (int) (markHeightNoSingle * 60.0f / 29.0f);
        typeNoSingle.setBounds(0, 0, markWidthNoSingle, markHeightNoSingle);

        CenteredImageSpan digest = new CenteredImageSpan(typeTop);
        CenteredImageSpan red = new CenteredImageSpan(typeRecommed);
        CenteredImageSpan act = new CenteredImageSpan(typeVote);
        CenteredImageSpan ing = new CenteredImageSpan(typeIng);
        CenteredImageSpan over = new CenteredImageSpan(typeEnd);
        CenteredImageSpan single = new CenteredImageSpan(typeSingle);
        CenteredImageSpan nosingle = new CenteredImageSpan(typeNoSingle);

        // The title is built from bracketed markers that are later covered by image spans; with
        // recommend on, top off, title "Poll", single choice and not expired it reads
        // "[recommed][vote]Poll[single][ing]".
        StringBuffer sb = new StringBuffer();
        if (detail.getRecommend() == 1) {
            sb.append("[recommed]");
        }
        if (detail.getIsTop() == 1) {
            sb.append("[top]");
        }
        sb.append("[vote]");
        if (!StringUtils.isEmpty(detail.getTitle())) {
            sb.append(detail.getTitle());
        }
        if (detail.getVote_type() == 0) {
            sb.append("[single]");
        } else {
            sb.append("[nosingle]");
        }
        if (DateUtils.isExpired(detail.getEnd_time())) {
            sb.append("[end]");
        } else {
            sb.append("[ing]");
        }

        SpannableString ss = new SpannableString(sb);
        // indexOf gives the marker's first position and end adds its length; in the example
        // "[recommed]" spans 0 to 10 and "[vote]" 10 to 16. When a marker is missing the index is
        // -1 and no span is set.
        int indexRed = sb.indexOf("[recommed]");
        int end = indexRed + "[recommed]".length();
        if (indexRed >= 0) {
            ss.setSpan(red, indexRed, end, 1);
        }

        int indexDigest = sb.indexOf("[top]");
        end = indexDigest + "[top]".length();
        if (indexDigest >= 0) {
            ss.setSpan(digest, indexDigest, end, 1);
        }

        int indexAct = sb.indexOf("[vote]");
        end = indexAct + "[vote]".length();
        if (indexAct >= 0) {
            ss.setSpan(act, indexAct, end, 1);
        }

        int indexIng = sb.indexOf("[ing]");
        end = indexIng + "[ing]".length();
        if (indexIng >= 0) {
            ss.setSpan(ing, indexIng, end, 1);
        }

        int indexEnd = sb.indexOf("[end]");
        end = indexEnd + "[end]".length();
        if (indexEnd >= 0) {
            ss.setSpan(over, indexEnd, end, 1);
        }

        int indexSingle = sb.indexOf("[single]");
        end = indexSingle + "[single]".length();
        if (indexSingle >= 0) {
            ss.setSpan(single, indexSingle, end, 1);
        }

        int indexNoSingle = sb.indexOf("[nosingle]");
        end = indexNoSingle + "[nosingle]".length();
        if (indexNoSingle >= 0) {
            ss.setSpan(nosingle, indexNoSingle, end, 1);
        }

        TextView name = (TextView) view.findViewById(R.id.forum_detail_vote_title);
        name.setText(ss);

        TextView voteInfo = (TextView) view.findViewById(R.id.forum_detail_vote_content);
        if (!StringUtils.isEmpty(detail.getContent())) {
            voteInfo.setText(detail.getContent());
            voteInfo.setVisibility(View.VISIBLE);
        } else {
            voteInfo.setVisibility(View.GONE);
        }

        TextView sinupTip = (TextView) view.findViewById(R.id.forum_detail_vote_acttip);
        // Shows the number of options and the number of participants from the detail.
        sinupTip.setText("共" + detail.getChoice_count() + "个投票选项,共"
                +detail.getVote_count()+"人参与");

        IGridView gridView = (IGridView) view.findViewById(R.id.forum_detail_vote_choices_imgs);
        ListView listView = (ListView) view.findViewById(R.id.forum_detail_vote_choices_txts);
        // Votes with any images use the image grid adapter and hide the text list; otherwise the
        // text list is used. Either adapter starts read-only if the user has already voted.
        if (detail.getImg_count() > 0) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            mImgTxtChoiceListAdapter = new ForumVoteImgChoiceAdapter(this,
                    detail.getVote_choices(), thumbSize);
            mImgTxtChoiceListAdapter.setChoiceType(detail.getVote_type());
            mImgTxtChoiceListAdapter.setReadOnlyMode(detail.getAct_flag());
            gridView.setAdapter(mImgTxtChoiceListAdapter);
        } else {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            choiceTxtAdapter = new ForumVoteTxtChoiceAdapter(
                    this, detail.getVote_choices(), null);
            choiceTxtAdapter.setChoiceType(detail.getVote_type());
            choiceTxtAdapter.setReadOnlyMode(detail.getAct_flag());
            listView.setAdapter(choiceTxtAdapter);
        }

        voteBtn = (TextView) view
                .findViewById(R.id.forum_detail_vote_btn);
        // act_flag 0 makes the button clickable; otherwise the listener is removed and it shows
        // "今日已投".
        if (detail.getAct_flag() == 0) {
            voteBtn.setText("投票");
            voteBtn.setOnClickListener(new ForumVoteClickListener(this, detail));
        } else {
            voteBtn.setText("今日已投");
            voteBtn.setOnClickListener(null);
        }

        TextView lastDay = (TextView) view
                .findViewById(R.id.forum_detail_vote_lastday);
        voteBtn.setVisibility(View.VISIBLE);
        // An expired vote hides the button; otherwise a daysUntil of 0 or less shows the end date
        // and a positive value shows the days left, such as 3 giving "距离投票截止还有3天".
        if (DateUtils.isExpired(detail.getEnd_time())) {
            lastDay.setText("投票已结束");
            voteBtn.setVisibility(View.GONE);
        } else {
            if (DateUtils.daysUntil(detail.getEnd_time()) <= 0) {
                lastDay.setText("投票截止日期" + detail.getEnd_time());
            } else {
                lastDay.setText("距离投票截止还有"
                        + DateUtils.daysUntil(detail.getEnd_time()) + "天");
            }
        }
        // The built view is added to the container rather than replacing its content.
        contentContainer.addView(view);
    }

    private void setActivityData(ForumDetailEntity detail) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.forum_detail_activity, null);

        Drawable typeRecommed = mContext.getResources().getDrawable(
                R.drawable.forum_post_recommed_icon);
        int markHeightReco = DensityUtils.dpToPx(mContext, 15);
        int markWidth = (int) (markHeightReco * 41.0f / 28.0f);
        typeRecommed.setBounds(0, 0, markWidth, markHeightReco);

        Drawable typeActivity = mContext.getResources().getDrawable(
                R.drawable.forum_post_sport_icon);
        int markHeightAct = DensityUtils.dpToPx(mContext, 15);
        int markWidthAct = (int) (markHeightAct * 60.0f / 29.0f);
        typeActivity.setBounds(0, 0, markWidthAct, markHeightAct);

        Drawable typeTop = mContext.getResources().getDrawable(
                R.drawable.forum_post_digest_icon);
        int markHeightTop = DensityUtils.dpToPx(mContext, 15);
        int markWidthTop = (int) (markHeightTop * 41.0f / 28.0f);
        typeTop.setBounds(0, 0, markWidthTop, markHeightTop);

        Drawable typeIng = mContext.getResources().getDrawable(
                R.drawable.forum_post_ing_icon);
        int markHeightIng = DensityUtils.dpToPx(mContext, 15);
        int markWidthIng = (int) (markHeightIng * 93.0f / 29.0f);
        typeIng.setBounds(0, 0, markWidthIng, markHeightIng);

        Drawable typeEnd = mContext.getResources().getDrawable(
                R.drawable.forum_post_over_icon);
        int markHeightEnd = DensityUtils.dpToPx(mContext, 15);
        int markWidthEnd = (int) (markHeightEnd * 84.0f / 29.0f);
        typeEnd.setBounds(0, 0, markWidthEnd, markHeightEnd);

        CenteredImageSpan digest = new CenteredImageSpan(typeTop);
        CenteredImageSpan red = new CenteredImageSpan(typeRecommed);
        CenteredImageSpan act = new CenteredImageSpan(typeActivity);
        CenteredImageSpan ing = new CenteredImageSpan(typeIng);
        CenteredImageSpan over = new CenteredImageSpan(typeEnd);

        StringBuffer sb = new StringBuffer();
        if (detail.getRecommend() == 1) {
            sb.append("[recommed]");
        }
        if (detail.getIsTop() == 1) {
            sb.append("[top]");
        }
        // Activity posts always carry the "[activity]" marker, with recommend and top markers
        // before it and the state marker after the title.
        sb.append("[activity]");
        if (!StringUtils.isEmpty(detail.getTitle())) {
            sb.append(detail.getTitle());
        }
        if (DateUtils.isExpired(detail.getEnd_time())) {
            sb.append("[end]");
        } else {
            sb.append("[ing]");
        }

        SpannableString ss = new SpannableString(sb);
        int indexRed = sb.indexOf("[recommed]");
        int end = indexRed + "[recommed]".length();
        if (indexRed >= 0) {
            ss.setSpan(red, indexRed, end, 1);
        }

        int indexDigest = sb.indexOf("[top]");
        end = indexDigest + "[top]".length();
        if (indexDigest >= 0) {
            ss.setSpan(digest, indexDigest, end, 1);
        }

        int indexAct = sb.indexOf("[activity]");
        end = indexAct + "[activity]".length();
        if (indexAct >= 0) {
            ss.setSpan(act, indexAct, end, 1);
        }

        int indexIng = sb.indexOf("[ing]");
        end = indexIng + "[ing]".length();
        if (indexIng >= 0) {
            ss.setSpan(ing, indexIng, end, 1);
        }

        int indexEnd = sb.indexOf("[end]");
        end = indexEnd + "[end]".length();
        if (indexEnd >= 0) {
            ss.setSpan(over, indexEnd, end, 1);
        }

        TextView name = (TextView) view.findViewById(R.id.forum_detail_activity_title);
        name.setText(ss);

        TextView activityInfo = (TextView) view.findViewById(R.id.forum_detail_activity_content);
        activityInfo.setText(detail.getContent());

        IGridView gridView = (IGridView) view.findViewById(R.id.forum_detail_contentimgs);
        ImageView singgleImg = (ImageView) view.findViewById(R.id.forum_detail_singleimg);
        if (detail != null) {
            // More than one image goes to a grid that shows thumbnails (thbpic) and keeps the full
            // pictures (pic) for viewing; exactly one image goes to the single large view.
            if (detail.getImages() != null
                    && detail.getImages().size() > 1) {
                List<String> selUrls = new ArrayList<String>();
                List<String> realUrls = new ArrayList<String>();
                for (int i = 0; i < detail.getImages().size(); i++) {
                    selUrls.add(detail.getImages().get(i).getPic());
                    realUrls.add(detail.getImages().get(i).getThbpic());
                }
                ForumGridAdapter adapter = new ForumGridAdapter(
                        this, realUrls, true,
                        thumbSize);
                adapter.setSelectedUrls(selUrls);
                gridView.setAdapter(adapter);
            } else {
                if (forumDetail.getImages() != null
                        && forumDetail.getImages().size() == 1) {
                    singgleImg.setVisibility(View.VISIBLE);
                    ForumDetailImagsEntity singleEntity = forumDetail
                            .getImages().get(0);
                    int screenWidth = DensityUtils.getScreenWidth(this)
                            - DensityUtils.dpToPx(this, 20);
                    String pic = singleEntity.getPic();
                    int width = singleEntity.getPw();
                    int height = singleEntity.getPh();
                    // 无原图尺寸时改用缩略图
                    if (width <= 0 || height < 0) {
                        pic = singleEntity.getThbpic();
                        height = screenWidth / 3;
                        width = height;
                    }

                    // 适配展示比例
                    int perWidth = 0;
                    // Wide pictures shrink to the content width and narrow ones grow to two thirds
                    // of it, keeping the ratio; with 1020px of content, a 2000x1500 picture
                    // becomes 1020x765 and a 300x200 one becomes 680x453.
                    if (width > screenWidth) {
                        perWidth = screenWidth;
                        height = (int) ((float) height * perWidth / width);
                        width = perWidth;
                    } else if (width < screenWidth * 2 / 3) {
                        perWidth = screenWidth * 2 / 3;
                        height = (int) ((float) height * perWidth / width);
                        width = perWidth;
                    }
                    // The size is applied only when both sides are positive; otherwise the
                    // layout's own size stays.
                    if (width > 0 && height > 0) {
                        singgleImg.getLayoutParams().width = width;
                        singgleImg.getLayoutParams().height = height;
                    }

                    // A placeholder is shown until the remote picture loads.
                    singgleImg.setImageResource(R.drawable.cs_pub_default_pic);
                    bitmapManager.display(singgleImg, pic);

                    singgleImg
                            .setOnClickListener(new ForumImageClickListener(this, singleEntity));
                }
            }
        }

        TextView activityType = (TextView) view.findViewById(R.id.forum_detail_activity_tagicon);
        activityType.setText(detail.getAct_type());
        TextView activityTime = (TextView) view.findViewById(R.id.forum_detail_activity_time);
        activityTime.setText(detail.getAct_time());
        View addressView = view.findViewById(R.id.forum_detail_activity_address_ly);

        TextView tv_address = (TextView) view.findViewById(R.id.forum_detail_activity_address);
        tv_address.setText(detail.getAddress());

        // The activity itself is the listener; widgetClick has a branch for this address id that
        // opens the map.
        addressView.setOnClickListener(this);
        TextView activityActualAmount = (TextView) view.findViewById(R.id.forum_detail_activity_actualcount);
        // This field shows the maximum number of participants; the actual count goes to
        // joinCountTV below.
        activityActualAmount.setText(String.valueOf(detail.getMax_count()));

        ListView costListView = (ListView) view.findViewById(R.id.forum_detail_activity_cost_listview);
        List<ForumCostItem> costItems = detail.getCosts();
        ForumCostAdapter costAdapter = new ForumCostAdapter(this,
                costItems, null);
        costListView.setAdapter(costAdapter);

        moreBtn = (TextView) view.findViewById(R.id.forum_detail_activity_joincount_more);
        if (detail.getJoin_list() != null && !detail.getJoin_list().isEmpty()) {
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
        moreBtn.setOnClickListener(new ForumJoinRecordClickListener(this));

        joinCountTV = (TextView) view
                .findViewById(R.id.forum_detail_activity_joincount);
        joinCountTV.setText(String.valueOf(detail.getActual_count()));
        joinListView = (HorizontalListView) view
                .findViewById(R.id.forum_detail_activity_join_list);
        List<ForumJoinUserEntity> joinUser = detail.getJoin_list();
        // A missing join list is replaced by an empty one stored back into the entity, which
        // onActivityResult relies on when it adds the new participant.
        if (joinUser == null) {
            joinUser = new ArrayList<ForumJoinUserEntity>();
            detail.setJoin_list(joinUser);
        }
        if (joinUser.isEmpty()) {
            joinListView.setVisibility(View.GONE);
        }
        joinListView.getLayoutParams().height = DensityUtils.dpToPx(
                this, 80);

        userListAdapter = new ForumJoinUserAdapter(this,
                joinUser, new ImageSize(DensityUtils.dpToPx(this,
                80), DensityUtils.dpToPx(this, 80)));

        joinListView.setAdapter(userListAdapter);
        joinListView
                .setOnItemClickListener(new ForumJoinUserItemClickListener(this, detail));
        joinBtn = (TextView) view.findViewById(R.id.forum_detail_activity_btn);
        // The button is first hidden for users who already joined or when the activity is full.
        if (detail.getAct_flag() == 1
                || detail.getActual_count() == detail.getMax_count()) {
            joinBtn.setVisibility(View.GONE);
        } else {
            joinBtn.setVisibility(View.VISIBLE);
            joinBtn.setOnClickListener(new ForumSignUpClickListener(this));
        }

        TextView lastDay = (TextView) view
                .findViewById(R.id.forum_detail_activity_lastday);
        // This deadline block runs last, so its visibility settings are the ones that take effect:
        // expired hides the button, and any other case shows it.
        if (DateUtils.isExpired(detail.getEnd_time())) {
            lastDay.setText("报名已结束");
            joinBtn.setVisibility(View.GONE);
        } else {
            if (DateUtils.daysUntil(detail.getEnd_time()) <= 0) {
                lastDay.setText("报名截止日期: " + detail.getEnd_time());
                joinBtn.setVisibility(View.VISIBLE);
            } else {
                lastDay.setText("距离报名截止还有"
                        + DateUtils.daysUntil(detail.getEnd_time()) + "天");
                joinBtn.setVisibility(View.VISIBLE);
            }
        }
        contentContainer.addView(view);
    }

    /**
     * Vote adapters kept so the vote response can switch them to read-only mode.
     */
    ForumVoteImgChoiceAdapter mImgTxtChoiceListAdapter;
    ForumVoteTxtChoiceAdapter choiceTxtAdapter;
    private View.OnClickListener popOnClickListener = new ForumCommentPopDismissListener(this);

    /**
     * Views from the activity layout kept for onActivityResult; they stay null for other post
     * types.
     */
    private TextView moreBtn;

    private TextView voteBtn;

    private HorizontalListView joinListView;

    private TextView joinBtn;

    private TextView joinCountTV;

    private void setSubjectData(ForumDetailEntity detail) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.forum_detail_subject, null);

        Drawable typeRecommed = mContext.getResources().getDrawable(
                R.drawable.forum_post_recommed_icon);
        int markHeightReco = DensityUtils.dpToPx(mContext, 15);
        int markWidth = (int) (markHeightReco * 41.0f / 28.0f);
        typeRecommed.setBounds(0, 0, markWidth, markHeightReco);

        Drawable typeTop = mContext.getResources().getDrawable(
                R.drawable.forum_post_digest_icon);
        int markHeightTop = DensityUtils.dpToPx(mContext, 15);
        int markWidthTop = (int) (markHeightTop * 41.0f / 28.0f);
        typeTop.setBounds(0, 0, markWidthTop, markHeightTop);

        CenteredImageSpan digest = new CenteredImageSpan(typeTop);
        CenteredImageSpan red = new CenteredImageSpan(typeRecommed);

        // Subject posts carry only the recommend and top markers before the title.
        StringBuffer sb = new StringBuffer();
        if (detail.getRecommend() == 1) {
            sb.append("[recommed]");
        }
        if (detail.getIsTop() == 1) {
            sb.append("[top]");
        }
        if (!StringUtils.isEmpty(detail.getTitle())) {
            sb.append(detail.getTitle());
        }
        SpannableString ss = new SpannableString(sb);
        int indexRed = sb.indexOf("[recommed]");
        int end = indexRed + "[recommed]".length();
        if (indexRed >= 0) {
            ss.setSpan(red, indexRed, end, 1);
        }

        int indexDigest = sb.indexOf("[top]");
        end = indexDigest + "[top]".length();
        if (indexDigest >= 0) {
            ss.setSpan(digest, indexDigest, end, 1);
        }

        TextView name = (TextView) view.findViewById(R.id.forum_detail_title);
        name.setText(ss);

        TextView activityInfo = (TextView) view
                .findViewById(R.id.forum_detail_content);
        activityInfo.setText(detail.getContent());

        IGridView gridView = (IGridView) view
                .findViewById(R.id.forum_detail_gridview);

        ImageView singleImg = (ImageView) view
                .findViewById(R.id.forum_detail_singleimg);
        if (detail != null) {
            name.setText(detail.getTitle());
            activityInfo.setText(detail.getContent());
            // Same image rules as activity posts, except that the fallback thumbnail size is two
            // thirds of the content width, so with 1020px of content it stays 680x680 because 680
            // is not below the two-thirds limit.
            if (forumDetail.getImages() != null
                    && forumDetail.getImages().size() > 1) {
                singleImg.setVisibility(View.GONE);
                ForumGridAdapter adapter;
                List<String> selUrls = new ArrayList<String>();
                List<String> realUrls = new ArrayList<String>();
                for (int i = 0; i < forumDetail.getImages().size(); i++) {
                    selUrls.add(forumDetail.getImages().get(i).getPic());
                    realUrls.add(forumDetail.getImages().get(i).getThbpic());
                }
                adapter = new ForumGridAdapter(this,
                        realUrls, true, thumbSize);
                adapter.setSelectedUrls(selUrls);
                gridView.setAdapter(adapter);
            } else {
                if (forumDetail.getImages() != null
                        && forumDetail.getImages().size() == 1) {
                    singleImg.setVisibility(View.VISIBLE);
                    ForumDetailImagsEntity singleEntity = forumDetail
                            .getImages().get(0);
                    int screenWidth = DensityUtils.getScreenWidth(this)
                            - DensityUtils.dpToPx(this, 20);
                    String pic = singleEntity.getPic();
                    int width = singleEntity.getPw();
                    int height = singleEntity.getPh();
                    // 无原图尺寸时改用缩略图
                    if (width <= 0 || height < 0) {
                        pic = singleEntity.getThbpic();
                        height = screenWidth * 2 / 3;
                        width = height;
                    }

                    // 适配展示比例
                    int perWidth = 0;
                    if (width > screenWidth) {
                        perWidth = screenWidth;
                        height = (int) ((float) height * perWidth / width);
                        width = perWidth;
                    } else if (width < screenWidth * 2 / 3) {
                        perWidth = screenWidth * 2 / 3;
                        height = (int) ((float) height * perWidth / width);
                        width = perWidth;
                    }
                    if (width > 0 && height > 0) {
                        singleImg.getLayoutParams().width = width;
                        singleImg.getLayoutParams().height = height;
                    }

                    singleImg.setImageResource(R.drawable.cs_pub_default_pic);

                    bitmapManager.display(singleImg, pic);
                    singleImg
                            .setOnClickListener(new ForumDetailImageClickListener(this,
                                    singleEntity));

                }
            }
        }
        contentContainer.addView(view);
    }

    @BindView(id = R.id.forum_detail_banned_tv)
    private TextView bannedTxtView;

    /**
     * A count above zero shows the banned-users link with the number; zero or less hides it.
     */
    final void setFordbindCount(int count) {
        if (count > 0) {
            bannedTxtView.setText(String.valueOf(count));
            bannedView.setVisibility(View.VISIBLE);
        } else {
            bannedView.setVisibility(View.GONE);
        }
    }

    @BindView(click = true, id = R.id.forum_detail_banned_ly)
    private LinearLayout bannedView;

    // 按发帖人的禁言状态设置禁言按钮文字
    final void setUserForbid() {
            // The owner's ban flag 0 offers "禁言" and any other value offers "取消禁言".
            if (forumDetail.getForbid_flag_owner() == 0) {
                forbidBtn.setText("禁言");
            } else {
                forbidBtn.setText("取消禁言");
            }

    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.forum_detail_up) {
            // Scrolls back to the top and hides the button until something shows it again.
            mScrollView.smoothScrollTo(0, 0);
            forum_detail_up.setVisibility(View.GONE);
        } else if (v.getId() == R.id.forum_detail_zan_btn) {
            if (isLogined()) {
                // The fourth argument is 1 to like and 0 to unlike, chosen from the current
                // good_flag; the counts only change when the response arrives.
                if (forumDetail.getGood_flag() == 0) {
                    ForumRequestHelper.bbsForumGood(ForumDetailActivity.this,
                            forumDetail.getId(), mLoginBean.id, 1);
                } else {
                    ForumRequestHelper.bbsForumGood(ForumDetailActivity.this,
                            forumDetail.getId(), mLoginBean.id, 0);
                }
            }
        } else if (v.getId() == R.id.forum_detail_reback) {// 回复
            ForumReplyMainPostActivity.launcherForResult(this,
                    forumId, REQUESTCODE_REPLY);
        } else if (v.getId() == R.id.forum_detail_delete) {
            toDeleted();
        } else if (v.getId() == R.id.forum_detail_jiajing) {
            toDigest();
        } else if (v.getId() == R.id.forum_detail_recommend) {
            toRecommend();
        } else if (v.getId() == R.id.forum_detail_forbid) {
            toBanned();
        } else if (v.getId() == R.id.forum_detail_sort_icon || v.getId() == R.id.forum_detail_name_ly) {
            ForumSelfActivity.launcher(this, String.valueOf(forumDetail.getUserid()), forumDetail.getNickname());
        } else if (v.getId() == R.id.forum_detail_activity_address_ly) {
            // Coordinates are stored as text; blank values show a toast, and a non-numeric value
            // would make Double.valueOf throw NumberFormatException.
            if (forumDetail == null || StringUtils.isEmpty(forumDetail.getLatitude()) || StringUtils.isEmpty(forumDetail.getLongitude())) {
                ViewInject.toast("地址无效");
            } else {
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("csl.map.lat",
                        Double.valueOf(forumDetail.getLatitude()));
                intent.putExtra("csl.map.lng",
                        Double.valueOf(forumDetail.getLongitude()));
                intent.putExtra("csl.map.lbs", false);
                startActivity(intent);
            }

        }else if(v.getId()==R.id.forum_detail_banned_ly){
            // Opens the banned-user list for this post's board type.
            Intent intent =new Intent(this, ForumBannedListActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("banned_type",forumDetail.getType_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    // 收藏
    final void collect() {
        if(isLogined()) {
            // A collect flag of "1" removes the collection and anything else adds it; both
            // requests use type 5 and the user id.
            if (forumDetail != null && forumDetail.getCollect_flag().equals("1")) {
                MineRemoteRequestHelper.deteteCollectData(ForumDetailActivity.this, 5, "" + forumDetail.getId(), mLoginBean.id);
            } else {
                CommonRequestHelper.collection(ForumDetailActivity.this, forumDetail.getId(), 5, mLoginBean.id);
            }
        }
    }

    // 分享
    final void share() {
        if (forumDetail != null && isLogined()) {
            // The share link is built from the post id and user id; the first image's thumbnail is
            // used when the post has images, otherwise null is passed.
            String url = PageUrls.getBbsDetailUrl(forumDetail.getId() + "", mLoginBean.id);
            String imgUrl = null;
            if (forumDetail.getImages() != null && !forumDetail.getImages().isEmpty()) {
                imgUrl = forumDetail.getImages().get(0).getThbpic();
            }
            ShareManager.getInstance().shareLink(ForumDetailActivity.this,
                    forumDetail.getTitle(), forumDetail.getContent(), imgUrl, 5, mLoginBean.id, forumDetail.getId() + "", url);
        }
    }

    // 举报
    final void goReport() {
        ReportActivity.launcher(ForumDetailActivity.this,forumId, ReportFromType.FORUM.getOrder());
    }

    List<String> curVoteIds;

    boolean ismydelte = false;

    /**
     * The dialog callback receives whether the deleting user is an admin and the id to delete.
     */
    final void showDelDialog(final String id, boolean isAdmin) {
        com.ralnevio.zhihuijia.utils.DialogUtils.createForumRelayDeleteDialog(mContext,
                new ForumDeleteCallback(this, isAdmin, id));
    }

    // 全展示大图
    private void gotoShowImgs(List<ForumVoteChoicesEntity> selections,
                              int position) {
        if (selections != null && !selections.isEmpty()) {
            // Only choices with a non-empty picture URL are passed to the image viewer; the
            // position is passed as given.
            ArrayList<String> urls = new ArrayList<>();
            for (ForumVoteChoicesEntity selection : selections) {
                if (!StringUtils.isEmpty(selection.getPic()))
                    urls.add(selection.getPic());
            }
            Intent intent = new Intent(this,ShowImagesActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("edit",false);
            intent.putStringArrayListExtra("imgurllist", urls);
            startActivity(intent);

        }
    }

    final boolean isLogined() {
        // Returns false and opens the login screen when no user is stored, so callers simply skip
        // their request in that case.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    final void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Marks the popup as closed from code before dismissing it; the field is cleared so a
            // later call does nothing.
            iskeydownHidden = true;
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * tags, ids and tagsimg are parallel arrays that must keep the same length and order; the
     * delete entry must stay last because showMoreItem drops the last index for non-authors.
     */
    private String[] tags = {"收藏", "分享", "举报",  "倒序","删除"};

    private int[] ids = {1, 2, 3, 4, 5};

    private int[] tagsimg = {R.drawable.forum_detail_collect,
            R.drawable.forum_detail_share,
            R.drawable.forum_detail_report,
            R.drawable.forum_detail_asc,
            R.drawable.forum_detail_delete};

    // 管理员禁言操作
    final void adminForBid(int flags, String thread, int bbstype) {
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.adminforbid(ForumDetailActivity.this,
                    mLoginBean.id, thread, flags, bbstype);
        }
    }

    // 管理员贴子操作
    final void admincfgthread(int introduce, int flags, int bbstype) {
        isIntroduce = flags;
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.admincfgthread(ForumDetailActivity.this,
                    mLoginBean.id, introduce, flags, bbstype);
        }
    }

    // 管理员贴子删除操作
    final void admindeletethread(int type) {
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.admindeletethread(ForumDetailActivity.this,
                    mLoginBean.id, type, 1);
        }
    }

    /* 用户自己贴子删除操作 */
    final void mydeletethread(String thread) {
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.deleteMyForum(ForumDetailActivity.this,
                    mLoginBean.id, thread, 1);
        }
    }

    final void showMoreItem() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.forum_common_notitle_sellist_pop, null);
        // The menu is 150dp wide, focusable and closes on outside touches; a background drawable
        // is set alongside the outside-touch setting.
        int popWidth = DensityUtils.dpToPx(this, 150);
        PopupWindow popupWindow = new PopupWindow(view, popWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.market_popwindow_style);

        view.findViewById(R.id.common_notilte_pop_main).setOnClickListener(new ForumPopupDismissClickListener(this, popupWindow));

        List<CommonPopItem> memuList = new ArrayList<CommonPopItem>();
        // The delete entry appears only when the logged-in user's id matches the post author's id
        // as a string.
        boolean isUserDel = mLoginBean != null && forumDetail != null && mLoginBean.id.equals(String.valueOf(forumDetail.getUserid()));
        // 删除项只对发帖人显示
        for (int i = 0; i < tags.length; i++) {
            // Non-authors get the first four entries with ids 1 to 4; the author also gets "删除"
            // with id 5.
            if (i == tags.length - 1 && !isUserDel) {
                continue;
            } else {
                CommonPopItem item = new CommonPopItem();
                item.setTitle(tags[i]);
                item.setImgResourId(tagsimg[i]);
                item.setId(ids[i]);
                memuList.add(item);
            }
        }
        ListView listView = (ListView) view
                .findViewById(R.id.common_notilte_pop_list);
        listView.setAdapter(new CommonPopAdapter(this, memuList));
        listView.setOnItemClickListener(new ForumPopMenuItemClickListener(this, popupWindow, memuList));
        // Anchored to the top right, 5dp from the edge and 55dp plus the status bar height below
        // the top.
        popupWindow.showAtLocation(mPullToRefreshScrollView, Gravity.RIGHT
                | Gravity.TOP, DensityUtils.dpToPx(this, 5), DensityUtils
                .dpToPx(this, 55) + DensityUtils.getStatusBarHeight(ForumDetailActivity.this));
    }


    /*禁言*/
    private void toBanned() {
        // The question text is picked from forumDetail's forbid_flag; the confirm callback holds
        // this activity.
        DialogUtils.showConfirmDialog(this, 0, true, true,
                "提示",
                forumDetail.getForbid_flag() == 0 ? "是否对该用户禁言" : "是否取消该用户禁言",
                "确定", "取消", -1, -1,
                new ForumForbidToggleCallback(ForumDetailActivity.this),
                null);
    }

    /*删除*/
    private void toDeleted() {
        // Admin delete asks for confirmation first; the callback holds this activity.
        DialogUtils.showConfirmDialog(this, 0, true, true,
                "提示",
                "是否删除该帖子!",
                "确定", "取消", -1, -1,
                new ForumAdminDeleteCallback(ForumDetailActivity.this), null);
    }

    /* 用户自己的帖子删除 */
    final void toDeletedByMine() {
        // The author's own delete uses the same confirmation text with a different callback.
        DialogUtils.showConfirmDialog(this, 0, true, true,
                "提示",
                "是否删除该帖子!",
                "确定", "取消", -1, -1,
                new ForumMyDeleteCallback(ForumDetailActivity.this), null);
    }

    /*推荐*/
    private void toRecommend() {
        // The question follows the current recommend flag: 0 asks to recommend and 1 asks to
        // remove it.
        DialogUtils.showConfirmDialog(this, 0, true, true,
                "提示",
                forumDetail.getRecommend() == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?",
                "确定", "取消", -1, -1,
                new ForumRecommendToggleCallback(ForumDetailActivity.this),
                null);
    }

    /*精华*/
    private void toDigest() {
        // The question follows isTop, the same flag the "加精" button text uses.
        DialogUtils.showConfirmDialog(this, 0, true, true,
                "提示",
                forumDetail.getIsTop() == 0 ? "是否对该帖子进行加精?" : "是否取消该帖子的加精?",
                "确定", "取消", -1, -1,
                new ForumTopToggleCallback(ForumDetailActivity.this), null);
    }
}
