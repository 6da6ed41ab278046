/*
 * Configures and draws a three-part title bar inside an existing RelativeLayout: a left back area,
 * a center title or search box, and a right text or icon. Setters only store values and return the
 * builder for chaining; no view changes until apply(), which binds left, then right, then center.
 * Every visible and clickable flag defaults to false and every resource field defaults to -1 for
 * unset, so an area stays hidden unless its setter turns it on. The listener classes in this
 * package keep a reference to the builder and read its package-private callbacks, search box and
 * activity at click time.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;

/**
 * 类名称：TitleBarBuilder
 * 类描述：标题栏构建器的业务类
 */
@SuppressLint("NewApi")
public class TitleBarBuilder {

    /**
     * 设置中间搜索框展示模式
     */
    public enum ShowCenter {

        /**
         * 显示搜索文字区域
         */
        SHOW_SEARCH_TEXT,

        /**
         * 显示可编辑搜索框
         */
        SHOW_SEARCH_EDIT,

        /**
         * 仅文字
         */
        ONLY_TEXT;

    }

    /**
     * 左侧模式
     */
    public enum ShowLeft {
        /**
         * 显示图片
         */
        SHOW_LEFT_IMAGE,

        /**
         * 显示文字
         */
        SHOW_LEFT_TITLE,

        /**
         * 显示全部
         */
        SHOW_LEFT_BOTH
    }

    /**
     * Every view lookup starts from this layout. If it is null, as when the activity has no
     * public_title_bar view, apply() fails on its first lookup.
     */
    private RelativeLayout titleBarLayout;

    /**
     * 视图
     */
    private ImageView leftImageView;
    private ImageView rightImageView;
    private ImageView centerImageView;
    private ImageView clearImageView;
    /**
     * Package-private so ClearTextClickListener and the right click listeners can reach it. It
     * stays null until a SHOW_SEARCH_EDIT bind and keeps its value across later apply() calls.
     */
    EditText searchEdit;
    private TextView leftTextView;
    private TextView centerTextView;
    private TextView rightTextView;

    /**
     * 监听
     */
    LeftClickCallback leftListener;
    /**
     * Read at click time by the listener classes, so a callback set after apply() still reaches
     * listeners that are already attached.
     */
    RightClickCallback rightListener;

    /**
     * 属性
     */
    private String leftText;
    /**
     * -1 marks an unset resource. The bind methods use a value only when it is above -1, so with
     * the default the view keeps whatever drawable or colour it already has.
     */
    private int leftImageRes = -1;
    private int leftTextColor = -1;
    /**
     * The default shows both icon and text, with the text indented.
     */
    private ShowLeft leftMode = ShowLeft.SHOW_LEFT_BOTH;
    /**
     * Defaults to false, so the left area is hidden unless setLeftVisible(true) is called.
     */
    private boolean leftVisible;
    private boolean leftClickable;
    BackClickCallback backListener;
    private String centerText;
    private int centerImageBackground = -1;
    private int centerTextColor = -1;
    /**
     * With the default ONLY_TEXT, the center shows plain title text, but only when centerText is
     * non-null.
     */
    private ShowCenter centerMode = ShowCenter.ONLY_TEXT;
    private boolean centerVisible;
    private boolean centerClickable;
    private String rightText;
    private int rightImageRes = -1;
    private int rightTextColor = -1;
    private int rightBackground = -1;
    /**
     * Supplies resources and sizing to every bind method. BackClickListener finishes it when no
     * back callback is set.
     */
    Activity activity;
    private boolean rightVisible;
    private boolean rightClickable;

    /**
     * 构造方法1
     *
     * @param activity 当前的activity
     */
    public TitleBarBuilder(Activity activity) {
        // The lookup happens once, here, so the activity's content view must already contain
        // public_title_bar. Otherwise the stored layout is null.
        this(activity, (RelativeLayout) activity.findViewById(R.id.public_title_bar));
        this.activity = activity;
    }

    /**
     * 构造方法2
     *
     * @param activity       当前的activity
     * @param titleBarLayout 标题栏布局：需包含左侧layout_back、中间layout_center、右侧layout_right的控件
     */
    public TitleBarBuilder(Activity activity, RelativeLayout titleBarLayout) {
        this.activity = activity;
        this.titleBarLayout = titleBarLayout;
    }

