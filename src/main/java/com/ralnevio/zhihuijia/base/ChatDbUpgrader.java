/*
 * Sets up the chat database, with its file name and schema version 2, through DbHelper and
 * DbManager, and registers itself as the upgrade listener. On upgrade it checks the chat message
 * table for the url, mapping and picture columns. Each missing column is added as varchar(256),
 * and columns already present are left untouched.
 */
package com.ralnevio.zhihuijia.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevio.zhihuijia.core.db.DbHelper;
import com.ralnevio.zhihuijia.core.db.table.DbTableUtils;
import com.ralnevio.zhihuijia.core.manager.DbManager;
import com.ralnevio.zhihuijia.core.manager.DbUpgradeListener;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;

public class ChatDbUpgrader implements DbUpgradeListener {

	private DbHelper dbHelper;
	private DbManager dbManager;

	public ChatDbUpgrader(Context context) {
		initDatabase(context);
	}

	/**
	 * 判定数据库的表中是否存在该列
	 * 
	 * @param db
	 * @return
	 */
	private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
		// Stays false if the query throws, for example when the table does not exist.
		boolean has = false;
		Cursor c = null;
		try {
			// LIMIT 0 returns no rows but still exposes the column names, which is enough to look
			// up the column index.
			c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
			if (c != null && c.getColumnIndex(columnName) != -1) {
				has = true;
			}
		} catch (Exception exception) {
			// Ignore.
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return has;
	}

	/**
	 * 取得数据库管理器
	 * 
	 * @return
	 */
	public DbManager getDbManager() {
		return dbManager;
	}

	/**
	 * 初始化数据库设置
	 */
	public void initDatabase(Context context) {
		// 初始化数据库
		dbHelper = new DbHelper();
		dbHelper.setDbName("onecity.db");
		dbHelper.setDbVersion(2);
		dbHelper.setUpgradeListener(this);
		dbHelper.setContext(context);
		dbManager = DbManager.create(dbHelper);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String chat_name = DbTableUtils.getTableName(ChatMsgEntity.class);
		boolean isUrl = hasColumn(db, chat_name, "url");
		boolean isMapping = hasColumn(db, chat_name, "mapping");
		boolean isPicture = hasColumn(db, chat_name, "picture");
		// Each column is added independently, so a partly upgraded table only gains what it lacks.
		if (!isUrl) {
			String sql = "alter table " + chat_name + "  add url varchar (256)  ;";
			db.execSQL(sql);
		}
		if (!isMapping) {
			String sql = "alter table " + chat_name + "  add mapping varchar (256)  ;";
			db.execSQL(sql);
		}
		if (!isPicture) {
			String sql = "alter table " + chat_name + "  add picture varchar (256)  ;";
			db.execSQL(sql);
		}
	}
}
