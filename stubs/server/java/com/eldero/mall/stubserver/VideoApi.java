// Stand-in for the mall server: short videos (details, the goods they show, share info) and the goods
// videos. Data: stubs/server/data/videos.json, whose short videos join the catalog's (listed by LiveApi).
package com.eldero.mall.stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoApi {

    static class Data {
        List<Catalog.Video> shortVideos;
        List<GoodsVideo> goodsVideos;
    }

    static class GoodsVideo {
        int goodsId;
        String videoUrl;
    }

    private final Store st;
    private final Data data;

    VideoApi(Store st, Path file) throws IOException {
        this.st = st;
        data = Catalog.read(file, Data.class);
        if (st.cat.shortVideos == null) {
            st.cat.shortVideos = new ArrayList<>();
        }
        st.cat.shortVideos.addAll(data.shortVideos);
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/lvb/shortVideoInfo", this::info);
        h.put("/lvb/shortVideoGoods", this::goods);
        h.put("/lvb/shortVideoShare", this::share);
        h.put("/goods/videoList.do", this::videoList);
    }

    private Catalog.Video video(Req r) {
        String roomId = r.need("roomId");
        for (Catalog.Video v : st.cat.shortVideos) {
            if (v.roomId.equals(roomId)) {
                return v;
            }
        }
        throw new ApiError(ApiError.FAIL, "视频不存在");
    }

    /** {roomId} -> ShortVideoDto{roomInfo}. */
    Object info(Req r) {
        Catalog.Video v = video(r);
        Map<String, Object> m = Req.ok();
        m.put("roomInfo", Req.map("roomId", v.roomId, "isHasGoods", v.goodsIds.isEmpty() ? 0 : 1,
                "coverUrl", r.url(v.coverUrl), "videoUrl", r.url(v.videoUrl), "roomTitle", v.roomTitle,
                "roomLabel", v.roomLabel, "roomDesc", v.roomDesc));
        return m;
    }

    /** {roomId} -> lvb GoodsListResponse: the goods the video shows, each with its first SKU. */
    Object goods(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int goodsId : video(r).goodsIds) {
            Catalog.Goods g = st.goods.get(goodsId);
            Catalog.Sku s = GoodsApi.defaultSku(g);
            list.add(Req.map("goodsId", g.goodsId, "skuId", s.skuId, "goodsNm", g.goodsNm, "imgUrl", r.url(g.imgUrl),
                    "marketPrc", g.marketPrc, "haoPrc", st.price(s), "goodsType", g.goodsType));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        return m;
    }

    /** {roomId} -> GroupLiveInfo: what sharing the video sends (its page is /video/{roomId}.html). */
    Object share(Req r) {
        Catalog.Video v = video(r);
        Map<String, Object> m = Req.ok();
        m.put("shareTitle", v.roomTitle);
        m.put("shareContent", v.roomDesc.isEmpty() ? v.roomTitle : v.roomDesc);
        m.put("sharePic", r.url(v.coverUrl));
        m.put("shareUrl", r.baseUrl + "/video/" + v.roomId + ".html");
        return m;
    }

    /** -> VideoGoodsList{goodsList}: the goods videos. */
    Object videoList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GoodsVideo gv : data.goodsVideos) {
            Catalog.Goods g = st.goods.get(gv.goodsId);
            list.add(Req.map("goodsNm", g.goodsNm, "imgUrl", r.url(g.imgUrl),
                    "videoUrl", r.url(gv.videoUrl), "haoPrc", st.price(GoodsApi.defaultSku(g))));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        return m;
    }
}
