/*
 * Robolectric tests of the home screen, which is launched through the package's launcher intent
 * after the database is reset. The tap helper clicks a tile, advances the main looper and returns
 * the intent it started, so each tile is checked by its target class, action and extras. The
 * remaining tests drive the options menu: the contact item shows a linked address that opens a
 * mail chooser, and the rate item shows a dialog whose two buttons are checked for what they start
 * and store.
 */
package com.solvavel.christianity_photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import greetings.GreetingsMainActivity;
import livewallpaper.WallpaperServiceNew;
import pilgrim.MainActivityPilgrim;
import rosary.Rosary_Expandable;
import synevo.MainActivity_Bible;
import testsupport.TestSupport;
import velmevia.MainActivityFrames;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * A fresh activity for each test, created in setUp.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the launch so each test starts from the same database contents
        // whatever an earlier test drew or stored.
        TestSupport.resetDatabase();
        activity = StartTest.launch();
    }

    private Intent tap(int tile) {
        activity.findViewById(tile).performClick();
        // Advancing one second of looper time runs work a click posts with a delay, so the
        // activity is started before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent it returns, so each tap sees only the one its
        // own click started; if nothing was started it returns null and the caller's getComponent
        // throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        assertEquals(MainActivityFrames.class.getName(), tap(R.id.frames).getComponent().getClassName());
        Intent quotes = tap(R.id.quotes);
        assertEquals(MainActivityQuotes.class.getName(), quotes.getComponent().getClassName());
        // Quotes and prayer open the same activity and differ only in the "type" extra, so both
        // the class and the extra are checked.
        assertEquals("quote", quotes.getStringExtra("type"));
        Intent prayer = tap(R.id.prayer);
        assertEquals(MainActivityQuotes.class.getName(), prayer.getComponent().getClassName());
        assertEquals("prayer", prayer.getStringExtra("type"));
        assertEquals(MainActivityPilgrim.class.getName(), tap(R.id.pilgrim).getComponent().getClassName());
        assertEquals(MainActivity_Bible.class.getName(), tap(R.id.bible).getComponent().getClassName());
        assertEquals(Rosary_Expandable.class.getName(), tap(R.id.rosary).getComponent().getClassName());
        assertEquals(GreetingsMainActivity.class.getName(), tap(R.id.greetings).getComponent().getClassName());

        // The wallpaper tile names no activity class; it sends the system's change-live-wallpaper
        // action and names the service in an extra.
        Intent wallpaper = tap(R.id.wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        ComponentName service = wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(WallpaperServiceNew.class.getName(), service.getClassName());
    }

    @Test
    public void contactUsLinksTheAddressToTheMailChooser() {
        shadowOf(activity).clickMenuItem(R.id.action_contact);
        shadowOf(Looper.getMainLooper()).idle();
        TextView email = activity.findViewById(R.id.email);
        Spanned text = (Spanned) email.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one link is expected in the text, and its span must cover just the address.
        assertEquals(1, links.length);
        assertEquals("contact@photoframe.example",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(email);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@photoframe.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Back from the contact screen must restore the home layout, which the daily verse view
        // stands in for here.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.daily_verse) != null);
    }

    private RateAppDialog openRating() {
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // Runs the pending transaction now so the dialog fragment is attached and can be found by
        // its "rate" tag.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (RateAppDialog) activity.getFragmentManager().findFragmentByTag("rate");
    }

    @Test
    public void rateYesOpensTheStoreAndRemembersIt() {
        RateAppDialog dialog = openRating();
        dialog.getView().findViewById(R.id.yes_btn).performClick();
        // The dialog is closed before the store opens.
        dialog.getView().findViewById(R.id.no_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getFragmentManager().findFragmentByTag("rate"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.solvavel.christianity_photo_frame"));
        // Strings are read after connectDB, the same way the app reads them; "done" records that
        // the store was opened.
        SharedPreferenceManager prefs = new SharedPreferenceManager(activity);
        prefs.connectDB();
        assertEquals("done", prefs.getString("Rate"));
    }

    @Test
    public void rateNoClosesTheDialog() {
        RateAppDialog dialog = openRating();
        dialog.getView().findViewById(R.id.no_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getFragmentManager().findFragmentByTag("rate"));
        // The No button only closes the dialog, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
