/*
 * Runs the scenario dialog screen. It walks the frames of Scenario, tracks who is speaking, and
 * paints a dialog box with a face sprite, wrapped text and selection arrows over a cached
 * background image. Frames of type 65 switch it into a timed session mode. Key presses go through
 * keyPressed_GameDialog, where FIRE calls nextGameStep; that calls nextGameStepImpl, which follows
 * a successor through switchCurrentFrameTo, records the choice in the Scenario frame states and
 * rebuilds the background with requestImageUpdate. All state is static and shared with
 * GameManager, MassageSessionModus and Hint, and painting and key handling read currentFrame
 * without a null check, so showGameScreen must run first. opAnimateGame loops, pulsing the player
 * box colour and the arrow offset, until stopAnimateGame is set, which closeGame does.
 */
package screens;

import game.Apearance;
import game.Scenario;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import lib.Fonts;
import lib.Lib;

import main.FrameOfScenario;
import main.GameManager;

import screens.elements.Hint;
import screens.elements.MassageSessionModus;

public class DialogScreen {
	public static int COLOR_DIALOG_BKG_PLAYER_LIGHT = 0xffffff;
	public static int COLOR_DIALOG_BKG_PLAYER_DARK = 0xccccff;
	public static int COLOR_DIALOG_BKG_OTHER_WOMAN = 0xffcccc;
	public static int COLOR_DIALOG_BKG_INFO = 0xffffff;
	/**
	 * Added to colorDialogPlayer on each animation tick. It changes only the red and green bytes,
	 * by 5 each, so fading from 0xffffff down to 0xccccff takes eleven ticks, and the same number
	 * back up.
	 */
	public static int COLOR_CHANGE_STEP = 0x050500;

	public static int DIALOG_ARROW_MARGIN = 1;
	/**
	 * arrowDialogOffset counts hundredths of a pixel and is drawn as offset/100, so a step of 50
	 * moves the arrows half a pixel per tick. A size of 500 bounces them over 0 to 5 pixels.
	 */
	public static int DIALOG_ARROW_MOVEMENT_STEP = 50;
	public static int DIALOG_ARROW_MOVEMENT_SIZE = 500;

	public final static int TALKING_NON = 0;
	public final static int TALKING_PLAYER = 1;
	public final static int TALKING_LADY = 2;
	public final static int TALKING_INFO = 3;

	private static int arrowDialogOffset = 0;
	private static int arrowDialogMovementDirection;
	private static int colorDialogPlayer;
	private static int colorChangeDirection;
	public static FrameOfScenario currentFrame = null;
	private static int previousFrameId = 0;// it is needed to restore (continue)
											// frame when dialog - massage
											// transition occurs
	public static int whosTalking = 0;// holds current subject of dialog
	/**
	 * Index into the first dimension of curentTextShownWrapped and into currentFrame.headIds. Lady
	 * entries in headIds sit selectionsCount places after the player entries.
	 */
	public static int playerTextSelected = 0;
	public static int[][][] curentTextShownWrapped = null;// three dimensional
															// array - first for
															// different options
															// - initially only
															// one;
	// second - lines, third - array of characters of each
	// line
	public static boolean isArcadeModeActive = false;
	private static boolean isArcadeDialogDiscard = false;
	private static boolean isArcadeGameWon = false;
	public static final int ARCADE_STATE_NONE = -1;
	public static final int ARCADE_STATE_DIALOG = 1;
	public static final int ARCADE_STATE_HORIZONTAL = 2;
	public static final int ARCADE_STATE_VERTICAL = 3;
	public static final int ARCADE_STATE_PRESENTATION = 4;
	public static final int ARCADE_STATE_PROMPT = 5;
	public static final int ARCADE_STATE_BEFORE = 7;
	public static final int ARCADE_STATE_IN_PROGRESS = 8;
	public static final int ARCADE_STATE_AFTER = 9;
	public static int arcadeState = -1;
	public static boolean isImageBlured = false;

	private static int requestedArcadeNextFrame = -1;

	private static int boxHeight = 0;
	public static int currentImageId = -1;

	/**
	 * Set to the frame before the first session if it is still negative, and reset to -1 by
	 * showGameScreen.
	 */
	public static int continueFrameId = -1;
	public static int continueInitialClothes = -1;

