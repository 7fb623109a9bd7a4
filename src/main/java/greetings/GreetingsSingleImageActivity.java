package greetings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.solvavel.christianity_photo_frame.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one saved greeting full size. "position" carries the file's absolute path, as sent by
 * GreetingsGalleryActivity.
 */
public class GreetingsSingleImageActivity extends Activity {
    ImageView img_single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greeting_single_image);

        String path = getIntent().getStringExtra("position");
        img_single = (ImageView) findViewById(R.id.img_single);
        Picasso.with(this).load(new File(path)).into(img_single);
    }
}
