package com.mitenia.bean;

/**
 * Stand-in for the Ntalker chat SDK's bean com.mitenia.bean.CSInfo (absent
 * from the repo): the agent found for the chat (t2d reply).
 * Only the members the SDK shell calls.
 */
public class CSInfo {

	private String userid;
	private String age;
	private String nicknmae;
	private String sex;
	private int status;
	private String usericon;
	private String username;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setNicknmae(String nicknmae) {
		this.nicknmae = nicknmae;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUsericon(String usericon) {
		this.usericon = usericon;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
