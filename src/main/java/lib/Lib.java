package lib;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.GameManager;

/**
 * Small helpers shared by the screens.
 */
public class Lib {

	/**
	 * Remainder that is never negative, so mod(-1, 5) is 4.
	 */
	public static int mod(int a, int n) {
		return (a % n + n) % n;
	}

	/**
	 * Loads an image from the resources; a missing one is reported on the error screen and gives
	 * null.
	 */
	public static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		}
		catch (IOException e) {
			GameManager.showErrorScreen("Can't load " + name);
			return null;
		}
	}

	/**
	 * Draws the w x h region at srcX, srcY of img with its top left corner at x, y, inside the
	 * caller's clip.
	 */
	public static void drawSprite(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY) {
		g.drawRegion(img, srcX, srcY, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws lines of text, each centred on x, one under the other with interline pixels between
	 * them: centred on y as a block when centred is set, else starting at y.
	 */
	public static void drawTextLines(Graphics g, int[][] lines, int x, int y, Fonts font, boolean centred,
			int interline) {
		int lineHeight = font.getHeight() + interline;
		if (centred) {
			y -= lines.length * lineHeight / 2;
		}
		for (int i = 0; i < lines.length; i++) {
			font.drawString(g, lines[i], x, y + i * lineHeight, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
