/*
 * Wraps one private SharedPreferences file, "shared_chris", behind typed get and set calls.
 * connectDB opens the file and an editor, and closeDB commits synchronously. The int and boolean
 * methods do both themselves. The string and long methods use the prefs and editor left by the
 * last connectDB, so callers must connect first and close after setting.
 */
package com.solvavel.christianity_photo_frame;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private static final String PREFS_NAME = "shared_chris";

    private SharedPreferences.Editor editor;

    private Context context;

    private SharedPreferences prefs;





    public SharedPreferenceManager() {
        super();
    }


    public SharedPreferenceManager(Context context) {
        this.context = context;
    }

    // open the preferences and an editor on them
    public void connectDB() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void closeDB() {
        // commit the edits!
        editor.commit();
    }

    public void setInt(String key, int value) {
        connectDB();
        editor.putInt(key, value);
        closeDB();
    }

    public int  getInt(String key) {
        connectDB();
        // A missing key reads as 0. getBoolean falls back to false, getString to an empty string
        // and getLong to 0.
        int pref_var = prefs.getInt(key, 0);
        closeDB();
        return pref_var;
    }

    public void setBoolean(String key, boolean value) {
        connectDB();
        editor.putBoolean(key, value);
        closeDB();
    }

    public boolean getBoolean(String key) {
        connectDB();
        boolean prefs_boolean = prefs.getBoolean(key, false);
        closeDB();
        return prefs_boolean;
    }

    public void setString(String key, String value) {
        System.out.println("VAlue "+value);
        editor.putString(key, value);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }
}
