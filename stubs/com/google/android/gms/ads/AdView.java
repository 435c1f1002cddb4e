// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an empty view that only
// logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		Log.i("AdView", "setAdSize " + size);
	}

	public void setAdUnitId(String id) {
		Log.i("AdView", "setAdUnitId " + id);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
	}
}
