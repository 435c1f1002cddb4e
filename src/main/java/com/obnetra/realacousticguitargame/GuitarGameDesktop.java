/*
 * Launches the game in a 480x800 desktop window with no DialogListener, so null-guarded callback
 * calls are skipped.
 */
package com.obnetra.realacousticguitargame;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class GuitarGameDesktop {
	public static void main (String[] argv) {
		new LwjglApplication(new GuitarGame(null), "Guitar Game", 480, 800, false);
	}
}
