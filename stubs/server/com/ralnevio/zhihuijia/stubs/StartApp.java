/* The start command (README): under Robolectric, with the API stand-in answering getindex with
 * stubs/server/getindex.json, it launches SplashActivity, follows it through the first-open guide to
 * MainActivity and prints what the home tab shows. Named so that surefire's default pattern skips it:
 * {@code mvn -q -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false} */
package com.ralnevio.zhihuijia.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.SplashActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.UserGuideActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppAdvEntity;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.widget.MyImgScroll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer api = new ApiServer().start();
        try {
            String home = new String(Files.readAllBytes(new File("stubs/server/getindex.json").toPath()),
                    StandardCharsets.UTF_8);
            api.register("getindex", home);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Activity next = follow(splash, api);
            System.out.println("启动: SplashActivity -> " + next.getClass().getSimpleName());
            if (next instanceof UserGuideActivity) {
                // 引导页翻到最后一页，点“立即体验”
                ((ViewPager) next.findViewById(R.id.pager)).setCurrentItem(2);
                next.findViewById(R.id.splash_btn_go).performClick();
                next = launchNext(next);
                System.out.println("引导页 -> " + next.getClass().getSimpleName());
            }
            idle(1000);
            print((MainActivity) next);
        } finally {
            api.stop();
        }
    }

    /** 等 getindex 的应答和闪屏动画，启动闪屏打开的界面 */
    private static Activity follow(Activity splash, ApiServer api) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(splash).peekNextStartedActivity() == null) {
            if (splash.isFinishing() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("splash did not move on (getindex requests: " + api.count("getindex")
                        + ", toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            Thread.sleep(20);
            idle(100);
        }
        return launchNext(splash);
    }

    private static Activity launchNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** 打印首页标签所显示的内容 */
    private static void print(MainActivity main) {
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.bottombar_group);
        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            RadioButton tab = (RadioButton) bar.getChildAt(i);
            tabs.add(tab.getText() + (tab.isChecked() ? "(当前)" : ""));
        }
        System.out.println("底部栏: " + join(tabs));

        MyImgScroll banner = (MyImgScroll) main.findViewById(R.id.myvp);
        if (banner != null) {
            List<String> ads = new ArrayList<String>();
            for (int i = 0; i < banner.getAdapter().getCount(); i++) {
                Object url = ((ImageView) banner.getAdapter().instantiateItem(banner, i)).getTag();
                ads.add(titleOfAd(result, url) + " <" + url + ">");
            }
            System.out.println("广告: " + join(ads));
        }

        AdapterView<?> shortcuts = (AdapterView<?>) main.findViewById(R.id.menu_item_girdView);
        if (shortcuts != null) {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < shortcuts.getAdapter().getCount(); i++) {
                AppShortcutEntity entity = (AppShortcutEntity) shortcuts.getAdapter().getItem(i);
                items.add(entity.isMore() ? "更多" : entity.getTitle());
            }
            System.out.println("快捷入口: " + join(items));
        }
        TextView news = (TextView) main.findViewById(R.id.news_content);
        if (shown(news)) {
            System.out.println("资讯: " + news.getText());
        }

        List<String> services = new ArrayList<String>();
        for (int k = 1; k <= 4; k++) {
            TextView title = (TextView) find(main, "os_txt_index_" + k);
            TextView info = (TextView) find(main, "os_info_index_" + k);
            if (title != null && title.getText().length() > 0) {
                services.add(title.getText() + (info != null ? " - " + info.getText() : ""));
            }
        }
        if (!services.isEmpty()) {
            System.out.println("生活服务: " + join(services));
        }

        if (result != null && result.getmRecommendedShopLists() != null) {
            List<String> shops = new ArrayList<String>();
            for (int k = 1; k <= 5; k++) {
                ImageView logo = (ImageView) find(main, "Business_img_" + k);
                if (logo != null && logo.getTag() != null) {
                    shops.add(nameOfShop(result, logo.getTag()) + " <" + logo.getTag() + ">");
                }
            }
            System.out.println("推荐商家: " + join(shops));
        }

        List<String> panic = new ArrayList<String>();
        for (int k = 1; k <= 3; k++) {
            TextView price = (TextView) find(main, "panicbuying_disprice_" + k);
            TextView old = (TextView) find(main, "panicbuying_price_" + k);
            if (price != null && price.getText().length() > 0) {
                panic.add(result.getmPanicProductList().get(k - 1).getName() + " " + price.getText()
                        + " (原价 " + old.getText() + ")");
            }
        }
        if (!panic.isEmpty()) {
            TextView h = (TextView) main.findViewById(R.id.countdown_hour);
            TextView m = (TextView) main.findViewById(R.id.countdown_min);
            TextView s = (TextView) main.findViewById(R.id.countdowm_sec);
            System.out.println("限时抢购 (" + h.getText() + ":" + m.getText() + ":" + s.getText() + "): " + join(panic));
        }

        AdapterView<?> products = (AdapterView<?>) main.findViewById(R.id.recommend_gridView);
        if (products == null) {
            products = (AdapterView<?>) main.findViewById(R.id.recommend_listView);
        }
        if (products != null) {
            Adapter adapter = products.getAdapter();
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, products);
                items.add(text(item, R.id.fav_shop_title) + " " + text(item, R.id.fav_shop_coupon_price)
                        + " (原价 " + text(item, R.id.fav_shop_price) + ", " + text(item, R.id.fav_shop_sale_num) + ")");
            }
            System.out.println("猜你喜欢: " + join(items));
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String titleOfAd(HomeResultBean result, Object url) {
        for (AppAdvEntity ad : result.getmAdvList()) {
            if (ad.getImageUrl().equals(url)) {
                return ad.getTitle();
            }
        }
        return "";
    }

    private static String nameOfShop(HomeResultBean result, Object url) {
        for (AppRecommendedShopEntity shop : result.getmRecommendedShopLists()) {
            if (url.equals(shop.getLogoImage())) {
                return shop.getShopname();
            }
        }
        return "";
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(sb.length() > 0 ? " | " : "").append(item);
        }
        return sb.toString();
    }
}
