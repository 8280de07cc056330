package com.renrovel.apptrack;

/**
 * Reports misuse of SZ_AppTrack, such as unpaired onResume/onPause calls.
 */
class SZ_AppTrackException extends Exception {

	private static final long serialVersionUID = 546846845465489L;

	public SZ_AppTrackException(){

    }

    public SZ_AppTrackException(String string){
        super(string);
    }
}
