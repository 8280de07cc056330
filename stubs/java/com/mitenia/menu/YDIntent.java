package com.mitenia.menu;

/**
 * Stand-in for the Ntalker chat SDK's com.mitenia.menu.YDIntent (absent from the repo): keeps the
 * page-opening callback that Ntalker.ydIntent registers. Only the SDK's core would call it back,
 * and nothing in this stand-in does.
 */
public class YDIntent {

	public interface YidaoCallBack {
		void succeedCallBack(Object object);
	}

	private static YDIntent ydIntent;
	private YidaoCallBack callBack;

	public static YDIntent getInstance() {
		if (ydIntent == null) {
			ydIntent = new YDIntent();
		}
		return ydIntent;
	}

	public void setYidaoCallBack(YidaoCallBack callBack) {
		this.callBack = callBack;
	}
}
