/*
 * Keeps the state of a carousel menu in static fields and drives it through four stages. The show
 * methods fill the requested item table, icon table, menu type and optional start selection, then
 * ask GameManager to switch to the menu screen. changeItems copies that request into the current
 * fields and wraps each label into at most two lines, so it must run before paint_Menu or
 * keyPressed_Menu, because items starts null. keyPressed_Menu moves itemDest or acts on the chosen
 * item. opAnimateIconsAndArrows loops, sliding itemOffset and itemSelected towards itemDest while
 * paint_Menu draws from the same fields.
 */
package screens;

import game.Apearance;
import game.Scenario;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import lib.Fonts;
import lib.Lib;

import main.GameManager;
import main.MusicManager;

import screens.elements.MassageSessionModus;
import screens.elements.MenuField;

/**
 * Menu screen: config variables of the menu field, item selection and
 * animation of icons and arrows.
 */
public class MenuScreen {

    /**
     * Places the icon row at 160 - MENU_FIELD_HEIGHT + MENU_ICONS_POSITION and the text baseline
     * at 160 + MENU_FIELD_HEIGHT - MENU_TEXT_MARGIN.
     */
    public static int MENU_FIELD_HEIGHT;
    public static int MENU_FIELD_BORDER_COLOR;

    public static int MENU_TEXT_MARGIN; // px

    public static int MENU_ICONS_POSITION; // px

    /**
     * Each loop of opAnimateIconsAndArrows sleeps this long, so it sets the frame rate of icon,
     * arrow and description scrolling.
     */
    public static int MENU_ANIMATION_BASE_INTERVAL;  // ms
    public static int MENU_ANIMATION_OPENING_SPEED;	 // delta
    public static int MENU_ANIMATION_CLOSING_SPEED;	 // delta
    public static int MENU_ANIMATION_OPENING_MIN_SPEED;	 // delta

    /**
     * Sets the icon gap and the draw loops: with 3, main icons are drawn for slots -1..1 and small
     * icons for -2..2.
     */
    public static int MENU_ICONS_ON_SCREEN = 3;
    public static int MENU_ICONS_WIDTH; // px
    public static int MENU_ICONS_SMALL_WIDTH; // px
    /**
     * Each scroll frame covers one sixth of the remaining pixel distance, but never less than
     * MENU_ICONS_ANIMATION_MIN_SPEED pixels.
     */
    public static int MENU_ICONS_ANIMATION_SPEED = 6;	 // delta
    public static int MENU_ICONS_ANIMATION_MIN_SPEED = 4;	 // delta

    /**
     * arrowOffset bounces between 0 and this size in STEP increments; changeItems also reserves
     * this room on both sides when wrapping labels.
     */
    public static int MENU_ARROW_MOVEMENT_SIZE;
    public static int MENU_ARROW_MOVEMENT_STEP;
    public static int MENU_ARROW_SIDE_MARGIN = 3;

    /**
     * Actions are found by comparing these arrays by reference in keyPressed_Menu, so menu tables
     * must hold these same array objects.
     */
    public static int[] TEXT_MENU_MAIN_START;
    public static int[] TEXT_MENU_INSTRUCTIONS;
    public static int[] TEXT_MENU_ABOUT;
    public static int[] TEXT_MENU_EXIT;
    public static int[] TEXT_MENU_CONTINUE;
    public static int[] TEXT_MENU_OPTIONS;
    public static int[] TEXT_MENU_GOTO_MAIN;
    public static int[] TEXT_MENU_ARCADE;
    public static int[] TEXT_MENU_FOTO_DEBUG_1;
    public static int[] TEXT_MENU_FOTO_DEBUG_2;
    public static int[] TEXT_MUSIC_ON;
    public static int[] TEXT_MUSIC_OFF;

    public static final int MENU_TYPE_MAIN = 1;
    public static final int MENU_TYPE_INGAME = 2;
    public static final int MENU_TYPE_ENABLE_SOUND = 3;
    public static final int MENU_TYPE_LANGUAGE_SELECT = 4;

    /**
     * Current type is only replaced from menuTypeRequested inside changeItems.
     */
    private static int menuTypeCurrent;

    private static int menuTypeRequested;

