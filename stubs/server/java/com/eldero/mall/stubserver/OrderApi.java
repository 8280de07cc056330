// Stand-in for the mall server: settlement, order and address endpoints (prices, postage, tax, coupons, balances, stock, payment parameters).
package com.eldero.mall.stubserver;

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
        h.put("/order/repay.do", this::repay);
        h.put("/address/add.do", this::addAddress);
        h.put("/address/modify.do", this::modifyAddress);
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
        if (!orderType.matches("10|11|20|21")) {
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

    /** {custId, recivNm} -> IDCardDto: the ID card kept for that consignee (citiNo Base64). */
    Object custCitiNo(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.IdCard card = c.idCards.get(r.str("recivNm"));
        Map<String, Object> m = Req.ok();
        m.put("citiNo", card == null ? "" : Codec.b64(card.citiNo));
        m.put("isValid", card == null ? 0 : card.isValid);
        m.put("frontImgUrl", "");
        m.put("backImgUrl", "");
        return m;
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
        List<Store.Order> orders = new ArrayList<>();
        for (String id : r.need("orderIds").split(",")) {
            Store.Order o = st.orders.get(id.trim());
            if (o == null) {
                // the ids of a submit reply are Base64-encoded
                o = st.orders.get(Codec.unb64(id.trim()));
            }
            if (o == null || !o.custId.equals(c.custId)) {
                throw new ApiError(ApiError.FAIL, "订单不存在");
            }
            if (o.status != 10) {
                throw new ApiError(ApiError.FAIL, "订单" + o.orderId + "无需支付");
            }
            orders.add(o);
        }
        String orderType = r.str("orderType").isEmpty() ? orders.get(0).orderType : r.str("orderType");
        return payment(r, orders, bankCd, orderType);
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
}
