package screens.elements;

import game.Apearance;

import javax.microedition.lcdui.Graphics;

import lib.Fonts;
import lib.Lib;
import main.GameManager;

/**
 * Hints drawn over the story until the next key: 0 on the first frame, 1 for a key that does
 * nothing, 2 on the first choice, 3 when a massage session starts (the session waits for a key).
 */
public class Hint {

	public static int[][] HINTS_TEXTS;
	public static boolean[] hintUsed = new boolean[4];
	public static int shownHintId = -1;

	public static void enableShowHint(int hintId) {
		shownHintId = hintId;
		if (hintId == 3) {
			GameManager.gamePaused = true;
		}
	}

	public static void drawHint(Graphics g, int hintId) {
		if (hintId < 0) {
			return;
		}
		int[][] lines = Fonts.fontDialog.wrapString(HINTS_TEXTS[hintId], 220, Fonts.SPLIT_CHAR_INT,
				Fonts.BREAK_LINE_CHAR_INT);
		int height = lines.length * Fonts.fontDialog.getHeight() + 8;
		g.setColor(Apearance.COLOR_WHITE);
		g.fillRoundRect(5, 50, 230, height, 12, 12);
		g.setColor(Apearance.COLOR_BLACK);
		g.drawRoundRect(5, 50, 230, height, 12, 12);
		Lib.drawTextLines(g, lines, 120, 50 + height / 2, Fonts.fontDialog, true, 0);
	}
}
