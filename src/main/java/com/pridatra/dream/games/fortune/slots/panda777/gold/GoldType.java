/*
 * Names the winning combinations that Winnings.getGold can report, one per Item payout method.
 */
package com.pridatra.dream.games.fortune.slots.panda777.gold;

public enum GoldType {
	JACKPOT,
	SEVEN,
	DOLLAR,
	CHERRY,
	BELL,
	BAR,
	ANY_TWO_CHERRY,
	ANY_ONE_CHERRY
}
