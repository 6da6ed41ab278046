/*
 * Opens the detail screen for a tapped comment, passing the whole comment bean under the "KEY_OBJ"
 * extra.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingCommentBean;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final OneShoppingCommentActivity activity;

    CommentItemClickListener(OneShoppingCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used unchanged as the index into oneEndList, so the list must hold the rows
        // in the order the adapter shows them.
        OneShoppingCommentBean bean = activity.oneEndList.get(position);
        Intent intent = new Intent(activity.mContext, OneShoppingCommentDetailActivity.class);
        // Putting an object in an Intent requires it to be Serializable or Parcelable, and the key
        // must match the one the detail screen reads.
        intent.putExtra("KEY_OBJ", bean);
        activity.startActivity(intent);
    }

}
