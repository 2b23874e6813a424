/*
 * Wraps a JSONParser to GET the players URL; a reply that parsed to anything other than a
 * JSONArray or null throws ClassCastException to the caller.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

import org.json.JSONArray;

public class LeaderBoard {

    private JSONParser parser;

    public LeaderBoard() {
        parser = new JSONParser();
    }

    public JSONArray getAllPlayers() {
        return (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
    }

}
