/*
 * Shows one picture in a zoomable DragImageView, taking a SelpicImageItem from the arguments under
 * KEY_URL. onAttach prepares the looping loading animation and a square target size equal to the
 * screen width. onCreateView then inflates the layout, and initView starts the spinner and the
 * image load. Listener objects handle load completion, closing and the selection toggle. The
 * selection icon appears only when the item is editable.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;
import com.ralnevio.zhihuijia.view.DragImageView;

public class ImgShowFragment extends Fragment {
    /**
     * Square size requested for the decoded image, set to the screen width in onAttach.
     */
    private ImageSize imageSizer;
    public static final String KEY_URL = "imgurl";

    ImageView progressView;//加载进度图

    Activity mContext;

    View pview;


    private DragImageView dragImageView;
    ImageView editView;
    private int WH=300;

    private Animation anim;

    private void initView(View v){
        progressView = (ImageView) v.findViewById(R.id.showimg_progress);
        pview = v.findViewById(R.id.showimg_progress_ly);
        // The argument must be present and hold a SelpicImageItem. Its isedit flag decides whether
        // the selection icon shows, and isSelected picks that icon's drawable.
        SelpicImageItem bean = (SelpicImageItem) getArguments().getSerializable(KEY_URL);
        dragImageView = (DragImageView) v.findViewById(R.id.showimg_item_icon);
        dragImageView.setImgType(ImageView.ScaleType.FIT_CENTER);

        editView = (ImageView) v.findViewById(R.id.showimg_edit);

        if (bean.isedit){
            editView.setVisibility(View.VISIBLE);
            editView.setOnClickListener(new ImgShowItemClickListener(this,bean));
                if (bean.isSelected){
                    editView.setImageResource(R.drawable.cs_icon_data_select);
                }else{
                    editView.setImageResource(R.drawable.cs_icon_data_unselect);
                }
        }else{
            editView.setVisibility(View.GONE);
        }

        dragImageView.setmActivity(mContext);
        // The progress layout is shown and animated before loading starts. ImgShowProgressListener
        // receives the load-complete callback.
        pview.setVisibility(View.VISIBLE);
        progressView.startAnimation(anim);
        dragImageView.setLoadComplement(new ImgShowProgressListener(this));

        dragImageView.loadImage(null,bean.imagePath,imageSizer);
        dragImageView.setScreen_H(DensityUtils.getDisplayMetrics(mContext).heightPixels);
        dragImageView.setScreen_W(DensityUtils.getDisplayMetrics(mContext).widthPixels);
        // Both zoom limits are twice the screen width. On a 1080-pixel-wide screen, the image is
        // requested at 1080 x 1080 and may grow to 2160 x 2160.
        dragImageView.setMaxW(DensityUtils.getDisplayMetrics(mContext).widthPixels*2);
        dragImageView.setMaxH(DensityUtils.getDisplayMetrics(mContext).widthPixels*2);
        dragImageView.setComplementListen(new ImgShowCloseListener(this));

    }

    private void setAnim(ImageView view){


        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(animation);
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);

        view.startAnimation(animationSet);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // initView runs after onAttach and starts this animation, so it has to be loaded here. The
        // linear interpolator turns the spinner at a constant speed.
        anim = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        LinearInterpolator lir = new LinearInterpolator();
        anim.setInterpolator(lir);
        imageSizer = new ImageSize();
        WH = DensityUtils.getDisplayMetrics(getActivity()).widthPixels;
        imageSizer.setHeight(WH);
        imageSizer.setWidth(WH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so container plays no part in building the root view's layout
        // parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.showimgs_item, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
