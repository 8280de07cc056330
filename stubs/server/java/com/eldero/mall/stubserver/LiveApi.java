// Stand-in for the mall server: the TV live schedule, reminders and stream, live-broadcast rooms, chat accounts and short videos.
package com.eldero.mall.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LiveApi {

    final Store st;
    /** roomId -> 20 live (started by its anchor) or 30 ended (stopped by its anchor) */
    final Map<String, Integer> liveState = new HashMap<>();
    /** The rooms' chat server, started with the first chat account. */
    ChatServer chat;

    LiveApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/system/time.do", this::time);
        h.put("/live/list.do", this::list);
        h.put("/live/list2Hour", this::list2Hour);
        h.put("/live/pushSet", this::pushSet);
        h.put("/live/watch.do", this::watch);
        h.put("/lvb/roomList", this::roomList);
        h.put("/lvb/recommend", this::recommend);
        h.put("/lvb/anchorInfo", this::anchorInfo);
        h.put("/lvb/registUser", this::registUser);
        h.put("/lvb/roomInfo", this::roomInfo);
        h.put("/lvb/goodsList", this::goodsList);
        h.put("/lvb/shareInfo", this::shareInfo);
        h.put("/lvb/startLive", this::startLive);
        h.put("/lvb/stopLive", this::stopLive);
        h.put("/lvb/shortVideoList", this::shortVideoList);
    }

    Object time(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("currentTime", Store.format(st.now(), "yyyy-MM-dd HH:mm:ss"));
        return m;
    }

    // ---------------------------------------------------------------- TV schedule

    private static String area(Req r) {
        String area = r.need("areaCd");
        if (!area.equals("02") && !area.equals("03")) {
            throw new ApiError(ApiError.BAD_PARAM, "参数areaCd错误");
        }
        return area;
    }

    private static String beTime(Catalog.Slot s) {
        return s.start + "-" + s.end;
    }

    /**
     * The programme of a day in an area as LiveGoods. Today: "0" on air, "-1" the show before,
     * "-2" earlier shows, "1" the next show, "2" later ones; other days all "-2" or all "2".
     */
    private List<Map<String, Object>> schedule(Req r, String day, String area, long from, long to) {
        long now = st.now();
        String today = Store.format(now, "yyyyMMdd");
        Catalog.Customer c = st.customer(r, false);
        List<Catalog.Slot> slots = new ArrayList<>();
        for (Catalog.Slot s : st.cat.liveSchedule) {
            if (s.areas.contains(area)) {
                slots.add(s);
            }
        }
        slots.sort((a, b) -> a.start.compareTo(b.start));
        int lastEnded = -1;
        int firstComing = -1;
        for (int i = 0; i < slots.size(); i++) {
            if (Store.dayAt(day, slots.get(i).end) <= now) {
                lastEnded = i;
            } else if (firstComing < 0 && Store.dayAt(day, slots.get(i).start) > now) {
                firstComing = i;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            Catalog.Slot s = slots.get(i);
            long start = Store.dayAt(day, s.start);
            long end = Store.dayAt(day, s.end);
            if (end <= from || start >= to) {
                continue;
            }
            String status;
            if (day.compareTo(today) < 0) {
                status = "-2";
            } else if (day.compareTo(today) > 0) {
                status = "2";
            } else if (start <= now && now < end) {
                status = "0";
            } else if (end <= now) {
                status = i == lastEnded ? "-1" : "-2";
            } else {
                status = i == firstComing ? "1" : "2";
            }
            Catalog.Sku sku = st.sku(s.skuId);
            Catalog.Goods g = sku.goods;
            boolean remind = false;
            for (Store.Reminder rm : st.reminders) {
                if (rm.goodsId == g.goodsId && rm.liveDate.equals(day) && rm.beTime.equals(beTime(s))
                        && ((c != null && c.custId.equals(rm.owner)) || rm.owner.equals(r.str("uuid")))) {
                    remind = true;
                }
            }
            double price = st.price(sku);
            list.add(Req.map("goodsId", g.goodsId, "skuId", sku.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                    "imgUrl", r.url(g.imgUrl), "videoUrl", r.url(s.videoUrl), "isLiveYn", status.equals("0") ? 1 : 0,
                    "haoPrc", price, "marketPrc", g.marketPrc, "salePrc", Req.round2(price - s.reduceAmt),
                    "reduceAmt", s.reduceAmt, "liveReduceImg", r.url(s.liveReduceImg), "beTime", beTime(s),
                    "status", status, "saleQty", g.saleQty, "isRemind", remind ? 1 : 0));
        }
        return list;
    }

    private static String day(Req r) {
        String day = r.need("liveDate");
        if (!day.matches("\\d{8}")) {
            throw new ApiError(ApiError.BAD_PARAM, "参数liveDate错误");
        }
        return day;
    }

    /** {custId?, liveDate yyyyMMdd, areaCd 02/03} -> LiveProducts for the day. */
    Object list(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("liveList", schedule(r, day(r), area(r), Long.MIN_VALUE, Long.MAX_VALUE));
        return m;
    }

    /** {custId?, areaCd} -> LivingData: today's shows from two hours before now to two hours after. */
    Object list2Hour(Req r) {
        long now = st.now();
        Map<String, Object> m = Req.ok();
        m.put("liveList", schedule(r, Store.format(now, "yyyyMMdd"), area(r), now - 7200000L, now + 7200000L));
        return m;
    }

    /** {custId?, goodsId, pushToken, liveDate, beTime, isUse 1/0}: sets or cancels a reminder for a coming show. */
    Object pushSet(Req r) {
        int goodsId = r.integer("goodsId");
        String day = day(r);
        String beTime = r.need("beTime");
        int isUse = r.integer("isUse");
        String pushToken = r.need("pushToken");
        Catalog.Slot slot = null;
        for (Catalog.Slot s : st.cat.liveSchedule) {
            if (s.goodsId == goodsId && beTime(s).equals(beTime)) {
                slot = s;
            }
        }
        if (slot == null) {
            throw new ApiError(ApiError.FAIL, "该节目不存在");
        }
        Catalog.Customer c = st.customer(r, false);
        String owner = c != null ? c.custId : pushToken;
        Store.Reminder found = null;
        for (Store.Reminder rm : st.reminders) {
            if (rm.goodsId == goodsId && rm.liveDate.equals(day) && rm.beTime.equals(beTime) && rm.owner.equals(owner)) {
                found = rm;
            }
        }
        if (isUse == 1) {
            if (Store.dayAt(day, slot.start) <= st.now()) {
                throw new ApiError(ApiError.FAIL, "节目已开播，无需提醒");
            }
            if (found == null) {
                Store.Reminder rm = new Store.Reminder();
                rm.owner = owner;
                rm.goodsId = goodsId;
                rm.liveDate = day;
                rm.beTime = beTime;
                st.reminders.add(rm);
            }
        } else if (isUse == 0) {
            st.reminders.remove(found);
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "参数isUse错误");
        }
        return Req.ok();
    }

    /**
     * {} -> WatchLive: the TV channel's stream as the stream host answers it (capitalised keys,
     * ResultCode "0"), signed with the time of the answer and valid for two hours.
     */
    Object watch(Req r) {
        Catalog.LiveChannel ch = st.cat.liveChannel;
        long now = st.now();
        String url = r.url(ch.url);
        String timeStamp = String.valueOf(now / 1000);
        Map<String, Object> stream = Req.map("Type", "hls", "Url", url, "Description", ch.channelName,
                "OrderIndex", "1", "Expire", String.valueOf(now / 1000 + 7200));
        return Req.map("ChannelName", ch.channelName, "TimeStamp", timeStamp,
                "CdnSign", Codec.md5(ch.url + timeStamp), "ResultCode", "0", "Message", "成功",
                "Data", Collections.singletonList(stream));
    }

    // ---------------------------------------------------------------- live-broadcast rooms

    /** A room can be started from this long before its start time. */
    static final long START_AHEAD = 30 * 60000L;

    private long roomStart(Catalog.Room room) {
        return st.startMillis + room.startOffsetMin * 60000L;
    }

    /**
     * 10 not started, 20 live now, 30 ended (replay). Once its anchor starts or stops a room, that
     * decides; before, the room's schedule does.
     */
    private int roomStatus(Catalog.Room room) {
        Integer state = liveState.get(room.roomId);
        if (state != null) {
            return state;
        }
        long now = st.now();
        long start = roomStart(room);
        return now < start ? 10 : now < start + room.durationMin * 60000L ? 20 : 30;
    }

    /** The anchor may start the room now: it has not ended, and its start is at most 30 minutes off. */
    private boolean canStart(Catalog.Room room) {
        int status = roomStatus(room);
        return status == 20 || (status == 10 && st.now() >= roomStart(room) - START_AHEAD);
    }

    private Catalog.Room findRoom(String roomId) {
        for (Catalog.Room room : st.cat.rooms) {
            if (room.roomId.equals(roomId)) {
                return room;
            }
        }
        throw new ApiError(ApiError.FAIL, "直播间不存在");
    }

    private Map<String, Object> room(Req r, Catalog.Room room, int sort, Catalog.Customer viewer) {
        Catalog.Customer anchor = st.customers.get(room.anchorCustId);
        int status = roomStatus(room);
        long start = roomStart(room);
        List<String> back = new ArrayList<>();
        if (status == 30) {
            back.add(r.url(room.videoUrl));
        }
        boolean own = viewer != null && viewer.custId.equals(room.anchorCustId);
        int online = chat == null ? 0 : chat.online(room.roomId);
        int visits = chat == null ? 0 : chat.visits(room.roomId);
        return Req.map("roomId", room.roomId, "roomTitle", room.roomTitle, "custId", Codec.b64(room.anchorCustId),
                "isCanStart", own && canStart(room) ? 1 : 0, "videoPreUrl", r.url(room.videoPreUrl),
                "videoUrl", r.url(room.videoUrl), "coverUrl", r.url(room.coverUrl), "accessTypeCd", 10,
                "isSilence", 0, "roomStatus", status, "isHasGoods", room.goodsIds.isEmpty() ? 0 : 1,
                "roomSort", sort, "stime", Store.format(start, "yyyy-MM-dd HH:mm:ss"),
                "etime", Store.format(start + room.durationMin * 60000L, "yyyy-MM-dd HH:mm:ss"),
                "lvbOnline", String.valueOf(online), "lvbPv", String.valueOf(visits),
                "headImg", anchor == null ? null : r.url(anchor.headImg), "nickNm", anchor == null ? "" : anchor.custNm,
                "backUrl", back, "aspectRatio", room.aspectRatio);
    }

    private Map<String, Object> rooms(Req r, List<Catalog.Room> rooms, Catalog.Customer viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Catalog.Room> page = r.page(rooms);
        for (Catalog.Room room : page) {
            list.add(room(r, room, rooms.indexOf(room) + 1, viewer));
        }
        Map<String, Object> m = Req.ok();
        m.put("roomList", list);
        m.put("totalQty", rooms.size());
        return m;
    }

    /**
     * {custId, roomType, reqPath, pageNo, pageSize}: roomType 10 = notices, the rooms not started
     * yet (soonest first); 20 = the rooms live now, then the replays (latest first); 30 = all of
     * them (live, coming, replays). reqPath 10 = everyone's rooms; 20 = the logged-in customer's
     * own rooms (as anchor).
     */
    Object roomList(Req r) {
        int type = r.integer("roomType");
        int reqPath = r.integer("reqPath");
        Catalog.Customer viewer;
        if (reqPath == 20) {
            viewer = st.customer(r, true);
        } else if (reqPath == 10) {
            viewer = st.customer(r, false);
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "参数reqPath错误");
        }
        List<Catalog.Room> live = new ArrayList<>();
        List<Catalog.Room> ended = new ArrayList<>();
        List<Catalog.Room> coming = new ArrayList<>();
        for (Catalog.Room room : st.cat.rooms) {
            if (reqPath == 20 && !room.anchorCustId.equals(viewer.custId)) {
                continue;
            }
            int s = roomStatus(room);
            (s == 20 ? live : s == 30 ? ended : coming).add(room);
        }
        ended.sort((a, b) -> Long.compare(roomStart(b), roomStart(a)));
        coming.sort((a, b) -> Long.compare(roomStart(a), roomStart(b)));
        List<Catalog.Room> rooms = new ArrayList<>();
        if (type == 10) {
            rooms.addAll(coming);
        } else if (type == 20) {
            rooms.addAll(live);
            rooms.addAll(ended);
        } else if (type == 30) {
            rooms.addAll(live);
            rooms.addAll(coming);
            rooms.addAll(ended);
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "参数roomType错误");
        }
        return rooms(r, rooms, viewer);
    }

    /** {custId, pageNo, pageSize}: the recommended rooms, live ones first. */
    Object recommend(Req r) {
        List<Catalog.Room> rooms = new ArrayList<>();
        for (Catalog.Room room : st.cat.rooms) {
            if (room.recommend) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> Integer.compare(roomStatus(a) == 20 ? 0 : 1, roomStatus(b) == 20 ? 0 : 1));
        return rooms(r, rooms, st.customer(r, false));
    }

    /** {custId}: whether the customer may broadcast, and the anchor's live or next room. */
    Object anchorInfo(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Room next = null;
        if (c.isAnchor == 1) {
            for (Catalog.Room room : st.cat.rooms) {
                if (room.anchorCustId.equals(c.custId) && roomStatus(room) != 30
                        && (next == null || roomStart(room) < roomStart(next))) {
                    next = room;
                }
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("headImg", r.url(c.headImg));
        m.put("roomInfo", next == null ? null : room(r, next, 1, c));
        m.put("nickNm", c.custNm);
        m.put("isAnchor", c.isAnchor);
        return m;
    }

    /**
     * {account (custId), password (the login credential)} -> OpenfireLoginInfo: the customer's
     * chat account on the rooms' chat server (started here the first time), with its address and
     * the room service's address (messageTo).
     */
    Object registUser(Req r) {
        Catalog.Customer c = st.customers.get(r.need("account"));
        if (c == null || !r.need("password").equals(c.credential)) {
            throw new ApiError(ApiError.FAIL, "账号或密码错误");
        }
        String[] user = st.chatUsers.get(c.custId);
        if (user == null) {
            user = new String[]{"mall_" + c.custId, st.hex(8)};
            st.chatUsers.put(c.custId, user);
        }
        Catalog.Openfire of = st.cat.openfire;
        if (chat == null) {
            try {
                chat = ChatServer.start(st, r.baseUrl, of.messageTo);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("username", user[0]);
        m.put("password", user[1]);
        m.put("openfireHost", chat.host());
        m.put("openfirePort", String.valueOf(chat.port()));
        m.put("messageTo", of.messageTo);
        m.put("openfireNm", of.openfireNm);
        m.put("headImg", r.url(c.headImg));
        m.put("nickNm", c.custNm);
        return m;
    }

    /** {custId?, roomId} -> RoomInfoResponse. */
    Object roomInfo(Req r) {
        Catalog.Room room = findRoom(r.need("roomId"));
        Map<String, Object> m = Req.ok();
        m.put("roomInfo", room(r, room, st.cat.rooms.indexOf(room) + 1, st.customer(r, false)));
        return m;
    }

    /** {roomId} -> lvb GoodsListResponse: the goods shown in the room (each with its first SKU). */
    Object goodsList(Req r) {
        Catalog.Room room = findRoom(r.need("roomId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int goodsId : room.goodsIds) {
            Catalog.Goods g = st.goods.get(goodsId);
            if (g == null) {
                continue;
            }
            Catalog.Sku s = g.skus.get(0);
            int stock = 0;
            for (Catalog.Sku k : g.skus) {
                stock += k.stock;
            }
            Catalog.Shop shop = st.shops.get(g.shopId);
            list.add(Req.map("goodsId", g.goodsId, "skuId", s.skuId, "goodsSn", g.goodsSn, "goodsNm", g.goodsNm,
                    "imgUrl", r.url(g.imgUrl), "marketPrc", g.marketPrc, "haoPrc", st.price(s),
                    "salePrc", s.haoPrc, "goodsType", g.goodsType, "shopId", g.shopId,
                    "shopNm", shop == null ? "" : shop.shopNm, "saleQty", g.saleQty, "skuQty", g.skus.size(),
                    "isHasStock", stock > 0 ? 1 : 0, "isNew", g.isNew, "isHot", g.isHot));
        }
        Map<String, Object> m = Req.ok();
        m.put("goodsList", list);
        return m;
    }

    /** {roomId} -> GroupLiveInfo: what sharing the room sends (its page is /lvb/{roomId}.html). */
    Object shareInfo(Req r) {
        Catalog.Room room = findRoom(r.need("roomId"));
        Catalog.Customer anchor = st.customers.get(room.anchorCustId);
        int status = roomStatus(room);
        String nick = anchor == null ? "" : anchor.custNm;
        String content = status == 20 ? nick + "正在直播，快来看看吧"
                : status == 30 ? nick + "的直播回放" : nick + "的直播即将开始";
        Map<String, Object> m = Req.ok();
        m.put("shareTitle", room.roomTitle);
        m.put("shareContent", content);
        m.put("sharePic", r.url(room.coverUrl));
        m.put("shareUrl", r.baseUrl + "/lvb/" + room.roomId + ".html");
        return m;
    }

    /** The logged-in customer's own room. */
    private Catalog.Room ownRoom(Req r) {
        Catalog.Customer c = st.customer(r, true);
        Catalog.Room room = findRoom(r.need("roomId"));
        if (!room.anchorCustId.equals(c.custId)) {
            throw new ApiError(ApiError.FAIL, "这不是您的直播间");
        }
        return room;
    }

    /** {custId, roomId}: the anchor starts the live; -> RoomInfoResponse of the room now live. */
    Object startLive(Req r) {
        Catalog.Room room = ownRoom(r);
        if (roomStatus(room) == 30) {
            throw new ApiError(ApiError.FAIL, "直播已结束");
        }
        if (!canStart(room)) {
            throw new ApiError(ApiError.FAIL, "还没到开播时间");
        }
        liveState.put(room.roomId, 20);
        Map<String, Object> m = Req.ok();
        m.put("roomInfo", room(r, room, st.cat.rooms.indexOf(room) + 1, st.customer(r, true)));
        return m;
    }

    /** {custId, roomId}: the anchor ends the live (the room becomes a replay); the room's chat is told. */
    Object stopLive(Req r) {
        Catalog.Room room = ownRoom(r);
        if (roomStatus(room) != 20) {
            throw new ApiError(ApiError.FAIL, "直播未在进行中");
        }
        liveState.put(room.roomId, 30);
        Map<String, Object> info = room(r, room, st.cat.rooms.indexOf(room) + 1, st.customer(r, true));
        if (chat != null) {
            chat.endLive(room.roomId, info);
        }
        Map<String, Object> m = Req.ok();
        m.put("roomInfo", info);
        return m;
    }

    /** {custId, pageNo, pageSize} -> ShortVideoListDto. */
    Object shortVideoList(Req r) {
        List<Catalog.Video> all = st.cat.shortVideos == null ? Collections.<Catalog.Video>emptyList() : st.cat.shortVideos;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Video v : r.page(all)) {
            list.add(Req.map("roomId", v.roomId, "isHasGoods", v.goodsIds.isEmpty() ? 0 : 1,
                    "coverUrl", r.url(v.coverUrl), "videoUrl", r.url(v.videoUrl), "roomTitle", v.roomTitle,
                    "roomLabel", v.roomLabel, "roomDesc", v.roomDesc));
        }
        Map<String, Object> m = Req.ok();
        m.put("roomList", list);
        m.put("totalQty", all.size());
        return m;
    }
}
