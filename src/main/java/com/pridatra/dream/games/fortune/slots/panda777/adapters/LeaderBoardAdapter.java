/*
 * Ranks a list of players and feeds it to a list view. The constructor sorts the given list in
 * place by descending score. It then walks the sorted list once, assigning each player a rank,
 * URL-decoding each name as UTF-8, and noting the rank of the player whose name matches
 * Session.getName(). It also writes that rank into Dialog.mTxtRank. getView then shows each
 * player's name, score and rank, reusing rows through a tagged holder.
 */
package com.pridatra.dream.games.fortune.slots.panda777.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatra.dream.games.fortune.slots.panda777.R;
import com.pridatra.dream.games.fortune.slots.panda777.sync.Player;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Dialog;
import com.pridatra.dream.games.fortune.slots.panda777.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {
	private List<Player> 	mPlayers;
	private LayoutInflater 	mInflater;
	private Resources 		mRes;
	private NumberFormat 	mFormat;
	
	/**
	 * Caches a row's three TextViews so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}
	
	public LeaderBoardAdapter(Activity activity, List<Player> players) {
        mPlayers = players;

		mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRes = activity.getResources();
        mFormat = DecimalFormat.getInstance(Locale.US);
        
        //sort list
        Collections.sort(mPlayers, new Comparator<Player>() {
        	public int compare(Player o1, Player o2) {
        		return (int)(o2.score - o1.score);
        	};
		});
        
        Player playerCurrent = null;
        Player playerPrevious = null;
        int playerRank = 0;
        
        
        for (int i = 0; i < mPlayers.size(); i++) {
        	playerCurrent = mPlayers.get(i);

        	// At i = 0, get(-1) throws; the exception is logged and playerPrevious stays null.
        	try {
				playerPrevious = mPlayers.get(i-1);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	

        	int scoreCurrent = (int)playerCurrent.score;
       	
        	int scorePrevious = 0;
        	// With no previous player, the null dereference is caught and scorePrevious stays 0.
        	try {
				scorePrevious = (int)playerPrevious.score;
			} catch (Exception e) {
				e.printStackTrace();
			}

        	
        	
        	// Tied scores inherit the previous rank, and other scores take their 1-based position,
        	// so scores 900, 900, 700 get ranks 1, 1, 3. The null check keeps a first player
        	// scoring 0 from matching the default 0.
        	if (playerPrevious != null && scorePrevious == scoreCurrent) {
        		try {				
					mPlayers.get(i).rank = playerPrevious.rank;
				} catch (Exception e) {	 }
        	} else {
        		mPlayers.get(i).rank = i + 1;
        	}
        	
        	try {
    			mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name,"utf-8");
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}
        	
        	// If several decoded names match the session name, the last one's rank is kept.
        	if (mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) {
        		playerRank = mPlayers.get(i).rank;
        	}
		}
        
        // Ranks start at 1, so 0 means no player matched and the dialog text is left as it was.
        if (playerRank != 0) {
        	Dialog.mTxtRank.setText(playerRank+"");
        }
	}

	@Override 
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and tags a new row only when the list has no recycled view to hand back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_player, null);
			
			holder = new ViewHolder();
			holder.txtName 	 = convertView.findViewById(R.id.txt_name);
			holder.txtScore	 = convertView.findViewById(R.id.txt_score);
			holder.txtRank	 = convertView.findViewById(R.id.txt_rank);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Player player = mPlayers.get(position);
		holder.txtName.setText(player.name);
		// The US locale groups thousands with commas, so 12345 is shown as 12,345.
		holder.txtScore.setText(mFormat.format(player.score));
		holder.txtRank.setText(player.rank+"");
	
		// Rows alternate: even positions get blue text on the light background and odd positions
		// get white text on the dark one.
		if (position % 2 == 0) {
			holder.txtName.	 setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore. setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.	 setTextColor(mRes.getColor(R.color.blue));
			
			convertView.setBackgroundResource(R.drawable.list_lightblue);
		} else {
			holder.txtName.	 setTextColor(mRes.getColor(R.color.white));
			holder.txtScore. setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.	 setTextColor(mRes.getColor(R.color.white));
			
			convertView.setBackgroundResource(R.drawable.list_darkblue);
		}
		
		return convertView;
	}

}
