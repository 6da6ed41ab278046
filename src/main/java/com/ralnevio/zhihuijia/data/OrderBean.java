/*
 * Holds one order with its money amounts, delivery data, payment parameters and purchased lines,
 * parsed from a JSON array of orders with Gson. Each Sub line carries GoodsAttr groups, and each
 * GoodsAttr lists its GoodsSub options, so the nesting runs order, line, attribute, option.
 * parser() returns null for null, "[]", "" or text not starting with "[{".
 */
package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的订单
 * 
 */
public class OrderBean extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = -6612594224655934569L;

	@Override
	public <T> T parser(T t) {
		List<OrderBean> obj = null;
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String jsonStr = t.toString();
			if (jsonStr.startsWith("[{")) {
				obj = new Gson().fromJson(jsonStr,
						new TypeToken<List<OrderBean>>() {
						}.getType());
			}
		}
		return (T) obj;
	}

	/**
	 * group_buy holds a flag as an int, so the JSON must send a number such as 0 or 1; Gson cannot
	 * read true or false into an int field.
	 */
	public  int buy_type;// 购买类型
	public  int group_buy;// boolean 是否为团购
	
	public String orderid;
	public String jfcount;// 积分
	public String user_id;
	public String company_id;// 商家id
	public String shop_name;// 商家名称
	public int order_status;// 状态
	public String express_company;
	public String express_type;
	public String express_no;
	/**
	 * These amounts are strings, so total_fee, actual_fee, shipping_fee and coupon_fee must be
	 * parsed before any arithmetic.
	 */
	public String total_fee;// 订单未优惠的金额
	public String actual_fee;// 实际优惠的金额
	public String order_no;// 系统唯一订单号
	public String shipping_fee;// 快递费
	public String goods_name;
	public String picture1;// 商品图片
	public String goodscount;// 商品种类数量
	public String ordertotal;// 商品总件数
	public String add_time;
	public String orderstatus;// 订单状态
	public int paystatus;// 付款状态
	public int shipping_way;// 配送方式
	public String coupon_id;
	public String coupon_name;
	public String pay_way; // 支付方式
	public String coupon_fee;// 优惠券金额
	
	public String wx_prepayid;// 微信
	public String wx_timestamp;// 微信
	public String wx_noncestr;// 微信
	public String wx_sign;// 微信
	public String wx_appid;// 微信
	public String wx_partnerid;// 微信
	public String wx_apikey;// 微信
	public String consignee;
	public String mobile;

	/**
	 * Order lines from the "sub" key; null when that key is absent.
	 */
	public List<Sub> sub;

	public String address;// 收货地址
	public String zipcode;// 邮编
	public String planned_date;
	public String planned_time;
	public String remarks;// 备注
	public int is_cmt;// 是否已评论
	/**
	 * balance is a double while the fee fields are strings.
	 */
	public double balance;
	
	/**
	 * coupon_fee is printed under the label money, balance is left out, and sub is printed through
	 * each Sub's toString.
	 */
	@Override
	public String toString() {
		return "orderid=" + orderid + ", user_id=" + user_id + ", company_id="
				+ company_id + ", shop_name=" + shop_name + ", order_status="
				+ order_status + ", express_company=" + express_company
				+ ", express_type=" + express_type + ", express_no="
				+ express_no + ", total_fee=" + total_fee + ", actual_fee="
				+ actual_fee + ", order_no=" + order_no + ", shipping_fee="
				+ shipping_fee + ", goods_name=" + goods_name + ", picture1="
				+ picture1 + ", goodscount=" + goodscount + ", ordertotal="
				+ ordertotal + ", add_time=" + add_time + ", orderstatus="
				+ orderstatus + ", paystatus=" + paystatus + ", pay_way="
				+ pay_way + ", shipping_way=" + shipping_way + ", coupon_id="
				+ coupon_id + ", money=" + coupon_fee + ", buy_type="
				+ buy_type + ", jfcount=" + jfcount + ", coupon_name="
				+ coupon_name + ", wx_prepayid=" + wx_prepayid 
				+ ", wx_timestamp=" + wx_timestamp
				+ ", wx_noncestr=" + wx_noncestr + ", wx_sign=" + wx_sign
				+ ", wx_appid=" + wx_appid + ", wx_partnerid=" + wx_partnerid
				+ ", wx_apikey=" + wx_apikey 
				+ ", consignee=" + consignee + ", address=" + address
				+ ", zipcode=" + zipcode + ", planned_date=" + planned_date
				+ ", planned_time=" + planned_time + ", remarks=" + remarks 
				+ ", is_cmt=" + is_cmt 
				+ ", sub=" + sub;
	}

	/**
	 * Non-static inner class: creating one in code needs an OrderBean, as in order.new Sub(), and
	 * Java serialization of a Sub also writes its enclosing OrderBean.
	 */
	public class Sub implements Serializable {
		
		private static final long serialVersionUID = 4034303212429537925L;
		
		public int goods_id;
		public String goods_name;
		public String picture1;
		/**
		 * Attribute groups chosen for this line, each holding its options in GoodsAttr.sub.
		 */
		public List<GoodsAttr> goods_attr;
		public String goods_price;
		public String goods_number;
		public String jfcount;// 积分 
		public String subtotal;// 商品小计
		public String lineid;// 商品订单行标识
		public int is_cmt;// 是否已评论

		/**
		 * Leaves out lineid and is_cmt.
		 */
		@Override
		public String toString() {
			return "goods_id=" + goods_id + ", goods_name=" + goods_name
					+ ", picture1=" + picture1 + ", goods_attr=" + goods_attr
					+ ", goods_price=" + goods_price + ", goods_number="
					+ goods_number+", jfcount=" + jfcount+", subtotal=" + subtotal;
		}
	}

	/**商品属性列表*/
	public class GoodsAttr implements Serializable {
		
		private static final long serialVersionUID = -2586043734446445585L;
		
		public String id;
		public String parent_id;
		public String display_order;
		public String name;
		/**
		 * Same key name as OrderBean.sub, but here it lists GoodsSub options, not order lines.
		 */
		public List<GoodsSub> sub;

		/**
		 * Leaves out the sub option list.
		 */
		@Override
		public String toString() {
			return "id=" + id + ", parent_id=" + parent_id
					+ ", display_order=" + display_order + ", name=" + name;
		}
	}

	/**商品属性，具体选项*/
	public class GoodsSub implements Serializable {
		
		private static final long serialVersionUID = 8671809060594789362L;
		
		public String id;
		public String display_order;
		public String name;

		/**
		 * Leaves all three fields null.
		 */
		public GoodsSub() {
		}

		/**
		 * Reads id, display_order and name with optString, so absent keys give empty strings; as
		 * an inner class it is called as order.new GoodsSub(json).
		 */
		public GoodsSub(JSONObject o) {
			this.id = o.optString("id");
			this.display_order = o.optString("display_order");
			this.name = o.optString("name");
		}

		@Override
		public String toString() {
			return "id=" + id + ", display_order=" + display_order + ", name="
					+ name;
		}
	}
}
