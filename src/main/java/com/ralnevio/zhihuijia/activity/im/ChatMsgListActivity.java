/*
 * Shows the logged-in user's conversation list, one row per sender, loaded from a local database.
 * initWidget builds the list and swipe menu. initData registers a receiver for three message
 * actions and finishes when no user is stored. Each onResume reloads rows for that user from the
 * database. A tap clears the sender's unread count and opens the chat window, and the swipe delete
 * removes the row, its summary record and that sender's chat history.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.im.ChatGroupMsgAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ChatGroupMsgDB;
import com.ralnevio.zhihuijia.data.database.ChatMsgDB;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表Activity
 */
public class ChatMsgListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Set by isLogin. initMsgList and deleteItem read its id, so isLogin must have loaded it
	 * before they run.
	 */
	private LoginBean mLoginBean = null;

	private final static int MSG_WHAT_ONLINE = 1;
	private final static int MSG_WHAT_OFFLINE = 2;
	private final static int MSG_WHAT_NET = 3;
	@BindView(id = R.id.chatmsg_listView)
	private SwipeMenuListView mSwipemenuListView;

	/**
	 * Built over mChatGroupmsgList. Each change to that list in this class is followed by a
	 * notifyDataSetChanged call.
	 */
	ChatGroupMsgAdapter mAdapter;
	/**
	 * This is the same instance the adapter was built with. It is cleared and refilled in place,
	 * never replaced, so the adapter keeps showing it.
	 */
	private List<ChatGroupMsgEntity> mChatGroupmsgList;

	/**
	 * 广播接收,刷新消息列表
	 */
	private final BroadcastReceiver msgReceiver = new ChatMsgListReceiver(this);

	/**
	 * 消息处理器，用于处理界面数据更新
	 */
	Handler mHandler = new ChatMsgListHandler(this);

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_im_chatmsglist);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initList();
	}

	@Override
	public void initData() {
		super.initData();

		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE");
		filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE");
		filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_RESP");
		// Registered here and unregistered in onDestroy. The two calls must stay paired, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		mContext.registerReceiver(msgReceiver, filter);
		// isLogin also loads mLoginBean. When no user is stored, it starts the login screen before
		// this activity finishes.
		if (!isLogin()) {
			finish();
		}
	}

	@Override
	public void widgetClick(View view) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mContext.unregisterReceiver(msgReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up unread counts and summaries written to the database
		// while this screen was hidden.
		initMsgList();
	}

	/**
	 * 初始化listview
	 */
	private void initList(){
		mChatGroupmsgList = new ArrayList<ChatGroupMsgEntity>();
		mAdapter = new ChatGroupMsgAdapter(mSwipemenuListView, mChatGroupmsgList);
		mSwipemenuListView.setAdapter(mAdapter);
		mSwipemenuListView.setOnItemClickListener(this);
		addMenuItem(mSwipemenuListView);
	}

	/**
	 * 初始化消息列表
	 */
	final void initMsgList() {
		// Rows are queried by the user's id. A null result leaves the current rows as they are,
		// while an empty list clears them.
		List<ChatGroupMsgEntity> chatGroupMsgEntities = ChatGroupMsgDB.getInstance(mContext).queryAll(mLoginBean.id);
		if (chatGroupMsgEntities != null) {
			mChatGroupmsgList.clear();
			mChatGroupmsgList.addAll(chatGroupMsgEntities);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(){
		// The title bar's back button goes through ReturnBackListener into returnBack.
		TitleBarFactory.createTitleBar3(mActivity,"消息").setBackListener(new ReturnBackListener(this));
	}

	/**
	 * 返回
	 */
	final void returnBack(){
		// Delegates to onBackPressed, so the title-bar back and the system back behave the same
		// way.
		onBackPressed();
	}

	/**
	 * Re-reads the stored user on every call, so a change is seen on the next check. It returns
	 * false and opens the login screen when no user is stored.
	 */
	private boolean isLogin(){
		boolean flag = true;
		mLoginBean = (LoginBean) BaseApplication.getInstance()
				.getUserPreference(BaseApplication.getInstance())
				.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			startActivity(new Intent(mContext, LoginActivity.class));
			flag = false;
		}
		return flag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(isLogin()){
			// The unread count is cleared in the database by sender and user id before the chat
			// opens. The in-memory row keeps its old count until the next onResume reload.
			ChatGroupMsgEntity msg = mChatGroupmsgList.get(position);
			//清空未读消息数
			ChatGroupMsgDB.getInstance(mContext).clearUnreadNumBySenderId(msg.getSenderId(),msg.getUserId());
			Intent intent = new Intent(ChatMsgListActivity.this, ChatMsgWindowActivity.class);
			// The whole entity goes into the extra, so ChatGroupMsgEntity must be Serializable or
			// Parcelable for this putExtra call to compile.
			intent.putExtra("KEY_CHATGROUPMSGENTITY", msg);
			startActivity(intent);
		}
	}

	/**
	 * 侧滑删除菜单
	 */
	private void addMenuItem(SwipeMenuListView swipelistview){
		// set creator
		swipelistview.setMenuCreator(new ChatMsgListSwipeMenuCreator(this));
		// listener item click event
		swipelistview.setOnMenuItemClickListener(new ChatMsgListSwipeMenuItemClickListener(this));

		// set SwipeListener
		swipelistview.setOnSwipeListener(new ChatMsgListSwipeStateListener(this));

		// 设置菜单状态变化监听
		swipelistview.setOnMenuStateChangeListener(new ChatMsgListSwipeMenuListener(this));
	}

	/**
	 * 删除消息item
	 *
	 * @param adapter 列表适配器
	 * @param position 删除的位置
	 */
	final void deleteItem(ChatGroupMsgAdapter adapter, int position){
		// Removes the row from memory and redraws first, then deletes the summary row and the
		// sender's chat history, using the user id as text. For example, position 2 removes the
		// third row.
		ChatGroupMsgEntity msg = mChatGroupmsgList.remove(position);
		adapter.notifyDataSetChanged();
		ChatGroupMsgDB.getInstance(mContext).deleteBySenderId(msg, String.valueOf(mLoginBean.id));
		// 根据sender id删除聊天记录
		ChatMsgDB.getInstance(mContext).deleteWidthSenderId(msg.getSenderId(),String.valueOf(mLoginBean.id));
	}

	/**
	 * 更新或者添加消息
	 *
	 * @param entity 消息内容
	 */
	private void addMsgEntity(ChatGroupMsgEntity entity){
		// Merges an incoming message. If a row with the same sender id exists, its fields are
		// overwritten and its unread count grows by one (for example, 3 becomes 4). Otherwise the
		// entity is added as a new row.
		if(entity !=null){
			for(ChatGroupMsgEntity e : mChatGroupmsgList){
				// equals is called on the existing row's sender id, so that id must be non-null.
				if(e.getSenderId().equals(entity.getSenderId())){
					e.setContent(entity.getContent());
					e.setContentType(entity.getContentType());
					e.setMsgFlag(entity.getMsgFlag());
					e.setTime(entity.getTime());
					e.setUnreadMsgCount(e.getUnreadMsgCount() + 1);
					e.setUserId(entity.getUserId());
					mAdapter.notifyDataSetChanged();
					return;
				}
			}
			// New senders go to the end of the list. Rows are not reordered by time here.
			mChatGroupmsgList.add(entity);
			mAdapter.notifyDataSetChanged();
		}
	}

}
