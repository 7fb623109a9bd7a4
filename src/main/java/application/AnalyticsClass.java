package application;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvavel.christianity_photo_frame.FontsOverride;
import com.solvavel.christianity_photo_frame.R;

import java.util.HashMap;

/**
 * The app's Application: applies the app font at start, hands out one analytics Tracker per
 * TrackerName, and keeps the app-wide preferences (such as "AppliedTheme") that the screens read
 * through the static helpers.
 */
public class AnalyticsClass extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private static AnalyticsClass instance;

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/Arvo-Regular.ttf");
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)));
        }
        return mTrackers.get(trackerId);
    }

    public static void preferencePutString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(instance).edit().putString(key, value).commit();
    }

    public static String preferenceGetString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(instance).getString(key, defaultValue);
    }
}
