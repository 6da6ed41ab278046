/*
 * Ties paging to a PullToRefreshList. The constructor enables both pull directions and routes a
 * pull down to the RefreshListener and a pull up to the LoadMoreListener. After each request the
 * caller reports onLoadSuccess or onLoadFailed. Success writes the page into the collection the
 * adapter also reads, advances the page index and refreshes the adapter. It then ends both pull
 * states and sets whether more data exists, through the Handler when one is set.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;

import java.util.Collection;
import java.util.List;

/**
 * 分页列表助手：管理 PullToRefreshList 的页码、数据集与适配器，
 * 把下拉 / 上拉转给刷新与加载更多的监听，数据返回后追加并刷新列表
 */
public class PullListHelper {

    /** 默认每页条数 */
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final PullToRefreshList mRefreshList;
    private BaseListAdapter mAdapter;
    /**
     * Must be the same collection the adapter reads, since only notifyDataSetChanged tells the
     * list about changes made here.
     */
    @SuppressWarnings("rawtypes")
    private Collection mDataList;
    /**
     * Optional; when null, the completion step runs immediately on the calling thread.
     */
    private Handler mHandler;
    /**
     * Next page to request, starting at 0.
     */
    private int mPageIndex;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    private RefreshListener mRefreshListener;
    private LoadMoreListener mLoadMoreListener;

    public PullListHelper(PullToRefreshList refreshList) {
        mRefreshList = refreshList;
        mRefreshList.setPullRefreshEnabled(true);
        mRefreshList.setPullLoadEnabled(true);
        mRefreshList.setOnRefreshListener(new PullRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                } else {
                    // Without a listener the pull is ended at once, so the header does not stay in
                    // its refreshing state.
                    onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                } else {
                    // Same for the footer when no load-more listener is set.
                    onRefreshComplete();
                }
            }
        });
    }

    public Context getContext() {
        return mRefreshList.getContext();
    }

    /** 内部列表 */
    public ListView getListView() {
        return mRefreshList.getRefreshView();
    }

    /** 设置适配器并绑定到列表 */
    public void setAdapter(BaseListAdapter adapter) {
        mAdapter = adapter;
        getListView().setAdapter(adapter);
    }

    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    /** 设置数据集（与适配器共用同一个集合） */
    @SuppressWarnings("rawtypes")
    public void setDataList(Collection dataList) {
        mDataList = dataList;
    }

    @SuppressWarnings("rawtypes")
    public Collection getDataList() {
        return mDataList;
    }

    /** 结束刷新状态时所用的处理器 */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /** 每页条数；返回的条数少于它时认为没有更多数据 */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /** 设置下一次请求的页码（0 为第一页） */
    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    /** 下一次请求的页码 */
    public int getPageIndex() {
        return mPageIndex;
    }

    /** 设置下拉刷新监听 */
    public void setOnRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    /** 设置加载更多监听 */
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 一页数据加载成功：第一页先清空旧数据，追加后页码加一、刷新列表，
     * 条数不足一页时关闭加载更多
     */
    @SuppressWarnings("unchecked")
    public void onLoadSuccess(List<?> pageData) {
        // A null page is handled like an empty one.
        int size = pageData == null ? 0 : pageData.size();
        if (mDataList != null) {
            // Old rows are cleared only when the page index is 0, so a reload from the first page
            // needs setPageIndex(0) before its data arrives.
            if (mPageIndex == 0) {
                mDataList.clear();
            }
            if (size > 0) {
                mDataList.addAll(pageData);
            }
        }
        if (size > 0) {
            // An empty page leaves the index as it is, so the next request asks for the same page.
            mPageIndex++;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // A full page means more may follow: page size 10 and 7 rows give false, and the footer
        // switches to no more data.
        final boolean hasMore = size >= mPageSize;
        // The collection and adapter are already updated here; only ending the pull and setting
        // the footer state go through the handler.
        post(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
                mRefreshList.setHasMoreData(hasMore);
            }
        });
    }

    /** 加载失败：结束刷新状态，页码不变 */
    public void onLoadFailed() {
        // The page index is unchanged, so a retry fetches the same page.
        post(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        });
    }

    /** 结束下拉与上拉状态 */
    public void onRefreshComplete() {
        // Ends both directions, as the caller does not say which one started the request.
        mRefreshList.onPullDownRefreshComplete();
        mRefreshList.onPullUpRefreshComplete();
    }

    private void post(Runnable task) {
        if (mHandler != null) {
            mHandler.post(task);
        } else {
            // With no handler the task runs synchronously.
            task.run();
        }
    }
}
