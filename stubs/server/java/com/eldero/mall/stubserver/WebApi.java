// Stand-in for the mall server: the H5 pages the app's web screens load (plain HTML with the links and the
// share script the app reads), template topics, design topics and the brand hall.
package com.eldero.mall.stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WebApi {

    /** stubs/server/data/web.json */
    static class Data {
        List<Topic> topics;
        List<Design> designs;
        List<BrandCat> brandCats;
        List<Page> pages;
    }

    static class Topic {
        String eventId, eventTitle, imgUrl, backgroudColor;
        List<Title> titles;
    }

    static class Title {
        String titleNm, imgUrl;
        int composType;
        List<Integer> goodsIds;
    }

    static class Design {
        String designId, eventTitle, eventId;
        List<Integer> goodsIds;
    }

    static class BrandCat {
        int catId;
        String catNm, imgUrl;
        List<Brand> brands;
    }

    static class Brand {
        String brandId, brandNm;
        List<Integer> goodsIds;
    }

    static class Page {
        String path, title, body;
        List<String> links;
    }

    final Store st;
    final Data data;

    WebApi(Store st, Path file) throws IOException {
        this.st = st;
        data = Catalog.read(file, Data.class);
    }

    void register(Map<String, MallServer.Handler> h, Map<String, MallServer.Page> p) {
        h.put("/event/info.do", this::topic);
        h.put("/event/design.do", this::design);
        h.put("/brand/list.do", this::brandList);
        p.put("/event/", this::topicPage);
        p.put("/designevent/", this::designPage);
        p.put("/brand/", this::brandPage);
        for (Page page : data.pages) {
            p.put(page.path, this::staticPage);
        }
    }

    // ---------------------------------------------------------------- API

    /** {eventId} -> EventData: title, banner, background and the goods under each title. */
    Object topic(Req r) {
        Topic t = topic(r.need("eventId"));
        if (t == null) {
            throw new ApiError(ApiError.FAIL, "活动不存在或已结束");
        }
        List<Map<String, Object>> titles = new ArrayList<>();
        for (Title title : t.titles) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (int id : title.goodsIds) {
                Catalog.Goods g = st.goods.get(id);
                Catalog.Sku s = GoodsApi.defaultSku(g);
                goods.add(Req.map("goodsId", g.goodsId, "skuId", s.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                        "haoPrc", st.price(s), "marketPrc", g.marketPrc, "imgUrl", r.url(g.imgUrl),
                        "goodsType", g.goodsType, "saleQty", g.saleQty, "isHasStock", s.stock > 0 ? 1 : 0));
            }
            titles.add(Req.map("titleNm", title.titleNm, "composType", title.composType,
                    "imgUrl", r.url(title.imgUrl), "goodsList", goods));
        }
        Map<String, Object> m = Req.ok();
        m.put("eventTitle", t.eventTitle);
        m.put("imgUrl", r.url(t.imgUrl));
        m.put("backgroudColor", t.backgroudColor);
        m.put("titleList", titles);
        return m;
    }

    /** {designId} -> DesignData: the title and the H5 page of the design topic. */
    Object design(Req r) {
        Design d = design(r.need("designId"));
        if (d == null) {
            throw new ApiError(ApiError.FAIL, "暂无相关专题活动");
        }
        Map<String, Object> m = Req.ok();
        m.put("eventTitle", d.eventTitle);
        m.put("eventUrl", r.url("/designevent/" + d.designId + ".html"));
        return m;
    }

    /** -> BrandList: the brand categories, each with its brands and their pages. */
    Object brandList(Req r) {
        List<Map<String, Object>> cats = new ArrayList<>();
        for (BrandCat c : data.brandCats) {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Brand b : c.brands) {
                brands.add(Req.map("brandNm", b.brandNm, "brandUrl", r.url("/brand/" + b.brandId + ".html")));
            }
            cats.add(Req.map("catId", c.catId, "catNm", c.catNm, "imgUrl", r.url(c.imgUrl), "brandList", brands));
        }
        Map<String, Object> m = Req.ok();
        m.put("catList", cats);
        return m;
    }

    // ---------------------------------------------------------------- pages

    /** /event/{id}.html: the topic's goods as links to their pages. */
    String topicPage(String path, String baseUrl) {
        Topic t = topic(id(path, "/event/"));
        if (t == null) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (Title title : t.titles) {
            ids.addAll(title.goodsIds);
        }
        return page(t.eventTitle, GoodsApi.goodsLinks(st, ids, baseUrl), share(t.eventTitle, baseUrl + path, baseUrl + t.imgUrl));
    }

    /** /designevent/{id}.html: goods links, the topic behind it, and the page's close, share, home and cart actions. */
    String designPage(String path, String baseUrl) {
        Design d = design(id(path, "/designevent/"));
        if (d == null) {
            return null;
        }
        String actions = "<a href=\"" + baseUrl + "/event/" + d.eventId + ".html\">更多好物</a> <a href=\"" + baseUrl
                + "/cart/\">购物车</a> <a href=\"" + baseUrl + "/action/share.do\">分享</a> <a href=\"" + baseUrl
                + "/action/index.do\">首页</a> <a href=\"" + baseUrl + "/action/close.do\">关闭</a>";
        return page(d.eventTitle, GoodsApi.goodsLinks(st, d.goodsIds, baseUrl) + actions, share(d.eventTitle, baseUrl + path, baseUrl + "/img/logo.png"));
    }

    /** /brand/{brandId}.html: the brand's goods. */
    String brandPage(String path, String baseUrl) {
        String id = id(path, "/brand/");
        for (BrandCat c : data.brandCats) {
            for (Brand b : c.brands) {
                if (b.brandId.equals(id)) {
                    return page(b.brandNm, GoodsApi.goodsLinks(st, b.goodsIds, baseUrl), "");
                }
            }
        }
        return null;
    }

    String staticPage(String path, String baseUrl) {
        for (Page page : data.pages) {
            if (page.path.equals(path)) {
                StringBuilder links = new StringBuilder();
                for (String link : page.links) {
                    links.append("<a href=\"").append(link.startsWith("/") ? baseUrl + link : link).append("\">")
                            .append(link).append("</a><br>");
                }
                return page(page.title, page.body + links, share(page.title, baseUrl + path, baseUrl + "/img/logo.png"));
            }
        }
        return null;
    }

    private Topic topic(String id) {
        for (Topic t : data.topics) {
            if (t.eventId.equals(id)) {
                return t;
            }
        }
        return null;
    }

    private Design design(String id) {
        for (Design d : data.designs) {
            if (d.designId.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The id of "{prefix}{id}.html", or null. */
    private static String id(String path, String prefix) {
        String name = path.substring(prefix.length());
        return name.endsWith(".html") ? name.substring(0, name.length() - 5) : null;
    }

    /** The share info the app asks the page for (get_app_share_info / get_app_share_info_android). */
    private static String share(String title, String url, String imageUrl) {
        String info = "{\"title\":\"" + GoodsApi.jsEsc(title) + "\",\"desc\":\"" + GoodsApi.jsEsc(title)
                + "\",\"imageUrl\":\"" + GoodsApi.jsEsc(imageUrl) + "\",\"url\":\"" + GoodsApi.jsEsc(url) + "\"}";
        return "<script>function get_app_share_info(){return JSON.stringify(" + info + ");}"
                + "function get_app_share_info_android(){stub.shareInfo(JSON.stringify(" + info + "));}"
                + "function appUserLogin(token,uuid,platform,os,deviceId,model){window.appToken=token;}</script>";
    }

    /** A goods page of GoodsApi's with the title as its heading. */
    private static String page(String title, String body, String script) {
        return GoodsApi.page(title, "<h3>" + GoodsApi.esc(title) + "</h3>" + body + script);
    }
}
