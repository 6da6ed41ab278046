package com.ralnevio.zhihuijia.data.database;

import android.content.Context;

import com.ralnevio.zhihuijia.base.ChatDbUpgrader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopCartEntity;

import java.util.List;

public class TakeawayShopcartDB {
    private static TakeawayShopcartDB db = null;
    private ChatDbUpgrader helper;

    private TakeawayShopcartDB(Context context) {
        helper = new ChatDbUpgrader(context);
    }

    /**
     * First context wins; later calls return the same instance.
     */
    public static TakeawayShopcartDB getInstance(Context context) {
        if (db == null) {
            db = new TakeawayShopcartDB(context);
        }
        return db;
    }

    /**
     * 根据实体删除
     *
     * @param entity
     * @return
     */
    public boolean delete(TakeawayShopCartEntity entity) {
        helper.getDbManager().delete(entity);
        return true;
    }

    /**
     * 删除列表中的所有实体
     *
     * @param entity
     * @return
     */
    public boolean delete(List<TakeawayShopCartEntity> entity) {
        // The list must not be null; each item is deleted by its own call.
        for (TakeawayShopCartEntity entity1 : entity) {
            this.delete(entity1);
        }
        return true;
    }

    //删除当前商家的购物车
    public void deleteAll(String shopId) {
        // Removes every cart row of this shop; a null shopId matches the text null.
        helper.getDbManager().deleteByWhere(TakeawayShopCartEntity.class, " shopId='" + escape(shopId) + "'");
    }

    /**
     * Same quoting as the other DB classes: a'b becomes a''b.
     */
    private static String escape(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    //根据条件删除
    public void deleteOneEntity(String shopId, String prodId) {
        helper.getDbManager().deleteByWhere(TakeawayShopCartEntity.class, " shopId= '" + escape(shopId) + "' and prodId='" + escape(prodId) + "'");
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<TakeawayShopCartEntity> queryAll() {
        List<TakeawayShopCartEntity> entities = helper.getDbManager().findAll(TakeawayShopCartEntity.class);
        return entities;
    }

    /**
     * 查询当前商家的所有商品
     *
     * @param shopId
     * @return
     */
    public List<TakeawayShopCartEntity> queryAll(String shopId) {
        // An empty shopId skips the query and returns null, not an empty list.
        List<TakeawayShopCartEntity> entities = null;
        if (!StringUtils.isEmpty(shopId)) {
            entities = helper.getDbManager().findAllByWhere(TakeawayShopCartEntity.class, " shopId= '" + escape(shopId) + "'");
        }
        return entities;

    }


    /**
     * 根据shopId和prodId查询对像
     *
     * @param shopId
     * @param prodId
     * @return
     */
    public TakeawayShopCartEntity queryObj(String shopId, String prodId) {
        // Only shopId is checked; a null prodId is matched as the text null. Only the first match
        // is returned.
        if (!StringUtils.isEmpty(shopId)) {
            List<TakeawayShopCartEntity> entities = helper.getDbManager().findAllByWhere(TakeawayShopCartEntity.class, " shopId= '" + escape(shopId) + "' and prodId='" + escape(prodId) + "'");
            if (entities != null && !entities.isEmpty()) {
                return entities.get(0);
            }
        }
        return null;
    }


    /**
     * 插入一条数据
     *
     * @param entity
     */
    public void save(TakeawayShopCartEntity entity) {
        helper.getDbManager().save(entity);
    }

    /**
     * 更新到购物车.如果不存在，就放进去,存在就修改
     *
     * @param entity
     */
    public void saveOrUpdate(TakeawayShopCartEntity entity) {
        if (entity != null) {
            TakeawayShopCartEntity old = queryObj(entity.getShopId(), entity.getProdId());

            // The old row is only a presence check; matching rows take this entity's fields, and
            // nothing from old is merged.
            if (old != null) {//存在就直接更新
                helper.getDbManager().updateByWhere(entity, "shopId='" + escape(entity.getShopId()) + "' and prodId='" + escape(entity.getProdId()) + "'");
            } else {//不存在就执行插入数据操作
                helper.getDbManager().save(entity);
            }
        }
    }

}
