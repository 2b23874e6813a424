package com.pridatra.dream.games.fortune.slots.panda777.sync;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UrlSync {

    /**
     * Posts the pairs to the url as a form and returns the response body, or null when the
     * request fails.
     */
    public String getUrlResponse(String url, List<NameValuePair> pairs) {
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            return EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity(), "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
