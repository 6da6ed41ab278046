/*
 * Serializable model of one product detail screen. It holds product data, price and stock,
 * panic-buy, group-buy and points-purchase settings, shop and owner data, ratings and the latest
 * comments. Fields are read through getters, and only collect_flag has a setter. Flags are split
 * between int and String fields, so a check must match the field's type: panic_buy and
 * collect_flag compare as text, while group_buy and recommended compare as numbers.
 */
package com.ralnevio.zhihuijia.data.find;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class FindProdShopDetailsEntity implements Serializable {

    /**
     * Changing this number makes earlier Java-serialized product objects fail to read back.
     */
    private static final long serialVersionUID = 4467405725130478302L;

    /** 商品id */
    private int id;
    /** 商品名称 */
    private String name;
    /** 商品介绍 */
    private String description;
    /** 原价 */
    private String price;
    /** 优惠价 */
    private String discount_price;
    /** 缩略图 */
    private String small_image;
    /** 套图 */
    private String[] images = new String[0];
    /** 图文详情 */
    private List<ImageDesc> image_desc;
    /** 属性列表 */
    private List<AttrNodeEntity> attrs;
    /** 库存，-1 表示不限 */
    private int onhand;
    /** 已售数量 */
    private int sale_count;
    /** 是否推荐：1 是 */
    private int recommended;
    /** 是否收藏：1 已收藏 */
    private String collect_flag;
    /** 购物车中的数量 */
    private int cart;
    /** 配送方式：0 物流，1 到店体验 */
    private int send_type;
    /** 运费 */
    private double shipping_fee;
    /** 是否抢购：1 是 */
    private String panic_buy;
    /** 抢购价 */
    private String panic_buy_price;
    /** 抢购限购数量 */
    private int panic_buy_max;
    /** 抢购库存 */
    private int panic_onhand;
    /** 抢购已售数量 */
    private int panic_saled_count;
    /** 是否团购：0 否 */
    private int group_buy;
    /** 团购限购数量 */
    private int gbuy_count;
    /** 团购截止时间 */
    private String gbuy_end_time;
    /** 团购消费有效期 */
    private String gbuy_use_time;
    /** 积分购买：1 仅积分 */
    private int jfbuy_type;
    /** 所需积分 */
    private String jfcount;
    /** 营业开始时间 */
    private String from_time;
    /** 营业结束时间 */
    private String to_time;
    /** 店铺id */
    private String shopid;
    /** 店铺名称 */
    private String shopname;
    /** 店主用户id */
    private String userid;
    /** 店主昵称 */
    private String nickname;
    /** 店铺头像 */
    private String headimage;
    /** 联系电话 */
    private String phone;
    /** 店铺地址 */
    private String address;
    /** 经度 */
    private String longitude;
    /** 纬度 */
    private String latitude;
    /** 店铺描述相符评分 */
    private String com_quality_score;
    /** 物流服务评分 */
    private String com_logistics_score;
    /** 服务态度评分 */
    private String com_service_score;
    /** 商品评分 */
    private CommentScores comment_scores;
    /** 评论总数 */
    private int comment_count;
    /** 最新评论 */
    private List<ProdDetailsCommentEntity> comments;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getSmall_image() {
        return small_image;
    }

    /**
     * Returns the array itself; an object whose images field is never assigned gives an empty
     * array rather than null.
     */
    public String[] getImages() {
        return images;
    }

    /**
     * Returns the list itself; unlike images it has no initializer and is null until assigned.
     */
    public List<ImageDesc> getImage_desc() {
        return image_desc;
    }

    public List<AttrNodeEntity> getAttrs() {
        return attrs;
    }

    /**
     * Check for -1 before comparing with a wanted quantity, since a plain onhand >= n test would
     * treat unlimited stock as empty.
     */
    public int getOnhand() {
        return onhand;
    }

    public int getSale_count() {
        return sale_count;
    }

    public int getRecommended() {
        return recommended;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public int getCart() {
        return cart;
    }

    public int getSend_type() {
        return send_type;
    }

    /**
     * The only money field held as a double; price, discount_price and panic_buy_price are text
     * and must be parsed before arithmetic with it.
     */
    public double getShipping_fee() {
        return shipping_fee;
    }

    public String getPanic_buy() {
        return panic_buy;
    }

    public String getPanic_buy_price() {
        return panic_buy_price;
    }

    public int getPanic_buy_max() {
        return panic_buy_max;
    }

    /**
     * Panic-buy stock and sales are kept apart from onhand and sale_count, so panic-buy limits
     * come from these fields and panic_buy_max.
     */
    public int getPanic_onhand() {
        return panic_onhand;
    }

    public int getPanic_saled_count() {
        return panic_saled_count;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public int getGbuy_count() {
        return gbuy_count;
    }

    /**
     * Both group-buy times are kept as text with no parsing here, in whatever format the data was
     * given.
     */
    public String getGbuy_end_time() {
        return gbuy_end_time;
    }

    public String getGbuy_use_time() {
        return gbuy_use_time;
    }

    public int getJfbuy_type() {
        return jfbuy_type;
    }

    public String getJfcount() {
        return jfcount;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Coordinates are text; parse them, for example with Double.parseDouble, before using them for
     * a map or a distance.
     */
    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCom_quality_score() {
        return com_quality_score;
    }

    public String getCom_logistics_score() {
        return com_logistics_score;
    }

    public String getCom_service_score() {
        return com_service_score;
    }

    /**
     * Per-aspect scores held as doubles, separate from the three shop score strings above.
     */
    public CommentScores getComment_scores() {
        return comment_scores;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Returns the list itself; comment_count is a separate number, and nothing here ties it to the
     * list's size.
     */
    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    /**
     * The only setter in this class; it lets the favorite state change in place without rebuilding
     * the object.
     */
    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    /**
     * 图文详情中的一张图片
     */
    public static class ImageDesc implements Serializable {

        /**
         * ImageDesc is a static nested class, so it holds no reference to the product and can be
         * built or serialized alone.
         */
        private static final long serialVersionUID = -5197207325478861290L;

        private String image;
        private String width;
        private String height;

        public String getImage() {
            return image;
        }

        /**
         * Width and height are text; parse both before computing a display ratio, for example
         * "750" and "1000" give 0.75.
         */
        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /**
     * 商品各项评分
     */
    public static class CommentScores implements Serializable {

        /**
         * CommentScores is also static nested, so a scores object carries no hidden reference to
         * its product.
         */
        private static final long serialVersionUID = 8133750941630446263L;

        /** 质量 */
        private double quality;
        /** 服务 */
        private double service;
        /** 性价比 */
        private double performance;
        /** 物流 */
        private double logistics;

        public double getQuality() {
            return quality;
        }

        public double getService() {
            return service;
        }

        public double getPerformance() {
            return performance;
        }

        public double getLogistics() {
            return logistics;
        }
    }
}
