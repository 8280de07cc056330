/*
 * Wraps a list of EventListInfo items on top of the fields inherited from Base.
 */
package com.eldero.mall.entity;

import java.util.List;

/**
 * 文件名:BrandList.java
 * <br>功能描述：品牌列表对象
 */
public class BrandList extends Base {
	private List<EventListInfo> list;

	public List<EventListInfo> getList() {
		return list;
	}

	public void setList(List<EventListInfo> list) {
		this.list = list;
	}

}
