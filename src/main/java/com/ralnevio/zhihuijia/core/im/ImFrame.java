/*
 * Holds one protocol frame: the header's command type and id, plus the raw protobuf body bytes.
 */
package com.ralnevio.zhihuijia.core.im;

public class ImFrame {

    public int cmdType;
    public long cmdId;
    public byte[] body;

    public ImFrame(int cmdType, long cmdId, byte[] body) {
        this.cmdType = cmdType;
        this.cmdId = cmdId;
        this.body = body;
    }

}
