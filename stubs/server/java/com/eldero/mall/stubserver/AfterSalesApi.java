// Stand-in for the mall server: after-sales — cancel reasons, refunds and returns kept per order, sending returns back, disputes.
package com.eldero.mall.stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A refund ("30", money only) or a return ("20", goods sent back) covers quantities of an order's
 * lines. The merchant answers a day after the application: it agrees to returns and to refunds for
 * the seller's faults (reasons "1x"), and refuses a money-only refund for the buyer's own reasons
 * (reasons "2x") of goods already received; a refusal may be disputed, and the platform rules for
 * the buyer a day later. An agreed return waits for the goods to be sent back; the merchant refunds
 * a day after they are sent.
 */
class AfterSalesApi {

    static final long DAY = 24 * 3600 * 1000L;
    static final String[][] CANCEL_REASONS = {{"1", "我不想买了"}, {"2", "信息填写错误，重新拍"},
            {"3", "卖家缺货"}, {"4", "付款遇到问题"}, {"5", "其他原因"}};
    static final String[][] REFUND_REASONS = {{"11", "商品质量问题"}, {"12", "商品与描述不符"}, {"21", "不想要了"}};
    static final String[][] RETURN_REASONS = {{"11", "商品质量问题"}, {"12", "商品与描述不符"}, {"13", "少件、错发"},
            {"21", "七天无理由退货"}, {"22", "拍错了"}};
    static final String[][] EXPRESS = {{"SF", "顺丰速运"}, {"YTO", "圆通速递"}, {"ZTO", "中通快递"}, {"EMS", "邮政EMS"}};

    final Store st;
    final OrderApi orders;
    /** orderId -> its refunds, in the order applied */
    final Map<String, List<Refund>> refunds = new LinkedHashMap<>();
    int nextRtnId = 1;

    static class Refund {
        int rtnId;
        Store.Order order;
        int orderSeq;               // 1-based line, 0 for the whole order
        int[] qtys;                 // pieces per line
        int rtnType;
        String rsnVal, rsnDesc, desc;
        int pics;
        long applyAt;
        boolean cancelled;
        String expressCd, waybillNo;
        double freight;
        long sentAt;
        String disputeDesc;
        int disputePics;
        long disputeAt;
    }

    AfterSalesApi(Store st, OrderApi orders) {
        this.st = st;
        this.orders = orders;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/order/cancelRsn.do", this::cancelReasons);
        h.put("/refund/goods.do", this::refundGoods);
        h.put("/refund/applyInfo.do", this::applyInfo);
        h.put("/refund/apply.do", this::apply);
        h.put("/refund/list.do", r -> list(r, true, false));
        h.put("/refund/shopList.do", r -> list(r, false, false));
        h.put("/refund/disputeList.do", r -> list(r, false, true));
        h.put("/refund/detail.do", this::selfDetail);
        h.put("/refund/shopDetail.do", this::detail);
        h.put("/refund/dispute.do", this::detail);
        h.put("/refund/cancel.do", this::cancel);
        h.put("/refund/sendInfo.do", this::sendInfo);
        h.put("/refund/send.do", this::send);
        h.put("/refund/logistics.do", this::logistics);
        h.put("/refund/applyDispute.do", this::applyDispute);
    }

    // ---------------------------------------------------------------- state

    /**
     * "10" waiting for the merchant, "20" agreed, goods to send back, "30" goods sent, "40" refunded,
     * "50" refused, "60" in dispute, "90" cancelled.
     */
    int status(Refund f) {
        long now = st.now();
        if (f.cancelled) {
            return 90;
        }
        if (now < f.applyAt + DAY) {
            return 10;
        }
        if (!agreed(f)) {
            if (f.disputeAt == 0) {
                return 50;
            }
            return now < f.disputeAt + DAY ? 60 : 40;
        }
        if (f.rtnType == 30) {
            return 40;
        }
        if (f.sentAt == 0) {
            return 20;
        }
        return now < f.sentAt + DAY ? 30 : 40;
    }

    static boolean agreed(Refund f) {
        return f.rtnType == 20 || f.rsnVal.startsWith("1");
    }

    static String statusName(int s) {
        switch (s) {
            case 10: return "待商家处理";
            case 20: return "商家已同意，请寄回商品";
            case 30: return "商品已寄回，待商家退款";
            case 40: return "退款完成";
            case 50: return "商家拒绝退款";
            case 60: return "纠纷处理中";
            default: return "已取消";
        }
    }

