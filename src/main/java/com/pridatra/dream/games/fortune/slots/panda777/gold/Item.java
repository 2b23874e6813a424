/*
 * Pays out one winning combination per method. Each method reads the credits and bet from Session
 * and picks a fixed prize by bet. It records that prize as the winnings and writes the raised
 * balance back. Session.init runs in the constructor, before any payout.
 */
package com.pridatra.dream.games.fortune.slots.panda777.gold;

import android.app.Activity;

import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

public class Item {
	
	public Item(Activity activity) {
		Session.init(activity);
	}
	
	/**
	 * Pays 800, 1600 or 2500; bet 3 gets 2500 rather than three times 800.
	 */
	public void setJackpot() {
		  int credits = Session.getCredits(); 
		  int bet 	 = Session.getBet();
		
		  // There is no default case: for a bet outside 1 to 3, credits are written back unchanged
		  // and the winnings keep their earlier value.
		  switch (bet) {
		  	case 1: credits += 800;  Session.setWinnings(800);  break;
		  	case 2: credits += 1600; Session.setWinnings(1600); break;
		  	case 3: credits += 2500; Session.setWinnings(2500); break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 80 per bet unit, so bet 2 adds 160.
	 */
	public void setSeven() {
		  int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 80;  Session.setWinnings(80);  break;
		  	case 2: credits += 160; Session.setWinnings(160); break;
		  	case 3: credits += 240; Session.setWinnings(240); break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 40 per bet unit.
	 */
	public void setDollar() {
		int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 40;  Session.setWinnings(40);  break;
		  	case 2: credits += 80;  Session.setWinnings(80);  break;
		  	case 3: credits += 120; Session.setWinnings(120); break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 25 per bet unit, so bet 3 adds 75.
	 */
	public void setCherry() {
		int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 25; Session.setWinnings(25);  break;
		  	case 2: credits += 50; Session.setWinnings(50);  break;
		  	case 3: credits += 75; Session.setWinnings(75);  break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 10 per bet unit.
	 */
	public void setBell() {
		int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 10; Session.setWinnings(10);  break;
		  	case 2: credits += 20; Session.setWinnings(20);  break;
		  	case 3: credits += 30; Session.setWinnings(30);  break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 5 per bet unit.
	 */
	public void setBar() {
		int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 5;  Session.setWinnings(5);  break;
		  	case 2: credits += 10; Session.setWinnings(10);  break;
		  	case 3: credits += 15; Session.setWinnings(15);  break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 5 per bet unit, the same as setBar.
	 */
	public void setAnyTwoCherry() {
		int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 5;  Session.setWinnings(5);  break;
		  	case 2: credits += 10; Session.setWinnings(10);  break;
		  	case 3: credits += 15; Session.setWinnings(15);  break;
		  }
		  
		  Session.setCredits(credits);
	}
	
	/**
	 * Pays 2 per bet unit, so bet 3 adds 6.
	 */
	public void setAnyOneCherry() {
		int credits = Session.getCredits(); 
		  int bet 			= Session.getBet();
			
		  switch (bet) {
		  	case 1: credits += 2; Session.setWinnings(2);  break;
		  	case 2: credits += 4; Session.setWinnings(4);  break;
		  	case 3: credits += 6; Session.setWinnings(6);  break;
		  }
		  
		  Session.setCredits(credits);
	}
}
