package main;

/**
 * One frame of the story: its picture, type, the texts of each selection and the frames it leads
 * to. Types and image ids are character codes, see game.Scenario.
 */
public class FrameOfScenario {

	public int id;
	public int imageId;
	public int type;
	public int selectionsCount;
	public int parametersCount;

	/** The frames this one leads to; parametersCount of them. */
	public int[] nextId;
	/** Face of the player at [i] and of the lady at [i + selectionsCount]; -1 is no face. */
	public int[] headIds;
	/** Per selection: the wrapped lines of the text, each line an array of font codes. */
	public int[][][] textPlayer;
	public int[][][] textLady;

	public FrameOfScenario(int id, int imageId, int type, int selectionsCount, int parametersCount) {
		this.id = id;
		this.imageId = imageId;
		this.type = type;
		this.selectionsCount = selectionsCount;
		this.parametersCount = parametersCount;
		nextId = new int[parametersCount];
		headIds = new int[2 * selectionsCount];
		textPlayer = new int[selectionsCount][][];
		textLady = new int[selectionsCount][][];
	}
}
