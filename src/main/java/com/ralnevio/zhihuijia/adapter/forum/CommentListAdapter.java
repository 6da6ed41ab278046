/*
 * Renders forum comments in a list, each row a single TextView whose text is one SpannableString.
 * initSpans runs in each constructor and prepares shared color, size, click and image spans plus
 * the logged-in user; getView then calls buildCommentText for each row. buildCommentText appends
 * the row's parts and records their offsets, and afterwards attaches the prepared spans at those
 * offsets. The clickable spans only respond because getView also sets LinkMovementMethod on the
 * row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.TimeUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Used for resources and inflation; the no-argument constructor takes the application instance
     * instead of a caller's context.
     */
    Context context;
    private ForegroundColorSpan authorSpan;
    private ForegroundColorSpan replySpan;
    private ClickableSpan nameClickSpan = new UserNameSpan(this);
    private ClickableSpan replyClickSpan = new ReplyUserNameSpan(this);
    private ForegroundColorSpan timeSpan;
    private ForegroundColorSpan deleteSpan;
    private CenteredImageSpan lzMarkSpan;
    private CenteredImageSpan replyLzMarkSpan;
    private ImageSpan timeFlagSpan;
    private ImageSpan timeFlagEndSpan;
    private AbsoluteSizeSpan timeTextSpan;
    private ClickableSpan deleteClickSpan = new CommentContentSpan(this);
    private LoginBean loginUser;
    private ForumDetailEntity forum;

    private List<CommentEntity> comments;
    CommentClickListener listener;

    /**
     * Leaves comments and forum null, so getCount reports 0 until data is supplied some other way.
     */
    public CommentListAdapter() {
        this.context = BaseApplication.getInstance();
        initSpans();
    }

    public CommentListAdapter(Context context, List<CommentEntity> comments,
                              ForumDetailEntity forum) {
        this.context = context;
        this.comments = comments;
        this.forum = forum;
        initSpans();
    }

    // Builds one comment line: names, owner marks, content, time and the moderator's delete link,
    // tracking each part's offsets so the matching spans can be applied afterwards.
    private SpannableString buildCommentText(String nickname, String userid, String reNickname, String reUserid,
                                             String content, String time, String lzUserid, LoginBean loginUser) {
        // Each start/end pair stays -1 when its part is left out, and the span steps below test
        // for that.
        StringBuffer builder = new StringBuffer();
        int nnStartPos = -1, nnEndPos = -1;
        int authorStartPos = -1, authorEndPos = -1;
        int rnnStartPos = -1, rnnEndPos = -1;
        int replyAuthorStartPos = -1, replyAuthorEndPos = -1;
        int timeFlagStartPos = -1, timeFlagTextStartPos = -1, timeFlagTextEndPos = -1, timeFlagEndPos = -1;
        int deleteStartPos = -1, deleteEndPos = -1;
        // Tracks builder's length by hand, so each append must advance pos by exactly the
        // characters it added or every later span shifts.
        int pos = 0;
        if (!StringUtils.isEmpty(nickname)) {
            String name = BlankChecker.toDisplayText(nickname);
            // Replaces the name with "我" when the commenter is the logged-in user.
            if (loginUser != null && loginUser.id.equals(userid)) {
                name = "我";
            }
            builder.append(name);
            nnStartPos = pos;
            nnEndPos = pos + name.length();
            pos = nnEndPos;
        }
        // "[LZ]" marks the thread owner's comments; the image span later draws over these four
        // characters.
        if (lzUserid != null && lzUserid.equals(userid)) {
            builder.append("[LZ]");
            authorStartPos = pos;
            authorEndPos = pos + "[LZ]".length();
            pos = authorEndPos;
        }
        if (!StringUtils.isEmpty(reNickname)) {
            String rnn = BlankChecker.toDisplayText(reNickname);
            if (loginUser != null && loginUser.id.equals(reUserid)) {
                rnn = "我";
            }
            builder.append(" ");
            builder.append("回复").append(" ");
            // Skips the leading space, "回复" and the trailing space (1+2+1 = 4 characters) to land
            // on the reply name.
            rnnStartPos = pos + "回复".length() + 2;
            builder.append(rnn);
            rnnEndPos = rnnStartPos + rnn.length();
            pos = rnnEndPos;
            if (lzUserid != null && lzUserid.equals(reUserid)) {
                builder.append("[LZ]");
                replyAuthorStartPos = pos;
                replyAuthorEndPos = pos + "[LZ]".length();
                pos = replyAuthorEndPos;
            }
        }
        builder.append(":").append(" ");
        builder.append(content);
        builder.append("   ");
        // Matches the appended ": " (2), content and three spaces (3): 1 + content + 4 equals
        // content + 5. For "Ann" marked as owner with content "hi", pos goes from 7 to 14.
        pos += ":".length() + content.length() + 4;
        if (!StringUtils.isEmpty(time)) {
            // The stored time must use the "yyyy-MM-dd HH:mm:ss" pattern; when the friendly form
            // is empty no time part is added.
            String timeStr = TimeUtils.friendlyTime(DateUtils.parse(time, "yyyy-MM-dd HH:mm:ss"));
            if (!StringUtils.isEmpty(timeStr)) {
                // The time text sits between two "[TIME]" markers, each later covered by the clock
                // image. Continuing the example with a 3-character time string: markers cover
                // 14–20 and 23–29, and the text covers 20–23.
                builder.append("[TIME]");
                timeFlagStartPos = pos;
                timeFlagTextStartPos = pos + "[TIME]".length();
                builder.append(timeStr);
                timeFlagTextEndPos = timeFlagTextStartPos + timeStr.length();
                builder.append("[TIME]");
                timeFlagEndPos = timeFlagTextEndPos + "[TIME]".length();
                pos = timeFlagEndPos;
            }
        }
        // The delete link appears only for a moderator (moderator_type 1) whose bbs_type_id is
        // positive and equals this forum's type.
        if (loginUser != null && loginUser.bbs_type_id > 0 && forum.getType_id() == loginUser.bbs_type_id && loginUser.moderator_type == 1) {
            builder.append("  ");
            // Skips the two spaces, so in the example the link covers 31–33.
            deleteStartPos = pos + 2;
            builder.append("删除");
            deleteEndPos = deleteStartPos + "删除".length();
        }
        // Spans are attached only after the whole string exists, which is why offsets were
        // recorded rather than applied while appending.
        SpannableString ss = new SpannableString(builder);
        if (nnStartPos >= 0) {
            ss.setSpan(authorSpan, nnStartPos, nnEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(nameClickSpan, nnStartPos, nnEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        if (authorStartPos >= 0) {
            ss.setSpan(lzMarkSpan, authorStartPos, authorEndPos, 1);
        }

        if (rnnStartPos >= 0) {
            ss.setSpan(replySpan, rnnStartPos, rnnEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(replyClickSpan, rnnStartPos, rnnEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (replyAuthorStartPos >= 0) {
            ss.setSpan(replyLzMarkSpan, replyAuthorStartPos, replyAuthorEndPos, 1);
        }

        // The three time spans share boundaries: the opening marker ends where the text starts,
        // and the closing marker starts where the text ends.
        if (timeFlagStartPos >= 0) {
            ss.setSpan(timeFlagSpan, timeFlagStartPos, timeFlagTextStartPos, 1);
        }

        if (timeFlagTextStartPos >= 0) {
            ss.setSpan(timeTextSpan, timeFlagTextStartPos, timeFlagTextEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(timeSpan, timeFlagTextStartPos, timeFlagTextEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (timeFlagTextEndPos >= 0) {
            ss.setSpan(timeFlagEndSpan, timeFlagTextEndPos, timeFlagEndPos, 1);
        }

        if (deleteStartPos >= 0) {
            ss.setSpan(deleteSpan, deleteStartPos, deleteEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(deleteClickSpan, deleteStartPos, deleteEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Span objects are made once here and reused on every row's string.
     */
    private void initSpans() {
        replySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
        authorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
        deleteSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_dark));
        timeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_c7));
        Drawable lzMark = context.getResources().getDrawable(R.drawable.forum_lz_icon);
        int lzMarkWidth = DensityUtils.dpToPx(context, 20);
        // Fixes the owner mark's height at width × 36/57. If 20dp is 60px, the bounds are 60 × 37,
        // because (int)(60 × 36 / 57) = 37.
        lzMark.setBounds(0, 0, lzMarkWidth, (int) (lzMarkWidth * 36.0f / 57.0f));
        Drawable timeFlag = context.getResources().getDrawable(R.drawable.forum_time_flag_icon);
        int timeFlagWidth = DensityUtils.dpToPx(context, 10);
        timeFlag.setBounds(0, 0, timeFlagWidth, timeFlagWidth);
        lzMarkSpan = new CenteredImageSpan(lzMark);
        // The same drawable backs two spans so the owner mark can appear twice in one line, after
        // the commenter and after the reply target.
        replyLzMarkSpan = new CenteredImageSpan(lzMark);
        timeFlagSpan = new CenteredImageSpan(timeFlag);
        timeFlagEndSpan = new CenteredImageSpan(timeFlag);
        timeTextSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 12));
        // The login user is read only here, so rows reflect whoever was logged in when the adapter
        // was built.
        loginUser = (LoginBean) BaseApplication.getInstance().getUserPreference(context).getObject("APP_USER_KEY");
    }

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assumes comments is non-null whenever getCount returned a positive count.
        CommentEntity comment = comments.get(position);
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates without a parent, so rows are only created when no recycled view is
            // supplied.
            view = inflater.inflate(R.layout.forum_comment_listitem_comments_item, null);
        }
        TextView info = (TextView) ViewUtils.findView(view, R.id.forum_subcomment_item_info);
        // Stores the comment on the TextView so the click spans, which get only the view, can find
        // the row's data.
        info.setTag(comment);
        // Passes no reply target, so rows built here show only the commenter, the optional owner
        // mark, content, time and the delete link. The owner id is the forum's numeric user id
        // converted to a string for comparison.
        info.setText(buildCommentText(comment.getNickname(), comment.getUserid(), null, null, comment.getContent(), comment.getTime(),
                String.valueOf(forum.getUserid()), loginUser));
        // Without LinkMovementMethod the name and delete ClickableSpans would not receive taps.
        info.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
