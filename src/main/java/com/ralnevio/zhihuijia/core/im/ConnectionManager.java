package com.ralnevio.zhihuijia.core.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.util.LogUtils;
import com.ralnevio.zhihuijia.core.util.NetworkUtils;
import com.ralnevio.zhihuijia.core.util.SharedPrefs;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

public class ConnectionManager implements Runnable{
	private static ConnectionManager instance;
	ChannelFuture channelFuture;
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

	
	private void sendPacket(final int cmd,long seq, byte[] data) {
		if (channelFuture == null || !channelFuture.getChannel().isOpen()){
			LogUtils.log("NettyClient", "future是NULL");
			connect();
			return;
		}
		Channel channel = channelFuture.getChannel();
		try {
			ImFrame f=new ImFrame(cmd, seq, data);
			channel.write(f);
			f.data=null;
		} catch (Exception e) {
			System.err.println(e);
		}
		
	}

	private void initBootstrap() {
		NioClientSocketChannelFactory factory = new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
		bootstrap = new ClientBootstrap(factory);
		bootstrap.setPipelineFactory(new ChatPipelineFactory());
		bootstrap.setOption("tcpNoDelay", true);
		bootstrap.setOption("keepAlive", true);
		bootstrap.setOption("remoteAddress", new InetSocketAddress("chat-server.example", 8080));
	}

	public void connect() {
		new Thread(this).start();
	}
	/**
	 * 退出充能站
	 * @param industryId
	 */
	public void sendLogout(long uid,int industryId){
		InstructionBuilder commond=ProtoBasis.Instruction.newBuilder().setCmd(ProtoBasis.eCommand.LOGOUT).setId(uid).setIndustryId(industryId);
		CommonReqBuilder head = ProtoBasis.CommonReq.newBuilder().setCmd(commond);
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
		LogUtils.log("NettyClient","uid="+uid+"--industryId="+industryId+"--uuid="+identityType);
		InstructionBuilder commond=ProtoBasis.Instruction.newBuilder().setCmd(ProtoBasis.eCommand.JOIN).setId(uid).setIndustryId(industryId);
		JoinGameBuilder head = ProtoPlayer.JoinGame.newBuilder().setCmd(commond).setUuid(identityType).setUid(uid);
		sendPacket(commond.getCmd().getNumber(), 0, head.build().toByteArray());
	}

	/**
	 * 发送聊天消息
	 * @param cmd
	 * @param chatData
	 */
	public void sendChatMessage(ProtoBasis.Instruction cmd,ProtoPlayer.ChatData chatData){
LogUtils.log("test","发送消息 from="+chatData.getFrom()+"--to:"+chatData.getTo());
		sendPacket(cmd.getCmd().getNumber(), 0, chatData.toByteArray());
	}
	Handler handler=null;
	public void scheduleReconnect() {
		if (NetworkUtils.isNetworkAvailable(appContext)) {
			handler.postDelayed(new ReconnectTask(this), 5000L);
		}
	}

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
		InstructionBuilder commond=ProtoBasis.Instruction.newBuilder().setCmd(ProtoBasis.eCommand.HEARTBEAT).setId(uid).setIndustryId(industryId);
		CommonReqBuilder head =ProtoBasis.CommonReq.newBuilder().setCmd(commond);
		head.setId(uid);
		sendPacket(commond.getCmd().getNumber(), 0, head.build().toByteArray());
	}
	public void closeChannel(){
		if((channelFuture != null)&&(channelFuture.getChannel() != null)&&(channelFuture.getChannel().isOpen())){
			channelFuture.getChannel().close().awaitUninterruptibly();
		}
		if(bootstrap!=null){
			bootstrap.releaseExternalResources();
		}
	}
	Runnable heartbeatTask = new HeartbeatTask(this);
	@Override
	public void run() {
		if ((isDisconnected())&&(!connecting)) {
			closeChannel();
			connecting = true;
			initBootstrap();
			channelFuture = bootstrap.connect();
			channelFuture.addListener(new ConnectListener(this));
		}		
	}
}
