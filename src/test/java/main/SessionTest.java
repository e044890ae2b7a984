package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import screens.DialogScreen;
import screens.MenuScreen;
import screens.elements.Hint;
import screens.elements.MassageSessionModus;

/**
 * The massage session reached in the story, then the main menu's replay, in this order on one
 * running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionTest {

	@BeforeClass
	public static void startGame() {
		GameDriver.startToMainMenu();
	}

	private static void fire(int times) {
		for (int i = 0; i < times; i++) {
			GameDriver.press(Canvas.FIRE);
		}
	}

	private static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		}
		catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void a_sessionRunsUnderThePlayersKeysThenGoesToTheChosenBranch() {
		GameDriver.choose(0);
		fire(3);
		GameDriver.press(Canvas.RIGHT);
		fire(6);
		assertEquals(7, DialogScreen.currentFrame.id);
		GameDriver.press(Canvas.RIGHT);
		fire(2);
		assertEquals(8, DialogScreen.currentFrame.id);
		assertTrue(DialogScreen.isArcadeModeActive);

		// the hint pauses the session until a key
		assertEquals(3, Hint.shownHintId);
		sleep(1500);
		assertEquals(20, MassageSessionModus.timeLeft);
		GameDriver.press(Canvas.FIRE);
		GameDriver.waitFor(() -> MassageSessionModus.timeLeft < 20);

		// the hand follows a held key and stops at the edge
		int leftKey = GameManager.current.getKeyCode(Canvas.LEFT);
		GameDriver.hold(leftKey, true);
		GameDriver.waitFor(() -> MassageSessionModus.arrowX == 0);
		sleep(200);
		GameDriver.hold(leftKey, false);
		assertEquals(0, MassageSessionModus.arrowX);
		assertTrue(MassageSessionModus.currentAnimationFrame >= 30);

		// the in-game menu stops the clock; Continue goes back to the session
		GameDriver.key(GameDriver.RIGHT_SOFT_KEY);
		int timeLeft = MassageSessionModus.timeLeft;
		sleep(1500);
		assertEquals(timeLeft, MassageSessionModus.timeLeft);
		GameDriver.waitForMenu();
		GameDriver.choose(0);
		assertTrue(DialogScreen.isArcadeModeActive);

		GameDriver.waitFor(() -> !DialogScreen.isArcadeModeActive);
		assertEquals(0, MassageSessionModus.timeLeft);
		assertEquals(DialogScreen.ARCADE_STATE_AFTER, DialogScreen.arcadeState);
		GameDriver.press(Canvas.FIRE);
		assertEquals(10, DialogScreen.currentFrame.id);
	}

	@Test
	public void b_replayStartsAgainFromTheFrameBeforeTheSession() {
		fire(2);
		assertEquals(GameManager.SCREEN_FINISH, GameManager.currentScreen);
		GameDriver.press(Canvas.FIRE);
		GameDriver.waitForMenu();
		assertTrue(GameManager.isContinueIconEnabled);
		GameDriver.press(Canvas.LEFT);
		GameDriver.waitForMenu();
		// left of the first item is the sixth: the replay item comes first
		assertEquals(5, MenuScreen.itemSelected);
		GameDriver.press(Canvas.RIGHT);
		GameDriver.waitForMenu();
		GameDriver.press(Canvas.FIRE);
		assertEquals(7, DialogScreen.currentFrame.id);
	}
}
