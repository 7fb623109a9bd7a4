/*
 * Shows a grid of landscape frame thumbnails under a banner ad and opens FinalLandscape with the
 * tapped index in "pos". onCreate decodes each drawable in Frame_big into a 300x300 bitmap. For
 * each cell the adapter writes that bitmap once to a JPEG in the app files directory through
 * bitmapToUriConverter, and Picasso loads it from the file Uri. Frame_big and bitmaparray share
 * indexes: getView takes the pixels from bitmaparray[i] and the file name from Frame_big[i].
 */
package velmevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.solvavel.christianity_photo_frame.R;

import java.io.File;
import java.io.FileOutputStream;

public class GridActivityLandscape extends Activity {

    /**
     * This order is the grid order and defines the "pos" sent on tap: the first cell sends 0,
     * which is christain_bl.
     */
    public static final int[] Frame_big = new int[] { R.drawable.christain_bl, R.drawable.christain_al,R.drawable.christain_cl,
                                                 R.drawable.christain_dl,R.drawable.christain_el,R.drawable.christain_fl, R.drawable.christain_gl,
                                                 R.drawable.christain_hl, R.drawable.christain_il,
                                                  R.drawable.christain_jl };

    private Bitmap[] bitmaparray;

    GridView gridview;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout_lanscape);

        gridview=(GridView)findViewById(R.id.gridview);

        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        // Sized from Frame_big, so the adapter's count (bitmaparray.length, here 10) matches the
        // drawable list.
        bitmaparray=new Bitmap[Frame_big.length];


        // Each slot decodes the drawable at the same index of Frame_big, so a frame added to one
        // list must be added at the same position in the other.
        bitmaparray[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_bl), 300, 300, true);
        bitmaparray[1]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_al), 300, 300, true);
        bitmaparray[2]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_cl), 300, 300, true);
        bitmaparray[3]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_dl), 300, 300, true);
        bitmaparray[4]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_el), 300, 300, true);
        bitmaparray[5]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_fl), 300, 300, true);
        bitmaparray[6]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_gl), 300, 300, true);
        bitmaparray[7]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_hl), 300, 300, true);
        bitmaparray[8]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_il), 300, 300, true);
        bitmaparray[9]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_jl), 300, 300, true);

        // The application context is used for inflating rows and for Picasso.
        gridview.setAdapter(new Grid_Adapter(getApplicationContext(),bitmaparray));

    }

    /**
     * Writes the bitmap to a JPEG in the app files directory and returns a file Uri for Picasso.
     * Any exception is logged and makes it return null.
     */
    public Uri bitmapToUriConverter(Bitmap mBitmap, int id) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 300, 300, true);
            // openFileOutput writes into getFilesDir() under file.getName(), so this file's
            // absolute path is where the bytes land. The name comes from the frame's drawable, so
            // each frame has one file, written once and reused.
            File file = new File(getApplicationContext().getFilesDir(), "Image" + getResources().getResourceEntryName(id) + ".jpeg");
            // For christain_al the file is Imagechristain_al.jpeg. When it already exists nothing
            // is written and only its Uri is built.
            if (!file.exists()) {
                FileOutputStream out = getApplicationContext().openFileOutput(file.getName(), Context.MODE_PRIVATE);
                // 100 is the highest JPEG quality setting.
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
            // Reached only when nothing above threw; otherwise uri stays null and that null is
            // what gets returned.
            uri = Uri.fromFile(file);
        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }

        return uri;
    }

    /**
     * Inner adapter so it can call the activity's bitmapToUriConverter and startActivity directly.
     */
    public class Grid_Adapter extends BaseAdapter
    {
        Bitmap[] bitmaparray;
        private LayoutInflater inflater=null;
        Context context;
        int[] imageId;


        public Grid_Adapter(Context mainActivity, Bitmap[] bitmaparray)
        {

            context=mainActivity;
            this.bitmaparray=bitmaparray;
            inflater = ( LayoutInflater )context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount()
        {
            // One cell per prebuilt bitmap, 10 here.
            return bitmaparray.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Item and id are both just the position.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }
        /**
         * Only groups the row's views within one getView call; it is not attached to the row.
         */
        public class Holder
        {
            TextView tv;
            ImageView img;

        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            Holder holder=new Holder();
            View rowView;

            // convertView is never reused. Every call inflates a new row; the frame's JPEG is
            // written once.
            rowView = inflater.inflate(R.layout.small_grid_item_landscape, null);
            holder.img=(ImageView) rowView.findViewById(R.id.imageView);
            // Both arrays are read at the same position. The converter runs each time a cell is
            // bound, but it writes only on the first call for a frame.
            Picasso.with(context).load(bitmapToUriConverter(bitmaparray[position], Frame_big[position]))
                    .into(holder.img);


            holder.img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getApplicationContext(),FinalLandscape.class);
                    // pos carries the tapped index into Frame_big.
                    i.putExtra("pos",position);
                    startActivity(i);
                }
            });

            return rowView;
        }

    }

}
