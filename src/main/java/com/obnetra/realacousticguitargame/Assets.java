/*
 * Holds every texture region and music track as static fields, filled by one call to load. The
 * game calls load from GuitarGame.create, before MainScreen reads any field. One atlas image is
 * cut into a 480x800 background, an off and an on image per pad colour, and a mute overlay. Twelve
 * looping tracks are started right away at volume 0. After that, MainScreen turns a pad on or off
 * by changing its track's volume, or stops and replays all of them for mute.
 */
package com.obnetra.realacousticguitargame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	
	/**
	 * The one texture that every region below points into.
	 */
	public static Texture Atlas;
	public static TextureRegion main;
	public static TextureRegion orangeOn;
	public static TextureRegion orangeOff;
	public static TextureRegion yellowOn;
	public static TextureRegion yellowOff;
	public static TextureRegion redOn;
	public static TextureRegion redOff;
	public static TextureRegion greenOn;
	public static TextureRegion greenOff;
	public static TextureRegion mute;
	
	public static Music orange1;
	public static Music orange2;
	public static Music orange3;
	public static Music yellow1;
	public static Music yellow2;
	public static Music yellow3;
	public static Music red1;
	public static Music red2;
	public static Music red3;
	public static Music green1;
	public static Music green2;
	public static Music green3;
	
	/**
	 * Reads from the app's internal assets, so the path is relative to the packaged data folder.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	public static void load () {
		Atlas = loadTexture("data/atlas.png");
		// Linear filtering smooths the atlas when the 480x800 layout is scaled to the real screen
		// size.
		Atlas.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Off images sit in a column at x=505 and are 130x130; on images sit at x=645 and are
		// 134x138. Rows step down about 135 px, for example orangeOff at y=35 and yellowOff at
		// y=170.
		main = new TextureRegion(Atlas, 0, 0, 480, 800);
		orangeOff = new TextureRegion(Atlas, 505, 35, 130, 130);
		orangeOn = new TextureRegion(Atlas, 645, 30, 134, 138);
		yellowOff = new TextureRegion(Atlas, 505, 170, 130, 130);
		yellowOn = new TextureRegion(Atlas, 645, 167, 134, 138);
		redOff = new TextureRegion(Atlas, 505, 305, 130, 130);
		redOn = new TextureRegion(Atlas, 645, 302, 134, 138);
		greenOff = new TextureRegion(Atlas, 505, 440, 130, 130);
		greenOn = new TextureRegion(Atlas, 645, 435, 134, 138);
		mute = new TextureRegion(Atlas, 785, 4, 70, 64);
		
		// Each track is set to loop, muted, and started at once. From then on, all twelve play
		// from load onward and a pad only has to change a volume. Orange and yellow pads use solo1
		// to solo6; red and green pads use rhythm1 to rhythm6.
		orange1 = Gdx.audio.newMusic(Gdx.files.internal("data/solo1.ogg"));
		orange1.setLooping(true);
	    orange1.setVolume(0);
	    orange1.play();
	    orange2 = Gdx.audio.newMusic(Gdx.files.internal("data/solo2.ogg"));
	    orange2.setLooping(true);
	    orange2.setVolume(0);
	    orange2.play();
	    orange3 = Gdx.audio.newMusic(Gdx.files.internal("data/solo3.ogg"));
	    orange3.setLooping(true);
	    orange3.setVolume(0);
	    orange3.play();
	    yellow1 = Gdx.audio.newMusic(Gdx.files.internal("data/solo4.ogg"));
	    yellow1.setLooping(true);
	    yellow1.setVolume(0);
	    yellow1.play();
	    yellow2 = Gdx.audio.newMusic(Gdx.files.internal("data/solo5.ogg"));
	    yellow2.setLooping(true);
	    yellow2.setVolume(0);
	    yellow2.play();
	    yellow3 = Gdx.audio.newMusic(Gdx.files.internal("data/solo6.ogg"));
	    yellow3.setLooping(true);
	    yellow3.setVolume(0);
	    yellow3.play();
	    red1 = Gdx.audio.newMusic(Gdx.files.internal("data/rhythm1.ogg"));
	    red1.setLooping(true);
	    red1.setVolume(0);
	    red1.play();
	    red2 = Gdx.audio.newMusic(Gdx.files.internal("data/rhythm2.ogg"));
	    red2.setLooping(true);
	    red2.setVolume(0);
	    red2.play();
	    red3 = Gdx.audio.newMusic(Gdx.files.internal("data/rhythm3.ogg"));
	    red3.setLooping(true);
	    red3.setVolume(0);
	    red3.play();
	    green1 = Gdx.audio.newMusic(Gdx.files.internal("data/rhythm4.ogg"));
	    green1.setLooping(true);
	    green1.setVolume(0);
	    green1.play();
	    green2 = Gdx.audio.newMusic(Gdx.files.internal("data/rhythm5.ogg"));
	    green2.setLooping(true);
	    green2.setVolume(0);
	    green2.play();
	    green3 = Gdx.audio.newMusic(Gdx.files.internal("data/rhythm6.ogg"));
	    green3.setLooping(true);
	    green3.setVolume(0);
	    green3.play();
	}
}
