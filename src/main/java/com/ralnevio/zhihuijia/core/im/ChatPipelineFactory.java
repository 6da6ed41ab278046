/*
 * Builds each channel's pipeline with the frame decoder and encoder ahead of ClientHandler. The
 * handler therefore receives decoded ImFrames, and any ImFrame written through the pipeline is
 * encoded on its way out.
 */
package com.ralnevio.zhihuijia.core.im;

import java.util.Objects;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;

public class ChatPipelineFactory implements ChannelPipelineFactory {
    private FrameConfig config = new FrameConfig();

    @Override
    public ChannelPipeline getPipeline() {
        ChannelPipeline pipeline = Channels.pipeline();
        pipeline.addLast("decoder", new ImFrameDecoder(Objects.requireNonNull(config)));
        pipeline.addLast("encoder", new ImFrameEncoder(Objects.requireNonNull(config)));
        // A new ClientHandler is created for each pipeline, so channels never share a handler
        // instance.
        pipeline.addLast("handler", new ClientHandler());
        return pipeline;
    }
}
