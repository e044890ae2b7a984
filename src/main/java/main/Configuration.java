/*
 * Reads key=value lines from three text resources into one static Hashtable. initializeConstants
 * then pulls typed values out of that table and writes them into static fields of the menu,
 * options, help, hint, finish and logo screens. loadConfFile must run before initializeConstants.
 * initializeConstants also needs Fonts and GameManager.imgArrows ready, because it measures font
 * heights and the arrow image width. clear drops the table, so it belongs after all reads.
 */
package main;

import game.Apearance;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import lib.Fonts;
import lib.TextInputStream;

import screens.FinishGameScreen;
import screens.HelpScreen;
import screens.LogoScreen;
import screens.MenuScreen;
import screens.OptionsScreen;
import screens.elements.Hint;

/**
 * Class is responsible for reading configuration file form resources.
 */
public class Configuration {

	/**
	 * Hashtable containing conf file config
	 */
	private static Hashtable conf = new Hashtable();

	public static void loadConfFile() {
		// The language file is read first, then "/conf.txt" and "/about.txt".
		loadConfFile("/lang.txt");
	}

	/**
	 * Function loads and parses configuration text file(s)
	 * 
	 * Every non-empty line containing '=' is split at the first '=' into a key and a value.
	 * 
	 */
	public static void loadConfFile(String langFile) {
		TextInputStream inputSteam = null;
		// A fresh table means keys from an earlier load, such as a previous language file, do not
		// linger.
		conf = new Hashtable();
		String files[] = new String[3];
		String inputLine;
		files[0] = langFile;
		files[1] = "/conf.txt";
		files[2] = "/about.txt";
		// Files are read in order and put overwrites, so a key repeated in a later file replaces
		// the earlier value.
		for (int fileIndex = 0; fileIndex < files.length; fileIndex++) {
			try {
				InputStream resource = Main.currentMidlet.getClass().getResourceAsStream(files[fileIndex]);
				// A missing resource stops the whole load at once. Entries from files already read
				// stay in the table, but later files are skipped.
				if (resource == null) {
					GameManager.showErrorScreen("Can't load conf file!");
					return;
				}
				inputSteam = new TextInputStream(resource);

				while ((inputLine = inputSteam.readLine()) != null) {

					if (inputLine.length() > 0) {
						// Lines without '=' are ignored. The split is at the first '=', and
						// nothing is trimmed, so "A = b=c" gives key "A " and value " b=c".
						if (inputLine.indexOf('=') >= 0) {

							conf.put(inputLine.substring(0, inputLine.indexOf('=')), inputLine.substring(inputLine
									.indexOf('=') + 1));
						}
					}
				}
				inputSteam.close();

			}
			catch (UnsupportedEncodingException e) {
				GameManager.showErrorScreen("Wrong encoding for reading text file!!");
				e.printStackTrace();
			}
			catch (EOFException e) {
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				GameManager.showErrorScreen("Array index OoB ex!!");
				
			}
			catch (IllegalArgumentException e)
			{
				GameManager.showErrorScreen("Illega argu!!");
				
			}
			catch (IllegalStateException e)
			{
				GameManager.showErrorScreen("Illegal state!!");
				
			}
			catch (IOException e) {
				GameManager.showErrorScreen("IOExeption reading text file!!");
				e.printStackTrace();
			}
			catch (Exception e) {
				GameManager.showErrorScreen("Another exceprion reading text file!!" + e.getMessage());
				e.printStackTrace();
			}

		} // for
	}

