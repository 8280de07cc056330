// Stand-in for the mall server: goods comments (a goods's comments by grade, writing a comment on a received order's goods with its pictures, reading it back).
package com.eldero.mall.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommentApi {

    final Store st;
    final OrderApi orders;
    /** orderId + "-" + skuId -> the comment written on that order line */
    final Map<String, Catalog.GoodsComment> byLine = new HashMap<>();

    CommentApi(Store st, OrderApi orders) {
        this.st = st;
        this.orders = orders;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/comment/list.do", this::list);
        h.put("/comment/add.do", this::add);
        h.put("/comment/detail.do", this::detail);
    }

    /** Grade of a comment as the list's commType gives it: 1 good (4-5), 2 average (3), 3 bad (1-2). */
    static int grade(Catalog.GoodsComment cm) {
        return cm.score >= 4 ? 1 : cm.score == 3 ? 2 : 3;
    }

    static boolean hasPictures(Catalog.GoodsComment cm) {
        return cm.imgUrls != null && !cm.imgUrls.isEmpty();
    }

    Map<String, Object> comment(Req r, Catalog.GoodsComment cm) {
        List<String> imgs = new ArrayList<>();
        if (cm.imgUrls != null) {
            for (String u : cm.imgUrls) {
                imgs.add(r.url(u));
            }
        }
        Catalog.Sku sku = st.skus.get(cm.skuId);
        return Req.map("custNm", cm.custNm, "score", cm.score, "content", cm.content, "addTime", cm.addTime,
                "skuId", cm.skuId, "attrVals", sku == null ? "" : sku.attrVals, "imgUrlList", imgs);
    }

    /**
     * {skuId or goodsId, commType ("0" all, "1" good, "2" average, "3" bad, "4" with pictures), pageNo,
     * pageSize} -> CommentListDto: the goods's counts per grade and a page of its comments of that
     * kind, newest first.
     */
    Object list(Req r) {
        int goodsId = r.str("skuId").isEmpty() ? r.integer("goodsId") : st.sku(r.integer("skuId")).goods.goodsId;
        int type = r.integer("commType", 0);
        if (type < 0 || type > 4) {
            throw new ApiError(ApiError.BAD_PARAM, "参数commType错误");
        }
        int[] counts = new int[5];
        List<Catalog.GoodsComment> all = new ArrayList<>();
        for (Catalog.GoodsComment cm : st.cat.comments) {
            if (cm.goodsId == goodsId) {
                all.add(cm);
            }
        }
        all.sort((a, b) -> b.addTime.compareTo(a.addTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.GoodsComment cm : all) {
            counts[grade(cm)]++;
            if (hasPictures(cm)) {
                counts[4]++;
            }
            if (type == 0 || (type == 4 ? hasPictures(cm) : grade(cm) == type)) {
                list.add(comment(r, cm));
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("goodQty", String.valueOf(counts[1]));
        m.put("averageQty", String.valueOf(counts[2]));
        m.put("badQty", String.valueOf(counts[3]));
        m.put("hasImgQty", String.valueOf(counts[4]));
        m.put("commList", r.page(list));
        m.put("totalQty", list.size());
        return m;
    }

    /** The order's line for the SKU. */
    private static Store.Line line(Store.Order o, int skuId) {
        for (Store.Line l : o.lines) {
            if (l.sku.skuId == skuId) {
                return l;
            }
        }
        throw new ApiError(ApiError.FAIL, "订单中没有该商品");
    }

    /**
     * {custId, orderId, skuId, score 1-5, content, commPics (Base64 JPEG/PNG, at most 5)}: comments
     * the goods of a received order's line, once.
     */
    Object add(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        Store.Line l = line(o, r.integer("skuId"));
        if (!orders.state(o).equals("40")) {
            throw new ApiError(ApiError.FAIL, "确认收货后才能评价");
        }
        if (l.commented) {
            throw new ApiError(ApiError.FAIL, "该商品已评价");
        }
        int score = r.integer("score");
        if (score < 1 || score > 5) {
            throw new ApiError(ApiError.BAD_PARAM, "参数score错误");
        }
        String content = r.str("content");
        if (content.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请填写评价内容");
        }
        List<String> imgs = new ArrayList<>();
        JsonElement pics = r.params.get("commPics");
        if (pics != null && pics.isJsonArray()) {
            JsonArray a = pics.getAsJsonArray();
            if (a.size() > 5) {
                throw new ApiError(ApiError.FAIL, "最多上传5张图片");
            }
            for (JsonElement e : a) {
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(e.getAsString());
                } catch (IllegalArgumentException ex) {
                    throw new ApiError(ApiError.BAD_PARAM, "图片格式错误");
                }
                boolean jpeg = img.length > 2 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8;
                boolean png = img.length > 3 && img[0] == (byte) 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
                if (!jpeg && !png) {
                    throw new ApiError(ApiError.FAIL, "请上传JPG或PNG格式的图片");
                }
                String path = "/img/comment/" + o.orderId + "-" + l.sku.skuId + "-" + imgs.size() + (jpeg ? ".jpg" : ".png");
                imgs.add(path);
            }
        }
        Catalog.GoodsComment cm = new Catalog.GoodsComment();
        cm.goodsId = l.sku.goods.goodsId;
        cm.skuId = l.sku.skuId;
        cm.custNm = c.custNm.length() > 1 ? c.custNm.charAt(0) + "**" : c.custNm;
        cm.score = score;
        cm.content = content;
        cm.addTime = Store.format(st.now(), "yyyy-MM-dd HH:mm:ss");
        cm.imgUrls = imgs;
        st.cat.comments.add(cm);
        byLine.put(o.orderId + "-" + l.sku.skuId, cm);
        l.commented = true;
        return Req.ok();
    }

    /** {custId, orderId, skuId} -> the customer's comment on that order line (as a list's comment). */
    Object detail(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Store.Order o = st.ownOrder(c, r.need("orderId"));
        Store.Line l = line(o, r.integer("skuId"));
        Catalog.GoodsComment cm = byLine.get(o.orderId + "-" + l.sku.skuId);
        if (cm == null) {
            throw new ApiError(ApiError.FAIL, "该商品还没有评价");
        }
        Map<String, Object> m = Req.ok();
        m.putAll(comment(r, cm));
        return m;
    }
}
