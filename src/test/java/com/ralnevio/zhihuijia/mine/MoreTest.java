/*
 * Exercises the More screen, opened from the Mine tab after login: the notification list, feedback
 * with empty and real text, the About page and its website link, a version check that downloads an
 * update, and sharing. Every test gets the screen through more(). The update test runs
 * UpdateService itself against a file served by the stub API, then checks the downloaded bytes and
 * the install intent.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.AboutUsActivity;
import com.ralnevio.zhihuijia.activity.FeedBackActivity;
import com.ralnevio.zhihuijia.activity.MoreActivity;
import com.ralnevio.zhihuijia.activity.NotificationInfoActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.service.UpdateService;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.util.concurrent.Callable;

/** “更多”：消息通知、意见反馈、关于我们、检查更新、分享 */
public class MoreTest extends MineCase {

    private MoreActivity more() throws Exception {
        // Logging in first makes the requests carry user id 7.
        login(USER);
        return openFromMine(mineTab(), R.id.my_more_item, MoreActivity.class);
    }

    @Test
    public void listsTheNotifications() throws Exception {
        MoreActivity more = more();
        // Registered before the click, since opening the notification screen sends the request.
        api.register("notificationlist", "[{\"id\":1,\"message\":\"停水通知\",\"send_time\":\"2026-05-01\"},"
                + "{\"id\":2,\"message\":\"物业费减免\",\"send_time\":\"2026-05-02\"}]");
        click(more, R.id.notification_message_rl);
        NotificationInfoActivity info = next(more, NotificationInfoActivity.class);
        assertEquals("7", waitForRequest("notificationlist").param("userid"));
        ListView list = (ListView) info.findViewById(R.id.notification_list);
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 0 with a null convertView, so it need not be laid out.
        assertEquals("停水通知", text(list.getAdapter().getView(0, null, list), R.id.tv_notification));
    }

    @Test
    public void refusesEmptyFeedbackAndSendsTheText() throws Exception {
        MoreActivity more = more();
        click(more, R.id.feedback_tv);
        FeedBackActivity feedback = next(more, FeedBackActivity.class);
        // 用户点进输入框：Robolectric 的 Activity 只报告测试交给它的焦点
        shadowOf(feedback).setCurrentFocus(feedback.findViewById(R.id.content));
        click(feedback, R.id.riv);
        assertEquals(str(R.string.toast_feedback_no_data), lastToast());
        // Lets pending work finish so that a late feedback request would still be counted.
        settle();
        assertEquals(0, api.count("feedback"));

        api.register("feedback", "");
        type(feedback, R.id.content, "电梯坏了");
        click(feedback, R.id.riv);
        ApiServer.Request sent = waitForRequest("feedback");
        // Feedback is sent as plain text, unlike comments, which are Base64-encoded.
        assertEquals("电梯坏了", sent.param("message"));
        assertEquals("7", sent.param("member_id"));
        assertEquals(str(R.string.toast_feedback_submit_success), lastToast());
    }

    @Test
    public void showsAboutUsAndOpensTheWebsite() throws Exception {
        MoreActivity more = more();
        click(more, R.id.about_me_tv);
        AboutUsActivity about = next(more, AboutUsActivity.class);
        assertEquals("智慧家", text(about, R.id.about_show_company));
        assertEquals("0571-88886666", text(about, R.id.about_show_phone));
        click(about, R.id.rl_intent);
        WebViewActivity web = next(about, WebViewActivity.class);
        // The website link opens WebViewActivity with the site URL as uri_key.
        assertEquals("http://www.zhihuijia.example", web.getIntent().getStringExtra("uri_key"));
        assertEquals(str(R.string.about_website), text(web, R.id.ctv));
    }

    @Test
    public void findsANewVersionAndStartsTheDownload() throws Exception {
        MoreActivity more = more();
        // Counting checkversion first allows for requests made while the screen opened; the wait
        // then expects exactly one more.
        int before = api.count("checkversion");
        // Reports version 9.0 with a download URL on the stub server, so the app offers an update.
        api.register("checkversion", "{\"version\":\"9.0\",\"downloadurl\":\"" + api.url() + "/app.apk\"}");
        click(more, R.id.version_updating_tv);
        waitForCount("checkversion", before + 1);
        // Confirming starts UpdateService with the download URL in Key_Down_Url.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent update = startedService(UpdateService.class);
        assertEquals(api.url() + "/app.apk", update.getStringExtra("Key_Down_Url"));

        // External storage is marked mounted so the service can write the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 5000 bytes with a nonzero last byte, so an empty or truncated download fails the byte
        // comparison.
        byte[] apk = new byte[5000];
        apk[4999] = 7;
        api.serveFile("/app.apk", apk);
        // Replays the started intent into a real service instance; startCommand(0, 1) passes flags
        // 0 and start id 1.
        final UpdateService service = Robolectric.buildService(UpdateService.class, update).create()
                .startCommand(0, 1).get();
        // The service stops itself once the download ends, so the test waits for that before
        // reading the file.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        assertArrayEquals(apk, Files.readAllBytes(UpdateService.apkFile.toPath()));
        Intent install = shadowOf(service).getNextStartedActivity();
        // The install intent uses the APK MIME type and points at the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(UpdateService.apkFile.getPath(), install.getData().getPath());
    }

    @Test
    public void sharesTheAppThroughShareSdk() throws Exception {
        MoreActivity more = more();
        home();
        click(more, R.id.shareapp_tv);
        // Sharing ends cancelled in the test environment: only the cancel toast appears and no
        // share request is counted.
        settle();
        assertEquals("取消分享！", lastToast());
        assertEquals(0, api.count("share"));
    }
}
