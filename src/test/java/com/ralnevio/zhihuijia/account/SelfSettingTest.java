/*
 * Tests the profile screen, which opens from the mine tab after login and shows the queried
 * profile. Each item opens a sub-screen for a result, and its choice is copied back when that
 * sub-screen finishes. Saving sends one profile change with all the edits, with nickname and
 * signature Base64-encoded, updates the stored user and closes the screen. A second test follows
 * the head image path: album pick, a file written where the pick intent asks, the upload, and the
 * returned path sent with the next save.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.BirthdaySettingActivity;
import com.ralnevio.zhihuijia.activity.MineSelfSettingActivity;
import com.ralnevio.zhihuijia.activity.PhoneSettingActivity;
import com.ralnevio.zhihuijia.activity.SexSettingActivity;
import com.ralnevio.zhihuijia.activity.SignSettingActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.view.ClearEditText;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** 个人资料：查询、性别、签名、昵称、生日、头像上传与保存 */
public class SelfSettingTest extends MineCase {

    /**
     * Profile reply for the query; its city_id "101" is not edited and must appear unchanged in
     * the save request.
     */
    static final String PROFILE = "{\"nickname\":\"阿明\",\"isign\":\"你好\",\"sex\":1,\"birthday\":\"1990-05-20\","
            + "\"province\":\"浙江\",\"city\":\"杭州\",\"province_id\":\"11\",\"city_id\":\"101\",\"medals\":[]}";

    /**
     * Set by open() and used by item(), so item needs open to have run first.
     */
    private MineSelfSettingActivity self;

    private MineSelfSettingActivity open() throws Exception {
        login(USER);
        api.register("memberprofilequery", PROFILE);
        self = openFromMine(mineTab(), R.id.head_parent_rl, MineSelfSettingActivity.class);
        // The query carries the logged-in user's id from USER.
        assertEquals("7", waitForRequest("memberprofilequery").param("userid"));
        return self;
    }

    private <T extends Activity> T item(int id, Class<T> screen) {
        click(self, id);
        // Sub-screens are started for a result, so the returned screen can later hand its choice
        // back through returnResult.
        return nextForResult(self, screen);
    }

    private static String base64(String s) {
        // Base64.DEFAULT wraps lines and adds a trailing line break, so these comparisons hold
        // only if the app encodes with the same flags.
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void showsTheProfileAndSavesWhatTheSubScreensChose() throws Exception {
        open();
        assertEquals("阿明", text(self, R.id.nickname_setting_tv));
        assertEquals("你好", text(self, R.id.signContentTv));
        assertEquals("1990-05-20", text(self, R.id.age_setting_tv));
        assertEquals("浙江-杭州", text(self, R.id.city_setting_tv));

        SexSettingActivity sex = item(R.id.sex_item, SexSettingActivity.class);
        click(sex, R.id.sex_gril_rl);
        returnResult(sex, self);
        assertEquals("女", text(self, R.id.sex_name_tv));

        SignSettingActivity sign = item(R.id.sign_item, SignSettingActivity.class);
        type(sign, R.id.et_sign, "天天开心");
        // "天天开心" is 4 characters and the counter shows 26 left, which fits a 30-character limit
        // (30 - 4 = 26).
        assertEquals("还可输入26字", text(sign, R.id.number_tv));
        titleBack(sign);
        // Backing out after typing raises a confirm dialog. Tapping "no" dismisses it and keeps
        // the screen open, so the edit can still be saved with the title button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(sign.isFinishing());
        titleRight(sign);
        returnResult(sign, self);
        assertEquals("天天开心", text(self, R.id.signContentTv));

        // The nickname screen is PhoneSettingActivity; its ClearEditText wraps the inner EditText,
        // which is where the text must be set.
        PhoneSettingActivity name = item(R.id.nickname_item, PhoneSettingActivity.class);
        ((ClearEditText) name.findViewById(R.id.phone_et)).getEditText().setText("小明");
        titleRight(name);
        returnResult(name, self);
        assertEquals("小明", text(self, R.id.nickname_setting_tv));

        BirthdaySettingActivity birthday = item(R.id.age_item, BirthdaySettingActivity.class);
        // The birthday screen opens on the profile's date. Moving the day wheel to index 0 selects
        // the 1st, and backing out returns the choice, as the "1990-05-01" check below shows.
        assertEquals("1990-05-20", text(birthday, R.id.birthday_tv));
        ((WheelView) birthday.findViewById(R.id.wheelview_day)).setCurrentItem(0);
        titleBack(birthday);
        returnResult(birthday, self);
        assertEquals("1990-05-01", text(self, R.id.age_setting_tv));

        // The change reply carries the new nickname, which the stored user is expected to take.
        api.register("memberprofilechange", PROFILE.replace("阿明", "小明"));
        titleRight(self);
        ApiServer.Request sent = waitForRequest("memberprofilechange");
        assertEquals(base64("小明"), sent.param("nickname"));
        assertEquals(base64("天天开心"), sent.param("isign"));
        // Sex "2" follows from picking the girl row earlier, which the screen showed as 女.
        assertEquals("2", sent.param("sex"));
        assertEquals("1990-05-01", sent.param("birthday"));
        assertEquals("101", sent.param("city_id"));
        assertEquals(str(R.string.toast_update_success), lastToast());
        // After a successful save, the stored user's nickname matches the edit and the profile
        // screen finishes.
        assertEquals("小明", user().nickname);
        assertTrue(self.isFinishing());
    }

    @Test
    public void uploadsTheHeadImageChosenFromTheAlbum() throws Exception {
        open();
        click(self, R.id.head_item);
        // The head item opens a popup window, and its album entry starts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photo_llyout).performClick();
        // The pick intent carries an "output" Uri. The test writes four bytes at that path before
        // returning RESULT_OK, so the app finds a file to upload.
        Intent pick = shadowOf(self).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(((Uri) pick.getParcelableExtra("output")).getPath());
        // The parent directories may not exist yet in the test file system.
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        shadowOf(self).receiveResult(pick, Activity.RESULT_OK, new Intent());

        // The upload finishes asynchronously, so the test polls until the server has received the
        // file by name and the success toast is showing.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return api.uploads().containsKey(picture.getName())
                        && str(R.string.toast_mine_self_upload_success).equals(lastToast());
            }
        });
        api.register("memberprofilechange", PROFILE);
        titleRight(self);
        // The head image sent on save is a server-side path ending in the uploaded file's name,
        // not the local file path.
        assertEquals("upload/107/icon/" + picture.getName(), waitForRequest("memberprofilechange").param("headimage"));
    }
}
