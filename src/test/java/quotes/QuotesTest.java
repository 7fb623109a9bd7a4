/*
 * Robolectric tests of the quotes and prayers screens, where MainActivityQuotes lists items in
 * tabs and a tap starts SingleItemView, which pages through them with counters such as "2/10". The
 * helpers chain together: open builds the list screen for a type, list selects a tab and finds its
 * ListView, tap clicks a row and builds the activity that was started, page finds a pager child by
 * its counter, and swipe moves the pager. Because tab, pager and fragment work is posted to the
 * main looper, the helpers idle it before reading views. The tests cover favourites, sharing, font
 * themes and the alarm notification.
 */
package quotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import application.AnalyticsClass;
import com.solvavel.christianity_photo_frame.MainActivityQuotes;
import com.solvavel.christianity_photo_frame.R;
import database.DatabaseOpenHelper;
import notification.AlarmReceiver;
import notification.AlarmService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import taldelor.SingleItemView;
import taldelor.TabFragment1;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Runs the tasks queued on the paused main looper; without this, tab selection and pager moves
     * have not yet produced their views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<MainActivityQuotes> open(String type) {
        return Robolectric.buildActivity(MainActivityQuotes.class,
                new Intent(app, MainActivityQuotes.class).putExtra("type", type)).setup();
    }

    /**
     * Tab 0's list belongs to the fragment that is a TabFragment1, and any other tab takes the
     * first fragment that is not. Returns null when no fragment matches.
     */
    static ListView list(MainActivityQuotes a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if ((f instanceof TabFragment1) == (tab == 0)) return f.getView().findViewById(R.id.listview);
        return null;
    }

    /**
     * Robolectric records a started activity without launching it, so the SingleItemView is built
     * here from the intent that the row's tvData click started.
     */
    static SingleItemView tap(MainActivityQuotes a, int tab, int row) {
        list(a, tab).getChildAt(row).findViewById(R.id.tvData).performClick();
        SingleItemView s = Robolectric.buildActivity(SingleItemView.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        return s;
    }

    /**
     * The pager holds several pages as children at once, so this looks for the child whose counter
     * text equals the given counter and whose sentence is visible. An AssertionError carrying the
     * counter means no such page is loaded.
     */
    static View page(SingleItemView s, String counter) {
        ViewPager p = s.findViewById(R.id.pager);
        for (int i = 0; i < p.getChildCount(); i++)
            if (((TextView) p.getChildAt(i).findViewById(R.id.page)).getText().toString().equals(counter)
                    && p.getChildAt(i).findViewById(R.id.single_sen).getVisibility() == View.VISIBLE)
                return p.getChildAt(i);
        throw new AssertionError(counter);
    }

    static String text(View page) {
        return ((TextView) page.findViewById(R.id.single_sen)).getText().toString();
    }

    /**
     * Passing false for smooth scroll makes the pager jump straight to the position; idling lets
     * it lay out the pages around that position.
     */
    static void swipe(SingleItemView s, int position) {
        ((ViewPager) s.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
    }

    @Test
    public void quotesListOpensPagerAtTappedQuote() {
        MainActivityQuotes a = open("quote").get();
        ListView lv = list(a, 0);
        // Eleven rows: ten quotes, since the pages count to /10, plus the ad row at index 1.
        assertEquals(11, lv.getCount());
        assertNotNull(lv.getChildAt(1).findViewById(R.id.adView));
        // The ad comes after the first quote and hides none: row 2 holds the second.
        String second = ((TextView) lv.getChildAt(2).findViewById(R.id.tvData)).getText().toString();
        // Row 2 holds the second quote because of the ad row, so the pager opens on the page
        // counted "2/10".
        SingleItemView s = tap(a, 0, 2);
        assertEquals(second, text(page(s, "2/10")));
        swipe(s, 4);
        assertTrue(text(page(s, "4/10")).startsWith("Trust in the LORD"));
        swipe(s, 5);
        assertTrue(text(page(s, "5/10")).startsWith("Be strong"));
        // After the move to position 5, the page counted 4/10 is still a child of the pager and is
        // expected to be turned -90 degrees about its Y axis.
        assertEquals(-90f, page(s, "4/10").getRotationY(), 0.1f);
    }

    @Test
    public void prayersListOpensPagerAtTappedPrayer() {
        // Row 6 opens the last of six prayer pages, "6/6".
        SingleItemView s = tap(open("prayer").get(), 0, 6);
        assertTrue(text(page(s, "6/6")).startsWith("Angel of God"));
        swipe(s, 5);
        assertTrue(text(page(s, "5/6")).startsWith("Create in me"));
        // With no prayers the list opens empty.
        new DatabaseOpenHelper(app).getWritableDatabase().execSQL("DELETE FROM prayer");
        assertEquals(0, list(open("prayer").get(), 0).getCount());
    }

    @Test
    public void tickedQuoteShowsInFavouritesUntilUnticked() {
        // The controller is kept so that the same list activity can be paused and resumed. The
        // favourites tab is read only after that cycle.
        ActivityController<MainActivityQuotes> c = open("quote");
        SingleItemView s = tap(c.get(), 0, 4);
        ((CheckBox) page(s, "4/10").findViewById(R.id.fav_check)).performClick();
        assertEquals("Added to Favourites ", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        assertEquals(1, list(c.get(), 1).getCount());
        // Tab 1 is the favourites list; its only row opens a pager of one page, "1/1", whose box
        // starts ticked.
        View fav = page(tap(c.get(), 1, 0), "1/1");
        assertTrue(text(fav).startsWith("Trust in the LORD"));
        CheckBox box = fav.findViewById(R.id.fav_check);
        assertTrue(box.isChecked());
        box.performClick();
        c.pause().resume();
        assertEquals(0, list(c.get(), 1).getCount());
    }

    @Test
    public void shareSendsQuoteWithLinkOrToastsOffline() {
        View share = page(tap(open("quote").get(), 0, 0), "1/10").findViewById(R.id.share);
        share.performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String t = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(t.startsWith("For God so loved") && t.contains("play.google.com"));
        // With no active network the share button is expected to show the offline toast instead of
        // sending.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        share.performClick();
        assertEquals("Please Check your Internet Connection!!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the font dialog from the menu and taps the given button in it. Pending fragment
     * transactions are executed first, because the fragment tagged "font" is otherwise not yet
     * attached to be found.
     */
    static MainActivityQuotes chooseFont(MainActivityQuotes a, int button) {
        shadowOf(a).clickMenuItem(R.id.action_font_size);
        a.getFragmentManager().executePendingTransactions();
        idle();
        ((DialogFragment) a.getFragmentManager().findFragmentByTag("font")).getDialog()
                .findViewById(button).performClick();
        // The dialog restarts the task through TaskStackBuilder, whose starts Robolectric does not
        // record: the screen is rebuilt here from the intent it hands on.
        return Robolectric.buildActivity(MainActivityQuotes.class, a.getIntent()).setup().get();
    }

    /**
     * Checks the sentence view on the first page and the theme's textSize attribute against the
     * dimension in pixels, each within 0.01.
     */
    static void assertTextSize(SingleItemView s, int dimen) {
        float px = s.getResources().getDimension(dimen);
        assertEquals(px, ((TextView) page(s, "1/10").findViewById(R.id.single_sen)).getTextSize(), 0.01);
        TypedArray ta = s.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textSize});
        assertEquals(px, ta.getDimension(0, 0), 0.01);
    }

    @Test
    public void largeFontReachesPagesAndSmallGoesBack() {
        MainActivityQuotes a = chooseFont(open("quote").get(), R.id.font_large);
        // The large button is expected to store "font3" as the AppliedTheme preference, and the
        // small button "font1".
        assertEquals("font3", AnalyticsClass.preferenceGetString("AppliedTheme", ""));
        assertTextSize(tap(a, 0, 0), R.dimen.title_size_large);
        a = chooseFont(a, R.id.font_small);
        assertEquals("font1", AnalyticsClass.preferenceGetString("AppliedTheme", ""));
        assertTextSize(tap(a, 0, 0), R.dimen.title_size);
    }

    @Test
    public void alarmPostsQuoteThatOpensItsPage() {
        // The receiver is expected to start AlarmService. buildIntentService with handleIntent
        // runs that service synchronously, and the content intent of the first notification it
        // posts is then opened.
        new AlarmReceiver().onReceive(app, new Intent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(AlarmService.class, service).create().handleIntent();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        SingleItemView s = Robolectric.buildActivity(SingleItemView.class, open).setup().get();
        idle();
        // The "pos" extra is zero-based while counters start at 1, so pos 0 means the page counted
        // "1/10".
        String counter = (open.getIntExtra("pos", -1) + 1) + "/10";
        assertEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), text(page(s, counter)));
    }
}
