/*
 * Supplies the players endpoint; the JVM system property "leaderboard.url" overrides the built-in
 * default when it is set.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

public class Urls {

    private static final String ALL_PLAYERS =
            "https://leaderboard-api.example:3006/api/players";

    public static String getAllPlayersUrl() {
        return System.getProperty("leaderboard.url", ALL_PLAYERS);
    }

}
