/*
 * Robolectric tests, with native graphics, of a menu that opens two frame grids and two galleries.
 * From a grid, an editor picks a photo and saves it framed as a PNG in external storage. A live
 * wallpaper then draws the saved portrait frames. The helpers build whichever activity was started
 * (start, open), write solid-colour PNGs (png), answer the editor's pick request and save
 * (pickAndSave), and read the bitmap the wallpaper engine holds (wallpaperShows). Checks use pixel
 * colours: a corner pixel for the frame and the centre pixel for the photo showing through.
 */
package velmevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import com.solvavel.christianity_photo_frame.R;
import com.solvavel.christianity_photo_frame.SharedPreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import livewallpaper.WallpaperServiceNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// Native graphics, so the canvas really draws the photo under the frame.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * Folder where framed pictures are saved and galleries look for files; the name is used as the
     * code spells it.
     */
    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "media/Christainity Frames");
    }

    /**
     * Folder of saved portrait frames, which the portrait save fills and the landscape save leaves
     * absent.
     */
    static File wallpaperDir() {
        return new File(Environment.getExternalStorageDirectory(), "media/Christainity Portrait Frames");
    }

    /**
     * The activity class is loaded from the started intent's component name, so one helper builds
     * whatever screen was started.
     */
    @SuppressWarnings("unchecked")
    static Activity start(Intent i) throws Exception {
        Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Activity open(int tile) throws Exception {
        Activity menu = Robolectric.buildActivity(MainActivityFrames.class).setup().get();
        menu.findViewById(tile).performClick();
        return start(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * Writes a solid 400x300 bitmap as a PNG, whose lossless format keeps the exact colour for the
     * pixel checks.
     */
    static File png(File f, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    @Test
    public void menuOpensEachScreen() throws Exception {
        int[] tiles = {R.id.frames_portrait, R.id.frames_landscape, R.id.gallery_portrait, R.id.gallery_landscape};
        Class<?>[] screens = {GridActivityPortriat.class, GridActivityLandscape.class,
                AppGallary_portrait.class, AppGallery_landscape.class};
        File thumbs = null;
        for (int k = 0; k < 4; k++) {
            Activity screen = open(tiles[k]);
            assertEquals(screens[k], screen.getClass());
            // Every screen reports the same application files directory, so keeping the last one
            // is enough to find the thumbnails.
            thumbs = screen.getFilesDir();
        }
        // Each frame's thumbnail is written once, however often the grids are shown.
        String[] written = thumbs.list();
        assertTrue(written.length > 0);
        open(tiles[0]);
        open(tiles[1]);
        String[] again = thumbs.list();
        // File listing order is not fixed, so both listings are sorted before they are compared.
        Arrays.sort(written);
        Arrays.sort(again);
        assertArrayEquals(written, again);
    }

    static void pickAndSave(Activity editor, int colour) throws Exception {
        editor.findViewById(R.id.pick_photo).performClick();
        // The pick request is answered with a file Uri for a solid-colour PNG, as if the user had
        // chosen it, before the save button is pressed.
        Intent pickIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        File photo = png(new File(editor.getCacheDir(), "photo.png"), colour);
        shadowOf(editor).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        editor.findViewById(R.id.save_frame).performClick();
    }

    // What the live wallpaper draws, with its engine created as the system creates it.
    static Bitmap wallpaperShows() throws Exception {
        WallpaperService.Engine engine = Robolectric.setupService(WallpaperServiceNew.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        // The engine's public image1 field holds the bitmap it shows once it becomes visible.
        Field shown = engine.getClass().getField("image1");
        shown.setAccessible(true);
        return (Bitmap) shown.get(engine);
    }

    /**
     * Opens a grid, checks its frame count, opens the frame at position pick and saves a yellow
     * photo in it. The output folder must then hold exactly one file named prefix plus digits and
     * ".png". Its pixel (3,3) must be the frame colour, and its centre must be yellow from the
     * photo.
     */
    Activity frameAndSave(int tile, int frames, int pick, String prefix, int frameColour) throws Exception {
        Activity grid = open(tile);
        GridView gv = grid.findViewById(R.id.gridview);
        assertEquals(frames, gv.getAdapter().getCount());
        gv.getChildAt(pick).findViewById(R.id.imageView).performClick();
        Activity editor = start(shadowOf(grid).getNextStartedActivity());
        pickAndSave(editor, Color.YELLOW);

        File[] saved = dir().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches(prefix + "\\d+\\.png"));
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(frameColour, out.getPixel(3, 3));
        assertEquals(Color.YELLOW, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        return editor;
    }

    @Test
    public void portraitFrameIsSavedAsPAndIsWhatTheWallpaperDrawsNext() throws Exception {
        int frame = Color.parseColor("#1565C0");
        // The portrait grid is expected to hold seven frames, and the one at position 2 is drawn
        // in this blue at its corner.
        Activity editor = frameAndSave(R.id.frames_portrait, 7, 2, "p", frame);
        Bitmap shown = wallpaperShows();
        assertEquals(frame, shown.getPixel(3, 3));
        assertEquals(Color.YELLOW, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // A second, green save adds a second file to the wallpaper folder, and the wallpaper then
        // shows the green one.
        pickAndSave(editor, Color.GREEN);
        assertEquals(2, wallpaperDir().list().length);
        shown = wallpaperShows();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void landscapeFrameIsSavedAsLAndNotForTheWallpaper() throws Exception {
        // Frame_big starts christain_bl, christain_al: index 1 is christain_al.
        Activity editor = frameAndSave(R.id.frames_landscape, 10, 1, "l", Color.parseColor("#D32F2F"));
        assertFalse(wallpaperDir().exists());
        // A landscape save leaves the "pos" preference at 0.
        assertEquals(0, new SharedPreferenceManager(editor).getInt("pos"));
    }

    @Test
    public void galleriesListTheirFilesAndPageThroughThem() throws Exception {
        File dir = dir();
        dir.mkdirs();
        png(new File(dir, "p1.png"), Color.RED);
        png(new File(dir, "p2.png"), Color.BLUE);
        // Two files start with "p" and one with "l", so the portrait gallery is expected to list
        // two and the landscape gallery one.
        png(new File(dir, "l1.png"), Color.GREEN);

        Activity gallery = open(R.id.gallery_portrait);
        GridView gv = gallery.findViewById(R.id.gridview);
        assertEquals(2, gv.getAdapter().getCount());
        // Clicking position 1 should open the single view already on item 1.
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        Activity single = start(shadowOf(gallery).getNextStartedActivity());
        ViewPager pager = single.findViewById(R.id.myviewpager);
        assertEquals(1, pager.getCurrentItem());
        Set<Integer> shown = new HashSet<>();
        for (int k = 0; k < pager.getChildCount(); k++) {
            ImageView page = (ImageView) pager.getChildAt(k);
            // Each loaded page's top-left pixel identifies its source file, so the set shows that
            // both portrait files are paged through, in any order.
            shown.add(((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(0, 0));
        }
        assertEquals(Set.of(Color.RED, Color.BLUE), shown);
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());

        gv = open(R.id.gallery_landscape).findViewById(R.id.gridview);
        assertEquals(1, gv.getAdapter().getCount());
    }

    @Test
    public void galleryWithNoFolderSaysSo() throws Exception {
        // With no folder at all, the landscape gallery is expected to show the "Nothing to
        // Display" toast.
        open(R.id.gallery_landscape);
        assertEquals("Nothing to Display", ShadowToast.getTextOfLatestToast());
        // A file where the folder should be can't be listed, so it is empty too.
        dir().getParentFile().mkdirs();
        dir().createNewFile();
        for (int tile : new int[] {R.id.gallery_portrait, R.id.gallery_landscape}) {
            // The toast is cleared first so that each gallery has to show the toast itself.
            ShadowToast.reset();
            open(tile);
            assertEquals("Nothing to Display", ShadowToast.getTextOfLatestToast());
        }
    }
}
