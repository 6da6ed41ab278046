package com.ralnevio.zhihuijia.data.database;

import android.content.Context;

import com.ralnevio.zhihuijia.base.ChatDbUpgrader;
import com.ralnevio.zhihuijia.core.db.table.DbTableUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgSendStatus;

import java.util.List;

public class ChatMsgDB {
	private static ChatMsgDB db = null;
	private ChatDbUpgrader helper;

	private ChatMsgDB(Context context){
		helper = new ChatDbUpgrader(context);
	}
	
	/**
	 * Lazily created once; the first context passed is kept for good.
	 */
	public static ChatMsgDB getInstance(Context context){
		if(db == null){
			db = new ChatMsgDB(context);
		}
		return db;
	}
	
	/**
	 * 根据对象删除
	 * @param entity
	 * @return
	 */
	public boolean delete(ChatMsgEntity entity){
		helper.getDbManager().delete(entity);
		return true;
	}

	/**
	 * 根据senderId删除
	 * @param senderId
	 * @param userId
	 * @return
	 */
	public boolean deleteWidthSenderId(String senderId,String userId){
		// Both ids must be non-empty, otherwise nothing is deleted.
		if( ! StringUtils.isEmpty(senderId) && ! StringUtils.isEmpty(userId)){
			helper.getDbManager().deleteByWhere(ChatMsgEntity.class, " senderId='"+escape(senderId)+"' and userId='"+escape(userId)+"'");
		}
		return true;
	}

	private static String escape(String value){
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 查询所有
	 * @return
	 */
	public List<ChatMsgEntity> queryAll(){
		List<ChatMsgEntity> entities = helper.getDbManager().findAll(ChatMsgEntity.class);
        return entities;
	}

    /**
     * 根据senderId查询所有聊天记录
     * @param senderId
     * @param userId
     * @return
     */
    public List<ChatMsgEntity> queryAllWithSenderId(String senderId,String userId) {
        // Returns null rather than an empty list when either id is empty, so callers must check.
        if( ! StringUtils.isEmpty(senderId) && ! StringUtils.isEmpty(userId)){
            List<ChatMsgEntity> entities = helper.getDbManager().findAllByWhereOrderBy(ChatMsgEntity.class, " senderId= '"+ escape(senderId)+"' and userId='"+escape(userId)+"'", " id asc");
            return entities;
        }
        return null;
    }


    /**
     * 根据senderId递减查询所有聊天记录
     * @param senderId
     * @param userId
     * @return
     */
    public List<ChatMsgEntity> queryAllWithSenderIdByDesc(String senderId,String userId) {
        if( ! StringUtils.isEmpty(senderId) && ! StringUtils.isEmpty(userId)){
            // Same filter as the ascending query, with the highest id first.
            List<ChatMsgEntity> entities = helper.getDbManager().findAllByWhereOrderBy(ChatMsgEntity.class, " senderId= '"+ escape(senderId)+"' and userId='"+escape(userId)+"'", " id desc");
            return entities;
        }
        return null;
    }
	
	/**
	 * 根据msgKey查询对像
	 * @param msgKey
	 * @return
	 */
	public ChatMsgEntity queryObjByMsgKey(String msgKey){
		// Only the first row with this msgKey is returned.
		List<ChatMsgEntity> entities = helper.getDbManager().findAllByWhere(ChatMsgEntity.class, "msgKey='"+escape(msgKey)+"'");
        if( entities != null && ! entities.isEmpty()){
            return entities.get(0);
        }
		return null;
	}
	
	/**
	 * 插入一条数据
	 * @param entity
	 * @return
	 */
	public boolean save(ChatMsgEntity entity){
		helper.getDbManager().save(entity);
		return true;
	}
	
	/**
	 * 修改一条数据
	 * @param entity
	 * @return
	 */
	public boolean update(ChatMsgEntity entity){
		helper.getDbManager().update(entity);
		return true;
	}
	
	/**
	 * 更新消息发送状态
	 * @param msgKey
	 * @param mMsgSendStatus
	 * @return
	 */
	public boolean updateSendStatusByMsgKey(String msgKey,IMMsgSendStatus mMsgSendStatus){
		ChatMsgEntity entity = queryObjByMsgKey(msgKey);
		// An unknown msgKey or a null status changes nothing, and true is still returned. The
		// enum's order value is what gets stored.
		if( entity != null && mMsgSendStatus != null){
			entity.setMsgSendStatus(mMsgSendStatus.getOrder());
			// All rows sharing this msgKey are updated.
			helper.getDbManager().updateByWhere(entity, "msgKey='"+escape(msgKey)+"'");
		}
		return true;
	}
	/**
	 * 将所有发送中的消息置为发送失败
	 */
	public boolean updateSendStatusToFailure(){
		helper.getDbManager().ensureTableExists(ChatMsgEntity.class);
		String tableName = DbTableUtils.getTableName(ChatMsgEntity.class);
		StringBuffer sb = new StringBuffer();
		// Rewrites status 0 to 2 for every row of every user in one statement; the table is
		// ensured first because this SQL is run as written.
		sb.append("update "+tableName+" set msgSendStatus=2 where msgSendStatus=0");
		helper.getDbManager().execSql(sb.toString());
		return true;
	}
}
