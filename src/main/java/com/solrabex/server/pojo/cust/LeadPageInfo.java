/*
 * Plain holder for a picture URL and a colour string, used as an element of StartPageResponse's
 * leadPageList; neither value is validated.
 */
package com.solrabex.server.pojo.cust;

public class LeadPageInfo {
    private String adv_pic_url;
    private String adv_color;
    
    public String getAdv_pic_url() {
		return adv_pic_url;
	}
	
	public void setAdv_pic_url(String adv_pic_url) {
		this.adv_pic_url = adv_pic_url;
	}
	
	public String getAdv_color() {
		return adv_color;
	}
	
	public void setAdv_color(String adv_color) {
		this.adv_color = adv_color;
	}
}
