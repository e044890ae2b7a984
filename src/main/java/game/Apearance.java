/*
 * Holds shared static layout values: animation index sequences, part positions, a 240x320 screen
 * size, timer placements and two colours. Fields without final, such as the colours and absolute
 * timer positions, can be reassigned at run time.
 */
package game;

public class Apearance
{

    

    /**
     * The first row runs 0 to 8 with each value repeated twice in a row, giving 18 entries; the
     * other four rows hold only 0.
     */
    public static final int[][] ANIMATION_SEQUENCES = {
    {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8},
    {0},
    {0},
    {0},
    {0}
};

 
    public static final int MIN = 121;
    public static final int MAX = 135;
    
    
    public static final int[] CLOTHES_PARTS_POSITIONS_X = {
    32, 32, 32, 32, 32, 32, 32, 32
};
    
    public static final int[] CLOTHES_PARTS_POSITIONS_Y = {
       
    182, 182, 182, 182, 182, 182, 182, 182
};

 
    //wlasciwosci ekranu
    public static final int  SCREEN_WIDTH           = 240;
    public static final int  SCREEN_HEIGHT          = 320;
    
    public static final int TIMER_POS_X = 5;
    public static final int TIMER_POS_Y = 3;
    
    public static final int TIMER_TEXT_POS_X = 30;
    public static final int TIMER_TEXT_POS_Y = 24;
    

    public static int COLOR_WHITE = 0xffffff;
    public static int COLOR_BLACK = 0x000000;

    
  
    public static int TIMER_IMAGE_POSITION_ABSOLUTE = 20;
    public static int TIMER_DIGITS_POSITION_ABSOLUTE = 17;

  

 
}
