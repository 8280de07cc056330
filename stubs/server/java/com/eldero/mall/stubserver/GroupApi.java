// Stand-in for the mall server: group buys (拼团) — the groups opened on a group-buy goods, their members, size and deadline, formed or failed by the server's clock.
package com.eldero.mall.stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GroupApi {

    /** How long a group stays open after it is opened. */
    static final long OPEN_HOURS = 24;
    static final long HOUR = 3600 * 1000L;

    static class Member {
        String custId, nickName, headImg, joinTime, orderId;
    }

    static class Group {
        int groupId;
        int hptId;
        int hoursLeft;              // data file only: the deadline from the server's start
        transient long deadline;
        List<Member> members = new ArrayList<>();
    }

    static class Data {
        List<Group> groups = new ArrayList<>();
    }

    final Store st;
    final OrderApi orders;
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    int groupSeq = 8000;

    GroupApi(Store st, OrderApi orders, Path file) throws IOException {
        this.st = st;
        this.orders = orders;
        if (Files.isRegularFile(file)) {
            for (Group g : Catalog.read(file, Data.class).groups) {
                g.deadline = st.startMillis + g.hoursLeft * HOUR;
                for (Member m : g.members) {
                    m.joinTime = Store.format(st.startMillis, "yyyy-MM-dd HH:mm:ss");
                }
                groups.put(g.groupId, g);
            }
        }
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/group/detail.do", this::detail);
        h.put("/group/goods.do", this::goods);
        h.put("/group/share.do", this::share);
        h.put("/group/myList.do", this::myList);
        // settling and ordering into a group: the group is checked first and the goods priced at
        // the group price; the member is kept once the order is placed
        for (String path : new String[]{"/order/settle.do", "/order/accmAndSalePrc", "/order/postage",
                "/order/postageAndTax", "/order/submit.do"}) {
            MallServer.Handler next = h.get(path);
            h.put(path, r -> {
                Group g = check(r);
                if (g == null) {
                    return next.handle(r);
                }
                Catalog.Group hpt = hpt(g.hptId);
                Catalog.Sku s = st.sku(hpt.skuId);
                double price = s.haoPrc;
                s.haoPrc = hpt.groupPrc;
                try {
                    Object reply = next.handle(r);
                    return path.equals("/order/submit.do") ? placed(r, g, reply) : reply;
                } finally {
                    s.haoPrc = price;
                }
            });
        }
        MallServer.Handler payResult = h.get("/order/payResult.do");
        h.put("/order/payResult.do", r -> paid(r, payResult.handle(r)));
        MallServer.Handler goodsDetail = h.get("/goods/detail.do");
        h.put("/goods/detail.do", r -> openGroups(r, goodsDetail.handle(r)));
    }

    // ---------------------------------------------------------------- state

    Catalog.Group hpt(int hptId) {
        for (Catalog.Group h : st.cat.groups) {
            if (h.hptId == hptId) {
                return h;
            }
        }
        return null;
    }

    /** 1 grouping, 3 formed (all places taken), 4 failed (deadline passed first). */
    int status(Group g) {
        if (joined(g) >= hpt(g.hptId).groupQty) {
            return 3;
        }
        return st.now() > g.deadline ? 4 : 1;
    }

    static String statusTips(int status) {
        return status == 3 ? "已成团" : status == 4 ? "拼团失败" : "拼团中";
    }

    int remain(Group g) {
        return Math.max(0, hpt(g.hptId).groupQty - joined(g));
    }

    /** The members whose order was not cancelled (/order/cancel sets status 90). */
    int joined(Group g) {
        int n = 0;
        for (Member m : g.members) {
            Store.Order o = m.orderId == null ? null : st.orders.get(m.orderId);
            if (o == null || o.status != 90) {
                n++;
            }
        }
        return n;
    }

    Member member(Group g, String custId) {
        for (Member m : g.members) {
            if (m.custId.equals(custId)) {
                return m;
            }
        }
        return null;
    }

    Group group(Req r) {
        Group g = groups.get(r.integer("groupId"));
        if (g == null) {
            throw new ApiError(ApiError.FAIL, "拼团不存在");
        }
        return g;
    }

    /**
     * A settlement or order with groupId: "0" opens a group on the SKU's group buy, another id
     * joins that group, which must still be open (10 full, 11 ended) and not hold the customer.
     * Null when the order is not a group order.
     */
    Group check(Req r) {
        String id = r.str("groupId");
        if (id.isEmpty()) {
            return null;
        }
        Catalog.Customer c = st.customer(r, true);
        if (id.equals("0")) {
            int skuId = r.ids("skuIds").get(0);
            for (Catalog.Group h : st.cat.groups) {
                if (h.skuId == skuId && st.startMillis + h.days * 86400000L >= st.now()) {
                    Group g = new Group();
                    g.hptId = h.hptId;
                    return g;
                }
            }
            throw new ApiError(ApiError.FAIL, "该商品的拼团活动已结束");
        }
        Group g = group(r);
        int status = status(g);
        if (status == 3) {
            throw new ApiError(10, "该团已满员，您可以自己开一个团");
        }
        if (status == 4) {
            throw new ApiError(11, "该团已过期，您可以自己开一个团");
        }
        if (member(g, c.custId) != null) {
            throw new ApiError(ApiError.FAIL, "您已参加该团");
        }
        return g;
    }

    /** After an order into a group was placed: a new group gets its id, the customer is a member. */
    Object placed(Req r, Group g, Object reply) {
        Catalog.Customer c = st.customer(r, true);
        if (g.groupId == 0) {
            g.groupId = ++groupSeq;
            g.deadline = st.now() + OPEN_HOURS * HOUR;
            groups.put(g.groupId, g);
        }
        String ids = Codec.unb64((String) ((Map<?, ?>) reply).get("orderIds"));
        Member m = new Member();
        m.custId = c.custId;
        m.nickName = c.custNm;
        m.headImg = c.headImg;
        m.joinTime = Store.format(st.now(), "yyyy-MM-dd HH:mm:ss");
        m.orderId = ids.split(",")[0];
        g.members.add(m);
        for (String id : ids.split(",")) {
            st.orders.get(id).groupId = String.valueOf(g.groupId);
        }
        return reply;
    }

    /** The pay result names the group of the order: groupType 10 opened, 20 joined. */
    Object paid(Req r, Object reply) {
        Map<String, Object> m = cast(reply);
        if (!Integer.valueOf(0).equals(m.get("rtnCode"))) {
            return reply;
        }
        for (String id : Codec.unb64((String) m.get("orderId")).split(",")) {
            Store.Order o = st.orders.get(id);
            Group g = o == null || o.groupId == null || o.groupId.isEmpty() ? null : groups.get(Integer.valueOf(o.groupId));
            if (g != null) {
                m.put("groupInfo", Req.map("groupId", String.valueOf(g.groupId),
                        "groupType", g.members.get(0).custId.equals(o.custId) ? "10" : "20"));
            }
        }
        return m;
    }

    /** The goods screen lists the groups of its group buy that can still be joined. */
    Object openGroups(Req r, Object reply) {
        Map<String, Object> m = cast(reply);
        Object info = m.get("hptInfo");
        if (info instanceof Map) {
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.hptId == (Integer) cast(info).get("hptId") && status(g) == 1) {
                    list.add(groupInfo(r, g));
                }
            }
            cast(info).put("groupList", list);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    Map<String, Object> groupInfo(Req r, Group g) {
        int status = status(g);
        Member captain = g.members.get(0);
        return Req.map("groupId", g.groupId, "groupStatus", status, "remainQty", remain(g),
                "groupTime", Store.format(g.deadline, "yyyy-MM-dd HH:mm:ss"), "groupStatusTips", statusTips(status),
                "nowTime", Store.format(st.now(), "yyyy-MM-dd HH:mm:ss"), "headImg", r.url(captain.headImg),
                "nickName", captain.nickName);
    }

    // ---------------------------------------------------------------- endpoints

    /** {custId?, groupId} -> GroupInfoDto: the group, its goods at the group price, its members, whether the customer is one. */
    Object detail(Req r) {
        Group g = group(r);
        Catalog.Customer c = st.customer(r, false);
        Catalog.Group h = hpt(g.hptId);
        Catalog.Sku s = st.sku(h.skuId);
        List<Map<String, Object>> custs = new ArrayList<>();
        for (int i = 0; i < g.members.size(); i++) {
            Member m = g.members.get(i);
            custs.add(Req.map("groupId", g.groupId, "isCaptain", i == 0 ? 1 : 0, "headImg", r.url(m.headImg),
                    "nickName", m.nickName, "groupTime", m.joinTime));
        }
        Map<String, Object> m = Req.ok();
        m.put("groupInfo", groupInfo(r, g));
        m.put("groupGoods", Req.map("hptId", h.hptId, "groupPrc", h.groupPrc, "groupQty", h.groupQty,
                "etime", Store.format(st.startMillis + h.days * 86400000L, "yyyy-MM-dd HH:mm:ss"),
                "groupImgUrl", r.url(h.groupImgUrl), "limitQty", h.limitQty, "goodsId", s.goods.goodsId,
                "skuId", s.skuId, "goodsSn", s.goods.goodsSn, "goodsNm", s.goods.goodsNm,
                "imgUrl", r.url(s.goods.imgUrl), "marketPrc", s.goods.marketPrc, "haoPrc", s.haoPrc,
                "salePrc", st.price(s), "goodsType", s.goods.goodsType));
        m.put("isJoin", c != null && member(g, c.custId) != null ? 1 : 0);
        m.put("custList", custs);
        m.put("linkUrl", r.url(st.cat.groupLinkUrl));
        return m;
    }

    /** {skuId} -> SimpleGoodsDto: the goods of a SKU. */
    Object goods(Req r) {
        Catalog.Sku s = st.sku(r.integer("skuId"));
        Map<String, Object> m = Req.ok();
        m.put("goods", Req.map("goodsId", s.goods.goodsId, "skuId", s.skuId, "goodsSn", s.goods.goodsSn,
                "goodsNm", s.goods.goodsNm, "goodsTitle", s.goods.goodsTitle, "haoPrc", s.haoPrc,
                "imgUrl", r.url(s.goods.imgUrl), "marketPrc", s.goods.marketPrc, "salePrc", st.price(s),
                "limitQty", s.limitQty, "goodsType", s.goods.goodsType));
        return m;
    }

    /** {custId, groupId} -> GroupLiveInfo's share fields: inviting friends into the group. */
    Object share(Req r) {
        st.customer(r, true);
        Group g = group(r);
        Catalog.Group h = hpt(g.hptId);
        Catalog.Goods goods = st.sku(h.skuId).goods;
        Map<String, Object> m = Req.ok();
        m.put("shareTitle", "我在拼团：" + goods.goodsNm);
        m.put("shareContent", "拼团价¥" + h.groupPrc + "，还差" + remain(g) + "人成团，快来参团吧");
        m.put("sharePic", r.url(h.groupImgUrl));
        m.put("shareUrl", r.url("/group/" + g.groupId + ".html"));
        return m;
    }

    /**
     * {custId, orderStatus, pageNo, pageSize} -> PtListData: the customer's group orders, newest
     * first; orderStatus 0 all, 20 grouping, 30 formed, 40 failed, 50 waiting for payment.
     */
    Object myList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int filter = r.integer("orderStatus", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Group g : groups.values()) {
            for (Member mb : g.members) {
                Store.Order o = mb.orderId == null || !mb.custId.equals(c.custId) ? null : st.orders.get(mb.orderId);
                if (o == null) {
                    continue;
                }
                int status = status(g);
                boolean unpaid = orders.state(o).equals("10");
                if (filter == 20 && status != 1 || filter == 30 && status != 3 || filter == 40 && status != 4
                        || filter == 50 && !unpaid) {
                    continue;
                }
                Catalog.Group h = hpt(g.hptId);
                Store.Line l = o.lines.get(0);
                Map<String, Object> goods = Req.map("goodsId", l.sku.goods.goodsId, "skuId", l.sku.skuId,
                        "goodsNm", l.sku.goods.goodsNm, "attrVals", l.sku.attrVals, "imgUrl", r.url(l.sku.goods.imgUrl),
                        "salePrc", l.price, "qty", l.qty, "goodsType", l.sku.goods.goodsType);
                all.add(0, Req.map("orderId", Codec.b64(o.orderId), "orderStatus", Integer.valueOf(orders.state(o)),
                        "groupId", g.groupId, "groupStatus", unpaid ? 2 : status, "orderType", Integer.valueOf(o.orderType),
                        "groupQty", h.groupQty, "joinQty", joined(g), "groupPrc", h.groupPrc,
                        "orderGoods", goods, "isCaptain", g.members.get(0) == mb ? 1 : 0,
                        "orderAmt", Req.round2(o.goodsAmt - o.promAmt + o.postage + o.taxAmt), "payAmt", o.payAmt));
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("orderList", r.page(all));
        m.put("totalQty", all.size());
        return m;
    }
}
