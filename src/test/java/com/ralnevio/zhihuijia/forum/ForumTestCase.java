/*
 * Shared base for the forum UI tests: JSON fixtures for the users, home data, board 3, posts and
 * comments, plus helpers to log in and open pages. home must run before any page launches, so the
 * application's home result holds the boards and event tags. Then login sets the user, and a stub
 * answer is registered before each launch or click that sends a request. The view helpers bind
 * adapter rows, read text, click the title bar's right button, and press the latest dialog's yes
 * button. The Intent helper reads the next started Activity without launching it.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 论坛界面测试的共用数据与操作 */
abstract class ForumTestCase extends AppTestCase {

    /**
     * Plain user with id 7: moderator_status -1 and board 0, so they moderate nothing.
     */
    static final String USER = "{\"id\":\"7\",\"nickname\":\"阿明\",\"mobile\":\"13800138000\",\"forbid\":0,"
            + "\"moderator_status\":-1,\"moderator_type\":0,\"bbs_type_id\":0}";

    /** 版主（版块 3） */
    static final String MODERATOR = "{\"id\":\"7\",\"nickname\":\"阿明\",\"mobile\":\"13800138000\",\"forbid\":0,"
            + "\"moderator_status\":1,\"moderator_type\":1,\"bbs_type_id\":3}";

    /** 首页接口的数据（getindex 的 msg）：论坛版块与活动标签 */
    static final String HOME = "{\"index_set_more\":\"\","
            + "\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1},{\"type\":2,\"title\":\"发现\",\"location\":2},"
            + "{\"type\":3,\"title\":\"论坛\",\"location\":3},{\"type\":4,\"title\":\"我的\",\"location\":4}],"
            + "\"forum\":{\"menus\":[{\"id\":3,\"title\":\"生活\",\"desc\":\"家长里短\",\"picture\":\"\"},"
            + "{\"id\":4,\"title\":\"美食\",\"desc\":\"\",\"picture\":\"\"}]},"
            + "\"aboutus\":{\"id\":1,\"name\":\"智慧家\",\"logoImageUrl\":\"http://img.example/logo.png\"},"
            + "\"act_tag\":{\"menus\":[{\"id\":21,\"title\":\"户外\"},{\"id\":22,\"title\":\"亲子\"}]}}";

    /** 版块 3 的序列化对象（与首页数据相同） */
    static final String BOARD = "{\"id\":3,\"title\":\"生活\",\"desc\":\"家长里短\",\"picture\":\"\"}";

    /** 帖子列表项 */
    static String post(int id, String title, int bbsType) {
        // Builds one post as the list returns it; every post is by user 9 in board 3, and bbsType
        // chooses the post kind.
        return "{\"id\":" + id + ",\"type_id\":3,\"title\":\"" + title + "\",\"content\":\"内容" + id
                + "\",\"bbs_type\":" + bbsType + ",\"userid\":\"9\",\"nickname\":\"小李\",\"img_count\":0,"
                + "\"creation_time\":\"2024-01-02 10:00:00\",\"end_time\":\"2099-01-01 00:00:00\","
                + "\"total_count\":12,\"total_reply_count\":30,\"comment_count\":2,\"click_count\":5}";
    }

