/*
 * Routes painting and key presses to whichever screen currentScreen names, and switches screens
 * either at once (operation 4) or through worker threads that load resources, animate, play music
 * or run the massage session. The constructor records the instance in current and starts loading,
 * so current is set before helpers such as showErrorScreen use it. State shared across these
 * threads lives in static fields: the screen id, the flags that block keys or pause the game, and
 * the images the screens draw.
 */
package main;

import game.Apearance;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import lib.Lib;
import screens.DialogScreen;
import screens.FinishGameScreen;
import screens.HelpScreen;
import screens.LogoScreen;
import screens.MenuScreen;
import screens.OptionsScreen;
import screens.elements.MassageSessionModus;
import screens.elements.MenuField;

/**
 * The game's canvas. It holds the images and state the screens share, shows one screen at a time
 * (paint and keys go to it) and runs the operations the screens ask for.
 */
public class GameManager extends GameCanvas {

	/**
	 * Screen ids; paint and keyPressed dispatch on them, and showScreen sets the requested field
	 * height for the screens drawn inside MenuField.
	 */
	public static final int SCREEN_LOGO = 1;
	public static final int SCREEN_ERROR = 2;
	public static final int SCREEN_MENU = 3;
	public static final int SCREEN_ABOUT = 4;
	public static final int SCREEN_HELP = 5;
	public static final int SCREEN_OPTIONS = 6;
	public static final int SCREEN_GAME = 10;
	public static final int SCREEN_FINISH = 89;

	/**
	 * Static helpers such as showErrorScreen call current.repaint(), so they need a constructed
	 * canvas.
	 */
	public static GameManager current;
	public static int currentScreen = SCREEN_LOGO;
	public static Stack previousScreenStack = new Stack();

	public static boolean isContinueIconEnabled = false;
	/**
	 * While set, keyPressed drops every key before dispatch, and no repaint follows.
	 */
	public static boolean keysBlocked = false;
	public static boolean gamePaused = false;
	public static boolean gameStarted = false;

	public static Image imgArrows;
	public static Image imgIconsMain;
	public static Image imgIconsSmall;
	public static Image imgFaces;
	public static Image imgCurrentImage;
	public static Image imgCurrentBackground;
	public static Image[] imgClothesParts;

	/** Messages shown on the error screen, and the screen a key returns to. */
	static Vector errorMessages = new Vector();
	private static int screenBeforeError;

	public GameManager() {
		// With false, key events still reach keyPressed; opMoveHand polls getKeyStates besides.
		super(false);
		setFullScreenMode(true);
		current = this;
		// Loading runs on its own thread, so the constructor returns and Main can show the canvas
		// while images load.
		startOperation(1);
	}

	/**
	 * Shows the message on the error screen, under any shown before it; a key goes back.
	 */
	public static void showErrorScreen(String message) {
		System.out.println(message);
		// Only the first of a run of errors records the return screen: with two bad scenario
		// lines, the second finds SCREEN_ERROR already shown and keeps the screen saved by the
		// first, so one key goes back there.
		if (currentScreen != SCREEN_ERROR) {
			screenBeforeError = currentScreen;
			currentScreen = SCREEN_ERROR;
		}
		errorMessages.addElement(message);
		current.repaint();
	}

	public void startOperation(int operation) {
		startOperation(operation, 0);
	}

	/**
	 * Operation 4 shows screen param at once; the others run in a thread of their own: 1 loads the
	 * game, 6 animates the story, 10 plays the music, 50 and 51 run the massage session and 99
	 * exits.
	 */
	public void startOperation(final int operation, int param) {
		// Runs on the caller's thread, so a switch made from a key handler is in place before
		// keyPressed repaints.
		if (operation == 4) {
			showScreen(param);
			return;
		}
		// Every other number gets a fresh thread; a number not in the switch starts one that does
		// nothing, and an interrupt ends the thread quietly.
		new Thread() {
			public void run() {
				try {
					switch (operation) {
					case 1:
						load();
						break;
					case 6:
						DialogScreen.opAnimateGame();
						break;
					case 10:
						MusicManager.playMusic();
						break;
					case 50:
						MassageSessionModus.opCountDown();
						break;
					case 51:
						MassageSessionModus.opMoveHand();
						break;
					case 99:
						Main.currentMidlet.notifyDestroyed();
						break;
					}
				}
				catch (InterruptedException e) {
				}
			}
		}.start();
	}

