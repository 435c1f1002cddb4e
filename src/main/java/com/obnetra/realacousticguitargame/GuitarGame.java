/*
 * Acts as the libGDX root object. create loads Assets, makes two callback calls and opens
 * MainScreen; render forwards to the current screen, and dispose frees it. The callback is null on
 * desktop, so each call is guarded.
 */
package com.obnetra.realacousticguitargame;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;

public class GuitarGame extends Game implements ApplicationListener {
	boolean firstTimeCreate = true;
	
	DialogListener callback;

	public GuitarGame(DialogListener callback) {
		this.callback = callback;
	}

	/**
	 * The platform hooks the game uses for ads, the exit flow and rating.
	 */
	public interface DialogListener {
		public void dismissPd();
		public void showWall();
		public void showExitWall();
		public void duringInt();
		public void rate();
		public void appOfTheDay();
	}

	@Override
	public void create () {
		Assets.load();
		if (callback != null)
			this.callback.dismissPd();
		if (callback != null)
			this.callback.showWall();
		this.setScreen(new MainScreen(this, callback));
	}

	@Override
	public void render () {
		super.render();
	}

	@Override
	public void dispose () {
		getScreen().dispose();
	}
}
