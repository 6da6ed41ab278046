/* A plain stand-in for the chat server the app talks to, used by the tests and the
 * start command. It listens on 127.0.0.1 (free port), speaks the app's own framing (ImFrameEncoder /
 * ImFrameDecoder: int32 body length, int32 command, int64 id, protobuf body) with the app's own message
 * classes, and points the app at itself through the system property "zhihuijia.chat" ("host:port",
 * read by ConnectionManager) while it runs.
 * <ul>
 * <li>JOIN (4, JoinGame): remembers the user's channel under the user id (field 2; guests, id 0, are not
 * remembered) and answers CommonAnswer{cmd JOIN, err_code 0}.</li>
 * <li>HEARTBEAT (3, CommonReq): answers CommonAnswer{cmd HEARTBEAT, err_code 0}.</li>
 * <li>CHAT (12, ChatData): keeps the message, answers command 12 with CommonAnswer{cmd CHAT, err_code 0,
 * arg3 = the message id}, and if the addressee (To) has joined, pushes the message to it as
 * PUSH_CHAT_CONTENT (805), time stamped by the server in epoch seconds as the app reads it.</li>
 * <li>LOGOUT (36): forgets the user. Other commands are ignored.</li>
 * </ul>
 * A run pushes a message to a user with {@link #push} or {@link #pushText}. It holds no data of its own. */
package com.ralnevio.zhihuijia.stubs;

import com.ralnevio.zhihuijia.core.im.CommonAnswerBuilder;
import com.ralnevio.zhihuijia.core.im.FrameConfig;
import com.ralnevio.zhihuijia.core.im.ImFrame;
import com.ralnevio.zhihuijia.core.im.ImFrameDecoder;
import com.ralnevio.zhihuijia.core.im.ImFrameEncoder;
import com.ralnevio.zhihuijia.core.im.ProtoBasis$CommonAnswer;
import com.ralnevio.zhihuijia.core.im.ProtoBasis$Instruction;
import com.ralnevio.zhihuijia.core.im.ProtoBasis$eChatObject;
import com.ralnevio.zhihuijia.core.im.ProtoBasis$eCommand;
import com.ralnevio.zhihuijia.core.im.ProtoPlayer$ChatData;
import com.ralnevio.zhihuijia.core.im.ProtoPlayer$JoinGame;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

public class ChatServer {

    /** System property ConnectionManager reads for the chat server address. */
    public static final String PROPERTY = "zhihuijia.chat";

    private final Map<Long, Channel> mUsers = new ConcurrentHashMap<Long, Channel>();
    private final List<ProtoPlayer$ChatData> mChats = new ArrayList<ProtoPlayer$ChatData>();
    private ChannelFactory mFactory;
    private ChannelGroup mChannels;
    private int mPort;

