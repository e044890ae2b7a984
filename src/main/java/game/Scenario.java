package game;

import java.util.Vector;

import lib.Fonts;
import lib.TextInputStream;
import main.FrameOfScenario;
import main.GameManager;
import main.Main;

/**
 * The story: its frames, read from a text file, and the state of each frame (0 until the frame is
 * left, then the player's selection + 1). The file format is described in the README.
 */
public class Scenario {

	public static Vector scenario = new Vector();
	public static int[] framesStates = new int[0];

	/**
	 * Reads the frames; a line that is not a frame is reported on the error screen and skipped.
	 */
	public static void loadScenario(String fileName) {
		scenario = new Vector();
		int lineNumber = 0;
		try {
			TextInputStream input = new TextInputStream(Main.currentMidlet.getClass().getResourceAsStream(fileName));
			String line;
			while ((line = input.readLine()) != null) {
				lineNumber++;
				if (line.length() == 0 || line.charAt(0) == '#') {
					continue;
				}
				try {
					scenario.addElement(parseFrame(line));
				}
				catch (RuntimeException e) {
					GameManager.showErrorScreen("Bad scenario line " + lineNumber);
				}
			}
			input.close();
		}
		catch (Exception e) {
			GameManager.showErrorScreen("Can't read " + fileName);
		}
		initFrameStates();
	}

	/**
	 * ID;TYPE;IMAGE;NEXT_IDS;FACES;PLAYER_TEXTS;LADY_TEXTS, with one text per selection in each of
	 * the last two, separated by '/'.
	 */
	private static FrameOfScenario parseFrame(String line) {
		String[] fields = split(line, ';');
		String[] player = split(fields[5], '/');
		String[] lady = split(fields[6], '/');
		int[] nextIds = parseInts(fields[3]);
		int[] heads = parseInts(fields[4]);
		if (fields.length != 7 || Integer.parseInt(fields[0]) != scenario.size() || fields[1].length() != 1
				|| fields[2].length() != 1 || lady.length != player.length || heads.length != 2 * player.length) {
			throw new IllegalArgumentException(line);
		}

		FrameOfScenario frame = new FrameOfScenario(scenario.size(), fields[2].charAt(0), fields[1].charAt(0),
				player.length, nextIds.length);
		frame.nextId = nextIds;
		frame.headIds = heads;
		for (int i = 0; i < player.length; i++) {
			if (player[i].length() == 0 || lady[i].length() == 0) {
				throw new IllegalArgumentException(line);
			}
			frame.textPlayer[i] = wrapForDialog(player[i]);
			frame.textLady[i] = wrapForDialog(lady[i]);
		}
		return frame;
	}

	/** Wraps a text to the dialog box, between its two choice arrows. */
	private static int[][] wrapForDialog(String text) {
		return Fonts.fontDialog.wrapString(Fonts.fontMapper.mapString(text), GameManager.current.getWidth()
				- GameManager.imgArrows.getWidth() - 16, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
	}

	private static String[] split(String text, char separator) {
		Vector parts = new Vector();
		int start = 0;
		int end;
		while ((end = text.indexOf(separator, start)) >= 0) {
			parts.addElement(text.substring(start, end));
			start = end + 1;
		}
		parts.addElement(text.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	private static int[] parseInts(String text) {
		String[] parts = split(text, ',');
		int[] values = new int[parts.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return values;
	}

	public static int size() {
		return scenario.size();
	}

	public static FrameOfScenario elementAt(int index) {
		return (FrameOfScenario) scenario.elementAt(index);
	}

	public static void setFramesStates(int frameId, int state) {
		framesStates[frameId] = state;
	}

	public static void initFrameStates() {
		framesStates = new int[scenario.size()];
	}
}
