// Stand-in for the mall server: the goods page (detail, stock by SKU and area, delivery areas, comment summary, similar goods, share info), favourites, the goods's coupons, and the H5 host's goods pages.
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class GoodsApi {

    final Store st;

    GoodsApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/goods/detail.do", this::detail);
        h.put("/goods/stock.do", this::stock);
        h.put("/goods/area.do", this::area);
        h.put("/goods/similar.do", this::similar);
        h.put("/goods/share.do", this::share);
        h.put("/comment/summary.do", this::commentSummary);
        h.put("/favorite/add.do", this::favoriteAdd);
        h.put("/favorite/del.do", this::favoriteDel);
        h.put("/coupon/eventList.do", this::couponEvents);
        h.put("/coupon/receive.do", this::couponReceive);
    }

    void registerPages(Map<String, MallServer.Page> p) {
        p.put("/goods/desc/", this::descPage);
        p.put("/goods/intro/", this::introPage);
        p.put("/goods/service/", this::servicePage);
        p.put("/goods/", this::goodsPage);
        p.put("/prom/", this::promPage);
    }

    // ---------------------------------------------------------------- goods

    /** The goods of goodsId; an id that is a SKU id (the cart, live, video and logistics rows open the page with one) is its SKU's goods. */
    Catalog.Goods goods(Req r) {
        Catalog.Goods g = st.goods.get(r.integer("goodsId"));
        Catalog.Sku s = st.skus.get(r.integer("goodsId"));
        if (g == null && s != null) {
            g = s.goods;
        }
        if (g == null) {
            throw new ApiError(ApiError.FAIL, "商品不存在或已下架");
        }
        return g;
    }

    /** The SKU shown first: the first one in stock, else the first. */
    static Catalog.Sku defaultSku(Catalog.Goods g) {
        for (Catalog.Sku s : g.skus) {
            if (s.stock > 0) {
                return s;
            }
        }
        return g.skus.get(0);
    }

    /**
     * {goodsId, custId?, province, city} -> GoodsDto {goods, hptInfo} and the SKUs in full
     * (skus: skuId, attrVals, haoPrc (the price now), stock, limitQty).
     */
    Object detail(Req r) {
        Catalog.Goods g = goods(r);
        Catalog.Customer c = st.customer(r, false);
        Catalog.Shop shop = st.shop(g.shopId);
        // asked for by a SKU id: that SKU; else the default one
        Catalog.Sku first = st.goods.containsKey(r.integer("goodsId")) ? defaultSku(g) : st.skus.get(r.integer("goodsId"));
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsId", g.goodsId);
        goods.put("skuId", first.skuId);
        goods.put("goodsSn", g.goodsSn);
        goods.put("goodsNm", g.goodsNm);
        goods.put("goodsTitle", g.goodsTitle);
        goods.put("goodsType", g.goodsType);
        goods.put("shopId", g.shopId);
        goods.put("shopNm", shop.shopNm);
        goods.put("shopUrl", r.url(shop.shopUrl));
        goods.put("marketPrc", g.marketPrc);
        goods.put("haoPrc", st.price(first));
        goods.put("salePrc", st.price(first));
        goods.put("accmRtn", g.accmRtn);
        goods.put("limitQty", first.limitQty);
        List<String> pics = new ArrayList<>();
        pics.add(r.url(g.imgUrl));
        goods.put("pics", pics);
        goods.put("isCod", g.isCod ? 1 : 0);
        goods.put("goodsStatus", 1);
        goods.put("isHot", g.isHot);
        goods.put("isNew", g.isNew);
        goods.put("goodsDescUrl", r.url("/goods/desc/" + g.goodsId + ".html"));
        goods.put("goodsIntroUrl", r.url("/goods/intro/" + g.goodsId + ".html"));
        goods.put("goodsServiceUrl", r.url("/goods/service/" + g.goodsId + ".html"));
        List<Catalog.GoodsComment> comments = comments(g.goodsId);
        goods.put("commentQty", comments.size());
        goods.put("commentScore", score(comments));
        goods.put("proms", proms(r, g, shop));
        goods.put("serviceList", services(r, g));
        goods.put("rtnTips", g.goodsType == 21 ? "海外直邮商品不支持7天无理由退货" : "支持7天无理由退货");
        if (g.goodsType == 12 || g.goodsType == 21) {
            goods.put("globalInfo", Req.map(
                    "taxAmtTips", String.format(Locale.ROOT, "税率%s%%，税费以结算页为准", fmt(g.taxRate * 100)),
                    "taxDescTips", "跨境商品需缴纳跨境电商综合税",
                    "globalDescUrl", r.url("/help/global.html")));
        }
        goods.put("isFav", c != null && c.favorites.contains(g.goodsId) ? 1 : 0);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Catalog.Sku s : g.skus) {
            skus.add(Req.map("skuId", s.skuId, "attrVals", s.attrVals, "haoPrc", st.price(s),
                    "stock", s.stock, "limitQty", s.limitQty));
        }
        Map<String, Object> m = Req.ok();
        m.put("goods", goods);
        m.put("hptInfo", hptInfo(r, g));
        m.put("skus", skus);
        return m;
    }

    /** The shop's full-reduction and a running seckill, as GoodsProm. */
    private List<Map<String, Object>> proms(Req r, Catalog.Goods g, Catalog.Shop shop) {
        List<Map<String, Object>> proms = new ArrayList<>();
        for (Catalog.Sku s : g.skus) {
            Catalog.Seckill k = st.seckill(s);
            if (k != null) {
                proms.add(Req.map("promType", 10, "promTypeNm", k.promTitle,
                        "promDesc", k.promInfo + "，秒杀价¥" + fmt(k.promPrc), "linkNm", k.promTitle));
                break;
            }
        }
        if (shop.prom != null) {
            proms.add(Req.map("promType", shop.prom.ptType, "promTypeNm", shop.prom.ptTypeNm,
                    "promDesc", shop.prom.ptNm, "promUrl", r.url(shop.prom.promUrl), "linkNm", shop.prom.ptNm));
        }
        return proms;
    }

    /** The services of the data file; cash on delivery is supported only by goods that allow it. */
    private List<Map<String, Object>> services(Req r, Catalog.Goods g) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.GoodsService s : st.cat.goodsServices) {
            int support = s.codOnly && !g.isCod ? 0 : 1;
            list.add(Req.map("serviceTitle", s.serviceTitle, "linkTitle", s.linkTitle,
                    "linkUrl", r.url(s.linkUrl), "isSupport", support));
        }
        return list;
    }

    /** The group buy running for the goods (its end from the server's start), or null. */
    private Map<String, Object> hptInfo(Req r, Catalog.Goods g) {
        long now = st.now();
        for (Catalog.Group grp : st.cat.groups) {
            long end = st.startMillis + grp.days * 86400000L;
            if (grp.goodsId == g.goodsId && end >= now) {
                return Req.map("hptId", grp.hptId, "groupPrc", grp.groupPrc, "groupQty", grp.groupQty,
                        "etime", Store.format(end, "yyyy-MM-dd HH:mm:ss"),
                        "groupDescUrl", r.url(st.cat.groupLinkUrl), "limitQty", grp.limitQty,
                        "nowTime", Store.format(now, "yyyy-MM-dd HH:mm:ss"),
                        "groupList", new ArrayList<Object>());
            }
        }
        return null;
    }

    /**
     * {goodsId, skuId, province, city} -> GoodsStockDto: the SKU's stock, whether it can be
     * delivered to the province, and the postage of one piece there.
     */
    Object stock(Req r) {
        Catalog.Goods g = goods(r);
        Catalog.Sku s = st.sku(r.integer("skuId"));
        if (s.goods != g) {
            throw new ApiError(ApiError.BAD_PARAM, "参数skuId错误");
        }
        String province = r.str("province");
        Map<String, Object> m = Req.ok();
        m.put("goodsQty", s.stock);
        m.put("isDeliv", Store.deliverable(g, province) ? 1 : 0);
        m.put("isVirtual", 0);
        m.put("postage", st.postage(st.shop(g.shopId), st.price(s), province));
        return m;
    }

    /** {province?} -> AreaResultDto: the provinces, or the cities of the province. */
    Object area(Req r) {
        String province = r.str("province");
        List<String> results;
        if (province.isEmpty()) {
            results = new ArrayList<>(st.cat.deliveryAreas.keySet());
        } else {
            List<String> cities = st.cat.deliveryAreas.get(province);
            if (cities == null) {
                throw new ApiError(ApiError.FAIL, "没有该省份");
            }
            results = new ArrayList<>(cities);
        }
        Map<String, Object> m = Req.ok();
        m.put("results", results);
        return m;
    }

    /** {goodsId} -> SimpleGoodsListDto: up to 6 goods of the same category, then of the same shop. */
    Object similar(Req r) {
        Catalog.Goods g = goods(r);
        List<Catalog.Goods> found = new ArrayList<>();
        for (Catalog.Goods o : st.goods.values()) {
            if (o != g && o.catId == g.catId) {
                found.add(o);
            }
        }
        for (Catalog.Goods o : st.goods.values()) {
            if (o != g && o.catId != g.catId && o.shopId == g.shopId) {
                found.add(o);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Goods o : found.subList(0, Math.min(6, found.size()))) {
            Catalog.Sku s = defaultSku(o);
            list.add(Req.map("goodsId", o.goodsId, "skuId", s.skuId, "goodsSn", o.goodsSn, "goodsNm", o.goodsNm,
                    "imgUrl", r.url(o.imgUrl), "marketPrc", o.marketPrc, "haoPrc", st.price(s),
                    "salePrc", st.price(s), "goodsType", o.goodsType, "shopId", o.shopId,
                    "saleQty", o.saleQty, "skuQty", o.skus.size(), "isHasStock", s.stock > 0 ? 1 : 0,
                    "isNew", o.isNew, "isHot", o.isHot));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        m.put("totalQty", list.size());
        return m;
    }

    /** {goodsId} -> GroupLiveInfo's share fields for the goods's page. */
    Object share(Req r) {
        Catalog.Goods g = goods(r);
        Map<String, Object> m = Req.ok();
        m.put("shareTitle", g.goodsNm);
        m.put("shareContent", g.goodsTitle + "，好物价¥" + fmt(st.price(defaultSku(g))));
        m.put("sharePic", r.url(g.imgUrl));
        m.put("shareUrl", r.url("/goods/" + g.goodsId + ".html"));
        return m;
    }

    // ---------------------------------------------------------------- comments

    List<Catalog.GoodsComment> comments(int goodsId) {
        List<Catalog.GoodsComment> list = new ArrayList<>();
        for (Catalog.GoodsComment cm : st.cat.comments) {
            if (cm.goodsId == goodsId) {
                list.add(cm);
            }
        }
        return list;
    }

    static double score(List<Catalog.GoodsComment> comments) {
        if (comments.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Catalog.GoodsComment cm : comments) {
            sum += cm.score;
        }
        return Req.round2(sum / comments.size());
    }

    /**
     * {goodsId, pageNo, pageSize} -> CommentListDto: the counts per grade (good 4-5, average 3,
     * bad 1-2, with pictures) and a page of the comments, newest first.
     */
    Object commentSummary(Req r) {
        Catalog.Goods g = goods(r);
        List<Catalog.GoodsComment> all = comments(g.goodsId);
        all.sort((a, b) -> b.addTime.compareTo(a.addTime));
        int good = 0, average = 0, bad = 0, withImg = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.GoodsComment cm : all) {
            if (cm.score >= 4) {
                good++;
            } else if (cm.score == 3) {
                average++;
            } else {
                bad++;
            }
            List<String> imgs = new ArrayList<>();
            if (cm.imgUrls != null) {
                for (String u : cm.imgUrls) {
                    imgs.add(r.url(u));
                }
                if (!imgs.isEmpty()) {
                    withImg++;
                }
            }
            list.add(Req.map("custNm", cm.custNm, "score", cm.score, "content", cm.content,
                    "addTime", cm.addTime, "skuId", cm.skuId, "imgUrlList", imgs));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodQty", String.valueOf(good));
        m.put("averageQty", String.valueOf(average));
        m.put("badQty", String.valueOf(bad));
        m.put("hasImgQty", String.valueOf(withImg));
        m.put("commList", r.page(list));
        m.put("totalQty", list.size());
        return m;
    }

    // ---------------------------------------------------------------- favourites

    /** {custId, goodsId, goodsType "10"/"20"}: rtnCode 1 when the goods is a favourite already. */
    Object favoriteAdd(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Goods g = goods(r);
        checkFavorType(r, g);
        if (c.favorites.contains(g.goodsId)) {
            return Req.map("rtnCode", 1, "rtnMsg", "已收藏");
        }
        c.favorites.add(g.goodsId);
        return Req.ok();
    }

    /** {custId, goodsId, goodsType}: removes the favourite. */
    Object favoriteDel(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Goods g = goods(r);
        checkFavorType(r, g);
        if (!c.favorites.remove(Integer.valueOf(g.goodsId))) {
            throw new ApiError(ApiError.FAIL, "该商品未收藏");
        }
        return Req.ok();
    }

    /** goodsType "10" for goods below type 20, "20" for the others. */
    private static void checkFavorType(Req r, Catalog.Goods g) {
        String type = r.need("goodsType");
        if (!type.equals(g.goodsType < 20 ? "10" : "20")) {
            throw new ApiError(ApiError.BAD_PARAM, "参数goodsType错误");
        }
    }

    // ---------------------------------------------------------------- coupons

    /**
     * {goodsId, custId?} -> CpEventList: the coupon events of the goods's shop (and of all shops),
     * each coupon with status 1 when the customer holds it already.
     */
    Object couponEvents(Req r) {
        Catalog.Goods g = goods(r);
        Catalog.Customer c = st.customer(r, false);
        String today = Store.format(st.now(), "yyyy-MM-dd");
        List<Map<String, Object>> events = new ArrayList<>();
        for (Catalog.CpEvent e : st.cat.cpEvents) {
            if (e.shopId != 0 && e.shopId != g.shopId) {
                continue;
            }
            List<Map<String, Object>> cps = new ArrayList<>();
            for (Catalog.Coupon cp : e.coupons) {
                Catalog.Shop shop = st.shop(cp.shopId);
                cps.add(Req.map("cpId", String.valueOf(cp.cpId), "cpNm", cp.cpNm, "cpAmt", fmt(cp.cpAmt),
                        "minAmt", fmt(cp.minAmt), "cpQty", 1, "sTime", today,
                        "eTime", Store.format(st.now() + cp.days * 86400000L, "yyyy-MM-dd"),
                        "shopNm", shop == null ? "" : shop.shopNm, "status", c != null && holds(c, cp.cpId) ? 1 : 0,
                        "ptId", e.ptId, "cpDesc", cp.cpNm));
            }
            events.add(Req.map("ptId", e.ptId, "ptNm", e.ptNm, "cpList", cps));
        }
        Map<String, Object> m = Req.ok();
        m.put("cpEventList", events);
        return m;
    }

    /** {custId, cpId}: the coupon becomes the customer's, valid from today for its days. */
    Object couponReceive(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int cpId = r.integer("cpId");
        Catalog.Coupon found = null;
        for (Catalog.CpEvent e : st.cat.cpEvents) {
            for (Catalog.Coupon cp : e.coupons) {
                if (cp.cpId == cpId) {
                    found = cp;
                }
            }
        }
        if (found == null) {
            throw new ApiError(ApiError.FAIL, "优惠券不存在或已领完");
        }
        if (holds(c, cpId)) {
            throw new ApiError(ApiError.FAIL, "您已领取过该优惠券");
        }
        Catalog.Coupon mine = new Catalog.Coupon();
        mine.cpId = found.cpId;
        mine.hostCpNo = found.hostCpNo;
        mine.cpNm = found.cpNm;
        mine.cpAmt = found.cpAmt;
        mine.minAmt = found.minAmt;
        mine.shopId = found.shopId;
        mine.days = found.days;
        mine.sDate = Store.format(st.now(), "yyyy-MM-dd");
        mine.eDate = Store.format(st.now() + found.days * 86400000L, "yyyy-MM-dd");
        c.coupons.add(mine);
        return Req.ok();
    }

    private static boolean holds(Catalog.Customer c, int cpId) {
        for (Catalog.Coupon cp : c.coupons) {
            if (cp.cpId == cpId) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- H5 pages

    /** The goods of a page path ".../{goodsId}.html", or null. */
    private Catalog.Goods pageGoods(String path, String prefix) {
        String id = path.substring(prefix.length());
        if (!id.endsWith(".html") || !id.substring(0, id.length() - 5).matches("\\d+")) {
            return null;
        }
        return st.goods.get(Integer.parseInt(id.substring(0, id.length() - 5)));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>" + body
                + "</body></html>";
    }

    String descPage(String path, String baseUrl) {
        Catalog.Goods g = pageGoods(path, "/goods/desc/");
        if (g == null) {
            return null;
        }
        return page("商品介绍", "<h3>" + esc(g.goodsNm) + "</h3><p>" + esc(g.goodsTitle) + "</p><img src=\""
                + baseUrl + g.imgUrl + "\" style=\"width:100%\">");
    }

    String introPage(String path, String baseUrl) {
        Catalog.Goods g = pageGoods(path, "/goods/intro/");
        if (g == null) {
            return null;
        }
        StringBuilder rows = new StringBuilder();
        rows.append("<tr><td>商品编号</td><td>").append(esc(g.goodsSn)).append("</td></tr>");
        rows.append("<tr><td>店铺</td><td>").append(esc(st.shop(g.shopId).shopNm)).append("</td></tr>");
        for (Catalog.Sku s : g.skus) {
            rows.append("<tr><td>规格</td><td>").append(esc(s.attrVals)).append("</td></tr>");
        }
        return page("规格参数", "<table>" + rows + "</table>");
    }

    String servicePage(String path, String baseUrl) {
        Catalog.Goods g = pageGoods(path, "/goods/service/");
        if (g == null) {
            return null;
        }
        StringBuilder items = new StringBuilder();
        for (Catalog.GoodsService s : st.cat.goodsServices) {
            boolean support = !(s.codOnly && !g.isCod);
            items.append("<li>").append(esc(s.serviceTitle)).append(support ? "" : "（不支持）").append("</li>");
        }
        return page("售后服务", "<ul>" + items + "</ul><p>"
                + (g.goodsType == 21 ? "海外直邮商品不支持7天无理由退货" : "支持7天无理由退货") + "</p>");
    }

    String goodsPage(String path, String baseUrl) {
        Catalog.Goods g = pageGoods(path, "/goods/");
        if (g == null) {
            return null;
        }
        return page(g.goodsNm, "<h3>" + esc(g.goodsNm) + "</h3><p>¥" + fmt(st.price(defaultSku(g))) + "</p>");
    }

    /**
     * The goods list of a shop promotion ("/prom/{ptId}.html"): links to the goods pages, and the
     * share info the app asks for (get_app_share_info / get_app_share_info_android).
     */
    String promPage(String path, String baseUrl) {
        String ptId = path.substring("/prom/".length());
        if (!ptId.endsWith(".html")) {
            return null;
        }
        ptId = ptId.substring(0, ptId.length() - 5);
        for (Catalog.Shop shop : st.shops.values()) {
            if (shop.prom == null || !shop.prom.ptId.equals(ptId)) {
                continue;
            }
            List<Integer> ids = new ArrayList<>();
            for (Catalog.Goods g : st.goods.values()) {
                if (g.shopId == shop.shopId) {
                    ids.add(g.goodsId);
                }
            }
            String share = "{\"title\":\"" + jsEsc(shop.prom.ptNm) + "\",\"desc\":\"" + jsEsc(shop.shopNm)
                    + "\",\"imageUrl\":\"\",\"url\":\"" + baseUrl + shop.prom.promUrl + "\"}";
            String script = "<script>function get_app_share_info(){return JSON.stringify(" + share + ");}"
                    + "function get_app_share_info_android(){stub.shareInfo(JSON.stringify(" + share + "));}</script>";
            return page(shop.prom.ptNm, "<h3>" + esc(shop.prom.ptNm) + "</h3>" + goodsLinks(st, ids, baseUrl) + script);
        }
        return null;
    }

    /** The goods as a list of links to their pages, with their prices now. */
    static String goodsLinks(Store st, List<Integer> ids, String baseUrl) {
        StringBuilder items = new StringBuilder("<ul>");
        for (int id : ids) {
            Catalog.Goods g = st.goods.get(id);
            items.append("<li><a href=\"").append(baseUrl).append("/goods/").append(id).append(".html\">")
                    .append(esc(g.goodsNm)).append(" ¥").append(fmt(st.price(defaultSku(g)))).append("</a></li>");
        }
        return items.append("</ul>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String jsEsc(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** A money amount without a needless ".0". */
    static String fmt(double v) {
        double r = Req.round2(v);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
