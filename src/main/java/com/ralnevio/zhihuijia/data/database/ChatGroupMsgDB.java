package com.ralnevio.zhihuijia.data.database;

import android.content.Context;

import com.ralnevio.zhihuijia.base.ChatDbUpgrader;
import com.ralnevio.zhihuijia.core.db.table.DbTableUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;

import java.util.List;

public class ChatGroupMsgDB {
	private static ChatGroupMsgDB db = null;
	private ChatDbUpgrader helper;

	private ChatGroupMsgDB(Context context){
		helper = new ChatDbUpgrader(context);
	}
	
	/**
	 * Lazily created once per process; the context from the first call is kept and later contexts
	 * are ignored.
	 */
	public static ChatGroupMsgDB getInstance(Context context){
		if(db == null){
			db = new ChatGroupMsgDB(context);
		}
		return db;
	}
	
	/**
	 * 根据senderId查询队象,并将其消息数量置为零
	 * @param senderId
	 * @param userId
	 * @return
	 */
	public boolean clearUnreadNumBySenderId(String senderId,String userId){
		ChatGroupMsgEntity entity = this.queryObjBySendrId(senderId,userId);
		if(entity != null){
			entity.setUnreadMsgCount(0);
			// Every row matching this sender and user takes the entity's fields. True is returned
			// even when no row was found.
			helper.getDbManager().updateByWhere(entity, "senderId='"+escape(senderId)+"' and userId='"+escape(userId)+"'");
		}
		return true;
	}

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, e.g. a'b becomes a''b;
	 * null turns into the text null.
	 */
	private static String escape(String value){
		return String.valueOf(value).replace("'", "''");
	}

    /**
     * 根据对象删除
     *
     * @param entity
     * @return
     */
    public boolean delete(ChatGroupMsgEntity entity){
        helper.getDbManager().delete(entity);
        return true;
    }


    /**
     * 根据对象的senderId删除
     *
     * @param entity
     * @param userId
     * @return
     */
    public boolean deleteBySenderId(ChatGroupMsgEntity entity , String userId){
        if(entity!=null){
            // Deletes by the entity's senderId but the given userId; the entity's own userId is
            // not used. A null entity deletes nothing.
            helper.getDbManager().deleteByWhere(ChatGroupMsgEntity.class,"senderId='" + escape(entity.getSenderId()) + "' and userId='" + escape(userId) + "'");
        }
        return true;
    }
	
	/**
	 * 查询所有与聊天对象最后一条聊天内容
	 * @return
	 */
	public List<ChatGroupMsgEntity> queryAll(String userId){
		List<ChatGroupMsgEntity> entities = helper.getDbManager().findAllByWhereOrderBy(ChatGroupMsgEntity.class, " userId='"+escape(userId)+"'", " time desc ");
        return entities;
	}
	
	/**
	 * 返回未读消息总数
	 * @param userId
	 * @return
	 */
	public int queryAllUnreadCount(String userId){
        int count = 0;
        // The SQL below is run as written, so the table is created first if missing.
        helper.getDbManager().ensureTableExists(ChatGroupMsgEntity.class);
        String tableName = DbTableUtils.getTableName(ChatGroupMsgEntity.class);
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(unreadMsgCount) as count from ");
        sql.append(tableName);
        // An empty userId drops the filter and sums unread counts over all users.
        if (!StringUtils.isEmpty(userId)) {
            sql.append(" where userId='"+escape(userId)+"'");
        }
        String countStr = helper.getDbManager().findDbModelBySql(sql.toString()).getString("count");
        // sum() over no rows yields SQL NULL, so the count stays 0 when nothing matches.
        if (!StringUtils.isEmpty(countStr)) {
            count = Integer.parseInt(countStr);
        }
		return count;
	}
	
	/**
	 * 根据ID查询对像
	 * @param id
	 * @return
	 */
	public ChatGroupMsgEntity queryObjById(String id){
		List<ChatGroupMsgEntity> entities = helper.getDbManager().findAllByWhere(ChatGroupMsgEntity.class, "id='"+escape(id)+"'");
        if(entities != null && !entities.isEmpty()){
            return entities.get(0);
        }
		return null;
	}
	
	/**
	 * 根据senderId查询队象
	 * @param senderId
	 * @param userId
	 * @return
	 */
	public ChatGroupMsgEntity queryObjBySendrId(String senderId,String userId){
		List<ChatGroupMsgEntity> entities = helper.getDbManager().findAllByWhere(ChatGroupMsgEntity.class, "senderId='"+escape(senderId)+"' and userId='"+escape(userId)+"'");
        if(entities != null && !entities.isEmpty()){
            return entities.get(0);
        }
		return null;
	}
	
	
	/**
	 * 插入一条数据
	 * @param entity
	 * @return
	 */
	public boolean save(ChatGroupMsgEntity entity){
		helper.getDbManager().save(entity);
		return true;
	}
	
	/**
	 * 更新未读数量
	 * @param entity
	 * @return
	 */
	public boolean saveOrUpdate(ChatGroupMsgEntity entity){
		return saveOrUpdate(entity, false);
	} 
	
	/**
	 * 是否更新未读数量
	 * @param entity
	 * @param keepUnreadCount
	 * @return
	 */
	public boolean saveOrUpdate(ChatGroupMsgEntity entity,boolean keepUnreadCount){
		if(entity != null){
			ChatGroupMsgEntity old = queryObjBySendrId(entity.getSenderId(), entity.getUserId());
			if(old != null){//如果存在，直接更新
				int unreadNum = old.getUnreadMsgCount();
				// Example: an old count of 4 becomes 5, or stays 4 when keepUnreadCount is true.
				entity.setUnreadMsgCount( ! keepUnreadCount ? unreadNum+1 : unreadNum);
				updateBySenderId(entity, entity.getSenderId(),entity.getUserId());
			}else{//不存在就执行插入数据操作
				// With keepUnreadCount set, a new row keeps whatever count the entity already
				// carries.
				if(! keepUnreadCount){
					entity.setUnreadMsgCount(1);
				}
				save(entity);
			}
		}
		return true;
	}
	
	/**
	 * 修改一条数据
	 * @param entity
	 * @return
	 */
	public boolean update(ChatGroupMsgEntity entity){
		helper.getDbManager().update(entity);
		return true;
	}
	
	/**
	 * 根据senderId修改一条数据
	 * @param entity
	 * @param senderId
	 * @param userId
	 * @return
	 */
	public boolean updateBySenderId(ChatGroupMsgEntity entity,String senderId,String userId){
		helper.getDbManager().updateByWhere(entity, "senderId='"+escape(senderId)+"' and userId='"+escape(userId)+"'");
		return true;
	}
}
