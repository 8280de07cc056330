/*
 * Response wrapping a single live-room record on top of the base response fields.
 */
package com.solrabex.lvb.model;

import com.eldero.mall.bean.BaseDto;

public class RoomInfoResponse extends BaseDto
{
	public LiveRoom roomInfo;
}
