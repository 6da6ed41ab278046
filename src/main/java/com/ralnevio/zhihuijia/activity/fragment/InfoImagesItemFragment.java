/*
 * Shows one image from a URL as a full-size, center-cropped ImageView. onCreate reads the URL from
 * the arguments under INFO_IMAGES_KEY. onCreateView builds the view with the Activity captured in
 * onAttach and loads the image into it.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.core.manager.ImageLoader;

/**
 * 图片的实现
 */
public class InfoImagesItemFragment extends Fragment {
    /**
     * 图片的key
     */
    public static final String INFO_IMAGES_KEY = "image_value";
    /**
     * 图片的网络地址
     */
    private String imageUrl="";
    /**
     * 上下文工具
     */
    private Activity mActivity;
    private ImageLoader mImageLoader = new ImageLoader();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        // Without arguments, imageUrl stays empty. With arguments that lack the key,
        // Bundle.getString makes it null.
        if (bd != null) {
            imageUrl = bd.getString(INFO_IMAGES_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built in code from the Activity saved in onAttach rather than inflated; it fills its
        // parent and crops the image to cover it.
        ImageView view = new ImageView(mActivity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageLoader.display(view, imageUrl);
        return view;
    }
}
