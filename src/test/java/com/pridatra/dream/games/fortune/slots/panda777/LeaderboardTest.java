package com.pridatra.dream.games.fortune.slots.panda777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.dream.games.fortune.slots.panda777.adapters.LeaderBoardAdapter;
import com.pridatra.dream.games.fortune.slots.panda777.sync.AllPlayers;
import com.pridatra.dream.games.fortune.slots.panda777.sync.JSONParser;
import com.pridatra.dream.games.fortune.slots.panda777.sync.LeaderBoard;
import com.pridatra.dream.games.fortune.slots.panda777.sync.Player;
import com.pridatra.dream.games.fortune.slots.panda777.sync.RecordAsync;
import com.pridatra.dream.games.fortune.slots.panda777.sync.RestoreAsync;
import com.pridatra.dream.games.fortune.slots.panda777.sync.UrlSync;
import com.pridatra.dream.games.fortune.slots.panda777.sync.Urls;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Constants;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Dialog;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The online jobs against the stand-in server; background work runs at once, on the test's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private Activity mActivity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Session.init(mActivity);
    }

    private void setDevice(String imei) {
        shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    private static String post(String name, String score, String imei) {
        return new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, score, imei));
    }

    private AlertDialog showLeaderboard() {
        new Dialog(mActivity).showLeaderboard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // the leaderboard is shown first, then the progress dialog over it
        return (AlertDialog) ShadowDialog.getShownDialogs().get(0);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void done(EditText editName, String name) {
        editName.setText(name);
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leaderboardListsPlayersHighestFirstAndShowsTheSessionRank() {
        post("Cal", "7000", "device-cal");
        post("Ann", "9000", "device-ann");
        post("Bea", "9000", "device-bea");
        Session.setName("cal");
        Session.setCredits(7000);
        AlertDialog dialog = showLeaderboard();
        assertEquals("cal", text(dialog, R.id.txt_name));
        assertEquals("7,000", text(dialog, R.id.txt_score));
        ListView list = dialog.findViewById(R.id.list_player);
        ListAdapter players = list.getAdapter();
        assertEquals(1, ((Player) players.getItem(0)).rank);
        assertEquals(1, ((Player) players.getItem(1)).rank);
        assertEquals("Cal", ((Player) players.getItem(2)).name);
        assertEquals(3, ((Player) players.getItem(2)).rank);
        assertEquals("3", text(dialog, R.id.txt_rank));
        View row = players.getView(2, null, list);
        assertEquals("7,000", ((TextView) row.findViewById(R.id.txt_score)).getText().toString());
    }

    @Test
    public void leaderboardOfflineToastsAndLoadsNothing() {
        shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AlertDialog dialog = showLeaderboard();
        assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
        assertEquals(mActivity.getString(R.string.tap_to_enter), text(dialog, R.id.txt_name));
        assertNull(((ListView) dialog.findViewById(R.id.list_player)).getAdapter());
    }

    @Test
    public void adapterRanksTiesTogetherAndSkipsTheNextRank() {
        Dialog.mTxtRank = new TextView(mActivity);
        Dialog.mTxtRank.setText("-");
        Session.setName("Nobody");
        List<Player> players = new ArrayList<>(Arrays.asList(new Player("1", "Low", 100),
                new Player("2", "J%C3%B6", 900.4), new Player("3", "Top", 900.9), new Player("4", "Mid", 500)));
        new LeaderBoardAdapter(mActivity, players);
        int[] ranks = new int[players.size()];
        for (int i = 0; i < ranks.length; i++) ranks[i] = players.get(i).rank;
        assertEquals("[1, 1, 3, 4]", Arrays.toString(ranks));
        assertEquals("Jö", players.get(0).name);
        assertEquals("-", Dialog.mTxtRank.getText().toString());
        // a top score of 0 is no tie with the missing row before it
        players = new ArrayList<>(Arrays.asList(new Player("5", "Zero", 0)));
        new LeaderBoardAdapter(mActivity, players);
        assertEquals(1, players.get(0).rank);
    }

    @Test
    public void aFreeNameIsPostedAndKept() {
        setDevice("device-zed");
        AlertDialog dialog = showLeaderboard();
        TextView txtName = dialog.findViewById(R.id.txt_name);
        EditText editName = dialog.findViewById(R.id.edit_name);
        txtName.performClick();
        assertEquals(View.VISIBLE, editName.getVisibility());
        done(editName, "Zed");
        assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Zed", txtName.getText().toString());
        assertEquals("Zed", Session.getName());
    }

    @Test
    public void aTakenNameIsRefusedAndAnEmptyOnePostsNothing() throws Exception {
        post("Yan", "10", "device-yan");
        setDevice("device-you");
        Session.setName("You");
        AlertDialog dialog = showLeaderboard();
        TextView txtName = dialog.findViewById(R.id.txt_name);
        EditText editName = dialog.findViewById(R.id.edit_name);
        txtName.performClick();
        done(editName, "YAN");
        assertEquals("Name already taken!", editName.getError().toString());
        assertEquals("You", Session.getName());
        done(editName, " ");
        assertEquals(View.GONE, editName.getVisibility());
        assertEquals("You", txtName.getText().toString());
        JSONArray mine = (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() + "/device-you", JSONParser.Type.GET);
        assertEquals(0, mine.length());
    }

    @Test
    public void recordPostsTheSessionScoreForThisDevice() {
        post("Rec", "0", "device-rec");
        setDevice("device-rec");
        Session.setName("Rec");
        Session.setCredits(250);
        new RecordAsync(mActivity).execute();
        double score = -1;
        for (Player player : new AllPlayers(new LeaderBoard().getAllPlayers()).getPlayers()) {
            if (player.name.equals("Rec")) score = player.score;
        }
        assertEquals(250, score, 0);
    }

    @Test
    public void withoutTheSettingPlayersAndDeviceIdsGoOverHttps() {
        String url = System.clearProperty("leaderboard.url");
        try {
            assertTrue(Urls.getAllPlayersUrl().startsWith("https://"));
        } finally {
            System.setProperty("leaderboard.url", url);
        }
    }

    @Test
    public void restoreTakesNameAndIdFromTheServer() throws Exception {
        String id = new JSONObject(post("Rory", "5", "device-rory")).getString("_id");
        setDevice("device-rory");
        new RestoreAsync(mActivity).execute();
        assertEquals("Rory", Session.getName());
        assertEquals(id, Session.getId());
    }
}
