/*
 * Serializable holder for one order's details: ids, recipient name, phones and address, the goods
 * list, amounts per payment means, status fields, and invoice and repay fields. Every amount and
 * code is a String kept exactly as set, so any arithmetic needs parsing first. Each accessor reads
 * or writes only its own field without checks, and every field stays null until set.
 */
package com.eldero.mall.base.bean.commonbean;

import com.solrabex.server.pojo.good.GoodInfo;

import java.io.Serializable;
import java.util.List;

public class OrderDetailInfo implements Serializable{
    
    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * load.
     */
    private static final long serialVersionUID = 8348056683874193292L;
    //用户Id
    private String cust_id;
    
    //订单编号
    private String ord_id;
    
    //收件人姓名
    private String rcver_nm;
    
    //购物车商品列表
    private List<GoodInfo> good_list;//GoodInfo
    
    //订单总金额
    private String accm_amt;
    
    //使用优惠券金额
    private String  cp_dc_amt;
    
  //商品总金额
    private String  good_amt;
    
    //支付宝支付金额
    private String pay_amt;
    
    //银行Id
    private String send_bank_cd;
    
  //银行名称
    private String send_bank_nm;
    
    //信用卡支付金额
    private String crdt_amt;
    
    //点卡支付金额
    private String pcard_amt;
    
    /**
     * Like the other fields, this holds whatever string was set, including null or empty, with no
     * check against any list of codes.
     */
    private String ord_stat_cd;
    
    private String ord_stat_nm;
    
    private String addr;
    //发票抬头
    private String rcpt_titie_nm;
    //收件人手机号
    private String rcver_hp;
    //收件人电话号
    private String rcver_tel;
    //电子地址
    private String bill_url;
    
    /**
     * This pair sits above the bill_type field it uses; Java lets methods refer to a field
     * declared later in the class.
     */
    public String getBill_type() {
		return bill_type;
	}

	public void setBill_type(String bill_type) {
		this.bill_type = bill_type;
	}
    //发票类型图片url
    private String bill_type;

	public String getBill_url() {
		return bill_url;
	}

	public void setBill_url(String bill_url) {
		this.bill_url = bill_url;
	}

	/**
	 * is_repay is declared further down; any string is accepted here, not only Y.
	 */
	public String getIs_repay() {
		return is_repay;
	}

	public void setIs_repay(String is_repay) {
		this.is_repay = is_repay;
	}
    
    /**
     * Bank code and bank name are set separately, so nothing keeps them matching.
     */
    public String getSend_bank_nm() {
		return send_bank_nm;
	}

	public void setSend_bank_nm(String send_bank_nm) {
		this.send_bank_nm = send_bank_nm;
	}

	public String getRcver_hp() {
		return rcver_hp;
	}

	public void setRcver_hp(String rcver_hp) {
		this.rcver_hp = rcver_hp;
	}

	public String getRcver_tel() {
		return rcver_tel;
	}

	public void setRcver_tel(String rcver_tel) {
		this.rcver_tel = rcver_tel;
	}

	public String getRcpt_titie_nm() {
		return rcpt_titie_nm;
	}

	public void setRcpt_titie_nm(String rcpt_titie_nm) {
		this.rcpt_titie_nm = rcpt_titie_nm;
	}

	//是否是重灌订单Y为是
    private String is_repay;
    
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    
    
    public String getOrd_stat_cd() {
        return ord_stat_cd;
    }

    public void setOrd_stat_cd(String ord_stat_cd) {
        this.ord_stat_cd = ord_stat_cd;
    }

    public String getOrd_stat_nm() {
        return ord_stat_nm;
    }

    public void setOrd_stat_nm(String ord_stat_nm) {
        this.ord_stat_nm = ord_stat_nm;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getRcver_nm() {
        return rcver_nm;
    }

    public void setRcver_nm(String rcver_nm) {
        this.rcver_nm = rcver_nm;
    }

    

    /**
     * Total amount as text; it is never compared with good_amt, cp_dc_amt or the per-means amounts
     * anywhere in this class.
     */
    public String getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(String accm_amt) {
        this.accm_amt = accm_amt;
    }

   

    /**
     * Returns the stored list itself, so edits by the caller change this order's goods.
     */
    public List<GoodInfo> getGood_list() {
		return good_list;
	}

	/**
	 * Stores the given list reference, not a copy; null is accepted and then returned as is.
	 */
	public void setGood_list(List<GoodInfo> good_lists) {
		this.good_list = good_lists;
	}

	public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getSend_bank_cd() {
        return send_bank_cd;
    }

    public void setSend_bank_cd(String send_bank_cd) {
        this.send_bank_cd = send_bank_cd;
    }

    public String getCrdt_amt() {
        return crdt_amt;
    }

    public void setCrdt_amt(String crdt_amt) {
        this.crdt_amt = crdt_amt;
    }

    public String getPcard_amt() {
        return pcard_amt;
    }

    public void setPcard_amt(String pcard_amt) {
        this.pcard_amt = pcard_amt;
    }


    public String getCp_dc_amt() {
		return cp_dc_amt;
	}

	public void setCp_dc_amt(String cp_dc_amt) {
		this.cp_dc_amt = cp_dc_amt;
	}

	public String getGood_amt() {
		return good_amt;
	}

	public void setGood_amt(String good_amt) {
		this.good_amt = good_amt;
	}



	
    
}
