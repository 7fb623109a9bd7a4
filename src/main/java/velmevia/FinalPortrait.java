package velmevia;

import adapter.ImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvavel.christianity_photo_frame.R;
import com.solvavel.christianity_photo_frame.SharedPreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Frame editor: shows the frame the grid sent as "pos" over a photo picked from the device, and
 * saves the framed photo as a PNG where the galleries look, and where the live wallpaper looks.
 * FinalLandscape changes only frames(), prefix() and wallpaperFolder().
 */
public class FinalPortrait extends Activity
{
    private static final int PICK_IMAGE = 1;

    ImageView framed_image, pick_photo, save_frame;

    // The chosen frame at its own size; the framed picture has the same size.
    private Bitmap frame;
    // The frame drawn over the picked photo, null until a photo is picked.
    private Bitmap framed;

    /**
     * The frames of the grid that starts this editor; "pos" indexes this array.
     */
    protected int[] frames()
    {
        return GridActivityPortriat.Frame_big;
    }

    /**
     * First letter of the saved file names: the portrait gallery lists names starting with "p".
     */
    protected String prefix()
    {
        return "p";
    }

    /**
     * The folder WallpaperServiceNew loads saved frames from; null where the frames are not portrait.
     */
    protected File wallpaperFolder()
    {
        return new File(Environment.getExternalStorageDirectory() + "/media/Christainity Portrait Frames/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_frame);

        framed_image = (ImageView) findViewById(R.id.framed_image);
        pick_photo = (ImageView) findViewById(R.id.pick_photo);
        save_frame = (ImageView) findViewById(R.id.save_frame);

        int pos = getIntent().getIntExtra("pos", 0);
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inScaled = false;
        frame = BitmapFactory.decodeResource(getResources(), frames()[pos], op);
        framed_image.setImageBitmap(frame);

        pick_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, PICK_IMAGE);
            }
        });

        save_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap photo = decodePhoto(data.getData());
            if (photo != null) {
                framed = drawFrame(photo);
                framed_image.setImageBitmap(framed);
            }
        }
    }

    /**
     * Reads the picked image, subsampled toward the frame size; null when it cannot be read.
     */
    private Bitmap decodePhoto(Uri uri)
    {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            options.inSampleSize = ImageAdapter.calculateInSampleSize(options, frame.getWidth(), frame.getHeight());
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bm = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bm;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The photo's centre, cropped to the frame's shape, fills the whole frame size, and the frame
     * is drawn over it.
     */
    private Bitmap drawFrame(Bitmap photo)
    {
        int w = frame.getWidth();
        int h = frame.getHeight();
        float scale = Math.max((float) w / photo.getWidth(), (float) h / photo.getHeight());
        int srcW = Math.round(w / scale);
        int srcH = Math.round(h / scale);
        int left = (photo.getWidth() - srcW) / 2;
        int top = (photo.getHeight() - srcH) / 2;

        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(photo, new Rect(left, top, left + srcW, top + srcH), new Rect(0, 0, w, h),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(frame, 0, 0, null);
        return out;
    }

    /**
     * Writes the framed photo to media/Christainity Frames/ in external storage, named prefix()
     * plus the time in milliseconds, and the same file to wallpaperFolder(), where "pos" is set to
     * the slot the wallpaper gives it: 5 plus its index in that folder's listing.
     */
    private void save()
    {
        if (framed == null) {
            Toast.makeText(this, R.string.frames_pick_first, Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory() + "/media/Christainity Frames/");
        folder.mkdirs();
        String name = prefix() + System.currentTimeMillis() + ".png";
        try {
            write(new File(folder, name));
            File wallpaper = wallpaperFolder();
            if (wallpaper != null) {
                wallpaper.mkdirs();
                File copy = new File(wallpaper, name);
                write(copy);
                int index = Arrays.asList(wallpaper.listFiles()).indexOf(copy);
                new SharedPreferenceManager(this).setInt("pos", 5 + index);
            }
            Toast.makeText(this, R.string.frames_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.frames_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void write(File output) throws IOException
    {
        FileOutputStream out = new FileOutputStream(output);
        framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
