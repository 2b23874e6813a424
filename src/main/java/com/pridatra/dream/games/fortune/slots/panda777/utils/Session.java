/*
 * Static facade over stored preferences for the player's credits, winnings, bet, high score, max
 * flag, launch count, name and server id. Every accessor goes through the Utils set by init, so
 * init must run before any other call, or a NullPointerException results.
 */
package com.pridatra.dream.games.fortune.slots.panda777.utils;

import android.app.Activity;
import android.widget.TextView;

import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.APP_COUNT;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.BET;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.CREDITS;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.HIGHSCORE;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.ID;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.MAX;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.NAME;
import static com.pridatra.dream.games.fortune.slots.panda777.utils.Constants.WINNINGS;

public class Session {

    private static Utils mUtils;

    public static void init(Activity activity) {
        mUtils = new Utils(activity);
    }

    public static void setCredits(int credits) {
        mUtils.setPreference(CREDITS, credits);
    }

    public static int getCredits() {
        return mUtils.getPreference(CREDITS, 0);
    }

    public static void setWinnings(int winnings) {
        mUtils.setPreference(WINNINGS, winnings);
    }

    public static int getWinnings() {
        return mUtils.getPreference(WINNINGS, 0);
    }

    public static void setBet(int bet) {
        mUtils.setPreference(BET, bet);
    }

    /**
     * A stored bet of 0, or no stored bet at all, reads as 1.
     */
    public static int getBet() {
        int bet = mUtils.getPreference(BET, 0);
        return bet == 0 ? ++bet : bet;
    }

    public static void setHighScore(int highScore) {
        mUtils.setPreference(HIGHSCORE, highScore);
    }

    public static int getHighScore() {
        return mUtils.getPreference(HIGHSCORE, 0);
    }

    public static void setMax(boolean max) {
        mUtils.setPreference(MAX, max);
    }

    public static boolean isMax() {
        return mUtils.getPreference(MAX, false);
    }

    public static int getAppCount() {
        // A missing launch count defaults to 1, not 0.
        return mUtils.getPreference(APP_COUNT, 1);
    }

    public static void setAppCount(int count) {
        mUtils.setPreference(APP_COUNT, count);
    }

    public static String getName() {
        // An empty string, not null, means no name; Dialog tests for it with equals("").
        return mUtils.getPreference(NAME, "");
    }

    public static void setName(String name) {
        mUtils.setPreference(NAME, name);
    }

    public static String getId() {
        return mUtils.getPreference(ID, "");
    }

    public static void setId(String id) {
        mUtils.setPreference(ID, id);
    }

    /**
     * Cycles the bet through 1, 2 and 3 and shows the stored value. A stored 3 or more becomes 1,
     * a stored 2 becomes 3, and an unset bet reads as 1 and becomes 2.
     */
    public static void setBet(TextView betSize) {
        int bet = getBet();
        if (bet >= 3) {
            setBet(1);
        } else {
            ++bet;
            setBet(bet);
        }
        betSize.setText("" + getBet());
    }
}
