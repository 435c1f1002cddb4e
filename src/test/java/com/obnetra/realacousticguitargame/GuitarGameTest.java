/*
 * Runs GuitarGame in a 480x800 LWJGL window. On the game thread, Gdx.input and Gdx.graphics are
 * replaced by proxies that answer from test fields. A queued tap is handed to the next justTouched
 * call, BACK follows the back field, and frame time comes only from delta, which getDeltaTime
 * returns once and then zeroes. Each read and write of that shared state goes through gl(), which
 * posts the task to the game thread and waits, so test steps interleave with frames in a fixed
 * order. DialogListener calls are recorded by method name in calls. After each test the app is
 * stopped and the display mode reset.
 */
package com.obnetra.realacousticguitargame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the real game in a real LWJGL window (Xvfb). The test is the host: it records the
 * DialogListener calls, and it stands between the game and the real input and clock to give
 * taps in window pixels, the BACK key and frame time.
 */
public class GuitarGameTest {
	/**
	 * X centres of the three button columns in window pixels. tapButton pairs them with rows 134
	 * pixels apart, starting at y 186.
	 */
	static final int[] COLUMN = {119, 259, 397};

	final List<String> calls = new ArrayList<String>();
	/**
	 * tap holds a pending tap until one justTouched call takes it. touch keeps the last taken
	 * position, starting at (0, 0), so getX and getY still answer after the tap is consumed.
	 */
	int[] tap, touch = {0, 0};
	boolean back;
	/**
	 * Returned by the next getDeltaTime call and then reset to 0. The real clock therefore never
	 * moves game time, and each play() adds its seconds exactly once.
	 */
	float delta;
	GuitarGame game;
	App app;

	static class App extends LwjglApplication {
		App (ApplicationListener listener, LwjglApplicationConfiguration config) {
			super(listener, config);
		}

		/**
		 * Waits up to 5 seconds for LWJGL's main loop thread to finish, and returns true only if
		 * it did.
		 */
		boolean ended () throws InterruptedException {
			mainLoopThread.join(5000);
			return !mainLoopThread.isAlive();
		}
	}

