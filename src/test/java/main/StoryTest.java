/*
 * Plays the scenario through DialogScreen, checking after each FIRE which frame is shown and who
 * is talking. The first two tests continue one story; the next two jump straight to frames by
 * running game calls on the event thread with GameDriver.run, and the last loads another scenario
 * file, so it must run after the others, because afterwards only its two frames remain.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.Scenario;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import screens.DialogScreen;
import screens.elements.Hint;
import screens.elements.MassageSessionModus;

/**
 * The story of scenario.txt, played in this order on one running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoryTest {

	@BeforeClass
	public static void startGame() {
		GameDriver.startToMainMenu();
	}

	/**
	 * Checks both the frame and the speaker, since one frame is shown in several steps: player,
	 * then lady.
	 */
	private static void fire(int expectedFrame, int expectedTalking) {
		GameDriver.press(Canvas.FIRE);
		assertEquals(expectedFrame, DialogScreen.currentFrame.id);
		assertEquals(expectedTalking, DialogScreen.whosTalking);
	}

	/** Chooses "Back to main menu" in the in-game menu. */
	private static void backToMainMenu() {
		GameDriver.key(GameDriver.RIGHT_SOFT_KEY);
		GameDriver.waitForMenu();
		// One step left of Continue is "Back to main menu".
		GameDriver.choose(-1);
		GameDriver.waitForMenu();
	}

	@Test
	public void a_newStoryShowsTheFramesTheChoicesLeadTo() {
		GameDriver.choose(0);
		assertEquals(GameManager.SCREEN_GAME, GameManager.currentScreen);
		assertEquals(0, DialogScreen.currentFrame.id);
		assertEquals(DialogScreen.TALKING_INFO, DialogScreen.whosTalking);
		assertEquals(0, Hint.shownHintId);

		fire(1, DialogScreen.TALKING_PLAYER);
		assertEquals(2, Hint.shownHintId);
		// LEFT picks answer 1, the choice the frame 4 branch reads later; the two RIGHT presses
		// end on answer 1 again.
		GameDriver.press(Canvas.LEFT);
		assertEquals(1, DialogScreen.playerTextSelected);
		GameDriver.press(Canvas.RIGHT);
		GameDriver.press(Canvas.RIGHT);
		assertEquals(1, DialogScreen.playerTextSelected);
		fire(1, DialogScreen.TALKING_LADY);
		// The same text object must be on screen, not a copy of the lady's text.
		assertSame(DialogScreen.currentFrame.textLady, DialogScreen.curentTextShownWrapped);
		fire(2, DialogScreen.TALKING_PLAYER);

		// frame 3 (type 86) shows the text of its visit, the last one from the third visit on; its
		// "(-)" answer is skipped straight back to frame 2
		for (int visit = 0; visit < 3; visit++) {
			fire(2, DialogScreen.TALKING_LADY);
			fire(3, DialogScreen.TALKING_PLAYER);
			// Visits 0, 1 and 2 select answers 0, 1 and 1.
			assertEquals(Math.min(visit, 1), DialogScreen.playerTextSelected);
			fire(2, DialogScreen.TALKING_PLAYER);
		}

		// frame 4 (type 74) follows the state of frame 1, where choice 1 was made
		GameDriver.press(Canvas.RIGHT);
		fire(2, DialogScreen.TALKING_LADY);
		fire(4, DialogScreen.TALKING_PLAYER);
		assertEquals(2, DialogScreen.playerTextSelected);
		fire(4, DialogScreen.TALKING_LADY);
		fire(6, DialogScreen.TALKING_INFO);

		// frame 5 (type 67) shows the parts of its mask
		fire(5, DialogScreen.TALKING_PLAYER);
		// The mask of frame 5 shows breast 3 and clothes part 1 but leaves part 2 unloaded.
		assertEquals(3, MassageSessionModus.currentBreastVisible);
		assertNotNull(GameManager.imgClothesParts[1]);
		assertNull(GameManager.imgClothesParts[2]);
	}

	@Test
	public void b_inGameMenuContinuesTheFrameOrLeavesTheStory() {
		fire(5, DialogScreen.TALKING_LADY);
		// DOWN during the lady's text brings up hint 1.
		GameDriver.press(Canvas.DOWN);
		assertEquals(1, Hint.shownHintId);
		GameDriver.key(GameDriver.RIGHT_SOFT_KEY);
		GameDriver.waitForMenu();
		// Continue returns to the same frame, so the next FIRE moves on to 7.
		GameDriver.choose(0);
		assertEquals(GameManager.SCREEN_GAME, GameManager.currentScreen);
		fire(7, DialogScreen.TALKING_PLAYER);

		backToMainMenu();
		// Leaving the story clears the current frame and puts the selection back on item 0.
		assertNull(DialogScreen.currentFrame);
		assertEquals(0, screens.MenuScreen.itemSelected);
	}

	@Test
	public void c_jumpTakesTheBranchOfTheOtherFramesState() {
		// With the stored state set by setFramesStates(1, 1), frame 4 selects answer 1 instead of
		// the 2 seen in the first test.
		GameDriver.run(() -> {
			Scenario.setFramesStates(1, 1);
			DialogScreen.showGameScreen(4);
		});
		assertEquals(1, DialogScreen.playerTextSelected);
		fire(4, DialogScreen.TALKING_LADY);
		fire(5, DialogScreen.TALKING_PLAYER);
		backToMainMenu();
	}

	@Test
	public void d_endOfStoryShowsTheFinishScreenThenTheMainMenu() {
		// From frame 9 one FIRE shows frame 11 as info and the next opens the finish screen.
		GameDriver.run(() -> DialogScreen.showGameScreen(9));
		fire(11, DialogScreen.TALKING_INFO);
		GameDriver.press(Canvas.FIRE);
		assertEquals(GameManager.SCREEN_FINISH, GameManager.currentScreen);
		assertSame(DialogScreen.currentFrame.textLady, DialogScreen.curentTextShownWrapped);
		GameDriver.press(Canvas.FIRE);
		GameDriver.waitForMenu();
		// Closing the finish screen ends the story, leaving no current frame.
		assertNull(DialogScreen.currentFrame);
	}

	@Test
	public void e_badScenarioLineIsReportedAndLeftOut() {
		GameDriver.run(() -> Scenario.loadScenario("/bad-scenario.txt"));
		assertEquals(GameManager.SCREEN_ERROR, GameManager.currentScreen);
		assertEquals("Bad scenario line 3", GameManager.errorMessages.lastElement());
		assertEquals(2, Scenario.size());
		assertEquals('E', Scenario.elementAt(1).type);
		assertTrue(Scenario.framesStates.length == 2);
	}
}
