package screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import lib.Fonts;
import main.GameManager;
import main.MusicManager;
import screens.elements.MenuField;

/**
 * Options (screen 6): OPTIONS_TEXTS from the last at the top to OK at the bottom. The line of
 * OPTION_TEXT_ENABLE_SOUND shows whether music is on and FIRE there turns it on or off; OK goes
 * back to the menu that opened the screen.
 */
public class OptionsScreen {

	public static String OPTION_TEXT_MUSIC;
	public static String OPTION_TEXT_SOUND;
	public static String OPTION_TEXT_ENABLE_SOUND;
	public static String OPTION_TEXT_OK;
	public static String OPTION_TEXT_OFF;
	public static String OPTION_TEXT_YES;
	public static String OPTION_TEXT_NO;
	public static String[] OPTIONS_TEXTS;
	public static int optionInterline;
	public static int OPTIONS_FIELD_HEIGHT;

	/** 0 is OK, 1 the music line. */
	static int optionSelected;

	public static void showOptions() {
		optionSelected = 0;
		GameManager.current.startOperation(4, GameManager.SCREEN_OPTIONS);
	}

	public static void paint_Options(Graphics g) {
		if (!MenuField.paint_MenuBackground(g)) {
			return;
		}
		int lineHeight = Fonts.fontMenu.getHeight() + optionInterline;
		for (int i = 0; i < OPTIONS_TEXTS.length; i++) {
			String text = OPTIONS_TEXTS[i];
			if (i == 1) {
				text += " " + (MusicManager.isEnabledMusic ? OPTION_TEXT_YES : OPTION_TEXT_NO);
			}
			int y = 160 + OPTIONS_FIELD_HEIGHT - optionInterline - (i + 1) * lineHeight;
			Fonts.fontMenu.drawString(g, Fonts.fontMapper.mapString(text), 120, y, Graphics.TOP | Graphics.HCENTER);
			if (i == optionSelected) {
				g.drawRect(20, y - optionInterline / 2, 200, lineHeight);
			}
		}
	}

	public static void keyPressed_Options(int keyCode) {
		switch (GameManager.current.getGameAction(keyCode)) {
		case GameCanvas.UP:
		case GameCanvas.DOWN:
			optionSelected = 1 - optionSelected;
			break;
		case GameCanvas.FIRE:
			if (optionSelected == 0) {
				GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
			} else {
				MusicManager.isEnabledMusic = !MusicManager.isEnabledMusic;
				if (MusicManager.isEnabledMusic) {
					GameManager.current.startOperation(10);
				} else {
					MusicManager.stopMusic();
				}
			}
			break;
		default:
			if (keyCode == -6 || keyCode == -7) {
				GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
			}
		}
	}
}
