/*
 * Response holding a list of live rooms plus an integer total quantity.
 */
package com.solrabex.lvb.model;

import com.eldero.mall.bean.BaseDto;

import java.util.List;

public class RoomListResponse extends BaseDto
{
	public List<LiveRoom> roomList;
	public int totalQty;
}
