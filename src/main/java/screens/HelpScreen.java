package screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import lib.Fonts;
import lib.Lib;
import main.GameManager;
import screens.elements.MenuField;

/**
 * Instructions (screen 5) and About (screen 4): the wrapped text in the menu field,
 * helpTextLinesOnScreen lines at a time, scrolled by up and down.
 */
public class HelpScreen {

	public static int HELP_FIELD_HEIGHT;
	public static int HELP_TEXT_WIDTH;
	public static int ABOUT_FIELD_HEIGHT;
	public static int HELP_TEXT_INTERLINE = 2;
	public static int HELP_TEXT_TOP_MARGIN = 4;
	public static int helpTextLinesOnScreen;
	public static int[][] HELP_TEXT_LINES;
	public static int[][] ABOUT_TEXT_LINES;

	private static int[][] textLines;
	public static int firstLineShown;

	public static void showHelpAbout(int screen) {
		textLines = screen == GameManager.SCREEN_ABOUT ? ABOUT_TEXT_LINES : HELP_TEXT_LINES;
		firstLineShown = 0;
		GameManager.current.startOperation(4, screen);
	}

	public static void paint_Help(Graphics g) {
		if (!MenuField.paint_MenuBackground(g)) {
			return;
		}
		int[][] shown = new int[Math.min(helpTextLinesOnScreen, textLines.length - firstLineShown)][];
		System.arraycopy(textLines, firstLineShown, shown, 0, shown.length);
		Lib.drawTextLines(g, shown, 120, 160 - MenuField.menuFieldHeightCurrentBlocked + HELP_TEXT_TOP_MARGIN,
				Fonts.fontHelpPlain, false, HELP_TEXT_INTERLINE);
	}

	/**
	 * Up and down scroll by a line and stop at the first and last; FIRE or a soft key goes back to
	 * the menu that opened the screen.
	 */
	public static void keyPressed_Help(int keyCode) {
		switch (GameManager.current.getGameAction(keyCode)) {
		case GameCanvas.UP:
			if (firstLineShown > 0) {
				firstLineShown--;
			}
			break;
		case GameCanvas.DOWN:
			if (firstLineShown < textLines.length - helpTextLinesOnScreen) {
				firstLineShown++;
			}
			break;
		case GameCanvas.FIRE:
			GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
			break;
		default:
			if (keyCode == -6 || keyCode == -7) {
				GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
			}
		}
	}
}
