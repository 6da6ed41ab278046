/*
 * Builds the portal page URLs the app opens for lucky money, yellow pages, one-yuan products,
 * news, second-hand items, houses, forum posts and shops. Each getter formats an id into a fixed
 * page path with a fixed accid parameter. When the uid is not empty per StringUtils.isEmpty, it
 * also appends "&scode=" plus MiscUtils.md5Middle16(uid). The two append helpers add the same
 * parameter to a URL that has already been built, taking the id from a LoginBean.
 */
package com.ralnevio.zhihuijia.utils;

import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;

public class PageUrls {

    /**
     * Returns an empty string rather than an unsigned URL when uid is empty. Otherwise the uid
     * goes into the query and is also signed.
     */
    public static String getMyLuckMoneysUrl(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return "";
        }


        String format = "http://www.portal.example/wweb_8/myluck_moneys.php?accid=107&uid=%s";
        String url = String.format(format, uid);
        // The scode is derived from the same uid that was formatted into the query, and it is
        // always the last parameter.
        url = url + "&scode=" + MiscUtils.md5Middle16(uid);


        return url;
    }


    /**
     * Precondition: url must already carry a query string, because the parameter is joined with
     * '&' and never with '?'. A null bean or an empty id returns url unchanged.
     */
    public static String appendScode(String url, LoginBean userBean) {
        if (userBean == null || StringUtils.isEmpty(userBean.id)) {
            return url;
        }

        url = url + "&scode=" + MiscUtils.md5Middle16(userBean.id);

        return url;
    }

    /**
     * A null id is written as the literal text "null" by String.format and does not throw. The two
     * branches build the same base URL and differ only in the appended scode.
     */
    public static String getYellowUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/yellow.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/yellow.php?accid=107&id=%s";
            url = String.format(format, id);
            // Only signed when a uid is present, so anonymous callers get the bare page URL.
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }


    /**
     * Both ids are inserted by position, so swapping productId and typeId silently swaps pid and
     * tid in the result.
     */
    public static String getOneYuanProductDetailUrl(String productId, String typeId, String uid) {
        String url;
        if (StringUtils.isEmpty(uid)) {
            // The literal is split as "%1" + "$s", and the two parts join back into the indexed
            // specifier %1$s. For example, ("12", "3") gives pid=12&tid=3.
            String format =
                    "http://www.portal.example/wweb_8/1yuan_products_detail.php?accid=107&pid=%1" +
                            "$s&tid=%2$s";

            url = String.format(format, productId, typeId);
        } else {
            String format =
                    "http://www.portal.example/wweb_8/1yuan_products_detail.php?accid=107&pid=%1" +
                            "$s&tid=%2$s";

            url = String.format(format, productId, typeId);

            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }


        return url;
    }

    /**
     * Gives the same result as appendScode for the same inputs. The url must already contain its
     * '?' query.
     */
    public static String appendScodeForLogin(String url, LoginBean userBean) {
        if (userBean == null || StringUtils.isEmpty(userBean.id)) {
            return url;
        }
        url = url + "&scode=" + MiscUtils.md5Middle16(userBean.id);


        return url;
    }


    /**
     * Follows the same scheme as getYellowUrl, but for the lucky money detail page.
     */
    public static String getLuckMoneysDetailUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/luck_moneys_detail.php?accid=107" +
                    "&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/luck_moneys_detail.php?accid=107" +
                    "&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;

    }

    /**
     * Product page. The id is inserted unescaped, so characters such as '&' in it would change the
     * query.
     */
    public static String getProductUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/product.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/product.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }

    /**
     * News page. The scode is keyed to uid, not to the news id.
     */
    public static String getNewsUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/news.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/news.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }


    /**
     * Second-hand item page, built the same way as getProductUrl.
     */
    public static String getUseditemUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/useditem.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/useditem.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }


    /**
     * House listing page, built the same way as getProductUrl.
     */
    public static String getHouseUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/house.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/house.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }

    /**
     * Forum post detail page. Without a uid only id and accid are sent.
     */
    public static String getBbsDetailUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/bbs_detail.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/bbs_detail.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }


    /**
     * Shop page. The accid value is fixed inside every format string in this class.
     */
    public static String getShopUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/shop.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/shop.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }


    /**
     * Outside-shop page, built the same way as getShopUrl.
     */
    public static String getOutShopUrl(String id, String uid) {
        String url;

        if (StringUtils.isEmpty(uid)) {
            String format = "http://www.portal.example/wweb_8/outshop.php?accid=107&id=%s";
            url = String.format(format, id);
        } else {
            String format = "http://www.portal.example/wweb_8/outshop.php?accid=107&id=%s";
            url = String.format(format, id);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }

    /**
     * Uses a single id parameter, unlike the detail URL, which takes pid and tid.
     */
    public static String getOneYuanProductCommentUrl(String productId, String uid) {

        String url;


        if (StringUtils.isEmpty(uid)) {
            String format =
                    "http://www.portal.example/wweb_8/1yuan_products_comment.php?accid=107&id=%s";
            url = String.format(format, productId);
        } else {
            String format =
                    "http://www.portal.example/wweb_8/1yuan_products_comment.php?accid=107&id=%s";
            url = String.format(format, productId);
            url = url + "&scode=" + MiscUtils.md5Middle16(uid);
        }

        return url;
    }
}
