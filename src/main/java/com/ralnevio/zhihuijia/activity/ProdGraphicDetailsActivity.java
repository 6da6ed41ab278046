/*
 * Shows a product's picture-and-text details. initData reads an image description list and
 * optional text from the intent extras. initWidget puts the text, when present, in a header above
 * a list backed by ProdGraphicAdapter. On destroy, the image views of the list rows still attached
 * are tagged and emptied before the activity finishes tearing down.
 */
package com.ralnevio.zhihuijia.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.find.FindProdShopDetailsEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.List;

/**
 * 商品详情———图文详情
 * 
 * 
 */
public class ProdGraphicDetailsActivity extends BaseActivity {

	private TitleBarBuilder mTitleBar;
	List<FindProdShopDetailsEntity.ImageDesc> mImageDescList;
	@BindView(id = R.id.prod_graphic_details_list)
	ListView graphicDetailsList;
	public final static String DETAILS_IMAG_ARRAY = "img_array";
	public final static String DETAILS_IMAG_DESC = "img_desc";
	
	ImageLoader mImageLoader = new ImageLoader();
	private String desc;

	/**
	 * Activity销毁时,释放资源
	 */
	private void destroyResourcese() {
		// 清空imageview所占用的内存
		try {
			// Visits only the children currently attached to the list, not every adapter item. Any
			// exception in the loop is swallowed, so onDestroy still reaches super.onDestroy.
			for (int i = 0; i < graphicDetailsList.getChildCount(); i++) {
				View view2 = graphicDetailsList.getChildAt(i);
				ImageView imageView = (ImageView) view2.findViewById(R.id.prod_comment_img);
				// 把ImageView对象中的取消动画属性设为true
		        imageView.setTag(R.id.imgview_cancel, true);
				imageView.setImageBitmap(null);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void initData() {
		super.initData();
		mTitleBar = TitleBarFactory.createProdDetailsBar(this);
		
		mImageDescList = (List<FindProdShopDetailsEntity.ImageDesc>) getIntent().getExtras().getSerializable(DETAILS_IMAG_ARRAY);
		desc = getIntent().getExtras().getString(DETAILS_IMAG_DESC);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_prod_graphic_details);
	}
	
	public void initWidget() {
		super.initWidget();
		
		// Without description text, no header is added and the list starts with the adapter's
		// rows.
		if (!StringUtils.isEmpty(desc)) {
			TextView tv = new TextView(BaseApplication.getInstance());
			tv.setText(desc);
			tv.setTextColor(getResources().getColor(R.color.black));
			// 设置字体大小
			float textSize = DensityUtils.dpToPx(this, 15);
			// 设置内边距
			int padding = DensityUtils.dpToPx(this, 10);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tv.setPadding(padding, padding, padding, padding);
			// Added before setAdapter, an order ListView required before Android 4.4.
			graphicDetailsList.addHeaderView(tv);
			graphicDetailsList.setHeaderDividersEnabled(false);		// 头部下方不显示分割线
		}
		
		ProdGraphicAdapter mProdGraphicAdapter = new ProdGraphicAdapter(this);
		graphicDetailsList.setAdapter(mProdGraphicAdapter);
	}
	

	@Override
	protected void onDestroy() {
		destroyResourcese();
		super.onDestroy();
	}
}
