/*
 * Builds a full-screen, focusable popup whose content is a white list on top and a shade view that
 * fills the rest of the height. Tapping the shade dismisses the popup. Item clicks go straight to
 * the caller's listener, and this class does not dismiss the popup for them.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 筛选条件的下拉列表弹窗：列表下方为半透明遮罩，点击遮罩关闭
 */
public class DropDownPopupWindow extends PopupWindow {

    /**
     * @param context          上下文
     * @param listener         条目点击监听
     * @param adapter          条件列表适配器
     * @param selectedPosition 当前选中的位置
     */
    public DropDownPopupWindow(Context context, AdapterView.OnItemClickListener listener,
            ListAdapter adapter, int selectedPosition) {
        super(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        // The selection is applied only when the position is inside the adapter's range, so -1 or
        // an out-of-range value leaves the list at its top.
        if (adapter != null && selectedPosition >= 0 && selectedPosition < adapter.getCount()) {
            listView.setSelection(selectedPosition);
        }
        content.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 列表下方的遮罩，点击关闭
        View shade = new View(context);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Zero height with weight 1 makes the shade take all the height the list leaves over.
        content.addView(shade, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        setContentView(content);
        // Filling the whole window is what lets the shade cover everything below the list.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
