package lib;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's fonts, drawn with the device's fonts. Texts are kept as arrays of character codes:
 * mapString turns a String into one and drawString draws it.
 */
public class Fonts {

	/** Lines are wrapped at spaces. */
	public static final int SPLIT_CHAR_INT = ' ';
	/** A '|' in a text always starts a new line. */
	public static final int BREAK_LINE_CHAR_INT = '|';

	public static Fonts fontMenu = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	public static Fonts fontDialog = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
	public static Fonts fontHelpPlain = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	public static Fonts fontGMG = fontHelpPlain;
	public static Fonts fontMapper = fontMenu;

	private Font font;

	private Fonts(Font font) {
		this.font = font;
	}

	public int getHeight() {
		return font.getHeight();
	}

	/**
	 * The character codes of text; a missing text (null) gives an empty one.
	 */
	public int[] mapString(String text) {
		if (text == null) {
			return new int[0];
		}
		int[] codes = new int[text.length()];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = text.charAt(i);
		}
		return codes;
	}

	private static String toText(int[] codes) {
		char[] chars = new char[codes.length];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) codes[i];
		}
		return new String(chars);
	}

	public void drawString(Graphics g, int[] text, int x, int y, int anchor) {
		g.setFont(font);
		g.drawString(toText(text), x, y, anchor);
	}

	/**
	 * Splits text into lines no wider than width: at the last splitChar that keeps a line within
	 * the width, and always at breakChar. A word wider than the width keeps a line of its own.
	 * Gives at least one line.
	 */
	public int[][] wrapString(int[] text, int width, int splitChar, int breakChar) {
		String s = toText(text);
		Vector lines = new Vector();
		int start = 0;
		int split = -1;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == breakChar) {
				lines.addElement(s.substring(start, i));
				start = i + 1;
				split = -1;
			} else if (c != splitChar && split > start && font.substringWidth(s, start, i + 1 - start) > width) {
				lines.addElement(s.substring(start, split));
				start = split + 1;
			}
			if (c == splitChar) {
				split = i;
			}
		}
		lines.addElement(s.substring(start));

		int[][] wrapped = new int[lines.size()][];
		for (int i = 0; i < wrapped.length; i++) {
			wrapped[i] = mapString((String) lines.elementAt(i));
		}
		return wrapped;
	}
}