	/**
	 * Initializes constants like array of texts, colors, dimensions etc.
	 */
	public static void initializeConstants() {
		// Any missing or non-numeric key shows an error and leaves the field at 0.
		MenuScreen.MENU_FIELD_HEIGHT = getConfInt("MENU_FIELD_HEIGHT");
		MenuScreen.MENU_FIELD_BORDER_COLOR = getConfInt("MENU_FIELD_BORDER_COLOR");
		MenuScreen.MENU_TEXT_MARGIN = getConfInt("MENU_TEXT_MARGIN");
		MenuScreen.MENU_ICONS_POSITION = getConfInt("MENU_ICONS_POSITION");
		MenuScreen.MENU_ANIMATION_BASE_INTERVAL = getConfInt("MENU_ANIMATION_BASE_INTERVAL");
		MenuScreen.MENU_ANIMATION_OPENING_SPEED = getConfInt("MENU_ANIMATION_OPENING_SPEED");
		MenuScreen.MENU_ANIMATION_CLOSING_SPEED = getConfInt("MENU_ANIMATION_CLOSING_SPEED");
		MenuScreen.MENU_ANIMATION_OPENING_MIN_SPEED = getConfInt("MENU_ANIMATION_OPENING_MIN_SPEED");
		MenuScreen.MENU_ICONS_WIDTH = getConfInt("MENU_ICONS_WIDTH");
		MenuScreen.MENU_ICONS_SMALL_WIDTH = getConfInt("MENU_ICONS_SMALL_WIDTH");
		MenuScreen.MENU_ARROW_MOVEMENT_SIZE = getConfInt("MENU_ARROW_MOVEMENT_SIZE");
		MenuScreen.MENU_ARROW_MOVEMENT_STEP = getConfInt("MENU_ARROW_MOVEMENT_STEP");

		// mapString turns each text into the int array form that the screens store and draw.
		MenuScreen.TEXT_MENU_MAIN_START = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_MAIN_START"));
		MenuScreen.TEXT_MENU_INSTRUCTIONS = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_INSTRUCTIONS"));
		MenuScreen.TEXT_MENU_ABOUT = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_ABOUT"));
		MenuScreen.TEXT_MENU_EXIT = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_EXIT"));
		MenuScreen.TEXT_MENU_CONTINUE = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_CONTINUE"));
		MenuScreen.TEXT_MENU_OPTIONS = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_OPTIONS"));
		MenuScreen.TEXT_MENU_GOTO_MAIN = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_GOTO_MAIN"));
		MenuScreen.TEXT_MENU_ARCADE = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_ARCADE"));
		
		
		
// Debug fotografii

		MenuScreen.TEXT_MENU_FOTO_DEBUG_1 = Fonts.fontMapper.mapString("azjatka");
		
		MenuScreen.TEXT_MENU_FOTO_DEBUG_2 = Fonts.fontMapper.mapString("ciemna");


		
		MenuScreen.TEXT_MUSIC_ON = Fonts.fontMapper.mapString(getConfString("TEXT_MUSIC_ON"));
		MenuScreen.TEXT_MUSIC_OFF = Fonts.fontMapper.mapString(getConfString("TEXT_MUSIC_OFF"));
		MenuScreen.TEXT_MENU_GET_MORE_GAMES = Fonts.fontMapper.mapString(getConfString("TEXT_MENU_GET_MORE_GAMES"));

		// Each item array pairs by position with its icon-index array, so both must keep the same
		// length: five main items go with five indexes here.
		MenuScreen.MENU_ITEMS_MAIN = new int[][] { MenuScreen.TEXT_MENU_MAIN_START, MenuScreen.TEXT_MENU_OPTIONS,
				MenuScreen.TEXT_MENU_INSTRUCTIONS, MenuScreen.TEXT_MENU_ABOUT, MenuScreen.TEXT_MENU_EXIT };

		MenuScreen.MENU_ITEMS_MAIN_ICONS_INDEXES = new int[] { 0, 3, 1, 2, 5 };

		MenuScreen.MENU_ITEMS_MAIN_WITH_ARCADE = new int[][] { MenuScreen.TEXT_MENU_ARCADE,
				MenuScreen.TEXT_MENU_MAIN_START, MenuScreen.TEXT_MENU_OPTIONS, MenuScreen.TEXT_MENU_INSTRUCTIONS,
				MenuScreen.TEXT_MENU_ABOUT, MenuScreen.TEXT_MENU_EXIT };

		MenuScreen.MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES = new int[] { 6, 0, 3, 1, 2, 5 };

		MenuScreen.MENU_ITEMS_INGAME = new int[][] { MenuScreen.TEXT_MENU_CONTINUE, MenuScreen.TEXT_MENU_OPTIONS,
				MenuScreen.TEXT_MENU_INSTRUCTIONS, MenuScreen.TEXT_MENU_ABOUT, MenuScreen.TEXT_MENU_GOTO_MAIN };

		MenuScreen.MENU_ITEMS_INGAME_ICONS_INDEXES = new int[] { 6, 3, 1, 2, 4 };

		MenuScreen.MENU_ITEMS_ENABLE_SOUND = new int[][] { MenuScreen.TEXT_MUSIC_OFF, MenuScreen.TEXT_MUSIC_ON };
		MenuScreen.MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES = new int[] { 8, 7 };

		OptionsScreen.OPTION_TEXT_MUSIC = getConfString("OPTION_TEXT_MUSIC");
		OptionsScreen.OPTION_TEXT_SOUND = getConfString("OPTION_TEXT_SOUND");
		OptionsScreen.OPTION_TEXT_ENABLE_SOUND = getConfString("OPTION_TEXT_ENABLE_SOUND");

		OptionsScreen.OPTION_TEXT_OK = getConfString("OPTION_TEXT_OK");
		OptionsScreen.OPTION_TEXT_OFF = getConfString("OPTION_TEXT_OFF");
		OptionsScreen.OPTION_TEXT_YES = getConfString("OPTION_TEXT_YES");
		OptionsScreen.OPTION_TEXT_NO = getConfString("OPTION_TEXT_NO");

		OptionsScreen.OPTIONS_TEXTS = new String[] {
				OptionsScreen.OPTION_TEXT_OK,
				OptionsScreen.OPTION_TEXT_ENABLE_SOUND,
				OptionsScreen.OPTION_TEXT_MUSIC, };
		OptionsScreen.optionInterline = 6;

		// With three option texts and a font height of 10, the result is 3*(10+6)+6*2 = 60, which
		// is then halved to 30.
		OptionsScreen.OPTIONS_FIELD_HEIGHT = OptionsScreen.OPTIONS_TEXTS.length
				* (Fonts.fontMenu.getHeight() + OptionsScreen.optionInterline) + OptionsScreen.optionInterline * 2;
		OptionsScreen.OPTIONS_FIELD_HEIGHT /= 2;

		HelpScreen.HELP_FIELD_HEIGHT = getConfInt("HELP_FIELD_HEIGHT");
		HelpScreen.HELP_TEXT_WIDTH = getConfInt("HELP_TEXT_WIDTH");
		HelpScreen.ABOUT_FIELD_HEIGHT = getConfInt("ABOUT_FIELD_HEIGHT");


		// The wrap width is a percentage of the 240-pixel screen minus half the arrow image width.
		// For example, 90 percent with a 20-pixel image gives 216-10 = 206.
		HelpScreen.HELP_TEXT_LINES = Fonts.fontHelpPlain.wrapString(Fonts.fontMapper.mapString(getConfString("help.text")),
				Apearance.SCREEN_WIDTH*HelpScreen.HELP_TEXT_WIDTH/100 - GameManager.imgArrows.getWidth()/2, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
		
		// This uses the HELP_FIELD_HEIGHT just read from the config, so it must come before the
		// next line overwrites that field. Integer division drops any partial line.
		HelpScreen.helpTextLinesOnScreen = HelpScreen.HELP_FIELD_HEIGHT*2 / (Fonts.fontHelpPlain.getHeight() + HelpScreen.HELP_TEXT_INTERLINE);
		
		// The height is recomputed to fit a whole number of lines. With font height 10, interline
		// 2, 8 lines and top margin 4: (12*8+8+1)/2+1 = 53.
		HelpScreen.HELP_FIELD_HEIGHT = ((Fonts.fontHelpPlain.getHeight() + HelpScreen.HELP_TEXT_INTERLINE) * HelpScreen.helpTextLinesOnScreen + HelpScreen.HELP_TEXT_TOP_MARGIN*2 + 1 )/2 + 1; 

		
		// strip the %%app-spec%% placeholder from the about text
		String aboutText= getConfString("ABOUT_TEXT");
		String token = "%%app-spec%%";
		// Only the first occurrence of the token is removed. ABOUT_TEXT must be present, since a
		// null value would throw at indexOf.
		int index = aboutText.indexOf(token);
		if ( index != -1 )
		{
			aboutText = aboutText.substring(0, index) + aboutText.substring(index + token.length(), aboutText.length());
		}
		
		HelpScreen.ABOUT_TEXT_LINES = Fonts.fontHelpPlain.wrapString(Fonts.fontMapper.mapString(aboutText),
				Apearance.SCREEN_WIDTH*HelpScreen.HELP_TEXT_WIDTH/100 - GameManager.imgArrows.getWidth()/2, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);

		// Hint keys are numbered from HINT_TEXT_0 to HINT_TEXT_(count-1). A missing count yields
		// 0, which gives an empty hint array.
		int hints_count = getConfInt("HINTS_COUNT");
		Hint.HINTS_TEXTS = new int[hints_count][];
		for (int i = 0; i < hints_count; i++) {
			Hint.HINTS_TEXTS[i] = Fonts.fontMapper.mapString(getConfString("HINT_TEXT_" + i));
		}

		FinishGameScreen.FINISH_FIELD_HEIGHT = getConfInt("FINISH_FIELD_HEIGHT");
		FinishGameScreen.FINISH_MARGIN = getConfInt("FINISH_MARGIN");
		FinishGameScreen.FINISH_END_TEXT = Fonts.fontMapper.mapString(getConfString("FINISH_END_TEXT"));

		LogoScreen.LOGO_TEXT_LOADING = Fonts.fontMapper.mapString(getConfString("LOGO_TEXT_LOADING"));

		// This text is wrapped at a fixed width of 228 pixels, and only its first two lines are
		// kept.
		int logoPressText[][] = Fonts.fontHelpPlain.wrapString(Fonts.fontMapper.mapString(getConfString("LOGO_TEXT_PRESS")),228,Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
		
		LogoScreen.LOGO_TEXT_PRESS = logoPressText[0];
		
		// For single-line text, LOGO_TEXT_PRESS_2 keeps whatever value it already had.
		if (logoPressText.length > 1)
		{
			LogoScreen.LOGO_TEXT_PRESS_2 = logoPressText[1];
		}

		// The value is parsed as bare hexadecimal: "ff0000" becomes 16711680, while a "0x" prefix
		// fails and yields 0.
		LogoScreen.LOGO_BAR_COLOR = getConfHex("LOGO_BAR_COLOR");
		
		LogoScreen.LOGO_BAR_WIDTH = getConfInt("LOGO_BAR_WIDTH");
		LogoScreen.LOGO_BAR_HEIGHT = getConfInt("LOGO_BAR_HEIGHT");
		LogoScreen.LOGO_BAR_POS = getConfInt("LOGO_BAR_POS");
		LogoScreen.LOGO_TEXT_POS = getConfInt("LOGO_TEXT_POS");

	}

	/**
	 * Function return Interget for given value
	 * 
	 * @param key -
	 *            key referencing to the value
	 * @return - integer
	 */
	public static int getConfInt(Object key) {
		try {
			// A missing key passes null to parseInt, which throws NumberFormatException. That is
			// caught here, the error screen is shown, and 0 is returned.
			return Integer.parseInt((String) conf.get(key));
		}
		catch (Exception e) {
			GameManager.showErrorScreen("Can't read " + key);
			return 0;
		}

	}

	/**
	 * Function return hex value as a integer of given vlue
	 * 
	 * @param key -
	 *            key referencing to the value
	 * @return - integer value
	 */
	public static int getConfHex(Object key) {
		try {
			// Same fallback as getConfInt, but parsed in radix 16.
			return Integer.parseInt(((String) conf.get(key)), 16);
		}
		catch (Exception e) {
			GameManager.showErrorScreen("Can't read " + key);
			return 0;
		}

	}

	/**
	 * Function return string of given value
	 * 
	 * @param key -
	 *            key referencing to the value
	 * @return - String
	 */
	public static String getConfString(Object key) {
		String string = (String) conf.get(key);
		if (string == null) {
			GameManager.showErrorScreen("Can't read '" + key);
			// Callers receive null after the error screen and must cope with it: mapString and
			// indexOf get this value directly.
			return null;
		}

		return string;
	}

	public static void clear() {
		conf.clear();
		// After this, every getter fails until loadConfFile builds a new table.
		conf = null;
	}

}
