/*
 * Holds one accmAmt record: amount, date, content text, add type, eTime and remaindAmt, with
 * amounts and times kept as Strings.
 */
package com.eldero.mall.bean.custom;

import java.io.Serializable;

public class AccmAmt implements Serializable {

    private static final long serialVersionUID = -13205011074612534L;

    /**
     * Amount fields are Strings returned as set; nothing here parses or formats them.
     */
    private String accmAmt;
    private String addDate;
    private String content;
    private int addType;
    private String eTime;
    private String remaindAmt;

    public String getAccmAmt() {
        return accmAmt;
    }

    public void setAccmAmt(String accmAmt) {
        this.accmAmt = accmAmt;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

	public int getAddType() {
		return addType;
	}

	public void setAddType(int addType) {
		this.addType = addType;
	}

	/**
	 * Accessor names keep the lowercase e of eTime right after get and set, matching the field
	 * spelling.
	 */
	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public String getRemaindAmt() {
		return remaindAmt;
	}

	public void setRemaindAmt(String remaindAmt) {
		this.remaindAmt = remaindAmt;
	}
}