    /**
     * Slot shown in the centre; while scrolling it can leave 0..length-1 and is wrapped with
     * Lib.mod when used. itemDest is the slot the scroll is heading to.
     */
    public static int itemSelected;
    public static int itemDest;
    /**
     * A value of -1 means changeItems keeps the existing selection.
     */
    private static int itemSelectedRequested = -1;
    /**
     * First wrapped label line per item; items2 holds the second line or null, and itemsNonWrap
     * keeps the unwrapped source arrays for identity checks.
     */
    private static int[][] items = null;
    private static int[][] itemsNonWrap = null;
    private static int[][] items2 = null;

    private static int[] itemsIconIndexes = null;
    private static int[][] itemsRequested = null;
    private static int[] itemsIconIndexesRequested = null;
    

    public static boolean isAnimationIconsInProgress = false;
    public static boolean stopMenuAnimation = false;

    /**
     * Gap between icon slots; showInGameMain does not recompute it and reuses the last value.
     */
    private static int interIcon;
    /**
     * Pixel scroll of the icon strip relative to itemSelected; slots are drawn shifted left by
     * this amount.
     */
    private static int itemOffset = 0;
    
    public static int arrowOffset = 0;
    public static int arrowMovementDirection;
    
    /**
     * frameColor changes by FRAME_COLOR_STEP on every arrow frame, and its direction flips
     * together with the arrow direction.
     */
    public static int FRAME_COLOR_DARK = 0x202020;
    public static int FRAME_COLOR_STEP = 0x101010;
    public static int frameColor = FRAME_COLOR_DARK;
    private static int frameColorChangeDirection = FRAME_COLOR_STEP;
    public boolean isFrameColorAnimating = false;
    public static boolean stopFrameColorAnimation = false;

    /**
     * Each item table pairs with an icon-index table of the same order; an icon index times the
     * icon width gives the sprite's x in the sheet.
     */
    public static int[][] MENU_ITEMS_MAIN;
    public static int[] MENU_ITEMS_MAIN_ICONS_INDEXES;

    public static int[][] MENU_ITEMS_MAIN_WITH_ARCADE;
    public static int[] MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES;

    public static int[][] MENU_ITEMS_INGAME;
    public static int[] MENU_ITEMS_INGAME_ICONS_INDEXES;

    public static int[][] MENU_ITEMS_ENABLE_SOUND;
    public static int[] MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES;

    public static int[][] MENU_ITEMS_LANG_MENU;
    public static int[] MENU_ITEMS_LANG_MENU_ICONS_INDEXES;

    public static int[] TEXT_MENU_GET_MORE_GAMES;

   
    

    /**
     * Keys stay blocked while the new request is staged. The logo image is reused once and then
     * cleared, so later calls load the title image instead.
     */
    public static void showMainMenu(boolean isReset) {
        GameManager.keysBlocked = true;

        if (LogoScreen.imgLogoGame != null) {
            GameManager.imgCurrentImage = LogoScreen.imgLogoGame;
            LogoScreen.imgLogoGame = null;
        } else {
            GameManager.imgCurrentImage = Lib.loadImage("/title.png");
        }

        menuTypeRequested = MENU_TYPE_MAIN;
        if (GameManager.isContinueIconEnabled) {
            itemsRequested = MENU_ITEMS_MAIN_WITH_ARCADE;
            itemsIconIndexesRequested = MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES;
        } else {
            itemsRequested = MENU_ITEMS_MAIN;
            itemsIconIndexesRequested = MENU_ITEMS_MAIN_ICONS_INDEXES;
        }

        // Example: width 240, icon width 50, 3 icons give (240 - 150) / 3 = 30 pixels between
        // slots.
        interIcon = (Apearance.SCREEN_WIDTH - MENU_ICONS_WIDTH * MENU_ICONS_ON_SCREEN) / MENU_ICONS_ON_SCREEN;
        DialogScreen.isImageBlured = false;
        if (isReset) {
            itemSelectedRequested = 0;
        }
        // switch to the menu screen
        GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
        GameManager.keysBlocked = false;
    }