    /**
     * 隐藏中间视图
     */
    private void hideCenterViews(View centerLayout) {
        // Hides all five center children so each mode can show only the ones it needs.
        centerLayout.findViewById(R.id.ctv).setVisibility(View.GONE);
        centerLayout.findViewById(R.id.cev).setVisibility(View.GONE);
        centerLayout.findViewById(R.id.cimv).setVisibility(View.GONE);
        centerLayout.findViewById(R.id.civ).setVisibility(View.GONE);
        centerLayout.findViewById(R.id.search_lay).setVisibility(View.GONE);
    }

    /**
     * 绑定左侧布局
     */
    private void bindLeft() {

        // 获取左控件并判断显示
        final View leftLayout = titleBarLayout.findViewById(R.id.layout_back);
        // A hidden left area returns early, leaving leftTextView and leftImageView unassigned on
        // this pass.
        if (!leftVisible) {
            leftLayout.setVisibility(View.GONE);
            return;
        }
        leftLayout.setVisibility(View.VISIBLE);

        // 文字
        leftTextView = (TextView) leftLayout.findViewById(R.id.ltv);
        // An empty or null leftText keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        if (leftTextColor > -1) {
            final ColorStateList color = activity.getResources().getColorStateList(leftTextColor);
            // 颜色获取异常处理
            if (color != null) {
                leftTextView.setTextColor(color);
                leftTextView.setClickable(false);//左标题默认为文本按钮，不可点击
                leftTextView.setEnabled(true);
            } else {
                leftTextView.setTextColor(activity.getResources().getColor(rightTextColor));
                // 强制让按钮可点击
                leftTextView.setClickable(true);
                leftTextView.setEnabled(false);
            }
        }

        // 图片
        leftImageView = (ImageView) leftLayout.findViewById(R.id.liv);
        if (leftImageRes > -1) {
            leftImageView.setImageDrawable(activity.getResources().getDrawable(leftImageRes));
        }

        // 左标题按钮可点击事件
        if (leftClickable) {
            leftLayout.setEnabled(true);
            leftLayout.setClickable(true);
            leftLayout.setOnClickListener(new BackClickListener(this));
        } else {
            // Removing the listener matters when apply() runs again after clicks were enabled;
            // without it, the old BackClickListener would stay attached.
            leftLayout.setOnClickListener(null);
            leftLayout.setEnabled(false);
            leftLayout.setClickable(false);
        }

        // 展示模式：图片与文字同时显示时，文字左侧留出间距
        float desireMargin = activity.getResources().getDimension(R.dimen.interval_dpsize_20);
        // Example: SHOW_LEFT_BOTH keeps the interval_dpsize_20 dimension as the text's left margin
        // so the text sits after the icon. SHOW_LEFT_IMAGE and SHOW_LEFT_TITLE reset the margin to
        // 0 because only one view shows.
        switch (leftMode) {
            case SHOW_LEFT_IMAGE:
                leftTextView.setVisibility(View.GONE);
                leftImageView.setVisibility(View.VISIBLE);
                desireMargin = 0;
                break;
            case SHOW_LEFT_TITLE:
                leftTextView.setVisibility(View.VISIBLE);
                leftImageView.setVisibility(View.GONE);
                desireMargin = 0;
                break;
            case SHOW_LEFT_BOTH:
                leftTextView.setVisibility(View.VISIBLE);
                leftImageView.setVisibility(View.VISIBLE);
                break;
        }

