/*
 * Builds and shows the leaderboard dialog, with the player's name and credits at the top, an
 * editable name field and a list filled from the server. Tapping the name swaps it for an
 * EditText. Pressing Done or moving focus away submits a non-blank name through RecordAsync, while
 * blank input restores the label. AllPlayersAsync loads the list behind a non-cancelable progress
 * dialog, and both network steps are skipped when NetworkManager reports no connection.
 */
package com.pridatra.dream.games.fortune.slots.panda777.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatra.dream.games.fortune.slots.panda777.R;
import com.pridatra.dream.games.fortune.slots.panda777.sync.AllPlayersAsync;
import com.pridatra.dream.games.fortune.slots.panda777.sync.NetworkManager;
import com.pridatra.dream.games.fortune.slots.panda777.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {

    private Activity mActivity;

    /**
     * It is static and reassigned on every showLeaderboard call, so it points at the rank view of
     * the most recently built dialog.
     */
    public static TextView mTxtRank;

    public Dialog(Activity activity) {
        mActivity = activity;
        // Session is initialised here because showLeaderboard, and the RecordAsync it starts, read
        // the stored name and credits through it.
        Session.init(activity);
    }

    public void showLeaderboard() {
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(Constants.PLEASE_WAIT);
        // The user cannot dismiss the progress dialog; AllPlayersAsync dismisses it when the fetch
        // finishes.
        progressDialog.setCancelable(false);
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.dialog_leaderboard, null);
        final ListView listPlayer = convertView.findViewById(R.id.list_player);
        final TextView txtName = convertView.findViewById(R.id.txt_name);
        TextView txtScore = convertView.findViewById(R.id.txt_score);
        mTxtRank = convertView.findViewById(R.id.txt_rank);
        final EditText editName = convertView.findViewById(R.id.edit_name);
        // An empty stored name means no name has been set yet, so the tap-to-enter prompt is shown
        // in its place.
        if (Session.getName().equals(""))
            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
        else
            txtName.setText(Session.getName());
        // Locale.US grouping uses commas whatever the device locale, so 1234567 credits show as
        // 1,234,567.
        NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
        txtScore.setText(formatter.format(Session.getCredits()));
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtName.setVisibility(View.GONE);
                editName.setVisibility(View.VISIBLE);
                editName.requestFocus();
                // Opens the keyboard right away for the field that has just become visible.
                imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
            }
        });
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; any other action returns false and falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Blank or whitespace-only input cancels the edit: the field hides and the
                    // label shows the stored name or the prompt.
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (Session.getName().equals(""))
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        else
                            txtName.setText(Session.getName());
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {
                        // The label stays hidden on this path. RecordAsync swaps it back in and
                        // sets its text from Session only when the server accepts the name;
                        // otherwise the field stays open with an error.
                        if (Session.getName().equals(""))
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        else if (!TextUtils.isEmpty(editName.getText().toString().trim()))
                            txtName.setText(editName.getText().toString().trim());
                        else txtName.setText(Session.getName());
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        // The tag records the trimmed name just sent, which the focus listener
                        // compares against before sending again.
                        editName.setTag(editName.getText().toString().trim());
                        if (NetworkManager.isConnected(mActivity))
                            new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        // A touch on the list outside the name field drops the field's focus, and the focus
        // listener below then submits or cancels the edit.
        listPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    if (editName.isFocused()) {
                        Rect outRect = new Rect();
                        editName.getGlobalVisibleRect(outRect);
                        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            editName.clearFocus();
                            imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        }
                    }
                }
                // Returning false leaves the touch to the list, so scrolling still works.
                return false;
            }
        });
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener acts only while the field is showing, so focus lost after the field
                // was hidden does nothing.
                if (editName.getVisibility() == View.VISIBLE && !hasFocus) {
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (Session.getName().equals(""))
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        else
                            txtName.setText(Session.getName());
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {
                        if (Session.getName().equals(""))
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        else if (!TextUtils.isEmpty(editName.getText().toString().trim()))
                            txtName.setText(editName.getText().toString().trim());
                        else txtName.setText(Session.getName());
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        // a name already sent by Done is not sent again when the field loses focus
                        if (NetworkManager.isConnected(mActivity) && !editName.getText().toString().trim().equals(editName.getTag()))
                            new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());
                    }
                }
            }
        });
        alertDialog.setView(convertView);
        alertDialog.show();
        // Without a connection the dialog still opens with the local name and credits, but the
        // list stays empty.
        if (!NetworkManager.isConnected(mActivity)) {
            Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
        } else {
            progressDialog.show();
            // The fetch starts 1500 ms after the progress dialog appears and is executed on the
            // thread that created this Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AllPlayersAsync(mActivity, listPlayer, progressDialog).execute();
                }
            }, 1500);
        }
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}
