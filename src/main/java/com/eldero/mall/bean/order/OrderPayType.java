/*
 * Built only through its five-argument constructor, which copies each argument into a public,
 * non-final field that callers may overwrite later.
 */
package com.eldero.mall.bean.order;

public class OrderPayType {
	public String typeName;
	public int resId;
	public String desc;
	public String bankCd;
	public String codCash;
	
	public OrderPayType(String typeName,int resId,String desc,String bankCd,String codCash) {
		this.typeName = typeName;
		this.resId = resId;
		this.desc = desc;
		this.bankCd = bankCd;
		this.codCash = codCash;
	}
	
}
