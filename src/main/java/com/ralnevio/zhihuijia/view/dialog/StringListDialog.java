/*
 * Dialog that lists strings at three quarters of the screen width and two thirds of its height.
 * StringListAdapter draws the rows and StringItemClickListener reports taps to a
 * StringSelectListener. In this code selectedIndex does not highlight a row; the adapter uses it
 * only to relabel the first row when it is 1.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;

import java.util.List;

public class StringListDialog extends Dialog
{
    List<String> items;
    Context context;
    /**
     * Set by the constructor; a value of 1 turns row 0 into the immediate-delivery label.
     */
    int selectedIndex = 0;
    private LinearLayout layout;
    private ListView listView;
    private StringListAdapter adapter;

    StringSelectListener listener;

    public StringListDialog(Context context,List<String> items,int selectedIndex)
    {
        super(context, R.style.red_dialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.items = items;
    }

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_time_center_list);
        listView = (ListView) findViewById(R.id.lv_select_time);
        layout = (LinearLayout) findViewById(R.id.llayout_parent);

        int width_ = DensityUtils.getDisplayMetrics(context).widthPixels;
        int heigh_ = DensityUtils.getDisplayMetrics(context).heightPixels;

        int w = (int) (width_ * 3f / 4 );
        // A fixed height rather than wrap-content: e.g. a screen 1920 px tall gives 1280 px, so
        // the outer layout is that tall even for a short list.
        int h = (int) (heigh_ * 2f / 3 );

        layout.getLayoutParams().width = w;
        layout.getLayoutParams().height =  h;
        listView.getLayoutParams().width = w;

        adapter = new StringListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StringItemClickListener(this));

    }
}
