/*
 * Turns a tapped row of the user's comment list into a comment bean and opens the comment detail
 * screen with it. The row's own fields are copied across one by one, while the author's avatar,
 * nickname and id are taken from mUserInfoBean or mLoginBean, chosen by mWhereCome.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingCommentBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyCommentBean;

class MyCommentItemClickListener implements AdapterView.OnItemClickListener {
    final OneShoppingMyCommentActivity activity;

    MyCommentItemClickListener(OneShoppingMyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OneShoppingMyCommentBean mybean = activity.oneEndList.get(position);
        // The detail screen receives an OneShoppingCommentBean under "KEY_OBJ", so the row of a
        // different type is converted field by field; a field added to both beans must also be
        // copied here or it stays unset on the detail screen.
        OneShoppingCommentBean bean = new OneShoppingCommentBean();
        bean.setBuy_count(mybean.getBuy_count());
        bean.setContent(mybean.getContent());
        bean.setEnd_time(mybean.getEnd_time());
        // mWhereCome equal to 1 takes the author from mUserInfoBean; any other value, such as 0,
        // uses the logged-in mLoginBean, whose id field is copied into userid.
        if (activity.mWhereCome == 1) {
            bean.setHeadimage(activity.mUserInfoBean.headimage);
            bean.setNickname(activity.mUserInfoBean.nickname);
            bean.setUserid(activity.mUserInfoBean.userid);
        } else {
            bean.setHeadimage(activity.mLoginBean.headimage);
            bean.setNickname(activity.mLoginBean.nickname);
            bean.setUserid(activity.mLoginBean.id);
        }
        bean.setOpen_number(mybean.getOpen_number());
        bean.setPictures(mybean.getPictures());
        bean.setThb_pictures(mybean.getThb_pictures());
        bean.setProd_id(mybean.getProd_id());
        bean.setProd_name(mybean.getProd_name());
        bean.setTerm_id(mybean.getTerm_id());
        bean.setTerm_no(mybean.getTerm_no());
        bean.setTime(mybean.getTime());
        Intent intent = new Intent(activity.mContext, OneShoppingCommentDetailActivity.class);
        intent.putExtra("KEY_OBJ", bean);
        activity.startActivity(intent);
    }
}
