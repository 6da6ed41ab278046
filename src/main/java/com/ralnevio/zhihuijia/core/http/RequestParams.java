/*
 * Collects text, file and byte-array parameters for one request. Text values are URL-encoded into
 * a cached form body; every text put clears the cache, and getUrlEncodedBody and getParamString
 * rebuild and reuse it. Once any file or byte array is added, isMultipart reports true, and
 * writeMultipart streams all three kinds as multipart/form-data parts. Every map keeps insertion
 * order, so encoded pairs and parts follow the order in which keys were first added.
 */
package com.ralnevio.zhihuijia.core.http;

import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：文本参数按表单编码提交，含文件时按 multipart/form-data 提交
 */
public class RequestParams {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Values here are never null, because put stores an empty string instead; a repeated key
     * replaces the value but keeps its first position.
     */
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    private final Map<String, File> mFiles = new LinkedHashMap<String, File>();
    private final Map<String, byte[]> mBytes = new LinkedHashMap<String, byte[]>();
    /**
     * Cached result of encode; null means it must be rebuilt on the next read.
     */
    private String mEncoded;

    public RequestParams() {
    }

    /** 加入一组参数：字符串原样，数组按 JSONArray 的文本，其他值（数字、JSONArray 等）取 toString()，null 为空串 */
    public void put(Map<String, Object> params, RequestMode mode) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Arrays of any element type, primitive included, become JSON text, e.g. an int array
            // holding 1 and 2 becomes [1,2].
            if (value != null && value.getClass().isArray()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.put(Array.get(value, i));
                }
                value = array;
            }
            put(entry.getKey(), value == null ? "" : value.toString());
        }
    }

    /** 加入文本参数 */
    public void put(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        // Clears the cache so the next read encodes this value too.
        mEncoded = null;
    }

    /** 加入文件参数 */
    public void putFile(String key, File file) {
        // Files and byte arrays leave mEncoded alone, since they are never form-encoded.
        mFiles.put(key, file);
    }

    /** 加入二进制参数 */
    public void putBytes(String key, byte[] data) {
        mBytes.put(key, data);
    }

    /** 生成文本参数的编码串 */
    public void build() {
        // Encodes eagerly; a later put still clears the result.
        mEncoded = encode();
    }

    /** 追加到地址后的参数串，形如 &k=v&k2=v2 */
    public String getParamString() {
        String encoded = getUrlEncodedBody();
        // Empty when there are no text parameters, otherwise prefixed with '&', e.g. a=1 and b="x
        // y" give &a=1&b=x+y.
        return encoded.length() == 0 ? "" : "&" + encoded;
    }

    /** 表单编码的文本参数，形如 k=v&k2=v2 */
    public String getUrlEncodedBody() {
        if (mEncoded == null) {
            mEncoded = encode();
        }
        return mEncoded;
    }

    /** 含文件或二进制参数时按 multipart/form-data 提交 */
    public boolean isMultipart() {
        return !mFiles.isEmpty() || !mBytes.isEmpty();
    }

    /** 写出 multipart/form-data 请求体 */
    public void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // Each part is "--" plus the boundary, its headers, a blank line, the body and a CRLF;
            // text parts come first, then files, then byte arrays.
            writeHeader(out, boundary, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n");
            out.write(entry.getValue().getBytes(UTF_8));
            out.write("\r\n".getBytes(UTF_8));
        }
        for (Map.Entry<String, File> entry : mFiles.entrySet()) {
            File file = entry.getValue();
            writeHeader(out, boundary, "Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\n" + "Content-Type: application/octet-stream\r\n");
            // The file is copied in 8 KB chunks and closed even if writing fails; a missing file
            // makes the FileInputStream constructor throw out of this method.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes(UTF_8));
        }
        for (Map.Entry<String, byte[]> entry : mBytes.entrySet()) {
            writeHeader(out, boundary, "Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + entry.getKey() + "\"\r\n" + "Content-Type: application/octet-stream\r\n");
            byte[] data = entry.getValue();
            // A null byte array gives a part with an empty body.
            if (data != null) {
                out.write(data);
            }
            out.write("\r\n".getBytes(UTF_8));
        }
        // The boundary followed by "--" closes the whole body.
        out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
    }

    private static void writeHeader(OutputStream out, String boundary, String headers) throws IOException {
        out.write(("--" + boundary + "\r\n" + headers + "\r\n").getBytes(UTF_8));
    }

    private String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
