/*
 * Serializable holder of five optional strings keyed by position: left-up, left-down, right-down,
 * right-up and bottom. Each has a plain getter and setter with no validation, so unset positions
 * read as null.
 */
package com.eldero.mall.bean;

import java.io.Serializable;

public class GoodsMark implements Serializable {

	private String leftUp;

	private String leftDown;

	private String rightDown;

	private String rightUp;

	private String bottom;

	public void setLeftUp(String leftUp) {
		this.leftUp = leftUp;
	}

	public void setLeftDown(String leftDown) {
		this.leftDown = leftDown;
	}

	public void setRightDown(String rightDown) {
		this.rightDown = rightDown;
	}

	public void setRightUp(String rightUp) {
		this.rightUp = rightUp;
	}

	public void setBottom(String bottom) {
		this.bottom = bottom;
	}

	public String getBottom() {
		return bottom;
	}

	public String getLeftDown() {
		return leftDown;
	}

	public String getLeftUp() {
		return leftUp;
	}

	public String getRightDown() {
		return rightDown;
	}

	public String getRightUp() {
		return rightUp;
	}
}
