/*
 * Callbacks a Player sends as it prepares, starts and completes playback.
 */
package com.eldero.mall.custom.video.base;

/**
 * 功能描述：视频播放状态回调
 */
public interface OnVideoPlayListener {
	void OnPrepare();

	void OnStart();

	void OnComplete();
}
