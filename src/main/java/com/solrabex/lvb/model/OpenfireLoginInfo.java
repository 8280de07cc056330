/*
 * Chat login response with username, password, server host and port, all as strings, plus the
 * messaging target and profile name and image.
 */
package com.solrabex.lvb.model;

import com.eldero.mall.bean.BaseDto;

public class OpenfireLoginInfo extends BaseDto
{
	public String username;
	public String password;
	public String openfireHost;
	public String openfirePort;
	public String messageTo;
	public String openfireNm;
	public String headImg;
	public String nickNm;
}
