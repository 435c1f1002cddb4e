// Stand-in for the StartApp ad SDK, which no registry here serves: holds the splash settings.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { BLAZE }

	public enum Orientation { PORTRAIT }

	private Theme theme;
	private String appName;
	private int logo;
	private Orientation orientation;

	public SplashConfig setTheme(Theme theme) {
		this.theme = theme;
		return this;
	}

	public SplashConfig setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public SplashConfig setLogo(int logo) {
		this.logo = logo;
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		this.orientation = orientation;
		return this;
	}

	@Override
	public String toString() {
		return theme + " " + appName + " " + logo + " " + orientation;
	}
}
