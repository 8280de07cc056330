// Stand-in for the mall server: settlement, order and address endpoints (prices, postage, tax, coupons, balances, stock, payment parameters).
package com.eldero.mall.stubserver;

import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OrderApi {

    static final List<String> BANK_CODES = Arrays.asList("46", "48", "38", "108", "CD1");

    final Store st;

    OrderApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/order/settle.do", this::settle);
        h.put("/order/accmAndSalePrc", this::accmAndSalePrc);
        h.put("/order/supportCard.do", this::supportCard);
        h.put("/order/custCitiNo.do", this::custCitiNo);
        h.put("/order/validCitiNo", this::validCitiNo);
        h.put("/order/postage", this::postage);
        h.put("/order/postageAndTax", this::postageAndTax);
        h.put("/order/submit.do", this::submit);
        h.put("/order/list.do", this::orderList);
        h.put("/order/qty.do", this::orderQty);
        h.put("/order/detail.do", this::orderDetail);
        h.put("/order/complete.do", this::complete);
        h.put("/order/cancel.do", this::cancel);
        h.put("/order/logistics.do", this::logistics);
        h.put("/order/invoiceList.do", this::invoiceList);
        h.put("/order/invoiceFile.do", this::invoiceFile);
        h.put("/order/repay.do", this::repay);
        h.put("/order/payResult.do", this::payResult);
        h.put("/order/uploadCitiNo.do", this::uploadCitiNo);
        h.put("/pay/notify", this::payNotify);
        h.put("/address/add.do", this::addAddress);
        h.put("/address/modify.do", this::modifyAddress);
        h.put("/address/list.do", this::listAddress);
        h.put("/address/del.do", this::deleteAddress);
        h.put("/address/setDefault.do", this::setDefaultAddress);
        h.put("/address/phone.do", this::addressPhone);
        h.put("/area/list.do", this::areaList);
    }

    /** One shop's part of an order being settled. */
    static class Part {
        Catalog.Shop shop;
        List<Store.Line> lines = new ArrayList<>();
        double goodsAmt, promAmt, postage, tax, rtnAccm;
        List<String> undeliverable = new ArrayList<>();

        double due() {
            return Req.round2(goodsAmt - promAmt + postage + tax);
        }

        boolean crossBorder() {
            for (Store.Line l : lines) {
                if (l.sku.goods.goodsType == 12 || l.sku.goods.goodsType == 21) {
                    return true;
                }
            }
            return false;
        }
    }

    static boolean selfType(String orderType) {
        return orderType.equals("10") || orderType.equals("11");
    }

    /**
     * Prices the goods of a settlement request {skuIds, orderType, orderQty?}: orderType "10" or an
     * orderQty > 0 buys the one SKU now in that quantity, else the SKUs' cart lines are used.
     * Problems with the goods fail with failCode.
     */
    List<Part> quote(Req r, Catalog.Customer c, String province, String bankCd, int failCode) {
        String orderType = r.need("orderType");
        if (!orderType.matches("10|11|20|21|22")) {
            throw new ApiError(ApiError.BAD_PARAM, "参数orderType错误");
        }
        List<Integer> skuIds = r.ids("skuIds");
        int orderQty = r.integer("orderQty", 0);
        boolean buyNow = orderType.equals("10") || orderQty > 0;
        if (buyNow && (skuIds.size() != 1 || orderQty < 1)) {
            throw new ApiError(ApiError.BAD_PARAM, "参数orderQty错误");
        }
        Map<Integer, Part> parts = new LinkedHashMap<>();
        for (int skuId : skuIds) {
            Catalog.Sku s = st.skus.get(skuId);
            if (s == null) {
                throw new ApiError(failCode, "商品不存在或已下架");
            }
            if (selfType(orderType) != (Store.bucket(s.goods) == 11)) {
                throw new ApiError(ApiError.BAD_PARAM, "参数orderType错误");
            }
            int qty;
            if (buyNow) {
                qty = orderQty;
            } else {
                Catalog.CartLine line = c.cart.get(skuId);
                if (line == null) {
                    throw new ApiError(failCode, "商品已不在购物车中，请刷新购物车");
                }
                qty = line.qty;
            }
            if (qty > s.stock) {
                throw new ApiError(failCode, s.goods.goodsNm + (s.stock == 0 ? " 已售罄" : " 库存不足，仅剩" + s.stock + "件"));
            }
            if (s.limitQty > 0 && qty > s.limitQty) {
                throw new ApiError(failCode, s.goods.goodsNm + " 限购" + s.limitQty + "件");
            }
            Store.Line l = new Store.Line();
            l.sku = s;
            l.qty = qty;
            l.seckill = st.seckill(s);
            if (l.seckill != null && l.seckill.promQty < qty) {
                l.seckill = null;
            }
            l.price = l.seckill != null ? l.seckill.promPrc : s.haoPrc;
            Part p = parts.get(s.goods.shopId);
            if (p == null) {
                p = new Part();
                p.shop = st.shop(s.goods.shopId);
                parts.put(s.goods.shopId, p);
            }
            p.lines.add(l);
            p.goodsAmt += l.price * qty;
            p.tax += Req.round2(l.price * qty * s.goods.taxRate);
            p.rtnAccm += "CD1".equals(bankCd) ? 0 : s.goods.accmRtn * qty;
            if (!Store.deliverable(s.goods, province)) {
                p.undeliverable.add(s.goods.goodsNm);
            }
        }
        for (Part p : parts.values()) {
            p.goodsAmt = Req.round2(p.goodsAmt);
            p.promAmt = Store.promAmt(p.shop, p.goodsAmt);
            p.postage = st.postage(p.shop, p.goodsAmt - p.promAmt, province);
            p.tax = Req.round2(p.tax);
        }
        return new ArrayList<>(parts.values());
    }

    private Map<String, Object> orderGoods(Req r, Store.Line l, double postage) {
        Catalog.Goods g = l.sku.goods;
        return Req.map("goodsId", g.goodsId, "skuId", l.sku.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                "attrVals", l.sku.attrVals, "haoPrc", l.price, "marketPrc", g.marketPrc, "salePrc", l.price,
                "imgUrl", r.url(g.imgUrl), "qty", l.qty, "isGift", 0, "goodsType", g.goodsType,
                "rtnAccm", Req.round2(g.accmRtn * l.qty), "taxAmt", Req.round2(l.price * l.qty * g.taxRate),
                "postage", postage);
    }

    private List<Map<String, Object>> goodsList(Req r, List<Part> parts, String bankCd) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Part p : parts) {
            for (int i = 0; i < p.lines.size(); i++) {
                Map<String, Object> g = orderGoods(r, p.lines.get(i), i == 0 ? p.postage : 0);
                if ("CD1".equals(bankCd)) {
                    g.put("rtnAccm", 0.0);
                }
                list.add(g);
            }
        }
        return list;
    }

    /** The customer's coupons usable on a part: unused, not expired, for the shop, minimum reached. */
    private List<Catalog.Coupon> coupons(Catalog.Customer c, Part p) {
        String today = Store.format(st.now(), "yyyy-MM-dd");
        List<Catalog.Coupon> out = new ArrayList<>();
        for (Catalog.Coupon cp : c.coupons) {
            if (!cp.used && cp.eDate.compareTo(today) >= 0 && (cp.shopId == 0 || cp.shopId == p.shop.shopId)
                    && p.goodsAmt - p.promAmt >= cp.minAmt) {
                out.add(cp);
            }
        }
        return out;
    }

    private static int billType(List<Part> parts) {
        int bill = Integer.MAX_VALUE;
        for (Part p : parts) {
            bill = Math.min(bill, p.crossBorder() ? 0 : p.shop.billType);
        }
        return parts.isEmpty() ? 0 : bill;
    }

    private double maxAccm(Catalog.Customer c, double due) {
        return Math.min(c.accmAmt, Math.floor(due * st.cat.maxAccmRate));
    }

    /**
     * {custId, skuIds, orderType, orderQty?, promIds?, groupId?} -> SettlementOrder priced for the
     * default address. Goods that cannot be settled answer -6.
     */
    Object settle(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String orderType = r.need("orderType");
        boolean self = selfType(orderType);
        Catalog.Address a = Store.defaultAddress(c);
        List<Part> parts = quote(r, c, a == null ? "" : a.province, "", ApiError.SETTLE_BLOCKED);
        double due = 0, goodsAmt = 0;
        boolean cod = self, useCp = false, crossBorder = false;
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Part p : parts) {
            int pieces = 0;
            for (Store.Line l : p.lines) {
                pieces += l.qty;
                cod &= l.sku.goods.isCod;
            }
            if (p.shop.maxGlobalAmt > 0 && p.goodsAmt - p.promAmt > p.shop.maxGlobalAmt && pieces > 1) {
                throw new ApiError(ApiError.SETTLE_BLOCKED,
                        "海外购单笔订单金额不能超过" + (int) p.shop.maxGlobalAmt + "元，请分开结算");
            }
            crossBorder |= p.crossBorder();
            due += p.due();
            goodsAmt += p.goodsAmt;
            List<Map<String, Object>> cps = new ArrayList<>();
            for (Catalog.Coupon cp : coupons(c, p)) {
                cps.add(Req.map("cpId", cp.cpId, "hostCpNo", cp.hostCpNo, "cpNm", cp.cpNm, "cpAmt", (int) cp.cpAmt,
                        "useQty", 1, "minAmt", (int) cp.minAmt, "sDate", cp.sDate, "eDate", cp.eDate));
            }
            useCp |= !cps.isEmpty();
            List<Map<String, Object>> goods = new ArrayList<>();
            for (int i = 0; i < p.lines.size(); i++) {
                goods.add(orderGoods(r, p.lines.get(i), i == 0 ? p.postage : 0));
            }
            // The self-run screen pays shop totalAmt as it is; the shop screen adds postage and tax itself.
            double total = self ? p.due() : Req.round2(p.goodsAmt - p.promAmt);
            shops.add(Req.map("shopId", p.shop.shopId, "shopNm", p.shop.shopNm, "postage", p.postage,
                    "totalAmt", total, "promAmt", p.promAmt, "coupons", cps, "goodsList", goods));
        }
        due = Req.round2(due);
        Map<String, Object> m = Req.ok();
        m.put("isCod", cod ? 1 : 0);
        m.put("recivInfo", Store.recivInfo(a));
        m.put("isUseAccm", c.accmAmt > 0 ? 1 : 0);
        m.put("isUseCp", useCp ? 1 : 0);
        m.put("isUseCrdt", self && c.crdtAmt > 0 ? 1 : 0);
        m.put("isBill", billType(parts));
        m.put("isNeedCitiNo", crossBorder ? 1 : 0);
        m.put("accmAmt", Req.round2(c.accmAmt));
        m.put("maxAccmAmt", maxAccm(c, due));
        m.put("totalGoodsAmt", Req.round2(goodsAmt));
        m.put("isDefaultPwd", c.pwdMd5 == null ? 1 : 0);
        m.put("crdtAmt", Req.round2(c.crdtAmt));
        m.put("maxAuthAmt", due);
        m.put("shops", shops);
        m.put("phone", Codec.b64(c.phone));
        m.put("isUsePcard", self && c.pcardAmt > 0 ? 1 : 0);
        m.put("pcardAmt", Req.round2(c.pcardAmt));
        m.put("payTipsUrl", r.url(st.cat.payTipsUrl));
        m.put("billPromTips", st.cat.billPromTips);
        return m;
    }

    /**
     * {recivId, custId, skuIds, province, bankCd, orderType, groupId, orderQty?} -> OrderBackAccm:
     * the amount with postage for the address and the shopping cash returned for the pay type.
     */
    Object accmAndSalePrc(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Address a = address(c, r.integer("recivId"));
        String province = r.str("province").isEmpty() ? a.province : r.str("province");
        String bankCd = r.str("bankCd");
        List<Part> parts = quote(r, c, province, bankCd, ApiError.FAIL);
        double total = 0, prom = 0, accm = 0;
        for (Part p : parts) {
            total += p.due();
            prom += p.promAmt;
            accm += p.rtnAccm;
        }
        Map<String, Object> m = Req.ok();
        m.put("totalAmt", Req.round2(total));
        m.put("promAmt", Req.round2(prom));
        m.put("isBill", billType(parts));
        m.put("totalRtnAccm", Req.round2(accm));
        m.put("goodsList", goodsList(r, parts, bankCd));
        return m;
    }

    /** {province, city, district, street}: whether card-on-delivery reaches the address. */
    Object supportCard(Req r) {
        r.need("province");
        Map<String, Object> m = Req.ok();
        m.put("isSupport", st.cat.cardOnDeliveryCities.contains(r.need("city")) ? 1 : 0);
        return m;
    }

    /** {custId, recivNm} -> IDCardDto: the ID card kept for that consignee (citiNo Base64) and its uploaded photos. */
    Object custCitiNo(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.IdCard card = c.idCards.get(r.str("recivNm"));
        String[] photos = card == null ? null : cardPhotos.get(c.custId + "/" + r.str("recivNm"));
        Map<String, Object> m = Req.ok();
        m.put("citiNo", card == null ? "" : Codec.b64(card.citiNo));
        m.put("isValid", card == null ? 0 : card.isValid);
        m.put("frontImgUrl", photos == null ? null : r.url(photos[0]));
        m.put("backImgUrl", photos == null ? null : r.url(photos[1]));
        return m;
    }

    /** custId + "/" + recivNm -> the paths of the uploaded ID card photos {front, back}. */
    final Map<String, String[]> cardPhotos = new LinkedHashMap<>();

    /**
     * {custId, recivNm, citiNo, imgList [front, back] (Base64 pictures)}: checks the ID number as
     * /order/validCitiNo does and keeps it with the two photos for the consignee.
     */
    Object uploadCitiNo(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String name = r.need("recivNm");
        String citiNo = r.need("citiNo").toUpperCase();
        JsonElement imgs = r.params.get("imgList");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() != 2) {
            throw new ApiError(ApiError.FAIL, "请上传身份证正反面照片");
        }
        String[] photos = new String[2];
        for (int i = 0; i < 2; i++) {
            String img = imgs.getAsJsonArray().get(i).getAsString();
            if (img.isEmpty()) {
                throw new ApiError(ApiError.FAIL, "请上传身份证正反面照片");
            }
            photos[i] = "/img/idcard/" + c.custId + "/" + Codec.md5(img) + (i == 0 ? "-front" : "-back") + ".jpg";
        }
        checkCitiNo(c, name, citiNo);
        keepCitiNo(c, name, citiNo);
        cardPhotos.put(c.custId + "/" + name, photos);
        return Req.ok();
    }

    /** {custId, citiNo, recivNm}: checks the ID number and keeps it for the consignee. */
    Object validCitiNo(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String name = r.need("recivNm");
        String citiNo = r.need("citiNo").toUpperCase();
        checkCitiNo(c, name, citiNo);
        keepCitiNo(c, name, citiNo);
        return Req.ok();
    }

    private static void checkCitiNo(Catalog.Customer c, String name, String citiNo) {
        if (!validIdCard(citiNo)) {
            throw new ApiError(ApiError.FAIL, "身份证号码有误，请核对后重新填写");
        }
        for (Map.Entry<String, Catalog.IdCard> e : c.idCards.entrySet()) {
            if (!e.getKey().equals(name) && e.getValue().citiNo.equals(citiNo)) {
                throw new ApiError(ApiError.FAIL, "该身份证号已被收货人" + e.getKey() + "使用");
            }
        }
    }

    private static void keepCitiNo(Catalog.Customer c, String name, String citiNo) {
        Catalog.IdCard card = new Catalog.IdCard();
        card.citiNo = citiNo;
        card.isValid = 1;
        c.idCards.put(name, card);
    }

    /** 15 digits, or 17 digits and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    private List<Part> deliverableQuote(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String province = r.need("province");
        List<Part> parts = quote(r, c, province, "", ApiError.FAIL);
        List<String> names = new ArrayList<>();
        for (Part p : parts) {
            names.addAll(p.undeliverable);
        }
        if (!names.isEmpty()) {
            throw new ApiError(ApiError.NOT_DELIVERABLE, "以下商品不支持配送至" + province + "：\n" + String.join("\n", names));
        }
        return parts;
    }

    /** {custId, skuIds, province, orderType, orderQty, groupId?} -> ShopPostageDto; -5 if not deliverable. */
    Object postage(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Part p : deliverableQuote(r)) {
            list.add(Req.map("shopId", p.shop.shopId, "postage", p.postage, "isDeliv", 1));
        }
        Map<String, Object> m = Req.ok();
        m.put("shopPostageList", list);
        return m;
    }

    /** As /order/postage -> PostageAndTaxDto with postage and tax per goods. */
    Object postageAndTax(Req r) {
        List<Part> parts = deliverableQuote(r);
        double postage = 0, tax = 0;
        for (Part p : parts) {
            postage += p.postage;
            tax += p.tax;
        }
        Map<String, Object> m = Req.ok();
        m.put("postage", Req.round2(postage));
        m.put("taxAmt", Req.round2(tax));
        m.put("isDeliv", 1);
        m.put("goodsList", goodsList(r, parts, ""));
        return m;
    }

    /**
     * Creates one order per shop: checks address, delivery, pay type, ID card, coupons, balances
     * and the amount the screen computed, then takes stock, coupons and balances, empties the
     * settled cart lines and answers OrderResultDto with the payment parameters.
     */
    Object submit(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String orderType = r.need("orderType");
        boolean self = selfType(orderType);
        Catalog.Address a = address(c, r.integer("recivId"));
        String bankCd = r.need("bankCd");
        if (!BANK_CODES.contains(bankCd)) {
            throw new ApiError(ApiError.BAD_PARAM, "支付方式错误");
        }
        List<Part> parts = quote(r, c, a.province, bankCd, ApiError.FAIL);
        boolean crossBorder = false;
        for (Part p : parts) {
            if (!p.undeliverable.isEmpty()) {
                throw new ApiError(ApiError.FAIL, "商品" + String.join("、", p.undeliverable) + "不支持配送至" + a.province);
            }
            for (Store.Line l : p.lines) {
                if (bankCd.equals("CD1") && (!self || !l.sku.goods.isCod)) {
                    throw new ApiError(ApiError.FAIL, "该订单不支持货到付款");
                }
            }
            crossBorder |= p.crossBorder();
        }
        String citiNo = r.str("citiNo").toUpperCase();
        if (crossBorder) {
            checkCitiNo(c, a.recivNm, citiNo);
        }

        // coupons by part
        Map<Part, List<Catalog.Coupon>> cps = new LinkedHashMap<>();
        double cpSum = 0;
        if (self) {
            if (!r.str("cpId").isEmpty()) {
                Catalog.Coupon cp = coupon(c, parts.get(0), r.integer("cpId"), cps);
                cps.computeIfAbsent(parts.get(0), k -> new ArrayList<>()).add(cp);
                cpSum += cp.cpAmt;
            }
        } else if (!r.str("shopCpIds").isEmpty()) {
            for (String pair : r.str("shopCpIds").split(",")) {
                String[] sc = pair.split("-");
                Part part = null;
                for (Part p : parts) {
                    if (sc.length == 2 && String.valueOf(p.shop.shopId).equals(sc[0].trim())) {
                        part = p;
                    }
                }
                if (part == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "参数shopCpIds错误");
                }
                Catalog.Coupon cp = coupon(c, part, (int) parseNumber(sc[1].trim(), "shopCpIds"), cps);
                cps.computeIfAbsent(part, k -> new ArrayList<>()).add(cp);
                cpSum += cp.cpAmt;
            }
        }
        if (!r.str("cpAmt").isEmpty() && Math.abs(r.dbl("cpAmt", 0) - cpSum) > 0.01) {
            throw new ApiError(ApiError.FAIL, "优惠券金额有误");
        }

        // balances
        double accm = r.dbl("useAccmAmt", 0), crdt = r.dbl("useCrdtAmt", 0), pcard = r.dbl("usePcardAmt", 0);
        if (accm < 0 || crdt < 0 || pcard < 0) {
            throw new ApiError(ApiError.BAD_PARAM, "抵扣金额错误");
        }
        double due = 0;
        for (Part p : parts) {
            due += p.due();
        }
        if (accm > maxAccm(c, due) + 0.001) {
            throw new ApiError(ApiError.FAIL, "购物金使用超出可用额度");
        }
        if (crdt > (self ? c.crdtAmt : 0) + 0.001) {
            throw new ApiError(ApiError.FAIL, "内购额度不足或该订单不可使用");
        }
        if (pcard > (self ? c.pcardAmt : 0) + 0.001) {
            throw new ApiError(ApiError.FAIL, "积分券余额不足或该订单不可使用");
        }

        // the orders, the deductions shared out in order: coupons per shop, then cash, advance, points
        double[] left = {accm, crdt, pcard};
        List<Store.Order> orders = new ArrayList<>();
        String now = Store.format(st.now(), "yyyy-MM-dd HH:mm:ss");
        for (Part p : parts) {
            Store.Order o = new Store.Order();
            o.custId = c.custId;
            o.shopId = p.shop.shopId;
            o.orderType = orderType;
            o.lines = p.lines;
            o.goodsAmt = p.goodsAmt;
            o.promAmt = p.promAmt;
            o.postage = p.postage;
            o.taxAmt = p.tax;
            o.rtnAccm = p.rtnAccm;
            o.reciv = a;
            o.bankCd = bankCd;
            o.billType = r.str("billType");
            o.billTitle = r.str("billTitle");
            o.billContent = r.str("billContent");
            o.citiNo = crossBorder ? citiNo : "";
            o.groupId = r.str("groupId");
            o.remark = remark(r.str("custRemark"), p.shop.shopId);
            o.buildTime = now;
            double rest = p.due();
            List<Catalog.Coupon> pc = cps.get(p);
            if (pc != null) {
                for (Catalog.Coupon cp : pc) {
                    o.cpAmt += cp.cpAmt;
                }
                o.coupons = pc;
                o.cpAmt = Math.min(o.cpAmt, self ? rest : p.goodsAmt - p.promAmt);
                rest -= o.cpAmt;
            }
            double[] use = new double[3];
            for (int i = 0; i < 3; i++) {
                use[i] = Math.min(left[i], Math.max(rest, 0));
                left[i] -= use[i];
                rest -= use[i];
            }
            o.useAccm = use[0];
            o.useCrdt = use[1];
            o.usePcard = use[2];
            o.payAmt = Req.round2(rest);
            orders.add(o);
        }
        if (left[0] + left[1] + left[2] > 0.001) {
            throw new ApiError(ApiError.FAIL, "抵扣金额超过订单应付金额");
        }
        double payAmt = 0, cash = accm + crdt + pcard;
        for (Store.Order o : orders) {
            payAmt += o.payAmt;
        }
        payAmt = Req.round2(payAmt);
        if (Math.abs(r.dbl("payAmt", -1) - payAmt) > 0.01) {
            throw new ApiError(ApiError.FAIL, "订单金额有变化，请返回重新结算");
        }
        // as the settlement screens: balances covering the whole amount (maxAuthAmt) need the SMS check
        if (cash > 0 && cash >= due - 0.001 && c.phone != null && !c.phone.isEmpty() && c.smsVerifiedUntil < st.now()) {
            throw new ApiError(ApiError.FAIL, "请先完成短信验证");
        }

        // take effect
        if (cash > 0) {
            c.smsVerifiedUntil = 0;
        }
        if (crossBorder) {
            keepCitiNo(c, a.recivNm, citiNo);
        }
        c.accmAmt = Req.round2(c.accmAmt - accm);
        c.crdtAmt = Req.round2(c.crdtAmt - crdt);
        c.pcardAmt = Req.round2(c.pcardAmt - pcard);
        boolean fromCart = !orderType.equals("10") && r.integer("orderQty", 0) <= 0;
        for (Store.Order o : orders) {
            o.orderId = Store.format(st.now(), "yyyyMMdd") + String.format(Locale.ROOT, "%06d", ++st.orderSeq);
            o.status = bankCd.equals("CD1") ? 11 : o.payAmt == 0 ? 20 : 10;
            for (Catalog.Coupon cp : o.coupons) {
                cp.used = true;
            }
            for (Store.Line l : o.lines) {
                l.sku.stock -= l.qty;
                l.sku.goods.saleQty += l.qty;
                if (l.seckill != null) {
                    l.seckill.promQty -= l.qty;
                }
                if (fromCart) {
                    c.cart.remove(l.sku.skuId);
                }
            }
            st.orders.put(o.orderId, o);
            Store.addNews(c, "您的订单" + o.orderId + "已提交成功");
        }
        return payment(r, orders, bankCd, orderType);
    }

    /** {custId, orderIds "a,b", bankCd, orderType}: new payment parameters for unpaid orders. */
    Object repay(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String bankCd = r.need("bankCd");
        if (!BANK_CODES.contains(bankCd) || bankCd.equals("CD1")) {
            throw new ApiError(ApiError.FAIL, "请选择在线支付方式");
        }
        List<Store.Order> orders = ownOrders(c, r.need("orderIds"));
        for (Store.Order o : orders) {
            if (o.status != 10) {
                throw new ApiError(ApiError.FAIL, "订单" + o.orderId + "无需支付");
            }
        }
        String orderType = r.str("orderType").isEmpty() ? orders.get(0).orderType : r.str("orderType");
        return payment(r, orders, bankCd, orderType);
    }

    /**
     * The customer's orders named by orderIds "a,b": plain, or Base64-encoded as one text (as a
     * submit reply gives them and the result screen passes them to the checkstand).
     */
    private List<Store.Order> ownOrders(Catalog.Customer c, String orderIds) {
        String ids = orderIds.trim();
        if (!ids.contains(",") && !st.orders.containsKey(ids)) {
            ids = Codec.unb64(ids);
        }
        List<Store.Order> orders = new ArrayList<>();
        for (String id : ids.split(",")) {
            orders.add(st.ownOrder(c, id.trim()));
        }
        return orders;
    }

    /**
     * {custId, orderIds} -> OrderPayResult: isPaySucc 1 once every order is paid (or needs no
     * online payment), orderType 1 for several orders.
     */
    Object payResult(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Store.Order> orders = ownOrders(c, r.need("orderIds"));
        boolean paid = true;
        List<String> ids = new ArrayList<>();
        for (Store.Order o : orders) {
            paid &= o.status != 10;
            ids.add(o.orderId);
        }
        Map<String, Object> m = Req.ok();
        m.put("orderId", Codec.b64(String.join(",", ids)));
        m.put("orderType", orders.size() > 1 ? 1 : 0);
        m.put("isPaySucc", paid ? 1 : 0);
        return m;
    }

    /**
     * The payment service's notice to notifyUrl {payNo, payAmt?}: the orders of that trade number
     * are paid (the amount, when given, must be what they wait for).
     */
    Object payNotify(Req r) {
        String payNo = r.need("payNo");
        List<Store.Order> orders = new ArrayList<>();
        double due = 0;
        for (Store.Order o : st.orders.values()) {
            if (payNo.equals(o.payNo)) {
                orders.add(o);
                due += o.status == 10 ? o.payAmt : 0;
            }
        }
        if (orders.isEmpty()) {
            throw new ApiError(ApiError.FAIL, "交易不存在");
        }
        if (!r.str("payAmt").isEmpty() && Math.abs(r.dbl("payAmt", 0) - due) > 0.01) {
            throw new ApiError(ApiError.FAIL, "支付金额不符");
        }
        for (Store.Order o : orders) {
            if (o.status == 10) {
                o.status = 20;
                Store.addNews(st.customers.get(o.custId), "您的订单" + o.orderId + "已支付成功");
            }
        }
        return Req.ok();
    }

    /** OrderResultDto for orders and a pay type: Alipay string, WeChat map, CMB map or UnionPay trade number. */
    private Map<String, Object> payment(Req r, List<Store.Order> orders, String bankCd, String orderType) {
        double payAmt = 0, total = 0, accm = 0;
        List<String> ids = new ArrayList<>();
        StringBuilder desc = new StringBuilder();
        for (Store.Order o : orders) {
            payAmt += o.payAmt;
            total += o.goodsAmt - o.promAmt + o.postage + o.taxAmt;
            accm += o.rtnAccm;
            ids.add(o.orderId);
            for (Store.Line l : o.lines) {
                desc.append(desc.length() == 0 ? "" : ",").append(l.sku.goods.goodsNm).append("x").append(l.qty);
            }
        }
        payAmt = Req.round2(payAmt);
        String tradeNo = "T" + Store.format(st.now(), "yyyyMMddHHmmss") + st.hex(3);
        for (Store.Order o : orders) {
            o.payNo = tradeNo;
            o.bankCd = bankCd;
        }
        Store.Order first = orders.get(0);
        Catalog.Goods g = first.lines.get(0).sku.goods;
        String notifyUrl = r.baseUrl + "/pay/notify";
        Map<String, Object> m = Req.ok();
        m.put("orderIds", Codec.b64(String.join(",", ids)));
        m.put("buildTime", first.buildTime);
        m.put("orderType", orderType);
        m.put("totalAmt", String.format(Locale.ROOT, "%.2f", total));
        m.put("accmRng", String.format(Locale.ROOT, "%.2f", accm));
        m.put("notifyUrl", notifyUrl);
        m.put("goodsId", String.valueOf(g.goodsId));
        m.put("goodsNm", g.goodsNm);
        m.put("goodsDesc", desc.toString());
        m.put("payNo", tradeNo);
        m.put("trandeNo", tradeNo);
        m.put("payAmt", payAmt);
        if (payAmt > 0 && !bankCd.equals("CD1")) {
            String amount = String.format(Locale.ROOT, "%.2f", payAmt);
            if (bankCd.equals("46")) {
                String order = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + g.goodsNm + "\"&total_fee=\"" + amount
                        + "\"&notify_url=\"" + notifyUrl + "\"";
                m.put("aliPayInfo", order + "&sign=\"" + Codec.md5(order) + "\"&sign_type=\"MD5\"");
            } else if (bankCd.equals("38")) {
                String nonce = st.hex(8);
                String ts = String.valueOf(st.now() / 1000);
                Map<String, Object> wx = Req.map("prepayid", "wx" + tradeNo, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", ts);
                wx.put("sign", Codec.md5("noncestr=" + nonce + "&prepayid=wx" + tradeNo + "&timestamp=" + ts + "&total=" + amount));
                m.put("wxInfo", wx);
            } else if (bankCd.equals("108")) {
                m.put("cmbPayInfo", Req.map("payUrl", r.baseUrl + "/pay/cmb", "returnUrl", r.baseUrl + "/pay/cmb/return",
                        "requestData", "{\"orderNo\":\"" + tradeNo + "\",\"amount\":\"" + amount + "\"}"));
            }
        }
        return m;
    }

    /** A coupon chosen for a part: usable there and not chosen for another part of the same order. */
    private Catalog.Coupon coupon(Catalog.Customer c, Part p, int cpId, Map<Part, List<Catalog.Coupon>> chosen) {
        for (List<Catalog.Coupon> list : chosen.values()) {
            for (Catalog.Coupon cp : list) {
                if (cp.cpId == cpId) {
                    throw new ApiError(ApiError.FAIL, "同一张优惠券只能使用一次");
                }
            }
        }
        for (Catalog.Coupon cp : coupons(c, p)) {
            if (cp.cpId == cpId) {
                return cp;
            }
        }
        throw new ApiError(ApiError.FAIL, "优惠券不可用");
    }

    private static double parseNumber(String v, String key) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数" + key + "错误");
        }
    }

    /** The buyer's remark for a shop from custRemark "shopId-remark||shopId-remark". */
    private static String remark(String custRemark, int shopId) {
        for (String pair : custRemark.split("\\|\\|")) {
            String[] kv = pair.split("-", 2);
            if (kv.length == 2 && kv[0].equals(String.valueOf(shopId))) {
                return kv[1];
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- addresses

    private static Catalog.Address address(Catalog.Customer c, int recivId) {
        for (Catalog.Address a : c.addresses) {
            if (a.recivId == recivId) {
                return a;
            }
        }
        throw new ApiError(ApiError.FAIL, "收货地址不存在");
    }

    /** {custId, recivNm, phone, province, city, district, street, address} -> RecivInfoDto{recivId}. */
    Object addAddress(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Address a = new Catalog.Address();
        fill(r, a);
        a.recivId = st.nextRecivId++;
        a.isDefault = c.addresses.isEmpty();
        c.addresses.add(a);
        Map<String, Object> m = Req.ok();
        m.put("recivId", a.recivId);
        return m;
    }

    /** The same with recivId: changes one of the customer's addresses. */
    Object modifyAddress(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Address a = address(c, r.integer("recivId"));
        Catalog.Address changed = new Catalog.Address();
        fill(r, changed);
        a.recivNm = changed.recivNm;
        a.phone = changed.phone;
        a.province = changed.province;
        a.city = changed.city;
        a.district = changed.district;
        a.street = changed.street;
        a.address = changed.address;
        Map<String, Object> m = Req.ok();
        m.put("recivId", a.recivId);
        return m;
    }

    /**
     * {custId, pageNo?, pageSize?} -> RecivInfoListDto{recivList}: the customer's addresses, the
     * default one (Store.defaultAddress) first, the others in adding order; pages of 10 by default.
     */
    Object listAddress(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Catalog.Address> ordered = new ArrayList<>();
        Catalog.Address def = Store.defaultAddress(c);
        if (def != null) {
            ordered.add(def);
        }
        for (Catalog.Address a : c.addresses) {
            if (a != def) {
                ordered.add(a);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Address a : r.page(ordered, 10)) {
            list.add(Store.recivInfo(a));
        }
        Map<String, Object> m = Req.ok();
        m.put("recivList", list);
        return m;
    }

    /** {custId, recivId}: removes the address; when it was the default, the first one left becomes it. */
    Object deleteAddress(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Address a = address(c, r.integer("recivId"));
        c.addresses.remove(a);
        if (a.isDefault && !c.addresses.isEmpty()) {
            c.addresses.get(0).isDefault = true;
        }
        return Req.ok();
    }

    /** {custId, recivId}: makes the address the customer's default one. */
    Object setDefaultAddress(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Address chosen = address(c, r.integer("recivId"));
        for (Catalog.Address a : c.addresses) {
            a.isDefault = a == chosen;
        }
        return Req.ok();
    }

    /** {custId, recivId} -> PhoneDto{realHp (Base64), realTel}: the unmasked phone of the address. */
    Object addressPhone(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Address a = address(c, r.integer("recivId"));
        Map<String, Object> m = Req.ok();
        m.put("realHp", Codec.b64(a.phone));
        m.put("realTel", "");
        return m;
    }

    /**
     * {province?, city?, district?} -> AreaResultDto{results}: from the data file's addressAreas,
     * the provinces, the cities of the province, the districts of the city, or the streets of the
     * district.
     */
    Object areaList(Req r) {
        Map<String, Map<String, Map<String, List<String>>>> provinces = st.cat.addressAreas;
        String province = r.str("province");
        String city = r.str("city");
        String district = r.str("district");
        List<String> results;
        if (province.isEmpty()) {
            results = new ArrayList<>(provinces.keySet());
        } else {
            Map<String, Map<String, List<String>>> cities = provinces.get(province);
            if (cities == null) {
                throw new ApiError(ApiError.FAIL, "没有该省份");
            }
            if (city.isEmpty()) {
                results = new ArrayList<>(cities.keySet());
            } else {
                Map<String, List<String>> districts = cities.get(city);
                if (districts == null) {
                    throw new ApiError(ApiError.FAIL, "没有该城市");
                }
                if (district.isEmpty()) {
                    results = new ArrayList<>(districts.keySet());
                } else {
                    List<String> streets = districts.get(district);
                    if (streets == null) {
                        throw new ApiError(ApiError.FAIL, "没有该区县");
                    }
                    results = new ArrayList<>(streets);
                }
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("results", results);
        return m;
    }

    private static void fill(Req r, Catalog.Address a) {
        a.recivNm = r.need("recivNm");
        a.phone = r.need("phone");
        if (!a.phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.FAIL, "请输入正确的手机号码");
        }
        a.province = r.need("province");
        a.city = r.need("city");
        a.district = r.str("district");
        a.street = r.str("street");
        a.address = r.need("address");
    }

    // ---------------------------------------------------------------- my orders: lists, detail, receipt, cancel, logistics, e-invoices

    /** The warehouse ships a paid (or cash-on-delivery) order this long after it was placed. */
    static final long SHIP_DELAY = 2 * 3600 * 1000L;
    static final long DAY = 24 * 3600 * 1000L;

    /** orderId -> when the buyer confirmed receipt */
    final Map<String, Long> receivedAt = new LinkedHashMap<>();

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static long shipAt(Store.Order o) {
        return millis(o.buildTime) + SHIP_DELAY;
    }

    /**
     * The state the app shows: "10" waiting for payment, "20" waiting to be shipped, "30" shipped,
     * "40" received, "60" being returned, "90" cancelled. Paid and cash-on-delivery orders count
     * as shipped from shipAt on.
     */
    String state(Store.Order o) {
        if (o.status == 11 || o.status == 20) {
            return st.now() >= shipAt(o) ? "30" : "20";
        }
        return String.valueOf(o.status);
    }

    static String stateName(String state) {
        switch (state) {
            case "10": return "待付款";
            case "20": return "待发货";
            case "30": return "已发货";
            case "40": return "交易完成";
            case "60": return "退换货中";
            case "90": return "已取消";
            default: return "";
        }
    }

    static String payTypeName(String bankCd) {
        switch (bankCd == null ? "" : bankCd) {
            case "46": return "支付宝";
            case "38": return "微信支付";
            case "48": return "银联支付";
            case "108": return "一网通支付";
            case "CD1": return "货到付款";
            default: return "";
        }
    }

    static boolean uncommented(Store.Order o) {
        for (Store.Line l : o.lines) {
            if (!l.commented) {
                return true;
            }
        }
        return false;
    }

    static boolean commented(Store.Order o) {
        for (Store.Line l : o.lines) {
            if (l.commented) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether an order is in a list state: "10" to pay, "20" to receive (to ship or shipped), "40"
     * to comment, "50" completed, "date" all.
     */
    boolean inList(Store.Order o, String listStatus) {
        String s = state(o);
        switch (listStatus) {
            case "10": return s.equals("10");
            case "20": return s.equals("20") || s.equals("30");
            case "40": return s.equals("40") && uncommented(o);
            case "50": return s.equals("40");
            case "date": return true;
            default: throw new ApiError(ApiError.BAD_PARAM, "参数orderStatus错误");
        }
    }

    /** The customer's orders of one kind (self-run or mall), newest first. */
    private List<Store.Order> ordersOf(Catalog.Customer c, String orderType) {
        boolean self = selfType(orderType);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.orders.values()) {
            if (o.custId.equals(c.custId) && selfType(o.orderType) == self) {
                list.add(0, o);
            }
        }
        return list;
    }

    private Map<String, Object> lineGoods(Req r, Store.Order o, Store.Line l, int seq) {
        Catalog.Goods g = l.sku.goods;
        return Req.map("goodsId", g.goodsId, "skuId", l.sku.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                "attrVals", l.sku.attrVals, "haoPrc", l.price, "marketPrc", g.marketPrc, "salePrc", l.price,
                "imgUrl", r.url(g.imgUrl), "qty", l.qty, "isGift", 0, "goodsType", g.goodsType, "orderSeq", seq,
                "isCanComm", state(o).equals("40") && !l.commented ? 1 : 0,
                "rtnAccm", Req.round2(g.accmRtn * l.qty), "taxAmt", Req.round2(l.price * l.qty * g.taxRate));
    }

    /** Order as the list shows it: ids, state, shop, goods, amounts and the actions it allows. */
    private Map<String, Object> orderSummary(Req r, Store.Order o) {
        String s = state(o);
        List<Map<String, Object>> goods = new ArrayList<>();
        int qty = 0;
        for (int i = 0; i < o.lines.size(); i++) {
            goods.add(lineGoods(r, o, o.lines.get(i), i + 1));
            qty += o.lines.get(i).qty;
        }
        Long received = receivedAt.get(o.orderId);
        boolean returnable = s.equals("40") && received != null && st.now() - received <= 7 * DAY;
        Map<String, Object> buttons = Req.map("isCanCancel", s.equals("10") || s.equals("20") ? 1 : 0,
                "isCanPay", s.equals("10") ? 1 : 0, "isCanConfirm", s.equals("30") ? 1 : 0,
                "isCanLookDlv", s.equals("30") || s.equals("40") ? 1 : 0, "isCanRtn", returnable ? 1 : 0,
                "isCanComm", s.equals("40") && uncommented(o) ? 1 : 0,
                "isCanLookComm", s.equals("40") && commented(o) ? 1 : 0, "isHasGift", 0);
        Catalog.Customer c = st.customers.get(o.custId);
        return Req.map("orderId", Codec.b64(o.orderId), "orderType", o.orderType, "orderStatus", s,
                "orderStatusNm", stateName(s), "shopId", o.shopId, "shopNm", st.shop(o.shopId).shopNm,
                "addUser", c.custNm, "orderTime", o.buildTime, "goodsQty", qty,
                "totalAmt", Req.round2(o.goodsAmt - o.promAmt + o.postage + o.taxAmt), "payAmt", o.payAmt,
                "goodsList", goods, "buttonInfo", buttons);
    }

    /**
     * {custId, orderType, orderStatus ("date" all, "10", "20", "40", "50"), dateFlag? (1 placed in
     * the last 30 days, 2 before), pageNo, pageSize} -> OrderListDto{orderList, totalQty}.
     */
    Object orderList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String listStatus = r.need("orderStatus");
        int dateFlag = r.integer("dateFlag", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : ordersOf(c, r.need("orderType"))) {
            boolean recent = st.now() - millis(o.buildTime) < 30 * DAY;
            if (inList(o, listStatus) && (dateFlag == 0 || (dateFlag == 1) == recent)) {
                all.add(orderSummary(r, o));
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("orderList", r.page(all));
        m.put("totalQty", all.size());
        return m;
    }

    /** {custId, orderType} -> OrderQty: the counts of the customer's orders to pay, receive, comment and being returned. */
    Object orderQty(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int pay = 0, reciv = 0, comm = 0, rtn = 0;
        for (Store.Order o : ordersOf(c, r.need("orderType"))) {
            pay += inList(o, "10") ? 1 : 0;
            reciv += inList(o, "20") ? 1 : 0;
            comm += inList(o, "40") ? 1 : 0;
            rtn += state(o).equals("60") ? 1 : 0;
        }
        Map<String, Object> m = Req.ok();
        m.put("waitPayQty", pay);
        m.put("waitRecivQty", reciv);
        m.put("waitCommQty", comm);
        m.put("waitReturnQty", rtn);
        return m;
    }

    /** {custId, orderId} -> {order}: the list's order with its amounts, deductions, receiver, pay type, invoice and remark. */
    Object orderDetail(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        Map<String, Object> order = orderSummary(r, o);
        order.put("goodsAmt", o.goodsAmt);
        order.put("promAmt", o.promAmt);
        order.put("postage", o.postage);
        order.put("taxAmt", o.taxAmt);
        order.put("cpAmt", Req.round2(o.cpAmt));
        order.put("accmAmt", Req.round2(o.useAccm));
        order.put("crdtAmt", Req.round2(o.useCrdt));
        order.put("pcardAmt", Req.round2(o.usePcard));
        order.put("rtnAccm", Req.round2(o.rtnAccm));
        order.put("payTypeNm", payTypeName(o.bankCd));
        order.put("billType", o.billType == null || o.billType.isEmpty() ? "00" : o.billType);
        order.put("billTitle", o.billTitle);
        order.put("billContent", o.billContent);
        order.put("isHasInvoice", invoiced(o) ? 1 : 0);
        order.put("remark", o.remark);
        String id = o.citiNo == null ? "" : o.citiNo;
        order.put("citiNo", id.length() > 10 ? id.substring(0, 6) + "********" + id.substring(id.length() - 4) : id);
        order.put("recivInfo", Store.recivInfo(o.reciv));
        Map<String, Object> m = Req.ok();
        m.put("order", order);
        return m;
    }

    /** {custId, orderId}: confirms receipt of a shipped order; it becomes received (to comment). */
    Object complete(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        if (!state(o).equals("30")) {
            throw new ApiError(ApiError.FAIL, state(o).equals("40") ? "订单已确认收货" : "订单尚未发货，不能确认收货");
        }
        o.status = 40;
        receivedAt.put(o.orderId, st.now());
        Store.addNews(c, "您的订单" + o.orderId + "已确认收货");
        return Req.ok();
    }

    /**
     * {custId, orderId, cancelRsn?}: cancels an order not yet shipped; stock, coupons and the
     * balances it used go back.
     */
    Object cancel(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        String s = state(o);
        if (!s.equals("10") && !s.equals("20")) {
            throw new ApiError(ApiError.FAIL, s.equals("90") ? "订单已取消" : "订单已发货，不能取消");
        }
        o.status = 90;
        for (Store.Line l : o.lines) {
            l.sku.stock += l.qty;
            l.sku.goods.saleQty -= l.qty;
        }
        for (Catalog.Coupon cp : o.coupons) {
            cp.used = false;
        }
        c.accmAmt = Req.round2(c.accmAmt + o.useAccm);
        c.crdtAmt = Req.round2(c.crdtAmt + o.useCrdt);
        c.pcardAmt = Req.round2(c.pcardAmt + o.usePcard);
        Store.addNews(c, "您的订单" + o.orderId + "已取消");
        return Req.ok();
    }

    /** Pieces a mall shop packs into one parcel. */
    static final int PARCEL_PIECES = 2;

    /**
     * The packages of a shipped order, each a list of {line index, quantity}: the self-run
     * warehouse ships each goods line in a package of its own; the other shops fill parcels of
     * PARCEL_PIECES pieces in the order of the lines.
     */
    static List<List<int[]>> packages(Store.Order o) {
        List<List<int[]>> list = new ArrayList<>();
        if (selfType(o.orderType)) {
            for (int i = 0; i < o.lines.size(); i++) {
                List<int[]> p = new ArrayList<>();
                p.add(new int[]{i, o.lines.get(i).qty});
                list.add(p);
            }
            return list;
        }
        int room = 0;
        for (int i = 0; i < o.lines.size(); i++) {
            int left = o.lines.get(i).qty;
            while (left > 0) {
                if (room == 0) {
                    list.add(new ArrayList<int[]>());
                    room = PARCEL_PIECES;
                }
                int n = Math.min(left, room);
                list.get(list.size() - 1).add(new int[]{i, n});
                left -= n;
                room -= n;
            }
        }
        return list;
    }

    /**
     * {custId, orderId, packageId? | skuId?} -> OrderPackageDto{packageIds, orderPackage{packageId,
     * expressNm, expressCode, dlverList (newest first), goodsList}}: the package named, the one
     * holding the SKU, or the first; the steps are those passed by the server's clock.
     */
    Object logistics(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        String s = state(o);
        if (!s.equals("30") && !s.equals("40")) {
            throw new ApiError(ApiError.FAIL, "订单尚未发货，暂无物流信息");
        }
        List<List<int[]>> packs = packages(o);
        List<String> ids = new ArrayList<>();
        int chosen = 0;
        for (int p = 0; p < packs.size(); p++) {
            ids.add(o.orderId + "-" + (p + 1));
            for (int[] part : packs.get(p)) {
                if (r.str("skuId").equals(String.valueOf(o.lines.get(part[0]).sku.skuId))) {
                    chosen = p;
                }
            }
            if (r.str("packageId").equals(ids.get(p))) {
                chosen = p;
            }
        }
        if (!r.str("packageId").isEmpty() && !ids.contains(r.str("packageId"))) {
            throw new ApiError(ApiError.FAIL, "包裹不存在");
        }
        List<String> companies = st.cat.expressCompanies;
        String express = companies.get((o.shopId + chosen) % companies.size());
        long shipped = shipAt(o) + chosen * 3600 * 1000L;
        String city = o.reciv == null ? "" : o.reciv.city;
        List<Object[]> steps = new ArrayList<>();
        steps.add(new Object[]{shipped, "【" + st.shop(o.shopId).shopNm + "】您的包裹已出库，" + express + "已揽收"});
        steps.add(new Object[]{shipped + 6 * 3600 * 1000L, "快件已到达【" + city + "转运中心】"});
        steps.add(new Object[]{shipped + 20 * 3600 * 1000L, "快件正在派送中，请保持电话畅通"});
        Long received = receivedAt.get(o.orderId);
        if (received != null) {
            steps.add(new Object[]{received, "您已确认收货，感谢您的购买"});
        }
        List<Map<String, Object>> dlver = new ArrayList<>();
        for (Object[] step : steps) {
            long at = (Long) step[0];
            if (at <= st.now() && (received == null || at <= received)) {
                dlver.add(0, Req.map("dlvTime", Store.format(at, "yyyy-MM-dd HH:mm:ss"), "dlvInfo", step[1]));
            }
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int[] part : packs.get(chosen)) {
            Map<String, Object> g = lineGoods(r, o, o.lines.get(part[0]), part[0] + 1);
            g.put("qty", part[1]);
            goods.add(g);
        }
        Map<String, Object> m = Req.ok();
        m.put("packageIds", ids);
        m.put("orderPackage", Req.map("packageId", ids.get(chosen), "expressNm", express,
                "expressCode", String.format(Locale.ROOT, "%d%s%02d", o.shopId, o.orderId, chosen + 1),
                "dlverList", dlver, "goodsList", goods));
        return m;
    }

    /** An electronic invoice is issued for an order that asked for one (billType 30) once it is paid or received. */
    static boolean invoiced(Store.Order o) {
        return "30".equals(o.billType) && (o.status == 20 || o.status == 40);
    }

    static String fpqqlsh(Store.Order o) {
        return "FP" + o.orderId;
    }

    static double invoiceAmt(Store.Order o) {
        return Req.round2(o.goodsAmt - o.promAmt - o.cpAmt + o.postage + o.taxAmt);
    }

    /**
     * {custId, orderId} -> ElectronicInvoiceListDto{result}: for the order's invoice its goods
     * (their goodsType) then the invoice row (goodsType 0: invcId code, rcptNo number, salePrc the
     * amount), all carrying rcptNo and fpqqlsh. Empty until the invoice is issued.
     */
    Object invoiceList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        if (!"30".equals(o.billType)) {
            throw new ApiError(ApiError.FAIL, "该订单未开具电子发票");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (invoiced(o)) {
            String code = "0310" + o.orderId.substring(0, 8);
            String no = o.orderId.substring(o.orderId.length() - 8);
            for (int i = 0; i < o.lines.size(); i++) {
                Map<String, Object> g = lineGoods(r, o, o.lines.get(i), i + 1);
                g.put("invcId", code);
                g.put("rcptNo", no);
                g.put("fpqqlsh", fpqqlsh(o));
                rows.add(g);
            }
            rows.add(Req.map("goodsType", 0, "goodsNm", o.billTitle, "invcId", code, "rcptNo", no,
                    "fpqqlsh", fpqqlsh(o), "salePrc", invoiceAmt(o)));
        }
        Map<String, Object> m = Req.ok();
        m.put("result", rows);
        return m;
    }

    private Store.Order invoicedOrder(String fpqqlsh) {
        for (Store.Order o : st.orders.values()) {
            if (invoiced(o) && fpqqlsh(o).equals(fpqqlsh)) {
                return o;
            }
        }
        return null;
    }

    /** {custId, rcptNo, fpqqlsh} -> {fpqqlsh, fileUrl}: where the customer's invoice file is served. */
    Object invoiceFile(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = invoicedOrder(r.need("fpqqlsh"));
        if (o == null || !o.custId.equals(c.custId) || !o.orderId.endsWith(r.need("rcptNo"))) {
            throw new ApiError(ApiError.FAIL, "发票不存在");
        }
        Map<String, Object> m = Req.ok();
        m.put("fpqqlsh", fpqqlsh(o));
        m.put("fileUrl", r.url("/invoice/" + fpqqlsh(o) + ".pdf"));
        return m;
    }

    void registerPages(Map<String, MallServer.Page> pages) {
        pages.put("/invoice/", this::invoicePdf);
    }

    /** GET /invoice/{fpqqlsh}.pdf: a one-page PDF of the invoice (code, number, order, amount, date). */
    String invoicePdf(String path, String baseUrl) {
        String name = path.substring("/invoice/".length());
        Store.Order o = name.endsWith(".pdf") ? invoicedOrder(name.substring(0, name.length() - 4)) : null;
        if (o == null) {
            return null;
        }
        String text = "BT /F1 12 Tf 50 780 Td (Electronic invoice " + fpqqlsh(o) + ") Tj 0 -20 Td (Code "
                + "0310" + o.orderId.substring(0, 8) + "  No. " + o.orderId.substring(o.orderId.length() - 8)
                + ") Tj 0 -20 Td (Order " + o.orderId + "  Date " + o.buildTime + ") Tj 0 -20 Td (Amount "
                + String.format(Locale.ROOT, "%.2f", invoiceAmt(o)) + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }
}
