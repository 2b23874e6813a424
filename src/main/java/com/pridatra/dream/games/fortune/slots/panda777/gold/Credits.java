/*
 * Takes the current bet off the credit balance held in Session and returns the new balance as
 * text.
 */
package com.pridatra.dream.games.fortune.slots.panda777.gold;

import android.app.Activity;

import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

public class Credits {
	public Credits(Activity activity) {
		Session.init(activity);
	}
	
	public String reduceCredits() {
		int bet = Session.getBet();
		int credits  = Session.getCredits();
		
		Session.setCredits(credits - bet);
		
	    return Session.getCredits() + "";
	}
	
}
