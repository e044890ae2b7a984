/*
 * Paints the title picture and, once loadingProgress reaches 100, the press-a-key text; before
 * that GameManager.paint lays paint_LoadingBar over it. Keys are ignored until loading ends, then
 * open the language menu.
 */
package screens;

import game.Apearance;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Fonts;

/**
 * The first screen: the title picture while the game loads, then the "press a key" text.
 */
public class LogoScreen {

	public static Image imgLogoGame;
	/** Below 100 a progress bar is painted over the shown screen. */
	public static int loadingProgress = 0;

	public static int[] LOGO_TEXT_LOADING;
	public static int[] LOGO_TEXT_PRESS;
	public static int[] LOGO_TEXT_PRESS_2;
	public static int LOGO_BAR_COLOR;
	public static int LOGO_BAR_WIDTH;
	public static int LOGO_BAR_HEIGHT;
	public static int LOGO_BAR_POS;
	public static int LOGO_TEXT_POS;

	public static void paint_Logo(Graphics g) {
		// Paint can run before the title loads or after it failed to load, leaving this null.
		if (imgLogoGame != null) {
			g.drawImage(imgLogoGame, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		if (loadingProgress >= 100) {
			g.setColor(LOGO_BAR_COLOR);
			Fonts.fontHelpPlain.drawString(g, LOGO_TEXT_PRESS, 120, LOGO_TEXT_POS, Graphics.TOP | Graphics.HCENTER);
			// The second press line is optional.
			if (LOGO_TEXT_PRESS_2 != null) {
				Fonts.fontHelpPlain.drawString(g, LOGO_TEXT_PRESS_2, 120, LOGO_TEXT_POS
						+ Fonts.fontHelpPlain.getHeight(), Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	public static void paint_LoadingBar(Graphics g) {
		int x = (Apearance.SCREEN_WIDTH - LOGO_BAR_WIDTH) / 2;
		g.setColor(LOGO_BAR_COLOR);
		// The loading text stays null until configuration sets it.
		if (LOGO_TEXT_LOADING != null) {
			Fonts.fontHelpPlain.drawString(g, LOGO_TEXT_LOADING, 120, LOGO_TEXT_POS, Graphics.TOP | Graphics.HCENTER);
		}
		g.drawRect(x, LOGO_BAR_POS, LOGO_BAR_WIDTH, LOGO_BAR_HEIGHT);
		// Multiplying before dividing keeps the share exact: width 100 at progress 40 fills 40
		// pixels.
		g.fillRect(x, LOGO_BAR_POS, LOGO_BAR_WIDTH * loadingProgress / 100, LOGO_BAR_HEIGHT);
	}

	public static void keyPressed_Logo(int keyCode) {
		if (loadingProgress >= 100) {
			MenuScreen.showLangMenu();
		}
	}
}
