package com.ralnevio.zhihuijia.data.database;

import android.content.Context;

import com.ralnevio.zhihuijia.base.ChatDbUpgrader;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;

import java.util.List;

/**
 * Lazily created singleton holding its own ChatDbUpgrader; the first context passed is kept.
 */
public class ImgUploadDB {
	private static ImgUploadDB db = null;
	private ChatDbUpgrader helper;

	private ImgUploadDB(Context context){
		helper = new ChatDbUpgrader(context);
	}
	
	public static ImgUploadDB getInstance(Context context){
		if(db == null){
			db = new ImgUploadDB(context);
		}
		return db;
	}
	
	/**
	 * 根据对象删除
	 * @param entity
	 * @return
	 */
	public boolean delete(UploadImgEntity entity){
		helper.getDbManager().delete(entity);
		return true;
	}
	
	/**
	 * 查询未上传成功的图片
	 * @return
	 */
	public List<UploadImgEntity> queryAllWithLoadFailure(){
		// Returns only rows with uploadStatus 0, highest id first.
		List<UploadImgEntity> entities = helper.getDbManager().findAllByWhereOrderBy(UploadImgEntity.class, "uploadStatus=0", "id desc");
        return entities;
	}
	
	/**
	 * 插入一条数据
	 * @param entity
	 * @return
	 */
	public boolean save(UploadImgEntity entity){
		helper.getDbManager().save(entity);
		return true;
	}
	
	/**
	 * 修改一条数据
	 * @param entity
	 * @return
	 */
	public boolean update(UploadImgEntity entity){
		helper.getDbManager().update(entity);
		return true;
	}
}
