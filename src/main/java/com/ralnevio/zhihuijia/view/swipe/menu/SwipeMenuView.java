/*
 * Builds one centred TextView per menu item, side by side, each as wide as its item and as tall as
 * the row, and passes clicks to the owning list. Until setLayout gives it its row, a click reports
 * position -1 and closes nothing.
 */
package com.ralnevio.zhihuijia.view.swipe.menu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单的视图：菜单项横向排列
 */
class SwipeMenuView extends LinearLayout {

    private final SwipeMenu mMenu;
    private final SwipeMenuListView mListView;
    private SwipeMenuLayout mLayout;

    SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        mMenu = menu;
        mListView = listView;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addView(createItemView(menu.getContext(), items.get(i), i));
        }
    }

    void setLayout(SwipeMenuLayout layout) {
        mLayout = layout;
    }

    /** 菜单总宽度 */
    int getMenuWidth() {
        // Summed afresh on each call: items 90 and 120 wide give 210.
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    private View createItemView(Context context, SwipeMenuItem item, final int index) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(item.getTitle());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        view.setTextColor(item.getTitleColor());
        view.setBackgroundDrawable(item.getBackground());
        view.setLayoutParams(new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mLayout != null ? mLayout.getPosition() : -1;
                // index is the item's place in the menu, fixed at creation. Unless the listener
                // returns true, the row closes through the list, so close callbacks fire.
                if (!mListView.onMenuItemClick(position, mMenu, index) && mLayout != null) {
                    mListView.closeMenu(mLayout);
                }
            }
        });
        return view;
    }
}
