package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the game's canvas on the first start and shows it.
 */
public class Main extends MIDlet {

	public static Main currentMidlet;

	protected void startApp() {
		if (currentMidlet == null) {
			currentMidlet = this;
			new GameManager();
		}
		Display.getDisplay(this).setCurrent(GameManager.current);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		MusicManager.stopMusic();
	}
}
