/*
 * Binds news rows through BaseListAdapter, which receives the row layout and calls bindView for
 * each visible item. bindView copies the date, title, content and the comment, collect and share
 * counts into the row and then loads the head image. While the list is scrolling, the image call
 * also passes cs_pub_default_pic as a placeholder resource.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.NewsBean;

import java.util.List;

/** 资讯列表的适配器。 */
public class NewsListAdapter extends BaseListAdapter<NewsBean> {
	/**
	 * One loader shared by all rows.
	 */
	private final ImageLoader imageLoader = new ImageLoader();

	public NewsListAdapter(Context context, AbsListView absListView, List<NewsBean> list) {
		super(absListView, list, R.layout.csl_info_list_item);
	}

	// 对数据进行绑定
	@Override
	public void bindView(ListViewHolder helper, NewsBean item, boolean scrolling) {
		ImageView headImageView = (ImageView) helper.getView(R.id.head_img); // 图片
		TextView timeInfoView = (TextView) helper.getView(R.id.time_info_tv); // 时间
		TextView titleView = (TextView) helper.getView(R.id.head_title_tv); // 标题
		TextView contentView = (TextView) helper.getView(R.id.content_tv); // 内容
		TextView discussPeopleCountView = (TextView) helper.getView(R.id.discuss_tv); // 评论
		TextView collectionPeopleCountView = (TextView) helper.getView(R.id.collect_tv);// 收藏
		TextView sharePeopleCountView = (TextView) helper.getView(R.id.share_tv);// 分享

		timeInfoView.setText(item.getDate());
		titleView.setText(item.getTitle());
		contentView.setText(item.getContent());
		discussPeopleCountView.setText(item.getCommentCnt());
		collectionPeopleCountView.setText(item.getCollect_count());
		sharePeopleCountView.setText(item.getShare_count());

		// The scrolling flag comes from BaseListAdapter; only the call made while scrolling gives
		// the loader a default drawable.
		if (scrolling) {
			imageLoader.display(headImageView, item.getImage(), R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(headImageView, item.getImage());
		}
	}

}
