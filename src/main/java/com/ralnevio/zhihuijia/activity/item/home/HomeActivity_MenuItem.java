/*
 * Builds the home page shortcut block: it inflates a pager layout into a root view, fills a grid
 * with at most eight shortcut entries and shows a one-line news ticker for a "new" and a "hot"
 * item. Both the constructor and update go through initLayout, which inflates, attaches, looks up
 * child views and then binds data, with update reusing the old block's position. A Timer runs
 * SampleFlipTask every five seconds only when both news items exist; that task, SampleFlipHandler
 * and FlipAnimationListener all receive this object. stopTimer must be called to end the timer.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.adapter.AppShortcutAdapter;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppNewsNew;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity_MenuItem implements ViewPager.OnPageChangeListener {
    Context mContext;

    IndexHomeFragment mBaseFragment;

    // 当前要展示的内容的模式
    private int SHOW_MODE = 1;
    private int mPageNumber = 8;

    private List<View> menuList;
    private RelativeLayout top_layout;
    private LayoutInflater mInflater;
    private ViewGroup mRootView;

    private AppShortcutAdapter menuItemAdapter;
    private IGridView igridView;
    private HomeResultBean mResultBean;

    private ImageLoader mImageLoader = new ImageLoader();

    private int menu_item_Height = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;
    public ViewGroup mView;

    TextView mSampleView;
    Animation in, out;
    /**
     * True while the ticker shows the new item, false for the hot one; set in initNews.
     */
    boolean isNew = true;
    AppNewsNew mHotNews;
    AppNewsNew mNewsnew;

    Drawable new_drawable;
    Drawable hot_drawable;

    /**
     * Built with this object so the flip code can reach the ticker state.
     */
    Handler handler = new SampleFlipHandler(this);

    public HomeActivity_MenuItem(Context context, ViewGroup rootView,
                                 int mode, HomeResultBean result) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        SHOW_MODE = mode;
        mResultBean = result;
        mRootView = rootView;
        mBaseFragment = IndexHomeFragment.getInstance();
        // An index of -1 means the block is appended at the end of the root view.
        initLayout(-1);

    }

    /**
     * 填充快捷菜单数据，超过8项时最后一项显示为“更多”
     */
    private void initDataToPanel(List<AppShortcutEntity> data) {

        List<AppShortcutEntity> data1 = new ArrayList<AppShortcutEntity>();
        // With 10 shortcuts, the first 7 are kept and the eighth slot is either a "more" entry
        // using the configured more image or the real eighth shortcut; with 8 or fewer the list is
        // used unchanged.
        if (data.size() > 8) {
            for (int i = 0; i < 7; i++) {
                data1.add(data.get(i));

            }

            if (mResultBean.getIndex_set_more() != null
                    && mResultBean.getIndex_set_more().length() > 0) {
                AppShortcutEntity entity = new AppShortcutEntity();
                entity.setImageUrl(mResultBean.getIndex_set_more());
                entity.setMore(true);
                data1.add(entity);
            } else {
                data1.add(data.get(7));
            }

            menuItemAdapter = new AppShortcutAdapter(mContext, data1);
        } else {
            menuItemAdapter = new AppShortcutAdapter(mContext, data);
        }
        igridView.setAdapter(menuItemAdapter);

    }

    private void initLayout(int index) {

        // Nothing is built without a root view and at least one shortcut, so on a first call mView
        // stays null and a later update builds from scratch.
        if ((null == mRootView)
                || (null == mResultBean)
                || ((null == mResultBean.getmShortcuts()) || (mResultBean
                .getmShortcuts().size() <= 0)))
            return;
        mView = (ViewGroup) mInflater.inflate(
                R.layout.csl_item_tab_home_short_pager, null);
        // A negative index appends the block followed by a csl_item_activity_home_view view; a
        // non-negative index reinserts only the block at its old position, keeping the view added
        // earlier.
        if (index < 0) {
            mRootView.addView(mView, mRootView.getChildCount());
            View tag = (View) mInflater.inflate(
                    R.layout.csl_item_activity_home_view, null);
            mRootView.addView(tag, mRootView.getChildCount());
        } else {
            mRootView.addView(mView, index);
        }
        // initView must run before initShortcut, because binding uses the grid and top layout that
        // initView looks up.
        initView();
        initShortcut(mResultBean);
    }

    private void initNews() {
        mTimer = new Timer();
        mTimerTask = new SampleFlipTask(this);
        // The new item wins when present; the timer starts only when there is also a hot item to
        // alternate with, first firing after 5000 ms and then every 5000 ms.
        if (mNewsnew != null) {
            isNew = true;
            setSampleView(mNewsnew.getTitle(), new_drawable);
            if (mHotNews != null) {
                mTimer.schedule(mTimerTask, 5000, 5000);
            }
        } else if (mHotNews != null) {
            isNew = false;
            setSampleView(mHotNews.getTitle(), hot_drawable);
        }

        // UNSPECIFIED specs give the text's natural height before layout. For a 30 px line the
        // travel is (int)(1.6 * 30) = 48 px, so out slides up 48 px and in slides from 48 px
        // below, each over 500 ms.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mSampleView.measure(w, h);
        int h1 = mSampleView.getMeasuredHeight();
        int mmhy = (int) (1.6 * h1);
        out = TranslateAnimations.createTranslateAnimation(0, 0, 0, -mmhy, 500);
        in = TranslateAnimations.createTranslateAnimation(0, 0, mmhy, 0, 500);
        out.setAnimationListener(new FlipAnimationListener(this));
    }

    private void initView() {

        new_drawable = mContext.getResources().getDrawable(
                R.drawable.cs_index_news_best_new);
        hot_drawable = mContext.getResources().getDrawable(
                R.drawable.cs_index_news_best_hot);
        // setCompoundDrawables draws nothing without bounds, so both icons get them here; the hot
        // icon is sized from the new icon's minimum size so both take the same space.
        new_drawable.setBounds(0, 0, new_drawable.getMinimumWidth(),
                new_drawable.getMinimumHeight());
        hot_drawable.setBounds(0, 0, new_drawable.getMinimumWidth(),
                new_drawable.getMinimumHeight());

        top_layout = (RelativeLayout) mView.findViewById(R.id.top_layout);
        mSampleView = (TextView) mView.findViewById(R.id.news_content);
        top_layout.setOnClickListener(new NewsDetailClickListener(
                this));
        igridView = (IGridView) mView.findViewById(R.id.menu_item_girdView);

    }

    final void setSampleView(String text, Drawable d) {
        mSampleView.setText(text);
        mSampleView.setCompoundDrawables(d, null, null, null);
        mSampleView.setCompoundDrawablePadding(10);

    }

    /**
     * 回收资源资源
     */
    public void desroryResourse() {
        // Each visible grid cell is expected to contain an item_menu ImageView, whose bitmap is
        // cleared.
        if (igridView != null) {
            ImageView iv = null;
            for (int i = 0; i < igridView.getChildCount(); i++) {
                View v = igridView.getChildAt(i);
                iv = (ImageView) v.findViewById(R.id.item_menu);
                iv.setImageBitmap(null);

            }
        }

    }

    protected void initShortcut(HomeResultBean result) {
        initDataToPanel(result.getmShortcuts());
        mNewsnew = result.getmNewsNew();
        mHotNews = result.getmHotNew();
        // With neither news item the ticker row is hidden and initNews is not called, so no timer
        // exists.
        if (mNewsnew == null && mHotNews == null) {
            top_layout.setVisibility(View.GONE);
        } else {
            top_layout.setVisibility(View.VISIBLE);
            initNews();
        }

    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int i, float v, int j) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    /**
     * 刷新界面
     */
    public void refreshResourse() {
        if (menuItemAdapter != null) {
            menuItemAdapter.notifyDataSetChanged();
        }

    }

    public void stopTimer() {
        // Both are null-checked because they exist only after initNews has run.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * 更新内容
     */
    public void update(HomeResultBean result, int showMode) {
        mResultBean = result;
        SHOW_MODE = showMode;
        // If the first build bailed out there is nothing to replace, so the block is built and
        // appended; otherwise the old block is removed and the new one is built in the same slot.
        if (mView == null) {
            initLayout(-1);
        } else {
            int index = mRootView.indexOfChild(mView);
            mRootView.removeViewInLayout(mView);
            initLayout(index);
        }
    }
}
