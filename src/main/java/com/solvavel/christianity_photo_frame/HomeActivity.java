/*
 * Builds the home screen fragment: eight image buttons that each open a feature activity, plus a
 * verse-of-the-day text view. onCreateView stores today's date through the shared preference
 * manager. setDailyVerse then compares it with the date the last verse was picked, so a random
 * verse is drawn from the database at most once per date and the saved text is shown otherwise.
 * Every tap requests an interstitial ad that shows once it loads; six of the buttons also log
 * Flurry and Firebase events and open their activity only when the press animation ends. Each
 * onResume schedules a daily repeating alarm aimed at AlarmReceiver.
 */
package com.solvavel.christianity_photo_frame;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import application.AnalyticsClass;

import synevo.MainActivity_Bible;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import database.DatabaseAccess;

import greetings.GreetingsMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import livewallpaper.WallpaperServiceNew;

import notification.AlarmReceiver;

import velmevia.MainActivityFrames;

import pilgrim.MainActivityPilgrim;

import pojo.DailyVerse;
import pojo.Rosary;

import rosary.Rosary_Expandable;

/**
 * The fragment keeps its views, preference manager and database handle in fields set during
 * onCreateView, and the click handlers, setDailyVerse and RemoteDataTask all read them later.
 */
public class HomeActivity extends Fragment {

    ImageView img_frames, img_wallpaper, img_prayer, img_pilgrim, img_quotes, img_bible, img_rosary, img_greetings;

    /**
     * Reloaded on every tap, so each click attaches its own animation listener to a fresh instance
     * instead of sharing one.
     */
    Animation animation_btn;

    /**
     * Assigned in onCreateView before setDailyVerse runs, because a new verse is read through it.
     */
    DatabaseAccess db;

    private long currentTime;

    private String quote;

    private String user;
    private String id;
    private String userDetails;

    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Of all the callbacks, only onMediaFinished does any work: it logs whether a rewarded video
     * was watched to the end or skipped.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleLoaded(String location) {

        }

        @Override
        public void onModuleFailed(String location, String error, boolean isCache) {

        }

        @Override
        public void onModuleClosed(String location) {

        }

        @Override
        public void onModuleClicked(String location) {

        }

        @Override
        public void onModuleCached(String location) {

        }

