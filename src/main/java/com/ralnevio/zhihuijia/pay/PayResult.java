/*
 * Holds a raw payment result string; parseResult extracts its resultStatus value, and
 * getResultStatus returns null until parseResult has run.
 */
package com.ralnevio.zhihuijia.pay;

/**
 * 支付宝支付结果，原文形如 resultStatus={9000};result={...};memo={...}
 */
public class PayResult {

    private String mRawResult;
    private String mResultStatus;

    public PayResult(String rawResult) {
        mRawResult = rawResult;
    }

    /** 解析结果原文 */
    public void parseResult() {
        mResultStatus = getValue("resultStatus");
    }

    /** 结果码：9000 成功，8000 处理中，4000 失败，6001 取消 */
    public String getResultStatus() {
        return mResultStatus;
    }

    /** 取 key={value} 中的 value，没有则为 null */
    private String getValue(String key) {
        if (mRawResult == null) {
            return null;
        }
        String prefix = key + "={";
        // Matches only at the start or right after a ';', so key "b" isn't found inside
        // "ab={...}".
        int start = mRawResult.startsWith(prefix) ? 0 : mRawResult.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        // Skips the ';' that indexOf found. Example: in "a={x};b={y}", key b gives 5, then 6, then
        // 9 after the prefix.
        if (start > 0) {
            start++;
        }
        start += prefix.length();
        // The last pair has no "};" after it, so its final '}' ends the value: end is 10, giving
        // "y". A "b={" with no closing brace leaves end below start, and null is returned.
        int end = mRawResult.indexOf("};", start);
        if (end < 0) {
            end = mRawResult.lastIndexOf('}');
        }
        if (end < start) {
            return null;
        }
        return mRawResult.substring(start, end);
    }
}
