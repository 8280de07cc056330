/*
 * Response bean carrying the accumulated amount and the per-card-type payable amounts as ints,
 * plus the recipient address. It also holds string flags for cash on delivery, paper and
 * electronic invoices and online pay, and a goods restriction code. It repeats OrderLimitBean's
 * need_valid, hp and accm_max as strings. Accessors only store and return values.
 */
package com.eldero.mall.base.bean.commonbean;

import com.eldero.mall.base.bean.responsebean.BaseResponseBean;
import com.solrabex.server.pojo.cust.RcverAddrInfo;

public class OrderOnlineResponse extends BaseResponseBean{
    
    private static final long serialVersionUID = -6173877404598465927L;
    
    /**
     * 累计消费金额
     */
    
    
    private int accm_amt;
    
    /**
     * The amounts here are ints, so they read as 0 rather than null before being set, unlike the
     * String fields.
     */
    public int getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(int accm_amt) {
        this.accm_amt = accm_amt;
    }

    public int getPoss_crdt_amt() {
        return poss_crdt_amt;
    }

    public void setPoss_crdt_amt(int poss_crdt_amt) {
        this.poss_crdt_amt = poss_crdt_amt;
    }

    public int getPoss_pcard_amt() {
        return poss_pcard_amt;
    }

    public void setPoss_pcard_amt(int poss_pcard_amt) {
        this.poss_pcard_amt = poss_pcard_amt;
    }

    /**
     * 可使用信用卡支付的金额
     */
    private int poss_crdt_amt;
    /**
     * 可使用点卡支付的金额
     */
    private int poss_pcard_amt;
    /**
     * 收件人信息
     */
    private RcverAddrInfo addr_info;
    
    /**
     * Returns the stored RcverAddrInfo itself, so changes made through it show in this response.
     */
    public RcverAddrInfo getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(RcverAddrInfo addr_info) {
        this.addr_info = addr_info;
    }

    /**
     * 是否可货到付款
     */
    private String cod_yn;
    
    public String getCod_yn() {
        return cod_yn;
    }

    public void setCod_yn(String cod_yn) {
        this.cod_yn = cod_yn;
    }

    /**
     * 商品限制
     * 限购：a ； 特批：j ； 禁售：r ； 无限制：4
     */
    private String good_restrict;
    
    /**
     * The codes a, j, r and 4 listed above are not enforced; any string or null is stored.
     */
    public String getGood_restrict() {
        return good_restrict;
    }

    public void setGood_restrict(String good_restrict) {
        this.good_restrict = good_restrict;
    }

    /**
     * 是否支持生成纸质发票（1:支持;0:不支持）
     */
    private String ticket_yn;
    
    /**
     * The values 1 and 0 are strings, so callers compare text, not booleans.
     */
    public String getTicket_yn() {
        return ticket_yn;
    }

    public void setTicket_yn(String ticket_yn) {
        this.ticket_yn = ticket_yn;
    }
    
    /**
     * 是否支持生成电子发票（1:支持;0:不支持）
     */
    private String elec_bill_yn;
    
    public String getElec_bill_yn() {
        return elec_bill_yn;
    }

    public void setElec_bill_yn(String elec_bill_yn) {
        this.elec_bill_yn = elec_bill_yn;
    }
    /**
     * 是否可online pay
     */
    private String olpay_yn;
    
    public String getOlpay_yn() {
        return olpay_yn;
    }

    public void setOlpay_yn(String olpay_yn) {
        this.olpay_yn = olpay_yn;
    }
    
    /**
     * Kept as a String while accm_amt is an int, so comparing the two needs a parse.
     */
    private String accm_max;
    
    public String getAccm_max() {
        return accm_max;
    }

    public void setAccm_max(String accm_max) {
        this.accm_max = accm_max;
    }

    private String need_valid;
    public String getNeed_valid() {
        return need_valid;
    }

    public void setNeed_valid(String need_valid) {
        this.need_valid = need_valid;
    }
    
    private String hp;

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }
    
}
