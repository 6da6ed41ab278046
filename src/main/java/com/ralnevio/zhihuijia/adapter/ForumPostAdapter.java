/*
 * Renders forum posts in a ListView using two row layouts: a theme layout for bbs_type 1 and 3,
 * and a vote layout for every other type. getView inflates or recycles a row, takes its view
 * holder from the view tag and passes it to bindThemeItem or bindVoteItem. Those methods fill in
 * text, load images through one shared ImageLoader, and attach per-row click listeners that report
 * the row position to whichever callbacks are set. Both binders end with applyTitlePrefix, which
 * builds the title with inline icon spans using builder and span fields shared across calls. The
 * adapter also listens to its own ListView's scrolling: it tracks an isScrolling flag that the
 * binders pass on to image loading, and it rebinds the visible rows once scrolling stops.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ShowImageActivity;
import com.ralnevio.zhihuijia.callback.BottomScrollListener;
import com.ralnevio.zhihuijia.adapter.forum.ForumPostImgAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumVoteImgAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumVoteListAdapter;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumBBsImagsEntity;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.listener.ClickCallback;
import com.ralnevio.zhihuijia.listener.IndexCallback;
import com.ralnevio.zhihuijia.listener.IndexFilter;
import com.ralnevio.zhihuijia.listener.UserClickCallback;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.ForumPostGridView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;

import java.util.List;

public class ForumPostAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    UserClickCallback itemClickListener;
    IndexCallback collectClickListener;
    PositionCallback voteClickListener;

    private Context context;
    private List<ForumBBsListBean> posts;
    private ListView listView;
    /**
     * View type ids returned by getItemViewType and switched on in getView; they must stay below
     * the value of getViewTypeCount.
     */
    private final int themeViewType = 0;
    private final int voteViewType = 1;
    private ClickCallback topScrollListener;
    private BottomScrollListener bottomScrollListener;
    /**
     * One loader instance serves every row's avatar, medal, level and post pictures.
     */
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * Target picture height in pixels; it fixes the single-picture height and is handed to each
     * row's grid adapter.
     */
    private int imageSize;
    private boolean isAdminMode = false;
    private SpannableString titleSpan;
    private Drawable titleIcon;
    /**
     * True whenever the scroll state is not idle; the binders read it when loading post pictures.
     */
    private boolean isScrolling = false;
    /**
     * Id of the viewing user; when it is empty or null, the binders show the footer layout on
     * every post.
     */
    private String currentUserId;
    private CenteredImageSpan iconSpan = null;
    /**
     * Reused for every title, so applyTitlePrefix must clear it before building.
     */
    private StringBuilder titleBuilder = new StringBuilder();
    /**
     * Icon height in pixels, converted from 15dp; every title icon is scaled to this height.
     */
    private int iconSize;

    /**
     * The adapter installs itself as the given ListView's scroll listener, replacing any listener
     * set earlier, so pass the list that actually displays this adapter.
     */
    public ForumPostAdapter(Context context, List<ForumBBsListBean> posts, int imageSize, ListView listView) {
        this.context = context;
        this.posts = posts;
        this.imageSize = imageSize;
        this.listView = listView;
        this.isAdminMode = false;
        this.listView.setOnScrollListener(this);
        this.iconSize = DensityUtils.dpToPx(context, 15.0F);

    }

    public void setVoteClickListener(PositionCallback voteClickListener) {
        this.voteClickListener = voteClickListener;
    }

    public void setCollectClickListener(IndexCallback collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setItemClickListener(UserClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Read only at bind time, so rows already on screen keep their footer state until they are
     * rebound, for example by notifyDataSetChanged.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public int getCount() {
        // The row count follows the posts list directly; changes to that list appear only after
        // notifyDataSetChanged.
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the post; callers that need the post read
        // it from the posts list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ForumBBsListBean bean = posts.get(position);
        // Types 1 and 3 map to the theme layout, and 2 or any other value maps to the vote layout;
        // for example bbs_type 3 gives 0 and bbs_type 2 gives 1.
        return (bean.bbs_type == 1 || bean.bbs_type == 3) ? themeViewType : voteViewType;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ForumPostViewHolder themeHolder = null;
        ForumVoteViewHolder voteHolder = null;
        int viewType = getItemViewType(position);


        // A new row is inflated for its type, and the matching init method stores its holder as
        // the view's tag.
        if (convertView == null) {
            switch (viewType) {
                case themeViewType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_theme, parent, false);
                    themeHolder = new ForumPostViewHolder();
                    initThemeHolder(themeHolder, convertView);
                    break;
                case voteViewType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_vote, parent, false);
                    voteHolder = new ForumVoteViewHolder();
                    initVoteHolder(voteHolder, convertView);
                    break;
            }// end switch
        } else {
            // ListView only passes back a view of the same type, so the holder in the tag has the
            // matching class.
            switch (viewType) {
                case themeViewType:
                    themeHolder = (ForumPostViewHolder) convertView.getTag();
                    break;
                case voteViewType:
                    voteHolder = (ForumVoteViewHolder) convertView.getTag();
                    break;
            }// end switch
        }
        // Binding runs whether the row is new or recycled, so every piece of view state has to be
        // set on each bind.
        final ForumBBsListBean bean = posts.get(position);
        switch (viewType) {
            case themeViewType:
                bindThemeItem(themeHolder, bean, position);
                break;
            case voteViewType:
                bindVoteItem(voteHolder, bean, position);
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct values getItemViewType returns; only 0 and 1 are
        // returned here.
        return 3;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (topScrollListener != null) {
            // Runs on every scroll event: the top callback gets VISIBLE once the first visible row
            // index is 2 or more, and GONE otherwise.
            if (listView.getFirstVisiblePosition() >= 2) {
                topScrollListener.accept(View.VISIBLE);
            } else {
                topScrollListener.accept(View.GONE);
            }
        }

        if (bottomScrollListener != null) {
            // The bottom callback gets VISIBLE when the last visible row index exceeds 15, meaning
            // index 16 or higher, and GONE otherwise.
            if (listView.getLastVisiblePosition() > 15) {
                bottomScrollListener.onVisibilityChanged(View.VISIBLE);
            } else {
                bottomScrollListener.onVisibilityChanged(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, whether touch scrolling or flinging, marks the list as scrolling.
        if (scrollState == SCROLL_STATE_IDLE) {
            isScrolling = false;
        } else {
            isScrolling = true;
        }
        // On reaching idle, every visible row is rebound with isScrolling false, so pictures bound
        // during scrolling are loaded again through the non-scrolling path.
        if (scrollState == SCROLL_STATE_IDLE) {
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for the theme layout, built once per inflated view and stored in the view's tag.
     */
    private class ForumPostViewHolder {
        public RoundedImageView avatarImage;
        public TextView nameText;
        public TextView contentText;
        public TextView commentText;
        public ImageView pictureImage;
        public TextView timeText;
        public ForumPostImgAdapter gridAdapter;
        public TextView countText;
        public TextView likeText;
        public TextView replyText;
        public ForumPostGridView postGridView;
        public ImageView secondIcon;
        public View divider;
        public LinearLayout footerLayout;
        public LinearLayout bottomLayout;
        public LinearLayout headLayout;
        public ImageView firstIcon;
        public TextView tagText;
    }

    /**
     * Holder for the vote layout; it has both an image grid and a text choice list, and one of the
     * two is hidden for each post.
     */
    private class ForumVoteViewHolder {
        public RoundedImageView avatarImage;
        public TextView nameText;
        public TextView contentText;
        public TextView voteText;
        public ImageView pictureImage;
        public TextView timeText;
        public ForumVoteImgAdapter voteAdapter;
        public LinearLayout layout;
        public TextView countText;
        public ForumVoteListAdapter choiceAdapter;
        public TextView tagText;

        public GridView imageGridView;
        public LinearLayout leftLayout;

        public ImageView iconImage;
        public View divider;
        public LinearLayout rightLayout;
        public TextView resultText;
        public TextView titleText;
        public TextView subtitleText;
        public ListView choiceListView;
    }

    /**
     * Looks up every view of a theme row once, fixes the single-picture height, attaches a per-row
     * image grid adapter and stores the holder as the view tag.
     */
    private void initThemeHolder(ForumPostViewHolder themeHolder, View convertView) {
        themeHolder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
        themeHolder.nameText = (TextView) convertView.findViewById(R.id.nick_name_tv);
        // Field names do not match what binding shows: timeText gets the comment count,
        // contentText the click count, replyText the creation time and likeText the title.
        themeHolder.timeText = (TextView) convertView.findViewById(R.id.reply_number_tv);
        themeHolder.contentText = (TextView) convertView.findViewById(R.id.good_number_tv);
        themeHolder.replyText = (TextView) convertView.findViewById(R.id.send_time_tv);
        themeHolder.likeText = (TextView) convertView.findViewById(R.id.title_tv);
        themeHolder.commentText = (TextView) convertView.findViewById(R.id.describe_tv);
        themeHolder.postGridView = (ForumPostGridView) convertView.findViewById(R.id.picture_gv);
        themeHolder.countText = (TextView) convertView.findViewById(R.id.point_tv);
        themeHolder.pictureImage = (ImageView) convertView.findViewById(R.id.one_iv);
        // The height is fixed here for the row's lifetime; only the width changes per post, in
        // bindThemeItem.
        themeHolder.pictureImage.getLayoutParams().height = imageSize;
        // Each row owns its grid adapter; binding only swaps in new data.
        themeHolder.gridAdapter = new ForumPostImgAdapter(context, imageSize);
        themeHolder.postGridView.setAdapter(themeHolder.gridAdapter);

        themeHolder.firstIcon = (ImageView) convertView.findViewById(R.id.level_img);
        themeHolder.divider = convertView.findViewById(R.id.view_1);
        themeHolder.secondIcon = (ImageView) convertView.findViewById(R.id.medic_img);

        // The admin layout stays hidden, and the divider follows isAdminMode as it was when this
        // row was inflated.
        themeHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.admin_show_layout);
        themeHolder.bottomLayout.setVisibility(View.GONE);
        if (isAdminMode) {
            themeHolder.divider.setVisibility(View.VISIBLE);
        } else {
            themeHolder.divider.setVisibility(View.GONE);
        }

        themeHolder.headLayout = (LinearLayout) convertView.findViewById(R.id.llayout_theme);
        // This TextView acts as the collect control; its clicks report the row position to the
        // collect callback.
        themeHolder.tagText = (TextView) convertView.findViewById(R.id.collect_detele_iv);
        themeHolder.tagText.setVisibility(View.VISIBLE);
        themeHolder.footerLayout = (LinearLayout) convertView.findViewById(R.id.llayout_admin);
        convertView.setTag(themeHolder);

    }

    /**
     * Fills a theme row from a post; each branch sets visibility both ways because the row may
     * have been recycled from another post.
     */
    private void bindThemeItem(final ForumPostViewHolder themeHolder, final ForumBBsListBean bean, final int position) {
        imageLoader.display(themeHolder.avatarImage, bean.headimage);
        imageLoader.display(themeHolder.secondIcon, bean.medal_pic);
        themeHolder.timeText.setText("" + bean.comment_count);
        themeHolder.contentText.setText("" + bean.click_count);
        themeHolder.nameText.setText(PhoneValidator.maskPhone(bean.nickname));
        themeHolder.replyText.setText(DateUtils.formatTime(bean.creation_time));
        // Empty or null content hides the description view.
        if (!TextUtils.isEmpty(bean.content)) {
            themeHolder.commentText.setVisibility(View.VISIBLE);
            themeHolder.commentText.setText(bean.content);
        } else {
            themeHolder.commentText.setVisibility(View.GONE);
        }


        // The footer shows on the user's own posts and on every post when no user id is set; it is
        // hidden only on other users' posts, for example currentUserId 7 with bean.userid 9.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(bean.userid)) {
            themeHolder.footerLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(currentUserId)) {
            themeHolder.footerLayout.setVisibility(View.GONE);
        } else {
            themeHolder.footerLayout.setVisibility(View.VISIBLE);
        }

        imageLoader.display(themeHolder.firstIcon, bean.level_pic);

        // Two or more images go to the grid, exactly one uses the single ImageView sized from its
        // aspect ratio, and zero hides both.
        if (bean.img_count > 1) {
            // The scrolling flag is forwarded to the grid adapter together with the images and the
            // count.
            themeHolder.gridAdapter.setImages(bean.images, bean.img_count, isScrolling);
            // A new listener on each bind ties grid clicks to this post even after the row is
            // recycled.
            themeHolder.postGridView.setOnItemClickListener(new ForumPostItemClickListener(this, bean, themeViewType));

            // This filter answers false for every index.
            themeHolder.postGridView.setOnTouchInvalidPositionListener(new ForumPostTouchListener());
            themeHolder.pictureImage.setVisibility(View.GONE);
            themeHolder.postGridView.setVisibility(View.VISIBLE);
        } else if (bean.img_count == 1) {
            ForumBBsImagsEntity img = bean.images.get(0);
            themeHolder.postGridView.setVisibility(View.GONE);
            themeHolder.pictureImage.setVisibility(View.VISIBLE);
            // The width keeps the image's aspect ratio at the fixed height: tw 400, th 200 and
            // imageSize 300 give a width of 600 pixels.
            themeHolder.pictureImage.getLayoutParams().width = (int) (img.tw * imageSize / img.th);
            themeHolder.pictureImage.setOnClickListener(new ForumImageClickListener2(bean, themeViewType));
            // While scrolling, a default picture resource is passed to the loader; the idle rebind
            // triggered from onScrollStateChanged uses the plain overload instead.
            if (isScrolling) {
                imageLoader.display(themeHolder.pictureImage, img.thbpic, R.drawable.cs_pub_default_pic);
            } else {
                imageLoader.display(themeHolder.pictureImage, img.thbpic);
            }

        } else {
            themeHolder.pictureImage.setVisibility(View.GONE);
            themeHolder.postGridView.setVisibility(View.GONE);
        }
        // The participant line shows for types 2 and 3; since theme rows carry only types 1 and 3,
        // it shows here for type 3.
        if (bean.bbs_type == 2 || bean.bbs_type == 3) {
            themeHolder.countText.setText(bean.actual_count + "人参与,报名截止日期还剩");
            themeHolder.countText.setVisibility(View.VISIBLE);
        } else {
            themeHolder.countText.setVisibility(View.GONE);
        }
        // Tapping the head area reports the position through voteClickListener, the same callback
        // that vote rows use.
        themeHolder.headLayout.setOnClickListener(new ThemeClickListener(position));
        themeHolder.avatarImage.setOnClickListener(new PositionClickListener(position));
        themeHolder.nameText.setOnClickListener(new PositionClickListener(position));
        themeHolder.tagText.setOnClickListener(new CollectClickListener(position));
        // Sets the title with its icon spans into likeText.
        applyTitlePrefix(bean, themeHolder.likeText);
    }

    /**
     * Does the same lookup as initThemeHolder for the vote layout, creating one image-choice
     * adapter and one text-choice adapter per row.
     */
    private void initVoteHolder(ForumVoteViewHolder voteHolder, View convertView) {
        voteHolder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
        voteHolder.nameText = (TextView) convertView.findViewById(R.id.nick_name_tv);
        voteHolder.timeText = (TextView) convertView.findViewById(R.id.reply_number_tv);
        voteHolder.contentText = (TextView) convertView.findViewById(R.id.good_number_tv);
        voteHolder.voteText = (TextView) convertView.findViewById(R.id.send_time_tv);
        voteHolder.resultText = (TextView) convertView.findViewById(R.id.title_tv);
        voteHolder.countText = (TextView) convertView.findViewById(R.id.describe_tv);
        voteHolder.imageGridView = (GridView) convertView.findViewById(R.id.picture_gv);
        voteHolder.choiceListView = (ListView) convertView.findViewById(R.id.picture_lv);
        voteHolder.titleText = (TextView) convertView.findViewById(R.id.point_tv);
        voteHolder.subtitleText = (TextView) convertView.findViewById(R.id.last_tv);
        voteHolder.layout = (LinearLayout) convertView.findViewById(R.id.llayout_post_vote);
        voteHolder.voteAdapter = new ForumVoteImgAdapter(context, imageSize);
        voteHolder.imageGridView.setAdapter(voteHolder.voteAdapter);
        voteHolder.choiceAdapter = new ForumVoteListAdapter(context);
        voteHolder.choiceListView.setAdapter(voteHolder.choiceAdapter);
        voteHolder.iconImage = (ImageView) convertView.findViewById(R.id.level_img);
        voteHolder.divider = convertView.findViewById(R.id.view_2);
        // The admin layout stays hidden, and the divider follows isAdminMode, as in theme rows.
        voteHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.admin_show_layout);

        voteHolder.rightLayout.setVisibility(View.GONE);
        if (isAdminMode) {
            voteHolder.divider.setVisibility(View.VISIBLE);
        } else {
            voteHolder.divider.setVisibility(View.GONE);
        }

        voteHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.llayout_admin);
        voteHolder.pictureImage = (ImageView) convertView.findViewById(R.id.medic_img);
        voteHolder.tagText = (TextView) convertView.findViewById(R.id.collect_detele_iv);
        voteHolder.tagText.setVisibility(View.VISIBLE);
        convertView.setTag(voteHolder);

    }

    /**
     * Fills a vote row from a post; the title is set as plain text first and then replaced by
     * applyTitlePrefix at the end.
     */
    private void bindVoteItem(final ForumVoteViewHolder voteHolder, final ForumBBsListBean bean, final int position) {
        imageLoader.display(voteHolder.avatarImage, bean.headimage);
        imageLoader.display(voteHolder.pictureImage, bean.medal_pic);
        voteHolder.nameText.setText(PhoneValidator.maskPhone(bean.nickname));
        voteHolder.voteText.setText(DateUtils.formatTime(bean.creation_time));
        // As in theme rows, timeText shows the comment count and contentText the click count,
        // while voteText shows the time.
        voteHolder.timeText.setText("" + bean.comment_count);
        voteHolder.contentText.setText("" + bean.click_count);
        voteHolder.resultText.setText(bean.title);
        if (!TextUtils.isEmpty(bean.content)) {
            voteHolder.countText.setText(bean.content);
            voteHolder.countText.setVisibility(View.VISIBLE);
        } else {
            voteHolder.countText.setVisibility(View.GONE);
        }

        // Applies the same footer rule as theme rows, this time to leftLayout.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(bean.userid)) {
            voteHolder.leftLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(currentUserId)) {
            voteHolder.leftLayout.setVisibility(View.GONE);
        } else {
            voteHolder.leftLayout.setVisibility(View.VISIBLE);
        }

        imageLoader.display(voteHolder.iconImage, bean.level_pic);

        // Posts with images show their vote choices in the image grid; otherwise the text list
        // shows the choices along with the total vote count.
        if (bean.img_count > 0) {
            voteHolder.choiceListView.setVisibility(View.GONE);
            voteHolder.imageGridView.setVisibility(View.VISIBLE);
            voteHolder.voteAdapter.setChoices(bean.vote_choices, isScrolling);
            voteHolder.imageGridView.setOnItemClickListener(new ForumPostItemClickListener(this, bean, voteViewType));
        } else {
            voteHolder.choiceListView.setVisibility(View.VISIBLE);
            voteHolder.imageGridView.setVisibility(View.GONE);
            voteHolder.choiceAdapter.setChoices(bean.vote_choices, bean.vote_count);
            // The listener ignores which choice was tapped and reports only this row's position.
            voteHolder.choiceListView.setOnItemClickListener(new VoteItemClickListener(position));
        }
        // The text gives the total number of options, for example 共4个选项 when choice_count is 4.
        voteHolder.titleText.setText("共" + bean.choice_count + "个选项");
        // A result of zero or fewer days shows the raw end_time; otherwise it shows the remaining
        // count, so 3 gives 距离投票截止还有3天.
        int days = DateUtils.daysUntil(bean.end_time);
        if (days <= 0) {
            voteHolder.subtitleText.setText("投票截止日期" + bean.end_time);
        } else {
            voteHolder.subtitleText.setText("距离投票截止还有" + days + "天");
        }
        voteHolder.layout.setOnClickListener(new VoteLayoutClickListener(position));
        voteHolder.avatarImage.setOnClickListener(new PositionClickListener(position));
        voteHolder.nameText.setOnClickListener(new PositionClickListener(position));
        voteHolder.tagText.setOnClickListener(new VoteCollectClickListener(position));
        applyTitlePrefix(bean, voteHolder.resultText);
    }

    /**
     * 给标题加上置顶、推荐、类型和状态图标
     */
    private void applyTitlePrefix(ForumBBsListBean bean, TextView textView) {
        // Clears text left over from the previous row, because the builder is shared.
        titleBuilder.setLength(0);
        // Placeholder tokens are prepended in a fixed order: #D (2 chars) when top, #R (2) when
        // recommended, then #SS or #VV (3) for types 3 and 2. The span offsets below depend on
        // exactly these lengths and this order.
        if (bean.isTop == 1) {
            titleBuilder.append("#D");
        }
        if (bean.recommend == 1) {
            titleBuilder.append("#R");
        }
        if (bean.bbs_type == 3) {
            titleBuilder.append("#SS");
        } else if (bean.bbs_type == 2) {
            titleBuilder.append("#VV");
        }

        // For example, a top, recommended type 3 post titled Run gives #D#R#SSRun, whose icon
        // spans cover 0-2, 2-4 and 4-7.
        titleBuilder.append(bean.title);

        // 置顶且推荐
        if (bean.isTop == 1 && bean.recommend == 1) {
            titleSpan = new SpannableString(titleBuilder.toString());

            titleIcon = context.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            // The icon width keeps the drawable's aspect ratio at height iconSize: iconSize 45
            // with a 60x30 drawable gives bounds of 90 by 45.
            titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
            iconSpan = new CenteredImageSpan(titleIcon);
            // Each span draws its icon in place of the token characters, so the tokens never
            // appear as text.
            titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleIcon = context.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
            iconSpan = new CenteredImageSpan(titleIcon);
            titleSpan.setSpan(iconSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (bean.bbs_type == 3) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(titleSpan);

        }
        // 再顶但是没推荐
        else if (bean.isTop == 1 && bean.recommend == 0) {
            titleSpan = new SpannableString(titleBuilder.toString());

            titleIcon = context.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
            iconSpan = new CenteredImageSpan(titleIcon);
            titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without a recommend token, the type token starts at 2, so its span covers 2-5.
            if (bean.bbs_type == 3) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(titleSpan);
        }
        // 不再顶但是推荐
        else if (bean.isTop == 0 && bean.recommend == 1) {
            titleSpan = new SpannableString(titleBuilder.toString());

            titleIcon = context.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
            iconSpan = new CenteredImageSpan(titleIcon);
            // With no top token, the recommend icon takes offsets 0-2 and any type token takes
            // 2-5.
            titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (bean.bbs_type == 3) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(titleSpan);
        }
        // 既不顶又不推荐
        else if (bean.isTop == 0 && bean.recommend == 0) {
            titleSpan = new SpannableString(titleBuilder.toString());

            // With no leading token, the type token covers 0-3; type 1 posts get no span and show
            // only the title.
            if (bean.bbs_type == 3) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan.setSpan(iconSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(titleSpan);
        } else {
            // Reached when isTop or recommend holds a value other than 0 or 1; the built string is
            // dropped and the plain title is shown.
            textView.setText(bean.title);
        }
        // Status icons are appended after the title, each one built from its own small string, so
        // span offsets start at 0 again.
        if (bean.bbs_type == 3) {

            // Type 3 appends one icon, ended or ongoing, chosen by DateUtils.isExpired on
            // end_time.
            if (DateUtils.isExpired(bean.end_time)) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
            } else {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
            }
            titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
            iconSpan = new CenteredImageSpan(titleIcon);
            // #SPT has four characters, which matches the 0-4 span.
            titleSpan = new SpannableString("#SPT");
            titleSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(titleSpan);

        } else if (bean.bbs_type == 2) {

            // Vote posts append two icons: first the radio icon for vote_type 0 or the multiple
            // icon for any other value, then the ended or ongoing status icon.
            if (bean.vote_type == 0) {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_radio_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan = new SpannableString("#O");
                titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(titleSpan);

                if (DateUtils.isExpired(bean.end_time)) {
                    titleIcon = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
                } else {
                    titleIcon = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan = new SpannableString("#SPT");
                titleSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(titleSpan);

            } else {
                titleIcon = context.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan = new SpannableString("#T");
                titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(titleSpan);

                if (DateUtils.isExpired(bean.end_time)) {
                    titleIcon = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
                } else {
                    titleIcon = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                titleIcon.setBounds(0, 0, (iconSize * titleIcon.getMinimumWidth()) / titleIcon.getMinimumHeight(), iconSize);
                iconSpan = new CenteredImageSpan(titleIcon);
                titleSpan = new SpannableString("#SPT");
                titleSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(titleSpan);
            }

        }

    }

    /**
     * Opens the image viewer on a post's single picture, starting at index 0.
     */
    class ForumImageClickListener2 implements View.OnClickListener {
        ForumBBsListBean bean;
        int type;

        public ForumImageClickListener2(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            openImageViewer(0, bean.images);
        }
    }

    /**
     * Index filter given to the post grid.
     */
    private class ForumPostTouchListener implements IndexFilter {

        @Override
        public boolean test(int index) {
            return false;
        }
    }

    /**
     * Head-area click in theme rows; it routes to voteClickListener, the same callback used by the
     * vote row listeners.
     */
    class ThemeClickListener implements View.OnClickListener {
        final int position;

        ThemeClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (voteClickListener != null) {
                voteClickListener.onPositionClick(position);
            }
        }
    }

    /**
     * Collect control click; the position is captured at bind time, so a recycled row reports the
     * post it currently shows.
     */
    class CollectClickListener implements View.OnClickListener {
        final int position;

        CollectClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (collectClickListener != null) {
                collectClickListener.accept(position);
            }
        }
    }

    /**
     * Captures the row position; position2 is the tapped choice inside the nested list and is not
     * forwarded.
     */
    class VoteItemClickListener implements AdapterView.OnItemClickListener {
        final int position;

        VoteItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
            if (voteClickListener != null) {
                voteClickListener.onPositionClick(position);
            }
        }
    }

    /**
     * Vote row body click, routed to voteClickListener just like theme head clicks.
     */
    class VoteLayoutClickListener implements View.OnClickListener {
        final int position;

        VoteLayoutClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (voteClickListener != null) {
                voteClickListener.onPositionClick(position);
            }
        }
    }

    /**
     * Vote row collect click, routed to the same collect callback as theme rows.
     */
    class VoteCollectClickListener implements View.OnClickListener {
        final int position;

        VoteCollectClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (collectClickListener != null) {
                collectClickListener.accept(position);
            }
        }
    }

    /**
     * Avatar and name clicks in both row types report the row position to itemClickListener, if
     * one is set.
     */
    public class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.accept(position);
            }
        }

    }

    /**
     * Copies each image's pic URL into an array in list order and starts ShowImageActivity with
     * that array and the starting index; an empty list gives an empty array.
     */
    void openImageViewer(int position, List<ForumBBsImagsEntity> images) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        String[] imageUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageUrls[i] = images.get(i).pic;
        }
        // ShowImageActivity receives the URLs and the start index under these two keys.
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("image_position", position);
        context.startActivity(intent);
    }

    /**
     * Works like openImageViewer but takes vote choices, reading each URL through getPic.
     */
    final void openVoteImages(int position, List<ForumVoteChoicesEntity> images) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        String[] imageUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageUrls[i] = images.get(i).getPic();
        }
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("image_position", position);
        context.startActivity(intent);
    }
}
