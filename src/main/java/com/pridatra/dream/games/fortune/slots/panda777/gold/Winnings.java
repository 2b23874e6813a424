/*
 * Turns three reel positions into a winning combination and animates the win and credit counters.
 * getGold maps positions through Constants.items to drawable ids and tests them from the strongest
 * combination down. playSound and updateCredits each start a worker thread that steps a number
 * every 100 ms. The thread passes each step to a Handler created on the calling thread, which sets
 * the TextView. updateCredits counts up from the public oldCredits, so callers set it before
 * calling.
 */
package com.pridatra.dream.games.fortune.slots.panda777.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pridatra.dream.games.fortune.slots.panda777.R;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Constants;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

public class Winnings {
    public int oldCredits;
    private Handler mWinHandler;
    private Runnable mWinRunnable;
    private Thread mWinThread;
    private Handler mCreditHandler;
    private Runnable mCreditRunnable;
    private Thread mCreditThread;

    public Winnings(Activity activity) {
        Session.init(activity);
    }

    /**
     * Each argument indexes Constants.items. A triple whose drawable is none of char_1 to char_6
     * falls through and returns null.
     */
    public GoldType getGold(int one, int two, int three) {
        one = Constants.items[one];
        two = Constants.items[two];
        three = Constants.items[three];

        //any three
        if ((one == two && one == three)) {
            //jackpot
            if (one == R.drawable.char_1) {
                return GoldType.JACKPOT;
            } else if (one == R.drawable.char_2) { //seven
                return GoldType.SEVEN;
            } else if (one == R.drawable.char_3) { //dollar
                return GoldType.DOLLAR;
            } else if (one == R.drawable.char_4) { //cherry
                return GoldType.CHERRY;

            } else if (one == R.drawable.char_5) { //bell
                return GoldType.BELL;
            } else if (one == R.drawable.char_6) { //bar
                return GoldType.BAR;
            }
        } else if (isAnyTwoCherry(one, two, three)) {
            return GoldType.ANY_TWO_CHERRY;
        } else if (isAnyOneCherry(one, two, three)) {
            return GoldType.ANY_ONE_CHERRY;
        }
        // Reached when no triple and no cherry appear.
        return null;
    }

    private boolean isAnyOneCherry(int one, int two, int three) {
        return (one == R.drawable.char_4 || two == R.drawable.char_4 || three == R.drawable.char_4);
    }

    private boolean isAnyTwoCherry(int one, int two, int three) {
        // Holds for any pair of cherries, so three cherries also pass, but getGold catches that
        // case first.
        return ((one == two && one == R.drawable.char_4) || (one == three && one == R.drawable.char_4) || (two == three && two == R.drawable.char_4));
    }

    /**
     * True only when every reel is char_3, char_5 or char_6, in any mix, such as (char_3, char_6,
     * char_5).
     */
    private boolean anyBar(int one, int two, int three) {
        boolean bOne = false;
        boolean bTwo = false;
        boolean bThree = false;

        if (one == R.drawable.char_3
                || one == R.drawable.char_5
                || one == R.drawable.char_6) {
            bOne = true;
        }

        if (two == R.drawable.char_3
                || two == R.drawable.char_5
                || two == R.drawable.char_6) {
            bTwo = true;
        }

        if (three == R.drawable.char_3
                || three == R.drawable.char_5
                || three == R.drawable.char_6) {
            bThree = true;
        }

        return bOne && bTwo && bThree;
    }

    @SuppressLint("HandlerLeak")
    public void playSound(final MediaPlayer player, final TextView txtWin) {

        // The win is read once, so later changes to Session's winnings do not alter this count.
        final int win = Session.getWinnings();
        player.start();

        // The no-argument Handler binds to the calling thread's Looper, so the TextView updates
        // run on that thread.
        mWinHandler = new Handler() {
            public void handleMessage(Message message) {
                try {
                    int i = message.getData().getInt("i");
                    txtWin.setText(i + "");

                    // The final step, where i equals win, pauses the sound. With a win of 0, the
                    // single step 0 pauses it after about 100 ms.
                    if (win == Integer.parseInt(txtWin.getText().toString())) {
                        player.pause();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };


        mWinRunnable = new Runnable() {
            public void run() {
                try {
                    // Sends win + 1 steps about 100 ms apart, so a win of 80 takes about 8.1
                    // seconds.
                    for (int i = 0; i <= win; i++) {
                        Thread.sleep(100);

                        Bundle data = new Bundle();
                        data.putInt("i", i);
                        Message stepMessage = mWinHandler.obtainMessage();
                        stepMessage.setData(data);
                        mWinHandler.sendMessage(stepMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mWinThread = new Thread(mWinRunnable);

        mWinThread.start();

    }

    @SuppressLint("HandlerLeak")
    public void updateCredits(final TextView txtCredits) {
        mCreditHandler = new Handler() {
            public void handleMessage(Message message) {
                try {
                    int i = message.getData().getInt("i");
                    txtCredits.setText(i + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mCreditRunnable = new Runnable() {
            public void run() {
                try {
                    // The upper bound is re-read from Session on every pass. With oldCredits 100
                    // and credits 180, this sends 81 steps, from 100 to 180. If oldCredits exceeds
                    // credits, nothing is sent.
                    for (int i = oldCredits; i <= Session.getCredits(); i++) {
                        Thread.sleep(100);

                        Bundle data = new Bundle();
                        data.putInt("i", i);
                        Message stepMessage = mCreditHandler.obtainMessage();
                        stepMessage.setData(data);
                        mCreditHandler.sendMessage(stepMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mCreditThread = new Thread(mCreditRunnable);

        mCreditThread.start();
    }

    /**
     * Returns null until playSound has run.
     */
    public Thread getWinThread() {
        return mWinThread;
    }

    /**
     * Returns null until updateCredits has run.
     */
    public Thread getCreditThread() {
        return mCreditThread;
    }
}
