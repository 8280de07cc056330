/*
 * Response carrying a prize number, customer ID, validity period, password and a list of goods,
 * each held in a plain getter and setter pair with no checks.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.good.GoodsListInfo;

import java.util.List;

public class CustomRedPakageResponse extends Response {
	
	private String prize_no;					// 幸运码
    private String cust_id;						// 顾客ID
    /**
     * Held as a String, so no numeric range is enforced here, and callers that need a number must
     * parse it.
     */
    private String valid_day;					// 有效天数
    
	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so later
	 * changes to it show up in this response.
	 */
	private List<GoodsListInfo> hot_goods;		// 热销商品
    private String pwd;                         // 密码
    
	public String getPrize_no() {
		return prize_no;
	}

	public void setPrize_no(String prize_no) {
		this.prize_no = prize_no;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getValid_day() {
		return valid_day;
	}

	public void setValid_day(String valid_day) {
		this.valid_day = valid_day;
	}

	public List<GoodsListInfo> getHot_goods() {
		return hot_goods;
	}

	public void setHot_goods(List<GoodsListInfo> hot_goods) {
		this.hot_goods = hot_goods;
	}

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
