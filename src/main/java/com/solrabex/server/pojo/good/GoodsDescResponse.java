/*
 * Response wrapping one GoodsDesc, stored by reference and null until setDesc is called.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

/**
 * 商品描述Response
 */
public class GoodsDescResponse extends Response {

	private GoodsDesc desc;

	public GoodsDesc getDesc() {
		return desc;
	}

	public void setDesc(GoodsDesc desc) {
		this.desc = desc;
	}

}