    public static void showInGameMain(boolean isReset) {
        // Pushes the current screen so the Continue item can pop it and return there.
        GameManager.previousScreenStack.addElement(new Integer(GameManager.currentScreen));
        if (isReset) {
            itemSelectedRequested = 0;
        }
        menuTypeRequested = MENU_TYPE_INGAME;
        itemsRequested = MENU_ITEMS_INGAME;
        itemsIconIndexesRequested = MENU_ITEMS_INGAME_ICONS_INDEXES;
        DialogScreen.stopAnimateGame = true;
        
        GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
    }

    /**
     * Preselects slot 1 when music is on and slot 0 when it is off.
     */
    public static void showEnableSound() {
        if (MusicManager.isEnabledMusic) {
            itemSelectedRequested = 1;
        } else {

            itemSelectedRequested = 0;
        }
        menuTypeRequested = MENU_TYPE_ENABLE_SOUND;
        itemsRequested = MENU_ITEMS_ENABLE_SOUND;
        itemsIconIndexesRequested = MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES;
        interIcon = (Apearance.SCREEN_WIDTH - GameManager.imgIconsMain.getHeight() * MENU_ICONS_ON_SCREEN) / MENU_ICONS_ON_SCREEN;

        GameManager.current.startOperation(4, GameManager.SCREEN_MENU);
    }

    public static void showLangMenu() {
        
        // Loads the scenario text before showing the sound menu.
        Scenario.loadScenario("/scenario.txt");
        showEnableSound();
        
    }

