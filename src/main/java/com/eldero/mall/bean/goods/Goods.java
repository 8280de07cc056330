/*
 * Describes one product for display: identity and shop data, three prices, images, status flags,
 * page URLs and review figures. It also nests lists of Attr, GoodsProm, SkuVal and ServiceInfo,
 * plus a GlobalTipInfo and a GoodsMark. It is a serializable bean whose getters and setters only
 * store and return fields, with no validation or copying, so callers share the lists they pass in.
 * GoodsDto wraps one instance alongside group-buy data.
 */
package com.eldero.mall.bean.goods;

import com.eldero.mall.bean.GoodsMark;

import java.io.Serializable;
import java.util.List;

/**
 * 商品对象
 * 
 */
public class Goods implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized Goods streams fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4232368741655517200L;
	private int shopId;// 店铺id
	// Sku扩展属性
	private List<Attr> goodsAttrs;// 商品属性列表
	// 商品基本属性
	private int goodsId;// 商品id
	private String goodsSn;// 商品编号（商品型号）
	private String goodsNm;// 商品名称
	private String goodsPrefix;// APP商品前缀
	private String goodsTitle;// APP商品标题
	/**
	 * The three prices are kept as double with no unit or rounding applied here, so any comparison
	 * or display formatting happens in callers.
	 */
	private double marketPrc;// 市场价格
	private double haoPrc;// 商城价格
	private double salePrc;// 销售价格
	/**
	 * accmRtn and accmAmt are separate double fields with independent setters, and neither is
	 * derived from the other in this class.
	 */
	private double accmRtn;// 累计返利
	private double accmAmt;// 累计返利
	/**
	 * An unset value reads as 0, and nothing in this class compares it against any quantity.
	 */
	private int limitQty;//限购数量
	/**
	 * Stored by reference: getPics returns the same list object, so changes a caller makes to it
	 * are visible through this Goods.
	 */
	private List<String> pics;// 商品图片列表
	/**
	 * goodsType and goodsTypeNm are set independently, so nothing here keeps the name in step with
	 * the numeric type.
	 */
	private int goodsType;// 商品类型
	private String goodsTypeNm;// 商品类型名称
	/**
	 * A numeric status code with no range check; an unset field reads as 0.
	 */
	private int goodsStatus;// 商品状态
	/**
	 * An integer flag rather than a boolean, read through getIsCod; the class does not restrict it
	 * to 0 or 1.
	 */
	private int isCod;// 货到付款标识
	private String prcNm;// 价格单位名称
	/**
	 * packageWt is a double with no unit stated or enforced in this class.
	 */
	private double packageWt;// 包装重量

	/**
	 * The three page URLs are plain strings, and none is parsed or validated here.
	 */
	private String goodsDescUrl;// 商品描述页面url
	private String goodsIntroUrl;// 商品图文介绍页面url
	private String goodsServiceUrl;// 商品售后服务页面url

	private String mainInfo;// 商品主要信息(APP上新图文说明)

	private String rtnTips;// 退货提示
	private String delivService;// 配送服务

	/**
	 * The score is a float while prices are double; the setter stores it without clamping it to
	 * any range.
	 */
	private float commentScore;// 商品评论分数
	private int commentQty;// 商品评论数量
	private String gift;// 赠品信息

	/**
	 * proms and exclusives both hold GoodsProm items but are separate lists with separate setters,
	 * so an entry can be placed in either.
	 */
	private List<GoodsProm> proms;// 商品促销信息列表
	private List<SkuVal> skuList;// sku列表
	private List<ServiceInfo> serviceList;// 商品服务列表

	private String boxOpenNm;//开盒码
	private String brandNm;// 品牌名称
	private String shopUrl;// 店铺url
	private String shopNm;// 店铺名称
	private String safeTips;// 安全提示
	/**
	 * isHot and isNew are int flags whose comments give 0 and 1, but the setters accept any int.
	 */
	private int isHot;// 0 非热销  1 热销
	private int isNew;// 0 非新品  1 新品

	/**
	 * Both favourite flags default to 0 when the producer never sets them.
	 */
	private int isFav;//是否收藏(结果取第一个)
	private int isShopFav;//是否关注店铺
	/**
	 * Stays null for goods that never receive a GlobalTipInfo, and getGlobalInfo then returns
	 * null.
	 */
	private GlobalTipInfo globalInfo;//跨境商品提示信息
	/**
	 * GoodsMark comes from the bean package above this one and is stored and returned as given.
	 */
	private GoodsMark goodsMark;// 商品统计

	private List<GoodsProm> exclusives;// 商品限制列表
	
	/**
	 * Kept separate from skuList; no code here checks that this id matches any SkuVal in that
	 * list.
	 */
	private int skuId;

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	
	public String getGoodsSn() {
		return goodsSn;
	}

	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}

	public String getGoodsNm() {
		return goodsNm;
	}

	public void setGoodsNm(String goodsNm) {
		this.goodsNm = goodsNm;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public double getMarketPrc() {
		return marketPrc;
	}

	public void setMarketPrc(double marketPrc) {
		this.marketPrc = marketPrc;
	}

	public double getHaoPrc() {
		return haoPrc;
	}

	public void setHaoPrc(double haoPrc) {
		this.haoPrc = haoPrc;
	}

	public double getSalePrc() {
		return salePrc;
	}

	public void setSalePrc(double salePrc) {
		this.salePrc = salePrc;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsTypeNm() {
		return goodsTypeNm;
	}

	public void setGoodsTypeNm(String goodsTypeNm) {
		this.goodsTypeNm = goodsTypeNm;
	}

	public List<Attr> getGoodsAttrs() {
		return goodsAttrs;
	}

	public void setGoodsAttrs(List<Attr> goodsAttrs) {
		this.goodsAttrs = goodsAttrs;
	}

	public String getRtnTips() {
		return rtnTips;
	}

	public void setRtnTips(String rtnTips) {
		this.rtnTips = rtnTips;
	}

	public String getDelivService() {
		return delivService;
	}

	public void setDelivService(String delivService) {
		this.delivService = delivService;
	}

	public float getCommentScore() {
		return commentScore;
	}

	public void setCommentScore(float commentScore) {
		this.commentScore = commentScore;
	}

	public int getCommentQty() {
		return commentQty;
	}

	public void setCommentQty(int commentQty) {
		this.commentQty = commentQty;
	}

	public double getPackageWt() {
		return packageWt;
	}

	public void setPackageWt(double packageWt) {
		this.packageWt = packageWt;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public List<GoodsProm> getProms() {
		return proms;
	}

	public void setProms(List<GoodsProm> proms) {
		this.proms = proms;
	}

	public double getAccmRtn() {
		return accmRtn;
	}

	public void setAccmRtn(double accmRtn) {
		this.accmRtn = accmRtn;
	}

	public double getAccmAmt() {
		return accmAmt;
	}

	public void setAccmAmt(double accmAmt) {
		this.accmAmt = accmAmt;
	}

	public int getIsCod() {
		return isCod;
	}

	public void setIsCod(int isCod) {
		this.isCod = isCod;
	}

	public String getBoxOpenNm() {
		return boxOpenNm;
	}

	public void setBoxOpenNm(String boxOpenNm) {
		this.boxOpenNm = boxOpenNm;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getGoodsStatus() {
		return goodsStatus;
	}

	public void setGoodsStatus(int goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public List<SkuVal> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<SkuVal> skuList) {
		this.skuList = skuList;
	}

	public String getGoodsDescUrl() {
		return goodsDescUrl;
	}

	public void setGoodsDescUrl(String goodsDescUrl) {
		this.goodsDescUrl = goodsDescUrl;
	}

	public String getGoodsIntroUrl() {
		return goodsIntroUrl;
	}

	public void setGoodsIntroUrl(String goodsIntroUrl) {
		this.goodsIntroUrl = goodsIntroUrl;
	}

	public String getGoodsServiceUrl() {
		return goodsServiceUrl;
	}

	public void setGoodsServiceUrl(String goodsServiceUrl) {
		this.goodsServiceUrl = goodsServiceUrl;
	}

	public String getGoodsPrefix() {
		return goodsPrefix;
	}

	public void setGoodsPrefix(String goodsPrefix) {
		this.goodsPrefix = goodsPrefix;
	}

	public String getMainInfo() {
		return mainInfo;
	}

	public void setMainInfo(String mainInfo) {
		this.mainInfo = mainInfo;
	}

	public List<GoodsProm> getExclusives() {
		return exclusives;
	}

	public void setExclusives(List<GoodsProm> exclusives) {
		this.exclusives = exclusives;
	}

	public String getBrandNm() {
		return brandNm;
	}

	public void setBrandNm(String brandNm) {
		this.brandNm = brandNm;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getShopNm() {
		return shopNm;
	}

	public void setShopNm(String shopNm) {
		this.shopNm = shopNm;
	}

	public int getIsFav() {
		return isFav;
	}

	public void setIsFav(int isFav) {
		this.isFav = isFav;
	}

	public int getIsShopFav() {
		return isShopFav;
	}

	public void setIsShopFav(int isShopFav) {
		this.isShopFav = isShopFav;
	}

	public String getSafeTips() {
		return safeTips;
	}

	public void setSafeTips(String safeTips) {
		this.safeTips = safeTips;
	}

	public void setGlobalInfo(GlobalTipInfo globalInfo) {
		this.globalInfo = globalInfo;
	}

	public GlobalTipInfo getGlobalInfo() {
		return globalInfo;
	}

	public void setGoodsMark(GoodsMark goodsMark) {
		this.goodsMark = goodsMark;
	}

	public GoodsMark getGoodsMark() {
		return goodsMark;
	}

	public List<ServiceInfo> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<ServiceInfo> serviceList) {
		this.serviceList = serviceList;
	}

	public String getPrcNm() {
		return prcNm;
	}

	public void setPrcNm(String prcNm) {
		this.prcNm = prcNm;
	}

	public int getLimitQty() {
		return limitQty;
	}

	public void setLimitQty(int limitQty) {
		this.limitQty = limitQty;
	}
	
}
