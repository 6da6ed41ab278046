/*
 * Shows one full-size advertisement image, loaded by an ImageLoader from the url argument, and
 * passes taps to a ShopAdImageClickListener given this fragment. onCreate reads the url, the full
 * image array and this item's position from the arguments. inflaterView then builds the ImageView,
 * and onDestroy tags that view with imgview_cancel and drops its bitmap.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;

public class FindShopAdItemFragment extends BaseFragment {
    
    /**
     * Argument keys read in onCreate: this item's image url, all image urls, and this item's
     * index.
     */
    public static final String FIND_AD_ITEM = "find_ad_imgs";

    public static final String FIND_ADS = "find_ads";

    public static final String ADS_POSITION = "ads_position";

    String [] mImages;
    
    int mPosition;
    
    private ImageLoader mImageLoader = new ImageLoader();

    private ImageView iv;

    /**
     * Stays empty when there are no arguments; Bundle.getString returns null when the key is
     * missing.
     */
    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(FIND_AD_ITEM);
            mImages = getArguments().getStringArray(FIND_ADS);
            mPosition = getArguments().getInt(ADS_POSITION);
        }
    }

    @Override
    public void onDestroy() {
        destroryResourse();
        super.onDestroy();
    }

    private void destroryResourse() {
        // Sets the imgview_cancel tag before clearing the bitmap; this needs inflaterView to have
        // created iv.
        iv.setTag(R.id.imgview_cancel, true);
        iv.setImageBitmap(null);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        iv = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Starts the load with the url read in onCreate, which must run before the view is built.
        mImageLoader.display(iv, url);
        iv.setOnClickListener(new ShopAdImageClickListener(this));
        
        return iv;
    }

    @Override
    protected void dispatchNetResponse(String tipCode, int action,
            String tipMsg, Object data) {

    }

}
