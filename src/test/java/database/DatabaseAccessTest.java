/*
 * Tests DatabaseAccess on a freshly reset database that each test opens: text and id lists line
 * up, favourites are stored with their id and removed by text, daily verses run down until drawing
 * the last one brings all back, and lookups of an unknown place or rosary name return an empty
 * list.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pojo.DailyVerse;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
    DatabaseAccess db;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
    }

    @Test
    public void textsAndIdsComeInTheSameOrder() {
        ArrayList<String> quotes = db.getallQuotes();
        ArrayList<String> ids = db.getallid();
        assertEquals(quotes.size(), ids.size());
        assertTrue(quotes.get(0).contains("John 3:16"));
        // Ids come back as strings, and the first quote row has id "1".
        assertEquals("1", ids.get(0));
        assertEquals(db.getallPrayer().size(), db.getallidPrayer().size());
    }

    @Test
    public void favouritesAreAddedWithTheirIdAndRemovedByText() {
        String quote = db.getallQuotes().get(2);
        db.addfav(quote, 3);
        db.addfav("other", 4);
        // Favourites come back in the order they were added, so the first one is at index 0.
        assertEquals(quote, db.getallfav().get(0));
        assertEquals("3", db.getallfavid().get(0));
        db.deletefav(quote);
        assertEquals(1, db.getallfav().size());
        assertEquals("other", db.getallfav().get(0));
    }

    @Test
    public void drawnVersesAreUsedUpThenAllComeBack() {
        int all = db.getDailyVerse().size();
        // Runs all - 1 draws; each one drops that verse from the list, so with 4 verses 3, 2 and
        // then 1 remain.
        for (int k = 1; k < all; k++) {
            DailyVerse drawn = db.getDailyVerse().get(0);
            db.updateDailyVerse(drawn.id);
            ArrayList<DailyVerse> after = db.getDailyVerse();
            assertEquals(all - k, after.size());
            // The verse just drawn must not come first in the list.
            assertNotEquals(drawn.id, after.get(0).id);
        }
        // Drawing the last unused verse makes all of them available again.
        db.updateDailyVerse(db.getDailyVerse().get(0).id);
        assertEquals(all, db.getDailyVerse().size());
    }

    @Test
    public void placesAndRosaryAreLookedUpByName() {
        // The test data holds 5 places and 5 Joyful Mysteries entries.
        assertEquals(5, db.getallPlaces().size());
        assertEquals("Nazareth", db.getInfo("Nazareth").get(0).place);
        assertEquals(0, db.getInfo("Nowhere").size());
        assertEquals(5, db.getRosaryData("Joyful Mysteries").size());
        assertEquals(0, db.getRosaryData("Unknown").size());
    }
}
