/*
 * Drives the checkout screen for a cart order split by shop, from loading the settlement to
 * submitting the order. loadData posts the cart selection to /order/settle.do, and
 * onSettlementLoaded takes the response and builds one view per shop with createShopView. It then
 * sets the delivery address, invoice, tax and ID-card sections. Per-shop state lives in
 * SparseArrays: views, goods lists and shop ids are keyed by list position, while coupon choices,
 * remark inputs and totals are keyed by shop id. refreshOrderData recomputes the payable amount
 * from goodsAmount, the chosen coupons, the cash inputs, freightAmount and taxAmount2, and goToPay
 * sends those values to /order/submit.do.
 */
package com.eldero.mall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.order.CpInfo;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderPayType;
import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.bean.order.SettlementOrder;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.BankSelectPopup;
import com.eldero.mall.widget.CustomHorizontalScrollView;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	订单结算页面逻辑
 */
@NBSInstrumented
public class OrderSettlementForShopActivity extends BaseOrderSettlementActivity implements TraceFieldInterface{
	/**商品列表*/
	SparseArray<List<OrderGoods>> shopGoodsLists = new SparseArray<List<OrderGoods>>();
	/**促销id*/
	private String promIds;
	/**团购id*/
	private String groupId;
	/**超过限额*/
	private double maxOrderAmount;
	
	// 商铺定义 
	SparseArray<View> shopViews = new SparseArray<View>();
	// ----------------------------------优惠券-------------------------------------
	/**优惠码集合，数组*/
	private SparseArray<String> shopCouponIds = new SparseArray<String>();
	/**优惠券金额*/
	// key：shopId，value：amount
	private SparseArray<Integer> couponAmounts = new SparseArray<Integer>();
	/*记录优惠券id*/
	SparseArray<Integer> couponIds = new SparseArray<Integer>();
	/**商铺id集合*/
	SparseArray<Integer> shopIds = new SparseArray<Integer>();
	/**商品数量*/
	private int orderQty;
	/**按店铺id记录备注输入框和金额控件*/
	private Map<Integer, EditText> remarkInputs = new HashMap<Integer, EditText>();
	/**
	 * Total-price text views keyed by shop id, filled in createShopView.
	 */
	SparseArray<TextView> shopPriceViews = new SparseArray<TextView>();
	// 优惠券使用金额
	private double voucherAmount2;
	SparseArray<Double> shopAmounts = new SparseArray<Double>();
	/**
	 * Each shop's total amount from the settlement, keyed by shop id.
	 */
	SparseArray<Double> shopTotalAmounts = new SparseArray<Double>();
	/**
	 * Added into the payable amount in refreshOrderData and into totalAmt in goToPay; it stays
	 * zero until something assigns it.
	 */
	double taxAmount2;
	
	/**
	 * Compared with the address province in showExitDialog so postage is only re-requested when
	 * the province differs; while it is null, any non-null province counts as different.
	 */
	String lastProvince;//记录上次选择的省
	
	@Override
	protected void initViews() {
		// The superclass runs first so the inherited views and the payTypes list exist before they
		// are filled here.
		super.initViews();
		//填充支付类型
		payTypes.clear();
		// The order of these four entries fixes the index that selectedPayTypeIndex refers to.
		payTypes.add(new OrderPayType(getString(R.string.alipay), R.drawable.order_pay_type_alipay_icon, getString(R.string.pay_type_alipay_tips), "46", "Y"));
		payTypes.add(new OrderPayType(getString(R.string.uppay), R.drawable.order_pay_type_unpay_icon, getString(R.string.pay_type_unpay_tips), "48", "Y"));
		payTypes.add(new OrderPayType(getString(R.string.wechatpay), R.drawable.order_pay_type_wechat_icon, getString(R.string.pay_type_wechat_tips), "38", "Y"));
		payTypes.add(new OrderPayType(getString(R.string.cmbpay), R.drawable.order_pay_type_cmb_icon, getString(R.string.pay_type_cmb_tips), "108", "Y"));
		// The selected index must lie within 0 to 3 because exactly four pay types were added
		// above.
		payTypeCode = payTypes.get(selectedPayTypeIndex).bankCd;
		
		payType.setText(getString(R.string.has_select) + payTypes.get(selectedPayTypeIndex).typeName);
		
		// 优惠券不可见
		voucherName.setText(R.string.coupon);
		// The voucher row stays hidden; coupons are applied per shop instead, and
		// isVoucherAvailable also returns false.
		voucherLayout.setVisibility(View.GONE);
		voucherLine.setVisibility(View.GONE);
		
		// "No invoice" starts checked, so goToPay sends billType "00" unless the user picks an
		// invoice.
		invoiceTagNo.setChecked(true);
		invoiceType.setText(R.string.normal_invoice);
		invoiceItemText = getString(R.string.detail);
		invoiceDetail.setText(invoiceItemText);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		
		// 滚动监听
		scrollView.setOnScrollListener(new ShopScrollListener(this));
		// 选择发票监听
		invoiceTagGroup.setOnCheckedChangeListener(new ShopInvoiceCheckListener(this));
	}

