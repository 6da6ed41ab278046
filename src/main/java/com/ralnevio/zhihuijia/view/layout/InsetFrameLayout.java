/*
 * Extends FrameLayout so that an InsetHelper bound to this view takes part in each pass:
 * preMeasure runs before the first measure, needsRemeasure decides whether a second measure
 * follows, and layoutInsets runs after the children are placed. Children inflated from XML get
 * InsetLayoutParams.
 */
package com.ralnevio.zhihuijia.view.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@TargetApi(19)
public class InsetFrameLayout extends FrameLayout {

    /**
     * Created by the public constructors with this view as its host; the measure and layout
     * overrides below call it on every pass.
     */
    private InsetHelper helper;

    protected InsetFrameLayout() {
        super(null);
    }

    public InsetFrameLayout(Context context) {
        super(context);
        helper = new InsetHelper(this);
    }

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new InsetHelper(this);
    }

    @Override
    public InsetLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new InsetLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after super.onLayout, so the children already have their positions from this pass.
        helper.layoutInsets();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        helper.preMeasure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // measure a second time when the helper changed the children's layout params
        if (helper.needsRemeasure()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
