/*
 * Loads a native library once when the class is initialized and exposes its methods that take
 * 16-bit sample arrays or byte arrays.
 */
package com.ralrazo.sound;

public class CRalraZoSoundCodec {
	static{
		System.loadLibrary("Infogracesound");
	}
	
	public native int Decode16bit(short []pcm);
    public native double CurrentPower();
    public native String GetBase64SoundCode(short []pcm);
	public static native String GetContentCode(byte[] base64bytes);
	
}
