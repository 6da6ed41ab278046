/*
 * Takeaway order states, each with a code from 0 to 6, a separate order value and a label. Lookup
 * goes by order only, and order and code differ for most states, so the two numbers must not be
 * mixed.
 */
package com.ralnevio.zhihuijia.enums;

//外卖订单状态
public enum TakeawayOrderStatusType {
    ToBePay(0, 1, "未支付"),
    ToBeSend(1, 2, "已支付"),
    TobeReceiver(2, 3, "到场付款"),
    Sended(3, 5, "已配送"),
    Finish(4, 6, "已完成"),
    Applying(5, 7, "申请中"),
    Cancel(6, 8, "已退款");

    private int code;
    private int order;
    private String label;

    TakeawayOrderStatusType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    /**
     * Orders run 1, 2, 3, 5, 6, 7, 8, so 0, 4 and anything above 8 return null. Example: 5 gives
     * Sended, whereas code 5 belongs to Applying.
     */
    public static TakeawayOrderStatusType fromOrder(int order) {
        if (order == ToBePay.order) {
            return ToBePay;
        } else if (order == ToBeSend.order) {
            return ToBeSend;
        } else if (order == TobeReceiver.order) {
            return TobeReceiver;
        } else if (order == Finish.order) {
            return Finish;
        } else if (order == Sended.order) {
            return Sended;
        } else if (order == Applying.order) {
            return Applying;
        } else if (order == Cancel.order) {
            return Cancel;
        }

        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }
}