    private Refund ownRefund(Catalog.Customer c, int rtnId) {
        for (List<Refund> list : refunds.values()) {
            for (Refund f : list) {
                if (f.rtnId == rtnId && f.order.custId.equals(c.custId)) {
                    return f;
                }
            }
        }
        throw new ApiError(ApiError.FAIL, "售后单不存在");
    }

    /** Received within the last 7 days. */
    private boolean returnable(Store.Order o) {
        Long received = orders.receivedAt.get(o.orderId);
        return orders.state(o).equals("40") && received != null && st.now() - received <= 7 * DAY;
    }

    /** Pieces of a line not yet in a refund that is not cancelled. */
    private int remaining(Store.Order o, int line) {
        int left = o.lines.get(line).qty;
        for (Refund f : refunds.getOrDefault(o.orderId, new ArrayList<>())) {
            left -= f.cancelled ? 0 : f.qtys[line];
        }
        return left;
    }

    private static List<Map<String, Object>> reasons(String[][] list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] rsn : list) {
            out.add(Req.map("rsnVal", rsn[0], "rsnDesc", rsn[1]));
        }
        return out;
    }

    private static String[] find(String[][] list, String val) {
        for (String[] item : list) {
            if (item[0].equals(val)) {
                return item;
            }
        }
        return null;
    }

    /** how many Base64 pictures were sent */
    private static int pictures(Req r) {
        int n = 0;
        JsonElement pics = r.params.get("pics");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement e : pics.getAsJsonArray()) {
                try {
                    Base64.getMimeDecoder().decode(e.getAsString());
                    n++;
                } catch (IllegalArgumentException ex) {
                    throw new ApiError(ApiError.BAD_PARAM, "图片格式错误");
                }
            }
        }
        if (n > 5) {
            throw new ApiError(ApiError.FAIL, "最多上传5张图片");
        }
        return n;
    }

    private static List<String> picUrls(Req r, String kind, int rtnId, int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            urls.add(r.url("/img/" + kind + "/" + rtnId + "-" + (i + 1) + ".jpg"));
        }
        return urls;
    }

    private static String time(long millis) {
        return millis == 0 ? "" : Store.format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    // ---------------------------------------------------------------- cancel an order

    /** {custId, orderId} -> {reasonList: [Reason]}: why an order not yet shipped is cancelled. */
    Object cancelReasons(Req r) {
        st.ownOrder(st.customer(r, true), r.need("orderId"));
        Map<String, Object> m = Req.ok();
        m.put("reasonList", reasons(CANCEL_REASONS));
        return m;
    }

    // ---------------------------------------------------------------- apply

    /** {custId, orderId} -> RefundGoodsDto: the order's lines, whether each may still be returned, and its refunds. */
    Object refundGoods(Req r) {
        Store.Order o = st.ownOrder(st.customer(r, true), r.need("orderId"));
        boolean open = returnable(o);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < o.lines.size(); i++) {
            Map<String, Object> g = line(r, o, i, o.lines.get(i).qty);
            g.put("isCanRtn", open && remaining(o, i) > 0 ? 1 : 0);
            for (Refund f : refunds.getOrDefault(o.orderId, new ArrayList<>())) {
                if (!f.cancelled && f.qtys[i] > 0) {
                    g.put(f.rtnType == 20 ? "returnId" : "refundId", f.rtnId);
                }
            }
            goods.add(g);
        }
        Map<String, Object> m = Req.ok();
        m.put("shopNm", st.shop(o.shopId).shopNm);
        m.put("orderId", Codec.b64(o.orderId));
        m.put("orderTime", o.buildTime);
        m.put("addUser", st.customers.get(o.custId).custNm);
        m.put("goodsList", goods);
        return m;
    }

    private Map<String, Object> line(Req r, Store.Order o, int i, int qty) {
        Store.Line l = o.lines.get(i);
        Catalog.Goods g = l.sku.goods;
        return Req.map("orderSeq", i + 1, "goodsId", g.goodsId, "skuId", l.sku.skuId, "goodsSn", g.goodsSn,
                "goodsNm", g.goodsNm, "marketPrc", g.marketPrc, "haoPrc", l.price, "salePrc", l.price,
                "imgUrl", r.url(g.imgUrl), "attrVals", l.sku.attrVals, "qty", qty, "isGift", 0,
                "goodsType", g.goodsType);
    }

    /** The lines an application covers: one (orderSeq from 1) or, with orderSeq empty, the whole order. */
    private List<Integer> appliedLines(Req r, Store.Order o) {
        List<Integer> lines = new ArrayList<>();
        String seq = r.str("orderSeq");
        if (seq.isEmpty()) {
            for (int i = 0; i < o.lines.size(); i++) {
                lines.add(i);
            }
        } else {
            int i = r.integer("orderSeq") - 1;
            if (i < 0 || i >= o.lines.size()) {
                throw new ApiError(ApiError.BAD_PARAM, "参数orderSeq错误");
            }
            lines.add(i);
        }
        return lines;
    }

    /**
     * {custId, orderId, orderSeq} -> RefundInfoDto: the goods, both reason lists, the amount of
     * what is left to return (maxQty pieces), isAll 1 when the whole order goes back.
     */
    Object applyInfo(Req r) {
        Store.Order o = st.ownOrder(st.customer(r, true), r.need("orderId"));
        if (!returnable(o)) {
            throw new ApiError(ApiError.FAIL, "订单已超过售后期限");
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        int max = 0;
        double amt = 0;
        for (int i : appliedLines(r, o)) {
            int left = remaining(o, i);
            max += left;
            amt += left * o.lines.get(i).price;
            if (left > 0) {
                goods.add(line(r, o, i, left));
            }
        }
        if (max == 0) {
            throw new ApiError(ApiError.FAIL, "商品已申请售后");
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", goods);
        m.put("returnRsnList", reasons(RETURN_REASONS));
        m.put("refundRsnList", reasons(REFUND_REASONS));
        m.put("rtnAmt", Req.round2(amt));
        m.put("rtnAccmAmt", 0);
        m.put("rtnCrdtAmt", 0);
        m.put("rtnPcardAmt", 0);
        m.put("isAll", r.str("orderSeq").isEmpty() ? 1 : 0);
        m.put("maxQty", max);
        return m;
    }

    /**
     * {custId, orderId, orderSeq, rtnType (20 return, 30 refund), rtnRsn, rtnDesc, qty, pics}: a
     * reason of the type's list and at most what is left of the line (all of it for the whole order).
     */
    Object apply(Req r) {
        Store.Order o = st.ownOrder(st.customer(r, true), r.need("orderId"));
        if (!returnable(o)) {
            throw new ApiError(ApiError.FAIL, "订单已超过售后期限");
        }
        int type = r.integer("rtnType");
        if (type != 20 && type != 30) {
            throw new ApiError(ApiError.BAD_PARAM, "参数rtnType错误");
        }
        String[] rsn = find(type == 20 ? RETURN_REASONS : REFUND_REASONS, r.str("rtnRsn"));
        if (rsn == null) {
            throw new ApiError(ApiError.FAIL, "请选择原因");
        }
        List<Integer> lines = appliedLines(r, o);
        int qty = r.integer("qty");
        int[] qtys = new int[o.lines.size()];
        int left = 0;
        for (int i : lines) {
            qtys[i] = remaining(o, i);
            left += qtys[i];
        }
        if (qty < 1 || qty > left || (lines.size() > 1 && qty != left)) {
            throw new ApiError(ApiError.FAIL, "申请数量超过可退数量");
        }
        if (lines.size() == 1) {
            qtys[lines.get(0)] = qty;
        }
        Refund f = new Refund();
        f.rtnId = nextRtnId++;
        f.order = o;
        f.orderSeq = lines.size() == 1 ? lines.get(0) + 1 : 0;
        f.qtys = qtys;
        f.rtnType = type;
        f.rsnVal = rsn[0];
        f.rsnDesc = rsn[1];
        f.desc = r.str("rtnDesc");
        f.pics = pictures(r);
        f.applyAt = st.now();
        refunds.computeIfAbsent(o.orderId, k -> new ArrayList<>()).add(f);
        Map<String, Object> m = Req.ok();
        m.put("rtnMsg", "申请已提交，请等待商家处理");
        return m;
    }

    // ---------------------------------------------------------------- follow

    private int pieces(Refund f) {
        int n = 0;
        for (int q : f.qtys) {
            n += q;
        }
        return n;
    }

    private double amount(Refund f) {
        double amt = 0;
        for (int i = 0; i < f.qtys.length; i++) {
            amt += f.qtys[i] * f.order.lines.get(i).price;
        }
        return Req.round2(amt);
    }

    /** The first line the refund covers (the goods lists show). */
    private int firstLine(Refund f) {
        for (int i = 0; i < f.qtys.length; i++) {
            if (f.qtys[i] > 0) {
                return i;
            }
        }
        return 0;
    }

    /** As the shop refund and dispute lists show a refund; buttonType 1 send back, 2 dispute, 3 logistics, 4 look at the dispute. */
    private Map<String, Object> unionRefund(Req r, Refund f) {
        int s = status(f);
        Map<String, Object> m = line(r, f.order, firstLine(f), pieces(f));
        int button = s == 20 ? 1 : s == 50 ? 2 : f.disputeAt != 0 ? 4 : f.sentAt != 0 ? 3 : 0;
        m.putAll(Req.map("orderId", Codec.b64(f.order.orderId), "orderSeq", f.orderSeq, "rtnId", f.rtnId,
                "rtnType", f.rtnType, "rtnStatus", s, "rtnStatusNm", statusName(s), "applyTime", time(f.applyAt),
                "disputeId", f.disputeAt == 0 ? 0 : f.rtnId,
                "disputeStatusNm", f.disputeAt == 0 ? "" : s == 60 ? "平台处理中" : "平台已处理",
                "buttonType", button, "shopId", f.order.shopId, "shopNm", st.shop(f.order.shopId).shopNm,
                "isCanCancel", s == 10 || s == 20 ? 1 : 0));
        return m;
    }

    /**
     * {custId, dateFlag (1 applied in the last 30 days, 2 before), pageNo, pageSize}: the
     * customer's refunds of self-run orders (SelfRefundListDto), of mall orders, or those disputed
     * (UnionRefundListDto), newest first.
     */
    Object list(Req r, boolean self, boolean disputed) {
        Catalog.Customer c = st.customer(r, true);
        int dateFlag = r.integer("dateFlag", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (List<Refund> list : refunds.values()) {
            for (Refund f : list) {
                boolean recent = st.now() - f.applyAt < 30 * DAY;
                if (!f.order.custId.equals(c.custId) || (dateFlag != 0 && (dateFlag == 1) != recent)
                        || (disputed ? f.disputeAt == 0 : OrderApi.selfType(f.order.orderType) != self)) {
                    continue;
                }
                all.add(0, self ? selfRefund(r, f) : unionRefund(r, f));
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("refundList", r.page(all));
        m.put("totalQty", all.size());
        return m;
    }

    private Map<String, Object> selfRefund(Req r, Refund f) {
        int s = status(f);
        Store.Line l = f.order.lines.get(firstLine(f));
        return Req.map("orderId", Codec.b64(f.order.orderId), "refundId", f.rtnId, "salePrc", amount(f),
                "goodsSn", l.sku.goods.goodsSn, "goodsNm", l.sku.goods.goodsNm, "orderDate", f.order.buildTime,
                "orderQty", pieces(f), "rtnStatusNm", statusName(s), "repayStatusNm", s == 40 ? "已退款" : "未退款",
                "rtnDate", time(f.applyAt), "confirmDate", s == 40 ? time(refundedAt(f)) : "");
    }

    /** When the refund was paid back (status 40). */
    private long refundedAt(Refund f) {
        if (!agreed(f)) {
            return f.disputeAt + DAY;
        }
        return f.rtnType == 30 ? f.applyAt + DAY : f.sentAt + DAY;
    }

    /** {custId, rtnId} -> SelfRefundDetailListDto: the steps the refund went through (repayName, repayDate). */
    Object selfDetail(Req r) {
        Refund f = ownRefund(st.customer(r, true), r.integer("rtnId"));
        int s = status(f);
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(Req.map("repayName", f.rtnType == 20 ? "申请退货" : "申请退款", "repayDate", time(f.applyAt)));
        if (s == 90) {
            steps.add(Req.map("repayName", "已取消", "repayDate", ""));
        } else if (s != 10) {
            steps.add(Req.map("repayName", agreed(f) ? "商家同意" : "商家拒绝", "repayDate", time(f.applyAt + DAY)));
        }
        if (f.sentAt != 0) {
            steps.add(Req.map("repayName", "商品已寄回", "repayDate", time(f.sentAt)));
        }
        if (s == 40) {
            steps.add(Req.map("repayName", "退款完成", "repayDate", time(refundedAt(f))));
        }
        Map<String, Object> m = Req.ok();
        m.put("repayList", steps);
        return m;
    }

    /**
     * {custId, rtnId} (shopDetail) or {custId, disputeId} (dispute) -> RefundDetailDto: amounts,
     * type, reason, description, pictures, the merchant's replies, the return's delivery, the
     * dispute, and the refund as the lists show it.
     */
    Object detail(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Refund f = ownRefund(c, r.params.has("disputeId") ? r.integer("disputeId") : r.integer("rtnId"));
        int s = status(f);
        Map<String, Object> m = Req.ok();
        m.putAll(Req.map("rtnId", f.rtnId, "rtnAmt", Req.round2(amount(f) + f.freight), "rtnAccmAmt", 0,
                "rtnCrdtAmt", 0, "rtnPcardAmt", 0, "rtnType", f.rtnType, "rtnTypeNm", f.rtnType == 20 ? "退货退款" : "仅退款", "rtnRsn", f.rsnDesc,
                "rtnDesc", f.desc, "pics", picUrls(r, "refund", f.rtnId, f.pics),
                "isCanDlv", s == 20 ? 1 : 0, "unionRefund", unionRefund(r, f)));
        if (f.freight > 0) {
            m.put("rtnAmtAttr", String.format(java.util.Locale.ROOT, "含运费%.2f元", f.freight));
        }
        if (s != 10 && s != 90) {
            Map<String, Object> reply = Req.map("replyContent", agreed(f) ? "同意" : "拒绝",
                    "replyDesc", agreed(f) ? (f.rtnType == 20 ? "请寄回商品" : "同意退款") : "商品已签收，请申请退货退款",
                    "replyTime", time(f.applyAt + DAY), "isCanDispute", s == 50 ? 1 : 0);
            m.put(f.rtnType == 20 ? "rtnReply" : "rfdReply", reply);
        }
        if (f.sentAt != 0) {
            m.put("dlvStatusNm", s == 30 ? "已寄回" : "商家已收货");
            m.put("dlvTime", time(f.sentAt));
            if (s == 40) {
                m.put("rfdReply", Req.map("replyContent", "同意", "replyDesc", "已退款",
                        "replyTime", time(refundedAt(f)), "isCanDispute", 0));
            }
        }
        if (s == 40) {
            m.put("rfdTime", time(refundedAt(f)));
        }
        if (f.disputeAt != 0) {
            m.put(f.rtnType == 20 ? "rtnDispute" : "rfdDispute", Req.map("custDisputeDesc", f.disputeDesc, "custDisputeTime", time(f.disputeAt),
                    "custDisputePics", picUrls(r, "dispute", f.rtnId, f.disputePics),
                    "platformHandleResult", s == 60 ? "" : "支持买家，退款完成",
                    "platformHandleTime", s == 60 ? "" : time(f.disputeAt + DAY)));
        }
        return m;
    }

    /** {custId, rtnId}: cancels a refund the merchant has not refunded nor received goods for (status 10 or 20). */
    Object cancel(Req r) {
        Refund f = ownRefund(st.customer(r, true), r.integer("rtnId"));
        int s = status(f);
        if (s != 10 && s != 20) {
            throw new ApiError(ApiError.FAIL, s == 90 ? "售后单已取消" : "当前状态不能取消");
        }
        f.cancelled = true;
        Map<String, Object> m = Req.ok();
        m.put("rtnMsg", "已取消");
        return m;
    }

    // ---------------------------------------------------------------- send back

    /** Cash-on-delivery orders are refunded to a bank account; the seller's faults refund the freight. */
    private static boolean needAccount(Refund f) {
        return "CD1".equals(f.order.bankCd);
    }

    private Refund toSend(Req r) {
        Refund f = ownRefund(st.customer(r, true), r.integer("rtnId"));
        if (status(f) != 20) {
            throw new ApiError(ApiError.FAIL, "当前状态不能寄回商品");
        }
        return f;
    }

    /**
     * {custId, rtnId} -> {expressList: [Reason], rtnAddress, rtnTel, recivNm, isNeedFreight,
     * isNeedAccount}: where an agreed return goes.
     */
    Object sendInfo(Req r) {
        Refund f = toSend(r);
        Catalog.Shop shop = st.shop(f.order.shopId);
        Map<String, Object> m = Req.ok();
        m.put("expressList", reasons(EXPRESS));
        m.put("rtnAddress", "上海市浦东新区张江路88号" + shop.shopNm + "售后部");
        m.put("rtnTel", "021-55550" + (100 + f.order.shopId % 900));
        m.put("recivNm", shop.shopNm + "售后");
        m.put("isNeedFreight", f.rsnVal.startsWith("1") ? 1 : 0);
        m.put("isNeedAccount", needAccount(f) ? 1 : 0);
        return m;
    }

    /**
     * {custId, rtnId, expressCd, waybillNo (6 to 20 letters or digits), freight?, accountNm?,
     * accountNo?, bankNm?, bankBranchNm? (needed for cash-on-delivery orders), remark}.
     */
    Object send(Req r) {
        Refund f = toSend(r);
        if (find(EXPRESS, r.str("expressCd")) == null) {
            throw new ApiError(ApiError.FAIL, "请选择快递公司");
        }
        String waybill = r.str("waybillNo");
        if (!waybill.matches("[A-Za-z0-9]{6,20}")) {
            throw new ApiError(ApiError.FAIL, "运单号格式不正确");
        }
        if (needAccount(f) && (r.str("accountNm").isEmpty() || !r.str("accountNo").matches("\\d{12,19}")
                || r.str("bankNm").isEmpty())) {
            throw new ApiError(ApiError.FAIL, "请填写正确的退款账户");
        }
        f.freight = f.rsnVal.startsWith("1") ? Math.max(0, r.dbl("freight", 0)) : 0;
        f.expressCd = r.str("expressCd");
        f.waybillNo = waybill;
        f.sentAt = st.now();
        return Req.ok();
    }

    /** {custId, rtnId, packageId?} -> OrderPackageDto: the parcel sent back and its steps, newest first. */
    Object logistics(Req r) {
        Refund f = ownRefund(st.customer(r, true), r.integer("rtnId"));
        if (f.sentAt == 0) {
            throw new ApiError(ApiError.FAIL, "商品尚未寄回");
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(0, Req.map("dlvInfo", "快递员已揽件", "dlvTime", time(f.sentAt)));
        if (st.now() >= f.sentAt + DAY / 2) {
            steps.add(0, Req.map("dlvInfo", "快件运输中", "dlvTime", time(f.sentAt + DAY / 2)));
        }
        if (st.now() >= f.sentAt + DAY) {
            steps.add(0, Req.map("dlvInfo", "已签收，签收人：" + st.shop(f.order.shopId).shopNm + "售后", "dlvTime",
                    time(f.sentAt + DAY)));
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < f.qtys.length; i++) {
            if (f.qtys[i] > 0) {
                goods.add(line(r, f.order, i, f.qtys[i]));
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("packageIds", java.util.Collections.singletonList(f.waybillNo));
        m.put("orderPackage", Req.map("packageId", f.waybillNo, "expressNm", find(EXPRESS, f.expressCd)[1],
                "expressCode", f.waybillNo, "dlverList", steps, "goodsList", goods));
        return m;
    }

    // ---------------------------------------------------------------- dispute

    /** {custId, rtnId, disputeType, disputeDesc, pics}: disputes a refusal (status 50), once. */
    Object applyDispute(Req r) {
        Refund f = ownRefund(st.customer(r, true), r.integer("rtnId"));
        if (status(f) != 50) {
            throw new ApiError(ApiError.FAIL, f.disputeAt != 0 ? "已申请纠纷" : "当前状态不能申请纠纷");
        }
        // "10" disputes a return's answer, "20" a refund's
        if (!r.str("disputeType").equals(f.rtnType == 20 ? "10" : "20")) {
            throw new ApiError(ApiError.BAD_PARAM, "参数disputeType错误");
        }
        String desc = r.str("disputeDesc");
        if (desc.isEmpty()) {
            throw new ApiError(ApiError.FAIL, "请填写纠纷说明");
        }
        f.disputeDesc = desc;
        f.disputePics = pictures(r);
        f.disputeAt = st.now();
        return Req.ok();
    }
}
