/*
 * Fills a pull-to-refresh forum list with posts from bbsList and gives each row one of two
 * layouts: bbs_type 1 or 3 uses the theme row, and every other type uses the vote row. getView
 * inflates a row once and caches its views in a holder stored as the view tag. On each call it
 * then rebinds the text, images, admin buttons and fresh click listeners. Clicks and scroll
 * changes go through small package-private listener classes, which read this adapter's listener
 * fields and call them only when they are set. Titles get inline icon spans from applyTitleIcons,
 * which reuses shared scratch fields from row to row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ShowImageActivity;
import com.ralnevio.zhihuijia.callback.BottomScrollListener;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.forum.ForumBBsImagsEntity;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.listener.CheckChangeListener;
import com.ralnevio.zhihuijia.listener.ClickCallback;
import com.ralnevio.zhihuijia.listener.PositionCallback;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.ForumPostGridView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 帖子列表适配器
 */
public class ForumPostAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, loading drawables from resources and starting the image viewer.
     */
    private Context context;
    /**
     * The caller's own list, not a copy; getCount and getView read it directly, so changes to it
     * show once the list redraws.
     */
    private List<ForumBBsListBean> bbsList;
    /**
     * Row image height in pixels: the height of the single-image view and the size passed to both
     * grid image adapters.
     */
    private int imageWidth;//图片适配尺寸
    /**
     * Set in the constructor; ForumScrollListener reads its inner ListView for the first and last
     * visible positions.
     */
    PullToRefreshListView refreshListView;
    /**
     * Given a row position when a theme row's header or a text vote choice is tapped; may stay
     * null, and the listeners check before calling it.
     */
    OnPositionSelectedListener themeListener;

    /**
     * 帖子点击监听器
     */
    public void setThemeListener(OnPositionSelectedListener themeListener) {
        // Can be set after rows are bound, because the click listeners read this field at click
        // time, not at bind time.
        this.themeListener = themeListener;
    }

    /**
     * ForumScrollListener reads this field on every scroll event, so setting or clearing it takes
     * effect on the next scroll.
     */
    public void setBottomListener(BottomScrollListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    //listener
    PositionCallback voteListener;
    CheckChangeListener topListener;
    /**
     * ForumScrollListener gives it View.VISIBLE or View.GONE depending on the first visible
     * position; null turns that off.
     */
    ClickCallback commentListener;
    /**
     * Gets View.VISIBLE once the last visible position passes 15, and View.GONE otherwise.
     */
    BottomScrollListener bottomListener;

    public void setVoteListener(PositionCallback voteListener) {
        this.voteListener = voteListener;
    }


    public void setTopListener(CheckChangeListener topListener) {
        this.topListener = topListener;
    }

    public void setCommentListener(ClickCallback commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Loads image URLs into ImageViews for avatars, medals, level badges and single post images.
     */
    private ImageLoader dataManager = new ImageLoader();
    /**
     * View type ids returned by getItemViewType and switched on in getView; each must stay in the
     * range 0 to getViewTypeCount() - 1.
     */
    private final int typeTheme = 0, typeVote = 1;
    /**
     * Read only when a row is inflated, so setShowDivider affects rows inflated later, while
     * recycled rows keep the divider visibility they were built with.
     */
    private boolean showDivider = false;
    /**
     * Passed to the image adapters; for a single image it selects the load call that has a default
     * placeholder drawable.
     */
    private boolean useThumbnail = false;

    public void setShowDivider(boolean p) {
        showDivider = p;
    }

    /**
     * When true, every bound row shows its moderation button bar; otherwise the bar is hidden.
     */
    private boolean isAdmin = false;

    /**
     * 构造函数
     *
     * @param context          上下文
     * @param bbsList          帖子列表
     * @param imageWidth       图片适配尺寸
     * @param refreshListView  列表控件
     * @param isAdmin          是否显示管理按钮
     */
    public ForumPostAdapter(Context context, List<ForumBBsListBean> bbsList, int imageWidth, PullToRefreshListView refreshListView, boolean isAdmin) {
        this.context = context;
        this.bbsList = bbsList;
        this.imageWidth = imageWidth;
        this.refreshListView = refreshListView;
        this.isAdmin = isAdmin;
        // Registers the scroll listener straight away, so refreshListView must be non-null; the
        // listener keeps a reference back to this adapter.
        refreshListView.setMyScrollListener(new ForumScrollListener(this));
        // 15dp is converted to pixels once; every title icon is scaled to this height.
        iconSize = DensityUtils.dpToPx(context, 15.0F);
    }

    /**
     * Opens ShowImageActivity with the post's image URLs and the tapped index as the starting
     * position; an empty list sends an empty array.
     */
    void showImages(int position, List<ForumBBsImagsEntity> list) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        // Copies only each entity's pic field, in list order, so position points at the same entry
        // as in the list.
        String imageUrls[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imageUrls[i] = list.get(i).pic;
        }
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("image_position", position);
        context.startActivity(intent);

    }

    /**
     * Looks up every view of a theme row once, sets the state that never changes per row, and
     * stores the holder as the view tag so getView can reuse it for recycled rows.
     */
    private void initThemeHolder(ForumPostViewHolder2 holder, View convertView) {
        holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
        holder.nickNameText = (TextView) convertView.findViewById(R.id.nick_name_tv);
        holder.timeText = (TextView) convertView.findViewById(R.id.reply_number_tv);
        holder.titleText = (TextView) convertView.findViewById(R.id.good_number_tv);
        holder.contentText = (TextView) convertView.findViewById(R.id.send_time_tv);
        holder.likeCountText = (TextView) convertView.findViewById(R.id.title_tv);
        holder.replyCountText = (TextView) convertView.findViewById(R.id.describe_tv);
        holder.imageGrid = (ForumPostGridView) convertView.findViewById(R.id.picture_gv);
        holder.goldText = (TextView) convertView.findViewById(R.id.point_tv);
        holder.levelIcon = (ImageView) convertView.findViewById(R.id.one_iv);
        // Fixes the single image's height to imageWidth; bindThemeItem then works out only its
        // width.
        holder.levelIcon.getLayoutParams().height = imageWidth;
        // Each row owns its own grid adapter, which bindThemeItem refills with the current post's
        // images.
        holder.imageAdapter = new ForumPostImgAdapter(context, imageWidth);
        holder.imageGrid.setAdapter(holder.imageAdapter);
        holder.sexIcon = (ImageView) convertView.findViewById(R.id.level_img);
        holder.divider = convertView.findViewById(R.id.view_1);
        holder.moreIcon = (ImageView) convertView.findViewById(R.id.medic_img);
        // Divider visibility is decided here, at inflation, and never on bind.
        if (showDivider) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.llayout_theme);
        holder.voteLayout = (LinearLayout) convertView.findViewById(R.id.llayout_admin);
        holder.voteTitleText = (TextView) convertView.findViewById(R.id.to_digest_tv);
        holder.voteCountText = (TextView) convertView.findViewById(R.id.to_recommend_tv);
        holder.tagText = (TextView) convertView.findViewById(R.id.to_shutup_tv);
        holder.deleteText = (TextView) convertView.findViewById(R.id.to_delete_tv);
        // getView reads this tag back for recycled rows; without it getView would get null instead
        // of the holder.
        convertView.setTag(holder);
    }

    /**
     * Rebinds every view of a theme row for one post. Rows are recycled, so each branch sets
     * visibility both ways, and nothing from the previous post stays visible.
     */
    private void bindThemeItem(ForumPostViewHolder2 holder, ForumBBsListBean info, int position) {
        dataManager.display(holder.avatarImage, info.headimage);
        dataManager.display(holder.moreIcon, info.medal_pic);
        // The nickname passes through PhoneValidator.maskPhone before it is shown.
        holder.nickNameText.setText(PhoneValidator.maskPhone(info.nickname));
        holder.contentText.setText(DateUtils.formatTime(info.creation_time));
        holder.timeText.setText("" + info.comment_count);
        holder.titleText.setText("" + info.click_count);
        // Null or empty content hides the view rather than leaving it blank, so the row collapses.
        if (!TextUtils.isEmpty(info.content)) {
            holder.replyCountText.setVisibility(View.VISIBLE);
            holder.replyCountText.setText(info.content);
        } else {
            holder.replyCountText.setVisibility(View.GONE);
        }
        if (isAdmin) {
            holder.voteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.voteLayout.setVisibility(View.GONE);
        }
        dataManager.display(holder.sexIcon, info.level_pic);
        // More than one image shows the grid and hides the single view. Exactly one image shows
        // the single view, sized from the image's aspect ratio. Zero or fewer hides both.
        if (info.img_count > 1) {
            // The grid adapter is refilled and a fresh item listener is attached for this post on
            // every bind.
            holder.imageAdapter.setImages(info.images, info.img_count, useThumbnail);
            holder.imageGrid.setOnItemClickListener(new ForumItemClickListener(this, info, 0));
            holder.imageGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener(this));
            holder.levelIcon.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.VISIBLE);
        } else if (info.img_count == 1) {
            // When img_count is 1, images must hold at least one entry; only the first is used.
            ForumBBsImagsEntity bean = info.images.get(0);
            holder.imageGrid.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.VISIBLE);

            // The width keeps the image's aspect ratio at height imageWidth: with tw 400, th 200
            // and imageWidth 300, the width becomes 400 * 300 / 200 = 600.
            holder.levelIcon.getLayoutParams().width = (int) (bean.tw * imageWidth / bean.th);
            holder.levelIcon.setOnClickListener(new ImageClickListener2(this, info, 0));
            if (useThumbnail)
                dataManager.display(holder.levelIcon, bean.thbpic, R.drawable.cs_pub_default_pic);
            else
                dataManager.display(holder.levelIcon, bean.thbpic);
        } else {
            holder.levelIcon.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);
        }
        // For bbs_type 2 or 3, the gold line shows actual_count and whether sign-up has closed; a
        // diffFromNow(end_time) of zero or less counts as closed.
        if (info.bbs_type == 2 || info.bbs_type == 3) {
            if (DateUtils.diffFromNow(info.end_time) <= 0) {
                holder.goldText.setText(info.actual_count + "人参与,报名已截止");
            } else {
                holder.goldText.setText(info.actual_count + "人参与,报名截止日期: " + info.end_time);
            }
            holder.goldText.setVisibility(View.VISIBLE);
        } else {
            holder.goldText.setVisibility(View.GONE);
        }
        // Listeners are created on every bind with the current position; otherwise a recycled row
        // would report the position of the post it showed before.
        holder.headerLayout.setOnClickListener(new ThemeItemClickListener(this, position));
        // All four moderation buttons share ModerateClickListener with the same row position.
        holder.voteTitleText.setOnClickListener(new ModerateClickListener(this, position));
        holder.deleteText.setOnClickListener(new ModerateClickListener(this, position));
        holder.voteCountText.setOnClickListener(new ModerateClickListener(this, position));
        holder.tagText.setOnClickListener(new ModerateClickListener(this, position));

        holder.avatarImage.setOnClickListener(new ForumActionClickListener(this, position));
        holder.nickNameText.setOnClickListener(new ForumActionClickListener(this, position));

        // 禁言
        if (info.forbid_flag_owner == 0) {
            holder.tagText.setText("禁言");
        } else {
            holder.tagText.setText("取消禁言");
        }
        // 加精
        if (info.isTop == 0) {
            holder.voteTitleText.setText("加精");
        } else {
            holder.voteTitleText.setText("取消加精");
        }
        // 推荐
        if (info.recommend == 0) {
            holder.voteCountText.setText("推荐");
        } else {
            holder.voteCountText.setText("取消推荐");
        }
        // The title and its icons go into likeCountText, the view looked up from title_tv.
        applyTitleIcons(info, holder.likeCountText);

    }


    /**
     * Vote-row counterpart of initThemeHolder: it caches the views, attaches one grid adapter for
     * image choices and one list adapter for text choices, and tags the row for reuse.
     */
    private void initVoteHolder(ForumThreadViewHolder holder, View convertView) {
        holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
        holder.nickNameText = (TextView) convertView.findViewById(R.id.nick_name_tv);
        holder.timeText = (TextView) convertView.findViewById(R.id.reply_number_tv);
        holder.titleText = (TextView) convertView.findViewById(R.id.good_number_tv);
        holder.contentText = (TextView) convertView.findViewById(R.id.send_time_tv);
        holder.likeCountText = (TextView) convertView.findViewById(R.id.title_tv);
        holder.replyCountText = (TextView) convertView.findViewById(R.id.describe_tv);
        holder.imageGrid = (GridView) convertView.findViewById(R.id.picture_gv);
        holder.voteList = (ListView) convertView.findViewById(R.id.picture_lv);
        holder.goldText = (TextView) convertView.findViewById(R.id.point_tv);
        holder.stateText = (TextView) convertView.findViewById(R.id.last_tv);
        holder.voteLayout = (LinearLayout) convertView.findViewById(R.id.llayout_post_vote);
        // Both choice adapters are created up front; bindVoteItem decides for each post which one
        // is visible.
        holder.voteAdapter = new ForumVoteImgAdapter(context, imageWidth);
        holder.imageGrid.setAdapter(holder.voteAdapter);
        holder.voteListAdapter = new ForumVoteListAdapter(context);
        holder.voteList.setAdapter(holder.voteListAdapter);
        holder.sexIcon = (ImageView) convertView.findViewById(R.id.level_img);
        holder.divider = convertView.findViewById(R.id.view_2);
        if (showDivider) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.llayout_admin);
        holder.tagText = (TextView) convertView.findViewById(R.id.to_digest_tv);
        holder.deleteText = (TextView) convertView.findViewById(R.id.to_recommend_tv);
        holder.moreText = (TextView) convertView.findViewById(R.id.to_shutup_tv);
        holder.countText = (TextView) convertView.findViewById(R.id.to_delete_tv);
        holder.levelIcon = (ImageView) convertView.findViewById(R.id.medic_img);
        convertView.setTag(holder);
    }

    /**
     * Rebinds a vote row for one post and resets every visibility, so a recycled row shows nothing
     * from its previous post.
     */
    private void bindVoteItem(ForumThreadViewHolder holder, ForumBBsListBean info, int position) {

        dataManager.display(holder.avatarImage, info.headimage);
        dataManager.display(holder.levelIcon, info.medal_pic);

        holder.nickNameText.setText(PhoneValidator.maskPhone(info.nickname));
        holder.timeText.setText("" + info.comment_count);
        holder.titleText.setText("" + info.click_count);
        // Set here, but applyTitleIcons overwrites it at the end of this method with the
        // icon-decorated title.
        holder.likeCountText.setText(info.title);
        holder.contentText.setText(DateUtils.formatTime(info.creation_time));
        if (!TextUtils.isEmpty(info.content)) {
            holder.replyCountText.setVisibility(View.VISIBLE);
            holder.replyCountText.setText(info.content);
        } else {
            holder.replyCountText.setVisibility(View.GONE);
        }
        // The footer bar holds the moderation buttons and follows isAdmin on every bind.
        if (isAdmin) {
            holder.footerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.footerLayout.setVisibility(View.GONE);
        }
        dataManager.display(holder.sexIcon, info.level_pic);
        // Posts with images show their choices in the image grid. Posts without images list the
        // choices as text together with vote_count, and tapping a text choice reports the row
        // position.
        if (info.img_count > 0) {
            holder.voteList.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.voteAdapter.setChoices(info.vote_choices, useThumbnail);
            holder.imageGrid.setOnItemClickListener(new ForumItemClickListener(this, info, 1));
        } else {
            holder.voteList.setVisibility(View.VISIBLE);
            holder.imageGrid.setVisibility(View.GONE);
            holder.voteListAdapter.setChoices(info.vote_choices, info.vote_count);
            holder.voteList.setOnItemClickListener(new VoteItemClickListener(this, position));
        }

        // Shows choice_count as the number of options.
        holder.goldText.setText("共" + info.choice_count + "个选项");
        // Deadline line: a diffFromNow(end_time) of zero or less shows the closed message;
        // otherwise it shows the end time itself.
        if (DateUtils.diffFromNow(info.end_time) <= 0) {
            holder.stateText.setText("投票已截止");
        } else {
            holder.stateText.setText("投票截止日期: " + info.end_time);
        }
        holder.voteLayout.setOnClickListener(new PositionClickListener(this, position));
        //管理按钮
        holder.tagText.setOnClickListener(new ModerateClickListener(this, position));
        holder.countText.setOnClickListener(new ModerateClickListener(this, position));
        holder.deleteText.setOnClickListener(new ModerateClickListener(this, position));
        holder.moreText.setOnClickListener(new ModerateClickListener(this, position));
        //头像，昵称
        holder.avatarImage.setOnClickListener(new ForumActionClickListener(this, position));
        holder.nickNameText.setOnClickListener(new ForumActionClickListener(this, position));

        // 禁言
        if (info.forbid_flag_owner == 0) {
            holder.moreText.setText("禁言");
        } else {
            holder.moreText.setText("取消禁言");
        }
        // 加精
        if (info.isTop == 0) {
            holder.tagText.setText("加精");
        } else {
            holder.tagText.setText("取消加精");
        }
        // 推荐
        if (info.recommend == 0) {
            holder.deleteText.setText("推荐");
        } else {
            holder.deleteText.setText("取消推荐");
        }
        applyTitleIcons(info, holder.likeCountText);
    }


    /**
     * Scratch fields that applyTitleIcons overwrites on each call; they carry nothing from one
     * call to the next.
     */
    private SpannableString titleText;
    private Drawable titleDrawable;
    /**
     * Icon height in pixels, fixed in the constructor.
     */
    private int iconSize;
    private CenteredImageSpan spanIcon = null;
    /**
     * Builds the placeholder title text; applyTitleIcons clears it at the start of each call.
     */
    private StringBuilder tagBuilder = new StringBuilder();

    /**
     * 添加标题图标
     */
    private void applyTitleIcons(ForumBBsListBean info, TextView likeCountText) {
        // Builds a placeholder prefix with one tag per icon, followed by the title. Image spans
        // are laid over the tag characters, so the icons replace them on screen.
        tagBuilder.setLength(0);
        if (info.isTop == 1)
            tagBuilder.append("#D");
        if (info.recommend == 1)
            tagBuilder.append("#R");
        if (info.bbs_type == 3)
            tagBuilder.append("#SS");
        else if (info.bbs_type == 2)
            tagBuilder.append("#VV");
        tagBuilder.append(info.title);
        // The span offsets below depend on the tag lengths: "#D" and "#R" take 2 characters each,
        // and "#SS" and "#VV" take 3. For a digest, recommended vote post titled "Hi", the text is
        // "#D#R#VVHi" and the spans cover 0-2, 2-4 and 4-7. Changing a tag means changing these
        // offsets.
        if (info.isTop == 1 && info.recommend == 1) {
            titleText = new SpannableString(tagBuilder.toString());
            titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            // Each icon is scaled to iconSize in height and keeps its aspect ratio: iconSize 45
            // with a 60 by 30 drawable gives bounds of 90 by 45.
            titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
            spanIcon = new CenteredImageSpan(titleDrawable);
            titleText.setSpan(spanIcon, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
            spanIcon = new CenteredImageSpan(titleDrawable);
            titleText.setSpan(spanIcon, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bbs_type == 3) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (info.bbs_type == 2) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            likeCountText.setText(titleText);
        } else if (info.isTop == 1 && info.recommend == 0) {
            titleText = new SpannableString(tagBuilder.toString());
            titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
            spanIcon = new CenteredImageSpan(titleDrawable);
            titleText.setSpan(spanIcon, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bbs_type == 3) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (info.bbs_type == 2) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            likeCountText.setText(titleText);
        } else if (info.isTop == 0 && info.recommend == 1) {
            titleText = new SpannableString(tagBuilder.toString());
            titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
            spanIcon = new CenteredImageSpan(titleDrawable);
            titleText.setSpan(spanIcon, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bbs_type == 3) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (info.bbs_type == 2) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            likeCountText.setText(titleText);
        } else if (info.isTop == 0 && info.recommend == 0) {
            titleText = new SpannableString(tagBuilder.toString());
            if (info.bbs_type == 3) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (info.bbs_type == 2) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText.setSpan(spanIcon, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            likeCountText.setText(titleText);
        } else likeCountText.setText(info.title);
        // Status icons are appended after the title. Type 3 gets an ended or ongoing icon, chosen
        // by DateUtils.isExpired(end_time).
        if (info.bbs_type == 3) {
            if (DateUtils.isExpired(info.end_time)) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
            } else {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
            }
            titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
            spanIcon = new CenteredImageSpan(titleDrawable);
            // "#SPT" is four characters, so its single 0-4 span hides the whole tag behind the
            // status icon.
            titleText = new SpannableString("#SPT");
            titleText.setSpan(spanIcon, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            likeCountText.append(titleText);
        } else if (info.bbs_type == 2) {
            // Vote posts first get a single-choice icon when vote_type is 0 and a multiple-choice
            // icon otherwise, followed by the same ended or ongoing icon.
            if (info.vote_type == 0) {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_radio_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText = new SpannableString("#O");
                titleText.setSpan(spanIcon, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                likeCountText.append(titleText);
                if (DateUtils.isExpired(info.end_time)) {
                    titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
                } else {
                    titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText = new SpannableString("#SPT");
                titleText.setSpan(spanIcon, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                likeCountText.append(titleText);
            } else {
                titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText = new SpannableString("#T");
                titleText.setSpan(spanIcon, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                likeCountText.append(titleText);
                if (DateUtils.isExpired(info.end_time)) {
                    titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
                } else {
                    titleDrawable = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                titleDrawable.setBounds(0, 0, iconSize * titleDrawable.getMinimumWidth() / titleDrawable.getMinimumHeight(), iconSize);
                spanIcon = new CenteredImageSpan(titleDrawable);
                titleText = new SpannableString("#SPT");
                titleText.setSpan(spanIcon, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                likeCountText.append(titleText);
            }
        }
    }


    /**
     * Same as showImages, but for vote choices: each URL is read through getPic.
     */
    final void showVoteImages(int position, List<ForumVoteChoicesEntity> list) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        String imageUrls[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imageUrls[i] = list.get(i).getPic();
        }
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("image_position", position);
        context.startActivity(intent);
    }


    @Override
    public int getCount() {
        // One row per post in bbsList.
        return bbsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the post; code that needs the post reads bbsList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is chosen from bbs_type: 1 or 3 use the theme row, and any other value uses
        // the vote row.
        ForumBBsListBean info = bbsList.get(position);
        if (info.bbs_type == 1 || info.bbs_type == 3) {
            return typeTheme;
        } else {
            return typeVote;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches this row's type is assigned; the other stays null.
        ForumPostViewHolder2 viewHolder = null;
        ForumThreadViewHolder threadViewHolder = null;
        int viewType = getItemViewType(position);
        // A null convertView means a new row, so the layout for this type is inflated and its
        // holder built. ListView passes back only rows of the same view type, so the tag casts in
        // the other branch match.
        if (convertView == null) {
            switch (viewType) {
                case typeTheme:
                    // Inflating with the parent and false gives the row the list's layout params
                    // without adding it to the list.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_theme, parent, false);
                    viewHolder = new ForumPostViewHolder2(this);
                    initThemeHolder(viewHolder, convertView);
                    break;
                case typeVote:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_vote, parent, false);
                    threadViewHolder = new ForumThreadViewHolder(this);
                    initVoteHolder(threadViewHolder, convertView);
                    break;
            }

        } else {
            switch (viewType) {
                case typeTheme:
                    viewHolder = (ForumPostViewHolder2) convertView.getTag();
                    break;
                case typeVote:
                    threadViewHolder = (ForumThreadViewHolder) convertView.getTag();
                    break;
            }

        }
        // Binding runs for both new and recycled rows, so each call reflects the current post.
        ForumBBsListBean bbsInfo = bbsList.get(position);
        switch (viewType) {
            case typeTheme: {
                bindThemeItem(viewHolder, bbsInfo, position);
                break;
            }
            case typeVote: {
                bindVoteItem(threadViewHolder, bbsInfo, position);
                break;
            }
        }
        return convertView;
    }


}
