/*
 * Registers or renames the player on the leaderboard server in the background and shows the
 * outcome on the leaderboard dialog. doInBackground sends the given name, or the stored session
 * name when none is given, together with the session credits and the device IMEI, then judges
 * success from the reply. onPostExecute touches views only when the three-argument constructor
 * supplied them.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

    private Activity mActivity;
    private TextView mTextView;
    private EditText mEditText;

    public RecordAsync(Activity activity) {
        mActivity = activity;
    }

    public RecordAsync(Activity activity, TextView txtName, EditText editName) {
        mActivity = activity;
        mTextView = txtName;
        mEditText = editName;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String name = null;
        boolean result = false;
        try {
            // With no argument, params[0] throws; the exception is caught, name stays null and the
            // stored session name is sent instead.
            name = params[0];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject jObj = null;
            String response = new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name == null ? Session.getName() : name, Session.getCredits() + "", new Utils(mActivity).getIMEINo()));
            try {
                // A JSON object reply that carries "_id" counts as success, and the id and name
                // are saved in Session.
                jObj = new JSONObject(response);
                String id = jObj.getString("_id");
                Session.setId(id);
                Session.setName(name);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If the reply was not JSON, jObj is still null here, and the resulting exception
                // routes to the raw-text check in the catch below.
                if (jObj.getString("message").contains("1") && name != null) {
                    Session.setName(name);
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A bare "1" reply also counts as success, but only when a name was passed in.
                if (response.equals("1") && name != null) {
                    Session.setName(name);
                    result = true;
                }
            }
            System.out.println("add player: " + response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (mTextView != null) {
            // Any false result, including a failed request, is shown as a name that is already
            // taken.
            if (!result) {
                mEditText.setError("Name already taken!");
                mEditText.requestFocus();
            } else {
                Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
                mEditText.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(Session.getName());
            }
        }
    }
}
