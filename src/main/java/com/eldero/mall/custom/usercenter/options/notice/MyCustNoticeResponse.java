/*
 * Holds the notice list returned by the notice list request, on top of the shared response fields.
 */
package com.eldero.mall.custom.usercenter.options.notice;

import com.solrabex.server.pojo.Response;

import java.util.ArrayList;

public class MyCustNoticeResponse extends Response {

	private ArrayList<MyCustomNotice> notice;

	public ArrayList<MyCustomNotice> getNotice() {
		return notice;
	}

	public void setNotice(ArrayList<MyCustomNotice> notice) {
		this.notice = notice;
	}
}
