/*
 * Turns a JSON array of leaderboard entries into Player objects by reading each element's "_id",
 * "name" and "score". An entry with a missing field or a field of the wrong type is logged and
 * skipped, so the list can be shorter than the array. With no array at all, the result is null
 * rather than an empty list.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {

    private JSONArray mJson;

    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String SCORE = "score";
    /**
     * getPlayers never reads this key, and the three-argument Player constructor leaves rank at
     * its default of 0.
     */
    public static final String RANK = "rank";

    public AllPlayers() {
    }

    public AllPlayers(JSONArray json) {
        mJson = json;
    }

    public List<Player> getPlayers() {
        if (mJson != null) {
            List<Player> players = new ArrayList<>();
            for (int i = 0; i < mJson.length(); ++i) {
                try {
                    String id = mJson.getJSONObject(i).getString(ID);
                    String name = mJson.getJSONObject(i).getString(NAME);
                    double score = mJson.getJSONObject(i).getDouble(SCORE);
                    Player player = new Player(id, name, score);
                    players.add(player);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    continue;
                }
            }
            return players;
        } else return null;
    }
}
