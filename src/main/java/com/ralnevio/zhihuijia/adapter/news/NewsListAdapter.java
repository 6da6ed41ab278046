/*
 * Shows news items in two row styles. An item flagged isTopOne gets a banner with a large image
 * and a title, and every other item gets a row with a thumbnail, date, title and content. Each
 * style keeps its NewsViewHolder under a different tag: the keyed tag R.id.selected_view for the
 * banner and the plain tag for normal rows. That lets getView tell whether a recycled view fits
 * the style it needs and inflate a new one when it doesn't. All images load through one
 * ImageLoader created with the adapter.
 */
package com.ralnevio.zhihuijia.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.NewsBean;

import java.util.List;

/**
 * @Description: 资讯新闻适配器
 */

public class NewsListAdapter extends BaseAdapter {
    private ImageLoader imageLoader = new ImageLoader();
    private LayoutInflater inflater;
    private List<NewsBean> newsList; // 新闻集合
    private Context context;
    private ImageSize thumbnailSize = null;// 缩略图

    public NewsListAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
        inflater = LayoutInflater.from(this.context);
        //设置缩略图的大小
        int width = DensityUtils.getDisplayMetrics(context).widthPixels - DensityUtils.dpToPx(context, 10.0F);
        // The width is the screen width minus 10dp, and the height is the width divided by 2.5.
        // For example, a 1080px screen at density 3 gives 1080 - 30 = 1050 by 420.
        thumbnailSize = new ImageSize(width, (int) (width / 2.5));
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return this.newsList == null ? 0 : this.newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBean news = (NewsBean) this.newsList.get(position);
        NewsViewHolder holder = null;
        if (news.isTopOne()) {//置顶第一项
            // A view built for a normal row has no keyed tag, so it is thrown away here and the
            // banner layout is inflated instead.
            if (convertView == null || convertView.getTag(R.id.selected_view) == null) {// 设置列表样式
                holder = new NewsViewHolder();
                convertView = inflater.inflate(R.layout.csl_item_info_type1, null);
                holder.topImage = (ImageView) convertView.findViewById(R.id.news_top);
                //设置图片的宽高
                holder.topImage.getLayoutParams().width = this.thumbnailSize.getWidth();
                holder.topImage.getLayoutParams().height = this.thumbnailSize.getHeight();
                holder.topTitleText = (TextView) convertView.findViewById(R.id.top_title);
                convertView.setTag(R.id.selected_view, holder);
            } else {
                holder = (NewsViewHolder) convertView.getTag(R.id.selected_view);
            }
        } else {
            // A banner view carries only the keyed tag, not the plain one, so it fails this test
            // and is never reused as a normal row.
            if (convertView != null && convertView.getTag() != null) {// 设置列表样式
                holder = (NewsViewHolder) convertView.getTag();
            } else {
                holder = new NewsViewHolder();
                convertView = inflater.inflate(R.layout.csl_info_list_item, null);
                holder.headImage = (ImageView) convertView.findViewById(R.id.head_img);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_info_tv);
                holder.titleText = (TextView) convertView.findViewById(R.id.head_title_tv);
                holder.contentText = (TextView) convertView.findViewById(R.id.content_tv);
                convertView.setTag(holder);
            }
        }

        if (news.isTopOne()) {
            holder.topTitleText.setText(news.getTitle());
            // The placeholder is shown first so a reused banner doesn't keep its previous picture
            // while the new one loads.
            holder.topImage.setImageResource(R.drawable.cs_pub_default_pic);
            imageLoader.display(holder.topImage, news.getImage());
        } else {
            holder.timeText.setText(news.getDate());
            holder.titleText.setText(news.getTitle());
            holder.contentText.setText(news.getContent());
            //解决adapter重绘时的图片重绘问题
            if (holder.headImage.getTag() == null
                    || !holder.headImage.getTag().toString().equals(news.getImage())) {
                holder.headImage.setImageResource(R.drawable.cs_pub_default_pic);
                imageLoader.display(holder.headImage, news.getImage());
            }
        }

        return convertView;
    }
}
