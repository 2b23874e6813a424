/*
 * Restores the player's name and id from the server in the background, using the device IMEI. It
 * GETs the players URL with "/" and the IMEI appended and copies the first element's "_id" and
 * "name" into Session. A null reply leaves Session unchanged; an empty array or a missing field
 * throws inside the try and is only logged.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {

    private Utils mUtils;

    public RestoreAsync(Context context) {
        mUtils = new Utils(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONArray jArray = (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(), JSONParser.Type.GET);
            if (jArray != null) {
                String id = jArray.getJSONObject(0).getString("_id");
                String name = jArray.getJSONObject(0).getString("name");
                Session.setName(name);
                Session.setId(id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
