/*
 * Represents one row of the search history table: its row id, the searched term and the search
 * time as text. Only the term has a getter.
 */
package com.eldero.mall.entity;

/**
 * 搜索历史记录（history 表的一行）
 */
public class HistoryItem {

	private int id;
	/**
	 * 搜索词
	 */
	private String name;
	/**
	 * 搜索时间
	 */
	private String time;

	public HistoryItem(int id, String name, String time) {
		this.id = id;
		this.name = name;
		this.time = time;
	}

	public String getName() {
		return name;
	}

}
