package main;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's music, played in a loop while it is enabled.
 */
public class MusicManager {

	public static boolean isEnabledMusic = false;

	static Player player;

	/**
	 * Operation 10. A device that can't play the music leaves the game silent and running.
	 */
	public static void playMusic() {
		if (!isEnabledMusic || player != null) {
			return;
		}
		try {
			player = Manager.createPlayer(Main.currentMidlet.getClass().getResourceAsStream("/music.mid"),
					"audio/midi");
			player.setLoopCount(-1);
			player.start();
		}
		catch (Exception e) {
			System.out.println("No music: " + e);
			player = null;
		}
	}

	public static void stopMusic() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
