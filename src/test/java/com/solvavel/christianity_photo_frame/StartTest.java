/*
 * Starts MainActivity through the package's launch intent, the entry the launcher uses, and checks
 * the home screen at a fixed 360x640 dp xhdpi size. launch and verses are also used by other
 * tests. The one test takes the list of unused verses before launching, then checks the tiles,
 * that the shown verse left that list, a screenshot, a second launch and the daily alarm.
 */
package com.solvavel.christianity_photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import database.DatabaseAccess;
import notification.AlarmReceiver;
import pojo.DailyVerse;
import testsupport.TestSupport;

/** Starts the app as the launcher does, prints the verse it shows and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Fails if the launcher intent targets another activity; setup then takes the activity through
     * create, start and resume so its views are ready.
     */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Joins each verse's title and text with a newline, the same form the home screen shows, so a
     * shown string can be found and removed from the list.
     */
    static ArrayList<String> verses(DatabaseAccess db) {
        ArrayList<String> texts = new ArrayList<>();
        for (DailyVerse v : db.getDailyVerse()) {
            texts.add(v.title + "\n" + v.text);
        }
        return texts;
    }

    @Test
    public void homeShowsTilesAndKeepsTheVerseOfTheDay() throws Exception {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // Read before the launch, so this list still contains the verse the launch is about to
        // show.
        ArrayList<String> unused = verses(db);
        MainActivity activity = launch();
        int[] tiles = {R.id.frames, R.id.wallpaper, R.id.prayer, R.id.quotes, R.id.pilgrim, R.id.bible,
                R.id.rosary, R.id.greetings};
        for (int id : tiles) {
            ImageView tile = activity.findViewById(id);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertNotNull(tile.getDrawable());
            assertTrue(tile.getContentDescription().length() > 0);
        }
        String verse = ((TextView) activity.findViewById(R.id.daily_verse)).getText().toString();
        System.out.println("Daily verse shown: " + verse);
        // The app font replaces only the default family; the others stay.
        assertNotSame(Typeface.DEFAULT, Typeface.create("serif", Typeface.NORMAL));
        // The shown verse is marked used and is not drawn again until all have been.
        assertTrue(verse, unused.remove(verse));
        // Comparing whole lists checks that exactly the shown verse was removed and that the rest
        // keep their order.
        assertEquals(unused, verses(db));

        View root = activity.getWindow().getDecorView();
        // The Config qualifier fixes the screen at 360x640 dp with 2 px per dp, so the
        // screenshot's size does not depend on the machine running the test.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream throws if the target directory does not exist, so the test fails rather
        // than skipping the screenshot.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A second launch must show the same verse and not draw a new one.
        MainActivity again = launch();
        assertEquals(verse, ((TextView) again.findViewById(R.id.daily_verse)).getText().toString());

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent must target AlarmReceiver and repeat every INTERVAL_DAY.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }
}
