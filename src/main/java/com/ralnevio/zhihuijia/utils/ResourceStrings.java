/*
 * Formats display strings from string resources or from plain format strings. Each method forwards
 * its varargs array unchanged to the next call, so the arguments arrive as separate format
 * arguments.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.location.CurrencyLabels;

public class ResourceStrings {

    /**
     * Resources.getString(resId, args) formats with the current locale's rules. Throws if resId
     * does not name a string resource.
     */
    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    public static String getCurrencyString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.public_currency, args);
    }

    /**
     * Uses String.format with the default locale. A mismatch between the specifiers and the
     * argument count throws at runtime.
     */
    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static String getSaleNumString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.public_sale_num, args);
    }

    public static String getUnitString(Context ctx, Object... args) {
        // Builds its format from CurrencyLabels.pointsLabel, not from a resource, so ctx is not
        // read. For example, argument 30 gives "30 " followed by the label. A '%' inside the label
        // would be parsed as a specifier.
        return formatString("%s " + CurrencyLabels.pointsLabel, args);
    }

    public static String getCollectionNumString(Context ctx, Object... args) {
        // The number of arguments must match the specifiers in the referenced resource string.
        return getFormattedString(ctx, R.string.finder_shop_collection_num, args);
    }

    public static String getGoodsNumString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.public_goods_num, args);
    }

    public static String getShopGoodNumString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.finder_shop_good_num, args);
    }

    public static String getSignString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.public_sign, args);
    }

    public static String getPhoneCallString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.public_phone_call_format, args);
    }

    public static String getCommentFloorString(Context ctx, Object... args) {
        return getFormattedString(ctx, R.string.public_comment_floor, args);
    }

}
