package screens;

/**
 * Stand-in for the operator's "get more games" portal, an ad service that is not part of the
 * game. No menu lists its item: the mode stays 0 (no portal) and its description never scrolls.
 */
public class GetMoreGamesScreen {

	public static int gmgMenuMode = 0;
	public static int gmgDescOffset = 0;
	public static int gmgMoveDirectionAndStep = 0;
	public static int gmgDescOverHeight = 0;
	public static int gmgDescWaitTime = 0;

	public static void invokeGmgWapPage() {
	}

	public static void showGmgScreen() {
	}
}
