/* Stand-in for the support library RecyclerView (android.support.v7.widget, recyclerview-v7): a small working
 * replacement written for this app. The RecyclerView stand-in does not animate items; this only marks the choice. */
package android.support.v7.widget;

/**
 * 默认条目动画（不做动画）
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
