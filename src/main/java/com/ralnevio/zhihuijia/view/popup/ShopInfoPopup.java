/*
 * Shows a drop-down menu half the screen wide for one shop, offering discussion, store info and
 * sharing through ShopInfoClickListener. Sharing needs a logged-in user: ensureLoggedIn reads that
 * user from the application and opens LoginActivity when there is none. togglePopup either opens
 * the menu at an offset from the anchor or closes it.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;

public class ShopInfoPopup {
    Activity activity;
    /**
     * Set only by ensureLoggedIn, so share must call that method, as it does, before reading
     * loginBean.id.
     */
    private LoginBean loginBean;
    PopupWindow popupWindow;
    private int popupWidth;

    TakeAwayOutShopBean shop;
    private BaseApplication application;

    public ShopInfoPopup(Activity activity, TakeAwayOutShopBean shop, BaseApplication application) {
        this.activity = activity;
        this.application = application;
        this.shop = shop;
        //初始化
        this.popupWindow = new PopupWindow();

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Half the screen width, for example 540 px on a 1080 px wide display.
        popupWidth = (metric.widthPixels) / 2;

        View view = LayoutInflater.from(activity).inflate(
                R.layout.supermarket_item_shopinfo_window, null);
        popupWindow.setContentView(view);

        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(popupWidth);
        // 设置popupwindow可获得焦点（focusable默认为false）
        popupWindow.setFocusable(true);
        // 设置popwindow外边可触摸（默认为false）
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.market_popwindow_style);

        TextView discussView = (TextView) view.findViewById(R.id.discuss_tv);
        TextView infoView = (TextView) view.findViewById(R.id.info_tv);
        TextView shareView = (TextView) view.findViewById(R.id.share_tv);

        discussView.setOnClickListener(new ShopInfoClickListener(this));
        infoView.setOnClickListener(new ShopInfoClickListener(this));
        shareView.setOnClickListener(new ShopInfoClickListener(this));
    }

    /**
     * The && short-circuits, so with no shop the login check and LoginActivity are skipped. The
     * activity is cast to BaseActivity, so the popup must be built with one.
     */
    final void share(){
        if (shop!=null&&ensureLoggedIn()) {
            // shop.id + "" turns the id into a String for the page URL.
            String shareUrl = PageUrls.getOutShopUrl(shop.id + "", loginBean.id);
            ShareManager.getInstance().shareLink((BaseActivity) activity,shop.name,shop.address,shop.picture, 4,loginBean.id,String.valueOf(shop.id),shareUrl);
        }
    }

    private boolean ensureLoggedIn() {
        loginBean=application.getLoginUser();
        // With no user, the login screen opens and the share stops.
        if (loginBean==null){
            IntentUtils.startActivity(activity, LoginActivity.class);
            return false;
        }
        return true;
    }

    public void dismiss() {
        // Dismisses only when the window is actually showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void togglePopup(View parent) {
        // Opens the menu below the anchor, shifted popupWidth - 10 px right and 20 px down, which
        // is 530 px on a 1080 px screen; otherwise it closes through dismiss.
        if (!popupWindow.isShowing()) {
            // 以下拉方式显示popupwindow
            popupWindow.showAsDropDown(parent, popupWidth - 10, 20);
        }else {
            dismiss();
        }
    }
}