	@Override
	protected void loadData() {
		// 购物车选择的id
		orderNo = getIntent().getStringExtra("sku_ids");
		promIds = getIntent().getStringExtra("prom_ids");
		payTypeName = getIntent().getStringExtra("order_type");
		// 超过限额
		maxOrderAmount = getIntent().getDoubleExtra("max_amt", 0);
		groupId = getIntent().getStringExtra("group_id");
		needDeclaration = getIntent().getBooleanExtra("is_global", false);
		// Integer.parseInt throws NumberFormatException when "count" is absent or not numeric.
		orderQty = Integer.parseInt(getIntent().getStringExtra("count"));
		
		params = new HashMap<String, Object>();
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("skuIds", orderNo);		
		params.put("orderType", payTypeName);
		
		// Promotion and group ids are only sent when non-empty.
		if(!StringUtils2.isEmpty(promIds)){
			params.put("promIds", promIds);
		}
		if(!StringUtils2.isEmpty(groupId)){
			params.put("groupId", groupId);
		}
		
		params.put("orderQty", orderQty);
		cacheManager.request("/order/settle.do", params, true, new ShopOrderSubmitStopCallback(this), new ShopSettleSuccessCallback(this), new ShopSubmitErrorCallback(this));
	}
	
	final void onSettlementLoaded(String rsp){
		// A null parse result falls through to showWanderOff(null) at the end of this method.
		settlementOrder = JsonParser.parseObject(rsp, SettlementOrder.class);
		
		if(settlementOrder != null){
			// A return code of 0 is the only case that draws the page; any other code shows the
			// server message through showWanderOff.
			if(settlementOrder.getRtnCode() == 0) {	
				
				scrollView.setVisibility(View.VISIBLE);
				orderSettlementBottomLayout.setVisibility(View.VISIBLE);
				
				invoiceTagValue = settlementOrder.isBill;
				deliveryInfo = settlementOrder.recivInfo;
				// totalAmount takes maxAuthAmt and voucherAmount takes maxAccmAmt from the
				// settlement.
				totalAmount = settlementOrder.maxAuthAmt;
				voucherAmount = settlementOrder.maxAccmAmt;
				userPhone = settlementOrder.phone;
				payOnlineIconUrl = settlementOrder.payTipsUrl;
				
				// With an address, showExitDialog draws it and may request postage; without one,
				// the create-address prompt is shown and no postage request is made.
				if(deliveryInfo != null) {
					showExitDialog();
				} else {
					orderSettlementBottomAddress.setVisibility(View.GONE);
					createDeliveryInfo.setVisibility(View.VISIBLE);
				}
				// This flag is set before loadOrderTips issues the ID-card request, and
				// showIdCardInfo reads it.
				idCardRequired = settlementOrder.isNeedCitiNo == 1;
				
				// 加载提示信息
				loadOrderTips();
				
				// Cross-border orders show the tax and ID sections and replace the invoice choices
				// with a "not supported" note.
				if (needDeclaration) {
					taxesName.setVisibility(View.VISIBLE);
					taxes.setVisibility(View.VISIBLE);
					globalInfoLayout.setVisibility(View.VISIBLE);
					invoiceTagGroup.setVisibility(View.GONE);
					invoiceContentLayout.setVisibility(View.GONE);
					invoiceDashLine.setVisibility(View.GONE);
					notSupportInvoice.setVisibility(View.VISIBLE);
					notSupportInvoice.setText(R.string.not_support_invoice);
				} else {
					taxesName.setVisibility(View.GONE);
					taxes.setVisibility(View.GONE);
					globalInfoLayout.setVisibility(View.GONE);
					
					// isBill 0 hides the invoice choice, 1 selects type "10" and any other value
					// selects "20"; for example, isBill 2 gives "20".
					if(invoiceTagValue == 0) {
						invoiceTagGroup.setVisibility(View.GONE);
						invoiceDashLine.setVisibility(View.GONE);
						invoiceContentLayout.setVisibility(View.GONE);
						notSupportInvoice.setVisibility(View.VISIBLE);
						notSupportInvoice.setText(R.string.no_support_invoice);
					} else {
						if(invoiceTagValue == 1) {
							invoiceTypeText = "10";
						} else {
							invoiceTypeText = "20";
						}
						
						invoiceTagGroup.setVisibility(View.VISIBLE);
						invoiceDashLine.setVisibility(View.GONE);
						invoiceContentLayout.setVisibility(View.GONE);
						notSupportInvoice.setVisibility(View.GONE);
					}
				}
				updateCashDisplay();
				// 绘制商品布局
				List<OrderShop> shops = settlementOrder.shops;
				// Old shop views are cleared so a reload does not stack duplicate shops.
				shopContainer.removeAllViews();
				if(CommonUtils.isNotEmpty(shops)) {
					shopContainer.setVisibility(View.VISIBLE);
					int shopSize = shops.size();
					// goodsAmount and promAmount accumulate onto whatever values they already held,
					// so loading a second time without resetting them double-counts.
					for(int i = 0; i < shopSize; i++) {
						// The loop index becomes the position key used by shopViews, shopIds and
						// shopGoodsLists.
						shopContainer.addView(createShopView(shops.get(i), i));
						OrderShop shopInfo = shops.get(i);
						// 商品总金额
						goodsAmount += shopInfo.getTotalAmt();
						// 折扣总金额
						promAmount += shopInfo.getPromAmt();
						// 开发票提示
						invoiceContent = settlementOrder.billPromTips;
					}
					
					// The goods price shown comes from totalGoodsAmt in the response, not from the
					// summed goodsAmount.
					CommonUtils.setTextIfNotEmpty(goodsPrice, CommonUtils.formatCurrency(settlementOrder.totalGoodsAmt));
					// The cash-back row appears only when the summed promotion amount is positive,
					// shown with a leading minus sign.
					if(promAmount > 0) {
						cashBackName.setVisibility(View.VISIBLE);
						cashBackPrice.setVisibility(View.VISIBLE);
						cashBackPrice.setText(" -" + CommonUtils.formatCurrency(promAmount));
					} else {
						cashBackName.setVisibility(View.GONE);
						cashBackPrice.setVisibility(View.GONE);
					}
					
					// Runs after goodsAmount is summed because the coupon cap and payable amount
					// depend on it.
					refreshOrderData();
				} else {
					shopContainer.setVisibility(View.GONE);
				}
			} else {
				showWanderOff(settlementOrder.getRtnMsg());
			}
		} else {
			showWanderOff(null);
		}
	}
	
