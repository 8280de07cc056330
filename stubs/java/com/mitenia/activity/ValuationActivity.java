package com.mitenia.activity;

import android.app.Activity;

/**
 * Stand-in for the Ntalker chat SDK's evaluation screen com.mitenia.activity.ValuationActivity
 * (absent from the repo). The SDK opens it when the agent asks for an evaluation, which only the
 * vendor's servers can ask; it holds the evaluation text that XNSendMsg.sendScore shows.
 */
public class ValuationActivity extends Activity {

	public static String vtext;
}
