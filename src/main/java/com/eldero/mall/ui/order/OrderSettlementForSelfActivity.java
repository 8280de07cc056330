/*
 * Runs the checkout screen for the first shop in a settlement: loadData reads sku ids, promotion
 * ids, order type and count from the intent's "extra" bundle and posts them to /order/settle.do,
 * and handleSettlementResponse fills the screen from the parsed SettlementOrder. Binding an
 * address starts the support-card request, whose listener picks the argument for initPayTypes;
 * that method rebuilds the payment list and calls refreshAccmPrice with the chosen bank code.
 * Goods amount, voucher and the three cash deductions meet in refreshOrderData to give
 * payableAmount. When goods_type is 12, an id-number lookup and check are added. goToPay gathers
 * all this shared state into /order/submit.do, and onActivityResult merges the results of the
 * address, invoice, coupon and name screens back into it.
 */
package com.eldero.mall.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldero.mall.R;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.order.CpInfo;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderPayType;
import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.bean.order.SettlementOrder;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.BankSelectPopup;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class OrderSettlementForSelfActivity extends BaseOrderSettlementActivity implements TraceFieldInterface {
	/**
	 * Count from the "count" extra. It is sent as orderQty to settle and accmAndSalePrc only for
	 * order type "10", but it is always sent on submit.
	 */
	private int goodsCount;

	/**
	 * Taken from the first shop in the settlement and passed to the coupon list together with
	 * coupons.
	 */
	String merchantName;
	private List<CpInfo> coupons;
	/**
	 * Set from the chosen coupon's amount, or 0 when the coupon is cleared. refreshOrderData caps
	 * it at goodsAmount.
	 */
	private double voucherAmt;
	/**
	 * Null means no coupon is chosen. When set, its id preselects the coupon list and its amount,
	 * host number and id are added to the submit request.
	 */
	private CpInfo selectedCoupon;

	private String groupId;

	/**
	 * Last code passed to refreshAccmPrice after its address check. The starting value equals the
	 * code of the first entry initPayTypes builds.
	 */
	String bankCode = "46";
	/**
	 * Copied from the selected pay type in initPayTypes and sent unchanged as codCash on submit.
	 */
	String codCash = "Y";
	/**
	 * Settlement's isCod. Only the value 1 makes initPayTypes add the on-delivery entries.
	 */
	private int codFlag;

	/**
	 * When non-null and its bank code differs from the one initPayTypes settles on, initPayTypes
	 * shows the ensure_pay_type toast.
	 */
	OrderPayType selectedPayType;

	@Override
	protected void initViews() {
		super.initViews();
		voucherName.setText(R.string.voucher);
		voucherLayout.setVisibility(View.VISIBLE);
		voucherLine.setVisibility(View.VISIBLE);
		taxesName.setVisibility(View.GONE);
		taxes.setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		scrollView.setOnScrollListener(new GoodsScrollListener(this));
		invoiceTagGroup.setOnCheckedChangeListener(new InvoiceCheckedChangeListener(this));
	}

	@OnClick(R.id.voucher_layout)
	void onVoucherLayoutClick() {
		if (selectedCoupon != null) {
			Navigator.openCouponList(this, merchantName, coupons, -1, -1,
					selectedCoupon.getCpId(), true, 100);
		} else {
			Navigator.openCouponList(this, merchantName, coupons, -1, -1, -1, true,
					100);
		}
	}

	@Override
	protected void loadData() {
		// The bundle is used without a null check, so the launching intent must carry "extra".
		// Missing ints read as 0.
		Bundle extra = getIntent().getBundleExtra("extra");
		goodsCount = extra.getInt("count");
		orderNo = extra.getString("sku_ids");
		sessionToken = extra.getString("prom_ids");
		payTypeName = extra.getString("order_type");
		groupId = extra.getString("group_id", "");
		int goodsType = extra.getInt("goods_type", 0);
		// Only goods_type 12 turns needDeclaration on; the default 0 leaves it off.
		this.needDeclaration = goodsType == 12;

		// params is a shared field that every request in this class replaces with a fresh map, so
		// keys from an earlier request never carry over.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("skuIds", orderNo);
		params.put("orderType", payTypeName);
		params.put("groupId", groupId);
		// promIds is added only when the "prom_ids" extra was non-empty.
		if (!StringUtils2.isEmpty(sessionToken)) {
			params.put("promIds", sessionToken);
		}
		// orderQty goes only with order type "10"; refreshAccmPrice applies the same rule.
		if (payTypeName.equals("10")) {
			params.put("orderQty", goodsCount);
		}
		cacheManager.request("/order/settle.do", params, true,
                new SettlementRetryCallback(this),
                new SettlementResponseListener(this),
                new SettlementFailureListener(this));
	}

	@SuppressLint({ "RtlHardcoded", "SetTextI18n" })
    void handleSettlementResponse(String response) {
		settlementOrder = JsonParser.fromJson(response, SettlementOrder.class);
		if (settlementOrder != null) {
			if (settlementOrder.getRtnCode() == 0) {
				scrollView.setVisibility(View.VISIBLE);
				orderSettlementBottomLayout.setVisibility(View.VISIBLE);
				userPhone = settlementOrder.phone;
				this.codFlag = settlementOrder.isCod;
				invoiceTagValue = settlementOrder.isBill;
				deliveryInfo = settlementOrder.recivInfo;
				totalAmount = settlementOrder.maxAuthAmt;
				invoiceContent = settlementOrder.billPromTips;
				payOnlineIconUrl = settlementOrder.payTipsUrl;

				// With an address, bindDeliveryInfo leads to the support-card request. Without
				// one, the pay list is built right away with no card on delivery, and initPayTypes
				// skips refreshAccmPrice because deliveryInfo is null.
				if (deliveryInfo != null) {
					bindDeliveryInfo();
				} else {
					initPayTypes(false);
					orderSettlementBottomAddress.setVisibility(View.GONE);
					createDeliveryInfo.setVisibility(View.VISIBLE);
				}

				// Read later by bindIdCardInfo to decide whether the upload prompt replaces the
				// card info.
				idCardRequired = settlementOrder.isNeedCitiNo == 1;
				// Does nothing unless needDeclaration is set.
				requestCustCitiNo();

				// Must run before the coupon branch below, which reads the visibility of the three
				// deduction rows that this call may set.
				updateCashDisplay();

				List<OrderShop> shops = settlementOrder.shops;
				if (shops != null && shops.size() > 0) {
					OrderShop shop = shops.get(0);
					if (shop != null) {

						merchantName = shop.getShopNm();
						coupons = shop.getCoupons();
						shopName.setText(merchantName);
						
						// With coupons, the row stays visible and isUseCp decides whether it can
						// be tapped. Without coupons, the row is hidden.
						if (CommonUtils.isNotEmpty(coupons)) {
                            if (settlementOrder.isUseCp == 1) {
                                voucherLayout.setEnabled(true);
                                voucherBtn.setTextColor(Color.parseColor("#ff3954"));
                                voucherBtn.setText(R.string.select_voucher);
                                voucherBtnEnter.setVisibility(View.VISIBLE);
                            } else {
                                voucherLayout.setEnabled(false);
                                voucherBtn.setTextColor(Color.parseColor("#666666"));
                                voucherBtn.setText(R.string.not_support_voucher);
                                voucherBtnEnter.setVisibility(View.GONE);
                            }
						} else {
                            voucherLayout.setVisibility(View.GONE);
                            voucherLine.setVisibility(View.GONE);

                            // The shared separator lines are hidden only when every deduction row
                            // is gone as well, so no orphan divider is left.
                            if (shoppingCashLayout.getVisibility() == View.GONE
                                    && pointCardLayout.getVisibility() == View.GONE
                                    && advancedCashLayout.getVisibility() == View.GONE) {
                                voucherLineTop.setVisibility(View.GONE);
                                advancedCashLine.setVisibility(View.GONE);
                            }
						}
						// Only the first shop's goods are bound; any other shops in the list are
						// ignored.
						bindGoodsList(shop.getGoodsList());

						// goodsAmount is the base for the voucher cap and the payable sum, while
						// the goods price label shows settlementOrder.totalGoodsAmt instead.
						goodsAmount = shop.getTotalAmt();
						freightAmount = shop.getPostage();
						// The shop's promotion amount is shown as a cash back deduction when
						// positive.
						promAmount = shop.getPromAmt();

						CommonUtils.setTextIfNotEmpty(goodsPrice, "  " + CommonUtils.formatCurrency(settlementOrder.totalGoodsAmt));
						CommonUtils.setTextIfNotEmpty(freight, "+" + CommonUtils.formatCurrency(freightAmount));
						if (promAmount > 0) {
							cashBackName.setVisibility(View.VISIBLE);
							cashBackPrice.setVisibility(View.VISIBLE);
							cashBackPrice.setText(" -" + CommonUtils.formatCurrency(promAmount));
						} else {
							cashBackName.setVisibility(View.GONE);
							cashBackPrice.setVisibility(View.GONE);
						}
						refreshOrderData();
					}
				}

				// A declaration order shows the not-supported message in place of the invoice
				// choice. goToPay treats that visible message as "send billType 00 plus citiNo".
				if (needDeclaration) {
					globalInfoLayout.setVisibility(View.VISIBLE);
					invoiceTagGroup.setVisibility(View.GONE);
					invoiceContentLayout.setVisibility(View.GONE);
					invoiceDashLine.setVisibility(View.GONE);
					notSupportInvoice.setVisibility(View.VISIBLE);
					notSupportInvoice.setText(R.string.not_support_invoice);
				} else {
					globalInfoLayout.setVisibility(View.GONE);
					showInvoiceSection();
				}
			} else {
				showToast(settlementOrder.getRtnMsg());
			}
		} else {
			showToast(null);
		}
	}

	void bindGoodsList(List<OrderGoods> orderGoodsList) {
		// A null or empty list hides the whole goods block. Two or more items show a thumbnail
		// strip with totals, and exactly one item shows a detail row.
		if (CommonUtils.isNotEmpty(orderGoodsList)) {
			goodsInfoLayout.setVisibility(View.VISIBLE);

			if (orderGoodsList.size() > 1) {
				singleGoodsInfoLayout.setVisibility(View.GONE);
				moreGoodsInfoLayout.setVisibility(View.VISIBLE);

				// Each thumbnail is 60 by 60 dp with a 10 dp right gap.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dipToPx(60), CommonUtils.dipToPx(60));
				params.rightMargin = CommonUtils.dipToPx(10);

				// Cleared first so a repeated bind does not append a second set of thumbnails.
				goodsImgContainer.removeAllViews();
				
				int goodsNum = 0;
				double totalAccm = 0.0;
				for (OrderGoods og : orderGoodsList) {
                    goodsNum += og.getQty();
                    // A gift item gets the inflated gift layout with a placeholder image. Any
                    // other item gets a plain center-cropped ImageView.
                    if (og.getIsGift() == 1) {
                        View giftView = getLayoutInflater().inflate(R.layout.gift_img_layout, goodsImgContainer, false);
                        ImageView imageView = ButterKnife.findById(giftView, R.id.item_img);
                        appConfig.displayImage(og.getImgUrl(), imageView,
                                ImageOptions.forResource(R.drawable.default_bg_200x200));
                        goodsImgContainer.addView(giftView, params);
                    }
                    else {
                        ImageView imageView = new ImageView(this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        goodsImgContainer.addView(imageView, params);
                        appConfig.displayImage(og.getImgUrl(), imageView);
                    }
					totalAccm += og.getRtnAccm();
				}
				// Sums quantities, not rows. Rows with qty 2 and 3 show 5.
				totalNum.setText(getString(R.string.total_num,  goodsNum +""));

				if (totalAccm > 0) {
					totalRtnAccm.setVisibility(View.VISIBLE);
					// The int cast truncates, so a total of 12.8 is shown as 12.
					totalRtnAccm.setText(getString(R.string.total_return_accm, (int)totalAccm +""));
				} else {
					totalRtnAccm.setVisibility(View.GONE);
				}

				// Both the enter button and the thumbnail strip get the same list to open the full
				// goods view.
				moreGoodsEnterBtn.setOnClickListener(new InvoiceListClickListener(this, orderGoodsList));
				horizontalScrollView.setOnClickListener(new HorizontalScrollCallback(this, orderGoodsList));
			} else {
				singleGoodsInfoLayout.setVisibility(View.VISIBLE);
				totalRtnAccm.setVisibility(View.GONE);
				moreGoodsInfoLayout.setVisibility(View.GONE);
				OrderGoods goods = orderGoodsList.get(0);
				if (goods != null) {
					appConfig.displayImage(goods.getImgUrl(), itemImg);
					CommonUtils.setTextIfNotEmpty(itemName, goods.getGoodsNm());
					CommonUtils.setTextOrDefault(itemAttr, goods.getAttrVals(), "");
					CommonUtils.setTextIfNotEmpty(itemNum, "x" + goods.getQty());
					if (goods.getRtnAccm() > 0) {
						// The price is shown in dark text followed by the return amount in red,
						// using Html.fromHtml.
						StringBuilder sb = new StringBuilder();
						sb.append("<font color='#222222'>").append(CommonUtils.formatCurrency(goods.getHaoPrc())).append("</font>");
						sb.append("<font color='#F8105C'>").append(
								getString(R.string.return_accm, CommonUtils.formatNumber(goods.getRtnAccm()))).append("</font>");
						itemPrice.setText(Html.fromHtml(sb.toString()));
					} else {
						itemPrice.setText(CommonUtils.formatCurrency(goods.getHaoPrc()));
					}
				}
			}
		} else {
			goodsInfoLayout.setVisibility(View.GONE);
		}
	}

	final void refreshAccmPrice(String bankCode) {
		// With no address or no province it returns before recording bankCode, so the field keeps
		// its previous value.
		if (deliveryInfo == null || StringUtils2.isEmpty(deliveryInfo.getProvince())) {
			return;
		}

		this.bankCode = bankCode;

		params = new HashMap<>();
		// Same order keys as loadData plus the receiver id, province and bank code, so the price
		// check follows the chosen payment.
		params.put("recivId", deliveryInfo.getRecivId());
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("skuIds", orderNo);
		params.put("province", deliveryInfo.getProvince());
		params.put("bankCd", bankCode);
		params.put("orderType", payTypeName);
		params.put("groupId", groupId);
		if (payTypeName.equals("10")) {
			params.put("orderQty", goodsCount);
		}

		cacheManager.request("/order/accmAndSalePrc",
                params,
				new SettlementCompleteCallback(this),
                new SelfSettlementCashBackCallback(this),
                new SettlementErrorListener(this));
	}

	final void showInvoiceSection() {
		// invoiceTagValue 0 means no invoice is offered, 1 allows only the normal type ("10") and
		// 2 forces the electronic type ("30").
		if (invoiceTagValue == 0) {
			invoiceTagGroup.setVisibility(View.GONE);
			invoiceContentLayout.setVisibility(View.GONE);
			invoiceTagGroup.setVisibility(View.GONE);
			notSupportInvoice.setVisibility(View.VISIBLE);
			notSupportInvoice.setText(R.string.no_support_invoice);
		} else {
			invoiceTagGroup.setVisibility(View.VISIBLE);
			// The content row follows whichever radio is checked. If neither is checked, its
			// visibility is left as it was.
			if (invoiceTagYes.isChecked()) {
				invoiceContentLayout.setVisibility(View.VISIBLE);

			}
			if (invoiceTagNo.isChecked()) {
				invoiceContentLayout.setVisibility(View.GONE);
			}
			// The detail text is reset to the default string on every call, which overwrites a
			// detail chosen earlier.
			invoiceItemText = getString(R.string.detail);
			invoiceDetail.setText(invoiceItemText);

			notSupportInvoice.setVisibility(View.GONE);
			if (invoiceTagValue == 1) {
				if (StringUtils2.isEmpty(invoiceTypeText)) {
					// An empty type defaults to normal without a dialog. Only a previous "30"
					// triggers the notice.
					invoiceTypeText = "10";
					invoiceType.setText(R.string.normal_invoice);
				} else if (invoiceTypeText.equals("30")) {
					// Electronic invoice not offered here: fall back to a normal one and tell the user
					invoiceTypeText = "10";
					invoiceType.setText(R.string.normal_invoice);
					ConfirmDialog invalidErrorDialog = new ConfirmDialog(context);
					invalidErrorDialog.show(null, getString(R.string.change_invoice_tips),
							getString(R.string.i_see), null, true, new EmptyDialogClickListener(this));
				}
			} else if (invoiceTagValue == 2) {
				invoiceTypeText = "30";
				invoiceType.setText(R.string.electronic_invoice);
			}
		}
	}

	private void bindDeliveryInfo() {
		// The recipient name fills the invoice header only when it is empty, so a header the user
		// typed survives an address change.
		if (StringUtils2.isEmpty(invoiceHeaderText)) {
			invoiceHeaderText = deliveryInfo.getRecivNm();
		}
		CommonUtils.setTextIfNotEmpty(invoiceHeader, invoiceHeaderText);
		// Relies on deliveryInfo being non-null. Both callers check this first.
		requestSupportCard();
		
		createDeliveryInfo.setVisibility(View.GONE);

		CommonUtils.setTextIfNotEmpty(deliveryInfoName, deliveryInfo.getRecivNm());
		// The phone is passed through StringUtils.decodeBase64 before display.
		CommonUtils.setTextIfNotEmpty(deliveryInfoPhone, StringUtils.decodeBase64(deliveryInfo.getPhone()));

		// Null or empty parts become "" so the concatenation never prints "null".
		String str1 = StringUtils2.isEmpty(deliveryInfo.getProvince()) ? "" : deliveryInfo.getProvince();
		String str2 = StringUtils2.isEmpty(deliveryInfo.getCity()) ? "" : deliveryInfo.getCity();
		String str3 = StringUtils2.isEmpty(deliveryInfo.getDistrict()) ? "" : deliveryInfo.getDistrict();
		String str4 = StringUtils2.isEmpty(deliveryInfo.getStreet()) ? "" : deliveryInfo.getStreet();
		String str5 = StringUtils2.isEmpty(deliveryInfo.getAddress()) ? "" : deliveryInfo.getAddress();
		// Municipalities have the same province and city name; show it only once
		deliveryTime = str1.equals(str2) ? str1 + str3 + str4 + str5 : str1 + str2 + str3 + str4 + str5;
		CommonUtils.setTextIfNotEmpty(deliveryInfoAddress, deliveryTime);

		orderSettlementBottomAddress.setVisibility(View.VISIBLE);
		orderSettlementBottomAddress.setText(getString(R.string.send_to, deliveryTime));

	}

	/**
	 * The card-on-delivery check uses the full address down to street level. Its listener decides
	 * whether initPayTypes gets true.
	 */
	private void requestSupportCard() {
		// Replaces the shared params map. Only the four address levels are sent.
		params = new HashMap<>();
		params.put("province", deliveryInfo.getProvince());
		params.put("city", deliveryInfo.getCity());
		params.put("district", deliveryInfo.getDistrict());
		params.put("street", deliveryInfo.getStreet());
		cacheManager.request("/order/supportCard.do", params,
                new SettlementEmptyCallback(this),
				new SupportCardResponseListener(this),
                new SupportCardErrorListener(this));
	}

	void initPayTypes(boolean isSupportCard) {
		// The list is rebuilt from scratch each time. The four online types always come first;
		// with codFlag 1, cash on delivery follows, then card on delivery when supported. Those
		// two share bank code "CD1" and differ only in codCash ("Y" versus "N").
		payTypes.clear();
		if (codFlag == 1) {
			payTypes.add(new OrderPayType(getString(R.string.alipay),
					R.drawable.order_pay_type_alipay_icon,
					getString(R.string.pay_type_alipay_tips), "46", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.uppay),
					R.drawable.order_pay_type_unpay_icon,
					getString(R.string.pay_type_unpay_tips), "48", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.wechatpay),
					R.drawable.order_pay_type_wechat_icon,
					getString(R.string.pay_type_wechat_tips), "38", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.cmbpay),
					R.drawable.order_pay_type_cmb_icon,
					getString(R.string.pay_type_cmb_tips), "108", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.cash_on_delivery),
					R.drawable.order_pay_type_cash_icon,
					getString(R.string.pay_type_cash_tips), "CD1", "Y"));
			if (isSupportCard) {
				payTypes.add(new OrderPayType(getString(R.string.card_on_delivery),
						R.drawable.order_pay_type_card_icon,
						getString(R.string.pay_type_card_tips), "CD1", "N"));
			}
		} else {
			payTypes.add(new OrderPayType(getString(R.string.alipay),
					R.drawable.order_pay_type_alipay_icon,
					getString(R.string.pay_type_alipay_tips), "46", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.uppay),
					R.drawable.order_pay_type_unpay_icon,
					getString(R.string.pay_type_unpay_tips), "48", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.wechatpay),
					R.drawable.order_pay_type_wechat_icon,
					getString(R.string.pay_type_wechat_tips), "38", "Y"));
			payTypes.add(new OrderPayType(getString(R.string.cmbpay),
					R.drawable.order_pay_type_cmb_icon,
					getString(R.string.pay_type_cmb_tips), "108", "Y"));
		}
		// The previous index is kept when it still fits the new list. Otherwise the first entry is
		// used: index 5 (card on delivery) falls back to 0 after an address without card support
		// leaves six entries down to five.
		OrderPayType payItem = null;
		try {
			payItem = payTypes.get(selectedPayTypeIndex);
		} catch (IndexOutOfBoundsException e) {
			payItem = payTypes.get(0);
			selectedPayTypeIndex = 0;
		}
		// payTypeCode and codCash always come from the same entry, so goToPay sends a matching
		// pair.
		payTypeCode = payItem.bankCd;
		codCash = payItem.codCash;
		payType.setText(getString(R.string.has_select) + payItem.typeName);

        if (selectedPayType != null && !selectedPayType.bankCd.equals(this.payTypeCode)) {
            showToastResId(R.string.ensure_pay_type);
        }
		// Price refresh needs an address; refreshAccmPrice also returns early when the province is
		// empty.
		if (deliveryInfo != null) {
			refreshAccmPrice(payTypeCode);
		}
	}

	@Override
	protected void refreshOrderData() {
		try {
			// Caps the voucher at the goods amount: a 50 coupon on 30 of goods counts as 30.
			if (voucherAmt >= goodsAmount) {
				voucherAmt = goodsAmount;
			}
			if (voucherAmt > 0) {
				voucherPrice.setVisibility(View.VISIBLE);
				voucherName.setVisibility(View.VISIBLE);
				voucherPrice.setText("-" + CommonUtils.formatCurrency(voucherAmt));
			} else {
				voucherPrice.setVisibility(View.GONE);
				voucherName.setVisibility(View.GONE);
			}

			// Sum of the three deduction inputs as read back through the base getters.
			double allCash = getUsedShoppingCash() + getUsedAdvancedCash() + getUsedPointCard();
			double actualPayAmount = goodsAmount - voucherAmt;
			// In this branch only the input fields are rewritten; payableAmount and
			// realPaymentPrice are not updated here.
			if (allCash > actualPayAmount) {
				// Deductions exceed the amount due: reduce them by the excess
				double extraCashAmount = allCash - actualPayAmount;
               // Tried in order point card, advanced cash, shopping cash; the first that alone
               // covers the excess absorbs all of it. For example, point 8 and advanced 5 against
               // 10 due give an excess of 3, so point becomes 5.
               if (getUsedPointCard() >= extraCashAmount) {
					double usedPointCard = getUsedPointCard() - extraCashAmount;
					pointCardInput.setText((int) usedPointCard + "");
                } else if (getUsedAdvancedCash() >= extraCashAmount) {
                    double usedAdvancedCash = getUsedAdvancedCash() - extraCashAmount;
                    advancedCashInput.setText((int) usedAdvancedCash + "");
                } else if (getUsedShoppingCash() >= extraCashAmount){
                    double usedShoppingCash = getUsedShoppingCash() - extraCashAmount;
                    shoppingCashInput.setText((int) usedShoppingCash + "");
                } else {
                    // No single deduction covers the excess, so each input is reduced by its share
                    // of the excess by proportion, truncated to int. For example, point 6, advanced 5
                    // and shopping 4 give allCash 15. With an excess of 10, point becomes
                    // 6 - 6/15*10 = 2.
                    double usedPointCard = getUsedPointCard() - getUsedPointCard() / allCash * extraCashAmount;
                    double usedAdvancedCash = getUsedAdvancedCash() - getUsedAdvancedCash() / allCash * extraCashAmount;
                    double usedShoppingCash = getUsedShoppingCash() - getUsedShoppingCash() / allCash * extraCashAmount;
                    setCashInputs(usedPointCard, usedAdvancedCash, usedShoppingCash);
                }
			} else {
				// Goods 100, voucher 20 and deductions 30 give a payable amount of 50.
				payableAmount = goodsAmount - voucherAmt - allCash;
				realPaymentPrice.setText(CommonUtils.formatCurrency(payableAmount));
			}
		} catch (Exception ignored) {}
	}

	private void requestCustCitiNo() {
		// Skipped entirely when the order needs no declaration, which leaves the consignee label
		// untouched.
		if (needDeclaration) {
			params = new HashMap<>();
			params.put("custId", SessionManager.getInstance().getCustId(this));

            // Shows the receiver name in grey-brown, or a grey prompt when there is no address or
            // name. The request sends "" as recivNm when there is no address.
            if (deliveryInfo != null && !StringUtils2.isEmpty(deliveryInfo.getRecivNm())) {
                consigneeName.setText(deliveryInfo.getRecivNm());
                consigneeName.setTextColor(Color.parseColor("#696864"));
            } else {
                consigneeName.setText(R.string.please_complete_delivery_info);
                consigneeName.setTextColor(Color.parseColor("#999999"));
            }
            params.put("recivNm", deliveryInfo != null ? deliveryInfo.getRecivNm() : "");
			cacheManager.request("/order/custCitiNo.do", params,
                    new SettlementNoopCallback(this),
                    new IdCardResponseListener(this),
                    new IdCardErrorListener(this));
		}
	}

	/**
	 * declareMissing is reset on entry, and idCardNumber keeps the full number even when the field
	 * below shows a masked one, so submitWithDeclare sends the unmasked value.
	 */
	final void bindIdCardInfo(String citiNo, int acrossCustNo, String userName, String userPassword) {
		declareMissing = false;
		idCardNumber = citiNo;

		if (!StringUtils2.isEmpty(citiNo)) {
            // acrossCustNo 1 locks the field and marks it valid. Any other value leaves it
            // editable with the cursor at the end of the number.
            if (acrossCustNo == 1) {
                idCardInput.setEnabled(false);
                // Mask the tail of the verified id number
                String tempStr = citiNo.length() == 15 ? citiNo.substring(0, 11) + "****" : citiNo.substring(0, 14) + "****";
                idCardInput.setText(tempStr);

                validIcon.setImageResource(R.drawable.order_worldwide_is_valid);
                validTips.setText(R.string.has_valid);
                validTips.setTextColor(Color.parseColor("#00ff00"));
                idCardInputLayout.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                idCardInput.setEnabled(true);
                idCardInput.setText(citiNo);
                idCardInput.requestFocus();
                idCardInput.setSelection(citiNo.length());

                validIcon.setImageResource(R.drawable.order_worldwide_not_valid);
                validTips.setText(R.string.no_valid);
                validTips.setTextColor(Color.parseColor("#ff3854"));

                idCardInputLayout.setBackgroundColor(Color.parseColor("#f3f5f7"));
            }
		} else {
            // No number: an empty editable field with focus, marked not valid.
            idCardInput.setEnabled(true);
            idCardInput.setText("");
            idCardInput.requestFocus();

            validIcon.setImageResource(R.drawable.order_worldwide_not_valid);
            validTips.setText(R.string.no_valid);
            validTips.setTextColor(Color.parseColor("#ff3854"));

            idCardInputLayout.setBackgroundColor(Color.parseColor("#f3f5f7"));
		}


		// declareMissing starts false on every call and turns true when upload is needed. That
		// covers no id number, an id not marked as verified for another customer, or a verified id
		// whose userName or userPassword is empty. In those cases the upload prompt replaces the
		// card info.
		if (idCardRequired) {
            if (!StringUtils2.isEmpty(citiNo)) {
                if (acrossCustNo == 1) {
                    if (StringUtils2.isEmpty(userName) || StringUtils2.isEmpty(userPassword)) {
                        declareMissing = true;
                    }
                } else {
                    declareMissing = true;
                }
            } else {
                declareMissing = true;
            }

            if (declareMissing) {
                cardInfoLayout.setVisibility(View.GONE);
                toValidCard.setVisibility(View.VISIBLE);

                validIcon.setImageResource(R.drawable.order_worldwide_is_valid_1);
                validTips.setText(R.string.card_no_valid);
                validTips.setTextColor(Color.parseColor("#ff3854"));


                // The upload listener receives the current number, which may be empty.
                toValidCardRl.setOnClickListener(new UploadCardClickListener(this, citiNo));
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
		// recivNm is read from the consignee label, so it carries whatever requestCustCitiNo last
		// wrote there.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("citiNo", idCardNumber);
		params.put("recivNm", consigneeName.getText().toString());
		cacheManager.request("/order/validCitiNo", params, true,
				new SettlementRefreshCallback(this),
                new VerificationCodeResponseListener(this),
                new SettlementDismissErrorListener(this));
	}

	@Override
	protected boolean isVoucherAvailable() {
		// Always true for this checkout, unlike the tax fields hidden in initViews.
		return true;
	}

	@Override
	protected void bindPayTypeList(ListView listView, PayTypeAdapter adapter, BankSelectPopup bankSelectPopup) {
		// Item taps go to PayTypeItemClickListener together with the adapter and bank popup.
		listView.setOnItemClickListener(new PayTypeItemClickListener(this, adapter, bankSelectPopup));
	}

	@Override
	protected void goToPay() {
		// deliveryInfo is dereferenced without a check, so submit must only run once an address is
		// bound. Amounts are sent as their string forms.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(this));
		params.put("skuIds", orderNo);
		params.put("recivId", deliveryInfo.getRecivId());
		params.put("orderType", payTypeName);
		params.put("useAccmAmt", usedShoppingCash + "");
		params.put("useCrdtAmt", usedAdvancedCash + "");
		params.put("usePcardAmt", usedPointCard + "");
		params.put("bankCd", payTypeCode);
		params.put("payAmt", payableAmount + "");
		params.put("totalAmt", goodsAmount + "");
		params.put("codCash", codCash);
		params.put("groupId", groupId);

		// The not-supported message is visible both for declaration orders and when
		// invoiceTagValue is 0. Either way billType "00" is sent with the id number.
		if (notSupportInvoice.getVisibility() == View.VISIBLE) {
			params.put("citiNo", idCardNumber);
			params.put("billType", "00");
			params.put("billTitle", "");
			params.put("billContent", "");
		} else {
			// If neither radio is checked, no bill fields are added.
			if (invoiceTagYes.isChecked()) {
				params.put("billType", invoiceTypeText);
				params.put("billTitle", invoiceHeaderText);
				params.put("billContent", invoiceItemText);
			} else if (invoiceTagNo.isChecked()) {
				params.put("billType", "00");
				params.put("billTitle", "");
				params.put("billContent", "");
			}
		}
		if (selectedCoupon != null) {
			params.put("cpAmt", selectedCoupon.getCpAmt());
			params.put("hostCpNo", selectedCoupon.getHostCpNo());
			params.put("cpId", selectedCoupon.getCpId());
		}
		// Unlike settle and accmAndSalePrc, orderQty is sent for every order type here.
		params.put("orderQty", goodsCount);

		// The msale_code and "i" values held by httpClient are forwarded only when non-empty.
		if (!StringUtils2.isEmpty(httpClient.getParam("msale_code"))) {
			params.put("msaleCode", httpClient.getParam("msale_code"));
		}
		if (!StringUtils2.isEmpty(httpClient.getParam("i"))) {
			params.put("cps", httpClient.getParam("i"));
		}

		cacheManager.request("/order/submit.do", params, true,
                new OrderSubmitResponseListener(this),
                new OrderSubmitErrorListener(this),
                new SettlementCheckCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles 200 (receiver info), 201 (invoice), 100 (coupon, opened in onVoucherLayoutClick)
		// and 1001 (a name). Any other code only reaches super.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			if (data != null) {
				deliveryInfo = (RecivInfo) data.getSerializableExtra("reciv_info");
				if (deliveryInfo != null) {
					// A new address rebinds the card, which restarts the support-card and pay-type
					// chain, and then refreshes the id lookup.
					bindDeliveryInfo();
					requestCustCitiNo();
				} else {
					// A null address rebuilds the list without on-delivery card, and no price
					// refresh follows.
					initPayTypes(false);
				}
			}

		} else if (requestCode == 201 && resultCode == RESULT_OK) {
			if (data != null) {
				invoiceTypeText = data.getStringExtra("invoice_type");
				if (invoiceTypeText.equals("10")) {
					invoiceType.setText(R.string.normal_invoice);
				}
				else if (invoiceTypeText.equals("30")) {
					invoiceType.setText(R.string.electronic_invoice);
				}

				invoiceHeaderText = data.getStringExtra("invoice_header");
				invoiceItemText = data.getStringExtra("invoice_detail");
				invoiceHeader.setText(invoiceHeaderText);
				invoiceDetail.setText(invoiceItemText);
				invoiceDashLine.setVisibility(View.VISIBLE);
				invoiceContentLayout.setVisibility(View.VISIBLE);
			}

		} else if (requestCode == 201 && resultCode == RESULT_CANCELED) {
			// Cancelling the invoice screen reverts to "no invoice" only when no header was ever
			// set.
			if (StringUtils2.isEmpty(invoiceHeaderText)) {
				invoiceTagNo.setChecked(true);
			}

		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			if (data != null) {
				selectedCoupon = data.getParcelableExtra("cp_info");
				// A null coupon clears the deduction so refreshOrderData recomputes without it.
				if (selectedCoupon == null) {
					voucherAmt = 0;
					voucherBtn.setText(R.string.select_voucher);
				} else {
					voucherAmt = selectedCoupon.getCpAmt();
					voucherBtn.setText(getString(R.string.to_be_of_use, selectedCoupon.getCpAmt()+""));
				}
				refreshOrderData();
			}

		} else if (requestCode == 1001 && resultCode == RESULT_OK) {
			if (data != null) {
				String name = data.getStringExtra("name");
				if (!StringUtils2.isEmpty(name) && deliveryInfo != null) {
					// A new name updates the address object in place and reruns the id lookup so
					// the consignee label and the lookup both use it.
					deliveryInfo.setRecivNm(name);
					requestCustCitiNo();
				}
			}
		}
		// super runs after every branch, including unmatched codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle hook reports the simple class name to the NBS agent before delegating to
		// super.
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