        // The cast requires the text view's parent to be a RelativeLayout. setLayoutParams is
        // called again so the new margin takes effect.
        final RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) leftTextView.getLayoutParams();
        lp1.leftMargin = (int) desireMargin;
        leftTextView.setLayoutParams(lp1);
    }

    /**
     * 绑定中间布局
     */
    @SuppressWarnings("deprecation")
    private void bindCenter() {
        // Non-null only when SHOW_SEARCH_TEXT runs in this call, which limits the search-area
        // click listener below to that mode.
        View searchLay = null;
        final View centerLayout = titleBarLayout.findViewById(R.id.layout_center);
        if (!centerVisible) {
            centerLayout.setVisibility(View.GONE);
        } else {
            centerLayout.setVisibility(View.VISIBLE);
            // With a null centerText no mode branch runs. The center children keep their current
            // state, and only the click setup below applies.
            if (centerText != null) {
                switch (centerMode) {
                    case ONLY_TEXT:
                        // 若不需要搜索框或搜索文字，则隐藏自定义布局
                        hideCenterViews(centerLayout);
                        // 右侧不可见时，保留右侧图片区域占位并隐藏其内容
                        if (!rightVisible) {
                            View right_ay = titleBarLayout.findViewById(R.id.layout_right);
                            right_ay.setVisibility(View.VISIBLE);
                            right_ay.findViewById(R.id.iv_right_group).setVisibility(View.VISIBLE);
                            right_ay.findViewById(R.id.riv).setVisibility(View.INVISIBLE);
                            right_ay.findViewById(R.id.rtv).setVisibility(View.GONE);
                        }

                        centerTextView = (TextView) centerLayout.findViewById(R.id.ctv);
                        centerTextView.setVisibility(View.VISIBLE);
                        centerTextView.setText(centerText);
                        centerTextView.setGravity(Gravity.CENTER);
                        // setTextSize takes sp by default, so 18dp is converted to pixels and then
                        // to sp before being set.
                        centerTextView.setTextSize(DensityUtils.pxToSp(activity, DensityUtils.dpToPx(activity, 18f)));
                        if (centerTextColor > -1) {
                            ColorStateList color = activity.getResources().getColorStateList(centerTextColor);
                            color.getDefaultColor();
                            if (color != null && color.getDefaultColor() > 0) {
                                centerTextView.setTextColor(color);
                            } else {
                                // 否则按颜色值设置
                                centerTextView.setTextColor(activity.getResources().getColor(centerTextColor));
                            }
                        }
                        // Clears any compound drawables and applies the transparent_black
                        // background, so the title shows as plain text.
                        centerTextView.setCompoundDrawables(null, null, null, null);
                        centerTextView.setBackgroundColor(activity.getResources().getColor(
                                R.color.transparent_black));

                        break;
                    case SHOW_SEARCH_EDIT:
                        // Unlike ONLY_TEXT, this branch does not call hideCenterViews, so the
                        // search area, edit box, clear icon and any earlier text view are handled
                        // one by one. The edit box is kept on the builder for the clear and right
                        // listeners.
                        centerLayout.findViewById(R.id.search_lay).setVisibility(View.GONE);
                        // 从中间布局中获取自定义搜索框和清除按钮
                        searchEdit = (EditText) centerLayout.findViewById(R.id.cev);
                        clearImageView = (ImageView) centerLayout.findViewById(R.id.cimv);
                        // 若存在文本控件，则隐藏
                        if (centerTextView != null) {
                            centerTextView.setVisibility(View.GONE);
                        }
                        // 显示自定义搜索框和清除按钮
                        searchEdit.setVisibility(View.VISIBLE);
                        clearImageView.setVisibility(View.VISIBLE);
                        // 设置文本
                        searchEdit.setHint(centerText);
                        // 清除按钮监听器
                        clearImageView.setOnClickListener(new ClearTextClickListener(this));
                        break;
                    // The edit box is hidden only if an earlier SHOW_SEARCH_EDIT bind stored it;
                    // on a first apply() the field is still null.
                    case SHOW_SEARCH_TEXT:
                        // 设置自定义搜索框不可见
                        if (searchEdit != null){
                            searchEdit.setVisibility(View.GONE);
                        }

                        // 从中间布局中获取搜索区域控件
                        searchLay = centerLayout.findViewById(R.id.search_lay);
                        // 显示控件
                        searchLay.setVisibility(View.VISIBLE);
                        // 显示搜索时的文本
                        TextView ivCenter = (TextView) centerLayout.findViewById(R.id.iv_center);
                        // 设置文本
                        ivCenter.setHint(centerText);
                        break;
                }
            }

            // 中间部位按钮事件监听器
            if (centerClickable) {
                // 从中间布局中获取中间图标
                centerImageView = (ImageView) centerLayout.findViewById(R.id.civ);
                // The center icon is shown only when clicks are enabled, and its background is
                // applied only when set above -1.
                if (centerImageBackground > -1) {
                    centerImageView.setBackgroundResource(centerImageBackground);
                }
                centerImageView.setVisibility(View.VISIBLE);

                // 设置点击监听器，点击中间文本与点击中间搜索区域效果一样
                if (centerTextView != null) {
                    // centerTextView is assigned only by an ONLY_TEXT bind, in this call or an
                    // earlier one. In other modes on a first apply(), the text gets no listener.
                    centerTextView.setOnClickListener(new LeftClickListener(this));
                }

                // 设置点击事件
                if (searchLay != null && searchLay.getVisibility() == View.VISIBLE) {
                    // LeftClickListener and CenterClickListener both end in the same callback
                    // stored by setLeftListener.
                    searchLay.setOnClickListener(new CenterClickListener(this));
                }

            }
        }
    }

    /**
     * 绑定右侧布局
     */
    @SuppressWarnings("deprecation")
    public void bindRight() {
        // Returns early when hidden, so rightImageView and rightTextView keep whatever an earlier
        // bind assigned.
        final View rightLayout = titleBarLayout.findViewById(R.id.layout_right);
        if (!rightVisible) {
            rightLayout.setVisibility(View.GONE);
            return;
        }
        rightLayout.setVisibility(View.VISIBLE);

        rightImageView = (ImageView) rightLayout.findViewById(R.id.riv);
        rightTextView = (TextView) rightLayout.findViewById(R.id.rtv);

        // 文字
        if (!TextUtils.isEmpty(rightText)) {
            // Text takes the right slot by hiding the icon. If an icon resource is also set, the
            // image branch below hides the text again, so the icon wins.
            rightTextView.setVisibility(View.VISIBLE);
            rightImageView.setVisibility(View.GONE);
            rightTextView.setText(rightText);
            // The text is made clickable only when a colour is set. The click listener itself
            // depends separately on rightClickable.
            if (rightTextColor > -1) {
                final ColorStateList color = activity.getResources().getColorStateList(rightTextColor);
                if (color != null) {
                    rightTextView.setTextColor(color);
                } else {
                    // 否则按颜色值设置
                    rightTextView.setTextColor(activity.getResources().getColor(rightTextColor));
                }
                rightTextView.setClickable(true);
            }
            // 右标题按钮可点击事件
            if (rightClickable) {
                rightTextView.setOnClickListener(new RightTextClickListener(this));
            }
            if (rightBackground > -1) {
                rightTextView.setBackgroundResource(rightBackground);
            }
        }

        // 图片
        if (rightImageRes > -1) {
            // 显示图片样式的区域
            rightLayout.findViewById(R.id.iv_right_group).setVisibility(View.VISIBLE);
            // With an icon, clicks are wired on both the whole right layout and the icon itself,
            // and each forwards to the same right callback.
            if (rightClickable) {
                rightLayout.setOnClickListener(new RightGroupClickListener(this));
            }
            // 显示右侧图片控件
            rightImageView = (ImageView) rightLayout.findViewById(R.id.riv);
            rightImageView.setImageDrawable(activity.getResources().getDrawable(rightImageRes));
            rightImageView.setVisibility(View.VISIBLE);
            // 隐藏右标题控件
            rightTextView.setVisibility(View.GONE);
            // 右侧按钮点击事件
            if (rightClickable) {
                rightImageView.setOnClickListener(new RightImageClickListener(this));
            }
        } else {
            // Without an icon the icon group is hidden, leaving any shown text as the only visible
            // part.
            rightLayout.findViewById(R.id.iv_right_group).setVisibility(View.GONE);
        }

    }

    /**
     * 左侧标题颜色
     *
     * @param leftTitleColor 左侧标题颜色
     */
    public TitleBarBuilder setLeftTextColor(final int leftTitleColor) {
        // Like every setter here, this only stores the value; it takes effect on the next apply().
        this.leftTextColor = leftTitleColor;
        return this;
    }

    /**
     * 中间模式
     *
     * @param centerMode 中间部位的展示模式
     */
    public TitleBarBuilder setCenterMode(final ShowCenter centerMode) {
        this.centerMode = centerMode;
        return this;
    }

    /**
     * 左侧模式
     *
     * @param leftMode 左侧的展示模式
     */
    public TitleBarBuilder setLeftMode(final ShowLeft leftMode) {
        this.leftMode = leftMode;
        return this;
    }

    /**
     * 设置中间部位点击监听器
     *
     * @param listener 监听器
     */
    public TitleBarBuilder setLeftListener(final LeftClickCallback listener) {
        this.leftListener = listener;
        return this;
    }

    /**
     * 设置返回键点击事件监听器
     *
     * @param listener 监听器
     */
    public TitleBarBuilder setBackListener(final BackClickCallback listener) {
        this.backListener = listener;
        return this;
    }

    /**
     * 设置右侧点击监听器
     *
     * @param listener 监听器
     */
    public TitleBarBuilder setRightListener(final RightClickCallback listener) {
        this.rightListener = listener;
        return this;
    }

    /**
     * 设置中间部分的标题文字
     */
    public TitleBarBuilder setCenterText(final String centerText) {
        this.centerText = centerText;
        return this;
    }

    /**
     * 左侧是否可见
     */
    public TitleBarBuilder setLeftVisible(final boolean leftVisible) {
        this.leftVisible = leftVisible;
        return this;
    }

    /**
     * 隐藏短消息提示
     */
    public void hideShortMessage() {

        // Acts only when the right area shows an icon, the same condition under which
        // showShortMessage shows the badge. Otherwise the call is ignored.
        if (this.rightVisible && this.rightImageRes > -1) {
            final View right_ay = titleBarLayout.findViewById(R.id.layout_right);
            // 若显示右侧区域
            View short_show = right_ay.findViewById(R.id.short_msg_num);
            short_show.setVisibility(View.GONE);
        }

    }

    /**
     * 展示短消息提示
     *
     * @param friends_doit 未使用
     * @param number       提示的数量
     */
    public void showShortMessage(boolean friends_doit, final int number) {

        // Requires the badge view short_msg_num to be a Button inside layout_right. The count is
        // formatted by MiscUtils before display.
        if (this.rightVisible && this.rightImageRes > -1) {
            final View right_ay = titleBarLayout.findViewById(R.id.layout_right);

            // 若显示右侧区域
            Button short_show = (Button) right_ay.findViewById(R.id.short_msg_num);
            short_show.setVisibility(View.VISIBLE);
            short_show.setText(MiscUtils.formatBadgeCount(number));
        }

    }

    /**
     * 设置左侧图片资源
     */
    public TitleBarBuilder setLeftImageRes(final int leftImageRes) {
        this.leftImageRes = leftImageRes;
        return this;
    }

    /**
     * 设置右侧文字
     */
    public TitleBarBuilder setRightText(final String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * 左侧是否可点击
     */
    public TitleBarBuilder setLeftClickable(final boolean leftClickable) {
        this.leftClickable = leftClickable;
        return this;
    }

    /**
     * 绘制布局
     */
    @SuppressLint("ResourceAsColor")
    public void apply() {
        // Order matters: bindCenter can show a hidden right area again as a placeholder, so it
        // must run after bindRight, which would otherwise set that area back to GONE.
        bindLeft();
        bindRight();
        bindCenter();
    }

    /**
     * 右标题颜色
     */
    public TitleBarBuilder setRightTextColor(final int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }

    /**
     * 中间是否可见
     */
    public TitleBarBuilder setCenterVisible(final boolean centerVisible) {
        this.centerVisible = centerVisible;
        return this;
    }

    /**
     * 右侧图标资源
     */
    public TitleBarBuilder setRightImageRes(final int rightImageRes) {
        // Together with rightVisible, a value above -1 is what the badge methods require.
        this.rightImageRes = rightImageRes;
        return this;
    }

    /**
     * 中间是否可点击
     */
    public TitleBarBuilder setCenterClickable(final boolean centerClickable) {
        this.centerClickable = centerClickable;
        return this;
    }

    /**
     * 是否展示右侧控件
     *
     * @param rightVisible 展示右侧控件
     */
    public TitleBarBuilder setRightVisible(final boolean rightVisible) {
        // Also checked by bindCenter and by the badge methods, not only by bindRight.
        this.rightVisible = rightVisible;
        return this;
    }

    /**
     * 右侧是否可点击
     *
     * @param rightClickable 是否可点击
     */
    public TitleBarBuilder setRightClickable(final boolean rightClickable) {
        this.rightClickable = rightClickable;
        return this;
    }

    /** 中间图标背景 */
    public TitleBarBuilder setCenterImageBackground(final int centerImageBackground) {
        this.centerImageBackground = centerImageBackground;
        return this;
    }

}
