/*
 * Lists text vote choices. Each row shows the choice's title, a count label and a progress bar
 * that compares the choice's count with the total. setChoices stores the list and the total, then
 * refreshes. getView inflates a row only when none is recycled, looks up its views, puts a rank
 * icon beside the title on the first three rows, and then binds the choice.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class ForumVoteListAdapter extends BaseAdapter {
    private Context context;
    private List<ForumVoteChoicesEntity> choices;
    /**
     * Total vote count; it is passed with each choice's count to compute that row's progress.
     */
    private int total;

    public ForumVoteListAdapter(Context ctx) {
        this.context = ctx;
    }

    public void setChoices(List<ForumVoteChoicesEntity> list, int total) {
        choices = list;
        this.total = total;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return choices == null ? 0 : choices.size();
    }

    @Override
    public Object getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up on every bind instead of being cached in a holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_forum_post_vote_list, parent,
                    false);
        }
        TextView title = ViewUtils.findView(convertView, R.id.title_nick_tv);
        TextView count = ViewUtils.findView(convertView, R.id.put_number_tv);
        ProgressBar progress = ViewUtils.findView(convertView, R.id.put_progressbar);
        // Only positions 0, 1 and 2 get an icon, placed left of the title with 10dp padding; other
        // positions leave the title's compound drawables as they were.
        applyLevelDrawable(position, title);

        ForumVoteChoicesEntity choice = choices.get(position);
        count.setText(choice.getCount() + "人已投");
        title.setText(choice.getTitle());
        // The choice's count and the total go through NumberUtils.formatPercentInt, and its result
        // is converted with Integer.valueOf before it is passed to setProgress.
        progress.setProgress(Integer.valueOf
                (NumberUtils.formatPercentInt(choice.getCount(), total)));
        return convertView;
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, draws with whatever bounds the drawable already has.
     */
    private void applyLevelDrawable(int position, TextView text) {
        switch (position) {
            case 0:
                Drawable drawable1 = context.getResources().getDrawable(
                        R.drawable.forum_post_level_1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                        drawable1.getMinimumHeight());
                // DensityUtils.dpToPx converts the 10dp gap to pixels for the current screen.
                text.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10f));
                text.setCompoundDrawables(drawable1, null, null, null);
                break;
            case 1:
                Drawable drawable2 = context.getResources().getDrawable(
                        R.drawable.forum_post_level_2);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());
                text.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10f));
                text.setCompoundDrawables(drawable2, null, null, null);
                break;
            case 2:
                Drawable drawable3 = context.getResources().getDrawable(
                        R.drawable.forum_post_level_3);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
                        drawable3.getMinimumHeight());
                text.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10f));
                text.setCompoundDrawables(drawable3, null, null, null);
                break;
        }
    }

}
