// Stand-in for the mall server: message centre (list, read, delete), one announcement's detail and the favourites list.
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class MessageApi {

    final Store st;
    /** A customer's message -> its newsId, given the first time it is listed. */
    private final Map<Catalog.News, Integer> newsIds = new IdentityHashMap<>();
    private int nextNewsId = 1;

    MessageApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/news/list.do", this::newsList);
        h.put("/news/read.do", this::newsRead);
        h.put("/news/del.do", this::newsDel);
        h.put("/system/noticeDetail", this::noticeDetail);
        h.put("/favorite/list.do", this::favoriteList);
    }

    private int newsId(Catalog.News n) {
        Integer id = newsIds.get(n);
        if (id == null) {
            id = nextNewsId++;
            newsIds.put(n, id);
        }
        return id;
    }

    private Catalog.News news(Catalog.Customer c, Req r) {
        String id = r.need("newsId");
        for (Catalog.News n : c.news) {
            if (String.valueOf(newsId(n)).equals(id)) {
                return n;
            }
        }
        throw new ApiError(ApiError.FAIL, "消息不存在或已删除");
    }

    /** {custId, pageNo, pageSize}: the customer's messages, newest first (newsStatus 0 unread, 1 read). */
    Object newsList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Catalog.News> all = new ArrayList<>(c.news);
        Collections.reverse(all);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.News n : r.page(all)) {
            int read = n.read ? 1 : 0;
            list.add(Req.map("newsId", String.valueOf(newsId(n)), "newsStatus", read, "isRed", read,
                    "newsTitle", n.title));
        }
        Map<String, Object> m = Req.ok();
        m.put("newsList", list);
        m.put("totalQty", all.size());
        return m;
    }

    /** {custId, newsId}: marks the message read. */
    Object newsRead(Req r) {
        news(st.customer(r, true), r).read = true;
        return Req.ok();
    }

    /** {custId, newsId}: deletes the message. */
    Object newsDel(Req r) {
        Catalog.Customer c = st.customer(r, true);
        c.news.remove(news(c, r));
        return Req.ok();
    }

    /** {ntId}: the announcement's title, content (HTML) and time. */
    Object noticeDetail(Req r) {
        int id = r.integer("ntId");
        for (Catalog.Notice n : st.cat.notices) {
            if (n.ntId == id) {
                Map<String, Object> m = Req.ok();
                m.put("ntTitle", n.ntTitle);
                m.put("ntContent", n.ntContent);
                m.put("addTime", n.addTime);
                m.put("imgUrl", r.url(n.imgUrl));
                return m;
            }
        }
        throw new ApiError(ApiError.FAIL, "公告不存在");
    }

    /** {custId, pageNo, pageSize}: the goods the customer favourited (/favorite/add.do), latest first. */
    Object favoriteList(Req r) {
        Catalog.Customer c = st.customer(r, true);
        List<Catalog.Goods> all = new ArrayList<>();
        for (int i = c.favorites.size() - 1; i >= 0; i--) {
            Catalog.Goods g = st.goods.get(c.favorites.get(i));
            if (g != null) {
                all.add(g);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Goods g : r.page(all)) {
            Catalog.Sku s = g.skus.get(0);
            list.add(Req.map("goodsId", g.goodsId, "skuId", s.skuId, "goodsNm", g.goodsNm, "goodsType", g.goodsType,
                    "haoPrc", st.price(s), "marketPrc", g.marketPrc, "imgUrl", r.url(g.imgUrl)));
        }
        Map<String, Object> m = Req.ok();
        m.put("myFavoriteGoods", list);
        m.put("totalQty", all.size());
        return m;
    }
}
