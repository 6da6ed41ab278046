/*
 * Splits the inbound byte stream into ImFrames. Each frame is a 16-byte header holding body
 * length, command type and command id, followed by that many body bytes. An incomplete frame
 * yields null, so FrameDecoder waits for more data.
 */
package com.ralnevio.zhihuijia.core.im;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

public class ImFrameDecoder extends FrameDecoder {
    final FrameConfig config;
    public ImFrameDecoder(FrameConfig config) {
        super();
        this.config = config;
    }

    @Override
    protected Object decode(ChannelHandlerContext channelHandlerContext, Channel channel, ChannelBuffer channelBuffer){
        ImFrame frame = null;
        // With fewer than 16 readable bytes not even a header has arrived, so the method returns
        // null without consuming anything.
        if (channelBuffer.readableBytes() < FrameConfig.headerLength) {
            return frame;
        }
        channelBuffer.markReaderIndex();
        int bodyLen = channelBuffer.readInt(); // 4
        int cmdType = channelBuffer.readInt(); // 4
        long cmdId = channelBuffer.readLong(); //8
        if (bodyLen < 0 || channelBuffer.readableBytes() < 0) {
            System.err.println("body len:" + bodyLen + " cmd type:" + cmdType + " cmd id:" + cmdId
                    + " readable:" + channelBuffer.readableBytes());
        } else if (channelBuffer.readableBytes() < bodyLen) {
            // When the body has not fully arrived, the reader rewinds to the mark so the header is
            // read again on the next call. For example, this happens with bodyLen 10 and only 6
            // bytes after the header.
            channelBuffer.resetReaderIndex();
        } else {
            // For example, 30 readable bytes with bodyLen 10 consume 16 header bytes and 10 body
            // bytes, leaving 4 bytes for the next frame.
            byte[] body = new byte[bodyLen];
            channelBuffer.readBytes(body);
            frame = new ImFrame(cmdType, cmdId, body);
        }
        return frame;
    }
}
