// Stand-in for the mall server: start-up endpoints (start page with the newest version, version check, hot patch, home animation, bottom bar).
package com.eldero.mall.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StartApi {

    final Store st;

    StartApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/app/startPage.do", this::startPage);
        h.put("/app/version.do", this::version);
        h.put("/app/patch.do", this::patch);
        h.put("/app/animation.do", this::animation);
        h.put("/app/nav.do", this::nav);
    }

    /**
     * {pageType 10 guide pages (first start of a version) / 20 start events}: the running events
     * of that event type, and the newest app version.
     */
    Object startPage(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("newestVersion", st.newestVersion(r));
        m.put("eventList", st.events(r, r.need("pageType")));
        return m;
    }

    /** The newest app version (VersionInfo). */
    Object version(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("newestVersion", st.newestVersion(r));
        return m;
    }

    /**
     * {appVersion (common), versNo: the patch the app has}: the newest patch for that app version
     * (AppZipDto); versNo "" when there is none.
     */
    Object patch(Req r) {
        String appVersion = r.str("appVersion");
        Catalog.Zip newest = null;
        for (Catalog.Zip z : st.cat.start.patches) {
            if (z.appVersion.equals(appVersion) && (newest == null || z.versNo.compareTo(newest.versNo) > 0)) {
                newest = z;
            }
        }
        return zip(r, newest);
    }

    /** The home animation package (AppZipDto); versNo "" when there is none. */
    Object animation(Req r) {
        return zip(r, st.cat.start.animation);
    }

    /** The bottom bar: background image and one item per tab (AppNavDto). */
    Object nav(Req r) {
        Catalog.Nav nav = st.cat.start.nav;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Catalog.NavItem i : nav.items) {
            // templet 40 is a web page: its link id is a URL
            String linkId = i.templetType == 40 ? r.url(i.linkId) : i.linkId;
            items.add(Req.map("normalIcon", r.url(i.normalIcon), "selectIcon", r.url(i.selectIcon),
                    "linkId", linkId, "templetType", i.templetType));
        }
        Map<String, Object> m = Req.ok();
        m.put("bottomBarSettings", Req.map("bgImage", r.url(nav.bgImage), "items", items));
        return m;
    }

    private static Map<String, Object> zip(Req r, Catalog.Zip z) {
        Map<String, Object> m = Req.ok();
        m.put("versNo", z == null ? "" : z.versNo);
        m.put("downUrl", z == null ? "" : r.url(z.downUrl));
        m.put("zipSign", z == null ? "" : z.zipSign);
        m.put("rateType", z == null ? 0 : z.rateType);
        m.put("triggerType", z == null ? "" : z.triggerType);
        return m;
    }
}
