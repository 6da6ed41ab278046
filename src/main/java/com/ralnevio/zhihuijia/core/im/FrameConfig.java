/*
 * Holds the 16-byte frame header length that the decoder checks against.
 */
package com.ralnevio.zhihuijia.core.im;

public class FrameConfig {
    /**
     * 4：消息体长度
     * 4：命令类型
     * 8：命令ID
     * ---------
     * 16
     */
    static int headerLength = 4 + 4 + 8;
}
