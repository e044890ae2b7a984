/*
 * Plays one emulated game through a fixed run of screens, each test starting where the previous
 * one stopped: the sound menu with music on, the instructions, the options screen, then the about
 * text through the in-game menu. The tests share the game's static state, so they need the
 * NAME_ASCENDING order and the single start in startGame; run alone, a later test would begin on
 * the wrong screen.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import screens.HelpScreen;
import screens.MenuScreen;

/**
 * Music, instructions, options and about, in this order on one running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpOptionsMusicTest {

	@BeforeClass
	public static void startGame() {
		GameDriver.start();
	}

	/** Scrolls the shown text all the way down, then up; it stops at its last and first line. */
	private static void scrollToTheEndAndBack(int[][] lines) {
		// The end check needs text longer than the screen; otherwise the expected last first line
		// would be zero or below.
		assertTrue(lines.length > HelpScreen.helpTextLinesOnScreen);
		// One press more than there are lines is always enough to reach the end, so the last
		// presses show the clamp: with 10 lines and 4 on screen, 11 presses must leave
		// firstLineShown at 6.
		for (int i = 0; i <= lines.length; i++) {
			GameDriver.press(Canvas.DOWN);
		}
		assertEquals(lines.length - HelpScreen.helpTextLinesOnScreen, HelpScreen.firstLineShown);
		for (int i = 0; i <= lines.length; i++) {
			GameDriver.press(Canvas.UP);
		}
		assertEquals(0, HelpScreen.firstLineShown);
	}

	@Test
	public void a_musicOnAtTheSoundMenuPlaysTheMusic() {
		GameDriver.key(Canvas.KEY_NUM5);
		GameDriver.waitForMenu();
		// Item 0 is music off, as the start test shows, so one step right reaches music on.
		GameDriver.press(Canvas.RIGHT);
		GameDriver.press(Canvas.FIRE);
		assertTrue(MusicManager.isEnabledMusic);
		// The player may not exist yet right after FIRE, so the test waits for it instead of
		// asserting.
		GameDriver.waitFor(() -> MusicManager.player != null);
		GameDriver.waitForMenu();
	}

	@Test
	public void b_instructionsScrollAndGoBackToTheMainMenu() {
		// The sound menu leaves item 0 selected; two steps right reach the instructions, item 2.
		GameDriver.choose(2);
		assertEquals(GameManager.SCREEN_HELP, GameManager.currentScreen);
		scrollToTheEndAndBack(HelpScreen.HELP_TEXT_LINES);
		GameDriver.press(Canvas.FIRE);
		GameDriver.waitForMenu();
		assertEquals(2, MenuScreen.itemSelected);
	}

	@Test
	public void c_optionsTurnTheMusicOffAndOnThenOkGoesBack() {
		// One step left of the instructions is Options, item 1, which the check after OK expects
		// again.
		GameDriver.choose(-1);
		assertEquals(GameManager.SCREEN_OPTIONS, GameManager.currentScreen);
		GameDriver.press(Canvas.UP);
		GameDriver.press(Canvas.FIRE);
		assertFalse(MusicManager.isEnabledMusic);
		assertNull(MusicManager.player);
		GameDriver.press(Canvas.FIRE);
		assertTrue(MusicManager.isEnabledMusic);
		GameDriver.waitFor(() -> MusicManager.player != null);
		GameDriver.press(Canvas.DOWN);
		GameDriver.press(Canvas.FIRE);
		GameDriver.waitForMenu();
		assertEquals(1, MenuScreen.itemSelected);
	}

	@Test
	public void d_aboutFromTheInGameMenuGoesBackToIt() {
		// Item 0 starts the story, where the right soft key opens the in-game menu.
		GameDriver.choose(-1);
		GameDriver.key(GameDriver.RIGHT_SOFT_KEY);
		GameDriver.waitForMenu();
		GameDriver.choose(3);
		assertEquals(GameManager.SCREEN_ABOUT, GameManager.currentScreen);
		scrollToTheEndAndBack(HelpScreen.ABOUT_TEXT_LINES);
		GameDriver.key(GameDriver.RIGHT_SOFT_KEY);
		GameDriver.waitForMenu();
		// the in-game menu: its first item goes back to the story
		GameDriver.choose(-3);
		assertEquals(GameManager.SCREEN_GAME, GameManager.currentScreen);
		// The story starts over at its first frame.
		assertEquals(0, screens.DialogScreen.currentFrame.id);
	}
}
