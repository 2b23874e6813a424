/*
 * Shared preference keys, messages and the list of reel symbols. The keys feed Session, and items
 * is a mutable static array that shuffelItems reorders in place, so every reader sees the new
 * order.
 */
package com.pridatra.dream.games.fortune.slots.panda777.utils;

import com.pridatra.dream.games.fortune.slots.panda777.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {

    /**
     * shuffelItems only swaps entries, so the same drawable ids stay in the array and only their
     * positions change.
     */
    public static int[] items = {
            R.drawable.char_1,
            R.drawable.char_2,
            R.drawable.char_3,
            R.drawable.char_5,
            R.drawable.char_6,
            R.drawable.char_4
    };

    public static final String CREDITS = "credits";
    public static final String WINNINGS = "winnings";
    public static final String HIGHSCORE = "highScore";
    public static final String BET = "bet";
    public static final String MAX = "max";
    public static final String APP_COUNT = "count";

    public static final String NAME = "name";
    public static final String ID = "id";

    public static final CharSequence PLEASE_WAIT = "Please Wait...";

    public static final String NUMBER_FORMAT = "#,##,###";

    public static void shuffelItems() {
        java.util.Random random = new java.util.Random();
        Set<Integer> pickedIndexes = new LinkedHashSet<>();
        // The loop ends only once every index from 0 to length-1 has been drawn at least once.
        // Each draw swaps the drawn slot with the slot at the current count of distinct draws:
        // with six items and 2 distinct draws so far, drawing 4 swaps items[4] and items[2].
        while (pickedIndexes.size() < items.length) {
            Integer index = random.nextInt(items.length);
            int temp = items[index];
            items[index] = items[pickedIndexes.size()];
            items[pickedIndexes.size()] = temp;
            pickedIndexes.add(index);
        }
    }

    public static final String RATE_APP = "Would you like to rate our app?";
    public static final String INTERNET = "No Internet Connection Found";

}