    /** Binds 127.0.0.1 on a free port and sets {@link #PROPERTY} to it. */
    public ChatServer start() {
        mFactory = new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
        mChannels = new DefaultChannelGroup("chat-stand-in");
        ServerBootstrap bootstrap = new ServerBootstrap(mFactory);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() {
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("decoder", new ImFrameDecoder(new FrameConfig()));
                pipeline.addLast("encoder", new ImFrameEncoder(new FrameConfig()));
                pipeline.addLast("handler", new Handler());
                return pipeline;
            }
        });
        bootstrap.setOption("child.tcpNoDelay", true);
        Channel server = bootstrap.bind(new InetSocketAddress("127.0.0.1", 0));
        mChannels.add(server);
        mPort = ((InetSocketAddress) server.getLocalAddress()).getPort();
        System.setProperty(PROPERTY, address());
        return this;
    }

    /** Closes every connection and the listening socket; clears {@link #PROPERTY} if it points here. */
    public void stop() {
        if (address().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        if (mChannels != null) {
            mChannels.close().awaitUninterruptibly();
        }
        if (mFactory != null) {
            mFactory.releaseExternalResources();
        }
        mUsers.clear();
    }

    public int getPort() {
        return mPort;
    }

    /** "127.0.0.1:port", the value of {@link #PROPERTY} while the server runs. */
    public String address() {
        return "127.0.0.1:" + mPort;
    }

    /** Whether the user has joined and its connection is open. */
    public boolean isJoined(long uid) {
        Channel channel = mUsers.get(uid);
        return channel != null && channel.isConnected();
    }

    /** Waits up to timeoutMillis for the user to join. */
    public boolean awaitJoin(long uid, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (this) {
            while (!isJoined(uid)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                wait(left);
            }
        }
        return true;
    }

    /** Every CHAT message the server got, in order. */
    public synchronized List<ProtoPlayer$ChatData> chats() {
        return new ArrayList<ProtoPlayer$ChatData>(mChats);
    }

    /** Waits up to timeoutMillis until the server has got at least count CHAT messages. */
    public synchronized boolean awaitChats(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (mChats.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /** Pushes a message to the user as PUSH_CHAT_CONTENT (805); false if the user has not joined. */
    public boolean push(long toUid, ProtoPlayer$ChatData chat) {
        Channel channel = mUsers.get(toUid);
        if (channel == null || !channel.isConnected()) {
            return false;
        }
        channel.write(new ImFrame(ProtoBasis$eCommand.PUSH_CHAT_CONTENT.getNumber(), 0, chat.toByteArray()))
                .awaitUninterruptibly();
        return true;
    }

    /**
     * Pushes a text from one user to another: From, FromName, To, Msg as given, Object CHT_PLAYER,
     * Time now in epoch seconds and a fresh MsgId. Returns the MsgId, or null if the user has not joined.
     */
    public String pushText(long fromUid, String fromName, long toUid, String text) {
        String msgId = UUID.randomUUID().toString();
        ProtoPlayer$ChatData chat = ProtoPlayer$ChatData.newBuilder()
                .setCmd(ProtoBasis$Instruction.newBuilder().setCmd(ProtoBasis$eCommand.PUSH_CHAT_CONTENT).setId(fromUid))
                .setObject(ProtoBasis$eChatObject.CHT_PLAYER)
                .setFrom(fromUid)
                .setFromName(fromName)
                .setTo(toUid)
                .setMsg(text)
                .setTime(System.currentTimeMillis() / 1000L)
                .setMsgId(msgId)
                .build();
        return push(toUid, chat) ? msgId : null;
    }

    private static ImFrame answer(ProtoBasis$eCommand command, String arg3) {
        CommonAnswerBuilder answer = ProtoBasis$CommonAnswer.newBuilder()
                .setCmd(ProtoBasis$Instruction.newBuilder().setCmd(command))
                .setErrCode(0);
        if (arg3 != null) {
            answer.setArg3(arg3);
        }
        return new ImFrame(command.getNumber(), 0, answer.build().toByteArray());
    }

    private synchronized void joined(long uid, Channel channel) {
        mUsers.put(uid, channel);
        notifyAll();
    }

    private synchronized void received(ProtoPlayer$ChatData chat) {
        mChats.add(chat);
        notifyAll();
    }

    /** One connection: decodes the app's frames and answers them. */
    private class Handler extends SimpleChannelUpstreamHandler {

        @Override
        public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) {
            mChannels.add(e.getChannel());
        }

        @Override
        public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
            mUsers.values().remove(e.getChannel());
        }

        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
            ImFrame frame = (ImFrame) e.getMessage();
            Channel channel = e.getChannel();
            ProtoBasis$eCommand command = ProtoBasis$eCommand.valueOf(frame.cmdType);
            if (command == ProtoBasis$eCommand.JOIN) {
                ProtoPlayer$JoinGame join = ProtoPlayer$JoinGame.newBuilder().mergeFrom(frame.body).build();
                // field 2 of JoinGame is the user id; the instruction carries it too
                long uid = join.hasJoinTime() ? join.getJoinTime() : join.getInstruction().getId();
                if (uid != 0) {
                    joined(uid, channel);
                }
                channel.write(answer(command, null));
            } else if (command == ProtoBasis$eCommand.HEARTBEAT) {
                channel.write(answer(command, null));
            } else if (command == ProtoBasis$eCommand.CHAT) {
                ProtoPlayer$ChatData chat = ProtoPlayer$ChatData.parseFrom(frame.body);
                received(chat);
                channel.write(answer(command, chat.getMsgId()));
                Channel to = mUsers.get(chat.getTo());
                if (to != null && to.isConnected()) {
                    ProtoPlayer$ChatData pushed = ProtoPlayer$ChatData.newBuilder(chat)
                            .setTime(System.currentTimeMillis() / 1000L)
                            .build();
                    to.write(new ImFrame(ProtoBasis$eCommand.PUSH_CHAT_CONTENT.getNumber(), 0, pushed.toByteArray()));
                }
            } else if (command == ProtoBasis$eCommand.LOGOUT) {
                mUsers.values().remove(channel);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            e.getChannel().close();
        }
    }
}
