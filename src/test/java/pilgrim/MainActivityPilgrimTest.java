/*
 * Robolectric test of MainActivityPilgrim started with the "prayer" type extra. It checks the list
 * of five places, then taps one and checks that the detail panel shows that place's name,
 * description and picture. Finally it checks that back brings the list into view again.
 */
package pilgrim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPilgrimTest {

    /**
     * Drops the DatabaseAccess singleton so this test's fresh application opens its own database
     * instead of reusing one held from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void listsEveryPlaceAndShowsTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityPilgrim.class).putExtra("type", "prayer");
        MainActivityPilgrim activity = Robolectric.buildActivity(MainActivityPilgrim.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.pilgrim_list);
        // getChildAt indexes laid-out rows, which match adapter positions here because the list
        // has not scrolled: row 0 is Bethlehem and row 4, the last of five, is Lourdes.
        assertEquals(5, list.getCount());
        assertEquals("Bethlehem", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Lourdes", ((TextView) list.getChildAt(4)).getText().toString());

        // The row is found by its text, so the check holds wherever Vatican City sits in the list.
        shadowOf(list).clickFirstItemContainingText("Vatican City");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pilgrim_detail).getVisibility());
        assertEquals("Vatican City", ((TextView) activity.findViewById(R.id.pilgrim_name)).getText().toString());
        assertEquals("The seat of the Pope in Rome, with Saint Peter's Basilica built over the tomb of the apostle Peter.",
                ((TextView) activity.findViewById(R.id.pilgrim_description)).getText().toString());
        ImageView image = activity.findViewById(R.id.pilgrim_image);
        // The drawable's shadow records the resource it was created from; the test identifies the
        // picture that way rather than by its pixels.
        assertEquals(R.drawable.pilgrim_vatican, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Back from the detail panel is expected to leave the activity open with its list visible
        // again.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
