/*
 * Holds the detail view of one product's lottery: current and latest terms, countdown, progress,
 * counts, images, the winner, buy records and the user's own records. Unlike the list beans beside
 * it, parser expects a single JSON object and hands the text to GsonUtils.fromJson3 for one
 * OneShoppingDetailBean. If that yields null, parser returns its argument unchanged, so a caller
 * can get back the input text instead of a bean.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.find.FindProdShopDetailsEntity.ImageDesc;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @title OneShoppingDetailBean
 * @describe (一元购详情页Bean)
 */

public class OneShoppingDetailBean extends BaseBean implements Serializable {
	private static final long		serialVersionUID	= -7102111749482836746L;
	/**
	 * 当前期数Id
	 */
	private String					cur_term_id;

	/**
	 * 当前期数号
	 */
	private String					cur_term_no;
	
	private String					description;
	
	
	/**
	 * 最新揭晓id
	 */
	private String	term_id;
	
	/**
	 * 最新揭晓期号
	 */
	private String	term_no;

	/**
	 * 商品id
	 */
	private String					id;
	/**
	 * 开奖倒计时
	 */
	private String					left_time;
	/**
	 * 参与进度百分比
	 */
	private String					progress;

	private String[]					image;

	/**
	 * 商品描述
	 */
	private String					name;
	/**
	 * 总参与人数
	 */
	private int						actual_count;
	
	/**
	 * 总参与人次
	 */
	private int						total_count;
	private int					status;


	/**
	 * 中奖用户信息
	 */
	private OneShoppingWinnerInfoEntity	selcted;

	/**
	 * 参与记录
	 */
	private List<OneShoppingDetailBuyerEntity> buy_list;
	
	/**
	 * 我的参与记录
	 */
	private List<OneShoppingDetailMyListEntity> my_list;

	/**
	 * desc List
	 */
	private List<ImageDesc> image_desc;

	@Override
	public <T> T parser(T data) {

		// Only null and "" are turned away here; an empty array "[]" is passed on to fromJson3,
		// which is asked for an object, not a list.
		if(data==null||data.equals("")) {
			return null;
		}
		String json=data.toString();
		OneShoppingDetailBean detailBean = GsonUtils.fromJson3(json, OneShoppingDetailBean.class);
		
		if(detailBean!=null) {
			// The cast is unchecked: T is inferred from the argument, so a caller expecting a
			// String fails at its own assignment when a bean comes back.
			data= (T) detailBean;
		}
		// Null input returns null above; any other input returns either the parsed bean or the
		// original object, never a new empty bean.
		return data;

	}
	
	
	
	/**
	 * Returns the stored list itself, not a copy; the getters for my_list, image and image_desc do
	 * the same.
	 */
	public List<OneShoppingDetailBuyerEntity> getBuy_list() {
		return buy_list;
	}


	
	public void setBuy_list(List<OneShoppingDetailBuyerEntity> buy_list) {
		this.buy_list = buy_list;
	}


	


	public String getTerm_id() {
		return term_id;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}


	public List<OneShoppingDetailMyListEntity> getMy_list() {
		return my_list;
	}

	public void setMy_list(List<OneShoppingDetailMyListEntity> my_list) {
		this.my_list = my_list;
	}

	public String getCur_term_id() {
		return cur_term_id;
	}
	public void setCur_term_id(String cur_term_id) {
		this.cur_term_id = cur_term_id;
	}
	public String getCur_term_no() {
		return cur_term_no;
	}
	public void setCur_term_no(String cur_term_no) {
		this.cur_term_no = cur_term_no;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLeft_time() {
		return left_time;
	}
	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String[] getImage() {
		return image;
	}
	public void setImage(String[] image) {
		this.image = image;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}



	public int getActual_count() {
		return actual_count;
	}

	public void setActual_count(int actual_count) {
		this.actual_count = actual_count;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public OneShoppingWinnerInfoEntity getSelcted() {
		return selcted;
	}

	public void setSelcted(OneShoppingWinnerInfoEntity selcted) {
		this.selcted = selcted;
	}

	public List<ImageDesc> getImage_desc() {
		return image_desc;
	}

	public void setImage_desc(List<ImageDesc> image_desc) {
		this.image_desc = image_desc;
	}

	public OneShoppingDetailBean() {
		super();
	}

}
