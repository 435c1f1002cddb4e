// Stand-in for the StartApp ad SDK, which no registry here serves: shows no splash and only logs
// what it is asked.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
		Log.i("StartAppAd", "showSplash " + config);
	}
}
