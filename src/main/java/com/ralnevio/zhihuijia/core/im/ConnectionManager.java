/*
 * Holds one shared Netty client connection to the chat server and sends protobuf-encoded commands
 * over it as ImFrame packets. run() builds a fresh bootstrap and connects on a background thread.
 * ConnectListener then clears the connecting flag, sends a join and starts the heartbeat. The
 * heartbeat and reconnect tasks are posted to a main-looper Handler and reach back into the
 * package-private fields channelFuture, connecting, handler, userStore and heartbeatTask. A send
 * made while no channel is open starts a connect, and the packet is dropped.
 */
package com.ralnevio.zhihuijia.core.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

public class ConnectionManager implements Runnable{
	/**
	 * Created lazily by getInstance. Later calls return the same object and ignore their context
	 * argument.
	 */
	private static ConnectionManager instance;
	ChannelFuture channelFuture;
	/**
	 * True from the moment run() starts a connect until ConnectListener, disconnect or
	 * onConnectionLost clears it. While it is true, run() will not begin another attempt.
	 */
	boolean connecting;
	private Context appContext;
	private ClientBootstrap bootstrap;
	SharedPrefs userStore=null;
	private ConnectionManager(Context appContext){
		this.appContext=BaseApplication.getInstance();
		Looper mainLooper = Looper.getMainLooper();
		handler = new Handler(mainLooper);
		userStore=new SharedPrefs(appContext,"APP_USER_INFO");
	}
	public static ConnectionManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectionManager(context);
		}
		return instance;
	}

	
	/**
	 * With no open channel this only starts a connect and returns; the packet is neither queued
	 * nor retried.
	 */
	private void sendPacket(final int cmd,long seq, byte[] data) {
		if (channelFuture == null || !channelFuture.getChannel().isOpen()){
			LogUtils.debug("NettyClient", "future是NULL");
			connect();
			return;
		}
		Channel channel = channelFuture.getChannel();
		try {
			ImFrame f=new ImFrame(cmd, seq, data);
			channel.write(f);
			f.body=null;
		} catch (Exception e) {
			System.err.println(e);
		}
		
	}

	/**
	 * Each call makes a new channel factory with two cached thread pools. run() calls closeChannel
	 * first, which releases the previous bootstrap's resources.
	 */
	private void initBootstrap() {
		NioClientSocketChannelFactory factory = new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
		bootstrap = new ClientBootstrap(factory);
		bootstrap.setPipelineFactory(new ChatPipelineFactory());
		bootstrap.setOption("tcpNoDelay", true);
		bootstrap.setOption("keepAlive", true);
		bootstrap.setOption("remoteAddress", chatAddress());
	}

	/** 聊天服务器地址：系统属性 zhihuijia.chat（host:port）优先，否则用默认地址 */
	static InetSocketAddress chatAddress() {
		String setting = System.getProperty("zhihuijia.chat");
		if (setting != null && setting.lastIndexOf(':') > 0) {
			int colon = setting.lastIndexOf(':');
			try {
				return new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1).trim()));
			} catch (IllegalArgumentException e) {
				LogUtils.debug("NettyClient", "zhihuijia.chat 设置无效: " + setting);
			}
		}
		return new InetSocketAddress("chat-server.example", 8080);
	}

	public void connect() {
		// Starts a new thread for each call; run() itself does nothing if already connected or
		// connecting.
		new Thread(this).start();
	}

	/** 断开连接并停止心跳 */
	public void disconnect() {
		// Stopping the heartbeat first keeps it from calling sendPacket, which would start a new
		// connect once the channel is closed.
		handler.removeCallbacks(heartbeatTask);
		closeChannel();
		channelFuture = null;
		connecting = false;
	}

	/** 连接异常断开：停止心跳，稍后重连 */
	public void onConnectionLost() {
		handler.removeCallbacks(heartbeatTask);
		// Unlike disconnect, channelFuture is kept. run() sees it closed through isDisconnected
		// and closes it before reconnecting.
		connecting = false;
		scheduleReconnect();
	}

	/**
	 * 退出充能站
	 * @param industryId
	 */
	public void sendLogout(long uid,int industryId){
		InstructionBuilder commond=ProtoBasis$Instruction.newBuilder().setCmd(ProtoBasis$eCommand.LOGOUT).setId(uid).setIndustryId(industryId);
		CommonReqBuilder head = ProtoBasis$CommonReq.newBuilder().setCmd(commond);
		// Only the command number goes in the frame header, and the sequence is 0 for these sends.
		sendPacket(commond.getCmd().getNumber(), 0, head.build().toByteArray());
	}
	/**
	 * 登陆充能站
	 * @param uid
	 * @param industryId
	 * @param identityType
	 */
	public void sendJoin(long uid,int industryId,String identityType)
	{
		LogUtils.debug("NettyClient","uid="+uid+"--industryId="+industryId+"--uuid="+identityType);
		InstructionBuilder commond=ProtoBasis$Instruction.newBuilder().setCmd(ProtoBasis$eCommand.JOIN).setId(uid).setIndustryId(industryId);
		// The uid is also passed as the join time. ConnectListener supplies 0 for guests and the
		// app device id as identityType.
		JoinGameBuilder head = ProtoPlayer$JoinGame.newBuilder().setInstruction(commond).setName(identityType).setJoinTime(uid);
		sendPacket(commond.getCmd().getNumber(), 0, head.build().toByteArray());
	}

	/**
	 * 发送聊天消息
	 * @param cmd
	 * @param chatData
	 */
	public void sendChatMessage(ProtoBasis$Instruction cmd,ProtoPlayer$ChatData chatData){
LogUtils.debug("test","发送消息 from="+chatData.getFrom()+"--to:"+chatData.getTo());
		sendPacket(cmd.getCmd().getNumber(), 0, chatData.toByteArray());
	}
	Handler handler=null;
	public void scheduleReconnect() {
		// A reconnect is scheduled only when the device reports a network. Otherwise nothing is
		// posted and a later connect call is needed.
		if (NetworkUtils.isNetworkConnected(appContext)) {
			handler.postDelayed(new ReconnectTask(this), 5000L);
		}
	}

	/**
	 * Exact negation of isDisconnected.
	 */
	public boolean isConnected2() {
		return (channelFuture != null) && (channelFuture.getChannel().isConnected()) 
				&& (channelFuture.getChannel().isOpen());
	}

	public boolean isDisconnected() {
		return (channelFuture == null) || (!channelFuture.getChannel().isOpen()) 
		|| (!(channelFuture.getChannel().isConnected()));
	}
	public void sendHeartbeat(long uid, int industryId, String uuid){
		Log.d("NettyClient","sendHeartBeat");
		InstructionBuilder commond=ProtoBasis$Instruction.newBuilder().setCmd(ProtoBasis$eCommand.HEARTBEAT).setId(uid).setIndustryId(industryId);
		CommonReqBuilder head =ProtoBasis$CommonReq.newBuilder().setCmd(commond);
		// The uid is set both on the instruction and on the CommonReq itself.
		head.setId(uid);
		sendPacket(commond.getCmd().getNumber(), 0, head.build().toByteArray());
	}
	public void closeChannel(){
		if((channelFuture != null)&&(channelFuture.getChannel() != null)&&(channelFuture.getChannel().isOpen())){
			// awaitUninterruptibly blocks the calling thread until the close completes.
			channelFuture.getChannel().close().awaitUninterruptibly();
		}
		if(bootstrap!=null){
			// This also shuts down the factory's thread pools, and runs even when the channel was
			// already closed.
			bootstrap.releaseExternalResources();
		}
	}
	/**
	 * One shared instance, so removeCallbacks can cancel it before any repost.
	 */
	Runnable heartbeatTask = new HeartbeatTask(this);
	@Override
	public void run() {
		if ((isDisconnected())&&(!connecting)) {
			// Closing first clears out any stale channel and the old bootstrap before a new one is
			// built.
			closeChannel();
			connecting = true;
			initBootstrap();
			channelFuture = bootstrap.connect();
			// The listener runs when the attempt completes, whether it succeeded or failed.
			channelFuture.addListener(new ConnectListener(this));
		}		
	}
}
