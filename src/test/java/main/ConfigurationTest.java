package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import screens.LogoScreen;
import screens.MenuScreen;

/**
 * The rules of Configuration, on a running game, in this order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigurationTest {

	@BeforeClass
	public static void startGame() {
		GameDriver.startToMainMenu();
	}

	@Test
	public void a_configurationSplitsAtFirstEqualsLaterFilesWinBadNumbersGiveZero() {
		Configuration.loadConfFile("/test-lang.txt");
		assertEquals("b=c", Configuration.getConfString("SPLIT"));
		assertEquals(60, Configuration.getConfInt("MENU_FIELD_HEIGHT"));
		assertEquals(0, Configuration.getConfInt("BAD_NUMBER"));
		assertEquals(GameManager.SCREEN_ERROR, GameManager.currentScreen);
		assertEquals("Can't read BAD_NUMBER", GameManager.errorMessages.lastElement());
		GameDriver.key(Canvas.KEY_NUM5);
		assertEquals(GameManager.SCREEN_MENU, GameManager.currentScreen);
	}

	@Test
	public void b_missingKeysAreShownOnTheErrorScreenAndLoadingGoesOn() {
		// the test language file lacks every text but a two-line press text: each missing one is
		// reported and the rest still loads, the logo bar color too
		LogoScreen.LOGO_BAR_COLOR = 0;
		Configuration.initializeConstants();
		assertTrue(GameManager.errorMessages.contains("Can't read 'TEXT_MENU_MAIN_START"));
		assertEquals(60, MenuScreen.MENU_FIELD_HEIGHT);
		assertEquals(0xffffff, LogoScreen.LOGO_BAR_COLOR);
		GameDriver.key(Canvas.KEY_NUM5);
		assertEquals(GameManager.SCREEN_MENU, GameManager.currentScreen);
		assertTrue(GameManager.errorMessages.isEmpty());
		Configuration.loadConfFile();
		Configuration.initializeConstants();
		assertTrue(GameManager.errorMessages.isEmpty());
	}

}
