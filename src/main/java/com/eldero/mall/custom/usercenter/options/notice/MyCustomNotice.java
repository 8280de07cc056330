/*
 * A notice that also tracks whether it was opened in this screen, defaulting to false, apart from
 * its server read flag.
 */
package com.eldero.mall.custom.usercenter.options.notice;

import com.solrabex.server.pojo.cust.CustomNotice;

public class MyCustomNotice extends CustomNotice {
	private Boolean current_read = false;

	public Boolean getCurrent_read() {
		return this.current_read;
	}

	public void setCurrent_read(Boolean current_read) {
		this.current_read = current_read;
	}
}
