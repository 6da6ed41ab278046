package com.ralnevio.zhihuijia.data.database;

import android.content.Context;

import com.ralnevio.zhihuijia.base.ChatDbUpgrader;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;

import java.util.List;

public class TakeSearchHistoryDB {
    private static TakeSearchHistoryDB db = null;
    private ChatDbUpgrader helper;

    private TakeSearchHistoryDB(Context context) {
        helper = new ChatDbUpgrader(context);
    }

    /**
     * First context wins; later calls return the same instance.
     */
    public static TakeSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new TakeSearchHistoryDB(context);
        }
        return db;
    }


    //全部删除
    public boolean deleteAll(List<TakeAwayHotSerachBean> list) {
        // The list must not be null, since iterating a null list throws NullPointerException.
        // Always returns true.
        for (TakeAwayHotSerachBean bean : list) {
            helper.getDbManager().delete(bean);
        }


        return true;
    }

    //删除单条记录
    public void deleteOneEntity(TakeAwayHotSerachBean bean) {
        helper.getDbManager().delete(bean);
    }

    //查询所有
    public List<TakeAwayHotSerachBean> queryAll() {

        // Highest id first.
        List<TakeAwayHotSerachBean> entities = helper.getDbManager().findAllOrderBy(TakeAwayHotSerachBean.class, " id desc ");

        return entities;
    }


    public boolean save(TakeAwayHotSerachBean bean) {
        helper.getDbManager().save(bean);
        return true;
    }
}
