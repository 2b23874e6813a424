package com.pridatra.dream.games.fortune.slots.panda777;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.dream.games.fortune.slots.panda777.gold.Credits;
import com.pridatra.dream.games.fortune.slots.panda777.gold.GoldType;
import com.pridatra.dream.games.fortune.slots.panda777.gold.Item;
import com.pridatra.dream.games.fortune.slots.panda777.gold.Winnings;
import com.pridatra.dream.games.fortune.slots.panda777.sync.NetworkManager;
import com.pridatra.dream.games.fortune.slots.panda777.sync.RecordAsync;
import com.pridatra.dream.games.fortune.slots.panda777.sync.RestoreAsync;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Constants;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Dialog;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Random;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

/**
 * The game screen: three reels, the credits, bet and win labels, and the Spin, Bet and
 * Leaderboard buttons.
 */
public class MainActivity extends Activity {

    private Credits mCredits;
    private Item mItem;
    private Winnings mWinnings;
    private MediaPlayer mPlayer;
    private ImageView[] mReels;
    private TextView mTxtCredits;
    private TextView mTxtBet;
    private TextView mTxtWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCredits = new Credits(this);
        mItem = new Item(this);
        mWinnings = new Winnings(this);
        mPlayer = MediaPlayer.create(this, R.raw.win);
        mReels = new ImageView[]{findViewById(R.id.img_one), findViewById(R.id.img_two), findViewById(R.id.img_three)};
        mTxtCredits = findViewById(R.id.txt_credits);
        mTxtBet = findViewById(R.id.txt_bet);
        mTxtWin = findViewById(R.id.txt_win);
        mTxtCredits.setText(Session.getCredits() + "");
        mTxtBet.setText(Session.getBet() + "");
        for (int i = 0; i < mReels.length; i++) {
            mReels[i].setImageResource(Constants.items[i]);
        }
        if (NetworkManager.isConnected(this))
            new RestoreAsync(this).execute();

        findViewById(R.id.btn_bet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setBet(mTxtBet);
            }
        });
        findViewById(R.id.btn_leaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog(MainActivity.this).showLeaderboard();
            }
        });
        findViewById(R.id.btn_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
    }

    private void spin() {
        // A spin waits until the last win has been counted up on the labels.
        if (isAlive(mWinnings.getWinThread()) || isAlive(mWinnings.getCreditThread()))
            return;
        Constants.shuffelItems();
        int[] reels = new int[mReels.length];
        for (int i = 0; i < reels.length; i++) {
            reels[i] = Random.random.nextInt(Constants.items.length);
            mReels[i].setImageResource(Constants.items[reels[i]]);
        }
        mTxtCredits.setText(mCredits.reduceCredits());
        GoldType gold = mWinnings.getGold(reels[0], reels[1], reels[2]);
        if (gold != null) {
            mWinnings.oldCredits = Session.getCredits();
            switch (gold) {
                case JACKPOT: mItem.setJackpot(); break;
                case SEVEN: mItem.setSeven(); break;
                case DOLLAR: mItem.setDollar(); break;
                case CHERRY: mItem.setCherry(); break;
                case BELL: mItem.setBell(); break;
                case BAR: mItem.setBar(); break;
                case ANY_TWO_CHERRY: mItem.setAnyTwoCherry(); break;
                case ANY_ONE_CHERRY: mItem.setAnyOneCherry(); break;
            }
            mWinnings.playSound(mPlayer, mTxtWin);
            mWinnings.updateCredits(mTxtCredits);
        }
        if (NetworkManager.isConnected(this))
            new RecordAsync(this).execute();
    }

    private boolean isAlive(Thread thread) {
        return thread != null && thread.isAlive();
    }
}
