/*
 * Anchor profile response that pairs a head image and nickname with the anchor's room and an
 * integer anchor flag.
 */
package com.solrabex.lvb.model;

import com.eldero.mall.bean.BaseDto;

public class AnchorInfoResponse extends BaseDto
{
	public String headImg;
	public LiveRoom roomInfo;
	public String nickNm;
	public int isAnchor;
}
