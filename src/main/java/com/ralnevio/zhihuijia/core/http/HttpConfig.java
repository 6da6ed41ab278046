/*
 * Holds per-request settings with defaults of a 30-second timeout and SOAP mode, plus a static
 * cache path. serverUrl rewrites a URL's scheme, host and port from a system property when that
 * property is set to a non-blank value.
 */
package com.ralnevio.zhihuijia.core.http;

/**
 * 网络请求配置
 */
public class HttpConfig {

    /** 请求方式 */
    public enum RequestMode {
        SOAP, HTTP
    }

    /** 服务器地址设置的系统属性名，如 http://127.0.0.1:8123 */
    private static final String SERVER_PROPERTY = "zhihuijia.server";

    /** 缓存目录 */
    public static String cachePath;

    /** 超时时间（秒） */
    public int timeout = 30;

    /** 失败时是否重试一次 */
    public boolean retry;

    /** 缓存时间（秒） */
    public int cacheTime;

    /** 是否接受 GZIP 压缩 */
    public boolean useGzip;

    /** 请求方式 */
    public RequestMode mode = RequestMode.SOAP;

    public HttpConfig() {
    }

    public HttpConfig(RequestMode mode) {
        this.mode = mode;
    }

    /**
     * 按设置替换地址中的协议、主机与端口（路径与参数保留），未设置时原样返回
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().length() == 0) {
            return url;
        }
        server = server.trim();
        // Trailing slashes are removed so that the slash at the start of the kept path is not
        // doubled.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int start = url.indexOf("://");
        if (start < 0) {
            // A url without "://" is returned unchanged.
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return server + url.substring(end);
    }
}
