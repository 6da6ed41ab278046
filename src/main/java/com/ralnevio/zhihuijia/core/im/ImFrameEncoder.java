/*
 * Serializes outgoing ImFrames into the layout the decoder reads: body length, command type,
 * command id, then the body. The integer fields are written in the ChannelBuffer default
 * big-endian order.
 */
package com.ralnevio.zhihuijia.core.im;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class ImFrameEncoder extends OneToOneEncoder {
    final FrameConfig config;
    public ImFrameEncoder(FrameConfig config) {
        super();
        this.config = config;
    }

    @Override
    protected Object encode(ChannelHandlerContext channelHandlerContext, Channel channel, Object obj) {
        Object retval = obj;
        // Objects that are not ImFrames pass through unchanged. A 5-byte body produces a 21-byte
        // buffer, and a null body throws NullPointerException when its length is read.
        if (retval instanceof ImFrame) {
            ImFrame frame = (ImFrame) obj;
            ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
            buffer.writeInt(frame.body.length);
            buffer.writeInt(frame.cmdType);
            buffer.writeLong(frame.cmdId);
            buffer.writeBytes(frame.body);
            retval = buffer;
        }
        return retval;
    }
}
