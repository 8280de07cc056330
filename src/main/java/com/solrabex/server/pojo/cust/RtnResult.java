/*
 * Standalone result holder, not a Response, with a result code, an error reason and separate tel
 * and mobile result strings.
 */
package com.solrabex.server.pojo.cust;

public class RtnResult {
	private String resultCode;
	
	/**
	 * resultTel and resultMobile are independent fields; setting one leaves the other untouched,
	 * and both start null.
	 */
	private String resultTel;
	private String errorReason;
	private String resultMobile;
	
	public String getResultCode() {
		return resultCode;
	}
	
	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public String getResultMobile() {
		return resultMobile;
	}

	public void setResultMobile(String resultMobile) {
		this.resultMobile = resultMobile;
	}

	public String getResultTel() {
		return resultTel;
	}

	public void setResultTel(String resultTel) {
		this.resultTel = resultTel;
	}
}
