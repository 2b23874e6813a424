package com.pridatra.dream.games.fortune.slots.panda777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.pridatra.dream.games.fortune.slots.panda777.gold.Credits;
import com.pridatra.dream.games.fortune.slots.panda777.gold.GoldType;
import com.pridatra.dream.games.fortune.slots.panda777.gold.Item;
import com.pridatra.dream.games.fortune.slots.panda777.gold.Winnings;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Constants;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Session.init(mActivity);
    }

    private static int index(int drawable) {
        for (int i = 0; i < Constants.items.length; i++) {
            if (Constants.items[i] == drawable) return i;
        }
        throw new AssertionError("no reel symbol " + drawable);
    }

    @Test
    public void getGoldMapsTheReelsToTheirWin() {
        Constants.shuffelItems();
        Winnings winnings = new Winnings(mActivity);
        int[] symbols = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, R.drawable.char_4, R.drawable.char_5, R.drawable.char_6};
        GoldType[] threes = {GoldType.JACKPOT, GoldType.SEVEN, GoldType.DOLLAR, GoldType.CHERRY, GoldType.BELL, GoldType.BAR};
        for (int i = 0; i < symbols.length; i++) {
            int reel = index(symbols[i]);
            assertEquals(threes[i], winnings.getGold(reel, reel, reel));
        }
        int cherry = index(R.drawable.char_4), bell = index(R.drawable.char_5), bar = index(R.drawable.char_6);
        assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(bell, cherry, cherry));
        assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(cherry, bar, cherry));
        assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(bar, bell, cherry));
        assertNull(winnings.getGold(bar, bell, bar));
    }

    @Test
    public void itemPaysEachWinByTheBet() {
        Item item = new Item(mActivity);
        Runnable[] wins = {item::setJackpot, item::setSeven, item::setDollar, item::setCherry, item::setBell, item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry};
        int[][] pays = {{800, 1600, 2500}, {80, 160, 240}, {40, 80, 120}, {25, 50, 75}, {10, 20, 30}, {5, 10, 15}, {5, 10, 15}, {2, 4, 6}};
        for (int i = 0; i < wins.length; i++) {
            for (int bet = 1; bet <= 3; bet++) {
                Session.setBet(bet);
                Session.setCredits(1000);
                wins[i].run();
                assertEquals(1000 + pays[i][bet - 1], Session.getCredits());
                assertEquals(pays[i][bet - 1], Session.getWinnings());
            }
        }
    }

    @Test
    public void reduceCreditsTakesTheBetOff() {
        Session.setCredits(10);
        Session.setBet(3);
        assertEquals("7", new Credits(mActivity).reduceCredits());
        assertEquals(7, Session.getCredits());
    }

    @Test
    public void betCyclesAndTheSessionOutlivesTheActivity() {
        TextView label = new TextView(mActivity);
        assertEquals(1, Session.getBet());
        for (String bet : new String[]{"2", "3", "1", "2"}) {
            Session.setBet(label);
            assertEquals(bet, label.getText().toString());
        }
        Session.setName("Ann");
        Session.setCredits(42);
        Session.init(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(2, Session.getBet());
        assertEquals(42, Session.getCredits());
        assertEquals("Ann", Session.getName());
    }
}
