/*
 * Holds one customer notice: msg_id, read_yn, subject, content and notice_date, all strings with
 * pass-through accessors.
 */
package com.solrabex.server.pojo.cust;

public class CustomNotice {
    private String msg_id;
    /**
     * read_yn is a string, not a boolean, and nothing here limits its values, so callers must
     * compare it as text; notice_date is likewise unparsed.
     */
    private String read_yn;
    private String subject;
    private String content;
    private String notice_date;

    public String getNotice_date() {
        return notice_date;
    }

    public void setNotice_date(String notice_date) {
        this.notice_date = notice_date;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getRead_yn() {
        return read_yn;
    }

    public void setRead_yn(String read_yn) {
        this.read_yn = read_yn;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
