/*
 * Fetches the leaderboard off the main thread and fills a ListView with it. doInBackground asks
 * LeaderBoard for the raw array and converts it with AllPlayers; any failure is logged and yields
 * null. onPostExecute runs on the UI thread, installs a LeaderBoardAdapter only for a non-null
 * list and always dismisses the progress dialog it was given, so the caller should show that
 * dialog before executing.
 */
package com.pridatra.dream.games.fortune.slots.panda777.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.pridatra.dream.games.fortune.slots.panda777.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

    private Activity mActivity;
    private ListView mListView;
    private ProgressDialog mProgressDialog;

    public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
        mActivity = activity;
        mListView = listView;
        mProgressDialog = progressDialog;
    }

    protected List<Player> doInBackground(Void... params) {
        List<Player> allPlayers = null;
        try {
            JSONArray players = new LeaderBoard().getAllPlayers();
            allPlayers = new AllPlayers(players).getPlayers();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return allPlayers;
    }

    protected void onPostExecute(List<Player> allPlayers) {
        super.onPostExecute(allPlayers);
        if (allPlayers != null) {
            mListView.setAdapter(new LeaderBoardAdapter(mActivity, allPlayers));
        }
        // This runs after a failed fetch too, so the progress dialog does not stay up when the
        // list could not be loaded.
        mProgressDialog.dismiss();
    }
}
