/*
 * Serializable record for one supporting facility, holding an id, a title, two picture strings and
 * a flag, all stored as strings.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

public class AppHouseEquipmentEntity implements Serializable {

    private String id; // 配套设施id

    private String title; // 配套名称

    private String picture0;

    private String picture1;

    private String flag;

    public AppHouseEquipmentEntity(){

    }

    /**
     * Copies id, title, picture0 and picture1 from the source, but not flag, which stays null. A
     * null source yields an object whose fields are all null. Strings are immutable, so the copy
     * shares nothing mutable with the source.
     */
    public AppHouseEquipmentEntity(AppHouseEquipmentEntity appHouseEquipmentEntity){
        if(appHouseEquipmentEntity!=null){
            this.id=appHouseEquipmentEntity.getId();
            this.title=appHouseEquipmentEntity.getTitle();
            this.picture0=appHouseEquipmentEntity.getPicture0();
            this.picture1=appHouseEquipmentEntity.getPicture1();
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture0() {
        return picture0;
    }

    public void setPicture0(String picture0) {
        this.picture0 = picture0;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
