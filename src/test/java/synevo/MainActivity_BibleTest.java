/*
 * Robolectric test of MainActivity_Bible. It checks the list of four books, opens Psalm 23 and
 * checks its heading and the start and end of its text. It then checks that back removes the text
 * view and brings back the four-book list.
 */
package synevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_BibleTest {

    @Test
    public void bookListOpensTextAndBackReturns() {
        MainActivity_Bible activity = Robolectric.buildActivity(MainActivity_Bible.class).setup().get();
        ListView books = activity.findViewById(R.id.bible_books);
        assertEquals(4, books.getCount());
        assertEquals("Genesis 1", ((TextView) books.getChildAt(0)).getText().toString());
        assertEquals("1 Corinthians 13", ((TextView) books.getChildAt(3)).getText().toString());

        // Tapping a book replaces the list with a fragment, and that change waits until pending
        // fragment transactions are executed on the next line.
        shadowOf(books).clickFirstItemContainingText("Psalm 23");
        activity.getFragmentManager().executePendingTransactions();
        assertEquals("Psalm 23", ((TextView) activity.findViewById(R.id.bible_book)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.bible_text)).getText().toString();
        assertTrue(text.startsWith("1 The LORD is my shepherd; I shall not want."));
        assertTrue(text.endsWith("house of the LORD for ever."));

        // Back is expected to undo the fragment change. Once it is executed, the text view is gone
        // and a list of four books is found again.
        activity.onBackPressed();
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.findViewById(R.id.bible_text));
        assertEquals(4, ((ListView) activity.findViewById(R.id.bible_books)).getCount());
    }
}
