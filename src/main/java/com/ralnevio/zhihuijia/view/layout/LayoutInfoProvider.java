/*
 * Lets layout params expose the LayoutInfo attached to a child.
 */
package com.ralnevio.zhihuijia.view.layout;

public interface LayoutInfoProvider {
    LayoutInfo getLayoutInfo();
}
