package com.ralrazo.sound;

/**
 * Receives decoded content codes, the end of decoding and fetched URLs, always on the main thread.
 */
public interface ISoundCodeListener {
	public abstract void onReceiveSoundCode(String soundCode);

	public abstract void onDecodingStop();

	public abstract void onReceiveUrl(String url);
}