	/**
	 * Inflates one shop block and records it in the position-keyed and shop-id-keyed maps that
	 * applyCoupon, goToPay and the listeners read later.
	 */
	private View createShopView(final OrderShop shop, final int position) {
		// 加载布局
		View view = getLayoutInflater().inflate(R.layout.order_settlement_shop_layout_shop_item, shopContainer, false);
		// Position keys identify the view; shop id keys are used for amounts, remarks and coupons.
		shopViews.put(position, view);
		shopIds.put(position, shop.getShopId());
		
		TextView shopName = ButterKnife.findById(view, R.id.shop_name);
		ImageView globalIcon = ButterKnife.findById(view, R.id.global_icon);
		//店铺总金额
		TextView totalPrice = ButterKnife.findById(view, R.id.total_price);
		EditText shopRemarkInput = ButterKnife.findById(view, R.id.remark_input);
        // 记录总金额
		shopPriceViews.put(shop.getShopId(), totalPrice);
		shopTotalAmounts.put(shop.getShopId(), shop.getTotalAmt());
		// 记录买家备注
		remarkInputs.put(shop.getShopId(), shopRemarkInput);
		//set data
		shopName.setText(shop.getShopNm());
		
		// 设置海购图标
		if (needDeclaration) {
			globalIcon.setVisibility(View.VISIBLE);
		} else {
			globalIcon.setVisibility(View.GONE);
		}
		
		// 设置优惠券
		List<CpInfo> coupons = shop.getCoupons();
		// 有优惠券时显示并可点击选择
		if(coupons != null && coupons.size() > 0) {
			// The coupon row shows only for shops with at least one coupon.
			ButterKnife.findById(view, R.id.coupon_layout).setVisibility(View.VISIBLE);
			ButterKnife.findById(view, R.id.coupon_line).setVisibility(View.VISIBLE);
			// The listener carries the shop and its position so a coupon result can be mapped back
			// to this block in applyCoupon.
			ButterKnife.findById(view, R.id.coupon_layout).setOnClickListener(new ShopCouponClickListener(this, shop, position));
		} else {
			ButterKnife.findById(view, R.id.coupon_layout).setVisibility(View.GONE);
			ButterKnife.findById(view, R.id.coupon_line).setVisibility(View.GONE);
		}
		
		// 添加产品
		List<OrderGoods> goodsList = shop.getGoodsList();
		shopGoodsLists.put(position, goodsList);
		if(CommonUtils.isNotEmpty(goodsList)) {
			// 一个商品布局 MORE表示多个商品布局
			LinearLayout singleGoodsInfoLayout = ButterKnife.findById(view, R.id.single_goods_info_layout);
			LinearLayout moreGoodsInfoLayout = ButterKnife.findById(view, R.id.more_goods_info_layout);
			// More than one item shows a thumbnail strip with a total count; a single item shows
			// its full details instead.
			if(goodsList.size() > 1) {
				singleGoodsInfoLayout.setVisibility(View.GONE);
				moreGoodsInfoLayout.setVisibility(View.VISIBLE);
				//动态图标显示
				LinearLayout goodsImgContainer = ButterKnife.findById(view, R.id.goods_img_container);
				// Every thumbnail shares one 60dp square LayoutParams with a 10dp right margin.
				int goodsImgSize = CommonUtils.dipToPx(60);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(goodsImgSize, goodsImgSize);
				params.rightMargin = CommonUtils.dipToPx(10);
				goodsImgContainer.removeAllViews();
				TextView totalNum = ButterKnife.findById(view, R.id.total_num);
				
				
				// Sums quantities rather than counting rows; items with qty 2 and 3 show a total
				// of 5.
				int countNum = 0;
				for (OrderGoods goods : goodsList) {
					//商品数量
					countNum += goods.getQty();
					// 赠品
					if(goods.getIsGift() == 1) {
						// 加载布局
						View giftView = getLayoutInflater().inflate(R.layout.gift_img_layout, goodsImgContainer, false);
						// Gift items use the gift layout with a default placeholder image; other
						// items get a plain centre-cropped ImageView.
						ImageView giftImg = (ImageView) giftView.findViewById(R.id.item_img);
						appConfig.displayImage(goods.getImgUrl(), giftImg, ImageOptions.withDefaultImage(R.drawable.default_bg_200x200));
						goodsImgContainer.addView(giftView, params); 
					} else {
						ImageView itemImg = new ImageView(this);
						itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP); 	
						//  增加布局
						goodsImgContainer.addView(itemImg, params);
						// 设置图片
						appConfig.displayImage(goods.getImgUrl(), itemImg);
					}
				}
				
				// The enter button and the thumbnail strip both open a listener given this shop's
				// goods list.
				ButterKnife.findById(view, R.id.more_goods_enter_btn).setOnClickListener(new ShopSettlementClickListener(this, goodsList, shop));
				totalNum.setText(getString(R.string.total_num, "" + countNum));
				
				// 点击商品图片区域
				CustomHorizontalScrollView horizontalScrollView = ButterKnife.findById(view, R.id.horizontal_scroll_view);
				horizontalScrollView.setOnClickListener(new ShopCouponScrollListener(this, goodsList, shop));
				
			} else {
				singleGoodsInfoLayout.setVisibility(View.VISIBLE);
				moreGoodsInfoLayout.setVisibility(View.GONE);
				//产品logo
				ImageView itemImg = ButterKnife.findById(view, R.id.item_img);
				// 设置产品名称
				TextView itemName = ButterKnife.findById(view, R.id.item_name);
				// 设置规格
				TextView itemAttr = ButterKnife.findById(view, R.id.item_attr);
				TextView itemNum = ButterKnife.findById(view, R.id.item_num);
				TextView itemPrice = ButterKnife.findById(view, R.id.item_price);
				// 海购税费布局
				LinearLayout itemTaxLayout = ButterKnife.findById(view, R.id.item_global_fee_layout);
				//设置商品信息
				OrderGoods goods = goodsList.get(0);
				
				appConfig.displayImage(goods.getImgUrl(), itemImg);
				itemName.setText(goods.getGoodsNm());
				CommonUtils.setTextOrDefault(itemAttr, goods.getAttrVals(), "");
				itemNum.setText("x" + goods.getQty());
				itemPrice.setText(CommonUtils.formatCurrency(goods.getHaoPrc()));
				
				// The tax and freight row appears only for goods type 21.
				if(goods.getGoodsType() == 21) {
					itemTaxLayout.setVisibility(View.VISIBLE);
					TextView itemTax = ButterKnife.findById(view, R.id.item_tax);
					TextView itemFreight = ButterKnife.findById(view, R.id.item_freight);
					itemTax.setText(CommonUtils.formatCurrency(goods.getTaxAmt()));
					itemFreight.setText(CommonUtils.formatCurrency(goods.getPostage()));
				} else {
					itemTaxLayout.setVisibility(View.GONE);
				}
			}
		}
		
