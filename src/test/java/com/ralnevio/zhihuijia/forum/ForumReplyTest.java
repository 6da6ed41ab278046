/*
 * Tests replying to post 5 from its detail page, and replying inside a floor from the floor page.
 * Each test first submits empty content and expects a toast and no request, then types text and
 * checks the Base64-encoded content and the other parameters sent to the stub server.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumCommentDetailActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumReplyMainPostActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;
import org.robolectric.Shadows;

/** 回复帖子（bbsforumreply）与回复楼层（bbsrereplylist、bbsforumrereply）；空内容被拒 */
public class ForumReplyTest extends ForumTestCase {

    @Test
    public void repliesToThePostAndRefusesAnEmptyReply() throws Exception {
        ForumDetailActivity detail = openDetail(detail(1, ""));
        click(detail, R.id.forum_detail_reback);
        ForumReplyMainPostActivity reply = next(detail, ForumReplyMainPostActivity.class);

        clickTitleRight(reply);
        // The reply page refuses to submit when there is neither text nor a picture.
        assertEquals(reply.getString(R.string.toast_forum_publicpost_content_or_pic_null), lastToast());
        assertEquals(0, api.count("bbsforumreply"));

        type(reply, R.id.forum_publish_post_content, "搬到哪条街了？");
        ((CheckBox) reply.findViewById(R.id.check_iv)).setChecked(true);
        // The answer returns the new reply id.
        api.register("bbsforumreply", "{\"replyid\":\"40\"}");
        clickTitleRight(reply);
        ApiServer.Request sent = waitForRequest("bbsforumreply");
        params(sent, "userid", "7", "forumid", "5");
        assertEquals("搬到哪条街了？", base64(sent, "content"));
        assertEquals("回贴成功", lastToast());
        // After a successful reply the page sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reply).getResultCode());
        assertTrue(reply.isFinishing());
    }

    @Test
    public void repliesToAFloorAndRefusesAnEmptyReply() throws Exception {
        ForumDetailActivity detail = openDetail(detail(1, ""));
        ListView replies = (ListView) detail.findViewById(R.id.forum_detail_comment_listview);
        api.register("bbsrereplylist", "[{\"id\":\"33\",\"content\":\"东街口\",\"nickname\":\"小李\",\"userid\":\"9\","
                + "\"renickname\":\"老王\",\"reuserid\":\"10\",\"time\":\"2024-01-02 12:00:00\"}]");
        // Clicking the only reply, id 31, opens its floor; the floor request sends replyid 31 for
        // post 5.
        row(replies, 0).performClick();
        ForumCommentDetailActivity floor = next(detail, ForumCommentDetailActivity.class);
        params(waitForRequest("bbsrereplylist"), "forumid", "5", "replyid", "31");
        assertEquals("知道了", text(floor, R.id.forum_comment_item_content));
        assertEquals(1, ((ListView) floor.findViewById(R.id.forum_comment_item_comments)).getAdapter().getCount());

        click(floor, R.id.forum_detail_reback);
        // Submitting an empty reply in the floor only shows this toast.
        assertEquals("请输入发表内容", lastToast());
        assertEquals(0, api.count("bbsforumrereply"));

        type(floor, R.id.forum_comment_detail_postcontent, "谢谢");
        api.register("bbsforumrereply", "{\"replyid\":\"41\",\"time\":\"2024-01-02 13:00:00\"}");
        click(floor, R.id.forum_detail_reback);
        ApiServer.Request sent = waitForRequest("bbsforumrereply");
        // reuserid 10 is the author of floor 31, so the reply is addressed to that user.
        params(sent, "userid", "7", "reuserid", "10", "forumid", "5", "replyid", "31");
        // The sent content starts with a "reply to" prefix and the floor author's nickname before
        // the typed text.
        assertEquals(" 回复 老王:谢谢", base64(sent, "content"));
        // The new reply is added to the floor list locally, raising it from one row to two.
        assertEquals(2, ((ListView) floor.findViewById(R.id.forum_comment_item_comments)).getAdapter().getCount());
    }
}
