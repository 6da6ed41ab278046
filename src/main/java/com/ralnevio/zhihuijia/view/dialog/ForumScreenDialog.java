/*
 * Dialog that lists forum filter options at three quarters of the screen width and reports the
 * tapped position to an OnPositionSelectedListener. onCreate builds the list with
 * ForumScreenAdapter and ForumScreenItemClickListener, and getOptions lets a caller turn that
 * position back into a label.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.OnPositionSelectedListener;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.enums.ForumScreenType;

public class ForumScreenDialog extends Dialog {

    /**
     * Must be set for a tap to have any effect; without it the click is ignored and the dialog
     * stays open.
     */
    OnPositionSelectedListener listener;

    public void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    Context context;

    private LinearLayout layout;
    private ListView listView;
    private ForumScreenAdapter adapter;

    /**
     * Asks ForumScreenType again on each call, which is the same source the adapter read when it
     * was built.
     */
    public String[] getOptions() {
        return ForumScreenType.getFilterLabels();
    }

    public ForumScreenDialog(Context context) {
        super(context, R.style.red_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_time_center_list);
        listView = (ListView) findViewById(R.id.lv_select_time);
        layout = (LinearLayout) findViewById(R.id.llayout_parent);

        int width_ = DensityUtils.getDisplayMetrics(context).widthPixels;
        int heigh_ = DensityUtils.getDisplayMetrics(context).heightPixels;

        // For example, a screen 720 px wide gives 540 px; the list height wraps its rows.
        int w = (int) (width_ * 3f / 4);

        layout.getLayoutParams().width = w;
        layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.getLayoutParams().width = w;
        listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        adapter = new ForumScreenAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ForumScreenItemClickListener(this));
    }
}
