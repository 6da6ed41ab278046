/*
 * Checks whether a string contains an http or https scheme marker.
 */
package com.ralnevio.zhihuijia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Url工具类
 */
public class UrlUtils {

    /**
     * 是否包含http://或https://
     * */
    public static boolean isHttpUrl(String url){

        String regexs = "http://";
        String regexs1 = "https://";
        Pattern p = Pattern.compile(regexs);
        Pattern p1 = Pattern.compile(regexs1);
        Matcher m = p.matcher(url);
        Matcher m1 = p1.matcher(url);
        boolean isMatchFind = m.find() || m1.find();

        return isMatchFind;

    }

}