    /**
     * Joins the items into a JSON array; with no items the result is "[]".
     */
    static String posts(String... items) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.length; i++) {
            // A comma is written before every item except the first.
            sb.append(i > 0 ? "," : "").append(items[i]);
        }
        return sb.append("]").toString();
    }

    /** 帖子 5 的详情（bbsforumdetail 的 msg），extra 为附加字段 */
    static String detail(int bbsType, String extra) {
        // Post 5 with COMMENT as its only reply. extra is inserted just before the closing brace,
        // so it must be empty or start with a comma.
        return "{\"id\":5,\"type_id\":3,\"bbs_type\":" + bbsType + ",\"title\":\"菜市场搬家了\",\"content\":\"新地址在东街\","
                + "\"nickname\":\"小李\",\"userid\":9,\"creation_time\":\"2024-01-02 10:00:00\",\"good_count\":3,"
                + "\"good_flag\":0,\"comment_count\":\"1\",\"click_count\":\"5\",\"collect_flag\":\"0\","
                + "\"end_time\":\"2099-01-01 00:00:00\",\"comments\":[" + COMMENT + "]" + extra + "}";
    }

    /**
     * Reply 31 on floor 1 by user 10, with no replies inside it.
     */
    static final String COMMENT = "{\"id\":\"31\",\"floor\":1,\"content\":\"知道了\",\"nickname\":\"老王\","
            + "\"userid\":\"10\",\"time\":\"2024-01-02 11:00:00\",\"reply_count\":0}";

    /** 登录后按帖子列表的方式打开帖子 5 的详情 */
    ForumDetailActivity openDetail(String detailJson) throws Exception {
        home();
        login(USER);
        api.register("bbsforumdetail", detailJson);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class)
                .putExtra(ForumDetailActivity.KEY_ID, "5").putExtra(ForumDetailActivity.KEY_TYPE_ID, 3);
        ForumDetailActivity detail = launch(ForumDetailActivity.class, intent);
        // Opening the detail must send isadmin 0 and order_type 1 for the plain user.
        params(waitForRequest("bbsforumdetail"), "id", "5", "isadmin", "0", "order_type", "1");
        return detail;
    }

    /** 以 user 登录后打开论坛页（bbsindex 无帖子） */
    MainActivity forumTab(String user) throws Exception {
        home();
        login(user);
        // The forum index answers with no top posts and no posts.
        api.register("bbsindex", "{\"topbbs\":[],\"bbslist\":[]}");
        MainActivity main = launch(MainActivity.class);
        // The forum tab is opened through its bottom-bar button, which sends bbsindex.
        main.findViewById(R.id.index_bottombar_bbs).performClick();
        waitForRequest("bbsindex");
        return main;
    }

    /** 经首页数据的解析装入首页结果 */
    void home() {
        // HOME is run through the bean's own parser, so it must keep the format the parser
        // expects.
        BaseApplication.getInstance().setHomeResult((HomeResultBean) new HomeResultBean().parser((Object) HOME));
    }

    /** 第 position 项（含表头）绑定后的视图 */
    static View row(AdapterView<?> list, int position) {
        // Binds a fresh view at that adapter position, headers included, rather than returning the
        // row on screen. Clicks on it still reach the adapter's listeners.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 标题栏中间的文字 */
    static String title(Activity activity) {
        // Reads the center text view inside the public title bar.
        return text(activity.findViewById(R.id.public_title_bar), R.id.ctv);
    }

    /** 点击标题栏右侧按钮（文字或图标） */
    static void clickTitleRight(Activity activity) {
        View text = activity.findViewById(R.id.rtv);
        // The text button is used when it is present and visible; otherwise the icon button is
        // clicked.
        if (text != null && text.getVisibility() == View.VISIBLE) {
            text.performClick();
        } else {
            activity.findViewById(R.id.riv).performClick();
        }
    }

    /** 最近一个对话框中该 id 的视图 */
    static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with "no dialog" when no dialog has been shown yet.
        assertNotNull("no dialog", dialog);
        return dialog.findViewById(id);
    }

    /** 点最近一个对话框的“确定” */
    static void confirm() {
        inDialog(R.id.yes).performClick();
    }

    /** 参数的 Base64 原文 */
    static String base64(ApiServer.Request request, String name) throws Exception {
        // The MIME decoder accepts line breaks inside the encoded value, which the basic decoder
        // would reject.
        return new String(java.util.Base64.getMimeDecoder().decode(request.param(name)), "UTF-8");
    }

    /** from 刚打开的界面的 Intent（不启动） */
    static Intent started(Activity from, Class<?> expected) {
        // Taking the next started Intent removes it from the queue, so each call returns a
        // different launch, or null when none are left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started by " + from, intent);
        // Checks by class name that the expected screen was started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
