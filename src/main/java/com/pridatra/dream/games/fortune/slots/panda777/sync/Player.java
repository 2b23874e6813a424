/*
 * Holds one leaderboard entry and builds the form fields sent when recording a player. mapPlayer
 * ignores the object's own fields and packs only its arguments, in the order IMEI, name, score, as
 * HTTP name-value pairs.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

    public String id;
    public String name;
    public double score;
    public int rank;

    public Player() {
    }

    public Player(String id, String name, double score) {
        this.id = id;
        this.name = name;
        this.score = score;
    }

    /**
     * score arrives as a string; RecordAsync builds it from the session credits with + "".
     */
    public List<NameValuePair> mapPlayer(String name, String score, String imei) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("IMEI", imei));
        nameValuePairs.add(new BasicNameValuePair("name", name));
        nameValuePairs.add(new BasicNameValuePair("score", score));
        return nameValuePairs;
    }

}
