/*
 * Shows the user's collections as seven title tabs in a horizontal scroll view, with one fragment
 * page per tab placed in the collect_item_list container. initWidget builds the title bar, creates
 * all seven fragments once and calls setDefaultFragment, which highlights the first title and
 * shows myShopFragment. After that, widgetClick handles each header click: it restyles the titles
 * through setImageBackgroud and swaps pages through switchFragment. These methods share mFragment,
 * the page now shown, so the default page must be set before any click arrives.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.FragmentType;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

@SuppressLint("NewApi")
public class MineCollectActivity extends BaseActivity {

	/**
	 * The RelativeLayout headers are bound with click = true, and their ids are the cases in
	 * widgetClick. Each header's TextView is restyled by setImageAndText when its tab is chosen.
	 */
	@BindView(id = R.id.collect_title_scrollview)
	HorizontalScrollView titleScrollview;
	@BindView(id = R.id.myFavoriteMerchant, click = true)
	private RelativeLayout rFavoriteMerchant;
	@BindView(id = R.id.myFavoriteMerchant_Text)
	private TextView tFavoriteMerchant;
	@BindView(id = R.id.myFavoriteGoods, click = true)
	private RelativeLayout rFavoriteGoods;
	@BindView(id = R.id.myFavoriteGoods_Text)
	private TextView tFavoriteGoods;
	@BindView(id = R.id.myFavoriteYellow, click = true)
	private RelativeLayout rFavoriteYellow;
	@BindView(id = R.id.myFavoriteYellow_Text)
	private TextView tFavoriteYellow;
	@BindView(id = R.id.myFavoriteShop, click = true)
	private RelativeLayout rFavoriteShop;
	@BindView(id = R.id.myFavoriteShop_Text)
	private TextView tFavoriteShop;
	/**
	 * Bound to the forum header even though the field is named rFavoriteNotice; its title is
	 * tFavoriteForum.
	 */
	@BindView(id = R.id.myFavoriteForum, click = true)
	private RelativeLayout rFavoriteNotice;
	@BindView(id = R.id.myFavoriteForum_Text)
	private TextView tFavoriteForum;
	@BindView(id = R.id.myFavoriteHouse, click = true)
	private RelativeLayout rFavoriteHouse;
	@BindView(id = R.id.myFavoriteHouse_Text)
	private TextView tFavoriteHouse;
	@BindView(id = R.id.myFavoriteUsed, click = true)
	private RelativeLayout rFavoriteUsed;
	@BindView(id = R.id.myFavoriteUsed_Text)
	private TextView tFavoriteUsed;

	/**
	 * One fragment per tab, each built once in initWidget from a FragmentType code and reused by
	 * every later switch.
	 */
	private BaseFragment myShopFragment;
	private BaseFragment myYellowPageFragment;
	private BaseFragment myInfoFragment;
	private BaseFragment myShopStoreFragment;
	private BaseFragment myBbsFragment;
	private BaseFragment myHouseFragment;
	private BaseFragment myUsedFragment;

	/**
	 * switchFragment hides this page before showing another, so it must be non-null by the first
	 * click; setDefaultFragment sets it.
	 */
	private Fragment mFragment;

	// 选中项文字加深放大，其余恢复默认
	private void setImageAndText(TextView img, TextView art, TextView art2,
			TextView art3, TextView art4, TextView art5, TextView art6) {

		// The first argument is the selected title and gets gray_4b at 18 dip. The other six all
		// get gray_a8 at 15 dip, so their order among themselves does not matter.
		int normalTitleColor = this.getResources()
				.getColor(R.color.gray_a8);

		img.setTextColor(getResources()
				.getColor(R.color.gray_4b));
		img.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
		art.setTextColor(normalTitleColor);
		art.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		art2.setTextColor(normalTitleColor);
		art2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		art3.setTextColor(normalTitleColor);
		art3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		art4.setTextColor(normalTitleColor);
		art4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		art5.setTextColor(normalTitleColor);
		art5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		art6.setTextColor(normalTitleColor);
		art6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
	}

	// 设置点击后的文字
	private void setImageBackgroud(int currentIndex) {

		// currentIndex follows the header order used in widgetClick, from 0 for merchant to 6 for
		// used; for example, 3 enlarges tFavoriteShop and dims the other six. A value outside 0 to
		// 6 matches no case and leaves every title unchanged.
		switch (currentIndex) {
		case 0:
			setImageAndText(tFavoriteMerchant, tFavoriteGoods, tFavoriteYellow,
					tFavoriteForum, tFavoriteShop, tFavoriteHouse,
					tFavoriteUsed);
			break;
		case 1:
			setImageAndText(tFavoriteGoods, tFavoriteMerchant, tFavoriteYellow,
					tFavoriteForum, tFavoriteShop, tFavoriteHouse,
					tFavoriteUsed);
			break;
		case 2:
			setImageAndText(tFavoriteYellow, tFavoriteGoods, tFavoriteMerchant,
					tFavoriteForum, tFavoriteShop, tFavoriteHouse,
					tFavoriteUsed);
			break;
		case 3:
			setImageAndText(tFavoriteShop, tFavoriteYellow, tFavoriteGoods,
					tFavoriteMerchant, tFavoriteForum, tFavoriteHouse,
					tFavoriteUsed);
			break;
		case 4:
			setImageAndText(tFavoriteForum, tFavoriteShop, tFavoriteYellow,
					tFavoriteGoods, tFavoriteMerchant, tFavoriteHouse,
					tFavoriteUsed);
			break;
		case 5:
			setImageAndText(tFavoriteHouse, tFavoriteShop, tFavoriteYellow,
					tFavoriteGoods, tFavoriteMerchant, tFavoriteForum,
					tFavoriteUsed);
			break;
		case 6:
			setImageAndText(tFavoriteUsed, tFavoriteShop, tFavoriteYellow,
					tFavoriteGoods, tFavoriteMerchant, tFavoriteForum,
					tFavoriteHouse);
			break;
		}

	}

	private void setImageBackground(ImageView selectImg, ImageView mimg1,
			ImageView mimg2, ImageView mimg3, ImageView mimg4) {
		if (Build.VERSION.SDK_INT >= 16) {
			selectImg.setBackground(getResources().getDrawable(
					(R.drawable.cs_indicating_arrow)));
		} else {
			selectImg.setBackgroundDrawable(getResources().getDrawable(
					(R.drawable.cs_indicating_arrow)));
		}

		mimg1.setBackgroundColor(getResources().getColor(android.R.color.white));
		mimg2.setBackgroundColor(getResources().getColor(android.R.color.white));
		mimg3.setBackgroundColor(getResources().getColor(android.R.color.white));
		mimg4.setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	private void switchFragment(Fragment targetF, FragmentTransaction ft) {
		// When the target is already current, nothing is committed and the transaction passed in
		// is dropped. A target that was never added goes in with replace, which also removes
		// whatever fragments the container holds, including the one just hidden. A target already
		// added is only shown again.
		if (mFragment != targetF) {
			if (!targetF.isAdded()) {
				ft.hide(mFragment)
						.replace(R.id.collect_item_list, targetF).commit();
			} else {
				ft.hide(mFragment).show(targetF).commit();
			}
		}
		mFragment = targetF;
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		// The fragments must exist before setDefaultFragment runs, because it puts myShopFragment
		// into the container.
		super.initWidget();
		TitleBarFactory.createMineCollectBar(mActivity);
		myShopFragment = FragmentType.createFragment(FragmentType.COLLECT_SHOP
				.getCode());
		myYellowPageFragment = FragmentType
				.createFragment(FragmentType.COLLECT_YELLOW.getCode());
		myInfoFragment = FragmentType.createFragment(FragmentType.COLLECT_INFO
				.getCode());
		myShopStoreFragment = FragmentType
				.createFragment(FragmentType.COLLECT_SHOPSTORE.getCode());
		myBbsFragment = FragmentType.createFragment(FragmentType.COLLECT_FORUM
				.getCode());
		myHouseFragment = FragmentType
				.createFragment(FragmentType.COLLECT_HOUSE.getCode());
		myUsedFragment = FragmentType.createFragment(FragmentType.COLLECT_USED
				.getCode());
		setDefaultFragment();
	}

	/**
	 * Commits the first page directly, without switchFragment, because mFragment is still unset
	 * here and there is nothing to hide.
	 */
	public void setDefaultFragment() {
		setImageBackgroud(0);
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.collect_item_list, myShopFragment);
		ft.commit();
		mFragment = myShopFragment;
	}

	@Override
	public void setRootView() {
		// The layout must provide every id bound above, plus the collect_item_list container used
		// for the pages.
		setContentView(R.layout.csl_mine_collect_main_layout);

	}

	@Override
	public void widgetClick(View v) {
		// A fresh transaction per click; switchFragment commits it only when the page actually
		// changes.
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.myFavoriteMerchant:
			setImageBackgroud(0);
			switchFragment(myShopFragment, ft);
			break;
		// The tab index, not the header's name, decides the page: the second header shows
		// myYellowPageFragment and the third shows myInfoFragment.
		case R.id.myFavoriteGoods:
			setImageBackgroud(1);
			switchFragment(myYellowPageFragment, ft);
			break;
		case R.id.myFavoriteYellow:
			setImageBackgroud(2);
			switchFragment(myInfoFragment, ft);
			// A Handler made with no arguments posts to the calling thread's looper; the runnable
			// receives this activity and runs 200 ms after the title and page changes are queued.
			new Handler().postDelayed(new ScrollToLeftRunnable(this), 200);
			break;
		case R.id.myFavoriteShop:
			setImageBackgroud(3);
			switchFragment(myShopStoreFragment, ft);
			// Same delayed posting as the third header, but with ScrollToRightRunnable.
			new Handler().postDelayed(new ScrollToRightRunnable(this), 200);
			break;
		case R.id.myFavoriteForum:
			setImageBackgroud(4);
			switchFragment(myBbsFragment, ft);

			break;
		case R.id.myFavoriteHouse:
			setImageBackgroud(5);
			switchFragment(myHouseFragment, ft);

			break;
		case R.id.myFavoriteUsed:
			setImageBackgroud(6);
			switchFragment(myUsedFragment, ft);

			break;
		}

	}

}
