/*
 * Opens a content picker for images and asks for a square 200×200 JPEG crop written to the
 * activity's sdcardTempFile. The result arrives with request code 101, and the avatar popup is
 * closed after the launch.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 头像：从相册选择并裁剪，结果写入 sdcardTempFile
 */
class PhotoClickListener implements View.OnClickListener {
    /** 同 MineSelfSettingActivity.PICTURE_LIB */
    private static final int PICTURE_LIB = 101;

    final MineSelfSettingActivity activity;

    PhotoClickListener(MineSelfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // The crop output goes to a file URI instead of being returned in the result intent, so
        // the caller reads sdcardTempFile when the result comes back.
        intent.putExtra("output", Uri.fromFile(activity.sdcardTempFile));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, PICTURE_LIB);
        activity.mHeadImageWindow.dismiss();
    }
}
