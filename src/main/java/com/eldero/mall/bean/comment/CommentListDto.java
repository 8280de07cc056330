/*
 * Adds a Comment list and four count fields to ListDto.
 */
package com.eldero.mall.bean.comment;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class CommentListDto extends ListDto {

	private static final long serialVersionUID = -1113852900822126205L;
	/**
	 * The counts are Strings, not numbers, and are returned exactly as set; callers must parse
	 * them before any arithmetic.
	 */
	private String goodQty;/**好评数*/
	private String averageQty;/**中评数 */
	private String badQty;/**差评数*/
	private String hasImgQty;/**晒图数*/
	/**
	 * The setter stores the given list reference and the getter returns that same list, which is
	 * null until set.
	 */
	private List<Comment> commList;
	
	public String getGoodQty() {
		return goodQty;
	}
	public void setGoodQty(String goodQty) {
		this.goodQty = goodQty;
	}
	public String getAverageQty() {
		return averageQty;
	}
	public void setAverageQty(String averageQty) {
		this.averageQty = averageQty;
	}
	public String getBadQty() {
		return badQty;
	}
	public void setBadQty(String badQty) {
		this.badQty = badQty;
	}
	public String getHasImgQty() {
		return hasImgQty;
	}
	public void setHasImgQty(String hasImgQty) {
		this.hasImgQty = hasImgQty;
	}
	public List<Comment> getCommList() {
		return commList;
	}
	public void setCommList(List<Comment> commList) {
		this.commList = commList;
	}
	
}
