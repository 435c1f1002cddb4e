package com.obnetra.realacousticguitargame;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
	/** True when (x, y) lies inside r or on its edge. */
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
