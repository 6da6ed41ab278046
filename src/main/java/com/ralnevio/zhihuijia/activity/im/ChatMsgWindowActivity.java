/*
 * Shows a one-to-one chat with the sender described by the ChatGroupMsgEntity passed in the
 * intent. initData reads that entity, registers the message receiver, and loads the login. It
 * finishes the screen for sender id "0" or for the user's own id, and sets flag for platform or
 * system senders. initWidget relies on those values: it builds the title, loads the history from
 * ChatMsgDB, and hides the input bar for negative sender ids. Sending appends a new entity to the
 * list, stores it in both databases, then hands it to ImSocketSender. The receiver is unregistered
 * in onDestroy, and the conversation's unread count is cleared in onPause.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.im.ChatMsgAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;
import com.ralnevio.zhihuijia.core.im.SendMsgReq;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ChatGroupMsgDB;
import com.ralnevio.zhihuijia.data.database.ChatMsgDB;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFlag;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.enums.IMMsgSendStatus;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.OnFooterRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgWindowActivity extends BaseActivity implements OnFooterRefreshListener {

    public static final String KEY_CHATGROUPMSGENTITY = "KEY_CHATGROUPMSGENTITY";

    private static final String TAG = "ChatMsgWindowActivity";

    private static final int MSG_WHAT_ONLINE = 1;
    private static final int MSG_WHAT_OFFLINE = 2;
    private static final int MSG_WHAT_NET = 3;
    private static final int MSG_ACTION_RESP = 4;
    ChatMsgAdapter mAdapter;
    /**
     * Conversation summary from the intent. Its sender id, type, name and icon fill both the title
     * and every outgoing message.
     */
    ChatGroupMsgEntity mChatGroupMsgEntity;
    @BindView(id = R.id.chatwindow_listView)
    ListView mListView;
    List<ChatMsgEntity> mChatList;
    @BindView(id = R.id.chatwindow_pull_to_refresh_view)
    PullToRefreshView mPullToRefreshView;
    Handler mHandler = new ChatMsgWindowHandler(this);
    /**
     * True for platform and system senders. Those histories load newest first and open scrolled to
     * the top; others load oldest first and open at the bottom.
     */
    boolean flag;
    private IntentFilter intentFilter;
    /**
     * Registered in initData and unregistered in onDestroy, so it listens for the whole life of
     * the screen.
     */
    private final BroadcastReceiver msgReceiver = new ChatMsgWindowReceiver(this);
    @BindView(id = R.id.chatwindow_bottom)
    private View mChatwindowBottom;
    @BindView(id = R.id.chatwindow_bottom_contentedit)
    private EditText mContentEditTxt;
    @BindView(click = true, id = R.id.chatwindow_bottom_sendbtn)
    private Button mSendBtn;
    private LoginBean login;

    /**
     * The new entity is flagged MYSELF. Its recipient fields hold the logged-in user and its
     * sender fields hold the conversation partner, so the new row matches the sender-id and
     * user-id pair that initList queries.
     */
    private ChatMsgEntity addMsgEntity(String message) {
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setContent(message);
        entity.setContentType(mChatGroupMsgEntity.getSenderType());
        entity.setMsgFlag(IMMsgFlag.MYSELF.getOrder());
        // The key is the current time in milliseconds as decimal text. It is read separately from
        // the time set on the next line, so the two can differ by a millisecond.
        entity.setMsgKey(getMsgKey());
        entity.setTime(System.currentTimeMillis());

        //收信人
        entity.setRecverId(login.id);
        entity.setRecverName(login.nickname);
        entity.setRecverIcon(login.headimage);
        entity.setRecverType(IMMsgFromType.PERSON.getOrder());

        //发信人
        LoginBean ubean = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        entity.setSenderId(mChatGroupMsgEntity.getSenderId());
        entity.setSenderName(mChatGroupMsgEntity.getSenderName());
        entity.setSenderType(mChatGroupMsgEntity.getSenderType());
        entity.setSenderIcon(mChatGroupMsgEntity.getSenderIcon());

        // SENDING is only a default; sendTxtmsg resets it from the socket state before the message
        // is stored.
        entity.setMsgSendStatus(IMMsgSendStatus.SENDING.getOrder());

        //本地userid
        entity.setUserId(ubean.id);
        return entity;
    }

    private String getMsgKey() {
        return System.currentTimeMillis() + "";
    }

    private void initList() {
        // Both pull gestures are disabled, so the header listener below fires only if the view
        // triggers it in another way.
        mPullToRefreshView.setPullRefreshEnabled(false);
        mPullToRefreshView.setPullLoadEnabled(false);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mChatList = new ArrayList<ChatMsgEntity>();
        // Without a login no history is queried and no adapter is attached.
        if (login != null) {
            // 從數據庫裏面拿去該聊天frm=sendid&to=logid;
            if (flag) {
                List<ChatMsgEntity> msgList = ChatMsgDB.getInstance(this).queryAllWithSenderIdByDesc(mChatGroupMsgEntity.getSenderId(), String.valueOf(login.id));
                if (msgList != null) {
                    mChatList.addAll(msgList);
                }
            } else {
                List<ChatMsgEntity> msgList = ChatMsgDB.getInstance(this).queryAllWithSenderId(mChatGroupMsgEntity.getSenderId(), String.valueOf(login.id));
                if (msgList != null) {
                    mChatList.addAll(msgList);
                }
            }
            mAdapter = new ChatMsgAdapter(mListView, mChatList);
            mListView.setAdapter(mAdapter);
            // The empty check keeps setSelection from getting -1. With 12 messages, a descending
            // list selects row 0 and an ascending one selects row 11.
            if (!mChatList.isEmpty()) {
                if (flag) mListView.setSelection(0);
                else {
                    mListView.setSelection(mChatList.size() - 1);
                }
            }
        }
    }

    private void initTitleBar() {

        String senderName = null;
        if (mChatGroupMsgEntity != null) {
            senderName = mChatGroupMsgEntity.getSenderName();
        }
        // An empty name falls back to the label of the sender's type from IMMsgFromType.
        if (StringUtils.isEmpty(senderName)) {
            senderName = IMMsgFromType.fromCode(mChatGroupMsgEntity.getSenderType()).getLabel();
        }
        // The back arrow goes through ChatMsgWindowBackListener to returnBack, which behaves like
        // the system back key.
        TitleBarFactory.createTitleBar3(mActivity, "" + senderName).setBackListener(new ChatMsgWindowBackListener(this));
    }

    final void returnBack() {
        onBackPressed();
    }

    /**
     * saveOrUpdate refreshes the conversation's summary row, and save adds the message itself to
     * the history.
     */
    private void saveToLocal(ChatMsgEntity chatMsgEntity) {
        ChatGroupMsgEntity groupMsgEntity = new ChatGroupMsgEntity(chatMsgEntity);
        ChatGroupMsgDB.getInstance(this).saveOrUpdate(groupMsgEntity);
        ChatMsgDB.getInstance(this).save(chatMsgEntity);
    }

    private void sendToOther(ChatMsgEntity msg) {
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.setChatMsg(msg);
        // The message is stored before the socket send, so it stays in the history even when it
        // was marked SENDFAILUR for a closed connection.
        saveToLocal(msg);
        ImSocketSender.getInstance().sendMessage(sendMsgReq);
    }

    private void sendTxtmsg(String msg) {
        // The input is cleared even when the text is empty; then only the toast is shown.
        mContentEditTxt.setText(null);
        if (!StringUtils.isEmpty(msg)) {
            //开始聊天
            ChatMsgEntity chatMsgEntity = addMsgEntity(msg);
            if (ImSocketSender.getInstance().isConnected()) {
                chatMsgEntity.setMsgSendStatus(IMMsgSendStatus.SENDING.getOrder());
            } else {
                chatMsgEntity.setMsgSendStatus(IMMsgSendStatus.SENDFAILUR.getOrder());
            }
            mChatList.add(chatMsgEntity);
            mAdapter.notifyDataSetChanged();
            // The list scrolls to its last row after the adapter refresh, where the appended
            // message sits.
            mListView.setSelection(mListView.getCount() - 1);
            sendToOther(chatMsgEntity);

        } else {
            ViewInject.toast(getString(R.string.im_chatwindowmsg_sendnullcontent));
        }
    }

    @Override
    public void initData() {
        super.initData();
        mChatGroupMsgEntity = (ChatGroupMsgEntity) getIntent().getSerializableExtra(KEY_CHATGROUPMSGENTITY);

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE");
        intentFilter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE");
        intentFilter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_RESP");
        // The receiver covers online, offline and send-response actions, and onDestroy is its
        // matching unregister.
        registerReceiver(msgReceiver, intentFilter);
        login = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        String localUserId = null;
        if (login != null) {
            localUserId = login.id;
        }
        if (mChatGroupMsgEntity != null) {
            // Sender id "0" closes the window without building a chat.
            if (mChatGroupMsgEntity.getSenderId().equals("0")) {
                finish();
            } else {
                //如果是自己发给自己的消息不做处理
                if (localUserId != null && mChatGroupMsgEntity.getSenderId().equals(localUserId)) {
                    //自己发给自己的消息，不做处理
                    String tip = getString(R.string.more_notifymsg_myself);
                    ViewInject.toast(tip);
                    finish();
                } else {
                    // Only the Platform and SYSTEM sender types set flag; every other type clears
                    // it.
                    if (mChatGroupMsgEntity.getSenderType() == IMMsgFromType.Platform.getOrder() || mChatGroupMsgEntity.getSenderType() == IMMsgFromType.SYSTEM.getOrder()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initList();
        // An empty id counts as 0 and keeps the bar visible. "-1" hides the input bar and "25"
        // shows it. Integer.parseInt throws NumberFormatException for non-numeric ids.
        int senderId = StringUtils.isEmpty(mChatGroupMsgEntity.getSenderId()) ? 0 : Integer.parseInt(mChatGroupMsgEntity.getSenderId());
        if (senderId < 0) {
            mChatwindowBottom.setVisibility(View.GONE);
        } else {
            mChatwindowBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // ChatMsgWindowRefreshTask runs on mHandler's thread 3000 ms after the refresh starts.
        mHandler.postDelayed(new ChatMsgWindowRefreshTask(this), 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (login != null) {
            // The unread count is reset on every pause, so messages read in this window are not
            // counted again in the conversation list.
            ChatGroupMsgDB.getInstance(this).clearUnreadNumBySenderId(mChatGroupMsgEntity.getSenderId(), login.id);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_im_chatwindow);
        // The soft keyboard stays hidden when the window opens until the user taps the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The chat service is started as soon as the layout is set, before initWidget checks the
        // connection state.
        ImSocketSender.getInstance().startChatService(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.chatwindow_bottom_sendbtn:
                sendTxtmsg(mContentEditTxt.getText().toString());
                break;
        }
    }
}
