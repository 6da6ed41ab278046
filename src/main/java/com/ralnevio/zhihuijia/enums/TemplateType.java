/*
 * Template kinds, each pairing a code from 0 to 5 with a lowercase path string. fromCode tests the
 * constants in turn and returns null for an unknown code; path has no getter, so only the enum
 * itself reads it.
 */
package com.ralnevio.zhihuijia.enums;

public enum TemplateType {

    Ad(0, "ad"),
    ShortCut(1, "shortcut"),
    OS(2, "os_service"),
    PanicBuy(3, "panicbuy"),
    ShopRecommend(4, "shoprecommended"),
    /**
     * The trailing comma before the semicolon is legal Java and adds no constant.
     */
    ProductList(5, "productlist"),;
    private int code;
    private String path;

    TemplateType(int code, String path) {
        this.code = code;
        this.path = path;
    }

    public static TemplateType fromCode(int code){
        if (code == Ad.code){
            return Ad;
        }else if (code == ShortCut.code){
            return ShortCut;
        }else if (code == OS.code){
            return OS;
        }else if (code == PanicBuy.code){
            return PanicBuy;
        }else if (code == ShopRecommend.code){
            return ShopRecommend;
        }else if (code == ProductList.code){
            return ProductList;
        }else{
            return null;
        }
    }
}
