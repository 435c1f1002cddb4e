/*
 * Hosts the game on Android and fills in the callbacks the game uses for ads and the store page.
 * onCreate sets up the window and two ad SDKs, then stacks the game view and a bottom banner in
 * one RelativeLayout. It also loads an interstitial, which showExitWall displays later. The game
 * calls showExitWall, duringInt and appOfTheDay from its render loop, so each posts its work to
 * the UI thread. onStart and onStop pair the analytics session with the activity's visible
 * lifetime.
 */
package com.obnetra.acousticguitargame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obnetra.realacousticguitargame.GuitarGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class RealAcousticGuitarGameAndroid extends AndroidApplication implements GuitarGame.DialogListener {
	
	/** The interstitial ad. */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this window is shown, since play is driven by taps with
		// long pauses between them.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		StartAppSDK.init(RealAcousticGuitarGameAndroid.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		// The splash gets the saved state, the app name string and the logo drawable, and is
		// locked to portrait like the 480x800 game layout.
		StartAppAd.showSplash(RealAcousticGuitarGameAndroid.this, savedInstanceState,
				new SplashConfig()
		        .setTheme( SplashConfig.Theme.BLAZE )
		        .setAppName(getString(R.string.app_name))
		        .setLogo(R.drawable.logo_360) // resource ID
		        .setOrientation(SplashConfig.Orientation.PORTRAIT)       
		);     
		MobileCore.init(RealAcousticGuitarGameAndroid.this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
		
		RelativeLayout layout = new RelativeLayout(this);
		
		// The window feature request has to come before setContentView, which is called only at
		// the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The game is wrapped in a View rather than set as the content, so it can share a layout
		// with the banner.
		View gameView = initializeForView(new GuitarGame(this), false);
		
		AdRequest adRequestB = new AdRequest.Builder().build();
	    AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	    adView.loadAd(adRequestB);
		
	    // The game view is added first and the banner second, so the banner is drawn on top of the
	    // game at the bottom edge.
	    layout.addView(gameView);
		
		RelativeLayout.LayoutParams adParamsB = new RelativeLayout.LayoutParams
	            (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParamsB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		layout.addView(adView, adParamsB);
		
		// Loaded once here; showExitWall later shows this same instance.
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    
	    AdRequest adRequestI = new AdRequest.Builder()
	    							.build();
	    interstitial.loadAd(adRequestI);
	    
		setContentView(layout);
	}

	@Override
	public void dismissPd() {
	}

	@Override
	public void showWall() {
	}

	@Override
	public void showExitWall() {
		// Ad views must be touched on the UI thread, not the game's render thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.show();
			}
		});
	}

	@Override
	public void duringInt() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// duringInt and appOfTheDay show the same MobileCore interstitial with no listener
				// attached.
				MobileCore.showInterstitial(RealAcousticGuitarGameAndroid.this, null);
			}
		});
	}

	@Override
	public void rate() {
		Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.obnetra.acousticguitargame"));
        startActivity(i);
	}

	@Override
	public void appOfTheDay() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobileCore.showInterstitial(RealAcousticGuitarGameAndroid.this, null);
			}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
