/*
 * A menu screen whose four image views each start another activity: two open the portrait and
 * landscape frame grids, and two open galleries. onCreate must inflate the layout before the views
 * are looked up, and the click listeners are the only code that runs afterwards.
 */
package velmevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solvavel.christianity_photo_frame.R;

/**
 * The frames menu: the portrait and landscape frame grids, and the galleries of saved frames.
 */
public class MainActivityFrames extends Activity
{
    /**
     * Assigned in onCreate and null before it; each is only used to attach its click listener.
     */
    ImageView img_portrait, img_landscape, img_gallery_portrait, img_gallery_landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frames);

        // If the layout has no view with one of these ids, findViewById returns null and the
        // setOnClickListener call below throws a NullPointerException.
        img_portrait = (ImageView) findViewById(R.id.frames_portrait);
        img_landscape = (ImageView) findViewById(R.id.frames_landscape);
        img_gallery_portrait = (ImageView) findViewById(R.id.gallery_portrait);
        img_gallery_landscape = (ImageView) findViewById(R.id.gallery_landscape);

        img_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivityFrames.this, GridActivityPortriat.class));
            }
        });

        img_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivityFrames.this, GridActivityLandscape.class));
            }
        });

        img_gallery_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppGallary_portrait needs "val": "port" keeps only the portrait files.
                Intent i = new Intent(MainActivityFrames.this, AppGallary_portrait.class);
                i.putExtra("val", "port");
                startActivity(i);
            }
        });

        img_gallery_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the portrait gallery, this one is started with no extras, so its activity
                // gets nothing to select files by.
                startActivity(new Intent(MainActivityFrames.this, AppGallery_landscape.class));
            }
        });
    }
}
