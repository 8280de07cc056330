/*
 * Response wrapping the list of GoodsCommLstInfo comment rows; the list is stored by reference and
 * is null until set.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class GoodsCommLstResponse extends Response {

	private List<GoodsCommLstInfo> comms;

	public List<GoodsCommLstInfo> getComms() {
		return comms;
	}

	public void setComms(List<GoodsCommLstInfo> comms) {
		this.comms = comms;
	}

}