	private void showScreen(int screen) {
		currentScreen = screen;
		// The new request is reached over later paints by MenuField.paint_MenuBackground; screens
		// not listed keep the previous request.
		switch (screen) {
		case SCREEN_MENU:
			MenuScreen.changeItems();
			MenuField.menuFieldHeightRequested = MenuScreen.MENU_FIELD_HEIGHT;
			break;
		case SCREEN_ABOUT:
			MenuField.menuFieldHeightRequested = HelpScreen.ABOUT_FIELD_HEIGHT;
			break;
		case SCREEN_HELP:
			MenuField.menuFieldHeightRequested = HelpScreen.HELP_FIELD_HEIGHT;
			break;
		case SCREEN_OPTIONS:
			MenuField.menuFieldHeightRequested = OptionsScreen.OPTIONS_FIELD_HEIGHT;
			break;
		case SCREEN_FINISH:
			MenuField.menuFieldHeightRequested = FinishGameScreen.FINISH_FIELD_HEIGHT;
			break;
		}
		repaint();
	}

	/**
	 * Operation 1: loads the configuration and the images behind the logo's progress bar, then
	 * keeps the menu animation running until exit.
	 */
	private void load() throws InterruptedException {
		// The title also becomes the current image that MenuField draws behind the menus.
		LogoScreen.imgLogoGame = imgCurrentImage = Lib.loadImage("/title.png");
		repaint();
		Configuration.loadConfFile();
		imgArrows = Lib.loadImage("/arrows.png");
		Configuration.initializeConstants();
		// At 100 the bar overlay stops and LogoScreen starts accepting keys.
		LogoScreen.loadingProgress = 40;
		repaint();
		imgIconsMain = Lib.loadImage("/icons.png");
		imgIconsSmall = Lib.loadImage("/icons_small.png");
		LogoScreen.loadingProgress = 80;
		repaint();
		imgFaces = Lib.loadImage("/faces.png");
		LogoScreen.loadingProgress = 100;
		repaint();
		// This call runs until exit, so the loading thread goes on as the menu animation thread.
		MenuScreen.opAnimateIconsAndArrows();
	}

	public void paint(Graphics g) {
		switch (currentScreen) {
		case SCREEN_LOGO:
			LogoScreen.paint_Logo(g);
			break;
		case SCREEN_ERROR:
			g.setColor(Apearance.COLOR_WHITE);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(Apearance.COLOR_BLACK);
			g.setFont(Font.getDefaultFont());
			for (int i = 0; i < errorMessages.size(); i++) {
				// One message per line, a default font height apart, from the top left corner.
				g.drawString((String) errorMessages.elementAt(i), 2, 2 + i * g.getFont().getHeight(),
						Graphics.TOP | Graphics.LEFT);
			}
			break;
		case SCREEN_MENU:
			MenuScreen.paint_Menu(g);
			break;
		case SCREEN_ABOUT:
		case SCREEN_HELP:
			HelpScreen.paint_Help(g);
			break;
		case SCREEN_OPTIONS:
			OptionsScreen.paint_Options(g);
			break;
		case SCREEN_GAME:
			DialogScreen.paint_GameDialog(g);
			break;
		case SCREEN_FINISH:
			FinishGameScreen.paint_FinishGame(g);
			break;
		}
		// Painted after the screen so the bar lies on top of it.
		if (LogoScreen.loadingProgress < 100) {
			LogoScreen.paint_LoadingBar(g);
		}
	}

	protected void keyPressed(int keyCode) {
		if (keysBlocked) {
			return;
		}
		try {
			switch (currentScreen) {
			case SCREEN_LOGO:
				LogoScreen.keyPressed_Logo(keyCode);
				break;
			case SCREEN_ERROR:
				// Any key clears all messages and returns to the screen remembered by
				// showErrorScreen.
				errorMessages.removeAllElements();
				currentScreen = screenBeforeError;
				break;
			case SCREEN_MENU:
				MenuScreen.keyPressed_Menu(keyCode);
				break;
			case SCREEN_ABOUT:
			case SCREEN_HELP:
				HelpScreen.keyPressed_Help(keyCode);
				break;
			case SCREEN_OPTIONS:
				OptionsScreen.keyPressed_Options(keyCode);
				break;
			case SCREEN_GAME:
				DialogScreen.keyPressed_GameDialog(keyCode);
				break;
			case SCREEN_FINISH:
				FinishGameScreen.keyPressed_FinishGame(keyCode);
				break;
			}
		}
		catch (InterruptedException e) {
		}
		repaint();
	}
}
