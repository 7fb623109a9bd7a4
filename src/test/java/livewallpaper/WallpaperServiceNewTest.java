/*
 * Tests the live wallpaper service: a PNG is written to the portrait frames folder, and the "pos"
 * preference picks which loaded picture the engine shows. Reflection reads the service's
 * bitmaparray field and the engine's image1 field. While visible, the engine redraws every 100 ms
 * and reads "pos" again on each frame; once hidden, nothing is left scheduled.
 */
package livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.solvavel.christianity_photo_frame.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceNewTest {

    @Test
    public void drawsTheChosenPictureEvery100msWhileVisible() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "media/Christainity Portrait Frames");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p1.png"))) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperServiceNew service = Robolectric.setupService(WallpaperServiceNew.class);
        // "pos" is set before the engine is created, so the first frame already uses it.
        new SharedPreferenceManager(service).setInt("pos", 5);
        WallpaperService.Engine engine = service.onCreateEngine();

        Field pictures = WallpaperServiceNew.class.getDeclaredField("bitmaparray");
        pictures.setAccessible(true);
        Bitmap[] loaded = (Bitmap[]) pictures.get(service);
        // The loaded array has 6 slots, and slot 5 being 90 px wide shows that the 90x60 picture
        // written above is in it.
        assertEquals(6, loaded.length);
        assertEquals(90, loaded[5].getWidth());

        engine.onVisibilityChanged(true);
        Field shown = engine.getClass().getField("image1");
        shown.setAccessible(true);
        assertSame(loaded[5], shown.get(engine));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The next frame is scheduled exactly 100 ms after now.
        assertEquals(SystemClock.uptimeMillis() + 100, looper.getNextScheduledTaskTime().toMillis());

        new SharedPreferenceManager(service).setInt("pos", 0);
        looper.idleFor(Duration.ofMillis(100));
        // After one 100 ms tick the engine shows slot 0, which proves it reads "pos" again on each
        // frame.
        assertSame(loaded[0], shown.get(engine));

        engine.onVisibilityChanged(false);
        // A time of 0 means no task is left queued, so hiding the wallpaper stops the redraw loop.
        assertEquals(0, looper.getNextScheduledTaskTime().toMillis());
    }
}
