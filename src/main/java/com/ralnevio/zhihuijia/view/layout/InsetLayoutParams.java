/*
 * Frame layout params that also carry a LayoutInfo, built by InsetHelper from the XML attributes
 * and exposed through LayoutInfoProvider.
 */
package com.ralnevio.zhihuijia.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InsetLayoutParams extends FrameLayout.LayoutParams implements LayoutInfoProvider {

    private LayoutInfo layoutInfo;

    /**
     * Params built this way get no LayoutInfo, so getLayoutInfo returns null.
     */
    public InsetLayoutParams(int width, int height) {
        super(width, height);
    }

    public InsetLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInfo = InsetHelper.create(context, attrs);
    }

    @Override
    public LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    /**
     * Hands reading of the width and height attributes to InsetHelper.applyAttributes.
     */
    @Override
    protected void setBaseAttributes(TypedArray sportProvide, int wspec, int hspec) {
        InsetHelper.applyAttributes(this, sportProvide, wspec, hspec);
    }

}
