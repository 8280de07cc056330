// Stand-in for the mall server: account endpoints (login, sessions, third-party binding, SMS codes, customer info).
package com.eldero.mall.stubserver;

import java.util.Base64;
import java.util.Locale;
import java.util.Map;

class AccountApi {

    final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void register(Map<String, MallServer.Handler> h) {
        h.put("/passport/login.do", this::login);
        h.put("/passport/addEncryCust.do", this::addEncryCust);
        h.put("/passport/encryCustLogin.do", this::encryCustLogin);
        h.put("/passport/thirdLogin.do", this::thirdLogin);
        h.put("/passport/bind.do", this::bind);
        h.put("/passport/thirdRegister.do", this::thirdRegister);
        h.put("/passport/sendMsg.do", this::sendMsg);
        h.put("/passport/validMsg.do", this::validMsg);
        h.put("/myhao24/custInfo", this::custInfo);
        // register, find / change password, personal info
        h.put("/passport/register.do", this::registerCust);
        h.put("/passport/resetPwd.do", this::resetPwd);
        h.put("/passport/modifyPwd.do", this::modifyPwd);
        h.put("/passport/checkPwd.do", this::checkPwd);
        h.put("/passport/checkPhone.do", this::checkPhone);
        h.put("/passport/modifyPhone.do", this::modifyPhone);
        h.put("/myhao24/modifyNickNm.do", this::modifyNickNm);
        h.put("/myhao24/uploadHeadImg.do", this::uploadHeadImg);
    }

    /** {account (phone or user name), password (MD5 upper hex)} -> CustInfoDto with a new token. */
    Object login(Req r) {
        String account = r.need("account");
        String password = r.need("password");
        for (Catalog.Customer c : st.customers.values()) {
            if ((account.equals(c.phone) || account.equals(c.custNm)) && c.pwdMd5 != null
                    && c.pwdMd5.equalsIgnoreCase(password)) {
                return custInfoDto(c, st.newToken(c));
            }
        }
        throw new ApiError(ApiError.FAIL, "用户名或密码错误");
    }

    /** {custId, encryPwd, encryCustId}: registers encryCustId as a session of the customer. */
    Object addEncryCust(Req r) {
        Catalog.Customer c = st.customers.get(r.need("custId"));
        String encryCustId = r.need("encryCustId");
        if (c == null || !r.need("encryPwd").equals(c.credential) || c.lastToken == null) {
            throw new ApiError(ApiError.FAIL, "登录信息有误，请重新登录");
        }
        Store.Session s = new Store.Session();
        s.custId = c.custId;
        s.token = c.lastToken;
        st.sessions.put(encryCustId, s);
        return Req.ok();
    }

    /** {encryCustId, encryPwd}: a stored session -> CustInfoDto; anything else ends the session. */
    Object encryCustLogin(Req r) {
        Store.Session s = st.sessions.get(r.need("encryCustId"));
        Catalog.Customer c = s == null ? null : st.customers.get(s.custId);
        if (c == null || !r.str("encryPwd").equals(c.credential)) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return custInfoDto(c, s.token);
    }

    /** {thirdId, thirdType}: the customer bound to that account logs in; not bound -> failure. */
    Object thirdLogin(Req r) {
        String thirdType = r.need("thirdType");
        String thirdId = r.need("thirdId");
        for (Catalog.Customer c : st.customers.values()) {
            if (thirdId.equals(c.thirdIds.get(thirdType))) {
                return custInfoDto(c, st.newToken(c));
            }
        }
        throw new ApiError(ApiError.FAIL, "该账号尚未绑定");
    }

    /** {custId, thirdId, thirdType}: binds the third-party account to the logged-in customer. */
    Object bind(Req r) {
        Catalog.Customer c = st.customer(r, true);
        bindThird(c, r);
        return Req.ok();
    }

    /**
     * {custId, password (MD5 upper hex), thirdId, thirdType}: the logged-in customer (signed in
     * with an SMS code by /passport/validMsg.do) sets the login password and binds the
     * third-party account.
     */
    Object thirdRegister(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String password = r.need("password");
        bindThird(c, r);
        c.pwdMd5 = password.toUpperCase(Locale.ROOT);
        return Req.ok();
    }

    /** Binds {thirdType, thirdId} to the customer unless another customer holds it. */
    private void bindThird(Catalog.Customer c, Req r) {
        String thirdType = r.need("thirdType");
        String thirdId = r.need("thirdId");
        for (Catalog.Customer o : st.customers.values()) {
            if (o != c && thirdId.equals(o.thirdIds.get(thirdType))) {
                throw new ApiError(ApiError.FAIL, "该账号已绑定其他用户");
            }
        }
        c.thirdIds.put(thirdType, thirdId);
    }

