/*
 * Builds a full-screen drop-down PopupWindow holding a grid of market types, and opens or closes
 * it from an anchor view. The package's adapter and listener classes read and write this object's
 * package-private fields directly: selectedIndex, types, screenWidth, popupWindow, listener,
 * arrowView and titleView. A grid tap updates selectedIndex, calls the ChangeCallback and
 * dismisses the window. Every dismissal then resets the arrow image and hides the title.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.takeaway.MarketTypeEntity;
import com.ralnevio.zhihuijia.listener.ChangeCallback;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.List;

public class MarketTypePopup {
    Context context;

    MarketTypeAdapter adapter;
    /**
     * The cell to highlight. It starts at the first item and changes on a grid tap or through
     * setSelectedPosition.
     */
    int selectedIndex=0;

    List<MarketTypeEntity> types;
    int screenWidth;
    private int screenHeight;
    private TranslateAnimation animation;

    PopupWindow popupWindow;
    private IGridView gridView;

    ChangeCallback listener;

    ImageView arrowView;
    TextView titleView;

    public MarketTypePopup(Activity activity, ImageView arrowView, TextView tv_title, List<MarketTypeEntity> marketTypes) {
        context = activity;
        this.arrowView=arrowView;
        this.titleView = tv_title;
        types = marketTypes;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        View popupView = LayoutInflater.from(activity).inflate(R.layout.common_item_grid_popwindow, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // ARGB value 0, so the window's background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);

        gridView = (IGridView) popupView.findViewById(R.id.item_grid_view);
        // With more than 12 types the grid height is capped at half the screen, for example 960 px
        // on a 1920 px tall screen. This check runs only here, so setData does not resize the
        // grid.
        if (types!=null&&types.size() >12){
            gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/2));
        }
        View shadeowView = popupView.findViewById(R.id.shadeow_view);
        // One 500 ms drop-in animation is created here and replayed on the grid each time the
        // popup opens.
        animation = TranslateAnimations.createDropInAnimation(500L);
        shadeowView.setOnClickListener(new ShadeClickListener(this));

        adapter = new MarketTypeAdapter(this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new GridItemClickListener(this));

        popupWindow.setOnDismissListener(new DismissListener(this));
    }

    /**
     * Only moves the highlight; the ChangeCallback is not called.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedIndex=selectedPosition;
        this.adapter.notifyDataSetChanged();
    }

    public void togglePopup(View view){
        if (!popupWindow.isShowing()) {

            gridView.startAnimation(animation);
            arrowView.setImageResource(R.drawable.ssdk_recomm_plats_less);
            titleView.setVisibility(View.VISIBLE);
            popupWindow.showAsDropDown(view);
        } else {
            // Dismissing also fires DismissListener, which sets the same arrow image and title
            // visibility again.
            arrowView.setImageResource(R.drawable.ssdk_recomm_plats_more);
            titleView.setVisibility(View.GONE);
            popupWindow.dismiss();
        }
    }

    public void setListener(ChangeCallback listener) {
        this.listener = listener;
    }

    public void setData(List<MarketTypeEntity> types){
        this.types=types;
        adapter.notifyDataSetChanged();
    }
}
