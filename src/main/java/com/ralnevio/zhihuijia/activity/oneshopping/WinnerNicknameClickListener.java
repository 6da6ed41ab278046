/*
 * Opens the winner's profile screen from the nickname on the detail screen, using the winner
 * entity captured at construction.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerInfoEntity;

class WinnerNicknameClickListener implements View.OnClickListener {
    final OneShoppingDetailActivity detailActivity;
    /**
     * Fixed per listener, so when the shown winner changes a new listener must be set for the
     * click to open the new profile.
     */
    final OneShoppingWinnerInfoEntity winner;

    WinnerNicknameClickListener(OneShoppingDetailActivity detailActivity,OneShoppingWinnerInfoEntity winner){
        this.detailActivity = detailActivity;
        this.winner =winner;
    }

    @Override
    public void onClick(View v) {
        ForumSelfActivity.launcher(detailActivity.mContext, winner.getUserid(),
                winner.getNickname());
    }
}
