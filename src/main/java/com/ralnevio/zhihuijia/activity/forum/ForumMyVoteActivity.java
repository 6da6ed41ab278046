/*
 * Hosts three vote tabs over one frame container and swaps which fragment fills it. Callers start
 * it through launcher with an optional POST_WAY extra. initWidget builds all three fragments once
 * and shows the one that extra selects. Later clicks on the three tab layouts reach widgetClick,
 * which recolours the labels, moves the visible underline and passes one of the same fragment
 * instances to exchangeFragment, so each tab keeps a single instance for the life of the activity.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.enums.ForumScreenType;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 社区-我的投票类
 */

public class ForumMyVoteActivity extends BaseActivity {
    /**
     * Last fragment passed to exchangeFragment, which is its only writer.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Created once in initWidget, as are the two below, and reused on every tab switch.
     */
    private ForumMyVoteSendFragment mySendFragment; // 我发起的投票
    private ForumMySportReplyFragment myReplayFragment; // 我参与的投票
    private ForumMyVoteVoteFragment myVoteFragment; // 我的收藏

    /**
     * widgetClick recolours the tab labels and shows or hides the view_1 to view_3 underlines
     * together.
     */
    @BindView(id = R.id.my_send_post_tv)
    private TextView sendPostTv; // 我发起的投票
    @BindView(id = R.id.view_1)
    private View view_1;
    @BindView(id = R.id.my_reply_tv)
    private TextView replyTv; // 我参与的投票
    @BindView(id = R.id.view_2)
    private View view_2;
    @BindView(id = R.id.my_vote_tv)
    private TextView myVoteTv; // 我的收藏
    @BindView(id = R.id.view_3)
    private View view_3;
    /**
     * The three tab layouts carry click = true; widgetClick switches on their ids.
     */
    @BindView(click = true, id = R.id.rlayout_my_send_post)
    private RelativeLayout mySendPostLayout;
    @BindView(click = true, id = R.id.rlayout_my_reply)
    private RelativeLayout myReplyLayout;
    @BindView(click = true, id = R.id.rlayout_my_vote)
    private RelativeLayout myVoteLayout;

    @BindView(id = R.id.flayout_post_frame)
    private FrameLayout postFrameLayout;

    /**
     * Extra key read in initWidget; 1 and 2 pick the first two fragments, and any other stored
     * value picks myVoteFragment.
     */
    public static final String POST_WAY = "post_way";
    public static final int POST_WAY_MINEPUBLISH = 1;// 我发起的投票
    public static final int POST_WAY_MINEREPLY = 2;// 我参与的投票
    public static final int POST_WAY_MINEACCT = 3;// 我的收藏

    /**
     * @param context
     * @param postWay 初始页签，见 POST_WAY_*
     */
    public static void launcher(Context context, int postWay) {
        // CLEAR_TOP is set, then NEW_TASK is added, which Android requires when starting from a
        // non-activity context.
        Intent intent = new Intent(context, ForumMyVoteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A zero or negative postWay omits the extra, so initWidget falls back to
        // POST_WAY_MINEPUBLISH.
        if (postWay > 0) {
            intent.putExtra(POST_WAY, postWay);
        }
        context.startActivity(intent);
    }

    /**
     * @param launchFlag 为1时不清除栈顶
     */
    public static void launcher(Context context, int postWay, int launchFlag) {
        Intent intent = new Intent(context, ForumMyVoteActivity.class);
        // launchFlag 1 gives NEW_TASK alone; any other value gives CLEAR_TOP, and the addFlags
        // below adds NEW_TASK in both cases.
        if (launchFlag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (postWay > 0) {
            intent.putExtra(POST_WAY, postWay);
        }
        context.startActivity(intent);
    }

    /**
     * Stores the fragment first, then delegates to BaseActivity.changeFragment with the frame
     * container id.
     */
    public void exchangeFragment(BaseFragment f) {
        mCurrentFragment = f;
        super.changeFragment(R.id.flayout_post_frame, f);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_myvote_main);
    }

    @Override
    public void initWidget() {
        TitleBarFactory.createMyVoteBar(this);
        mySendFragment = new ForumMyVoteSendFragment(); // 我发起的投票
        myReplayFragment = new ForumMySportReplyFragment(); // 我参与的投票
        // Only the participated-votes fragment gets arguments: bbstype is set to the VOTEPOST
        // order before the fragment can be shown.
        Bundle bundle = new Bundle();
        bundle.putInt("bbstype", ForumScreenType.VOTEPOST.getOrder());
        myReplayFragment.setArguments(bundle);
        myVoteFragment = new ForumMyVoteVoteFragment(); // 我的收藏
        // Example: no extra or postWay 1 shows mySendFragment, 2 shows myReplayFragment, and 3 or
        // any other number shows myVoteFragment.
        int postWay = getIntent().getIntExtra(POST_WAY, POST_WAY_MINEPUBLISH);
        if (postWay == POST_WAY_MINEPUBLISH) {
            exchangeFragment(mySendFragment);
        } else if (postWay == POST_WAY_MINEREPLY) {
            exchangeFragment(myReplayFragment);
        } else {
            exchangeFragment(myVoteFragment);
        }
    }

    // 关闭软键盘
    private void closeKeyBoard() {
        // getCurrentFocus returns null when nothing has focus; the NullPointerException that
        // follows is caught and printed, so the method never throws.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ForumMyVoteActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View v) {
        // Each case colours its own label pink_dark, greys the other two, shows one underline and
        // hides two, then swaps fragments; send pairs with view_1, vote with view_2 and reply with
        // view_3.
        switch (v.getId()) {
            case R.id.rlayout_my_vote:
                myVoteTv.setTextColor(getResources().getColor(R.color.pink_dark));
                replyTv.setTextColor(getResources().getColor(R.color.gray_8d));
                sendPostTv.setTextColor(getResources().getColor(R.color.gray_8d));
                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.INVISIBLE);
                view_3.setVisibility(View.INVISIBLE);
                exchangeFragment(myVoteFragment);
                break;
            case R.id.rlayout_my_send_post:
                sendPostTv.setTextColor(getResources().getColor(R.color.pink_dark));
                replyTv.setTextColor(getResources().getColor(R.color.gray_8d));
                myVoteTv.setTextColor(getResources().getColor(R.color.gray_8d));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                view_3.setVisibility(View.INVISIBLE);
                exchangeFragment(mySendFragment);
                break;
            case R.id.rlayout_my_reply:
                replyTv.setTextColor(getResources().getColor(R.color.pink_dark));
                myVoteTv.setTextColor(getResources().getColor(R.color.gray_8d));
                sendPostTv.setTextColor(getResources().getColor(R.color.gray_8d));
                view_3.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.INVISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                exchangeFragment(myReplayFragment);
                break;
        }
    }
}
