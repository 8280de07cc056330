// Stand-in for the mall server: category endpoints over the catalogue's category tree.
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CategoryApi {

    final Store st;

    CategoryApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/category/topCatList.do", this::topCatList);
        h.put("/category/catList.do", this::catList);
    }

    /** The top categories, without children. */
    Object topCatList(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("catList", list(r, st.cat.categories, 0));
        return m;
    }

    /** {parentId}: the children of a category, each with its own children nested. */
    Object catList(Req r) {
        Catalog.Category parent = find(st.cat.categories, r.integer("parentId"));
        if (parent == null) {
            throw new ApiError(ApiError.FAIL, "分类不存在");
        }
        Map<String, Object> m = Req.ok();
        m.put("catList", list(r, parent.catList, 1));
        return m;
    }

    private static List<Map<String, Object>> list(Req r, List<Catalog.Category> cats, int depth) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (cats == null) {
            return out;
        }
        for (Catalog.Category c : cats) {
            Map<String, Object> m = Req.map("catId", c.catId, "catNm", c.catNm, "imgUrl", r.url(c.imgUrl));
            if (depth > 0) {
                m.put("catList", list(r, c.catList, depth - 1));
            }
            out.add(m);
        }
        return out;
    }

    private static Catalog.Category find(List<Catalog.Category> cats, int catId) {
        if (cats == null) {
            return null;
        }
        for (Catalog.Category c : cats) {
            if (c.catId == catId) {
                return c;
            }
            Catalog.Category f = find(c.catList, catId);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
