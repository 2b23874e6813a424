package com.pridatra.dream.games.fortune.slots.panda777.sync;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONTokener;

public class JSONParser {

    public enum Type {
        GET
    }

    /**
     * Returns the body parsed as a JSONArray or a JSONObject, whichever it holds, or null when
     * the request or the parsing fails.
     */
    public Object getJSONfromUrl(String url, Type type) {
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
            return new JSONTokener(EntityUtils.toString(response.getEntity(), "UTF-8")).nextValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