	public static boolean stopAnimateGame = false;

	public static int currentClothes;
	public static boolean currentClothesVisible = false;

	/**
	 * When above 0, the next advance follows nextId[requestedNextFrameIndex] instead of the
	 * player's selection, and the value is then reset to -1.
	 */
	public static int requestedNextFrameIndex = -1;

	public static int DIALOG_TEXT_INTERLINE = 0;
	public static int DIALOG_TEXT_OFFSET = -1;
	public static int DIALOG_BOX_ADDITIONAL_SPACE = 5;

	private static int previousFrameImageId = -1;
	
	/**
	 * Resets the animation state and stores state 0 for every frame of type 86 before starting.
	 * With restart it also clears currentFrame, so nextGameStep begins at the first scenario
	 * frame.
	 */
	public static void showGameScreen(boolean restart) {
		colorChangeDirection = COLOR_CHANGE_STEP;
		colorDialogPlayer = COLOR_DIALOG_BKG_PLAYER_LIGHT;
		arrowDialogMovementDirection = DIALOG_ARROW_MOVEMENT_STEP;
		arrowDialogOffset = 0;
		GameManager.isContinueIconEnabled = false;
		continueFrameId = -1;
		continueInitialClothes = -1;
		currentImageId = -1;
		MassageSessionModus.isBreastVisible = false;

		for (int i = 0; i < Scenario.size(); i++) {
			if (Scenario.elementAt(i).type == 86)
				Scenario.setFramesStates(i, 0);
		}

		GameManager.current.startOperation(4, GameManager.SCREEN_GAME);

		if (restart) {
			currentFrame = null;
			whosTalking = -1;
			currentImageId = 0;
			Scenario.initFrameStates();
		}

		nextGameStep();

		GameManager.current.startOperation(6);
	}

