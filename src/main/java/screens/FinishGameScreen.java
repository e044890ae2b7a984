package screens;

import javax.microedition.lcdui.Graphics;

import lib.Fonts;
import lib.Lib;
import main.GameManager;
import screens.elements.MenuField;

/**
 * End of the story (screen 89): the last text of the lady and FINISH_END_TEXT in the menu field;
 * a key returns to the main menu.
 */
public class FinishGameScreen {

	public static int FINISH_FIELD_HEIGHT;
	public static int FINISH_MARGIN;
	public static int[] FINISH_END_TEXT;

	public static void paint_FinishGame(Graphics g) {
		if (!MenuField.paint_MenuBackground(g)) {
			return;
		}
		Lib.drawTextLines(g, DialogScreen.curentTextShownWrapped[DialogScreen.playerTextSelected], 120,
				160 - FINISH_FIELD_HEIGHT + FINISH_MARGIN, Fonts.fontDialog, false, 0);
		Fonts.fontMenu.drawString(g, FINISH_END_TEXT, 120, 160 + FINISH_FIELD_HEIGHT - FINISH_MARGIN,
				Graphics.BOTTOM | Graphics.HCENTER);
	}

	public static void keyPressed_FinishGame(int keyCode) {
		DialogScreen.closeGame();
		MenuScreen.showMainMenu(true);
	}
}
