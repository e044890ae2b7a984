/*
 * Runs one emulated game from the logo through the sound menu and main menu to exit, each test
 * reading the selection the previous one left. Exit has to come last, since it ends the MIDlet.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import screens.MenuScreen;

/**
 * Start, the menus and exit, in this order on one running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAndMenusTest {

	@BeforeClass
	public static void startGame() {
		GameDriver.start();
	}

	@Test
	public void a_logoKeyOpensSoundMenuWhoseChoiceOpensMainMenu() {
		assertEquals(GameManager.SCREEN_LOGO, GameManager.currentScreen);
		GameDriver.key(Canvas.KEY_NUM5);
		GameDriver.waitForMenu();
		// the sound menu does not scroll: the selection moves at once, and wraps
		GameDriver.press(Canvas.LEFT);
		assertEquals(-1, MenuScreen.itemSelected);
		GameDriver.press(Canvas.RIGHT);
		// RIGHT undoes the wrap back to item 0, which FIRE takes as music off.
		GameDriver.press(Canvas.FIRE);
		assertFalse(MusicManager.isEnabledMusic);
		assertTrue(GameManager.gameStarted);
		GameDriver.waitForMenu();
		assertEquals(0, MenuScreen.itemSelected);
	}

	@Test
	public void b_mainMenuScrollsBothWaysAndChoosesTheItemUnderTheFrame() {
		// The main menu scrolls, so it is only waited for after both presses: 0 plus two steps
		// gives 2.
		GameDriver.press(Canvas.RIGHT);
		GameDriver.press(Canvas.RIGHT);
		GameDriver.waitForMenu();
		assertEquals(2, MenuScreen.itemSelected);
		GameDriver.press(Canvas.LEFT);
		GameDriver.waitForMenu();
		// item 1 is Options
		GameDriver.press(Canvas.FIRE);
		assertEquals(GameManager.SCREEN_OPTIONS, GameManager.currentScreen);
		GameDriver.press(Canvas.FIRE);
		GameDriver.waitForMenu();
		assertEquals(1, MenuScreen.itemSelected);
	}

	@Test
	public void c_exitEndsTheMidlet() {
		// Three steps right of Options is the exit item.
		GameDriver.choose(3);
		// Once the MIDlet has changed, settle returns at once, so the icon animation is waited for
		// here.
		GameDriver.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Main.currentMidlet
				&& !MenuScreen.isAnimationIconsInProgress);
		assertNotSame(Main.currentMidlet, MIDletBridge.getCurrentMIDlet());
	}
}
