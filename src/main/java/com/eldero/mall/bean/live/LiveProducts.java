/*
 * Adds to Dto one LiveGoods list, stored and returned as the same object, null until set.
 */
package com.eldero.mall.bean.live;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class LiveProducts extends Dto {
	private List<LiveGoods> liveList;

	public List<LiveGoods> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<LiveGoods> liveList) {
		this.liveList = liveList;
	}

}
