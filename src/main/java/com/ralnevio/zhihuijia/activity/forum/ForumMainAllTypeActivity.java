/*
 * Lists every forum category held in the application's home result and hands item clicks to
 * ForumMainAllTypeClickListener. When the home result has no category list, no adapter is set and
 * the list stays empty, but the click listener is still attached.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.ForumCategoryAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.List;

public class ForumMainAllTypeActivity extends BaseActivity {

	@BindView(id = R.id.all_type_main_lv)
	private ListView allTypeLv;

	List<AppForumCategoryEntity> categoryList;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_forum_alltype_main);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createAllCategoriesBar(this);
		categoryList = mAppcation.getHomeResult().getmForumCategory();
		if (null != categoryList) {
			ForumCategoryAdapter allTypeAdapter = new ForumCategoryAdapter(allTypeLv, categoryList);
			allTypeLv.setAdapter(allTypeAdapter);
		}
		allTypeLv.setOnItemClickListener(new ForumMainAllTypeClickListener(this));
	}
}
