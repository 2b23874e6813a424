package com.pridatra.dream.games.fortune.slots.panda777.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class Utils {

    private Context mContext;
    private SharedPreferences mPreferences;

    public Utils(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setPreference(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getPreference(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setPreference(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getPreference(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setPreference(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getPreference(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public String getIMEINo() {
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }
}
