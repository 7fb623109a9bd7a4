// Stand-in for the Leadbolt ad SDK, which no registry here serves: no session starts, no module loads.
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {
    public static void setModuleListener(AppModuleListener moduleListener) {
    }

    public static void startSession(Context context, String appKey) {
    }

    public static void loadModuleToCache(Context context, String location) {
    }
}