	/**
	 * Wraps frameId as nextId[0] of a temporary frame, so the ordinary advance inside
	 * showGameScreen(false) can move into it.
	 */
	public static void showGameScreen(int frameId) {
		currentFrame = new FrameOfScenario(0, 0, 73,
				1, 1);
		currentFrame.nextId[0] = frameId;
		currentImageId = -1;

		showGameScreen(false);
	}

	
	/**
	 * During a session, or right after one, draws the cached image, the parts overlay, the timer
	 * and the hand cursor, and while the session is active it returns before any dialog box.
	 * Otherwise it draws the background and then the box for the current speaker.
	 */
	public static void paint_GameDialog(Graphics g) {
		if (isArcadeModeActive || arcadeState == ARCADE_STATE_AFTER) {
			g.drawImage(GameManager.imgCurrentImage, 0, 0, Graphics.TOP | Graphics.LEFT);

			if (isArcadeModeActive || arcadeState == ARCADE_STATE_AFTER) {
				// Each sequence index wraps by its own length.
				int tempPos = MassageSessionModus.currentAnimationFrame;
				// Each of the five sequences adds one MASSAGE_POWERS entry, all picked by the same
				// frame counter. For example, counter 7 on a sequence of length 4 uses its index
				// 3.
				MassageSessionModus.currentBreastVisible = MassageSessionModus.MASSAGE_POWERS[Apearance.ANIMATION_SEQUENCES[0][Lib
						.mod(tempPos, Apearance.ANIMATION_SEQUENCES[0].length)]]
						+ MassageSessionModus.MASSAGE_POWERS[Apearance.ANIMATION_SEQUENCES[1][Lib
								.mod(tempPos,
										Apearance.ANIMATION_SEQUENCES[1].length)]]
						+ MassageSessionModus.MASSAGE_POWERS[Apearance.ANIMATION_SEQUENCES[2][Lib
								.mod(tempPos,
										Apearance.ANIMATION_SEQUENCES[2].length)]]
						+ MassageSessionModus.MASSAGE_POWERS[Apearance.ANIMATION_SEQUENCES[3][Lib
								.mod(tempPos,
										Apearance.ANIMATION_SEQUENCES[3].length)]]
						+ MassageSessionModus.MASSAGE_POWERS[Apearance.ANIMATION_SEQUENCES[4][Lib
								.mod(tempPos,
										Apearance.ANIMATION_SEQUENCES[4].length)]];
			} else {
				if (currentFrame.type == 67)
					MassageSessionModus.currentBreastVisible = currentFrame.nextId[currentFrame.parametersCount - 1];
			}

			MassageSessionModus.drawParts(g);
			if (isArcadeModeActive) {
				g.setColor(Apearance.COLOR_BLACK);
				// Formats seconds under a minute: 15 shows as "0:15" and 7 is zero-padded to
				// "0:07".
				if (MassageSessionModus.timeLeft > 9)
					Fonts.fontMenu.drawString(g, Fonts.fontMapper
							.mapString("0:" + MassageSessionModus.timeLeft),
							Apearance.TIMER_TEXT_POS_X, Apearance.TIMER_TEXT_POS_Y, Apearance.TIMER_DIGITS_POSITION_ABSOLUTE);
				else
					Fonts.fontMenu.drawString(g, Fonts.fontMapper
							.mapString("0:0" + MassageSessionModus.timeLeft),
							Apearance.TIMER_TEXT_POS_X, Apearance.TIMER_TEXT_POS_Y, Apearance.TIMER_DIGITS_POSITION_ABSOLUTE);

				// The hand cursor is hidden while the game is paused.
				if (!GameManager.gamePaused)
					g.drawImage(MassageSessionModus.imgHand,
							MassageSessionModus.arrowX,
							MassageSessionModus.arrowY,
							Graphics.HCENTER | Graphics.VCENTER);

				Hint.drawHint(g, Hint.shownHintId);
				return;
			}
		} else {
			//draw background
			g.drawImage(GameManager.imgCurrentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		

		if (curentTextShownWrapped != null) {
			// The height is lines times (font height plus interline), plus the extra space, plus
			// two interlines. For example, 3 lines of a 14-pixel font with interline 0 give 47.
			// The height is then raised to at least 125/200 of the arrows image height, so arrow
			// sprites drawn at half that height fit inside the box.
			boxHeight = curentTextShownWrapped[playerTextSelected].length
					* (Fonts.fontDialog.getHeight() + DIALOG_TEXT_INTERLINE)
					+ DIALOG_BOX_ADDITIONAL_SPACE + 2 * DIALOG_TEXT_INTERLINE;
			boxHeight = Math
					.max(boxHeight,
							125 * GameManager.imgArrows.getHeight()
									/ 200);
		} else {
			boxHeight = 0;
		}

		// The box is pinned to the bottom of the screen, and marginY is its top edge.
		int marginY = GameManager.current.getHeight() - boxHeight;

		if (!(isArcadeModeActive && arcadeState == ARCADE_STATE_IN_PROGRESS)
				&& whosTalking != TALKING_NON) {
			// Types 74 and 86 are excluded again just below, so types 67 and 68 with more than one
			// selection get arrows, and so does a frame with more than three before or after a
			// session.
			boolean showArrows = (whosTalking == TALKING_PLAYER && (currentFrame.type == 68
					|| currentFrame.type == 67
					|| currentFrame.type == 74
					|| currentFrame.type == 86)
					&& currentFrame.selectionsCount > 1)
					|| (whosTalking == TALKING_PLAYER
							&& (arcadeState == ARCADE_STATE_BEFORE || arcadeState == ARCADE_STATE_AFTER))
					&& currentFrame.selectionsCount > 3;

			if (whosTalking == TALKING_PLAYER
					&& (currentFrame.type == 74 || currentFrame.type == 86))
				showArrows = false;

			if (whosTalking == TALKING_PLAYER
					|| whosTalking == TALKING_INFO) {
				// imgFaces is used as a strip of square frames whose side is the image height.
				// Head id 2 on a 40-pixel strip reads from source x 80, and the face is drawn at x
				// 5 just above the box.
				if (currentFrame.headIds[playerTextSelected] >= 0)// there is
																	// image
					Lib.drawSprite(g, GameManager.imgFaces, 5, marginY - 1
							- GameManager.imgFaces.getHeight(),
							GameManager.imgFaces.getHeight(),
							GameManager.imgFaces.getHeight(),
							GameManager.imgFaces.getHeight()
									* currentFrame.headIds[playerTextSelected],
							0);

				// Sets the fill colour: the pulsing colour when arrows are shown, the dark colour
				// when a face is drawn, otherwise the info colour. The switch below can override
				// it.
				if (showArrows)
					g.setColor(colorDialogPlayer);
				else if (currentFrame.headIds[playerTextSelected] >= 0) {
					g.setColor(COLOR_DIALOG_BKG_PLAYER_DARK);// image
				} else // without image
					g.setColor(COLOR_DIALOG_BKG_INFO);
			} else if (whosTalking == TALKING_LADY && currentFrame.headIds[playerTextSelected
					+ currentFrame.selectionsCount] >= 0)
				Lib.drawSprite(g, GameManager.imgFaces, 5, marginY - 1
						- GameManager.imgFaces.getHeight(),
						GameManager.imgFaces.getHeight(),
						GameManager.imgFaces.getHeight(),
						GameManager.imgFaces.getHeight()
								* currentFrame.headIds[playerTextSelected
										+ currentFrame.selectionsCount],
						0);

			// Head id 0 pulses or uses the other-woman colour, and 1 keeps the colour already set.
			// Ids 2 to 6 use the other-woman colour, and any other id, including negative ones,
			// uses the info colour.
			switch (currentFrame.headIds[playerTextSelected
					+ (whosTalking == TALKING_LADY ? currentFrame.selectionsCount
							: 0)]) {
			case 0:
				if (showArrows)
					g.setColor(colorDialogPlayer);
				else
					g.setColor(COLOR_DIALOG_BKG_OTHER_WOMAN);
				break;
			case 1:
				break;
			case 2:
			case 3:
				g.setColor(COLOR_DIALOG_BKG_OTHER_WOMAN);
				break;
			case 4:
			case 5:
			case 6:
				g.setColor(COLOR_DIALOG_BKG_OTHER_WOMAN);
				break;
			default:
				g.setColor(COLOR_DIALOG_BKG_INFO);
				break;
			}

			// The fill is followed by a white outline and a black outline inset by one pixel,
			// giving a double border.
			g.fillRoundRect(0, marginY - 1, GameManager.current.getWidth() - 1,
					GameManager.current.getHeight() - marginY, 12, 12);
			g.setColor(Apearance.COLOR_WHITE);
			g.drawRoundRect(0, marginY - 1, GameManager.current.getWidth() - 1,
					GameManager.current.getHeight() - marginY, 12, 12);
			g.setColor(Apearance.COLOR_BLACK);
			g.drawRoundRect(1, marginY, GameManager.current.getWidth() - 3,
					GameManager.current.getHeight() - marginY - 2, 12, 12);

			g.setColor(Apearance.COLOR_BLACK);
			if (curentTextShownWrapped != null) {
				// Centres the lines horizontally and vertically inside the box, shifted by
				// DIALOG_TEXT_OFFSET.
				Lib.drawTextLines(g,
						curentTextShownWrapped[playerTextSelected],
						GameManager.current.getWidth() / 2,
						(GameManager.current.getHeight() + marginY + DIALOG_TEXT_OFFSET) / 2,
						Fonts.fontDialog, true, DIALOG_TEXT_INTERLINE);
			}

			if (showArrows) {
				// The two arrows are the left and right halves of the top half of imgArrows. Each
				// moves toward the centre by arrowDialogOffset/100 pixels, up to 5.
				Lib.drawSprite(g, GameManager.imgArrows, DIALOG_ARROW_MARGIN
						+ arrowDialogOffset / 100 + 1,
						(GameManager.current.getHeight() + marginY) / 2
								- GameManager.imgArrows.getHeight() / 4 - 1,
						GameManager.imgArrows.getWidth() / 2,
						GameManager.imgArrows.getHeight() / 2, 0, 0);// left
																		// arrow

				Lib.drawSprite(g, GameManager.imgArrows,
						GameManager.current.getWidth() - DIALOG_ARROW_MARGIN
								- GameManager.imgArrows.getWidth() / 2
								- arrowDialogOffset / 100 - 1,
						(GameManager.current.getHeight() + marginY) / 2
								- GameManager.imgArrows.getHeight() / 4 - 1,
						GameManager.imgArrows.getWidth() / 2,
						GameManager.imgArrows.getHeight() / 2,
						GameManager.imgArrows.getWidth() / 2, 0);// right
																	// arrow
			}
		}

		Hint.drawHint(g, Hint.shownHintId);

		GameManager.keysBlocked = false;// to allow next key
	}

	/**
	 * Checks run in order: hint 3 consumes the key and unpauses, any other key hides the shown
	 * hint, key code -7 or 7 opens the in-game menu, FIRE advances, and LEFT or RIGHT cycles the
	 * choices.
	 */
	public static void keyPressed_GameDialog(int keyCode)
			throws InterruptedException {
		if (Hint.shownHintId == 3) {
			Hint.shownHintId = -1;
			GameManager.gamePaused = false;
			return;
		}

		Hint.shownHintId = -1;

		if (keyCode == -7
				|| keyCode == 7) {
			MenuScreen.showInGameMain(true);
			return;
		}

		// FIRE advances the dialog.
		if (GameManager.current.getGameAction(keyCode) == GameCanvas.FIRE) {
			nextGameStep();
			return;
		}

		// Number of choices to cycle through. For type 65 in the dialog state, the last two
		// selections are left out of the cycle.
		int cyclicValues = -1;

		if ((currentFrame.type == 68 || currentFrame.type == 67)
				&& whosTalking == TALKING_PLAYER)
			cyclicValues = currentFrame.selectionsCount;

		if (currentFrame.type == 65
				&& arcadeState == ARCADE_STATE_DIALOG
				&& whosTalking == TALKING_PLAYER)
			cyclicValues = currentFrame.selectionsCount - 2;

		if (cyclicValues > 0) {
			switch (GameManager.current.getGameAction(keyCode)) {
			case GameCanvas.LEFT: {
				// Lib.mod wraps the index; with 3 choices, RIGHT from 2 gives mod(3, 3) = 0.
				playerTextSelected = Lib.mod(--playerTextSelected, cyclicValues);
				GameManager.current.repaint();
				return;
			}
			case GameCanvas.RIGHT: {
				playerTextSelected = Lib.mod(++playerTextSelected, cyclicValues);
				GameManager.current.repaint();
				return;
			}
			}
		}

		// Any key not handled above is consumed on type 65 frames.
		if (currentFrame.type == 65)
			return;

		if (keyCode == GameCanvas.UP || keyCode == GameCanvas.DOWN
				|| keyCode == GameCanvas.LEFT || keyCode == GameCanvas.RIGHT)// alt
												// cycle
			return;

		// selected message keys are not discarded - shoud add hint on click

		if (whosTalking != TALKING_PLAYER
				|| (currentFrame.textPlayer.length <= 1))
		{
			Hint.hintUsed[1] = false;
			Hint.enableShowHint(1);

			GameManager.current.repaint();
		}

	}

	/**
	 * Stops the animation loop and clears frame, speaker, session and selection state, so a later
	 * showGameScreen(true) starts from the first frame.
	 */
	static void closeGame() {
		stopAnimateGame = true;

		currentFrame = null;
		currentImageId = -1;
		isArcadeModeActive = false;
		whosTalking = -1;
		arcadeState = ARCADE_STATE_NONE;
		requestedArcadeNextFrame = -1;
		playerTextSelected = 0;
		currentClothesVisible = false;

		isImageBlured = false;
	}

	/**
	 * After one step, repeats while the first character of the selected text equals the mapped
	 * first character of "(-)", so such lines are passed over automatically. On a type 69 frame,
	 * unless the player is speaking, it returns before that check.
	 */
	public static void nextGameStep() {
		nextGameStepImpl();
		if (currentFrame.type == 69
				&& whosTalking != TALKING_PLAYER)
			return;
		if (curentTextShownWrapped != null
				&& curentTextShownWrapped[playerTextSelected][0][0] == Fonts.fontMapper
						.mapString("(-)")[0]) {
			nextGameStep();
		}
	}

	/**
	 * Each frame takes two calls: the first shows the player text, and the next switches to the
	 * lady text of the same frame. The call after that moves to a successor frame. Calls are
	 * ignored while a session is active.
	 */
	private static void nextGameStepImpl() {
		if (isArcadeModeActive)
			return;

		if (whosTalking == TALKING_PLAYER) {
			whosTalking = TALKING_LADY;
			curentTextShownWrapped = currentFrame.textLady;
			GameManager.current.repaint();
			return;
		}

		if (currentFrame != null
				&& currentFrame.type == 65
				&& arcadeState == ARCADE_STATE_AFTER) {
			// After a session, choice 0 leads to nextId[1] and choice 1 to nextId[3].
			requestedNextFrameIndex = playerTextSelected * 2 + 1;
			requestImageUpdate(currentFrame.imageId, true);
		}

		if (currentFrame == null) {
			currentFrame = (FrameOfScenario) Scenario.scenario.firstElement();
			whosTalking = TALKING_PLAYER;
		} else {
			if (!isArcadeModeActive) {
				if (currentFrame.type == 69) {
					curentTextShownWrapped = currentFrame.textLady;
					GameManager.current
							.startOperation(4, GameManager.SCREEN_FINISH);

					return;
				}

				// Follows the stored state of frame nextId[0] plus one. switchCurrentFrameTo
				// stores selection+1, so a frame answered with choice 1 has state 2 and leads here
				// to nextId[3].
				if (currentFrame.type == 74)
					requestedNextFrameIndex = Scenario.framesStates[currentFrame.nextId[0]] + 1;

				if (requestedNextFrameIndex > 0) {
					System.out.println("requested frame: "
							+ requestedNextFrameIndex);
					System.out.println("Length = "
							+ currentFrame.nextId.length);
					switchCurrentFrameTo(currentFrame.nextId[requestedNextFrameIndex]);
					requestedNextFrameIndex = -1;
					// Leaves the after-session state once the new frame is not of type 65.
					if (currentFrame.type != 65
							&& arcadeState == ARCADE_STATE_AFTER)
						arcadeState = ARCADE_STATE_NONE;
				} else {
					switchCurrentFrameTo(currentFrame.nextId[playerTextSelected]);
				}
			}
		}

		if (!isArcadeModeActive) {
			// The player speaks on these frame types. Hint 2 is shown once for the first
			// multi-choice text, otherwise hint 0 is shown once, and types 74 and 86 show no hint.
			if ((currentFrame.type == 68
					|| currentFrame.type == 67
					|| currentFrame.type == 74
					|| currentFrame.type == 86
					|| (currentFrame.type == 65 && arcadeState == ARCADE_STATE_AFTER))) {
				whosTalking = TALKING_PLAYER;

				if (currentFrame.type == 74
						|| currentFrame.type == 86) {
				} else if (!Hint.hintUsed[2]
						&& currentFrame.textPlayer.length > 1) {
					Hint.enableShowHint(2);
					Hint.hintUsed[2] = true;
				} else if (!Hint.hintUsed[0]) {
					Hint.enableShowHint(0);
					Hint.hintUsed[0] = true;
				}
			} else {
				if (currentFrame.type != 65) {
					whosTalking = TALKING_INFO;
					if (!Hint.hintUsed[0]) {
						Hint.enableShowHint(0);
						Hint.hintUsed[0] = true;
					}
				}
			}

			// start of the massage session
			if (currentFrame.type == 65) {
				arcadeState = ARCADE_STATE_IN_PROGRESS;
				whosTalking = TALKING_NON;
				// Keeps the frame reached before the first session as the continue target, and
				// later sessions do not overwrite it.
				if (continueFrameId < 0)
					continueFrameId = previousFrameId;
				GameManager.isContinueIconEnabled = true;

				// The part array is created lazily, sized by CLOTHES_PARTS_POSITIONS_X, and keeps
				// loaded images across sessions.
				if (GameManager.imgClothesParts == null)
					GameManager.imgClothesParts = new Image[Apearance.CLOTHES_PARTS_POSITIONS_X.length];

				LogoScreen.loadingProgress = 0;
				GameManager.current.repaint();
				GameManager.current.serviceRepaints();

				// serviceRepaints after each part paints the progress right away. With 4 parts,
				// progress goes 25, 50, 75, 100.
				for (int j = 0; j < GameManager.imgClothesParts.length; j++) {
					if (GameManager.imgClothesParts[j] == null)
						GameManager.imgClothesParts[j] = Lib.loadImage("/part"
								+ (j + 1) + ".png");
					LogoScreen.loadingProgress = 100 * (j + 1)
							/ GameManager.imgClothesParts.length;
					GameManager.current.repaint();
					GameManager.current.serviceRepaints();
				}

				LogoScreen.loadingProgress = 100;
				GameManager.current.repaint();
				GameManager.current.serviceRepaints();

				MassageSessionModus.arrowX = GameManager.current.getWidth() / 2;
				MassageSessionModus.arrowY = GameManager.current.getHeight() / 2;
				MassageSessionModus.timeLeft = 20;
				MassageSessionModus.movesCounter = 0;
				MassageSessionModus.isBreastVisible = true;
				isArcadeModeActive = true;
				requestImageUpdate(currentFrame.imageId, true);
				Hint.enableShowHint(3);
				GameManager.current.startOperation(50);
				GameManager.current.startOperation(51);
				GameManager.current.repaint();
				return;
			}

			// Type 74 starts at the state of frame nextId[0]. Type 86 starts at its own state
			// clamped to the last option, so state 4 with 3 selections gives 2. All other types
			// start at choice 0.
			if (currentFrame.type == 74)
				playerTextSelected = Scenario.framesStates[currentFrame.nextId[0]];
			else if (currentFrame.type == 86) {
				playerTextSelected = Scenario.framesStates[currentFrame.id];
				if (playerTextSelected >= currentFrame.selectionsCount)
					playerTextSelected = currentFrame.selectionsCount - 1;
			} else
				playerTextSelected = 0;
		}

		curentTextShownWrapped = currentFrame.textPlayer;

		// For type 67, the last nextId entry is a mask of visible parts. Part j is loaded only if
		// all bits of MASSAGE_POWERS[j+1] are set in it and its image is still null.
		if (currentFrame.type == 67) {
			
			MassageSessionModus.currentAnimationFrame = 0;
			MassageSessionModus.currentBreastVisible = currentFrame.nextId[currentFrame.nextId.length - 1];

			if (GameManager.imgClothesParts == null)
				GameManager.imgClothesParts = new Image[Apearance.CLOTHES_PARTS_POSITIONS_X.length];

			boolean needToLoadImagees = false;
			for (int j = 0; j < GameManager.imgClothesParts.length; j++)
				if ((MassageSessionModus.currentBreastVisible & MassageSessionModus.MASSAGE_POWERS[j + 1]) == MassageSessionModus.MASSAGE_POWERS[j + 1]
						&& GameManager.imgClothesParts[j] == null) {
					needToLoadImagees = true;
					break;
				}

			if (needToLoadImagees) {
				LogoScreen.loadingProgress = 49;
				GameManager.current.repaint();
				GameManager.current.serviceRepaints();

				for (int j = 0; j < GameManager.imgClothesParts.length; j++)
					if ((MassageSessionModus.currentBreastVisible & MassageSessionModus.MASSAGE_POWERS[j + 1]) == MassageSessionModus.MASSAGE_POWERS[j + 1]
							&& GameManager.imgClothesParts[j] == null)
						GameManager.imgClothesParts[j] = Lib.loadImage("/part"
								+ (j + 1) + ".png");

				LogoScreen.loadingProgress = 99;
				GameManager.current.repaint();
				GameManager.current.serviceRepaints();

				LogoScreen.loadingProgress = 100;
			}

			MassageSessionModus.isBreastVisible = true;
			requestImageUpdate(currentFrame.imageId, true);
		} else
			requestImageUpdate(currentFrame.imageId, false);

		GameManager.current.repaint();
	}

	/**
	 * Records selection+1 as the state of the frame being left, except for type 65, so this method
	 * never stores state 0. Target 999 means returning to the previous frame.
	 */
	private static void switchCurrentFrameTo(int frameId) {
		if (currentFrame.type != 65)
			Scenario.setFramesStates(currentFrame.id, playerTextSelected + 1);

		if (frameId == 999) {
			frameId = previousFrameId;
			isArcadeDialogDiscard = true;
		}

		// Must come after the 999 check, which still needs the old previousFrameId.
		previousFrameId = currentFrame.id;
		previousFrameImageId = currentFrame.imageId;
		currentFrame = Scenario.elementAt(frameId);
		if (currentFrame.imageId != currentImageId)
			currentClothesVisible = false;

		// The flag survives only when the new frame keeps the previous image id or uses id 64.
		if ( currentFrame.imageId != previousFrameImageId && currentFrame.imageId != 64)
			MassageSessionModus.isBreastVisible = false;
	}

	/**
	 * Loops until stopAnimateGame is set, animating only outside the horizontal and vertical
	 * states. The flag is cleared again on exit so the stop request does not carry over to the
	 * next run.
	 */
	public static void opAnimateGame() throws InterruptedException {
		System.out.println("OP_GAME started");
		stopAnimateGame = false;
		while (!stopAnimateGame) {
			if (!(arcadeState == ARCADE_STATE_HORIZONTAL || arcadeState == ARCADE_STATE_VERTICAL))
				doAnimateDialog();
		}

		stopAnimateGame = false;
		System.out.println("    OP_GAME stopped");
	}

	/**
	 * While the player speaks, it steps the box colour and the arrow offset, reverses direction at
	 * either limit, repaints and sleeps one menu interval. Otherwise it only sleeps.
	 */
	private static void doAnimateDialog() throws InterruptedException {
		if (whosTalking == TALKING_PLAYER) {
			colorDialogPlayer += colorChangeDirection;
			if (colorDialogPlayer <= COLOR_DIALOG_BKG_PLAYER_DARK) {
				colorDialogPlayer = COLOR_DIALOG_BKG_PLAYER_DARK;
				colorChangeDirection = -colorChangeDirection;
			}
			if (colorDialogPlayer >= COLOR_DIALOG_BKG_PLAYER_LIGHT) {
				colorDialogPlayer = COLOR_DIALOG_BKG_PLAYER_LIGHT;
				colorChangeDirection = -colorChangeDirection;
			}

			arrowDialogOffset += arrowDialogMovementDirection;
			if (arrowDialogOffset < 0) {
				arrowDialogOffset = 0;
				arrowDialogMovementDirection = -arrowDialogMovementDirection;
			}
			if (arrowDialogOffset > DIALOG_ARROW_MOVEMENT_SIZE) {
				arrowDialogOffset = DIALOG_ARROW_MOVEMENT_SIZE;
				arrowDialogMovementDirection = -arrowDialogMovementDirection;
			}

			GameManager.current.repaint();
			Thread.sleep(MenuScreen.MENU_ANIMATION_BASE_INTERVAL);
		} else {
			if (!(arcadeState == ARCADE_STATE_HORIZONTAL || arcadeState == ARCADE_STATE_VERTICAL))
				Thread.sleep(MenuScreen.MENU_ANIMATION_BASE_INTERVAL);
		}
	}

	/**
	 * Ensures a mutable screen-sized offscreen buffer exists. Id 64 keeps the current image. A new
	 * id loads a new background and forces the redraw, and the old background is released and
	 * collected first so both images are not held at once.
	 */
	public static void requestImageUpdate(int imgId, boolean performOnChange) {
		if (GameManager.imgCurrentImage == null
				|| !GameManager.imgCurrentImage.isMutable())
			GameManager.imgCurrentImage = Image.createImage(
					GameManager.current.getWidth(),
					GameManager.current.getHeight());

		if(imgId == 64)
			imgId = currentImageId;
		
		if (currentImageId != imgId) {
			GameManager.imgCurrentBackground = null;			
			performOnChange = true;
			System.gc();
			GameManager.imgCurrentBackground = Lib
					.loadImage("/" + (char) imgId + ".png");			 
			currentImageId = currentFrame.imageId;
		}

		Graphics g = GameManager.imgCurrentImage.getGraphics();
		if (performOnChange) {
			g.drawImage(GameManager.imgCurrentBackground, 0, 0, 0);						
			
			// Redraws the parts overlay for type 65 and 67 frames or when the breast flag is set.
			// The timer image is added only while a session is active.
			if (currentFrame.type == 65
					||
					MassageSessionModus.isBreastVisible || currentFrame.type == 67)
				MassageSessionModus.drawParts(g);

			if (isArcadeModeActive)
				g.drawImage(Lib.loadImage("/timer.png"), Apearance.TIMER_POS_X, Apearance.TIMER_POS_Y,
						Apearance.TIMER_IMAGE_POSITION_ABSOLUTE);
		}
	}
}
