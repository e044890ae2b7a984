package main;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import screens.LogoScreen;
import screens.MenuScreen;
import screens.elements.MenuField;

/**
 * Starts the game in MicroEmulator's headless mode and presses keys as a player would.
 */
public class GameDriver {

	public static final int RIGHT_SOFT_KEY = -7;

	/** Starts the game and waits for the logo's "press a key". */
	public static void start() {
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "main.Main" });
		waitFor(() -> GameManager.current != null && LogoScreen.loadingProgress == 100);
	}

	/** Starts the game and goes through the logo and the sound menu (music off) to the main menu. */
	public static void startToMainMenu() {
		start();
		key(Canvas.KEY_NUM5);
		waitForMenu();
		press(Canvas.FIRE);
		waitForMenu();
	}

	public static void press(int gameAction) {
		key(GameManager.current.getKeyCode(gameAction));
	}

	public static void key(int keyCode) {
		hold(keyCode, true);
		hold(keyCode, false);
	}

	/** Puts the key down or lets it go. */
	public static void hold(int keyCode, boolean down) {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		if (down) {
			display.keyPressed(keyCode);
		} else {
			display.keyReleased(keyCode);
		}
		settle();
	}

	/** Runs the game's own code on the event thread, as a key would, and waits for it. */
	public static void run(Runnable code) {
		Display.getDisplay(Main.currentMidlet).callSerially(code);
		settle();
	}

	/**
	 * Waits until the event thread has handled every key and paint asked for so far, or the game
	 * has ended.
	 */
	public static void settle() {
		if (MIDletBridge.getCurrentMIDlet() != Main.currentMidlet) {
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(Main.currentMidlet).callSerially(done::countDown);
		waitUntil(() -> done.getCount() == 0 || MIDletBridge.getCurrentMIDlet() != Main.currentMidlet);
	}

	/** Waits until the menu screen is shown, its field open and its icons at rest. */
	public static void waitForMenu() {
		waitFor(() -> GameManager.currentScreen == GameManager.SCREEN_MENU && !MenuField.isAnimationFieldResizeInProgress
				&& MenuField.menuFieldHeightCurrentBlocked == MenuScreen.MENU_FIELD_HEIGHT
				&& MenuScreen.itemSelected == MenuScreen.itemDest);
	}

	/** Scrolls the shown menu by steps items, right or (below 0) left, and chooses with FIRE. */
	public static void choose(int steps) {
		for (int i = 0; i < Math.abs(steps); i++) {
			press(steps > 0 ? Canvas.RIGHT : Canvas.LEFT);
		}
		waitForMenu();
		press(Canvas.FIRE);
	}

	/** Waits until the condition holds and the event thread has caught up. */
	public static void waitFor(BooleanSupplier condition) {
		waitUntil(condition);
		settle();
	}

	private static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			}
			catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
