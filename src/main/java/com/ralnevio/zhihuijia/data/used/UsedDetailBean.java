/*
 * Carries one second-hand listing's details (title, description, prices, condition, category
 * names, region, seller identity and contact, counters and an image list), each in a private field
 * with a plain getter and setter. The parser override produces a populated instance from the
 * string form of content via GsonUtils.fromJson3 instead of through the setters.
 */
package com.ralnevio.zhihuijia.data.used;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 二手的详情bean
 */
public class UsedDetailBean extends BaseBean implements Serializable {
    /**
     * Counts, flags, times and prices here are all Strings, so numeric use means parsing first,
     * and the caller must handle a null or non-numeric value.
     */
    private String collect_count;   //收藏数量
    /**
     * Held as text, so testing it means comparing strings, not checking a boolean.
     */
    private String collect_flag;    //是否收藏
    private String creation_time;   //发布时间
    private String description;     //描述
    private String district;        //区域
    private String headimage;       //头像地址
    private String id;
    private String identity;        //身份
    /**
     * Stays null until set, so iterating it without a check can throw.
     */
    private List<String> images;    //图片列表
    private String link_man;        //联系人
    private String mobile;          //联系电话
    private String nickname;        //昵称
    private String old;             //新旧程度
    private String parent_name;     //父类名称
    private String pre_price;       //原价
    private String price;           //现价
    private String readcount;       //阅读计数
    private String share_count;     //分享计数
    private String title;           //标题
    private String type_name;       //子类名称
    private String userid;          //用户id

    public String getCollect_count() {
        return collect_count;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public String getLink_man() {
        return link_man;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOld() {
        return old;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPre_price() {
        return pre_price;
    }

    public String getPrice() {
        return price;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Does not read or change this instance's fields; it returns whatever fromJson3 builds from
     * content.toString() for UsedDetailBean.class.
     */
    @Override
    public <T> T parser(T content) {
        // The cast to T is unchecked and erased, so a wrong target type shows up as a
        // ClassCastException at the caller's assignment; null content throws NullPointerException
        // here.
        return (T) GsonUtils.fromJson3(content.toString(), UsedDetailBean.class);
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list reach this
     * bean.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
