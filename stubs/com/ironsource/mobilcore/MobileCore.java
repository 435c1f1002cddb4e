// Stand-in for the MobileCore ad SDK, which no registry here serves: shows nothing and only logs
// what it is asked.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class MobileCore {
	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { INTERSTITIAL }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i("MobileCore", "init " + devHash + " " + logType + " " + Arrays.toString(units));
	}

	public static void showInterstitial(Activity activity, Object listener) {
		Log.i("MobileCore", "showInterstitial");
	}
}
