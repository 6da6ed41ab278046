package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ForumSortListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.List;

/**
 * 所有论坛列表
 */
public class ForumSortListActivity extends BaseActivity {
	/**
	 * The category list comes from the launching intent as a Serializable extra under this key.
	 */
	public static final String KEY_OBJ = "forumSortEntity";
	List<AppForumCategoryEntity> forumSort;

	@BindView(id = R.id.forum_sort_list_lv, click = false)
	private ListView listView;
	
	@BindView(id = R.id.public_title_bar, click = false)
	private RelativeLayout titleLayout;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_forum_sort_list);
	}

	@Override
	public void initData() {
		super.initData();
		/** 初始化数据 */
		forumSort = (List<AppForumCategoryEntity>) getIntent().getSerializableExtra(KEY_OBJ);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createTitleBar3(this, getString(R.string.title_form_sort_list));
		initListView();
	}

	private void initListView() {
		ForumSortListAdapter adapter = new ForumSortListAdapter(this, forumSort);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ForumSortItemClickListener2(this));
	}

}
