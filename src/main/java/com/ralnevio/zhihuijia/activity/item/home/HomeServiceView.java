/*
 * Builds the home screen's service-entry block from a HomeResultBean. The constructor inflates one
 * of two layouts into a container, bindItems fills up to four entry slots whose view ids are
 * looked up by name, and each slot's tap goes to ServiceEntryClickListener. refresh swaps in new
 * data while keeping the block at its position in the container. Nothing is built when the
 * container, the result or its service list is null or empty.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppServiceEntity;
import com.ralnevio.zhihuijia.utils.ResourceIds;

public class HomeServiceView {

    private LayoutInflater inflater;

    Context context;
    IndexHomeFragment fragment;

    public ViewGroup serviceView;

    private ViewGroup container;

    /**
     * Id-name prefixes; a 1-based slot number is appended, so the second entry's icon is looked up
     * as os_index_2.
     */
    private String indexIdPrefix = "os_index_";

    private String layoutIdPrefix = "os_layout_";

    private String txtIdPrefix = "os_txt_index_";

    private String infoIdPrefix = "os_info_index_";

    private HomeResultBean result;

    /**
     * 2 selects the layout that also shows a description line; any other value uses the plain
     * layout.
     */
    private int type = 1;

    private com.ralnevio.zhihuijia.core.manager.ImageLoader imageLoader = new com.ralnevio.zhihuijia.core.manager.ImageLoader();

    public HomeServiceView(Context context, ViewGroup container, int type, HomeResultBean result) {
        super();
        this.context = context;
        this.type = type;
        this.result = result;
        this.container = container;
        fragment = IndexHomeFragment.getInstance();
        inflater = LayoutInflater.from(this.context);
        addServiceView(-1);
    }

    /**
     * A negative index appends the block plus a separator view at the end; a non-negative index
     * reinserts only the block at that position, which is how refresh keeps its place.
     */
    private void addServiceView(final int index) {
        if (container != null && result != null && result.getmServiceList() != null
                && result.getmServiceList().size() > 0) {
            if (type == 2)
                serviceView = (ViewGroup) inflater.inflate(R.layout.csl_home_os_service1, null);
            else
                serviceView = (ViewGroup) inflater.inflate(R.layout.csl_home_os_service, null);
            if (index < 0) {
                container.addView(serviceView, container.getChildCount());
                View v = inflater.inflate(R.layout.csl_item_activity_home_view, null);
                container.addView(v, container.getChildCount());
            } else {
                container.addView(serviceView, index);
            }
            bindItems(type);
        }

    }

    /**
     * 显示服务商道数据
     */
    public void bindItems(int type) {
        final int count = 8;
        int i = 0;

        // ----------------------- 显示服务条目信息
        // ----------------------------------------------
        for (int k = 0; k < count; k++) {

            int index = 0;

            // i grows with every bound entry, so at most four entries are bound even though count
            // is 8; with six services, entries 0 to 3 fill slots 1 to 4.
            if (i >= 4 || result.getmServiceList().size() <= k)
                break;
            else
                index = k;
            AppServiceEntity entity = result.getmServiceList().get(index);
            // ----------------- 配置条目所包含的view，图标、标题等id -----------------
            int indexId = ResourceIds.getResourceId(context, indexIdPrefix + String.valueOf(k + 1));
            int layoutId = ResourceIds.getResourceId(context, layoutIdPrefix + String.valueOf(k + 1));
            int txtId = ResourceIds.getResourceId(context, txtIdPrefix + String.valueOf(k + 1));

            // -------------------- 绑定数据 --------------------------------
            ImageView imgView = (ImageView) serviceView.findViewById(indexId);
            imageLoader.display(imgView, entity.getImageUrl());
            TextView txtView = (TextView) serviceView.findViewById(txtId);
            txtView.setText(entity.getTitle());
            // Only the type 2 layout carries the os_info_index_ description views.
            if (type == 2) {
                int infoId = ResourceIds.getResourceId(context, infoIdPrefix + String.valueOf(k + 1));
                TextView txtInfo = (TextView) serviceView.findViewById(infoId);
                txtInfo.setText(entity.getDescription());
            }

            // ------------------- 设置监听事件 --------------------------------------
            View layout = serviceView.findViewById(layoutId);

            layout.setOnClickListener(new ServiceEntryClickListener(this, entity.getMapping(), entity));
            i++;
        }
    }

    /**
     * 刷新最新数据
     */
    public void refresh(HomeResultBean result, int type) {
        this.result = result;
        this.type = type;
        if (serviceView == null) {
            addServiceView(-1);

        } else {
            // The old block is removed and a new one is inflated at the same index. If the new
            // data is empty, no block is added, so the old one is put back hidden at that index to
            // hold the slot.
            int valideIndex = container.indexOfChild(serviceView);
            container.removeViewInLayout(serviceView);
            addServiceView(valideIndex);
            if (container.indexOfChild(serviceView) < 0) {
                serviceView.setVisibility(View.GONE);
                container.addView(serviceView, valideIndex);
            }
        }
    }

}
