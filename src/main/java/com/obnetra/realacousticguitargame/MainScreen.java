/*
 * Runs the game's only screen: a 4x3 grid of pads, each switching one looping track on or off, and
 * a top row of app-of-the-day, reset, mute and exit buttons. On each frame, render runs update and
 * then draw. update moves the timers forward through handleInput, triggers the periodic
 * interstitial and the delayed exit, and hit-tests a new touch against every rectangle. draw
 * paints the background plus an on or off sprite per pad from the boolean flags. Those flags
 * mirror the volumes of the Assets tracks, so Assets.load must have run first.
 */
package com.obnetra.realacousticguitargame;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class MainScreen implements Screen, ApplicationListener {
	/**
	 * Seconds since this screen was created; used only to ignore BACK for the first half second.
	 */
	float time = 0;
	float timeSinceExitRequest = 0;
	/**
	 * Counts up to 120 seconds between periodic interstitials.
	 */
	float timeSinceInterstitial = 0;
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle appOfTheDayBounds;
	Rectangle resetBounds;
	Rectangle muteBounds;
	Rectangle exitBounds;
	Rectangle orange1Bounds;
	Rectangle orange2Bounds;
	Rectangle orange3Bounds;
	Rectangle yellow1Bounds;
	Rectangle yellow2Bounds;
	Rectangle yellow3Bounds;
	Rectangle red1Bounds;
	Rectangle red2Bounds;
	Rectangle red3Bounds;
	Rectangle green1Bounds;
	Rectangle green2Bounds;
	Rectangle green3Bounds;
	Vector3 touchPoint;
	GuitarGame.DialogListener callback;
	Random rand;
	
	boolean exit;
	boolean orange1;
	boolean orange2;
	boolean orange3;
	boolean yellow1;
	boolean yellow2;
	boolean yellow3;
	boolean red1;
	boolean red2;
	boolean red3;
	boolean green1;
	boolean green2;
	boolean green3;
	boolean muted;
		
	public MainScreen (Game game, GuitarGame.DialogListener callback) {
		this.game = game;

		// A 480x800 view centred on (240,400) puts world (0,0) at the bottom-left. The rectangles
		// and draw positions below are in these units whatever the device size.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();

		// Rectangles take x, y of the bottom-left corner, then width and height. Buttons fill y
		// 700 to 800, and pad rows start at y 555, 421, 287 and 154, about 134 apart.
		appOfTheDayBounds = new Rectangle(0, 700, 200, 99);
		resetBounds = new Rectangle(209, 707, 77, 84);
		muteBounds = new Rectangle(299, 710, 77, 84);
		exitBounds = new Rectangle(389, 710, 77, 84);
		orange1Bounds = new Rectangle(60, 555, 118, 118);
		orange2Bounds = new Rectangle(200, 555, 118, 118);
		orange3Bounds = new Rectangle(338, 555, 118, 118);
		yellow1Bounds = new Rectangle(60, 421, 118, 118);
		yellow2Bounds = new Rectangle(200, 421, 118, 118);
		yellow3Bounds = new Rectangle(338, 421, 118, 118);
		red1Bounds = new Rectangle(60, 287, 118, 118);
		red2Bounds = new Rectangle(200, 287, 118, 118);
		red3Bounds = new Rectangle(338, 287, 118, 118);
		green1Bounds = new Rectangle(60, 154, 118, 118);
		green2Bounds = new Rectangle(200, 154, 118, 118);
		green3Bounds = new Rectangle(338, 154, 118, 118);

		touchPoint = new Vector3();
		
		this.callback = callback;

		// Stops Android BACK from closing the activity directly; handleInput turns it into an exit
		// request instead.
		Gdx.input.setCatchBackKey(true);
		
		rand = new Random();
		
		exit = false;
		orange1 = false;
	    orange2 = false;
	    orange3 = false;
	    yellow1 = false;
	    yellow2 = false;
	    yellow3 = false;
	    red1 = false;
	    red2 = false;
	    red3 = false;
	    green1 = false;
	    green2 = false;
	    green3 = false;
	    muted = false;
	}

	/**
	 * Runs once per frame before draw. The exit and interstitial checks see the timer totals from
	 * earlier frames, because handleInput adds this frame's delta only after them.
	 */
	public void update (float deltaTime) {
		// Exit waits until 1.5 s have passed since the last exit request. Each request resets
		// timeSinceExitRequest, so repeated presses postpone it.
		if(exit && timeSinceExitRequest > 1.5)
			Gdx.app.exit();
		
		// The counter goes back to 0 after it fires, so an interstitial comes about every 120
		// seconds of screen time.
		if(timeSinceInterstitial > 120){
			if(callback != null)
				this.callback.duringInt();
			timeSinceInterstitial = 0;
		}
		
		handleInput(deltaTime);
		
		// justTouched is true only on the frame a touch begins, so a held finger toggles a pad
		// once.
		if (Gdx.input.justTouched()) {
			// unproject turns y-down screen pixels into y-up world units. On a 480x800 screen, a
			// touch at (100,50) lands near (100,750), which is inside appOfTheDayBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(appOfTheDayBounds, touchPoint.x, touchPoint.y)) {
				if (callback != null)
					this.callback.appOfTheDay();
			}
			// Reset silences every pad but leaves the tracks playing and does not change muted.
			if (OverlapTester.pointInRectangle(resetBounds, touchPoint.x, touchPoint.y)) {
				   orange1 = false;
				   orange2 = false;
				   orange3 = false;
				   yellow1 = false;
				   yellow2 = false;
				   yellow3 = false;
				   red1 = false;
				   red2 = false;
				   red3 = false;
				   green1 = false;
				   green2 = false;
				   green3 = false;
				   Assets.orange1.setVolume(0);
				   Assets.orange2.setVolume(0);
				   Assets.orange3.setVolume(0);
				   Assets.yellow1.setVolume(0);
				   Assets.yellow2.setVolume(0);
				   Assets.yellow3.setVolume(0);
				   Assets.red1.setVolume(0);
				   Assets.red2.setVolume(0);
				   Assets.red3.setVolume(0);
				   Assets.green1.setVolume(0);
				   Assets.green2.setVolume(0);
				   Assets.green3.setVolume(0);
			}
			// Mute stops the tracks, and libGDX rewinds a stopped Music. Unmuting therefore starts
			// all twelve from the beginning together, with each pad's volume unchanged.
			if (OverlapTester.pointInRectangle(muteBounds, touchPoint.x, touchPoint.y)) {
				if(!muted){
					Assets.orange1.stop();
					Assets.orange2.stop();
					Assets.orange3.stop();
					Assets.yellow1.stop();
					Assets.yellow2.stop();
					Assets.yellow3.stop();
					Assets.red1.stop();
					Assets.red2.stop();
					Assets.red3.stop();
					Assets.green1.stop();
					Assets.green2.stop();
					Assets.green3.stop();
					muted = true;
				} else {
					Assets.orange1.play();
					Assets.orange2.play();
					Assets.orange3.play();
					Assets.yellow1.play();
					Assets.yellow2.play();
					Assets.yellow3.play();
					Assets.red1.play();
					Assets.red2.play();
					Assets.red3.play();
					Assets.green1.play();
					Assets.green2.play();
					Assets.green3.play();
					muted = false;
				}
			}
			// The exit ad is shown only on the first request. Each press resets the timer and sets
			// exit, and update quits once 1.5 s pass with no further request.
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				if (!exit)
					if(callback != null)
						this.callback.showExitWall();
				timeSinceExitRequest = 0;
				exit = true;
			}
			// Each pad flips its own flag and its track's volume; orange and yellow pads play at
			// full volume 1.
			if (OverlapTester.pointInRectangle(orange1Bounds, touchPoint.x, touchPoint.y)) {
				if(!orange1){
				   Assets.orange1.setVolume(1);
				   orange1 = true;
				} else {
				   Assets.orange1.setVolume(0);
				   orange1 = false;
				}
			}
			if (OverlapTester.pointInRectangle(orange2Bounds, touchPoint.x, touchPoint.y)) {
				if(!orange2){
				   Assets.orange2.setVolume(1);
				   orange2 = true;
				} else {
				   Assets.orange2.setVolume(0);
				   orange2 = false;
				}
			}
			if (OverlapTester.pointInRectangle(orange3Bounds, touchPoint.x, touchPoint.y)) {
				if(!orange3){
				   Assets.orange3.setVolume(1);
				   orange3 = true;
				} else {
				   Assets.orange3.setVolume(0);
				   orange3 = false;
				}
			}
			if (OverlapTester.pointInRectangle(yellow1Bounds, touchPoint.x, touchPoint.y)) {
				if(!yellow1){
				   Assets.yellow1.setVolume(1);
				   yellow1 = true;
				} else {
				   Assets.yellow1.setVolume(0);
				   yellow1 = false;
				}
			}
			if (OverlapTester.pointInRectangle(yellow2Bounds, touchPoint.x, touchPoint.y)) {
				if(!yellow2){
				   Assets.yellow2.setVolume(1);
				   yellow2 = true;
				} else {
				   Assets.yellow2.setVolume(0);
				   yellow2 = false;
				}
			}
			if (OverlapTester.pointInRectangle(yellow3Bounds, touchPoint.x, touchPoint.y)) {
				if(!yellow3){
				   Assets.yellow3.setVolume(1);
				   yellow3 = true;
				} else {
				   Assets.yellow3.setVolume(0);
				   yellow3 = false;
				}
			}
			// Red and green pads play at 0.7 rather than 1.
			if (OverlapTester.pointInRectangle(red1Bounds, touchPoint.x, touchPoint.y)) {
				if(!red1){
				   Assets.red1.setVolume(0.7f);
				   red1 = true;
				} else {
				   Assets.red1.setVolume(0);
				   red1 = false;
				}
			}
			if (OverlapTester.pointInRectangle(red2Bounds, touchPoint.x, touchPoint.y)) {
				if(!red2){
				   Assets.red2.setVolume(0.7f);
				   red2 = true;
				} else {
				   Assets.red2.setVolume(0);
				   red2 = false;
				}
			}
			if (OverlapTester.pointInRectangle(red3Bounds, touchPoint.x, touchPoint.y)) {
				if(!red3){
				   Assets.red3.setVolume(0.7f);
				   red3 = true;
				} else {
				   Assets.red3.setVolume(0);
				   red3 = false;
				}
			}
			if (OverlapTester.pointInRectangle(green1Bounds, touchPoint.x, touchPoint.y)) {
				if(!green1){
				   Assets.green1.setVolume(0.7f);
				   green1 = true;
				} else {
				   Assets.green1.setVolume(0);
				   green1 = false;
				}
			}
			if (OverlapTester.pointInRectangle(green2Bounds, touchPoint.x, touchPoint.y)) {
				if(!green2){
				   Assets.green2.setVolume(0.7f);
				   green2 = true;
				} else {
				   Assets.green2.setVolume(0);
				   green2 = false;
				}
			}
			if (OverlapTester.pointInRectangle(green3Bounds, touchPoint.x, touchPoint.y)) {
				if(!green3){
				   Assets.green3.setVolume(0.7f);
				   green3 = true;
				} else {
				   Assets.green3.setVolume(0);
				   green3 = false;
				}
			}
		}
	}
	
	/**
	 * Adds the frame delta to all three timers, so update only reads them.
	 */
	private void handleInput (float delta) {
		time += delta;
		timeSinceExitRequest += delta;
		timeSinceInterstitial += delta;
		
		// BACK is ignored until time passes 0.5. The key is polled every frame, so holding it
		// repeats the request and keeps resetting timeSinceExitRequest.
		if (time > 0.5 && Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			this.callback.showExitWall();
			timeSinceExitRequest = 0;
			exit = true;
		}
	}

	/**
	 * Blending is off only for the full-screen background and back on for the pad and mute sprites
	 * drawn over it.
	 */
	public void draw (float delta) {
		GLCommon gl = Gdx.gl;

		gl.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.main, 0, 0, 480, 800);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		// The mute overlay sits on the mute button, which starts at (299,710).
		if(muted)
			batcher.draw(Assets.mute, 300, 714);
		// The on image (134x138) is drawn 2 to 3 px lower-left of the off image (130x130), so both
		// share a centre. orangeOff at (55,547) centres on (120,612), and orangeOn at (53,544)
		// centres on (120,613).
		if(orange1)
			batcher.draw(Assets.orangeOn, 53, 544);
		else
			batcher.draw(Assets.orangeOff, 55, 547);
		if(orange2)
			batcher.draw(Assets.orangeOn, 193, 544);
		else
			batcher.draw(Assets.orangeOff, 195, 547);
		if(orange3)
			batcher.draw(Assets.orangeOn, 333, 544);
		else
			batcher.draw(Assets.orangeOff, 335, 547);
		if(yellow1)
			batcher.draw(Assets.yellowOn, 53, 409);
		else
			batcher.draw(Assets.yellowOff, 55, 415);
		if(yellow2)
			batcher.draw(Assets.yellowOn, 193, 409);
		else
			batcher.draw(Assets.yellowOff, 195, 415);
		if(yellow3)
			batcher.draw(Assets.yellowOn, 333, 409);
		else
			batcher.draw(Assets.yellowOff, 335, 415);
		if(red1)
			batcher.draw(Assets.redOn, 53, 273);
		else
			batcher.draw(Assets.redOff, 55, 280);
		if(red2)
			batcher.draw(Assets.redOn, 193, 273);
		else
			batcher.draw(Assets.redOff, 195, 280);
		if(red3)
			batcher.draw(Assets.redOn, 333, 273);
		else
			batcher.draw(Assets.redOff, 335, 280);
		if(green1)
			batcher.draw(Assets.greenOn, 53, 141);
		else
			batcher.draw(Assets.greenOff, 55, 148);
		if(green2)
			batcher.draw(Assets.greenOn, 193, 141);
		else
			batcher.draw(Assets.greenOff, 195, 148);
		if(green3)
			batcher.draw(Assets.greenOn, 333, 141);
		else
			batcher.draw(Assets.greenOff, 335, 148);
		batcher.end();
	}

	@Override
	public void resize (int width, int height) {

	}

	@Override
	public void show () {

	}

	@Override
	public void hide () {

	}

	@Override
	public void pause () {

	}

	@Override
	public void resume () {

	}

	/**
	 * Frees only this screen's SpriteBatch; the shared Assets textures and tracks are not touched
	 * here.
	 */
	@Override
	public void dispose () {
		batcher.dispose();
	}

	@Override
	public void create () {

	}

	/**
	 * Game drives the screen through render(float), so this no-argument version is never the one
	 * that draws.
	 */
	@Override
	public void render () {

	}
	

	/**
	 * update runs before draw, so a pad touched this frame already shows its new state.
	 */
	@Override
	public void render (float delta) {
		update(delta);
		draw(delta);
	}
}