    /**
     * Returns without drawing when MenuField.paint_MenuBackground reports false.
     */
    public static void paint_Menu(Graphics g) {

        if (!MenuField.paint_MenuBackground(g)) {
            return;
        }

        // Copied once so the whole frame uses one offset and selection, even if the animation loop
        // changes them meanwhile.
        int offset = itemOffset;
        int selected = itemSelected;

        // middleX is the left edge of the centre icon, centred on x 120, which is also where the
        // label text is centred.
        int middleX = 120- MENU_ICONS_WIDTH/2;
        int middleY = 160 - MENU_FIELD_HEIGHT + MENU_ICONS_POSITION;


        if (menuTypeCurrent != MENU_TYPE_ENABLE_SOUND) {
            // small icons around the main ones
            for (int i = -(MENU_ICONS_ON_SCREEN / 2 + 1); i <= MENU_ICONS_ON_SCREEN / 2 + 1; i++) {

                // One extra slot on each side fills the gaps that open while the strip scrolls;
                // each small icon is centred in its slot both ways.
                int iconX = middleX + i * (MENU_ICONS_WIDTH + interIcon) - offset;
                iconX += (MENU_ICONS_WIDTH - MENU_ICONS_SMALL_WIDTH) / 2;
                int iconY = middleY + (GameManager.imgIconsMain.getHeight() - GameManager.imgIconsSmall.getHeight()) / 2;

                // Lib.mod wraps the slot index so the strip repeats around the item list.
                Lib.drawSprite(g, GameManager.imgIconsSmall, iconX, iconY,
                        MENU_ICONS_SMALL_WIDTH, GameManager.imgIconsSmall.getHeight(),
                        itemsIconIndexes[Lib.mod(i + selected, items.length)] * MENU_ICONS_SMALL_WIDTH, 0);

            }

        }
        ///////////////// Clip to the main icon frame //////////////////
        g.setClip(middleX - 2, Math.max(middleY - 2, 160 - MenuField.menuFieldHeightCurrentBlocked + 1), MENU_ICONS_WIDTH + 4, Math.min(GameManager.imgIconsMain.getHeight() + 4, 2 * MenuField.menuFieldHeightCurrentBlocked - 1));

        ///////////////// Draw icons //////////////////
        for (int i = -(MENU_ICONS_ON_SCREEN / 2); i <= MENU_ICONS_ON_SCREEN / 2; i++) {

            // Same pitch of icon width plus gap as the small icons, so both rows stay aligned
            // during scrolling.
            int iconX = middleX + i * (MENU_ICONS_WIDTH + interIcon) - offset;
            int iconY = middleY;


            Lib.drawSprite(g, GameManager.imgIconsMain, iconX, iconY,
                    MENU_ICONS_WIDTH, GameManager.imgIconsMain.getHeight(),
                    itemsIconIndexes[Lib.mod(i + selected, items.length)] * MENU_ICONS_WIDTH, 0);


        }

        // draw frame around the main icon
        g.setClip(0, 160 - MenuField.menuFieldHeightCurrentBlocked + 1, Apearance.SCREEN_WIDTH, 2 * MenuField.menuFieldHeightCurrentBlocked - 1);



        // Two nested rectangles, one pixel apart, form a 2-pixel frame around the centre icon.
        g.drawRect(middleX - 4, middleY - 4, MENU_ICONS_WIDTH + 7, GameManager.imgIconsMain.getHeight() + 7);
        g.drawRect(middleX - 3, middleY - 3, MENU_ICONS_WIDTH + 5, GameManager.imgIconsMain.getHeight() + 5);

        int yText = 160 + MENU_FIELD_HEIGHT - MENU_TEXT_MARGIN;
        // draw text of current menu item

        if (items2[Lib.mod(itemDest, items.length)] == null || items2[Lib.mod(itemDest, items.length)].length == 0) {

            Fonts.fontMenu.drawString(g, items[Lib.mod(itemDest, items.length)], 120, yText, Graphics.BOTTOM | Graphics.HCENTER);

        } else {

            // draw 2 strings
            Fonts.fontMenu.drawString(g, items[Lib.mod(itemDest, items.length)], 120, yText - Fonts.fontMenu.getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
            // Bottoms sit half a font height above and below yText, so the two-line pair shares
            // its vertical centre with a one-line label.
            Fonts.fontMenu.drawString(g, items2[Lib.mod(itemDest, items.length)], 120, yText + Fonts.fontMenu.getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
        }



        // draw arrows
        yText -= Fonts.fontMenu.getHeight() / 2 + GameManager.imgArrows.getHeight() / 4;

        // Left frame of the arrow sheet; arrowOffset pushes it right, towards the text.
        Lib.drawSprite(g, GameManager.imgArrows, 0 + MENU_ARROW_SIDE_MARGIN + arrowOffset, yText,
                GameManager.imgArrows.getWidth() / 2, GameManager.imgArrows.getHeight() / 2,
                0, 0);

        // Right half of the sheet, mirrored: arrowOffset pushes it left.
        Lib.drawSprite(g, GameManager.imgArrows, Apearance.SCREEN_WIDTH - MENU_ARROW_SIDE_MARGIN - arrowOffset - GameManager.imgArrows.getWidth() / 2, yText,
                GameManager.imgArrows.getWidth() / 2, GameManager.imgArrows.getHeight() / 2,
                GameManager.imgArrows.getWidth() / 2, 0);

        // draw borders
        MenuField.drawMenuBorders(g);


    }

    /**
     * Keys are ignored while the menu field is resizing.
     */
    public static void keyPressed_Menu(int keyCode) {

        if (MenuField.isAnimationFieldResizeInProgress) {
            return;
        }

        // Once itemDest is a full list length from itemSelected, more presses are ignored, so at
        // most one lap is queued. Example: 4 items, selected 0, dest -4 blocks further presses.
        if (Math.abs(itemSelected - itemDest) >= items.length) {
            return;
        }

        switch (GameManager.current.getGameAction(keyCode)) {
            case GameCanvas.LEFT:

                if (menuTypeCurrent == MENU_TYPE_ENABLE_SOUND) {

                    // The sound menu moves selection and target together, so it switches at once
                    // without scrolling.
                    itemDest = --itemSelected;

                } else {
                    // Other menus only move the target; the animation loop scrolls itemSelected
                    // after it.
                    --itemDest;
                }
                break;
            case GameCanvas.RIGHT:

                if (menuTypeCurrent == MENU_TYPE_ENABLE_SOUND) {

                    itemDest = ++itemSelected;

                } else {
                    ++itemDest;
                }

                break;
            case GameCanvas.FIRE:

                // FIRE only acts when no scroll is pending.
                if (itemSelected == itemDest) {

                    // Normalises the index so it can address itemsNonWrap.
                    itemDest = itemSelected = Lib.mod(itemSelected, items.length);

                    if (itemsNonWrap[itemSelected] == TEXT_MENU_MAIN_START) {
                        DialogScreen.showGameScreen(true);
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_ARCADE) {

                        // Restores the saved clothes before resuming at the saved frame.
                        DialogScreen.currentClothes = DialogScreen.continueInitialClothes;
                        DialogScreen.showGameScreen(DialogScreen.continueFrameId);
                        
                    }else if (itemsNonWrap[itemSelected] == TEXT_MENU_FOTO_DEBUG_1) {
                        DialogScreen.showGameScreen(58);
                    }else if (itemsNonWrap[itemSelected] == TEXT_MENU_FOTO_DEBUG_2) {
                        DialogScreen.showGameScreen(59);
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_CONTINUE) {

                        // back to the screen the menu was opened from
                        GameManager.current.startOperation(4, ((Integer) GameManager.previousScreenStack.pop()).intValue());

                        GameManager.current.startOperation(6);
                       

                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_ABOUT) {

                        HelpScreen.showHelpAbout(GameManager.SCREEN_ABOUT);
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_INSTRUCTIONS) {

                        HelpScreen.showHelpAbout(GameManager.SCREEN_HELP);
                        return;

                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_OPTIONS) {
                        
                        OptionsScreen.showOptions();
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_GOTO_MAIN) {
                        
                        // back to main menu item
                        DialogScreen.closeGame();
                        // Cleared so showMainMenu builds the main list without the arcade item.
                        GameManager.isContinueIconEnabled = false;
                        MassageSessionModus.isBreastVisible = false;
                        showMainMenu(true);
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_EXIT) {
                        
                        // Ends the animation loop before the operation runs.
                        stopMenuAnimation = true;
                        GameManager.current.startOperation(99);
                        return;
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MUSIC_OFF) {

                        MusicManager.isEnabledMusic = false;

                        // Both sound choices mark the game as started before returning to the main
                        // menu.
                        GameManager.gameStarted = true;
                        
                        showMainMenu(true);
                        
                    } else if (itemsNonWrap[itemSelected] == TEXT_MUSIC_ON) {

                        MusicManager.isEnabledMusic = true;

                        GameManager.gameStarted = true;
                        GameManager.current.startOperation(10);
                        
                        showMainMenu(true);

                    } else if (itemsNonWrap[itemSelected] == TEXT_MENU_GET_MORE_GAMES){
                        
                        // Mode 1 opens the page and returns; modes 2 and 3 show the screen; other
                        // modes do nothing.
                        if (GetMoreGamesScreen.gmgMenuMode == 1)
                        {
                            GetMoreGamesScreen.invokeGmgWapPage();
                            return;
                        }
                        else if (GetMoreGamesScreen.gmgMenuMode == 2 || GetMoreGamesScreen.gmgMenuMode == 3)
                        {
                            GetMoreGamesScreen.showGmgScreen();
                        }
                    } // for TEXT_MENU_GET_MORE_GAMES
                }
        }
    }

    public static void opAnimateIconsAndArrows() throws InterruptedException {

        // The flag keeps a second call from starting a parallel loop.
        if (isAnimationIconsInProgress) {
            return;
        }

        isAnimationIconsInProgress = true;
        arrowMovementDirection = MENU_ARROW_MOVEMENT_STEP;
        arrowOffset = 0;
        // Cleared on entry so an earlier stop request does not end the new loop at once.
        stopMenuAnimation = false;
        while (true) {

            if (stopMenuAnimation) {
                break;
            }

            // scroll icons towards the destination item while the menu screen is shown
            if (GameManager.currentScreen == GameManager.SCREEN_MENU
                    && (itemDest != itemSelected || itemOffset != 0)) {
                int dir = 1;
                if (itemDest != itemSelected) {
                    // Sign of the pending move: dest 2, selected 0 gives 1.
                    dir = (itemDest - itemSelected) / Math.abs(itemDest - itemSelected);
                } else if (itemOffset != 0) {
                    // With the target reached, the leftover offset is driven back towards zero.
                    dir = -itemOffset / Math.abs(itemOffset);
                }

                // The remaining distance is the slot difference times the pitch, minus the offset.
                // Example: pitch 80, one slot pending, offset 0 gives 80 / 6 = 13; at offset 72 it
                // gives 8 / 6 = 1, raised to the minimum 4.
                int dt = dir * Math.max(Math.abs(((itemDest - itemSelected) * (MENU_ICONS_WIDTH + interIcon) - itemOffset) / MENU_ICONS_ANIMATION_SPEED), MENU_ICONS_ANIMATION_MIN_SPEED);
                itemOffset += dt;

                // After a full pitch, whole slots move into itemSelected and the remainder stays
                // in itemOffset. Example: offset 83, pitch 80 gives selected +1 and offset 3. Java
                // division truncates, so -83 gives -1 and -3.
                if (Math.abs(itemOffset) >= Math.abs(MENU_ICONS_WIDTH + interIcon)) {
                    itemSelected += itemOffset / (MENU_ICONS_WIDTH + interIcon);

                    itemOffset -= (itemOffset / (MENU_ICONS_WIDTH + interIcon)) * (MENU_ICONS_WIDTH + interIcon);
                    // On arrival the index is wrapped back into range and the offset is dropped.
                    if (itemSelected == itemDest) {
                        itemSelected = Lib.mod(itemSelected, items.length);
                        itemDest = itemSelected;
                        itemOffset = 0;
                    }
                } else {
                    // If the offset crossed zero past the target, it snaps to zero instead of
                    // swinging back.
                    if (itemSelected == itemDest && itemOffset * dir > 0) {
                        itemOffset = 0;
                    }

                }

            }

            // The description scroll of GetMoreGamesScreen runs on every frame, even off the menu
            // screen, and restarts above its range after passing the wait point.
            GetMoreGamesScreen.gmgDescOffset += GetMoreGamesScreen.gmgMoveDirectionAndStep;

            if (GetMoreGamesScreen.gmgDescOffset > GetMoreGamesScreen.gmgDescOverHeight / 2 + GetMoreGamesScreen.gmgDescWaitTime * Fonts.fontGMG.getHeight())
                    GetMoreGamesScreen.gmgDescOffset = -GetMoreGamesScreen.gmgDescOverHeight / 2 - Fonts.fontGMG.getHeight() * 4;

            opAnimateArrows();

            GameManager.current.repaint();

            Thread.sleep(MENU_ANIMATION_BASE_INTERVAL);
        }
        // Cleared so a later call can start a new loop.
        isAnimationIconsInProgress = false;
        stopMenuAnimation = false;
    }

    /**
     * Example: size 6, step 2 gives offsets 2, 4, 6, then reverses to 4, 2, 0 and reverses again.
     * frameColor rises or falls by 0x10 per RGB channel on each step.
     */
    public static void opAnimateArrows() {

        arrowOffset += arrowMovementDirection;
        frameColor += frameColorChangeDirection;
        if (arrowOffset <= 0 || arrowOffset >= MENU_ARROW_MOVEMENT_SIZE) {

            arrowMovementDirection = -arrowMovementDirection;
            frameColorChangeDirection = -frameColorChangeDirection;
        }

    }

    public static void changeItems() {
        // Applies a pending selection once, then marks it consumed.
        if (itemSelectedRequested >= 0) {
            itemSelected = itemDest = itemSelectedRequested;
            itemSelectedRequested = -1;
        }
        items = new int[itemsRequested.length][];
        items2 = new int[itemsRequested.length][];
        for (int i = 0; i < itemsRequested.length; i++) {
            // Wrap width leaves room for both arrows at full travel, their margins, the whole
            // arrow sheet width (both frames) and 4 more pixels.
            int[][] subStr = Fonts.fontMenu.wrapString(itemsRequested[i], Apearance.SCREEN_WIDTH - 2 * MENU_ARROW_MOVEMENT_SIZE - 2 * MENU_ARROW_SIDE_MARGIN - GameManager.imgArrows.getWidth() - 4, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
            // Only the first two wrapped lines are stored.
            if (subStr.length == 1) {
                items[i] = subStr[0];
                items2[i] = null;
            } else {
                items[i] = subStr[0];
                items2[i] = subStr[1];
            }
        }

        // Keeps the unwrapped arrays so keyPressed_Menu can match items by reference.
        itemsNonWrap = itemsRequested;
        itemsIconIndexes = itemsIconIndexesRequested;
        menuTypeCurrent = menuTypeRequested;
    }
}