    /**
     * {custId?, phone, smsType}: sends a new code. smsType 50 (settlement check) needs the login
     * and the customer's own phone. validateCode = MD5(phone + code), sent back as validCode.
     */
    Object sendMsg(Req r) {
        String phone = phone(r);
        String smsType = r.need("smsType");
        checkSmsTarget(r, phone, smsType);
        if (smsType.equals("50")) {
            Catalog.Customer c = st.customer(r, true);
            if (!phone.equals(c.phone)) {
                throw new ApiError(ApiError.FAIL, "手机号与账号绑定的手机号不一致");
            }
        }
        String code = st.sendSms(phone, smsType);
        Map<String, Object> m = Req.ok();
        m.put("validateCode", Codec.md5(phone + code));
        return m;
    }

    /**
     * {custId?, phone, validCode, inputCode, smsType, msaleCode?}: checks the code. smsType 50
     * marks the logged-in customer as checked for the next order; other types log in the
     * customer of that phone, opening an account when there is none.
     */
    Object validMsg(Req r) {
        String phone = phone(r);
        String smsType = r.need("smsType");
        String inputCode = r.need("inputCode");
        Store.Sms s = st.sms.get(phone);
        if (s == null || !s.smsType.equals(smsType) || s.expires < st.now()) {
            throw new ApiError(ApiError.FAIL, "验证码已失效，请重新获取");
        }
        if (!s.code.equals(inputCode) || !Codec.md5(phone + s.code).equals(r.str("validCode"))) {
            throw new ApiError(ApiError.FAIL, "验证码错误");
        }
        st.sms.remove(phone);
        Catalog.Customer c;
        String token;
        if (smsType.equals("50")) {
            c = st.customer(r, true);
            if (!phone.equals(c.phone)) {
                throw new ApiError(ApiError.FAIL, "手机号与账号绑定的手机号不一致");
            }
            c.smsVerifiedUntil = st.now() + 10 * 60 * 1000L;
            token = c.lastToken;
        } else {
            c = st.byPhone(phone);
            if (c == null) {
                c = st.newCustomer(phone);
            }
            token = st.newToken(c);
        }
        return custInfoDto(c, token);
    }