        @Override
        public void onMediaFinished(boolean viewCompleted) {
            if (viewCompleted == true) {
                Log.i("AppTracker", "User finished watching rewarded video");
            } else {
                Log.i("AppTracker", "User skipped watching rewarded video");
            }
        }
    };

    private int tapCount = 0;
    int cnt = 0;
    int val = 0;

    private final static int MY_PERMISSIONS_GET_ACCOUNTS = 100;

    /**
     * Replaced by each call to interstitial_add, so displayInterstitial always checks the most
     * recently requested ad.
     */
    private InterstitialAd interstitial;

    private FirebaseAnalytics mFirebaseAnalytics;

    PendingIntent pendingIntent;
    Intent alarmIntent;
    public AlarmManager alarmManager;
    private TextView daily_verse;
    /**
     * Created first in onCreateView, because RemoteDataTask and setDailyVerse both read
     * preferences through it.
     */
    SharedPreferenceManager sfm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_layout, container, false);


        // Must come before the RemoteDataTask at the execute call, because that task's
        // onPreExecute runs during execute and reads through sfm.
        sfm = new SharedPreferenceManager(getActivity());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // A null bundle means a first creation rather than a restore, so the screen hit and the
        // AppTracker session start are not repeated when the fragment is recreated.
        if (savedInstanceState == null) {
            // App tracker analytics
            // Lead Bolt
            trackerAnalytics();
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(getActivity(), "YOUR_LEADBOLT_APP_KEY");
        }

        // Unlike the session start, this runs on every view creation, restored or not.
        AppTracker.loadModuleToCache(getActivity(), "inapp");

        // execute runs onPreExecute on the main thread before returning, so userDetails is read
        // here; the network check then runs in the background.
        new RemoteDataTask().execute();
        img_frames = (ImageView) rootView.findViewById(R.id.frames);
        img_wallpaper = (ImageView) rootView.findViewById(R.id.wallpaper);
        img_prayer = (ImageView) rootView.findViewById(R.id.prayer);
        img_quotes = (ImageView) rootView.findViewById(R.id.quotes);

        img_pilgrim = (ImageView) rootView.findViewById(R.id.pilgrim);


        img_bible = (ImageView) rootView.findViewById(R.id.bible);

        img_rosary = (ImageView) rootView.findViewById(R.id.rosary);

        img_greetings = (ImageView) rootView.findViewById(R.id.greetings);

        daily_verse = (TextView) rootView.findViewById(R.id.daily_verse);
        db = DatabaseAccess.getInstance(getActivity());

        sfm.connectDB();
        // Today's date is stored as date1 on every view creation; setDailyVerse compares it with
        // date2, so this write must come before the setDailyVerse call.
        sfm.setString("date1", giveDate());
        System.out.println(sfm.getString("date1"));
        sfm.closeDB();

        // Needs daily_verse and db, which are both assigned above.
        setDailyVerse();
        // Rosary and greetings start their activity at once, while the animation is still playing;
        // the other six buttons wait for the animation to end.
        img_rosary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                v.startAnimation(animation_btn);

                interstitial_add();


                Intent i = new Intent(getActivity(), Rosary_Expandable.class);
                startActivity(i);


            }
        });

        img_greetings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();

                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                v.startAnimation(animation_btn);


                Intent i = new Intent(getActivity(), GreetingsMainActivity.class);
                startActivity(i);


            }
        });


        // The next six handlers share one pattern: request an ad, log the same string resource as
        // the Firebase event name, parameter key and value, then start the activity from
        // onAnimationEnd so the press animation finishes first.
        img_frames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();
                FlurryAgent.logEvent(getResources().getString(R.string.frames_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.frames_click_fire), getResources().getString(R.string.frames_click_fire));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.frames_click_fire), bundle);

                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent i = new Intent(getActivity(), MainActivityFrames.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation_btn);

            }
        });


        img_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();

                // The try only covers the work done during the click; startActivity inside
                // onAnimationEnd runs later, when the animation finishes, and is outside this
                // block.
                try {

                    FlurryAgent.logEvent(getResources().getString(R.string.lwp_click));

                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(R.string.lwp_click_fire), getResources().getString(R.string.lwp_click_fire));
                    mFirebaseAnalytics.logEvent(getResources().getString(R.string.lwp_click_fire), bundle);



                    animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                    animation_btn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                                // Opens the system live-wallpaper chooser with WallpaperServiceNew
                                // preselected via the component extra.
                                Intent intent = new Intent(

                                        WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(
                                        getActivity(), WallpaperServiceNew.class));
                                startActivity(intent);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    v.startAnimation(animation_btn);
                } catch (Exception e) {

                }
            }
        });

        img_prayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();

                FlurryAgent.logEvent(getResources().getString(R.string.prayer_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.prayer_click_fire), getResources().getString(R.string.prayer_click_fire));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.prayer_click_fire), bundle);


                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Prayers and quotes share MainActivityQuotes; the "type" extra, "prayer"
                        // here and "quote" for the quotes button, tells them apart.
                        Intent i = new Intent(getActivity(), MainActivityQuotes.class);
                        i.putExtra("type", "prayer");
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation_btn);

            }
        });

        img_quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();

                FlurryAgent.logEvent(getResources().getString(R.string.Quotes_click));


                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.Quotes_click_fire), getResources().getString(R.string.Quotes_click_fire));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.Quotes_click_fire), bundle);

                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        Intent i = new Intent(getActivity(), MainActivityQuotes.class);
                        i.putExtra("type", "quote");
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation_btn);


            }
        });

        img_pilgrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();

                FlurryAgent.logEvent(getResources().getString(R.string.pilgrim_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.pilgrim_click_fire), getResources().getString(R.string.pilgrim_click_fire));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.pilgrim_click_fire), bundle);

                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This activity also gets the "type" extra set to "prayer".
                        Intent i = new Intent(getActivity(), MainActivityPilgrim.class);
                        i.putExtra("type", "prayer");
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation_btn);


            }
        });

        img_bible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitial_add();

                FlurryAgent.logEvent(getResources().getString(R.string.Bible_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.Bible_click_fire), getResources().getString(R.string.Bible_click_fire));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.Bible_click_fire), bundle);

                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent i = new Intent(getActivity(), MainActivity_Bible.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation_btn);

            }
        });


        return rootView;
    }

    /**
     * Filled from the database only when a new verse has to be picked.
     */
    private ArrayList<DailyVerse> dailyVerse = new ArrayList<>();
    private ArrayList<Rosary> arraylist = new ArrayList<>();


    /**
     * Picks a new verse only when date1, today's date written in onCreateView, differs from date2,
     * the date saved with the last pick. On the first open of a day a random verse is shown and
     * saved as text with date2 set to today. Later opens that day take the else branch and show
     * the saved text, so the verse stays the same all day.
     */
    private void setDailyVerse() {

        sfm.connectDB();
        String date1 = sfm.getString("date1");
        String date2 = sfm.getString("date2");
        String text = sfm.getString("text");

        System.out.println("date1 " + date1 + " date2 " + text);

        if (!date1.equals(date2)) {


            db.open();
            dailyVerse = db.getDailyVerse();

            Random rand = new Random();

            // The verse list must not be empty, because nextInt needs a positive bound. With 5
            // verses, n is between 0 and 4.
            int n = rand.nextInt(dailyVerse.size());

            DailyVerse daily = dailyVerse.get(n);
            // The title and text are joined with a newline, and the stored "text" value uses the
            // same format, so the else branch shows the same two lines.
            daily_verse.setText(daily.title + "\n" + daily.text);
            sfm.connectDB();
            sfm.setString("text", daily.title + "\n" + daily.text);
            // Saving date1 as date2 is what makes later calls on the same date take the else
            // branch.
            sfm.setString("date2", date1);
            sfm.closeDB();

            // Passes the chosen verse's id back to the database after the preferences are saved.
            db.updateDailyVerse(dailyVerse.get(n).id);

            System.out.println("Daily verse " + daily.text + " " + daily.id);


        } else {

            daily_verse.setText(sfm.getString("text"));
            System.out.println("Equal " + sfm.getString("text"));

        }


    }

    /**
     * Every call builds a new ad object and sends a fresh request. The listener calls
     * displayInterstitial when loading finishes, so the ad appears over whichever activity is in
     * front at that moment.
     */
    public void interstitial_add() {

        interstitial = new InterstitialAd(getActivity());

        interstitial.setAdUnitId(getString(R.string.ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

    }

    /**
     * Shows the ad only if it has finished loading, and ignores any exception from the check or
     * the show.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns the current local date as year/month/day with zero-padded month and day, so two
     * calls on the same date give equal strings for the comparison in setDailyVerse.
     */
    public String giveDate() {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        return sdf.format(cal.getTime());

    }


    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume, rescheduling the reminder each time the fragment returns to the
        // front.
        notification();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent on every call, and
     * setRepeating cancels any alarm already set for that PendingIntent, so repeated calls replace
     * the reminder rather than stacking copies.
     */
    void notification() {

        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Daily reminder at 13:32; moved to tomorrow if that time has already passed
        Calendar alarmStartTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 13);
        alarmStartTime.set(Calendar.MINUTE, 32);
        alarmStartTime.set(Calendar.SECOND, 0);
        // For example, a call at 15:00 finds 13:32 already past and moves the first trigger to
        // 13:32 the next day; a call at 09:00 keeps today at 13:32.
        if (now.after(alarmStartTime)) {
            Log.d("Hey", "Added a day");
            alarmStartTime.add(Calendar.DATE, 1);
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device, and INTERVAL_DAY repeats the
        // broadcast every 24 hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        Log.d("Alarm", "Alarms set for everyday 10 am.");
    }

    /**
     * Returns true whenever a default network exists; it does not check whether that network is
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public void trackerAnalytics() {
        // The cast requires the app's Application class to be AnalyticsClass; any other class
        // throws ClassCastException here.
        AnalyticsClass application = (AnalyticsClass) getActivity().getApplication();
        // Obtain the shared Tracker instance.
        Tracker mTracker = application.getTracker(AnalyticsClass.TrackerName.APP_TRACKER);
        // The screen name is set before the hit is built, so the app view is recorded under "Home
        // Scene".
        mTracker.setScreenName("Home Scene");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        mTracker.enableAdvertisingIdCollection(true);
    }


        /**
         * onPreExecute runs on the main thread before doInBackground, so userDetails is already set
         * when the background check reads it.
         */
        private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sfm.connectDB();
            // Read on the main thread before the background work, so doInBackground can compare it
            // with "done" without touching preferences itself.
            userDetails = sfm.getString("user_details");
            sfm.closeDB();
            System.out.println("SHARED PREF " + userDetails);

        }

        @Override
        protected Void doInBackground(Void... params) {


            // The comparison ignores case, so "DONE" and "Done" count the same; both branches only
            // print a marker.
            if (isNetworkAvailable() && !userDetails.equalsIgnoreCase("done")) {
                System.out.println("\n IFFFFF....");

            } else {

                System.out.println("\n ELSEEEE....");

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (isNetworkAvailable()) {

            }


        }
    }

}
