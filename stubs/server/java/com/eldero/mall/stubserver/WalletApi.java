// Stand-in for the mall server: the wallet (shopping cash by grant and by expiry, advanced cash, point cards and activating one, coupons by state) and the red package.
package com.eldero.mall.stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WalletApi {

    /** Coupon states of /myhao24/coupons.do: usable, used by an order, expired. */
    static final int USABLE = 10, USED = 20, EXPIRED = 30;
    static final long DAY = 86400000L;

    final Store st;
    final Data data;
    /** The customers who drew the red package. */
    final Set<String> drawnBy = new HashSet<>();

    /** wallet.json; the balances themselves stay on Catalog.Customer. */
    static class Data {
        List<Grant> accm = new ArrayList<>();
        List<Grant> crdt = new ArrayList<>();
        List<Pcard> pcards = new ArrayList<>();
        RedPackage redPackage;
    }

    static class Grant {
        String custId;
        double amt;
        String content;
        int daysAgo;
        int days;
        transient long added;
    }

    static class Pcard {
        String cardNo;
        String password;
        double amt;
        String custId;      // who activated it; null = not yet
        int daysAgo;
        transient long added;
    }

    static class RedPackage {
        double amt;
        int validDay;
        String content;
        String msg;
        String drawnMsg;
        List<Integer> goodsIds;
    }

    WalletApi(Store st, Path file) throws IOException {
        this.st = st;
        data = Catalog.read(file, Data.class);
        for (Grant g : data.accm) {
            g.added = st.startMillis - g.daysAgo * DAY;
        }
        for (Grant g : data.crdt) {
            g.added = st.startMillis - g.daysAgo * DAY;
        }
        for (Pcard p : data.pcards) {
            p.added = st.startMillis - p.daysAgo * DAY;
        }
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/myhao24/accmList.do", this::accmList);
        h.put("/myhao24/accmValid.do", this::accmValid);
        h.put("/myhao24/crdtList.do", this::crdtList);
        h.put("/myhao24/pcardList.do", this::pcardList);
        h.put("/myhao24/activatePcard.do", this::activatePcard);
        h.put("/myhao24/coupons.do", this::coupons);
        h.put("/app/redPackage.do", this::redPackage);
    }

    private static String day(long millis) {
        return Store.format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** A row of a history: time, amount (negative = spent), text; newest first when sorted. */
    private static Map<String, Object> row(long time, double amt, String content) {
        return Req.map("time", time, "amt", Req.round2(amt), "content", content);
    }

    /**
     * The customer's grants of one balance and what orders took from it (cancelled orders gave it
     * back), newest first.
     */
    private List<Map<String, Object>> history(Catalog.Customer c, List<Grant> grants, int which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Grant g : grants) {
            if (g.custId.equals(c.custId)) {
                rows.add(row(g.added, g.amt, g.content));
            }
        }
        for (Store.Order o : st.orders.values()) {
            double used = which == 0 ? o.useAccm : o.useCrdt;
            if (o.custId.equals(c.custId) && o.status != 90 && used > 0) {
                rows.add(row(OrderApi.millis(o.buildTime), -used, "订单" + o.orderId + "抵扣"));
            }
        }
        rows.sort(Comparator.comparing(m -> -(long) m.get("time")));
        return rows;
    }

    /** {custId, pageNo, pageSize} -> AccmListDto: shopping cash got and spent. */
    Object accmList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : history(c, data.accm, 0)) {
            double amt = (double) m.get("amt");
            list.add(Req.map("accmAmt", String.format("%+.2f", amt), "addDate", day((long) m.get("time")),
                    "content", m.get("content"), "addType", amt > 0 ? 10 : 20));
        }
        Map<String, Object> m = Req.ok();
        m.put("accmList", r.page(list, 20));
        return m;
    }

    /**
     * {custId, pageNo, pageSize} -> AccmListDto: the balance by expiry. What was spent came off the
     * grants that end first, so the balance sits in the grants that end last; ended grants are left out.
     */
    Object accmValid(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Grant> mine = new ArrayList<>();
        for (Grant g : data.accm) {
            if (g.custId.equals(c.custId) && g.added + g.days * DAY >= st.now()) {
                mine.add(g);
            }
        }
        mine.sort(Comparator.comparing(g -> -(g.added + g.days * DAY)));
        double left = c.accmAmt;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Grant g : mine) {
            double rest = Math.min(g.amt, left);
            left -= rest;
            if (rest > 0) {
                list.add(0, Req.map("accmAmt", String.format("%.2f", g.amt), "addDate", day(g.added),
                        "content", g.content, "eTime", Store.format(g.added + g.days * DAY, "yyyy-MM-dd"),
                        "remaindAmt", String.format("%.2f", rest)));
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("accmList", r.page(list, 20));
        return m;
    }

    /** {custId, pageNo, pageSize} -> CrdtListDto: advanced cash got (addAmt) and spent (useAmt). */
    Object crdtList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Map<String, Object>> list = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> m : history(c, data.crdt, 1)) {
            double amt = (double) m.get("amt");
            list.add(Req.map("crdtId", String.valueOf(++n), "addAmt", amt > 0 ? String.format("%.2f", amt) : "0.00",
                    "useAmt", amt < 0 ? String.format("%.2f", -amt) : "0.00", "addDate", day((long) m.get("time")),
                    "content", m.get("content")));
        }
        Map<String, Object> m = Req.ok();
        m.put("crdtList", r.page(list, 20));
        return m;
    }

    /** {custId, pageNo, pageSize} -> PcardListDto: the point cards the customer activated, newest first. */
    Object pcardList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Pcard> mine = new ArrayList<>();
        for (Pcard p : data.pcards) {
            if (c.custId.equals(p.custId)) {
                mine.add(p);
            }
        }
        mine.sort(Comparator.comparing(p -> -p.added));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pcard p : mine) {
            list.add(Req.map("pcardId", p.cardNo, "pcardAmt", String.format("%.2f", p.amt), "addDate", day(p.added),
                    "content", "点卡" + p.cardNo + "激活", "addType", 10));
        }
        Map<String, Object> m = Req.ok();
        m.put("pcardList", r.page(list, 20));
        return m;
    }

    /** {custId, cardNo, cardPwd}: a card not yet activated with its password adds its amount to the balance. */
    Object activatePcard(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String cardNo = r.need("cardNo");
        for (Pcard p : data.pcards) {
            if (p.cardNo.equals(cardNo)) {
                if (!p.password.equals(r.str("cardPwd"))) {
                    throw new ApiError(ApiError.FAIL, "卡号或密码错误");
                }
                if (p.custId != null) {
                    throw new ApiError(ApiError.FAIL, "该点卡已激活");
                }
                p.custId = c.custId;
                p.added = st.now();
                c.pcardAmt = Req.round2(c.pcardAmt + p.amt);
                return Req.ok();
            }
        }
        throw new ApiError(ApiError.FAIL, "卡号或密码错误");
    }

    /**
     * {custId, cpType, pageNo, pageSize} -> CouponListDto: cpType "10" the self-run shop's vouchers,
     * "20" the other coupons; usable ones first, then used, then expired.
     */
    Object coupons(Req r) {
        Catalog.Customer c = st.customer(r, true);
        boolean vouchers = r.need("cpType").equals("10");
        String today = Store.format(st.now(), "yyyy-MM-dd");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Coupon cp : c.coupons) {
            Catalog.Shop shop = st.shop(cp.shopId);
            if ((shop != null && shop.shopType == 11) != vouchers) {
                continue;
            }
            int status = cp.used ? USED : cp.eDate.compareTo(today) < 0 ? EXPIRED : USABLE;
            list.add(Req.map("cpId", String.valueOf(cp.cpId), "cpNm", cp.cpNm, "cpAmt", String.format("%.2f", cp.cpAmt),
                    "cpQty", 1, "minAmt", String.format("%.2f", cp.minAmt), "sTime", cp.sDate, "eTime", cp.eDate,
                    "shopNm", shop == null ? "全场通用" : shop.shopNm, "status", status));
        }
        list.sort(Comparator.comparing(m -> (int) m.get("status")));
        Map<String, Object> m = Req.ok();
        m.put("cpList", r.page(list, 20));
        return m;
    }

    /**
     * {custId} -> RedPackageData: the first draw adds the red package's shopping cash (a grant
     * valid for its days); later draws are refused. Both carry the recommended goods.
     */
    Object redPackage(Req r) {
        Catalog.Customer c = st.customer(r, true);
        RedPackage rp = data.redPackage;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int id : rp.goodsIds) {
            Catalog.Goods g = st.goods.get(id);
            goods.add(Req.map("goodsId", g.goodsId, "goodsNm", g.goodsNm, "imgUrl", r.url(g.imgUrl),
                    "haoPrc", st.price(g.skus.get(0))));
        }
        Map<String, Object> m = Req.map("rtnCode", ApiError.FAIL, "rtnMsg", rp.drawnMsg);
        if (drawnBy.add(c.custId)) {
            Grant g = new Grant();
            g.custId = c.custId;
            g.amt = rp.amt;
            g.content = rp.content;
            g.days = rp.validDay;
            g.added = st.now();
            data.accm.add(g);
            c.accmAmt = Req.round2(c.accmAmt + rp.amt);
            m = Req.map("rtnCode", 0, "rtnMsg", rp.msg, "accmAmt", String.format("%.2f", rp.amt));
        }
        m.put("validDay", rp.validDay);
        m.put("goodsList", goods);
        return m;
    }
}