		return view;
	}

	//------------------邮费--------------------------------------------------//
	private void requestPostage(String province) {
		// An empty province sends no request, leaving the current freight as it is.
		if(!StringUtils2.isEmpty(province)) {
			// Replaces the shared params map, so the previous request's parameters are not reused.
			params = new HashMap<String, Object>();
			params.put("custId", SessionManager.getInstance().getCustId(this));
			params.put("skuIds", orderNo);		
			params.put("province", province);
			params.put("orderType", payTypeName);
			params.put("orderQty", orderQty);
			
			if(!StringUtils2.isEmpty(groupId)){
				params.put("groupId", groupId);
			}
			cacheManager.request("/order/postage", params, new OrderSettlementRefreshCallback(this), new ShopPostageCallback(this, province), new ShopPostageErrorCallback(this));
		}
	}
	
	/**
	 * Builds the same parameters as requestPostage but calls /order/postageAndTax, and is used for
	 * cross-border orders.
	 */
	private void requestPostageAndTax(String province) {
		if(!StringUtils2.isEmpty(province)) {
			params = new HashMap<String, Object>();
			params.put("custId", SessionManager.getInstance().getCustId(this));
			params.put("skuIds", orderNo);		
			params.put("province", province);
			params.put("orderType", payTypeName);
			params.put("orderQty", orderQty);
			if(!StringUtils2.isEmpty(groupId)){
				params.put("groupId", groupId);
			}	
			cacheManager.request("/order/postageAndTax", params, new ShopLoadStartCallback(this), new ShopTaxCallback(this, province), new ShopTaxErrorCallback(this));
		}
	}
	//-------------------收货地址--------------------------------------------------//
	private void showExitDialog() {
		// The invoice header defaults to the receiver name only when no header has been entered
		// yet.
		if(StringUtils2.isEmpty(invoiceHeaderText)) {
			invoiceHeaderText = deliveryInfo.getRecivNm();
		}
		invoiceHeader.setText(invoiceHeaderText);
		
		// 切换收货地址同一省不会更改邮费
		if(!deliveryInfo.getProvince().equals(lastProvince)){
			if (needDeclaration) {
				requestPostageAndTax(deliveryInfo.getProvince());
			} else {
				requestPostage(deliveryInfo.getProvince());
			}
		}
		
		createDeliveryInfo.setVisibility(View.GONE);
		// 名称
		CommonUtils.setTextIfNotEmpty(deliveryInfoName, deliveryInfo.getRecivNm());
		// 电话
		CommonUtils.setTextIfNotEmpty(deliveryInfoPhone, StringUtils.maskPhone(deliveryInfo.getPhone()));
		// 详情地址
		String province = StringUtils2.isEmpty(deliveryInfo.getProvince()) ? "" : deliveryInfo.getProvince();
		String city = StringUtils2.isEmpty(deliveryInfo.getCity()) ? "" : deliveryInfo.getCity();
		String district = StringUtils2.isEmpty(deliveryInfo.getDistrict()) ? "" : deliveryInfo.getDistrict();
		String street = StringUtils2.isEmpty(deliveryInfo.getStreet()) ? "" : deliveryInfo.getStreet();
		String address = StringUtils2.isEmpty(deliveryInfo.getAddress()) ? "" : deliveryInfo.getAddress();
		
		// When province and city are the same string the city is left out; for example, province
		// "P", city "P" and district "D" give "PD" followed by street and address.
		if(province.equals(city)) {
			deliveryTime = province + district + street + address;
		} else {
			deliveryTime = province + city + district + street + address;
		}
		CommonUtils.setTextIfNotEmpty(deliveryInfoAddress, deliveryTime);
		
		orderSettlementBottomAddress.setVisibility(View.VISIBLE);
		// The same address string is shown in the bottom bar through the send_to format.
		orderSettlementBottomAddress.setText(getString(R.string.send_to, deliveryTime));
	}
	
	//-------------------提示信息--------------------------------------------------//
	private void loadOrderTips() {
		// 海购需要加载身份证信息
		if(needDeclaration) {
			params = new HashMap<String, Object>();
			params.put("custId", SessionManager.getInstance().getCustId(this));
			
			// The consignee line shows the receiver name in dark grey, or a prompt in light grey
			// when no name is available.
			if(deliveryInfo != null && !StringUtils2.isEmpty(deliveryInfo.getRecivNm())) {
				consigneeName.setText(deliveryInfo.getRecivNm());
				consigneeName.setTextColor(Color.parseColor("#696864"));
			} else {
				consigneeName.setText(R.string.please_complete_delivery_info);
				consigneeName.setTextColor(Color.parseColor("#999999"));
			}
			
			// An empty name is sent when there is no address.
			params.put("recivNm",deliveryInfo != null ? deliveryInfo.getRecivNm() : "");
			
			cacheManager.request("/order/custCitiNo.do", params, new ShopEmptyCallback(this), new ShopIdCardCallback(this), new ShopIdCardErrorCallback(this));
		}
	}
	
	/**
	 * Draws the ID-card field from the lookup result and decides through declareMissing whether
	 * the verify-card prompt replaces the card info.
	 */
	final void showIdCardInfo(String cardNo, int cardStatus, String cardCheckTips, String validDate) {
		// Reset on each call so an earlier missing state does not carry over.
		declareMissing = false;
		idCardNumber = cardNo;
		
		if(!StringUtils2.isEmpty(cardNo)) {
			// Status 1 shows a masked number with the input disabled; any other status leaves the
			// full number editable with the cursor at its end.
			if(cardStatus == 1) {
				idCardInput.setEnabled(false);
				// A 15-character number keeps its first 11 characters and other lengths keep 14,
				// each followed by "****"; an 18-character number becomes 14 characters plus
				// "****".
				String cardNoTmp = cardNo.length() == 15 ? cardNo.substring(0, 11) + "****" : cardNo.substring(0, 14) + "****";
				idCardInput.setText(cardNoTmp);
				validIcon.setImageResource(R.drawable.order_worldwide_is_valid);
				validTips.setText(R.string.has_valid);
				validTips.setTextColor(Color.parseColor("#00ff00"));
				idCardInputLayout.setBackgroundColor(Color.TRANSPARENT);
			} else {
				idCardInput.setEnabled(true);
				idCardInput.setText(cardNo);
				idCardInput.requestFocus();
				idCardInput.setSelection(cardNo.length());
				validIcon.setImageResource(R.drawable.order_worldwide_not_valid);
				validTips.setText(R.string.no_valid);
				validTips.setTextColor(Color.parseColor("#ff3854"));
				idCardInputLayout.setBackgroundColor(Color.parseColor("#f3f5f7"));
			}
		} else {
			idCardInput.setEnabled(true);
			idCardInput.setText("");
			idCardInput.requestFocus();
			validIcon.setImageResource(R.drawable.order_worldwide_not_valid);
			validTips.setText(R.string.no_valid);
			validTips.setTextColor(Color.parseColor("#ff3854"));
			idCardInputLayout.setBackgroundColor(Color.parseColor("#f3f5f7"));
		}
		
		
		// When an ID is required, the card counts as missing if there is no number, the status is
		// not 1, or the status is 1 but the check tips or valid date are empty.
		if(idCardRequired) {
			if(!StringUtils2.isEmpty(cardNo)) {
				if(cardStatus == 1) {
					if (StringUtils2.isEmpty(cardCheckTips) || StringUtils2.isEmpty(validDate)) {
						declareMissing = true;
					}
				} else {
					declareMissing = true;
				}
			} else {
				declareMissing = true;
			}
			
			if(declareMissing){
				cardInfoLayout.setVisibility(View.GONE);
				toValidCard.setVisibility(View.VISIBLE);
				validIcon.setImageResource(R.drawable.order_worldwide_is_valid_1);
				validTips.setText(R.string.card_no_valid);
				validTips.setTextColor(Color.parseColor("#ff3854"));
				// The upload listener receives the current number so the upload screen can start
				// from it.
				toValidCardRl.setOnClickListener(new ShopUploadCardClickListener(this, idCardNumber));
			} else {
				cardInfoLayout.setVisibility(View.VISIBLE);
				toValidCard.setVisibility(View.GONE);
			}
		} else {
			cardInfoLayout.setVisibility(View.VISIBLE);
			toValidCard.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void submitWithDeclare() {
		// 先判断身份证是否合法
		params = new HashMap<String, Object>();
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("citiNo", idCardNumber);
		params.put("recivNm", consigneeName.getText().toString());
		cacheManager.request("/order/validCitiNo", params, true, new ShopLoadStopCallback(this), new ShopIdCardVerifyCallback(this), new ShopVerifyErrorCallback(this));
	}
	
	@Override
	protected boolean isVoucherAvailable() {
		// Disables the inherited voucher feature for this screen.
		return false;
	}
	@Override
	protected void bindPayTypeList(ListView listView, PayTypeAdapter payTypeAdapter, BankSelectPopup popupWindow) {
		// Pay-type choices go through a listener holding the adapter and popup so the selection
		// can update both.
		listView.setOnItemClickListener(new ShopPayTypeItemClickListener(this, payTypeAdapter, popupWindow));
	}

	/**
	 * 重新计算支付的总金额
	 **/
	@Override
	protected void refreshOrderData() { 
		try {
			// Sums the chosen coupon amounts across all shops.
			double couponAmount = 0;
			for(int i = 0, size = couponAmounts.size(); i < size; i++) {
				int key = couponAmounts.keyAt(i);
				couponAmount += couponAmounts.get(key);
			}
			
			// Caps coupons at the goods amount; coupons of 30 and 50 against goods of 60 give 60.
			couponAmount = couponAmount >= goodsAmount ? goodsAmount : couponAmount;
			this.voucherAmount2 = couponAmount;
			
			if(voucherAmount2 > 0) {
				voucherPrice.setVisibility(View.VISIBLE);
				voucherName.setVisibility(View.VISIBLE);
				voucherPrice.setText("-" + CommonUtils.formatCurrency(voucherAmount2));
			} else {
				voucherPrice.setVisibility(View.GONE); 
				voucherName.setVisibility(View.GONE);
			}
			
			// 已用现金总数
			double usedAmount = this.getUsedShoppingCash() + getUsedAdvancedCash() + getUsedPointCard();
			
			// 使用的现金总数超过了支付金额，减去超出的部分
			double payAmount2 = goodsAmount - couponAmount;
			// When the used cash exceeds goods minus coupons, the inputs are cut back instead and
			// the payable amount is not recomputed in this call; freight and tax are not part of
			// this comparison.
			if(usedAmount > payAmount2) {
				// 已用金额-要支付的金额等于超出的部分
				double d = usedAmount - payAmount2;
				
				// 判断三种现金的使用是否超过超出的金额（价格）
				if(getUsedPointCard() >= d) {
					// 减去超出部分
					double tmp = getUsedPointCard() - d;
					// Point card is trimmed first, then advanced cash, then shopping cash; the
					// cast drops fractions, so 20.5 shows as 20. With point 40, advanced 30 and
					// shopping 30 against 80, the excess is 20 and point becomes 20.
					pointCardInput.setText("" + (int) tmp);
				} else if(getUsedAdvancedCash() >= d) {
					double tmp = getUsedAdvancedCash() - d;
					advancedCashInput.setText("" + (int) tmp);
				} else if(getUsedShoppingCash() >= d) {
					double tmp = this.getUsedShoppingCash() - d;
					shoppingCashInput.setText("" + (int) tmp);
				} else {
					// 计算出各占额（价格）*超出的部分=各项扣除部分
					double e = this.getUsedPointCard() / usedAmount * d;
					// When no single source covers the excess, each is cut by its share of it; 10,
					// 10 and 10 against 0 leaves all three at 0.
					double p = this.getUsedPointCard() - e;
					e = getUsedAdvancedCash() / usedAmount * d;
					double a = getUsedAdvancedCash() - e;
					e = d * (getUsedShoppingCash() / usedAmount);
					double s = this.getUsedShoppingCash() - e;
					setCashInputs(p, a, s);
				}
				
			} else {
				
				
				// For example, goods 100, coupon 20, cash 10, freight 8 and tax 0 give 78.
				payableAmount = goodsAmount - couponAmount - usedAmount + freightAmount + taxAmount2;
				
				realPaymentPrice.setText(CommonUtils.formatCurrency(payableAmount));
				
				CommonUtils.setTextIfNotEmpty(freight, "+" + CommonUtils.formatCurrency(freightAmount)); //邮费
				
				if (needDeclaration) {
					taxesName.setVisibility(View.VISIBLE);
					taxes.setVisibility(View.VISIBLE);
					CommonUtils.setTextIfNotEmpty(taxes, "+" + CommonUtils.formatCurrency(taxAmount2)); // 关税
				} else {
					taxesName.setVisibility(View.GONE);
					taxes.setVisibility(View.GONE);
				} 
			}
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected boolean checkExtraCondition() {
		boolean result = true;
		// 超过限额弹框
		if(payableAmount > maxOrderAmount) {
			ConfirmDialog confirmDialog = new ConfirmDialog(context);
			confirmDialog.show(null, getString(R.string.over_2000, "" + (int)maxOrderAmount), getString(R.string.back), "", true, new ShopDialogButtonListener(this));
		} else {
			result = super.checkExtraCondition();
		}
		
		return result;
	}
	
	@Override
	protected void goToPay() {
		// 提交订单
		params = new HashMap<String, Object>();
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("skuIds", orderNo);
		// deliveryInfo must be non-null here because its receiver id is read directly.
		params.put("recivId", deliveryInfo.getRecivId());
		params.put("orderType", payTypeName);
		params.put("useAccmAmt", usedShoppingCash + "");
		params.put("useCrdtAmt", usedAdvancedCash + "");
		params.put("usePcardAmt", usedPointCard + "");
		params.put("bankCd", payTypeCode);
		params.put("payAmt", payableAmount + "");
		// 处理全部价格
		double totalAmt = goodsAmount + freightAmount + taxAmount2;
		params.put("totalAmt", totalAmt + "");
		
		if(!StringUtils2.isEmpty(groupId)){
			params.put("groupId", groupId);
		}
		
		// 设置发票信息			
		if(notSupportInvoice.getVisibility() == View.VISIBLE) {
			params.put("citiNo", idCardNumber);
			params.put("billType", "00"); // 不开发票
			params.put("billTitle", "");
			params.put("billContent", "");
		} else {
			
			// If neither radio is checked, no bill fields are added.
			if(invoiceTagYes.isChecked()) {
				params.put("billType", invoiceTypeText);
				params.put("billTitle", invoiceHeaderText);
				params.put("billContent", invoiceItemText);
			} else if(invoiceTagNo.isChecked()) {
				params.put("billType", "00"); // 不开发票
				params.put("billTitle", "");
				params.put("billContent", "");
			}
		}
		
		if(!StringUtils2.isEmpty(promIds)){
			params.put("promIds", promIds);
		}
		
		// 优惠券
		if(shopCouponIds.size() > 0 && voucherAmount2 > 0) {
			StringBuilder codesBuilder = new StringBuilder();
			for(int i = 0, size = shopCouponIds.size(); i < size; i++) {
				int key = shopCouponIds.keyAt(i);
				codesBuilder.append(shopCouponIds.get(key)).append(",");
			}
			params.put("shopCpIds", CommonUtils.substringBeforeLast(codesBuilder.toString(), ","));
			params.put("cpAmt", voucherAmount2);
		}
		
		// 买家备注
		StringBuilder remarksBuilder = new StringBuilder();
		String remark;
		for(Integer shopId : remarkInputs.keySet()) {
			// Pipe characters are stripped so the "||" separator stays unambiguous; the result
			// looks like "12-leave at door||13-gift wrap", in HashMap iteration order.
			remark = remarkInputs.get(shopId).getText().toString().trim().replace("|", "");
			if(!StringUtils2.isEmpty(remark)) {
				remarksBuilder.append(shopId).append("-").append(remark).append("||");
			}
		}
		// 去掉最后拼接|竖线的字符串
		if(!StringUtils2.isEmpty(remarksBuilder.toString())) {
			params.put("custRemark", CommonUtils.substringBeforeLast(remarksBuilder.toString(), "||"));
		}
		// 渠道信息
		if(!StringUtils2.isEmpty(httpClient.getValue("msale_code"))) {
			params.put("msaleCode", httpClient.getValue("msale_code"));
		}
		if(!StringUtils2.isEmpty(httpClient.getValue("i"))) {
			params.put("cps", httpClient.getValue("i"));
		}
		params.put("orderQty", orderQty);		
		cacheManager.request("/order/submit.do", params, true, new ShopLoadStopCallbackB(this), new ShopOrderSubmitCallback(this), new ShopOrderSubmitErrorCallback(this));
	}
	
	private void applyCoupon(int position, CpInfo cpInfo, int shopId) {
		// Position finds the shop's view, and shopId keys the three coupon maps.
		View shopView = shopViews.get(position);
		TextView couponContextText = (TextView) shopView.findViewById(R.id.coupon_content);
		
		// A null coupon clears this shop's selection from all three maps and restores the "can use
		// coupon" text.
		if(cpInfo == null) {
			shopCouponIds.remove(shopId);
			couponAmounts.remove(shopId);
			couponIds.remove(shopId);
			couponContextText.setText(R.string.can_use_coupon);
		} else {
			shopCouponIds.put(shopId, shopId + "-" + cpInfo.getCpId());
			couponAmounts.put(shopId, cpInfo.getCpAmt());
			couponIds.put(shopId, cpInfo.getCpId());
			couponContextText.setText(getString(R.string.to_be_of_use, cpInfo.getCpAmt() + ""));
		}
		
		// Recalculates totals so the new coupon sum and its cap take effect.
		refreshOrderData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling still redraws the current address, and the ID-card lookup always runs again
		// for the possibly changed receiver.
		if(requestCode == 200) { // 选择地址
			if(resultCode == Activity.RESULT_OK) {
				if(data != null) {
					deliveryInfo = (RecivInfo) data.getSerializableExtra("reciv_info");
					if(deliveryInfo != null) {
						showExitDialog();
					}
				}
			} else {
				if(deliveryInfo != null) {
					showExitDialog();
				}
			}
			loadOrderTips();
		} else if(requestCode == 201) { // 发票
			if(resultCode == Activity.RESULT_OK) {
				if(data != null) {
					invoiceTypeText = data.getStringExtra("invoice_type");
					// "10" sets the normal invoice label and "30" the electronic one; other codes
					// leave the label unchanged.
					if(invoiceTypeText.equals("10")) {
						invoiceType.setText(R.string.normal_invoice);
					} else if(invoiceTypeText.equals("30")) {
						invoiceType.setText(R.string.electronic_invoice);
					}
					
					invoiceHeaderText = data.getStringExtra("invoice_header");
					invoiceItemText = data.getStringExtra("invoice_detail");
					invoiceHeader.setText(invoiceHeaderText);
					invoiceDetail.setText(invoiceItemText);
					
					invoiceDashLine.setVisibility(View.VISIBLE);
					invoiceContentLayout.setVisibility(View.VISIBLE);
				}
			} else if(resultCode == Activity.RESULT_CANCELED) {
				// Cancelling without any header switches back to "no invoice".
				if(StringUtils2.isEmpty(invoiceHeaderText)) {
					invoiceTagNo.setChecked(true);
				}
			}
		} 
		else if(requestCode == 100) { // 优惠券
			if(resultCode == Activity.RESULT_OK) {
				if(data != null) {
					CpInfo cpInfo = data.getParcelableExtra("cp_info");
					// Missing extras default to -1 for both the shop id and the position.
					int shopId = data.getIntExtra("shop_id", -1);
					int position = data.getIntExtra("position", -1);
					applyCoupon(position, cpInfo, shopId);
				}
			}
		} else if(requestCode == 1001) {// 上传证件
			if(resultCode == Activity.RESULT_OK) {
				if(data != null) {
					String receiverName = data.getStringExtra("name");
					// A new receiver name from the upload screen replaces the address name and
					// repeats the ID-card lookup.
					if(!StringUtils2.isEmpty(receiverName) && deliveryInfo != null) {
						deliveryInfo.setRecivNm(receiverName);
						loadOrderTips();
					}
				}
			}
		}
		
		// The superclass handles the result after this class has handled its own request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle hook reports to the NBS trace engine or state monitor with the class name
		// before calling super.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
}
