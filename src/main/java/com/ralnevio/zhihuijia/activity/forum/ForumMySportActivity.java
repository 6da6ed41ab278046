/*
 * Hosts three list fragments in a single frame and switches among them, either from a start-up
 * extra or from taps on three tab rows. The static launchers build the intent and attach the
 * optional POST_WAY extra. initWidget creates all three fragments once, gives the reply fragment
 * its forum type, and picks the first one to show from that extra. Each tap recolors the three
 * labels, shows one of the three indicator views and hands the matching fragment to
 * exchangeFragment, which records it and delegates the swap to the base class.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.enums.ForumScreenType;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

public class ForumMySportActivity extends BaseActivity {
    /**
     * Intent extra key read in initWidget. Its value is one of the POST_WAY_* codes below, and any
     * value other than 1 or 2 opens the take-part list.
     */
    public static final String POST_WAY = "post_way";
    public static final int POST_WAY_MINEPUBLISH = 1;
    public static final int POST_WAY_MINEREPLY = 2;
    public static final int POST_WAY_MINEACCT = 3;


    @BindView(id = R.id.my_vote_tv)
    private TextView myVoteTv;
    @BindView(id = R.id.my_reply_tv)
    private TextView replyTv;
    @BindView(id = R.id.my_send_post_tv)
    private TextView sendPostTv;
    @BindView(id = R.id.view_1)
    private View view_1;
    @BindView(id = R.id.view_2)
    private View view_2;
    @BindView(id = R.id.view_3)
    private View view_3;
    @BindView(click = true, id = R.id.rlayout_my_vote)
    private RelativeLayout myVoteLayout;
    @BindView(click = true, id = R.id.rlayout_my_reply)
    private RelativeLayout myReplyLayout;
    @BindView(click = true, id = R.id.rlayout_my_send_post)
    private RelativeLayout mySendPostLayout;
    @BindView(id = R.id.flayout_post_frame)
    private FrameLayout postFrameLayout;

    /**
     * Created once in initWidget and passed again on every tab switch, so the same instances are
     * reused rather than rebuilt.
     */
    private ForumMySportSendFragment sportSendFragment;
    private ForumMySportTakePatyFragment sportTakePatyFragment;
    private ForumMySportReplyFragment sportReplyFragment;
    private BaseFragment mCurrentFragment;


    public static void launcher(Context context, int postWay) {
        Intent intent = new Intent(context, ForumMySportActivity.class);
        // setFlags replaces any earlier flags with CLEAR_TOP, then NEW_TASK is added, which the
        // platform requires when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A postWay of zero or below leaves the extra out, so initWidget falls back to
        // POST_WAY_MINEPUBLISH and shows the send list.
        if (postWay > 0) {
            intent.putExtra(ForumMySportActivity.POST_WAY, postWay);
        }
        context.startActivity(intent);
    }

    public static void launcher(Context context, int posyoeType, int logoutToLogin) {
        Intent intent = new Intent(context, ForumMySportActivity.class);
        // When logoutToLogin is 1, the intent starts with only NEW_TASK and no CLEAR_TOP; any
        // other value sets CLEAR_TOP. NEW_TASK is added next either way, so for example
        // launcher(ctx, 2, 0) yields CLEAR_TOP plus NEW_TASK and opens the reply list.
        if (logoutToLogin == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (posyoeType > 0) {
            intent.putExtra(ForumMySportActivity.POST_WAY, posyoeType);
        }
        context.startActivity(intent);
    }


    /**
     * Stores the fragment as current before the base class places it into flayout_post_frame.
     */
    public void exchangeFragment(BaseFragment fragment) {
        mCurrentFragment = fragment;
        super.changeFragment(R.id.flayout_post_frame, fragment);
    }

    @Override
    public void initWidget() {
        TitleBarFactory.createMyActivityBar(this);
        sportSendFragment = new ForumMySportSendFragment();
        sportTakePatyFragment = new ForumMySportTakePatyFragment();
        sportReplyFragment = new ForumMySportReplyFragment();

        // The reply fragment reads this under KEY_TYPE in its initData, so from this screen it
        // always queries the SPORTPOST type.
        Bundle bundle = new Bundle();
        bundle.putInt(ForumMySportReplyFragment.KEY_TYPE, ForumScreenType.SPORTPOST.getOrder());
        sportReplyFragment.setArguments(bundle);

        // A missing extra defaults to 1. For example, an extra of 3 (POST_WAY_MINEACCT) reaches
        // the else branch and shows the take-part fragment.
        int my_post_flag = getIntent().getIntExtra(POST_WAY, POST_WAY_MINEPUBLISH);
        if (my_post_flag == POST_WAY_MINEPUBLISH) {
            exchangeFragment(sportSendFragment);
        } else if (my_post_flag == POST_WAY_MINEREPLY) {
            exchangeFragment(sportReplyFragment);
        } else {
            exchangeFragment(sportTakePatyFragment);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_my_sport);
    }

    @Override
    public void widgetClick(View v) {
        // Each case colors its own label pink_dark, greys the other two and shows exactly one
        // indicator: view_2 for the vote row, view_3 for reply, view_1 for send. The pairing of
        // row, indicator and fragment has to stay the same across all three cases.
        switch (v.getId()) {
            case R.id.rlayout_my_vote:
                myVoteTv.setTextColor(this.getResources().getColor(R.color.pink_dark));
                replyTv.setTextColor(this.getResources().getColor(R.color.gray_8d));
                sendPostTv.setTextColor(this.getResources().getColor(R.color.gray_8d));
                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.INVISIBLE);
                view_3.setVisibility(View.INVISIBLE);
                exchangeFragment(sportTakePatyFragment);
                break;
            case R.id.rlayout_my_reply:
                replyTv.setTextColor(this.getResources().getColor(R.color.pink_dark));
                myVoteTv.setTextColor(this.getResources().getColor(R.color.gray_8d));
                sendPostTv.setTextColor(this.getResources().getColor(R.color.gray_8d));
                view_3.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.INVISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                exchangeFragment(sportReplyFragment);
                break;
            case R.id.rlayout_my_send_post:
                sendPostTv.setTextColor(this.getResources().getColor(R.color.pink_dark));
                replyTv.setTextColor(this.getResources().getColor(R.color.gray_8d));
                myVoteTv.setTextColor(this.getResources().getColor(R.color.gray_8d));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                view_3.setVisibility(View.INVISIBLE);
                exchangeFragment(sportSendFragment);
                break;
        }
    }

}