	@Before
	public void start () throws Exception {
		// Skips the test instead of failing it on aarch64 machines.
		assumeFalse("libGDX 0.9.9 and LWJGL 2 ship desktop natives for x86 only",
			System.getProperty("os.arch").equals("aarch64"));
		// Each listener method call appends its method name in call order; arguments are ignored.
		game = new GuitarGame((GuitarGame.DialogListener)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {GuitarGame.DialogListener.class}, (p, m, a) -> calls.add(m.getName())));
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Guitar Game";
		config.width = 480;
		config.height = 800;
		// With forceExit off, ending the app does not call System.exit, so the test JVM keeps
		// running after an exit test.
		config.forceExit = false;
		app = new App(game, config);
		// The swap runs on the game thread between frames, so both proxies are in place before any
		// later frame reads input. The original objects are captured first so that other methods
		// can be delegated to them.
		gl(() -> {
			Input input = Gdx.input;
			Graphics graphics = Gdx.graphics;
			Gdx.input = (Input)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Input.class}, (p, m, a) -> {
				switch (m.getName()) {
				case "justTouched":
					// A tap is seen once. Taking it moves it into touch and clears tap, so later
					// frames see no touch.
					if (tap == null) return false;
					touch = tap;
					tap = null;
					return true;
				case "getX":
					return touch[0];
				case "getY":
					return touch[1];
				case "isKeyPressed":
					// BACK reads as held while back is true; any other key reads as not pressed.
					return back && (Integer)a[0] == Input.Keys.BACK;
				}
				// Methods not handled above are passed through to the real input.
				return m.invoke(input, a);
			});
			Gdx.graphics = (Graphics)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Graphics.class},
				(p, m, a) -> {
					if (!m.getName().equals("getDeltaTime")) return m.invoke(graphics, a);
					float d = delta;
					delta = 0;
					return d;
				});
		});
	}

	@After
	public void stop () throws Exception {
		if (app == null) return;
		app.stop();
		// libGDX skips setting the next window's mode while LWJGL holds this one's size, and
		// reaches for this window's GL when it does set it.
		Display.setDisplayMode(new DisplayMode(480, 800));
		Gdx.gl = null;
	}

	/** Runs on the game's thread at the start of a frame, which then renders. */
	<T> T gl (Callable<T> task) throws Exception {
		// The FutureTask blocks the caller until a frame has run the task, and passes back its
		// result or exception. The 20-second limit turns a stuck game thread into a
		// TimeoutException instead of a hung test.
		FutureTask<T> future = new FutureTask<T>(task);
		app.postRunnable(future);
		return future.get(20, TimeUnit.SECONDS);
	}

	void gl (Runnable task) throws Exception {
		gl(() -> {
			task.run();
			return null;
		});
	}

	void tap (int x, int y) throws Exception {
		// The tap is set at the start of a frame, and that same frame's render consumes it.
		// Because any later gl() call waits for the next frame, state read afterwards already
		// shows the tap's effect.
		gl(() -> tap = new int[] {x, y});
	}

	/** Adds seconds of frame time to the next frame, then lets one more frame render. */
	void play (float seconds) throws Exception {
		// The first call sets delta before a frame that renders with it. The second waits for the
		// following frame, so that render has finished.
		gl(() -> delta = seconds);
		gl(() -> {});
	}

	List<String> calls () throws Exception {
		// The list is copied on the game thread, so it is never read while a frame is adding to
		// it.
		return gl(() -> new ArrayList<String>(calls));
	}

	MainScreen screen () {
		return (MainScreen)game.getScreen();
	}

	/** Button states, orange 1-3, yellow 1-3, red 1-3, green 1-3. */
	boolean[] lit () throws Exception {
		return gl(() -> {
			MainScreen s = screen();
			return new boolean[] {s.orange1, s.orange2, s.orange3, s.yellow1, s.yellow2, s.yellow3, s.red1, s.red2, s.red3,
				s.green1, s.green2, s.green3};
		});
	}

	static Music[] tracks () {
		return new Music[] {Assets.orange1, Assets.orange2, Assets.orange3, Assets.yellow1, Assets.yellow2, Assets.yellow3,
			Assets.red1, Assets.red2, Assets.red3, Assets.green1, Assets.green2, Assets.green3};
	}

	float[] volumes () throws Exception {
		return gl(() -> {
			float[] v = new float[12];
			// The order matches lit(), so index i names the same button in both arrays.
			for (int i = 0; i < 12; i++)
				v[i] = tracks()[i].getVolume();
			return v;
		});
	}

	boolean allPlaying (boolean playing) throws Exception {
		return gl(() -> {
			for (Music track : tracks())
				if (track.isPlaying() != playing || !track.isLooping()) return false;
			return true;
		});
	}

	/** Taps button i in the grid, three a row: orange, yellow, red, green. */
	void tapButton (int i) throws Exception {
		// Example: i = 8 gives column 8 % 3 = 2, so x = 397, and row 8 / 3 = 2, so y = 186 + 268 =
		// 454. That is the third red button.
		tap(COLUMN[i % 3], 186 + 134 * (i / 3));
	}

	void togglesAlone (int first, float volume) throws Exception {
		// Checks buttons first through first + 5. After one tap only that button is lit and only
		// its track is at the given volume. A second tap returns every button and volume to zero.
		for (int i = first; i < first + 6; i++) {
			boolean[] lit = new boolean[12];
			float[] volumes = new float[12];
			tapButton(i);
			lit[i] = true;
			volumes[i] = volume;
			assertArrayEquals(lit, lit());
			assertArrayEquals(volumes, volumes(), 0);
			tapButton(i);
			assertArrayEquals(new boolean[12], lit());
			assertArrayEquals(new float[12], volumes(), 0);
		}
	}

	@Test
	public void startLoadsAssetsAndShowsUnlitButtons () throws Exception {
		// Startup has made exactly these two listener calls, in this order.
		assertEquals(Arrays.asList("dismissPd", "showWall"), calls());
		assertEquals(480, Gdx.graphics.getWidth());
		assertEquals(800, Gdx.graphics.getHeight());
		assertEquals(1024, Assets.Atlas.getWidth());
		assertArrayEquals(new boolean[12], lit());
		assertArrayEquals(new float[12], volumes(), 0);
		assertTrue(allPlaying(true));
	}

	@Test
	public void soloButtonsToggleTheirTrackAtFullVolume () throws Exception {
		togglesAlone(0, 1);
	}

	@Test
	public void rhythmButtonsToggleTheirTrackAtSevenTenths () throws Exception {
		togglesAlone(6, 0.7f);
	}

	@Test
	public void tapBetweenButtonsChangesNothing () throws Exception {
		tap(189, 250);
		tap(240, 120);
		assertArrayEquals(new boolean[12], lit());
		assertEquals(Arrays.asList("dismissPd", "showWall"), calls());
	}

	@Test
	public void resetUnlightsAndSilencesEverythingButKeepsItRunning () throws Exception {
		tapButton(0);
		tapButton(8);
		// (247, 51) is the reset control; the test first lights one orange button and one red
		// button.
		tap(247, 51);
		assertArrayEquals(new boolean[12], lit());
		assertArrayEquals(new float[12], volumes(), 0);
		assertTrue(allPlaying(true));
	}

	@Test
	public void muteStopsTracksAndSecondTapPlaysThemWithStatesKept () throws Exception {
		tapButton(4);
		// (337, 48) is the mute control; it is tapped here after lighting the second yellow
		// button.
		tap(337, 48);
		assertTrue(gl(() -> screen().muted));
		assertTrue(allPlaying(false));
		tap(337, 48);
		assertFalse(gl(() -> screen().muted));
		assertTrue(allPlaying(true));
		assertTrue(lit()[4]);
		assertEquals(1, volumes()[4], 0);
	}

	@Test
	public void exitAsksForTheAdOnceAndEndsOneAndAHalfSecondsAfterTheLastTap () throws Exception {
		// (427, 48) is the exit control. It is tapped twice, a second apart, yet only one
		// showExitWall is expected. After the second tap, 1 s plus 0.6 s gives 1.6 s, which passes
		// 1.5 s, so the main loop ends.
		tap(427, 48);
		play(1);
		tap(427, 48);
		play(1);
		assertEquals(Arrays.asList("dismissPd", "showWall", "showExitWall"), calls());
		play(0.6f);
		assertTrue(app.ended());
	}

	@Test
	public void appOfTheDayAsksTheHost () throws Exception {
		tap(100, 50);
		assertEquals(Arrays.asList("dismissPd", "showWall", "appOfTheDay"), calls());
	}

	@Test
	public void everyHundredTwentySecondsOfPlayAsksForAnInterstitial () throws Exception {
		// 100 s is under 120 s, so no interstitial yet. 100 + 21 = 121 s crosses 120 s, giving one
		// duringInt. Another 100 s brings the total to 221 s, still under the next 240 s, so no
		// second call.
		play(100);
		assertEquals(Arrays.asList("dismissPd", "showWall"), calls());
		play(21);
		assertEquals(Arrays.asList("dismissPd", "showWall", "duringInt"), calls());
		play(100);
		assertEquals(Arrays.asList("dismissPd", "showWall", "duringInt"), calls());
	}

	@Test
	public void backAfterHalfASecondAsksForTheExitAdAndExits () throws Exception {
		gl(() -> back = true);
		// 0.3 s of held BACK stays under half a second. Adding 0.3 s more makes 0.6 s, which asks
		// for the exit ad. After release, 1.6 s lets the app end.
		play(0.3f);
		assertFalse(calls().contains("showExitWall"));
		play(0.3f);
		assertTrue(calls().contains("showExitWall"));
		gl(() -> back = false);
		play(1.6f);
		assertTrue(app.ended());
	}
}
