/*
 * Builds the home screen's flash-sale block and drives its countdown. addPanicView inflates one of
 * three layouts by type, bindProducts fills the product slots and finds the countdown text views,
 * and startCountdown schedules a CountdownTask on a Timer. That task runs on the Timer thread,
 * writes the package-private hour, minute, second and remaining-second fields, and posts to
 * CountdownHandler, which draws them on the thread that created this object. refresh rebuilds the
 * block in place with new data.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.core.util.TimeUtils;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.service.CountDownService;
import com.ralnevio.zhihuijia.utils.ResourceIds;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.ServiceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PanicBuyingView {

    private LayoutInflater inflater;

    Context context;
    IndexHomeFragment fragment;
    private ViewGroup container;

    public ViewGroup panicView;

    /**
     * Id-name prefixes for slot views; a 1-based slot number is appended, so the first product's
     * price view is panicbuying_price_1.
     */
    private String layoutIdPrefix = "panicbuying_layout_";

    private String productIdPrefix = "panicbuying_";

    private String priceIdPrefix = "panicbuying_price_";

    private String disPriceIdPrefix = "panicbuying_disprice_";

    private String titleIdPrefix = "panic_buying_title_";

    private String desIdPrefix = "panic_buying_des_";

    private HomeResultBean result;

    /**
     * 2 and 3 select alternative layouts; every other value uses the default layout.
     */
    private int type = 1;

    private String imgIdPrefix = "panicbuy_img_";

    private com.ralnevio.zhihuijia.core.manager.ImageLoader imageLoader = new com.ralnevio.zhihuijia.core.manager.ImageLoader();

    /**
     * Found in bindProducts; CountdownHandler writes the countdown digits into them.
     */
    TextView hourText, minText, secText;

    /**
     * Replaced on every startCountdown, because a cancelled Timer accepts no new tasks.
     */
    Timer timer;

    private TimerTask timerTask;

    /**
     * Display values for the first countdown phase, read by CountdownHandler for message 0.
     */
    int hour1, min1, sec1;

    /**
     * Display values for the repeating interval phase, read by CountdownHandler for message 1.
     */
    int hour2, min2, sec2;

    /**
     * Seconds left in each phase, plus the interval length that remainSec2 restarts from;
     * CountdownTask decrements the counters once per second.
     */
    int remainSec1, remainSec2, intervalSec;

    /**
     * Created by a field initializer using Handler's no-argument constructor, so it handles
     * messages on the Looper of the thread that constructs this view.
     */
    Handler handler = new CountdownHandler(this);

    public PanicBuyingView(Context context, ViewGroup container, int type,
                           HomeResultBean result) {
        super();
        this.context = context;

        this.result = result;
        this.type = type;
        this.container = container;
        fragment = IndexHomeFragment.getInstance();
        inflater = LayoutInflater.from(this.context);
        addPanicView(-1);
    }

    /**
     * A negative index appends the block plus a separator; a non-negative index reinserts only the
     * block where refresh removed the old one.
     */
    private void addPanicView(final int index) {

        if (container != null && result != null && result.getmPanicProductList() != null && result.getmPanicProductList().size()>0) {
            if (type == 2)
                panicView = (ViewGroup) inflater.inflate(
                        R.layout.csl_item_tab_home_panicbuying1, null);
            else if (type == 3)
                panicView = (ViewGroup) inflater.inflate(
                        R.layout.csl_item_tab_home_panicbuying2, null);
            else
                panicView = (ViewGroup) inflater.inflate(
                        R.layout.csl_item_tab_home_panicbuying, null);

            if (index < 0) {
                container.addView(panicView, container.getChildCount());
                View v = inflater.inflate(
                        R.layout.csl_item_activity_home_view, null);
                container.addView(v, container.getChildCount());
            } else {
                container.addView(panicView, index);
            }

            // Binding runs first so the countdown views exist when ticks arrive; the countdown
            // starts only when there is at least one flash-sale product.
            bindProducts(type);
            startCountdown();
        }

    }

    /**
     * 显示抢购内容
     */
    private void bindProducts(int type) {

        hourText = (TextView) panicView.findViewById(R.id.countdown_hour);
        minText = (TextView) panicView.findViewById(R.id.countdown_min);
        secText = (TextView) panicView.findViewById(R.id.countdowm_sec);

        // A type outside 1 to 3 binds no products, so only the countdown views of the default
        // layout get filled.
        switch (type) {
            case 1:

                // Up to three slots; the loop stops at the end of the list, so two products leave
                // slot 3 untouched.
                for (int i = 0; i < 3; i++) {
                    int index = 0;
                    if (result.getmPanicProductList().size() <= i)
                        break;
                    else
                        index = i;
                    AppRecommendProductEntity entity = result
                            .getmPanicProductList().get(index);
                    int layoutId = ResourceIds.getResourceId(context,
                            layoutIdPrefix + String.valueOf(i + 1));
                    int productId = ResourceIds.getResourceId(context,
                            productIdPrefix + String.valueOf(i + 1));
                    int priceId = ResourceIds.getResourceId(context,
                            priceIdPrefix + String.valueOf(i + 1));
                    int disPriceId = ResourceIds.getResourceId(context,
                            disPriceIdPrefix + String.valueOf(i + 1));

                    View layout = panicView.findViewById(layoutId);
                    ImageView product = (ImageView) panicView
                            .findViewById(productId);
                    // The placeholder is set before the image loader is asked for the product's
                    // middle image.
                    product.setImageResource(R.drawable.cs_pub_default_pic);
                    imageLoader.display(product, entity.getMiddle_image());
                    TextView price = (TextView) panicView.findViewById(priceId);
                    // The regular price is drawn struck through, beside the flash-sale price.
                    price.getPaint()
                            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    price.setText(ResourceStrings.getCurrencyString(context,
                            entity.getPrice()));
                    TextView disPrice = (TextView) panicView
                            .findViewById(disPriceId);
                    // 0现金，1积分
                    if (entity.getJfbuy_type() == 1)
                        disPrice.setText(ResourceStrings.getUnitString(context,
                                entity.getJfcount()));
                    else {
                        // Any jfbuy_type other than 1 shows the flash-sale cash price.
                        disPrice.setText(ResourceStrings.getCurrencyString(
                                context, entity.getPanic_buy_price()));
                    }
                    // Each slot in this layout opens the flash-sale list when tapped.
                    layout.setOnClickListener(new PanicBuyingCountdownClickListener(this));

                }
                break;
            // Uses the same three slots, with the shop name as the title and the product name as
            // the description.
            case 2:
                for (int i = 0; i < 3; i++) {
                    int index = 0;
                    if (result.getmPanicProductList().size() <= i)
                        break;
                    else
                        index = i;
                    AppRecommendProductEntity entity = result
                            .getmPanicProductList().get(index);
                    int layoutId = ResourceIds.getResourceId(context,
                            layoutIdPrefix + String.valueOf(i + 1));
                    int productId = ResourceIds.getResourceId(context,
                            productIdPrefix + String.valueOf(i + 1));
                    int priceId = ResourceIds.getResourceId(context,
                            priceIdPrefix + String.valueOf(i + 1));
                    int disPriceId = ResourceIds.getResourceId(context,
                            disPriceIdPrefix + String.valueOf(i + 1));

                    int titleId = ResourceIds.getResourceId(context,
                            titleIdPrefix + String.valueOf(i + 1));
                    int desId = ResourceIds.getResourceId(context,
                            desIdPrefix + String.valueOf(i + 1));

                    View layout = panicView.findViewById(layoutId);
                    ImageView product = (ImageView) panicView
                            .findViewById(productId);
                    product.setImageResource(R.drawable.cs_pub_default_pic);
                    imageLoader.display(product, entity.getMiddle_image());
                    TextView title = (TextView) panicView.findViewById(titleId);
                    TextView des = (TextView) panicView.findViewById(desId);
                    title.setText(entity.getShopname());
                    des.setText(entity.getName());
                    TextView price = (TextView) panicView.findViewById(priceId);
                    price.getPaint()
                            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    price.setText(ResourceStrings.getCurrencyString(context, entity.getPrice()));
                    TextView disPrice = (TextView) panicView
                            .findViewById(disPriceId);
                    // 0现金，1积分
                    if (entity.getJfbuy_type() == 1)
                        disPrice.setText(ResourceStrings.getUnitString(context,
                                entity.getJfcount()));
                    else {
                        disPrice.setText(ResourceStrings.getCurrencyString(context, entity.getPanic_buy_price()));
                    }

                    layout.setOnClickListener(new PanicBuyingItemClickListener(this));
                }
                break;
            case 3:
                // Up to five image-only slots, named panicbuy_img_1 to panicbuy_img_5, each one
                // tappable.
                for (int i = 0; i < 5; i++) {
                    int index = 0;
                    if (result.getmPanicProductList().size() <= i)
                        break;
                    else
                        index = i;
                    AppRecommendProductEntity entity = result.getmPanicProductList().get(index);
                    int productId = ResourceIds.getResourceId(context,
                            imgIdPrefix + String.valueOf(i + 1));
                    ImageView product = (ImageView) panicView.findViewById(productId);
                    product.setImageResource(R.drawable.cs_pub_default_pic);
                    imageLoader.display(product, entity.getMiddle_image());
                    product.setOnClickListener(new PanicBuyingImageClickListener(this));
                }
                break;

        }
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // Cancels any earlier Timer so that two tasks never decrement the same fields.
        stopCountdown();
        Intent intent = new Intent(context, CountDownService.class);
        // The service is started if it is not running; otherwise it is stopped and started again,
        // so each call restarts it.
        if (!ServiceUtils.isServiceRunning(context, "com.ralnevio.zhihuijia.service.CountDownService")) {
            context.startService(intent);
        } else {
            context.stopService(intent);
            context.startService(intent);
        }
        // These display fields are recomputed from whatever remaining seconds the previous
        // countdown left; on the first call both are 0 and nothing changes.
        if (remainSec1 > 0) {
            hour1 = TimeUtils.getHours(remainSec1);
            min1 = TimeUtils.getMinutes(remainSec1);
            sec1 = TimeUtils.getSeconds(remainSec1);
        }
        if (remainSec2 > 0) {
            hour2 = TimeUtils.getHours(remainSec2);
            min2 = TimeUtils.getMinutes(remainSec2);
            sec2 = TimeUtils.getSeconds(remainSec2);
        }

        // passSec is the whole number of seconds since AppConfig.sequence, read as a millisecond
        // timestamp. For example, 90,500 ms gives 90, and a left value of 3600 then yields
        // remainSec1 = 3510. A zero or future timestamp gives 0.
        int passSec = 0;
        if (AppConfig.sequence > 0) {
            long passTime = System.currentTimeMillis() - AppConfig.sequence;
            if (passTime > 0)
                passSec = (int) (passTime / 1000);
        }
        // remainSec1 can end up zero or negative when more time has passed than was left;
        // CountdownTask then goes straight to the interval phase.
        remainSec1 = result.getmPanicprodTime().getLeft() - passSec;
        remainSec2 = result.getmPanicprodTime().getInterval();
        intervalSec = result.getmPanicprodTime().getInterval();
        timer = new Timer();
        timerTask = new CountdownTask(this);
        // There is no initial delay, so the first tick and decrement happen at once, then every
        // 1000 ms after that.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 刷新最新数据
     */
    public void refresh(HomeResultBean result, int type) {
        this.result = result;
        this.type = type;
        if (panicView == null) {
            addPanicView(-1);

        } else {
            // The old block is removed and rebuilt at its index. If the new data has no products,
            // nothing is added, so the old block is put back hidden to hold the position.
            int index = container.indexOfChild(panicView);
            container.removeViewInLayout(panicView);
            addPanicView(index);
            if (container.indexOfChild(panicView) < 0) {
                panicView.setVisibility(View.GONE);
                container.addView(panicView, index);
            }
        }

    }

    /**
     * 停止计时
     */
    public void stopCountdown() {
        // Only cancels; the field keeps the cancelled Timer until startCountdown replaces it.
        if (timer != null)
            timer.cancel();
    }
}
