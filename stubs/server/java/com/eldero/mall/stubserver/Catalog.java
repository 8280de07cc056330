// Stand-in for the mall server: the data file stubs/server/data/catalog.json as Java objects (seed data and the state built on it).
package com.eldero.mall.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Catalog {

    List<Category> categories;
    List<Shop> shops;
    List<Goods> goods;
    List<Seckill> seckill;
    List<Group> groups;
    String groupLinkUrl;
    Index index;
    Map<String, String> background;
    List<Event> events;
    List<Notice> notices;
    Map<String, List<String>> tips;
    List<Slot> liveSchedule;
    LiveChannel liveChannel;
    List<Room> rooms;
    List<Video> shortVideos;
    List<Customer> customers;
    List<String> cardOnDeliveryCities;
    List<String> expressCompanies;             // my orders (OrderApi): the express companies packages ship with
    Map<String, Double> remotePostage;
    double maxAccmRate;
    String payTipsUrl;
    String billPromTips;
    Openfire openfire;
    // goods page (GoodsApi)
    Map<String, List<String>> deliveryAreas;   // province -> cities, for the goods page's area picker
    // address form (OrderApi /area/list.do): province -> city -> district -> streets
    Map<String, Map<String, Map<String, List<String>>>> addressAreas;
    List<GoodsService> goodsServices;
    List<GoodsComment> comments;
    List<CpEvent> cpEvents;
    Start start;

    static class Category {
        int catId;
        String catNm;
        String imgUrl;
        List<Category> catList;
    }

    static class Shop {
        int shopId;
        String shopNm;
        String shopUrl;
        int shopType;       // 11 self-run, 20 brand shop, 21 global purchase
        double postage;
        double freeAmt;     // goods amount from which postage is free (0 = never)
        int billType;       // SettlementOrder.isBill: 0 none, 1 paper, 2 electronic
        double maxGlobalAmt;
        double warmGlobalAmt;
        Prom prom;
    }

    static class Prom {
        String ptId;
        int ptType;
        String ptNm;
        String ptTypeNm;
        double minAmt;
        double reduceAmt;
        String promUrl;
    }

    static class Goods {
        int goodsId;
        String goodsSn;
        String goodsNm;
        String goodsTitle;
        int goodsType;      // 10 normal, 12 self-run cross-border, 20 brand shop, 21 global purchase
        int shopId;
        int catId;
        String imgUrl;
        double marketPrc;
        double accmRtn;     // shopping cash returned per piece when paid online
        boolean isCod;
        double taxRate;
        List<String> noDeliv;
        int saleQty;
        int isHot;
        int isNew;
        boolean recommend;
        List<Sku> skus;
    }

    static class Sku {
        int skuId;
        String attrVals;
        double haoPrc;
        int stock;
        int limitQty;       // 0 = no limit
        transient Goods goods;
    }

    static class Seckill {
        int goodsId;
        int skuId;
        String promTitle;
        String promInfo;
        double promPrc;
        int promQty;
        String sTime;
        String eTime;
    }

    static class Group {
        int hptId;
        String listType;
        int goodsId;
        int skuId;
        double groupPrc;
        int groupQty;
        int limitQty;
        String groupImgUrl;
        int days;
    }

    static class Index {
        Version newestVersion;
        Map<String, List<Place>> places;
    }

    static class Version {
        String appUrl;
        String appVersion;
        int isForced;
        int isPush;
        int isReviewPass;
        String platform;
        String updatedContent;
        int commRate;
        int updateRate;
    }

    static class Place {
        String imgUrl;
        String linkId;
        String linkTitle;
        String templetType;
    }

    static class Event {
        String eventType;
        int templateType;
        String linkId;
        String linkTitle;
        String imgUrl;
        int days;
        String backgroudColor;
    }

    static class Notice {
        int ntId;
        int ntType;
        String ntTitle;
        String ntLableNm;
        int contentType;
        String contentUrl;
        String imgUrl;
        int isTop;
        String addTime;
        String ntContent;   // HTML of the detail (/system/noticeDetail)
    }

    static class Slot {
        String start;
        String end;
        int goodsId;
        int skuId;
        List<String> areas;
        double reduceAmt;
        String liveReduceImg;
        String videoUrl;
    }

    /** The TV channel whose programmes liveSchedule lists: its name and stream path. */
    static class LiveChannel {
        String channelName;
        String url;
    }

    static class Room {
        String roomId;
        String roomTitle;
        String anchorCustId;
        int startOffsetMin;
        int durationMin;
        String coverUrl;
        String videoUrl;
        String videoPreUrl;
        boolean recommend;
        List<Integer> goodsIds;
        int aspectRatio;
    }

    static class Video {
        String roomId;
        String roomTitle;
        String roomLabel;
        String roomDesc;
        String coverUrl;
        String videoUrl;
        List<Integer> goodsIds;
    }

    /** Start-up data: hot patches, the home animation package, the bottom bar. */
    static class Start {
        List<Zip> patches;
        Zip animation;          // null = none
        Nav nav;
    }

    /** A downloadable zip: a hot patch (for appVersion) or the home animation. */
    static class Zip {
        String appVersion;
        String versNo;
        String downUrl;
        String zipSign;
        int rateType;           // animation: 1 = play once
        String triggerType;
    }

    static class Nav {
        String bgImage;
        List<NavItem> items;
    }

    static class NavItem {
        String normalIcon;
        String selectIcon;
        String linkId;
        int templetType;
    }

    /** A service shown on goods pages; codOnly: supported only by goods with cash on delivery. */
    static class GoodsService {
        String serviceTitle;
        String linkTitle;
        String linkUrl;
        boolean codOnly;
    }

    /** A comment on a goods (score 1-5; addTime "yyyy-MM-dd HH:mm:ss"). */
    static class GoodsComment {
        int goodsId;
        int skuId;
        String custNm;
        int score;
        String content;
        String addTime;
        List<String> imgUrls;
    }

    /** Coupons to claim on the pages of a shop's goods (shopId 0 = every shop). */
    static class CpEvent {
        int ptId;
        String ptNm;
        int shopId;
        List<Coupon> coupons;
    }

    static class Openfire {
        String host;
        String port;
        String messageTo;
        String openfireNm;
    }

    static class Customer {
        String custId;
        String custNm;
        String phone;
        String password;
        double accmAmt;
        double crdtAmt;
        double pcardAmt;
        String custLvCd;
        String custLvNm;
        String custLvUrl;
        String custTypeCd;
        String headImg;
        int isAnchor;
        List<Address> addresses;
        List<Coupon> coupons;
        List<News> news;
        // state kept while the server runs
        transient String pwdMd5;        // MD5 (upper hex) of the password, as the app sends it; null = no password set
        transient String credential;    // issued at login as custInfo.password, replayed as encryPwd
        transient String lastToken;
        transient Map<String, String> thirdIds;                 // thirdType -> thirdId
        transient Map<Integer, CartLine> cart;                  // skuId -> line, in adding order
        transient Map<String, IdCard> idCards;                  // recivNm -> ID card
        transient long smsVerifiedUntil;                        // settlement SMS check (smsType 50)
        transient List<Integer> favorites = new ArrayList<>();  // goodsIds favourited, in adding order
    }

    static class Address {
        int recivId;
        String recivNm;
        String phone;
        String province;
        String city;
        String district;
        String street;
        String address;
        boolean isDefault;
    }

    static class Coupon {
        int cpId;
        String hostCpNo;
        String cpNm;
        double cpAmt;
        double minAmt;
        int shopId;         // 0 = any shop
        int days;
        transient boolean used;
        transient String sDate;
        transient String eDate;
    }

    static class News {
        String title;
        boolean read;
    }

    static class CartLine {
        int skuId;
        int qty;
        boolean selected = true;
    }

    static class IdCard {
        String citiNo;
        int isValid;
    }

    static Catalog load(Path file) throws IOException {
        Catalog catalog = read(file, Catalog.class);
        for (Goods g : catalog.goods) {
            for (Sku s : g.skus) {
                s.goods = g;
            }
        }
        for (Customer c : catalog.customers) {
            c.pwdMd5 = c.password == null ? null : Codec.md5(c.password);
            c.password = null;
            c.thirdIds = new LinkedHashMap<>();
            c.cart = new LinkedHashMap<>();
            c.idCards = new LinkedHashMap<>();
            if (c.addresses == null) c.addresses = new ArrayList<>();
            if (c.coupons == null) c.coupons = new ArrayList<>();
            if (c.news == null) c.news = new ArrayList<>();
        }
        return catalog;
    }

    /** A data file (UTF-8 JSON) as an object of the type. */
    static <T> T read(Path file, Class<T> type) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }

    /**
     * The data file: the system property mall.catalog if set, else stubs/server/data/catalog.json
     * in the working directory or the nearest parent that has it.
     */
    static Path defaultFile() {
        String prop = System.getProperty("mall.catalog");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path f = dir.resolve("stubs/server/data/catalog.json");
            if (Files.isRegularFile(f)) {
                return f;
            }
            dir = dir.getParent();
        }
        return Paths.get("stubs/server/data/catalog.json");
    }
}
