/*
 * Description record for one good, holding an int good_id, several free-text description fields
 * and a good_prefix. Every accessor assigns or returns its field unchanged, so defaults come only
 * from the field initializers.
 */
package com.solrabex.server.pojo.good;

/**
 * 商品描述实体
 */
public class GoodsDesc {

	/**
	 * good_id is an int here and defaults to 0, while GoodInfo keeps its good_id as a String.
	 */
	private int good_id;
	/**
	 * 商品包装方式 Y:拆开包装 N:不拆开包装 默认:N
	 */
	private String box_open_yn;
	/**
	 * 商品主表中character1 (虚拟赠品用)
	 */
	private String usage_desc;
	/**
	 * 商品主表中character2 (虚拟赠品用-日前没使用)
	 */
	private String usage_care_desc;
	/** 流转描述 **/
	private String func_desc;

	/**
	 * property_desc, like contents below it, has no default and reads null until set.
	 */
	private String property_desc;

	private String contents;
	/**
	 * DETAIL_SPEC中字段(企业商品不用)
	 */
	private String specifications;

	/**
	 * simple_spec is separate from specifications, and setting one does not fill the other.
	 */
	private String simple_spec;
	/**
	 * DETAIL_SPEC中的是否发送GIFT.(虚拟赠品的特殊处理)值与所有商品的GIFT_DESC不同
	 */
	private String gift_desc;

	/**
	 * Starts as "19", so a GoodsDesc built without a call to setGood_prefix still returns "19";
	 * GoodsInfoResponse uses the same default.
	 */
	private String good_prefix = "19";

	public int getGood_id() {
		return good_id;
	}

	public void setGood_id(int good_id) {
		this.good_id = good_id;
	}

	public String getUsage_desc() {
		return usage_desc;
	}

	public void setUsage_desc(String usage_desc) {
		this.usage_desc = usage_desc;
	}

	public String getUsage_care_desc() {
		return usage_care_desc;
	}

	public void setUsage_care_desc(String usage_care_desc) {
		this.usage_care_desc = usage_care_desc;
	}

	public String getFunc_desc() {
		return func_desc;
	}

	public void setFunc_desc(String func_desc) {
		this.func_desc = func_desc;
	}

	public String getProperty_desc() {
		return property_desc;
	}

	public void setProperty_desc(String property_desc) {
		this.property_desc = property_desc;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public String getSimple_spec() {
		return simple_spec;
	}

	public void setSimple_spec(String simple_spec) {
		this.simple_spec = simple_spec;
	}

	public String getGift_desc() {
		return gift_desc;
	}

	public void setGift_desc(String gift_desc) {
		this.gift_desc = gift_desc;
	}

	public String getGood_prefix() {
		return good_prefix;
	}

	public void setGood_prefix(String good_prefix) {
		this.good_prefix = good_prefix;
	}

	public String getBox_open_yn() {
		return box_open_yn;
	}

	/**
	 * The setter stores any String and does not check it against Y or N.
	 */
	public void setBox_open_yn(String box_open_yn) {
		this.box_open_yn = box_open_yn;
	}

}
