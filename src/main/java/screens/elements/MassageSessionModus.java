package screens.elements;

import game.Apearance;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import lib.Lib;
import main.GameManager;
import screens.DialogScreen;
import screens.MenuScreen;

/**
 * The timed massage session of a type 65 frame: the hand moved with the arrow keys over the
 * picture, the parts animated as it moves, and the seconds left. Both loops idle while the game
 * is paused or another screen is shown, and end with the session.
 */
public class MassageSessionModus {

	/** Index 0 adds nothing; [j + 1] is the bit of part j, so sums of them are masks of parts. */
	public static final int[] MASSAGE_POWERS = { 0, 1, 2, 4, 8, 16, 32, 64, 128 };
	public static final int HAND_STEP = 4;

	public static int arrowX;
	public static int arrowY;
	public static int currentAnimationFrame;
	public static int currentBreastVisible;
	public static boolean isBreastVisible = false;
	public static int movesCounter;
	public static int timeLeft;
	public static Image imgHand = Lib.loadImage("/hand.png");

	/**
	 * Draws each part whose bit is set in currentBreastVisible at its place.
	 */
	public static void drawParts(Graphics g) {
		for (int j = 0; j < GameManager.imgClothesParts.length; j++) {
			if ((currentBreastVisible & MASSAGE_POWERS[j + 1]) != 0) {
				g.drawImage(GameManager.imgClothesParts[j], Apearance.CLOTHES_PARTS_POSITIONS_X[j],
						Apearance.CLOTHES_PARTS_POSITIONS_Y[j], Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	private static boolean isRunning() {
		return !GameManager.gamePaused && GameManager.currentScreen == GameManager.SCREEN_GAME;
	}

	/**
	 * Operation 50: counts timeLeft down once a second; at 0 the session ends.
	 */
	public static void opCountDown() throws InterruptedException {
		while (DialogScreen.isArcadeModeActive) {
			Thread.sleep(1000);
			if (isRunning() && --timeLeft <= 0) {
				DialogScreen.isArcadeModeActive = false;
				DialogScreen.arcadeState = DialogScreen.ARCADE_STATE_AFTER;
			}
			GameManager.current.repaint();
		}
	}

	/**
	 * Operation 51: moves the hand while arrow keys are down, keeping it on the screen; each move
	 * advances the parts animation.
	 */
	public static void opMoveHand() throws InterruptedException {
		while (DialogScreen.isArcadeModeActive) {
			int keys = GameManager.current.getKeyStates();
			if (isRunning() && (keys & (GameCanvas.LEFT_PRESSED | GameCanvas.RIGHT_PRESSED
					| GameCanvas.UP_PRESSED | GameCanvas.DOWN_PRESSED)) != 0) {
				if ((keys & GameCanvas.LEFT_PRESSED) != 0) {
					arrowX -= HAND_STEP;
				}
				if ((keys & GameCanvas.RIGHT_PRESSED) != 0) {
					arrowX += HAND_STEP;
				}
				if ((keys & GameCanvas.UP_PRESSED) != 0) {
					arrowY -= HAND_STEP;
				}
				if ((keys & GameCanvas.DOWN_PRESSED) != 0) {
					arrowY += HAND_STEP;
				}
				arrowX = Math.max(0, Math.min(arrowX, GameManager.current.getWidth()));
				arrowY = Math.max(0, Math.min(arrowY, GameManager.current.getHeight()));
				movesCounter++;
				currentAnimationFrame++;
				GameManager.current.repaint();
			}
			Thread.sleep(MenuScreen.MENU_ANIMATION_BASE_INTERVAL);
		}
	}
}
