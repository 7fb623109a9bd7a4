/*
 * Robolectric test of Rosary_Expandable that expands each of its four category groups in turn.
 * After each expansion it checks the list's row count and the title and text of the group's first
 * mystery.
 */
package rosary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Rosary_ExpandableTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void eachCategoryExpandsToItsMysteries() {
        Rosary_Expandable activity = Robolectric.buildActivity(Rosary_Expandable.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.rosary_list);
        assertEquals(4, list.getCount());
        String[] first = {"The Annunciation", "The Agony in the Garden", "The Resurrection", "The Baptism in the Jordan"};
        // Opened from the last group up, so the groups above keep their rows.
        for (int g = 3; g >= 0; g--) {
            // The groups are found by the activity's own categories array, so the test follows
            // whatever titles it shows.
            shadowOf(list).clickFirstItemContainingText(activity.categories[g]);
            shadowOf(Looper.getMainLooper()).idle();
            // Groups g to 3 are open by now, with five rows each, plus the four group headers: g=3
            // gives 9 rows and g=0 gives 24.
            assertEquals(5 * (4 - g) + 4, list.getCount());
            // Groups above g are still closed, so group g sits at flat position g and its first
            // mystery at g+1. The adapter builds that row directly, whether or not it is on
            // screen.
            View row = list.getAdapter().getView(g + 1, null, list);
            assertEquals(first[g], ((TextView) row.findViewById(R.id.rosary_title)).getText().toString());
            assertFalse(((TextView) row.findViewById(R.id.rosary_text)).getText().toString().isEmpty());
        }
    }
}
