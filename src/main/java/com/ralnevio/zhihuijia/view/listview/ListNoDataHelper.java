/*
 * Static helpers that switch a screen between its list and an EmptyLayout. setEmptyState does the
 * switch for the three states. showNoData, showEmptyView and the favourites variants are shortcuts
 * that fill in the state, hide an extra view, or supply per-category button text and a default
 * message before delegating to setEmptyState.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.view.EmptyLayout;

/**
 * 列表与空状态布局之间的切换：有数据时显示列表，无数据或网络错误时隐藏列表并显示 EmptyLayout
 */
public class ListNoDataHelper {

    /**
     * 空数据状态
     */
    public enum EmptyDataState {
        /** 有数据，隐藏空布局 */
        HIDE_LAYOUT,
        /** 无数据 */
        NODATA,
        /** 网络错误 */
        NETWORK_ERROR
    }

    /**
     * No instances; every member is static.
     */
    private ListNoDataHelper() {
    }

    /**
     * 切换列表与空布局
     *
     * @param listView    列表（或包住列表的刷新布局）
     * @param emptyLayout 空布局
     * @param state       状态
     * @param message     提示文字，null 时用默认提示
     */
    public static void setEmptyState(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message) {
        // listView may be null and is then skipped; emptyLayout is used in every branch and must
        // not be null.
        switch (state) {
            case HIDE_LAYOUT:
                setVisible(listView, true);
                emptyLayout.dismiss();
                break;
            case NETWORK_ERROR:
                setVisible(listView, false);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR, message);
                break;
            case NODATA:
            // Any state not listed above is handled as no data.
            default:
                setVisible(listView, false);
                emptyLayout.setErrorType(EmptyLayout.NODATA, message);
                break;
        }
    }

    /** 列表无数据 */
    public static void showNoData(View listView, EmptyLayout emptyLayout) {
        // A null message leaves the choice of text to EmptyLayout.
        setEmptyState(listView, emptyLayout, EmptyDataState.NODATA, null);
    }

    /** 同时切换列表和另一块内容（如底部合计栏） */
    public static void showEmptyView(View listView, View otherView, EmptyLayout emptyLayout,
            EmptyDataState state, String message) {
        setEmptyState(listView, emptyLayout, state, message);
        // The extra view is visible only in HIDE_LAYOUT and is hidden together with the list in
        // both empty states.
        setVisible(otherView, state == EmptyDataState.HIDE_LAYOUT);
    }

    /** 收藏的帖子为空 */
    public static void showForumEmpty(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message) {
        // The two resources give the empty message and the error button text for this category.
        showCollectEmpty(listView, emptyLayout, state, message,
                R.string.views_empty_collect_forum, R.string.views_empty_go_forum);
    }

    /** 收藏的商品为空 */
    public static void showGoodsEmpty(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message) {
        // Same pattern with the goods resources.
        showCollectEmpty(listView, emptyLayout, state, message,
                R.string.views_empty_collect_goods, R.string.views_empty_go_goods);
    }

    /** 收藏的商家为空 */
    public static void showShopEmpty(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message) {
        showCollectEmpty(listView, emptyLayout, state, message,
                R.string.views_empty_collect_shop, R.string.views_empty_go_shop);
    }

    /** 收藏的二手信息为空 */
    public static void showUsedEmpty(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message) {
        showCollectEmpty(listView, emptyLayout, state, message,
                R.string.views_empty_collect_used, R.string.views_empty_go_used);
    }

    /** 收藏的黄页为空 */
    public static void showYellowPageEmpty(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message) {
        showCollectEmpty(listView, emptyLayout, state, message,
                R.string.views_empty_collect_yellowpage, R.string.views_empty_go_yellowpage);
    }

    /** 收藏为空：无数据时给出对应的提示和按钮文字 */
    private static void showCollectEmpty(View listView, EmptyLayout emptyLayout, EmptyDataState state,
            String message, int emptyMessageRes, int buttonTextRes) {
        // Only the no-data case changes the button text and supplies a default message; a network
        // error or HIDE_LAYOUT passes the message through unchanged.
        if (state == EmptyDataState.NODATA) {
            emptyLayout.getErrorBtn().setText(buttonTextRes);
            if (message == null) {
                // A caller's message wins over the category default.
                message = emptyLayout.getContext().getString(emptyMessageRes);
            }
        }
        setEmptyState(listView, emptyLayout, state, message);
    }

    /**
     * GONE rather than INVISIBLE so the hidden view takes no space; null views are ignored.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