    /** {custId} -> CustPromDto: balances, coupons, level and bindings of the logged-in customer. */
    Object custInfo(Req r) {
        Catalog.Customer c = st.customer(r, true);
        int cpQty = 0;
        int selfCpQty = 0;
        String today = Store.format(st.now(), "yyyy-MM-dd");
        for (Catalog.Coupon cp : c.coupons) {
            if (!cp.used && cp.eDate.compareTo(today) >= 0) {
                // self-run vouchers and the other coupons are counted apart (the app adds them up)
                Catalog.Shop shop = st.shop(cp.shopId);
                if (shop != null && shop.shopType == 11) {
                    selfCpQty++;
                } else {
                    cpQty++;
                }
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("custNm", c.custNm);
        m.put("custLvCd", c.custLvCd);
        m.put("custLvNm", c.custLvNm);
        m.put("custLvUrl", r.url(c.custLvUrl));
        m.put("custTypeCd", c.custTypeCd);
        m.put("isTencentBind", c.thirdIds.containsKey("10") ? 1 : 0);
        m.put("accmAmt", Req.round2(c.accmAmt));
        m.put("crdtAmt", Req.round2(c.crdtAmt));
        m.put("pcardAmt", Req.round2(c.pcardAmt));
        m.put("cpQty", cpQty);
        m.put("selfCpQty", selfCpQty);
        m.put("phone", Codec.b64(c.phone));
        m.put("headImg", r.url(c.headImg));
        m.put("isAnchor", c.isAnchor);
        return m;
    }

    // ---------------------------------------------------------------- register, passwords, nickname, phone, avatar

    /** smsType of the find-password code: only a registered phone gets one. */
    static final String SMS_FIND_PWD = "11";
    /** smsType of the code sent to a new phone before binding it (/passport/modifyPhone.do). */
    static final String SMS_MODIFY_PHONE = "40";

    /** Who may get a code of the account types above (called by sendMsg). */
    private void checkSmsTarget(Req r, String phone, String smsType) {
        if (smsType.equals(SMS_FIND_PWD) && st.byPhone(phone) == null) {
            throw new ApiError(ApiError.FAIL, "该手机号尚未注册");
        }
        if (smsType.equals(SMS_MODIFY_PHONE)) {
            checkNewPhone(st.customer(r, true), phone);
        }
    }

    /**
     * {custId, password (MD5 upper hex)}: the customer signed in by the register code
     * (/passport/validMsg.do) sets the login password; a phone that has one is already registered.
     */
    Object registerCust(Req r) {
        Catalog.Customer c = st.customer(r, true);
        if (c.pwdMd5 != null) {
            throw new ApiError(ApiError.FAIL, "该手机号已注册，请直接登录");
        }
        setPassword(c, r.need("password"));
        return Req.ok();
    }

    /** {custId, password (MD5 upper hex)}: the customer signed in by the find-password code sets a new password. */
    Object resetPwd(Req r) {
        Catalog.Customer c = st.customer(r, true);
        setPassword(c, r.need("password"));
        return Req.ok();
    }

    /** {custId, oldPwd, newPwd} (MD5 upper hex): the logged-in customer changes the password. */
    Object modifyPwd(Req r) {
        Catalog.Customer c = st.customer(r, true);
        if (c.pwdMd5 == null || !c.pwdMd5.equalsIgnoreCase(r.need("oldPwd"))) {
            throw new ApiError(ApiError.FAIL, "原密码错误");
        }
        setPassword(c, r.need("newPwd"));
        return Req.ok();
    }

    /**
     * A new password; its MD5 is also the new credential (the encryPwd the app registers with
     * /passport/addEncryCust.do right after setting it), so the sessions kept with the old one end.
     */
    private static void setPassword(Catalog.Customer c, String pwdMd5) {
        c.pwdMd5 = pwdMd5.toUpperCase(Locale.ROOT);
        c.credential = c.pwdMd5;
    }

    /** {custId, password (MD5 upper hex)}: checks the logged-in customer's password -> CustInfoDto. */
    Object checkPwd(Req r) {
        Catalog.Customer c = st.customer(r, true);
        if (c.pwdMd5 == null || !c.pwdMd5.equalsIgnoreCase(r.need("password"))) {
            throw new ApiError(ApiError.FAIL, "密码错误");
        }
        return custInfoDto(c, r.str("token"));
    }

    /** {custId, phone}: the phone can be bound to the logged-in customer -> CustInfoDto. */
    Object checkPhone(Req r) {
        Catalog.Customer c = st.customer(r, true);
        checkNewPhone(c, phone(r));
        return custInfoDto(c, r.str("token"));
    }

    private void checkNewPhone(Catalog.Customer c, String phone) {
        if (phone.equals(c.phone)) {
            throw new ApiError(ApiError.FAIL, "新手机号与当前绑定的手机号相同");
        }
        if (st.byPhone(phone) != null) {
            throw new ApiError(ApiError.FAIL, "该手机号已被其他账号绑定");
        }
    }

    /** {custId, phone, validCode, inputCode}: the code sent to the new phone checks; the phone is bound. */
    Object modifyPhone(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String phone = phone(r);
        checkNewPhone(c, phone);
        Store.Sms s = st.sms.get(phone);
        if (s == null || !s.smsType.equals(SMS_MODIFY_PHONE) || s.expires < st.now()) {
            throw new ApiError(ApiError.FAIL, "验证码已失效，请重新获取");
        }
        if (!s.code.equals(r.need("inputCode")) || !Codec.md5(phone + s.code).equals(r.str("validCode"))) {
            throw new ApiError(ApiError.FAIL, "验证码错误");
        }
        st.sms.remove(phone);
        c.phone = phone;
        return Req.ok();
    }

    /**
     * {custId, custNm}: the new nickname, 2-16 Chinese characters, letters, digits, "_" or "-",
     * that no other customer has as name or phone (both log in).
     */
    Object modifyNickNm(Req r) {
        Catalog.Customer c = st.customer(r, true);
        String name = r.need("custNm");
        if (!name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_-]{2,16}")) {
            throw new ApiError(ApiError.FAIL, "昵称为2-16个字符，可由中文、英文字母、数字、“_”或“-”组成");
        }
        for (Catalog.Customer o : st.customers.values()) {
            if (o != c && (name.equals(o.custNm) || name.equals(o.phone))) {
                throw new ApiError(ApiError.FAIL, "该昵称已被使用");
            }
        }
        c.custNm = name;
        return Req.ok();
    }

    /** {custId, pics (Base64 JPEG or PNG, unsigned)}: the new avatar; rtnMsg is its URL. */
    Object uploadHeadImg(Req r) {
        Catalog.Customer c = st.customer(r, true);
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(r.need("pics"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_PARAM, "图片编码错误");
        }
        boolean jpeg = img.length > 3 && (img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8;
        boolean png = img.length > 8 && (img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        if (!jpeg && !png) {
            throw new ApiError(ApiError.FAIL, "请上传JPG或PNG格式的图片");
        }
        st.headImages.put(c.custId, img);
        c.headImg = "/img/head/" + c.custId + "-" + st.hex(4) + (jpeg ? ".jpg" : ".png");
        Map<String, Object> m = Req.ok();
        m.put("rtnMsg", r.url(c.headImg));
        return m;
    }

    /** CustInfoDto: the reply {custInfo} of a login or of a check of the logged-in customer. */
    private static Map<String, Object> custInfoDto(Catalog.Customer c, String token) {
        Map<String, Object> m = Req.ok();
        m.put("custInfo", Store.custInfo(c, token));
        return m;
    }

    private static String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.FAIL, "请输入正确的手机号码");
        }
        return phone;
    }
}
