/*
 * Category node with an id, title, picture, type, parent id and a list of subcategories. Its copy
 * constructor builds a separate list of copied children, so the copy's list can be changed without
 * touching the source.
 */
package com.ralnevio.zhihuijia.data.home;

import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppUsedSortEntity implements Serializable {
    private String id;

    private String title;

    private String pic;//分类图片

    private String type;

    private String parent_id;

    private List<UsedSecondSortEntity> sub;

    public AppUsedSortEntity(){

    }

    /**
     * A null source leaves every field null, including sub. Otherwise sub always becomes a new
     * list, which is empty when the source has none, and each child is copied with
     * UsedSecondSortEntity's own copy constructor.
     */
    public AppUsedSortEntity(AppUsedSortEntity appUsedSortEntity){
        if(appUsedSortEntity!=null){
            this.id=appUsedSortEntity.getId();
            this.sub=new ArrayList<UsedSecondSortEntity>();
            if(appUsedSortEntity.getSub()!=null){
                for(UsedSecondSortEntity usedSecondSortEntity:appUsedSortEntity.getSub()){
                    UsedSecondSortEntity familyEntity=new UsedSecondSortEntity(usedSecondSortEntity);
                    this.sub.add(familyEntity);
                }
            }
            this.title=appUsedSortEntity.getTitle();
            this.pic=appUsedSortEntity.getPic();
            this.type=appUsedSortEntity.getType();
            this.parent_id=appUsedSortEntity.getParent_id();
        }
    }

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public List<UsedSecondSortEntity> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * this object.
     */
    public void setSub(List<UsedSecondSortEntity> sub) {
        this.sub = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
