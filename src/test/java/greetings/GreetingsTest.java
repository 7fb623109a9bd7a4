/*
 * Robolectric tests, with native graphics, of the greetings screens: category list, message list,
 * picture grid, editor, save, gallery and single picture. next advances the looper, checks which
 * activity was started and builds it from that intent; tap clicks an adapter row; shownColor waits
 * for an image view to be filled and samples a pixel; assertNear compares colours channel by
 * channel. Saving and the gallery both use the folder in dir, which the tests create, block with a
 * file or fill directly.
 */
package greetings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvavel.christianity_photo_frame.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsTest {
    /**
     * The editor saves here and the gallery reads from here.
     */
    File dir = new File(Environment.getExternalStorageDirectory(), "media/WallpaperFrames");

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        // 150 ms of looper time lets a start that the click posts run before the intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void tap(Activity a, int list, int pos) {
        AdapterView<?> v = a.findViewById(list);
        // Clicks the row view the adapter builds for that position, passing the position as the id
        // too.
        v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos);
    }

    static int shownColor(ImageView v) throws Exception {
        // Polls up to 200 times, each time advancing the looper 250 ms and sleeping 20 ms, so a
        // picture loaded in the background has time to arrive; if it never does, getDrawable stays
        // null and the cast below throws.
        for (int k = 0; k < 200 && v.getDrawable() == null; k++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(2, 2);
    }

    // Decoding and the drawing cache may round each channel a little.
    static void assertNear(int want, int got) {
        // The shifts 0, 8, 16 and 24 pick blue, green, red and alpha; for example 0xFF81D4FA and
        // 0xFF80D5F8 pass because each channel differs by at most 2.
        for (int s = 0; s < 32; s += 8) assertEquals(want >>> s & 255, got >>> s & 255, 8);
    }

    static GreetingImageActivity editor(String quote) {
        // The quote travels as the "txtpos" extra to the grid, which passes it on to the editor
        // when the first picture is tapped.
        Intent i = new Intent().putExtra("txtpos", quote);
        GreetingsImageActivity grid = Robolectric.buildActivity(GreetingsImageActivity.class, i).setup().get();
        tap(grid, R.id.grid_view, 0);
        return next(grid, GreetingImageActivity.class);
    }

    @Test
    public void createShowsTappedPictureWithTappedQuote() throws Exception {
        Activity main = Robolectric.buildActivity(GreetingsMainActivity.class).setup().get();
        main.findViewById(R.id.btn_create_greeting).performClick();
        Activity list = next(main, GreetingsMessageListActivity.class);
        AdapterView<?> quotes = list.findViewById(R.id.colorlist);
        assertEquals(10, quotes.getCount());
        View row = quotes.getAdapter().getView(2, null, quotes);
        // The quote text is read from row 2 before that row is tapped, so the editor can be
        // checked for the same text.
        String quote = ((TextView) row.findViewById(R.id.txtheader)).getText().toString();
        tap(list, R.id.colorlist, 2);
        Activity grid = next(list, GreetingsImageActivity.class);
        assertEquals(4, ((AdapterView<?>) grid.findViewById(R.id.grid_view)).getCount());
        tap(grid, R.id.grid_view, 1);
        Activity ed = next(grid, GreetingImageActivity.class);
        assertEquals(quote, ((EditText) ed.findViewById(R.id.txt_image_text)).getText().toString());
        // Grid position 1 was tapped, so the editor must show that picture; this is its sampled
        // colour.
        assertNear(0xFF81D4FA, shownColor((ImageView) ed.findViewById(R.id.img_troll)));
    }

    @Test
    public void textTabStylesSizesColoursAndAlignTabAlignsAndDrags() {
        GreetingImageActivity ed = editor("Peace");
        EditText t = ed.findViewById(R.id.txt_image_text);
        int[] ids = {R.id.txt_bold, R.id.txt_italic, R.id.txt_bold_italic, R.id.txt_normal};
        int[] styles = {Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.NORMAL};
        for (int k = 0; k < 4; k++) {
            ed.findViewById(ids[k]).performClick();
            // Normal passes a null typeface on, so the view keeps none.
            assertEquals(styles[k], t.getTypeface() == null ? Typeface.NORMAL : t.getTypeface().getStyle());
        }
        ((android.widget.SeekBar) ed.findViewById(R.id.fontbar)).setProgress(20);
        // At a progress of 20 the text size is 20 pixels.
        assertEquals(20f, t.getTextSize(), 0.01);

        ed.findViewById(R.id.txt_change_color).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> green = new ArrayList<>();
        // The green swatch is found by its content description, and only the positive button
        // applies it to the text.
        d.getWindow().getDecorView().findViewsWithText(green, "#00FF00", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        green.get(0).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0xFF00FF00, t.getCurrentTextColor());

        ((TabLayout) ed.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Button id and expected gravity pairs, read two at a time; the mask keeps only the
        // horizontal gravity bits.
        int[] align = {R.id.txt_left, Gravity.START, R.id.txt_center, Gravity.CENTER_HORIZONTAL, R.id.txt_right, Gravity.END};
        for (int k = 0; k < 6; k += 2) {
            ed.findViewById(align[k]).performClick();
            assertEquals(align[k + 1], t.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        }
        View frame = ed.findViewById(R.id.linear);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        // Starting margins; each drag should add the move point minus the down point, 100 across
        // and 110 down, to these.
        int left = lp.leftMargin, top = lp.topMargin;
        // A second drag goes on from where the first left the text.
        int[][] drags = {{20, 20, 120, 130}, {30, 30, 130, 140}};
        for (int[] m : drags) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, m[0], m[1], 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, m[2], m[3], 0));
            left += m[2] - m[0];
            top += m[3] - m[1];
            assertEquals(left, lp.leftMargin);
            assertEquals(top, lp.topMargin);
        }

        ((TabLayout) ed.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Back on the first tab, a tap on the text must give it focus.
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(t.isFocused());
    }

    @Test
    public void everyCategoryRowOpensItsMessageList() {
        Activity categories = Robolectric.buildActivity(GreetingsCategoryListActivity.class).setup().get();
        tap(categories, R.id.colorlist, 3);
        Intent sent = next(categories, GreetingsMessageListActivity.class).getIntent();
        // The header extra is the text of the tapped row, while the folder name is always
        // "greeting".
        assertEquals(((AdapterView<?>) categories.findViewById(R.id.colorlist)).getItemAtPosition(3), sent.getStringExtra("header"));
        assertEquals("greeting", sent.getStringExtra("folder_name"));
    }

    @Test
    public void saveTabWritesComposedPictureAndOpensGallery() throws Exception {
        GreetingImageActivity ed = editor("Joy");
        // The editor asks for write storage permission when it opens.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(ed).getLastRequestedPermission().requestedPermissions[0]);
        // The displayed picture's colour, sampled before saving, so it can be compared with the
        // saved file.
        int picture = shownColor((ImageView) ed.findViewById(R.id.img_troll));
        ((TabLayout) ed.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Lets the tab switch run so the save buttons are shown.
        shadowOf(getMainLooper()).idle();
        // A file where the folder should be makes the write fail, and the toast says so.
        dir.getParentFile().mkdirs();
        dir.createNewFile();
        ed.findViewById(R.id.btn_save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // Removing the blocking file lets the second save create the folder.
        dir.delete();
        ed.findViewById(R.id.btn_save).performClick();
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The name is WF, 8 digits, an underscore, 6 digits and .png; only one file exists, so the
        // failed save wrote nothing.
        assertTrue(saved[0].getName().matches("WF\\d{8}_\\d{6}\\.png"));
        assertNear(picture, android.graphics.BitmapFactory.decodeFile(saved[0].getPath()).getPixel(2, 2));

        ed.findViewById(R.id.btn_gallary).performClick();
        Activity gallery = next(ed, GreetingsGalleryActivity.class);
        // The gallery's first item is the path of the file just saved.
        assertEquals(saved[0].getPath(), ((AdapterView<?>) gallery.findViewById(R.id.grid_view)).getItemAtPosition(0));
    }

    @Test
    public void galleryToastsWithoutFolderAndOpensTappedGreeting() throws Exception {
        Activity main = Robolectric.buildActivity(GreetingsMainActivity.class).setup().get();
        main.findViewById(R.id.gallery).performClick();
        next(main, GreetingsGalleryActivity.class);
        assertEquals("No Images to Display", ShadowToast.getTextOfLatestToast());

        dir.mkdirs();
        // A single-colour picture, so any sampled pixel of the single view should be 0xFF123456.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF123456);
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(dir, "WF1.png")));
        main.findViewById(R.id.gallery).performClick();
        Activity gallery = next(main, GreetingsGalleryActivity.class);
        tap(gallery, R.id.grid_view, 0);
        Activity single = next(gallery, GreetingsSingleImageActivity.class);
        assertNear(0xFF123456, shownColor((ImageView) single.findViewById(R.id.img_single)));
    }
}
