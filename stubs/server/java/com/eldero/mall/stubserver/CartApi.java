// Stand-in for the mall server: cart endpoints on the logged-in customer's cart.
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CartApi {

    final Store st;

    CartApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/cart/list.do", this::list);
        h.put("/cart/qty.do", this::qty);
        h.put("/cart/add.do", this::add);
        h.put("/cart/mod.do", this::mod);
        h.put("/cart/del.do", this::del);
        h.put("/cart/isSelect.do", this::isSelect);
    }

    /** {custId, province, city, orderType 11/20/21} -> CartList of that part of the cart. */
    Object list(Req r) {
        Catalog.Customer c = st.customer(r, true);
        return cartList(r, c, listType(r));
    }

    /** {custId} -> CartQtyDto: pieces in the cart, in all and by part. */
    Object qty(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int self = 0, selfGlobal = 0, union = 0, unionGlobal = 0;
        for (Catalog.CartLine line : c.cart.values()) {
            Catalog.Goods g = st.sku(line.skuId).goods;
            int b = Store.bucket(g);
            if (b == 11) {
                self += line.qty;
                if (g.goodsType == 12) {
                    selfGlobal += line.qty;
                }
            } else if (b == 20) {
                union += line.qty;
            } else {
                unionGlobal += line.qty;
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("qty", self + union + unionGlobal);
        m.put("selfQty", self);
        m.put("selfGlobalQty", selfGlobal);
        m.put("unionQty", union);
        m.put("unionGlobalQty", unionGlobal);
        return m;
    }

    /** {custId, skuId, qty, province, city, orderType "11" self-run / "20" shop goods}: adds pieces. */
    Object add(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Sku s = st.sku(r.integer("skuId"));
        int qty = r.integer("qty");
        String orderType = r.need("orderType");
        int b = Store.bucket(s.goods);
        if (!(orderType.equals("11") && b == 11) && !(orderType.equals("20") && b != 11)) {
            throw new ApiError(ApiError.BAD_PARAM, "参数orderType错误");
        }
        if (qty < 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数qty错误");
        }
        String province = r.str("province");
        if (!Store.deliverable(s.goods, province)) {
            throw new ApiError(ApiError.FAIL, "该商品不支持配送至" + province);
        }
        Catalog.CartLine line = c.cart.get(s.skuId);
        int total = qty + (line == null ? 0 : line.qty);
        checkQty(s, total);
        if (line == null) {
            line = new Catalog.CartLine();
            line.skuId = s.skuId;
            c.cart.put(s.skuId, line);
        }
        line.qty = total;
        line.selected = true;
        return Req.ok();
    }

    /** {custId, skuId, qty, province, city, orderType}: sets the quantity; -> CartList. */
    Object mod(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int type = listType(r);
        Catalog.CartLine line = line(c, r.integer("skuId"));
        int qty = r.integer("qty");
        if (qty < 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数qty错误");
        }
        checkQty(st.sku(line.skuId), qty);
        line.qty = qty;
        return cartList(r, c, type);
    }

    /** {custId, skuId, province, city, orderType}: removes the line; -> CartList. */
    Object del(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int type = listType(r);
        c.cart.remove(line(c, r.integer("skuId")).skuId);
        return cartList(r, c, type);
    }

    /** {custId, skuIds "a,b", isSelect 0/1, province, city, orderType}: (un)selects lines; -> CartList. */
    Object isSelect(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int type = listType(r);
        int isSelect = r.integer("isSelect");
        if (isSelect != 0 && isSelect != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数isSelect错误");
        }
        List<Catalog.CartLine> lines = new ArrayList<>();
        for (int skuId : r.ids("skuIds")) {
            lines.add(line(c, skuId));
        }
        for (Catalog.CartLine line : lines) {
            line.selected = isSelect == 1;
        }
        return cartList(r, c, type);
    }

    private static int listType(Req r) {
        int type = r.integer("orderType");
        if (type != 11 && type != 20 && type != 21) {
            throw new ApiError(ApiError.BAD_PARAM, "参数orderType错误");
        }
        return type;
    }

    private static Catalog.CartLine line(Catalog.Customer c, int skuId) {
        Catalog.CartLine line = c.cart.get(skuId);
        if (line == null) {
            throw new ApiError(ApiError.FAIL, "购物车中没有该商品");
        }
        return line;
    }

    static void checkQty(Catalog.Sku s, int qty) {
        if (qty > s.stock) {
            throw new ApiError(ApiError.FAIL, s.stock == 0 ? "商品已售罄" : "库存不足，最多可购买" + s.stock + "件");
        }
        if (s.limitQty > 0 && qty > s.limitQty) {
            throw new ApiError(ApiError.FAIL, "该商品限购" + s.limitQty + "件");
        }
    }

    /** The lines of one part of the cart by shop; totals count the selected lines only. */
    Map<String, Object> cartList(Req r, Catalog.Customer c, int type) {
        String province = r.str("province");
        Map<Integer, List<Catalog.CartLine>> byShop = new LinkedHashMap<>();
        for (Catalog.CartLine line : c.cart.values()) {
            Catalog.Goods g = st.sku(line.skuId).goods;
            if (Store.bucket(g) == type) {
                byShop.computeIfAbsent(g.shopId, k -> new ArrayList<>()).add(line);
            }
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        int totalQty = 0;
        double totalAmt = 0, totalProm = 0, maxGlobal = 0, warmGlobal = 0;
        for (Map.Entry<Integer, List<Catalog.CartLine>> e : byShop.entrySet()) {
            Catalog.Shop shop = st.shop(e.getKey());
            List<Map<String, Object>> goodsList = new ArrayList<>();
            int qty = 0;
            double amt = 0;
            for (Catalog.CartLine line : e.getValue()) {
                Catalog.Sku s = st.sku(line.skuId);
                double price = st.price(s);
                if (line.selected) {
                    qty += line.qty;
                    amt += price * line.qty;
                }
                goodsList.add(Req.map("goodsId", s.goods.goodsId, "skuId", s.skuId, "goodsSn", s.goods.goodsSn,
                        "goodsNm", s.goods.goodsNm, "haoPrc", s.haoPrc, "marketPrc", s.goods.marketPrc,
                        "salePrc", price, "imgUrl", r.url(s.goods.imgUrl),
                        "hasStock", s.stock > 0 && Store.deliverable(s.goods, province) ? 1 : 0,
                        "goodsQty", line.qty, "remaindStock", s.stock, "limitQty", s.limitQty,
                        "attrVals", s.attrVals, "isSelect", line.selected ? 1 : 0));
            }
            amt = Req.round2(amt);
            double prom = Store.promAmt(shop, amt);
            List<Map<String, Object>> promList = new ArrayList<>();
            if (shop.prom != null) {
                promList.add(Req.map("ptId", shop.prom.ptId, "ptType", shop.prom.ptType, "ptNm", shop.prom.ptNm,
                        "ptTypeNm", shop.prom.ptTypeNm, "minAmt", shop.prom.minAmt, "reduceAmt", shop.prom.reduceAmt,
                        "minQty", 0, "promUrl", r.url(shop.prom.promUrl), "isJoin", prom > 0 ? 1 : 0));
            }
            shops.add(Req.map("shopId", shop.shopId, "shopNm", shop.shopNm, "shopUrl", r.url(shop.shopUrl),
                    "promList", promList, "goodsList", goodsList, "totalAmt", amt, "totalPromAmt", prom,
                    "totalPayAmt", Req.round2(amt - prom), "totalQty", qty,
                    "maxGlobalAmt", shop.maxGlobalAmt, "warmGlobalAmt", shop.warmGlobalAmt));
            totalQty += qty;
            totalAmt += amt;
            totalProm += prom;
            maxGlobal = Math.max(maxGlobal, shop.maxGlobalAmt);
            warmGlobal = Math.max(warmGlobal, shop.warmGlobalAmt);
        }
        Map<String, Object> m = Req.ok();
        m.put("shopList", shops);
        m.put("totalQty", totalQty);
        m.put("totalAmt", Req.round2(totalAmt));
        m.put("totalPromAmt", Req.round2(totalProm));
        m.put("totalPayAmt", Req.round2(totalAmt - totalProm));
        m.put("maxGlobalAmt", maxGlobal);
        m.put("warmGlobalAmt", warmGlobal);
        return m;
    }
}
