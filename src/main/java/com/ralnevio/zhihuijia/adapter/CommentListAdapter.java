/*
 * Binds a list of CommentEntity objects to comment rows: avatar, name, floor, time, text, level
 * and medal badges, a poster mark, a nested list of replies and a grid of attached images. Every
 * clickable view shares one CommentClickListener and carries its comment in a view tag so the
 * listener can find it. The reply listener is passed on to each nested reply adapter.
 * setForumDetail must be called before any row is bound, since getView reads the post author from
 * it.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailImagsEntity;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Package-private so CommentClickListener can use it to open the user page.
     */
    Context context;

    private List<CommentEntity> comments;

    private ImageSize imageSize;

    private ImageLoader imageLoader = new ImageLoader();

    private ForumDetailEntity forumDetail;

    private CommentClickListener itemClickListener;

    /**
     * Square cell for multi-image grids, a third of the same width as imageMaxWidth; also the
     * fallback size for a single image with bad dimensions.
     */
    private ImageSize gridImageSize;

    /**
     * Width cap for a lone attached image: screen width minus 72dp.
     */
    private int imageMaxWidth;

    /**
     * Read at bind time only, so it affects rows bound after it is set.
     */
    private boolean deleteEnabled;

    /**
     * Used by CommentClickListener on delete clicks and handed to each row's nested reply adapter.
     */
    com.ralnevio.zhihuijia.adapter.forum.CommentClickListener replyListener;

    OnCommentActionListener commentListener;

    public CommentListAdapter(){
        initSizes();
    }
    public CommentListAdapter(Context context,
                                    List<CommentEntity> comments,
                                    ImageSize imageSize) {
        this.context = context;
        this.comments = comments;
        this.imageSize = imageSize;
        initSizes();
    }

    /**
     * Both image sizes come from the screen width. If the screen is 1080px and 72dp converts to
     * 216px, imageMaxWidth is 864 and each grid cell is 288x288. It also creates the one click
     * listener that all rows share.
     */
    private void initSizes(){
        int width = DensityUtils.getScreenWidth(context);
        imageMaxWidth = width - DensityUtils.dpToPx(context, 72f);
        int w = (width - DensityUtils.dpToPx(context, 72f)) / 3;
        gridImageSize = new ImageSize(w, w);
        itemClickListener = new CommentClickListener(this);
    }

    public void setReplyListener(com.ralnevio.zhihuijia.adapter.forum.CommentClickListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setCommentListener(OnCommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setForumDetail(ForumDetailEntity forumDetail) {
        this.forumDetail = forumDetail;
    }

    /**
     * Passing null empties the list, since getCount then returns 0.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    @Override public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override public Object getItem(int arg0) {
        return comments == null ? null : comments.get(arg0);
    }

    @Override public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // comments is non-null here because getCount returns 0 when it is null, so no row is
        // requested.
        final CommentEntity item = comments.get(position);

        // Recycled rows keep state from their previous comment, so visibility, tags, adapters and
        // the grid size are reset on every bind below.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.csl_forum_comment_list_item, null);
        }
        final TextView nickName = (TextView) ViewUtils.findView(convertView, R.id.forum_comment_item_name);
        final TextView floor = (TextView) ViewUtils.findView(convertView, R.id.forum_comment_item_floor);
        final TextView time = (TextView) ViewUtils.findView(convertView, R.id.forum_comment_item_time);
        final TextView areaText = (TextView) ViewUtils.findView(convertView,R.id.forum_comment_item_content);
        final ImageView headImage = (ImageView) ViewUtils.findView(convertView, R.id.forum_comment_item_img);
        final ImageView levelImage = (ImageView) ViewUtils.findView(convertView, R.id.forum_comment_item_level_img);
        final ImageView medalImage = (ImageView) ViewUtils.findView(convertView, R.id.forum_comment_item_metrol_img);
        final ImageView lzImage = (ImageView) ViewUtils.findView(convertView, R.id.forum_comment_item_lz_img);
        final GridView imagesGrid = (GridView) ViewUtils.findView(convertView, R.id.forum_comment_item_imgs);
        final ListView commentsList = (ListView) ViewUtils.findView(convertView, R.id.forum_comment_item_comments);
        final View commentsLy = ViewUtils.findView(convertView, R.id.forum_comment_item_comments_ly);
        final TextView delete = (TextView) ViewUtils.findView(convertView, R.id.forum_comment_item_delete);
        final View nickNameLy = ViewUtils.findView(convertView,R.id.forum_comment_item_name_ly);
        final TextView moreComments = (TextView) ViewUtils.findView(convertView, R.id.forum_comment_item_comments_more);

        // The row's comment goes under R.id.selected_view, the key CommentClickListener reads for
        // row and avatar clicks.
        convertView.setTag(R.id.selected_view, item);
        convertView.setOnClickListener(itemClickListener);
        if(deleteEnabled){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }
        delete.setTag(item);
        delete.setOnClickListener(itemClickListener);
        // The poster mark shows when the commenter is the post author; the author id is turned
        // into a string before comparing.
        if(String.valueOf(forumDetail.getUserid()).equals(item.getUserid())){
            lzImage.setVisibility(View.VISIBLE);
        }else{
            lzImage.setVisibility(View.GONE);
        }

        // The time string is parsed with the yyyy-MM-dd HH:mm:ss pattern, then formatted by
        // friendlyTime.
        time.setText(com.ralnevio.zhihuijia.utils.TimeUtils.friendlyTime(DateUtils.parse(item.getTime(),"yyyy-MM-dd HH:mm:ss")));
        nickName.setText(BlankChecker.toDisplayText(item.getNickname()));
        int level = item.getFloor();
        floor.setText(ResourceStrings.getCommentFloorString(context, level));

        if(StringUtils.isEmpty(item.getContent())){
            areaText.setVisibility(View.GONE);
        }else{
            areaText.setVisibility(View.VISIBLE);
        }
        areaText.setText(item.getContent());

        imageLoader.display(headImage, item.getHeadimage());
        headImage.setTag(R.id.selected_view, item);
        headImage.setOnClickListener(itemClickListener);
        nickNameLy.setTag(item);
        nickNameLy.setOnClickListener(itemClickListener);
        imageLoader.display(levelImage, item.getLevel_pic());
        // Made visible first so that a row recycled from one without a medal can show it again.
        medalImage.setVisibility(View.VISIBLE);
        if(!StringUtils.isEmpty(item.getMedal_pic())) {
            imageLoader.display(medalImage, item.getMedal_pic());
        }else{
            medalImage.setVisibility(View.GONE);
        }

        moreComments.setVisibility(View.GONE);
        // The link shows only above two replies: reply_count 5 shows 更多5条回复, while 2 or fewer
        // keeps it hidden.
        if(item.getReply_count()>2){
            moreComments.setVisibility(View.VISIBLE); moreComments.setText("更多"+item.getReply_count()+"条回复");
        }

        commentsLy.setVisibility(View.VISIBLE);
        // Clearing the adapter drops replies left from a recycled row; the section is hidden when
        // this comment has none.
        commentsList.setAdapter(null);
        if( item.getComments()!=null && !item.getComments().isEmpty()){
            com.ralnevio.zhihuijia.adapter.forum.CommentListAdapter adapter = new com.ralnevio.zhihuijia.adapter.forum.CommentListAdapter(context,
                    item.getComments(), forumDetail);
            adapter.setListener(replyListener);
            commentsList.setAdapter(adapter);
        }else{
            commentsLy.setVisibility(View.GONE);
        }
        imagesGrid.setAdapter(null);
        // The grid's tag holds its original width and height, saved the first time a lone image
        // resized it. Restoring them first gives multi-image and image-less rows the original size
        // back.
        Object savedSize = imagesGrid.getTag();
        if(savedSize instanceof int[]){
            ViewGroup.LayoutParams savedParams = imagesGrid.getLayoutParams();
            savedParams.width = ((int[]) savedSize)[0];
            savedParams.height = ((int[]) savedSize)[1];
            imagesGrid.setLayoutParams(savedParams);
        }
        if(item.getImages()!=null && item.getImages().size()>0){
            List<String> bigAll = new ArrayList<>();
            List<String> smallAll = new ArrayList<>();
            // The grid shows the thumbnails; the full pictures at the same indices go to
            // setSelectedUrls.
            for(int i=0;i<item.getImages().size();i++){
                bigAll.add(item.getImages().get(i).getPic());
                smallAll.add(item.getImages().get(i).getThbpic());
            }
            if(item.getImages().size()==1){
                ForumDetailImagsEntity entity = item.getImages().get(0);
                int w = entity.getTw();
                int h = entity.getTh();
                int realWidth = w;
                int realHeight = h;
                // A lone image wider than imageMaxWidth shrinks to it, and one narrower than a
                // third of it grows to that third, keeping aspect. With 864, 1200x900 becomes
                // 864x648 and 100x50 becomes 288x144.
                if(w>imageMaxWidth){
                    realWidth = imageMaxWidth;
                    realHeight = (int) ((float)h*realWidth/w);
                }else if(w>0&&w<imageMaxWidth/3){
                    realWidth = imageMaxWidth/3;
                    realHeight = (int) ((float)h*realWidth/w);
                }
                // Zero or negative width, or negative height, falls back to a square grid cell.
                if(realWidth<=0 || realHeight<0){
                    realWidth = realHeight = gridImageSize.getWidth();
                }

                ViewGroup.LayoutParams layoutParams = imagesGrid.getLayoutParams();
                // The original size is saved only once, so later binds never store an
                // already-changed size.
                if(imagesGrid.getTag()==null){
                    imagesGrid.setTag(new int[]{layoutParams.width, layoutParams.height});
                }
                layoutParams.width = realWidth;
                layoutParams.height = realHeight;
                imagesGrid.setNumColumns(1);
                ImageSize imageSize = new ImageSize(realWidth,realHeight);
                ForumGridAdapter adapter = new ForumGridAdapter(context, smallAll, true, imageSize);
                adapter.setSelectedUrls(bigAll);
                imagesGrid.setAdapter(adapter);
            }else {
                // Several images use three columns of square cells.
                imagesGrid.setNumColumns(3);
                ForumGridAdapter adapter = new ForumGridAdapter(context, smallAll, true, gridImageSize);
                adapter.setSelectedUrls(bigAll);
                imagesGrid.setAdapter(adapter);
            }
        }
        return convertView;
    }

}
