// Stand-in for the mall server: search endpoints (hot words, suggestions, goods by keyword or category) over the catalogue.
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SearchApi {

    /** How many hot words /search/hotWords.do gives. */
    static final int HOT_WORDS = 8;
    /** How many suggestions /search/keyWords.do gives. */
    static final int SUGGESTIONS = 10;

    final Store st;
    /** keyword -> how often it was searched on this server, in first-searched order */
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();

    SearchApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/search/hotWords.do", this::hotWords);
        h.put("/search/keyWords.do", this::keyWords);
        h.put("/search/goods.do", this::goods);
    }

    /** The most searched keywords, then the names of hot goods (best sellers first). */
    Object hotWords(Req r) {
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(searchCounts.entrySet());
        searched.sort((a, b) -> b.getValue() - a.getValue());
        Set<String> words = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : searched) {
            words.add(e.getKey());
        }
        List<Catalog.Goods> hot = new ArrayList<>();
        for (Catalog.Goods g : st.goods.values()) {
            if (g.isHot == 1) {
                hot.add(g);
            }
        }
        hot.sort((a, b) -> b.saleQty - a.saleQty);
        for (Catalog.Goods g : hot) {
            words.add(g.goodsNm);
        }
        List<String> keywords = new ArrayList<>(words);
        Map<String, Object> m = Req.ok();
        m.put("keywords", keywords.subList(0, Math.min(HOT_WORDS, keywords.size())));
        return m;
    }

    /** {keyword}: goods and category names containing it ("" gives none). */
    Object keyWords(Req r) {
        String keyword = r.str("keyword");
        Set<String> texts = new LinkedHashSet<>();
        if (!keyword.isEmpty()) {
            for (Catalog.Goods g : st.goods.values()) {
                if (contains(g.goodsNm, keyword)) {
                    texts.add(g.goodsNm);
                }
            }
            addCategoryNames(st.cat.categories, keyword, texts);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String text : texts) {
            if (list.size() == SUGGESTIONS) {
                break;
            }
            list.add(Req.map("text", text));
        }
        Map<String, Object> m = Req.ok();
        m.put("list", list);
        return m;
    }

    /**
     * {keyword or catId, orderBy, pageNo, pageSize}: the goods whose name, title, shop or category
     * path contains the keyword, or that sit in the category or below it. orderBy: 10 newest
     * (new goods first, then the higher id), 20 best sellers, 30 price high to low, 31 price low
     * to high.
     */
    Object goods(Req r) {
        String keyword = r.str("keyword");
        String catId = r.str("catId");
        if (keyword.isEmpty() && catId.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入要搜索商品的名称");
        }
        Catalog.Category cat = null;
        if (!catId.isEmpty()) {
            cat = find(st.cat.categories, r.integer("catId"));
            if (cat == null) {
                throw new ApiError(ApiError.FAIL, "分类不存在");
            }
        }
        List<Catalog.Goods> found = new ArrayList<>();
        for (Catalog.Goods g : st.goods.values()) {
            List<Catalog.Category> path = path(st.cat.categories, g.catId);
            if (cat != null ? path.contains(cat) : matches(g, path, keyword)) {
                found.add(g);
            }
        }
        String orderBy = r.str("orderBy");
        switch (orderBy) {
            case "":
            case "10":
                found.sort((a, b) -> a.isNew != b.isNew ? b.isNew - a.isNew : b.goodsId - a.goodsId);
                break;
            case "20":
                found.sort((a, b) -> b.saleQty - a.saleQty);
                break;
            case "30":
                found.sort((a, b) -> Double.compare(price(b), price(a)));
                break;
            case "31":
                found.sort((a, b) -> Double.compare(price(a), price(b)));
                break;
            default:
                throw new ApiError(ApiError.BAD_PARAM, "参数orderBy错误");
        }
        int pageNo = r.integer("pageNo");
        if (!keyword.isEmpty() && pageNo == 1) {
            Integer n = searchCounts.get(keyword);
            searchCounts.put(keyword, n == null ? 1 : n + 1);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Goods g : Req.page(found, pageNo, r.integer("pageSize"))) {
            Catalog.Sku s = g.skus.get(0);
            int stock = 0;
            for (Catalog.Sku k : g.skus) {
                stock += k.stock;
            }
            list.add(Req.map("goodsId", g.goodsId, "skuId", s.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                    "haoPrc", st.price(s), "marketPrc", g.marketPrc, "salePrc", String.valueOf(s.haoPrc),
                    "imgUrl", r.url(g.imgUrl), "saleQty", g.saleQty, "isHot", g.isHot, "isNew", g.isNew,
                    "goodsType", g.goodsType, "isHasStock", stock > 0 ? 1 : 0));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        m.put("totalQty", found.size());
        return m;
    }

    private double price(Catalog.Goods g) {
        return st.price(g.skus.get(0));
    }

    private boolean matches(Catalog.Goods g, List<Catalog.Category> path, String keyword) {
        if (contains(g.goodsNm, keyword) || contains(g.goodsTitle, keyword)) {
            return true;
        }
        Catalog.Shop shop = st.shop(g.shopId);
        if (shop != null && contains(shop.shopNm, keyword)) {
            return true;
        }
        for (Catalog.Category c : path) {
            if (contains(c.catNm, keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static void addCategoryNames(List<Catalog.Category> cats, String keyword, Set<String> out) {
        if (cats == null) {
            return;
        }
        for (Catalog.Category c : cats) {
            if (contains(c.catNm, keyword)) {
                out.add(c.catNm);
            }
            addCategoryNames(c.catList, keyword, out);
        }
    }

    /** The categories from the top down to catId, or an empty list when it is not in the tree. */
    private static List<Catalog.Category> path(List<Catalog.Category> cats, int catId) {
        if (cats != null) {
            for (Catalog.Category c : cats) {
                if (c.catId == catId) {
                    List<Catalog.Category> p = new ArrayList<>();
                    p.add(c);
                    return p;
                }
                List<Catalog.Category> p = path(c.catList, catId);
                if (!p.isEmpty()) {
                    p.add(0, c);
                    return p;
                }
            }
        }
        return new ArrayList<>();
    }

    private static Catalog.Category find(List<Catalog.Category> cats, int catId) {
        List<Catalog.Category> p = path(cats, catId);
        return p.isEmpty() ? null : p.get(p.size() - 1);
    }
}
