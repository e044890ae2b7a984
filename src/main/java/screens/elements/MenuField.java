package screens.elements;

import game.Apearance;

import javax.microedition.lcdui.Graphics;

import main.GameManager;
import screens.MenuScreen;

/**
 * The field across the middle of the screen that the menus, help, options and the finish screen
 * draw in, over the current picture. At each paint its half height moves toward the one the shown
 * screen asks for: growing by a share of the rest, shrinking by a fixed step.
 */
public class MenuField {

	/** Half the height of the field, which is centred on y = 160. */
	public static int menuFieldHeightCurrentBlocked = 0;
	public static int menuFieldHeightRequested = 0;
	public static boolean isAnimationFieldResizeInProgress = false;

	/**
	 * Draws the picture and the field; false while the field is still resizing, when nothing more
	 * is to be drawn in it.
	 */
	public static boolean paint_MenuBackground(Graphics g) {
		int rest = menuFieldHeightRequested - menuFieldHeightCurrentBlocked;
		if (rest > 0) {
			menuFieldHeightCurrentBlocked += Math.min(rest, Math.max(rest / MenuScreen.MENU_ANIMATION_OPENING_SPEED,
					MenuScreen.MENU_ANIMATION_OPENING_MIN_SPEED));
		} else {
			menuFieldHeightCurrentBlocked -= Math.min(-rest, MenuScreen.MENU_ANIMATION_CLOSING_SPEED);
		}
		isAnimationFieldResizeInProgress = menuFieldHeightCurrentBlocked != menuFieldHeightRequested;

		g.setClip(0, 0, Apearance.SCREEN_WIDTH, Apearance.SCREEN_HEIGHT);
		if (GameManager.imgCurrentImage != null) {
			g.drawImage(GameManager.imgCurrentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(Apearance.COLOR_WHITE);
		g.fillRect(0, 160 - menuFieldHeightCurrentBlocked, Apearance.SCREEN_WIDTH, 2 * menuFieldHeightCurrentBlocked);
		drawMenuBorders(g);
		g.setColor(MenuScreen.frameColor);
		return !isAnimationFieldResizeInProgress;
	}

	public static void drawMenuBorders(Graphics g) {
		g.setClip(0, 0, Apearance.SCREEN_WIDTH, Apearance.SCREEN_HEIGHT);
		g.setColor(MenuScreen.MENU_FIELD_BORDER_COLOR);
		g.drawLine(0, 160 - menuFieldHeightCurrentBlocked, 239, 160 - menuFieldHeightCurrentBlocked);
		g.drawLine(0, 160 + menuFieldHeightCurrentBlocked, 239, 160 + menuFieldHeightCurrentBlocked);
	}
}
