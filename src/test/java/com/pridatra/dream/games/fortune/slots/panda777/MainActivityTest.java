package com.pridatra.dream.games.fortune.slots.panda777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.dream.games.fortune.slots.panda777.utils.Constants;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Random;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private static int number(TextView label) {
        return Integer.parseInt(label.getText().toString());
    }

    @Test
    public void betThenSpinTakesTheBetAndPaysTheWinShown() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + MainActivity.class.getPackage().getName() + "/" + R.raw.win),
                new ShadowMediaPlayer.MediaInfo(250, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView credits = activity.findViewById(R.id.txt_credits);
        TextView bet = activity.findViewById(R.id.txt_bet);
        TextView win = activity.findViewById(R.id.txt_win);
        assertEquals("0", credits.getText().toString());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-main");

        activity.findViewById(R.id.btn_bet).performClick();
        assertEquals("2", bet.getText().toString());

        // a seed whose first three reels are the same index: three of a kind, whatever the shuffle
        long seed = 0;
        while (true) {
            java.util.Random random = new java.util.Random(seed);
            int reel = random.nextInt(Constants.items.length);
            if (reel == random.nextInt(Constants.items.length) && reel == random.nextInt(Constants.items.length)) break;
            seed++;
        }
        Random.random = new java.util.Random(seed);
        activity.findViewById(R.id.btn_spin).performClick();

        // Item's table at bet 2, for three of a kind of the symbol on the reels
        Map<Integer, Integer> pays = new HashMap<>();
        pays.put(R.drawable.char_1, 1600);
        pays.put(R.drawable.char_2, 160);
        pays.put(R.drawable.char_3, 80);
        pays.put(R.drawable.char_4, 50);
        pays.put(R.drawable.char_5, 20);
        pays.put(R.drawable.char_6, 10);
        ImageView reel = activity.findViewById(R.id.img_one);
        int pay = pays.get(shadowOf(reel.getDrawable()).getCreatedFromResId());
        assertEquals(pay - 2, Session.getCredits());
        assertEquals(pay, Session.getWinnings());

        // the labels count up from the win's start, 100 ms a step
        for (int i = 0; i < 50 && (win.getText().length() == 0 || number(win) < 2 || number(credits) < 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(number(win) >= 2 && number(win) <= pay);
        assertTrue(number(credits) >= 0 && number(credits) <= pay - 2);

        // a spin while the win is still counted is ignored
        activity.findViewById(R.id.btn_spin).performClick();
        assertEquals(pay - 2, Session.getCredits());
    }
}
