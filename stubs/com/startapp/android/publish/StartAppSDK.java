// Stand-in for the StartApp ad SDK, which no registry here serves: only logs what it is asked.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
	public static void init(Activity activity, String devId, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + devId + " " + appId + " " + returnAds);
	}
}
