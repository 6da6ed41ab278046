/*
 * Builds the home page advertisement carousel: it inflates an ad layout into a parent view, sizes
 * the MyImgScroll banner from the screen width and starts it over the ad list with a 5000 interval
 * and dot indicators. Construction and update both go through addAdView, with update reinserting
 * at the old position. restartAdTimer, stopAdTimer and recycleAdImages act only once the banner
 * exists.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.widget.MyImgScroll;

/**
 * 根据数据分析，生成广告位代码块
 * 
 */
public class HomeAdBanner {
    private Context context;
    private LayoutInflater inflater;
    private HomeResultBean resultBean;
    private ViewGroup parentView;
    private IndexHomeFragment fragment;

    public MyImgScroll banner;

    private LinearLayout dotLayout;

    public ViewGroup adView;

    /**
     * Each banner child is cast to ImageView, tagged true under imgview_cancel and then has its
     * bitmap cleared.
     */
    public void recycleAdImages() {

        if (banner != null) {
            ImageView imageView = null;
            for (int i = 0; i < banner.getChildCount(); i++) {
                imageView = (ImageView) banner.getChildAt(i);
                if (imageView != null) {
                    imageView.setTag(R.id.imgview_cancel, true);
                    imageView.setImageBitmap(null);
                }
            }
        }

    }

    public HomeAdBanner(Context context, ViewGroup parentView,
			HomeResultBean resultBean) {
		this.context = context;
		this.resultBean = resultBean;
		this.parentView = parentView;
		inflater = LayoutInflater.from(context);
        fragment=IndexHomeFragment.getInstance();
		addAdView(-1);
	}

	/**
	 * 添加广告位view
	 */
	private void addAdView(int index) {

		// Without a parent or a non-empty ad list nothing is inflated and adView stays null.
		if (null == parentView
				|| (null == resultBean)
				|| (null == resultBean.getmAdvList() || (resultBean
						.getmAdvList().size() <= 0)))
			return;
		adView= (ViewGroup) inflater
				.inflate(R.layout.csl_item_home_ad, null);
		// The block requests focus as soon as it is built.
		adView.setFocusable(true);
		adView.setFocusableInTouchMode(true);
		adView.requestFocus();
		// A negative index appends the ad block plus a csl_item_activity_home_view view; otherwise
		// only the block is reinserted at the given index.
		if (index < 0) {
			parentView.addView(adView, parentView.getChildCount());
			View tag = (View) inflater.inflate(
					R.layout.csl_item_activity_home_view, null);
			parentView.addView(tag, parentView.getChildCount());
		} else {
			parentView.addView(adView, index);
		}
		initAdBanner();
	}

	@SuppressLint("NewApi")
	private void initAdBanner() {
		banner = (MyImgScroll) adView.findViewById(R.id.myvp);

		// The context must be an Activity for this cast to succeed.
		WindowManager wm = ((Activity) context).getWindowManager();
		// 获得屏幕宽度
		int width = wm.getDefaultDisplay().getWidth();
		// Height is 3/8 of the screen width; for example, a 1080 px wide screen gives a 405 px
		// banner.
		int hight = (int) (width * 0.375);
		// 绑定布局
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		lp.height = hight;
		banner.setLayoutParams(lp);

		dotLayout = (LinearLayout) adView.findViewById(R.id.vb);
		startAdBanner();


	}

	private void startAdBanner() {
		if ((resultBean.getmAdvList() == null || (resultBean.getmAdvList()
				.size() <= 0))) {
			return;
		}
		// The banner receives the ad list, the 5000 interval, the dot container, the dot item
		// layout and id, and the focused and normal dot drawables.
		banner.start(context, resultBean.getmAdvList(), 5000, dotLayout,
				R.layout.csl_ad_bottom_item, R.id.ad_item_v,
				R.drawable.dot_focused, R.drawable.dot_normal);
	}

	/**
	 * 开启广告定时器
	 */
	public void restartAdTimer() {
		if (banner != null) {
			banner.stopTimer();
			banner.startTimer();
		}
	}

	/**
	 * 更新广告位数据
	 */
	public void update(HomeResultBean result) {
		resultBean = result;
		// When the first build bailed out the block is appended fresh; otherwise the old block is
		// removed and rebuilt at its previous index.
		if (adView==null) {
			addAdView(-1);
		} else {
			int index = parentView.indexOfChild(adView);
			parentView.removeViewInLayout(adView);
			addAdView(index);
		}
	}
	/**
	 * 取消定时器
	 */
	public void stopAdTimer() {
		if (banner != null) {
			banner.stopTimer();
		}
	}
}
