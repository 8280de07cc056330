/*
 * Adds to Dto four int counts, waitPayQty through waitReturnQty, each with a plain getter and
 * setter; unset counts read 0, and no setter rejects negatives.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

public class OrderQty extends Dto {
	
	/**
	 * Java serialization checks this id on reading, so keep it while fields change compatibly and
	 * stored instances will still load.
	 */
	private static final long serialVersionUID = -7801151703756388415L;
	
	private int waitPayQty;
	
	private int waitRecivQty;
	
	private int waitCommQty;
	
	private int waitReturnQty;
	
	public int getWaitPayQty() {
		return waitPayQty;
	}
	public void setWaitPayQty(int waitPayQty) {
		this.waitPayQty = waitPayQty;
	}
	public int getWaitRecivQty() {
		return waitRecivQty;
	}
	public void setWaitRecivQty(int waitRecivQty) {
		this.waitRecivQty = waitRecivQty;
	}
	public int getWaitCommQty() {
		return waitCommQty;
	}
	public void setWaitCommQty(int waitCommQty) {
		this.waitCommQty = waitCommQty;
	}
	public int getWaitReturnQty() {
		return waitReturnQty;
	}
	public void setWaitReturnQty(int waitReturnQty) {
		this.waitReturnQty = waitReturnQty;
	}

}
