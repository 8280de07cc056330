// Stand-in for the mall server: home page endpoints (index places, background, seckill, brand events, group buy, recommendations, notices, messages, push).
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeApi {

    final Store st;

    HomeApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/app/index.do", this::index);
        h.put("/app/background", this::background);
        h.put("/app/event.do", this::event);
        h.put("/app/promGoods", this::promGoods);
        h.put("/group/list", this::groupList);
        h.put("/goods/recommend", this::recommend);
        h.put("/system/hao24Notice", this::notices);
        h.put("/news/unreadQty.do", this::unreadQty);
        h.put("/system/pushSet.do", this::pushSet);
        h.put("/system/tips", this::tips);
    }

    /** {indexTypes "10,20,..."}: the places of each requested type, and the newest app version. */
    Object index(Req r) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String type : r.need("indexTypes").split(",")) {
            List<Map<String, Object>> places = new ArrayList<>();
            List<Catalog.Place> list = st.cat.index.places.get(type.trim());
            if (list != null) {
                for (Catalog.Place p : list) {
                    // templet 40 is a web page: its link id is a URL (CommonUtils.startActivityByType)
                    String linkId = "40".equals(p.templetType) ? r.url(p.linkId) : p.linkId;
                    places.add(Req.map("imgUrl", r.url(p.imgUrl), "linkId", linkId,
                            "linkTitle", p.linkTitle, "templetType", p.templetType));
                }
            }
            info.put(type.trim(), places);
        }
        Map<String, Object> m = Req.ok();
        m.put("indexInfo", info);
        m.put("newestVersion", st.newestVersion(r));
        return m;
    }

    /** Colours or image URLs by area: 20 shortcut area, 99 search bar. */
    Object background(Req r) {
        Map<String, Object> bg = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : st.cat.background.entrySet()) {
            bg.put(e.getKey(), e.getValue().startsWith("#") ? e.getValue() : r.url(e.getValue()));
        }
        Map<String, Object> m = Req.ok();
        m.put("background", bg);
        return m;
    }

    /** {custId?, eventType}: the running events of that type with the days they have left. */
    Object event(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("eventList", st.events(r, r.need("eventType")));
        return m;
    }

    /** {custId?, goodsPromType}: type 10 = the seckills running now, with the quantity left. */
    Object promGoods(Req r) {
        int type = r.integer("goodsPromType");
        long now = st.now();
        String nowTime = Store.format(now, "yyyy-MM-dd HH:mm:ss");
        String nearest = null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Seckill k : st.cat.seckill) {
            long end = st.todayAt(k.eTime);
            if (type != 10 || st.todayAt(k.sTime) > now || end < now) {
                continue;
            }
            Catalog.Sku s = st.sku(k.skuId);
            String eTime = Store.format(end, "yyyy-MM-dd HH:mm:ss");
            if (nearest == null || eTime.compareTo(nearest) < 0) {
                nearest = eTime;
            }
            Map<String, Object> g = Req.map("promTitle", k.promTitle, "promInfo", k.promInfo, "promQty", k.promQty,
                    "sysTime", nowTime, "imgUrl", r.url(s.goods.imgUrl), "goodsId", s.goods.goodsId,
                    "skuId", s.skuId, "goodsSn", s.goods.goodsSn, "goodsNm", s.goods.goodsNm,
                    "haoPrc", k.promPrc, "marketPrc", s.goods.marketPrc, "salePrc", k.promPrc, "eTime", eTime,
                    "discount", String.format(Locale.ROOT, "%.1f折", k.promPrc * 10 / s.goods.marketPrc));
            list.add(g);
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        m.put("nearestETime", nearest);
        m.put("nowTime", nowTime);
        return m;
    }

    /** {listType, pageNo, pageSize}: group-buy goods still open, with the nearest end time. */
    Object groupList(Req r) {
        String listType = r.need("listType");
        long now = st.now();
        String nearest = null;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Catalog.Group g : st.cat.groups) {
            long end = st.startMillis + g.days * 86400000L;
            if (!g.listType.equals(listType) || end < now) {
                continue;
            }
            Catalog.Sku s = st.sku(g.skuId);
            String etime = Store.format(end, "yyyy-MM-dd HH:mm:ss");
            if (nearest == null || etime.compareTo(nearest) < 0) {
                nearest = etime;
            }
            all.add(Req.map("hptId", g.hptId, "groupPrc", g.groupPrc, "goodsType", s.goods.goodsType,
                    "groupQty", g.groupQty, "etime", etime, "groupImgUrl", r.url(g.groupImgUrl),
                    "limitQty", g.limitQty, "skuId", s.skuId, "goodsId", s.goods.goodsId,
                    "goodsSn", s.goods.goodsSn, "goodsNm", s.goods.goodsNm, "marketPrc", s.goods.marketPrc,
                    "haoPrc", s.haoPrc, "salePrc", st.price(s), "imgUrl", r.url(s.goods.imgUrl)));
        }
        Map<String, Object> m = Req.ok();
        m.put("linkUrl", r.url(st.cat.groupLinkUrl));
        m.put("goodsList", r.page(all));
        m.put("nearestETime", nearest);
        m.put("nowTime", Store.format(now, "yyyy-MM-dd HH:mm:ss"));
        m.put("totalQty", all.size());
        return m;
    }

    /** {custId?, pageNo, pageSize}: recommended goods, best sellers first. */
    Object recommend(Req r) {
        List<Catalog.Goods> goods = new ArrayList<>();
        for (Catalog.Goods g : st.goods.values()) {
            if (g.recommend) {
                goods.add(g);
            }
        }
        goods.sort((a, b) -> b.saleQty - a.saleQty);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Goods g : r.page(goods)) {
            Catalog.Sku s = g.skus.get(0);
            list.add(Req.map("goodsId", g.goodsId, "skuId", s.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                    "haoPrc", st.price(s), "marketPrc", GoodsApi.fmt(g.marketPrc), "salePrc", GoodsApi.fmt(s.haoPrc),
                    "imgUrl", r.url(g.imgUrl)));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        m.put("totalQty", goods.size());
        return m;
    }

    /** {ntType, pageNo, pageSize}: notices of the type, pinned ones first, newest first. */
    Object notices(Req r) {
        int type = r.integer("ntType");
        List<Catalog.Notice> all = new ArrayList<>();
        for (Catalog.Notice n : st.cat.notices) {
            if (n.ntType == type) {
                all.add(n);
            }
        }
        all.sort((a, b) -> a.isTop != b.isTop ? b.isTop - a.isTop : b.addTime.compareTo(a.addTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Notice n : r.page(all)) {
            list.add(Req.map("ntTitle", n.ntTitle, "contentType", n.contentType, "ntLableNm", n.ntLableNm,
                    "contentUrl", r.url(n.contentUrl), "imgUrl", r.url(n.imgUrl), "ntType", n.ntType,
                    "ntId", n.ntId, "isTop", n.isTop, "addTime", n.addTime));
        }
        Map<String, Object> m = Req.ok();
        m.put("noticeList", list);
        m.put("totalQty", all.size());
        return m;
    }

    /** {custId}: the number of unread messages of the logged-in customer. */
    Object unreadQty(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int qty = 0;
        for (Catalog.News n : c.news) {
            if (!n.read) {
                qty++;
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("qty", qty);
        return m;
    }

    /** {isUse 0/1, custId?, pushToken}: registers or switches off push for the device. */
    Object pushSet(Req r) {
        int isUse = r.integer("isUse");
        if (isUse != 0 && isUse != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数isUse错误");
        }
        Catalog.Customer c = st.customer(r, false);
        Store.PushReg reg = new Store.PushReg();
        reg.custId = c == null ? null : c.custId;
        reg.isUse = isUse;
        st.pushRegs.put(r.need("pushToken"), reg);
        return Req.ok();
    }

    /** {reqType}: the notice lines for a screen (10 live reminder, 12 cart, 13 settlement). */
    Object tips(Req r) {
        List<String> lines = st.cat.tips.get(String.valueOf(r.integer("reqType")));
        Map<String, Object> m = Req.ok();
        m.put("result", lines == null ? new ArrayList<String>() : lines);
        return m;
    }
}
