package com.ralnevio.zhihuijia.data.database;

import android.content.Context;

import com.ralnevio.zhihuijia.base.ChatDbUpgrader;
import com.ralnevio.zhihuijia.data.find.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryDB {
    private static SearchHistoryDB db = null;
    private ChatDbUpgrader helper;

    private SearchHistoryDB(Context context) {
        helper = new ChatDbUpgrader(context);
    }

    /**
     * First context wins; later calls return the same instance.
     */
    public static SearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new SearchHistoryDB(context);
        }
        return db;
    }


    //全部删除
    public void deleteAllList(List<SearchHistoryEntity> list) {
        // A null list is ignored; rows are deleted one at a time, each as its own call.
        if (list == null)
            return;
        for (SearchHistoryEntity entity : list) {
            deleteOneEntity(entity);
        }
    }

    //删除单条记录
    public void deleteOneEntity(SearchHistoryEntity entity) {
        helper.getDbManager().delete(entity);
    }

    //查询所有
    public List<SearchHistoryEntity> queryAll() {

        // Highest id first.
        List<SearchHistoryEntity> entities = helper.getDbManager().findAllOrderBy(SearchHistoryEntity.class, " id desc ");

        return entities;
    }


    public void save(SearchHistoryEntity entity) {
        helper.getDbManager().save(entity);
    }
}
