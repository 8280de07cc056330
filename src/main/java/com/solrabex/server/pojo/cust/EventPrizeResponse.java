/*
 * Response wrapping a list of string-to-string maps; no map keys are fixed here, so producer and
 * consumer must agree on them.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;
import java.util.Map;

public class EventPrizeResponse extends Response {
	
	private List<Map<String, String>> prize;

	public List<Map<String, String>> getPrize() {
		return prize;
	}

	public void setPrize(List<Map<String, String>> prize) {
		this.prize = prize;
	}
	
}
