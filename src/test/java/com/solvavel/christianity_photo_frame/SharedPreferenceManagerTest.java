/*
 * Tests the two ways SharedPreferenceManager writes: a string set after connectDB is not readable
 * until closeDB, while setInt and setBoolean can be read back at once, even through a second
 * instance. Keys never set read as "", 0 and false.
 */
package com.solvavel.christianity_photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceManagerTest {
    SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());

    @Test
    public void stringsAreKeptOnlyOnClose() {
        prefs.connectDB();
        assertEquals("", prefs.getString("date2"));
        prefs.setString("date2", "2026/12/16");
        // The value is still pending here, so the read returns the empty default.
        assertEquals("", prefs.getString("date2"));
        prefs.closeDB();
        assertEquals("2026/12/16", prefs.getString("date2"));
    }

    @Test
    public void intsAndBooleansCommitThemselves() {
        assertEquals(0, prefs.getInt("pos"));
        assertFalse(prefs.getBoolean("flag"));
        prefs.setInt("pos", 3);
        prefs.setBoolean("flag", true);
        SharedPreferenceManager other = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        assertEquals(3, other.getInt("pos"));
        assertTrue(other.getBoolean("flag"));
    }
}
