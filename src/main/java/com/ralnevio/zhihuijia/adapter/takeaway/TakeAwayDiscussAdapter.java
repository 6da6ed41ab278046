/*
 * Binds one review per row for a product: reviewer avatar, masked nickname, time, score as text
 * and as a rating bar, review text, delivery time, optional pictures, and level and badge images.
 * Pictures go to a CommentPictureAdapter built fresh for each row and placed in the row's grid.
 * The adapter is also the click listener for the avatar and nickname. Both views carry the review
 * as a tag, which onClick reads to open ForumSelfActivity for that reviewer.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.adapter.find.CommentPictureAdapter;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayDiscussBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.List;

/**
 * 某一个产品的消费点评信息
 * 
 */
public class TakeAwayDiscussAdapter extends BaseListAdapter<TakeAwayDiscussBean> implements OnClickListener {

	private final ImageLoader imageLoader = new ImageLoader();
	private CommentPictureAdapter pictureAdapter;
	private Context context;
	/**
	 * Passed unchanged to each CommentPictureAdapter.
	 */
	private int listType;

	public TakeAwayDiscussAdapter(Context context, AbsListView gridView,
			List<TakeAwayDiscussBean> datas,int listType) {
		super(gridView, datas, R.layout.csl_find_prods_details_discuss);
		this.context = context;
		this.listType=listType;
	}

	@Override
	public void convert(ListViewHolder helper, TakeAwayDiscussBean item,
			boolean isDelayLoadImage) {
		/** 获得需要加载的控件 */
		CircleImageView headImg = (CircleImageView) helper
				.getView(R.id.discuss_head_img);
		TextView nikeName = (TextView) helper
				.getView(R.id.discuss_nicke_name);
		TextView disTime = (TextView) helper
				.getView(R.id.discuss_time_tv);
		TextView disscuCont = (TextView) helper
				.getView(R.id.discuss_count_grade_tv);
		RatingBar disscuAccount = (RatingBar) helper
				.getView(R.id.discuss_grade_ratbar);
		TextView disscuGrade = (TextView) helper
				.getView(R.id.discuss_info_tv);
		IGridView mgroidvew = (IGridView) helper
				.getView(R.id.discuss_show_picture);
		ImageView ivLevelView = (ImageView) helper.getView(R.id.iv_level);
		ImageView ivModetrodView = (ImageView) helper.getView(R.id.iv_modetrod);
		TextView tvSendTimeView = (TextView) helper.getView(R.id.tv_send_time);

		/** 数据赋值 */
		nikeName.setText(PhoneValidator.maskPhone(item.nickname));
		disTime.setText(DateUtils.formatTime(item.time));
		disscuCont.setText(item.score + "分");
		// The score is halved for the bar, so a score of 8 shows four stars.
		disscuAccount.setRating(Float.valueOf(item.score) / 2);
		disscuGrade.setText(item.content);
		// 处理外卖菜单点评的特有显示属性
		tvSendTimeView.setVisibility(View.VISIBLE);
        // Delivery minutes are shown in the order_price colour between the prefix and the unit,
        // rendered from the HTML that MiscUtils.buildColoredText returns.
        tvSendTimeView.setText(Html.fromHtml(MiscUtils.buildColoredText(
        		"送达时间: "
        		, item.transit_time , "分钟",context.getResources().getColor(R.color.order_price))));
        
		// If either the thumbnail array or the full-size array is empty the grid is hidden, so
		// pictures show only when both are present.
		if (item.thb_pictures.length == 0 || item.pictures.length == 0) {
			mgroidvew.setVisibility(View.GONE);
			// When delayed loading is requested the avatar load also passes the default picture
			// resource.
			if (isDelayLoadImage) {
				imageLoader.display(headImg, item.headimage,
						R.drawable.cs_pub_default_pic);
			} else {
				imageLoader.display(headImg, item.headimage);
			}
		} else {
			mgroidvew.setVisibility(View.VISIBLE);
			pictureAdapter = new CommentPictureAdapter(context,
					item.thb_pictures, item.pictures,listType);
			if (isDelayLoadImage) {
				imageLoader.display(headImg, item.headimage,
						R.drawable.cs_pub_default_pic);
				// The placeholder flag follows isDelayLoadImage in both branches.
				pictureAdapter.setShowDefaultPlaceholder(isDelayLoadImage);
			} else {
				imageLoader.display(headImg, item.headimage);
				pictureAdapter.setShowDefaultPlaceholder(isDelayLoadImage);
			}
			mgroidvew.setAdapter(pictureAdapter);
		}
		
		imageLoader.display(ivLevelView, item.level_pic);
		// The badge image is hidden when there is no picture url, so reused rows do not keep an
		// old badge.
		if(!StringUtils.isEmpty(item.metrol_pic))
		{
			ivModetrodView.setVisibility(View.VISIBLE);
			imageLoader.display(ivModetrodView, item.metrol_pic);
		}
		else
		{
			ivModetrodView.setVisibility(View.GONE);
		}
		nikeName.setTag(item);
		headImg.setTag(item);
		headImg.setOnClickListener(this);
		nikeName.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		TakeAwayDiscussBean bean = (TakeAwayDiscussBean) v.getTag();
		// mContext comes from BaseListAdapter, and the tag set in convert is the review bound to
		// the tapped row.
		ForumSelfActivity.launcher(mContext, bean.userid, bean.nickname);
	}

}
