// Stand-in for the mall server: the state it keeps (catalogue, customers, sessions, orders, SMS codes, reminders) and the rules shared by the areas.
package com.eldero.mall.stubserver;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Store {

    final Catalog cat;
    final long startMillis = System.currentTimeMillis();
    final Map<Integer, Catalog.Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Catalog.Sku> skus = new HashMap<>();
    final Map<Integer, Catalog.Shop> shops = new LinkedHashMap<>();
    final Map<String, Catalog.Customer> customers = new LinkedHashMap<>();
    /** login token -> custId */
    final Map<String, String> tokens = new HashMap<>();
    /** encryCustId (registered by /passport/addEncryCust.do) -> session */
    final Map<String, Session> sessions = new HashMap<>();
    /** phone -> last SMS code sent to it */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Reminder> reminders = new ArrayList<>();
    /** pushToken -> registration from /system/pushSet.do */
    final Map<String, PushReg> pushRegs = new LinkedHashMap<>();
    /** custId -> chat account from /lvb/registUser */
    final Map<String, String[]> chatUsers = new HashMap<>();
    /** custId -> the last avatar uploaded by /myhao24/uploadHeadImg.do (JPEG or PNG bytes) */
    final Map<String, byte[]> headImages = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextCustId = 10001;
    int nextRecivId = 1;
    int orderSeq = 0;

    static class Session {
        String custId;
        String token;
    }

    static class Sms {
        String phone;
        String code;
        String smsType;
        long expires;
    }

    static class Reminder {
        String owner;       // custId, or the pushToken when not logged in
        int goodsId;
        String liveDate;
        String beTime;
    }

    static class PushReg {
        String custId;
        int isUse;
    }

    static class Line {
        Catalog.Sku sku;
        int qty;
        double price;
        Catalog.Seckill seckill;    // the seckill that set the price, if any
        boolean commented;          // the buyer has commented the goods of this line
    }

    static class Order {
        String orderId;
        String custId;
        int shopId;
        String orderType;
        int status;                 // 10 waiting for payment, 11 cash/card on delivery, 20 paid
        List<Line> lines = new ArrayList<>();
        double goodsAmt, promAmt, postage, taxAmt, cpAmt, useAccm, useCrdt, usePcard, payAmt, rtnAccm;
        String bankCd;
        String payNo;
        Catalog.Address reciv;
        String billType, billTitle, billContent, citiNo, remark, groupId;
        String buildTime;
        List<Catalog.Coupon> coupons = new ArrayList<>();
    }

    Store(Catalog cat) {
        this.cat = cat;
        for (Catalog.Shop s : cat.shops) {
            shops.put(s.shopId, s);
        }
        for (Catalog.Goods g : cat.goods) {
            goods.put(g.goodsId, g);
            for (Catalog.Sku s : g.skus) {
                skus.put(s.skuId, s);
            }
        }
        String today = format(startMillis, "yyyy-MM-dd");
        for (Catalog.Customer c : cat.customers) {
            customers.put(c.custId, c);
            nextCustId = Math.max(nextCustId, Integer.parseInt(c.custId) + 1);
            c.credential = hex(16);
            for (Catalog.Address a : c.addresses) {
                nextRecivId = Math.max(nextRecivId, a.recivId + 1);
            }
            for (Catalog.Coupon cp : c.coupons) {
                cp.sDate = today;
                cp.eDate = format(startMillis + cp.days * 86400000L, "yyyy-MM-dd");
            }
        }
    }

    /** The server's clock; a test may fix it (0 = the machine's clock). */
    volatile long fixedNow;

    long now() {
        return fixedNow != 0 ? fixedNow : System.currentTimeMillis();
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** Today (server time) at a time of day "HH:mm" or "HH:mm:ss"; "24:00" is midnight after today. */
    long todayAt(String time) {
        return dayAt(format(now(), "yyyyMMdd"), time);
    }

    /** A day "yyyyMMdd" at a time of day. */
    static long dayAt(String day, String time) {
        String[] p = time.split(":");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyyMMdd").parse(day));
            cal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
            cal.add(Calendar.MINUTE, Integer.parseInt(p[1]));
            cal.add(Calendar.SECOND, p.length > 2 ? Integer.parseInt(p[2]) : 0);
            return cal.getTimeInMillis();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "日期格式错误");
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02X", x & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- customers and sessions

    /**
     * The customer of the request: custId (decoded) must name a customer whose login token is
     * the request's token. Without a valid login: NOT_LOGGED_IN when required, else null.
     */
    Catalog.Customer customer(Req r, boolean required) {
        String custId = r.str("custId");
        if (custId.isEmpty() || custId.equals("null")) {
            if (required) {
                throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
            }
            return null;
        }
        Catalog.Customer c = customers.get(custId);
        if (c == null || !custId.equals(tokens.get(r.str("token")))) {
            if (required) {
                throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            return null;
        }
        return c;
    }

    Catalog.Customer byPhone(String phone) {
        for (Catalog.Customer c : customers.values()) {
            if (phone.equals(c.phone)) {
                return c;
            }
        }
        return null;
    }

    /** Issues a new login token for the customer. */
    String newToken(Catalog.Customer c) {
        String token = hex(16);
        tokens.put(token, c.custId);
        c.lastToken = token;
        return token;
    }

    /** CustInfo as the app reads it: custId Base64, the credential as password. */
    static Map<String, Object> custInfo(Catalog.Customer c, String token) {
        return Req.map("custId", Codec.b64(c.custId), "custNm", c.custNm,
                "password", c.credential, "token", token);
    }

    Catalog.Customer newCustomer(String phone) {
        Catalog.Customer c = new Catalog.Customer();
        c.custId = String.valueOf(nextCustId++);
        c.custNm = phone.substring(0, 3) + "****" + phone.substring(7);
        c.phone = phone;
        c.custLvCd = "10";
        c.custLvNm = "普通会员";
        c.custTypeCd = "10";
        // no avatar until one is uploaded: sent as none
        c.headImg = null;
        c.credential = hex(16);
        c.thirdIds = new LinkedHashMap<>();
        c.cart = new LinkedHashMap<>();
        c.idCards = new LinkedHashMap<>();
        c.addresses = new ArrayList<>();
        c.coupons = new ArrayList<>();
        c.news = new ArrayList<>();
        addNews(c, "欢迎加入好物商城");
        customers.put(c.custId, c);
        return c;
    }

    static void addNews(Catalog.Customer c, String title) {
        Catalog.News n = new Catalog.News();
        n.title = title;
        c.news.add(n);
    }

    static Catalog.Address defaultAddress(Catalog.Customer c) {
        for (Catalog.Address a : c.addresses) {
            if (a.isDefault) {
                return a;
            }
        }
        return c.addresses.isEmpty() ? null : c.addresses.get(0);
    }

    /** RecivInfo as the app reads it: the phone masked and Base64-encoded. */
    static Map<String, Object> recivInfo(Catalog.Address a) {
        if (a == null) {
            return null;
        }
        String phone = a.phone.length() == 11 ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : a.phone;
        return Req.map("recivId", a.recivId, "recivNm", a.recivNm, "phone", Codec.b64(phone),
                "province", a.province, "city", a.city, "district", a.district, "street", a.street,
                "address", a.address);
    }

    // ---------------------------------------------------------------- goods and prices

    Catalog.Sku sku(int skuId) {
        Catalog.Sku s = skus.get(skuId);
        if (s == null) {
            throw new ApiError(ApiError.FAIL, "商品不存在或已下架");
        }
        return s;
    }

    /** The seckill running now for the SKU with quantity left, or null. */
    Catalog.Seckill seckill(Catalog.Sku s) {
        long now = now();
        for (Catalog.Seckill k : cat.seckill) {
            if (k.skuId == s.skuId && k.promQty > 0 && todayAt(k.sTime) <= now && now <= todayAt(k.eTime)) {
                return k;
            }
        }
        return null;
    }

    /** The price paid now: the seckill price while one runs, else the SKU price. */
    double price(Catalog.Sku s) {
        Catalog.Seckill k = seckill(s);
        return k != null ? k.promPrc : s.haoPrc;
    }

    /** The cart / order type a goods belongs to: 11 self-run, 20 brand shop, 21 global purchase. */
    static int bucket(Catalog.Goods g) {
        return g.goodsType < 20 ? 11 : g.goodsType == 20 ? 20 : 21;
    }

    static boolean deliverable(Catalog.Goods g, String province) {
        return province == null || province.isEmpty() || g.noDeliv == null || !g.noDeliv.contains(province);
    }

    /** The shop's full-reduction promotion for a goods amount (0 when not reached). */
    static double promAmt(Catalog.Shop shop, double goodsAmt) {
        return shop.prom != null && goodsAmt >= shop.prom.minAmt ? shop.prom.reduceAmt : 0;
    }

    /** Postage of a shop's part of an order: free from freeAmt on, plus the remote-area charge. */
    double postage(Catalog.Shop shop, double amount, String province) {
        double p = shop.freeAmt > 0 && amount >= shop.freeAmt ? 0 : shop.postage;
        Double extra = province == null ? null : cat.remotePostage.get(province);
        return p + (extra == null ? 0 : extra);
    }

    Catalog.Shop shop(int shopId) {
        return shops.get(shopId);
    }

    // ---------------------------------------------------------------- SMS

    /** Sends (logs) a new random 6-digit code; returns it. */
    String sendSms(String phone, String smsType) {
        Sms s = new Sms();
        s.phone = phone;
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        s.smsType = smsType;
        s.expires = now() + 10 * 60 * 1000L;
        sms.put(phone, s);
        System.out.println("[mall-server] SMS to " + phone + " (type " + smsType + "): " + s.code);
        return s.code;
    }

    // ---------------------------------------------------------------- orders

    /** The customer's order of that id; another's or none is refused as not existing. */
    Order ownOrder(Catalog.Customer c, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.custId.equals(c.custId)) {
            throw new ApiError(ApiError.FAIL, "订单不存在");
        }
        return o;
    }

    // ---------------------------------------------------------------- events

    /** The running events of a type (/app/event.do, /app/startPage.do) with the days they have left. */
    List<Map<String, Object>> events(Req r, String type) {
        int daysRun = (int) ((now() - startMillis) / 86400000L);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Event e : cat.events) {
            int left = e.days - daysRun;
            if (e.eventType.equals(type) && left >= 0) {
                list.add(Req.map("templateType", e.templateType, "linkId", e.linkId, "linkTitle", e.linkTitle,
                        "imgUrl", r.url(e.imgUrl), "remaindDay", String.valueOf(left),
                        "backgroudColor", e.backgroudColor));
            }
        }
        return list;
    }

    /** The newest app version (VersionInfo) of /app/index.do and the start API. */
    Map<String, Object> newestVersion(Req r) {
        Catalog.Version v = cat.index.newestVersion;
        return Req.map("appUrl", r.url(v.appUrl), "appVersion", v.appVersion,
                "isForced", v.isForced, "isPush", v.isPush, "isReviewPass", v.isReviewPass, "platform", v.platform,
                "updatedContent", v.updatedContent, "commRate", v.commRate, "updateRate", v.updateRate);
    }
}
