/*
 * Picker dialog that lists forum categories. onCreate sets the width to three quarters of the
 * screen, attaches a CategoryAdapter that reads the categories field, and sends row taps through
 * CategoryItemClickListener to the IndexSelectListener. If no listener is set, a tap just closes
 * the dialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;

import java.util.List;

public class CategoryDialog extends Dialog
{
    /**
     * Shared with CategoryAdapter and read each time a row is drawn; a null list shows as empty.
     */
    List<AppForumCategoryEntity> categories;
    Context context;
    private LinearLayout layout;
    private ListView listView;
    private CategoryAdapter adapter;

    /**
     * Optional, and package-visible so that CategoryItemClickListener can call it with the tapped
     * position.
     */
    IndexSelectListener listener;

    public CategoryDialog(Context context,List<AppForumCategoryEntity> categories)
    {
        super(context, R.style.red_dialog);
        this.context = context;
        this.categories = categories;
    }

    public void setListener(IndexSelectListener listener) {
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

        // The width is three quarters of the screen, e.g. a screen 1080 px wide gives 810 px; the
        // height wraps the rows.
        int w = (int) (width_ * 3f / 4 );

        layout.getLayoutParams().width = w;
        layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.getLayoutParams().width = w;
        listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        adapter = new CategoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }
}
