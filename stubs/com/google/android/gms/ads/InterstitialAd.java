// Stand-in for the Google Mobile Ads SDK, which no registry here serves: shows nothing and only
// logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		Log.i("InterstitialAd", "setAdUnitId " + id);
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd");
	}

	public void show() {
		Log.i("InterstitialAd", "show");
	}
}
