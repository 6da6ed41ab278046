/*
 * Holds the state and helpers shared by the listings tests. The @Before hook clears the stored
 * user so each test starts logged out. home() puts parsed home data into BaseApplication, and
 * openFromHome sends a home entry mapping through HomeItemRouter and launches the screen it
 * started. The other helpers work on Robolectric shadows and views: clicking list rows and
 * title-bar buttons, confirming dialogs, passing a finished child's result back to its parent, and
 * writing a real image file for upload. Tests call home() before openFromHome when the opened
 * screen reads categories, districts or menus from the home data.
 */
package com.ralnevio.zhihuijia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 二手、房产、黄页、资讯测试的公共部分：首页数据、首页入口、拉动列表。
 */
abstract class ListingsCase extends AppTestCase {

    /**
     * Id 7 and this mobile are the values later expected as userid and mobile in create and delete
     * requests.
     */
    static final String USER = "{\"id\":\"7\",\"nickname\":\"阿明\",\"mobile\":\"13800138000\",\"forbid\":0}";

    /** 首页接口的数据（getindex 的 msg），只含本组界面要用的分类 */
    static final String HOME = "{\"index_set_more\":\"\","
            + "\"used\":{\"menus\":[{\"id\":\"1\",\"title\":\"数码\",\"pic\":\"\",\"sub\":["
            + "{\"id\":\"11\",\"parent_id\":\"1\",\"title\":\"手机\"},{\"id\":\"12\",\"parent_id\":\"1\",\"title\":\"电脑\"}]}]},"
            + "\"district\":[{\"id\":\"3\",\"name\":\"东城区\"},{\"id\":\"4\",\"name\":\"西城区\"}],"
            + "\"furniture\":{\"menus\":[{\"id\":\"21\",\"title\":\"空调\",\"flag\":\"0\"},{\"id\":\"22\",\"title\":\"宽带\",\"flag\":\"0\"}]},"
            + "\"yellow\":{\"menus\":[{\"id\":31,\"title\":\"家政\",\"picture\":\"\"}]},"
            + "\"news\":{\"menus\":[{\"id\":41,\"title\":\"本地\"},{\"id\":42,\"title\":\"民生\"}]}}";

    /** 每个测试从未登录开始（用户存储是静态的，会留到下一个测试） */
    @Before
    public void loggedOut() {
        BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).clear();
    }

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** 经首页数据的解析装入首页结果 */
    void home() {
        // The string goes through HomeResultBean's own parser instead of a hand-built bean, so
        // field mapping is exercised. The parser's return value is cast back to HomeResultBean.
        HomeResultBean bean = (HomeResultBean) new HomeResultBean().parser((Object) HOME);
        BaseApplication.getInstance().setHomeResult(bean);
    }

    /** 点击首页入口（与快捷入口相同经 HomeItemRouter 跳转），启动打开的界面 */
    <T extends Activity> T openFromHome(Class<T> expected, String mappingJson) {
        AppShortcutEntity.Mapping mapping = new Gson().fromJson(mappingJson, AppShortcutEntity.Mapping.class);
        // The router only starts an activity. The test takes the started intent, asserts its
        // target class, and launches that class with the same intent so its extras reach the
        // screen.
        HomeItemRouter.openAdvMapping(app(), mapping);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started from home", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** 第 position 项的视图（由列表的适配器生成） */
    View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh view, so positions that are
        // not laid out can still be read.
        return list.getAdapter().getView(position, null, list);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 标题栏中间的文字 */
    String title(Activity activity) {
        return text(activity.findViewById(R.id.public_title_bar), R.id.ctv);
    }

    /** 点击标题栏右侧按钮（文字或图标） */
    void clickTitleRight(Activity activity) {
        // The text button is used when visible; otherwise the icon button gets the click.
        View text = activity.findViewById(R.id.rtv);
        if (text.getVisibility() == View.VISIBLE) {
            text.performClick();
        } else {
            activity.findViewById(R.id.riv).performClick();
        }
    }

    /** 点击最近一个对话框的确定按钮 */
    void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // Fails with "no dialog" instead of a NullPointerException when nothing was shown.
        dialog.findViewById(R.id.yes).performClick();
    }

    /** 点击列表第 position 项 */
    void clickItem(ListView list, int position) {
        // Children are indexed from the first visible position. A position that is not on screen
        // gives getChildAt a null view.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
    }

    /** 子界面结束后把它的结果交回 parent（request 为 parent 打开它时的 Intent） */
    void returnResult(Activity parent, Intent request, Activity child) {
        // The child must already be finishing, so a chooser that did not close on its own fails
        // here. The result is then fed to the parent under the parent's original request intent.
        assertTrue("child not finished", child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** 一张真实的图片文件，作为从相册选中的照片 */
    String photo() throws Exception {
        // Writes a 20×20 PNG to the cache directory, overwriting the same file on each call, and
        // returns its path.
        File file = new File(app().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** 该界面打开的下一个界面的 Intent */
    Intent nextIntent(Activity from) {
        // Takes the next intent started from this activity and fails if none was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }
}
