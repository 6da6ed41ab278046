/*
 * Builds every confirmation and notice dialog in the app by forwarding to showAdaptiveDialog in
 * the view.dialog package, always at four fifths of the screen width. Most public methods only
 * pick a message string resource and go through confirm, which passes the "tip" title and true for
 * both flags, or through single, which passes false for the second flag and no cancel callback.
 * The phone, give-up-edit and version methods call showAdaptiveDialog directly because they also
 * supply their own button texts. Each method returns the Dialog that showAdaptiveDialog returns.
 */
package com.ralnevio.zhihuijia.utils;

import android.app.Dialog;
import android.content.Context;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;

/**
 * 应用中各种确认对话框，都建立在 view.dialog.DialogUtils 的通用对话框之上。
 * 确定按钮回调 ok，取消按钮只关闭对话框（带取消回调的除外）。
 */
public class DialogUtils {

    /** 对话框宽度：屏幕宽度的 4/5 */
    private static int dialogWidth(Context context) {
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 4 / 5 = 864, and a 1081 px screen gives 4324 / 5 = 864 after truncation.
        return DensityUtils.getScreenWidth(context) * 4 / 5;
    }

    /** 标题为“提示”、带确定和取消按钮的对话框 */
    private static Dialog confirm(Context context, String message, ConfirmCallback ok,
            ConfirmCallback cancel) {
        // The two -1 arguments are the same in every call in this class, and with both text
        // arguments null, confirm dialogs differ only in their message and callbacks.
        return com.ralnevio.zhihuijia.view.dialog.DialogUtils.showAdaptiveDialog(context,
                dialogWidth(context), true, true, context.getString(R.string.utils_dialog_title),
                message, null, null, -1, -1, ok, cancel);
    }

    /** 只有一个按钮的对话框 */
    private static Dialog single(Context context, String title, String message, ConfirmCallback ok) {
        return com.ralnevio.zhihuijia.view.dialog.DialogUtils.showAdaptiveDialog(context,
                dialogWidth(context), true, false, title, message, null, null, -1, -1, ok, null);
    }

    /** 删除确认（收藏、帖子等列表项） */
    public static Dialog createCollectDeleteDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.utils_dialog_collect_delete), ok, null);
    }

    /** 删除房源确认 */
    public static Dialog createHouseDeleteDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.utils_dialog_house_delete), ok, null);
    }

    /** 删除二手信息确认 */
    public static Dialog createUsedDeleteDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.utils_dialog_used_delete), ok, null);
    }

    /** 删除优惠券确认 */
    public static Dialog createCouponDeleteDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.utils_dialog_coupon_delete), ok, null);
    }

    /** 删除确认 */
    public static Dialog showDeleteDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.utils_dialog_delete), ok, null);
    }

    /** 删除帖子确认 */
    public static Dialog createForumRelayDeleteDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.utils_dialog_forum_delete), ok, null);
    }

    /** 从购物车删除商品确认，取消时回调 cancel */
    public static Dialog createCartDeleteDialog(Context context, ConfirmCallback ok,
            ConfirmCallback cancel) {
        // This is the only confirm-based method here that forwards a cancel callback; every other
        // one passes null.
        return confirm(context, context.getString(R.string.utils_dialog_cart_delete), ok, cancel);
    }

    /** 拨打电话确认，确定时回调 ok 去拨号 */
    public static Dialog createPhoneCallDialog(Context context, String phone, ConfirmCallback ok) {
        // The phone number itself becomes the message, and only the first button text is given;
        // the second stays null, as in confirm.
        return com.ralnevio.zhihuijia.view.dialog.DialogUtils.showAdaptiveDialog(context,
                dialogWidth(context), true, true, context.getString(R.string.utils_dialog_phone_title),
                phone, context.getString(R.string.utils_dialog_phone_call), null, -1, -1, ok, null);
    }

    /**
     * 是否放弃编辑：“继续编辑”回调 keepEditing，“放弃”回调 giveUp
     */
    public static Dialog createGiveUpEditPhoneDialog(Context context, ConfirmCallback keepEditing,
            ConfirmCallback giveUp) {
        // Unlike every other call here, the first flag is false, and the arguments are swapped
        // relative to this method's parameters: the give-up text and giveUp fill the slots that
        // confirm uses for ok, while the continue-editing text and keepEditing fill the cancel
        // slots.
        return com.ralnevio.zhihuijia.view.dialog.DialogUtils.showAdaptiveDialog(context,
                dialogWidth(context), false, true, context.getString(R.string.utils_dialog_title),
                context.getString(R.string.utils_dialog_give_up_edit),
                context.getString(R.string.utils_dialog_give_up),
                context.getString(R.string.utils_dialog_continue_edit), -1, -1, giveUp, keepEditing);
    }

    /** 发现新版本，确定时回调 ok 去更新 */
    public static Dialog createVersionUpdateDialog(Context context, String version, ConfirmCallback ok) {
        // The version string is substituted into the message resource as its format argument.
        return com.ralnevio.zhihuijia.view.dialog.DialogUtils.showAdaptiveDialog(context,
                dialogWidth(context), true, true, context.getString(R.string.utils_dialog_version_title),
                context.getString(R.string.utils_dialog_version_message, version),
                context.getString(R.string.utils_dialog_version_update),
                context.getString(R.string.utils_dialog_version_later), -1, -1, ok, null);
    }

    /** 显示给定内容的确认对话框 */
    public static Dialog createPublicDialog(Context context, String message, ConfirmCallback ok) {
        return confirm(context, message, ok, null);
    }

    /** 确认收货 */
    public static Dialog createSignOrderDialog(Context context, ConfirmCallback ok) {
        return confirm(context, context.getString(R.string.dialog_content_order_receive_content), ok, null);
    }

    /** 确认收货成功，显示获得的奖励 */
    public static Dialog createSignSuccessDialog(Context context, String content, ConfirmCallback ok) {
        return single(context, context.getString(R.string.utils_dialog_sign_success_title), content, ok);
    }

    /** 密码重置成功 */
    public static Dialog showResetSuccessDialog(Context context, ConfirmCallback ok) {
        return single(context, context.getString(R.string.utils_dialog_title),
                context.getString(R.string.utils_dialog_reset_success), ok);
    }
}
