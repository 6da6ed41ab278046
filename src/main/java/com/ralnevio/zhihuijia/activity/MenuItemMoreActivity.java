/*
 * Shows the shortcut entries of the cached home result in a grid, with a title bar from
 * TitleBarFactory and item taps handled by MoreMenuItemClickListener.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.GridView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.MenuMoreAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.List;

public class MenuItemMoreActivity extends BaseActivity{
	@BindView(id=R.id.menu_list)
	private GridView mMenuList;
	MenuMoreAdapter adapter;
	private HomeResultBean homeResultBean;
	List<AppShortcutEntity> mShortcuts;



	@Override
	public void initData() {
		super.initData();
		
		homeResultBean = mAppcation.getHomeResult();
		// mShortcuts must be loaded here before initWidget builds the adapter from it.
		mShortcuts = homeResultBean.getmShortcuts();
	}

	
	public void initTitleBar() {
		TitleBarFactory.createMenuListBar(mActivity);
		
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// The display's full width and height go to the adapter along with the shortcuts.
		int screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();

		int screenHeight = getWindowManager().getDefaultDisplay()
				.getHeight();
		adapter = new MenuMoreAdapter(mContext, mShortcuts, screenWidth,
				screenHeight);
		mMenuList.setAdapter(adapter);
		
		mMenuList.setOnItemClickListener(new MoreMenuItemClickListener(this));
		

	}
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_menumore);
	}



	
}
