/*
 * Portrait version of the frame grid. Seven drawables in Frame_big are decoded to 300x300 bitmaps
 * and cached as JPEGs in the app files directory the first time they are shown. Picasso loads each
 * cell from the cached file's Uri, and a tap opens FinalPortrait with the index in "pos".
 * Frame_big and bitmaparray must list the same drawables in the same order.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.solvavel.christianity_photo_frame.R;

import java.io.File;
import java.io.FileOutputStream;

public class GridActivityPortriat extends Activity {

    /**
     * This order is the grid order and the "pos" value: the first cell sends 0, which is
     * christain_ap.
     */
    public static final int[] Frame_big = new int[] { R.drawable.christain_ap, R.drawable.christain_bp,R.drawable.christain_cp,
                                                 R.drawable.christain_dp,R.drawable.christain_ep,R.drawable.christain_fp, R.drawable.christain_gp};

    private Bitmap[] bitmaparray;

    GridView gridview;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout_portrait);


        gridview=(GridView)findViewById(R.id.gridview);

        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        // Sized from Frame_big, so valid indexes run from 0 to 6 in both arrays.
        bitmaparray=new Bitmap[Frame_big.length];

        // Slot i decodes the same drawable as Frame_big[i]; getView relies on that pairing.
        bitmaparray[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_ap), 300, 300, true);
        bitmaparray[1]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_bp), 300, 300, true);
        bitmaparray[2]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_cp), 300, 300, true);
        bitmaparray[3]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_dp), 300, 300, true);
        bitmaparray[4]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_ep), 300, 300, true);
        bitmaparray[5]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_fp), 300, 300, true);
        bitmaparray[6]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.christain_gp), 300, 300, true);


        gridview.setAdapter(new Grid_Adapter(getApplicationContext(),bitmaparray));

    }

    /**
     * Returns a file Uri for a JPEG named from the frame's drawable, such as
     * Imagechristain_ap.jpeg in the app files directory. It writes the 300x300 image at quality
     * 100 only when that file is missing. Any exception is logged and leaves the result null.
     */
    public Uri bitmapToUriConverter(Bitmap mBitmap, int id) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 300, 300, true);
            // openFileOutput writes into getFilesDir() under file.getName(), so this path matches
            // the written file. The name comes from the frame's drawable, so each frame has one
            // file, written once and reused.
            File file = new File(getApplicationContext().getFilesDir(), "Image" + getResources().getResourceEntryName(id) + ".jpeg");
            if (!file.exists()) {
                FileOutputStream out = getApplicationContext().openFileOutput(file.getName(), Context.MODE_PRIVATE);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
            uri = Uri.fromFile(file);
        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }
        return uri;
    }

    public class Grid_Adapter extends BaseAdapter
    {
        Bitmap[] bitmaparray;
        private LayoutInflater inflater=null;
        Context context;

        public Grid_Adapter(Context mainActivity, Bitmap[] bitmaparray)
        {

            context=mainActivity;
            this.bitmaparray=bitmaparray;
            inflater = ( LayoutInflater )context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount() {

            // Counted from Frame_big (7). bitmaparray was sized from the same array, so every
            // position is valid in both.
            return Frame_big.length;

        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        public class Holder
        {

            ImageView img;

        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            Holder holder=new Holder();
            View rowView;
            // convertView is never reused. Every call inflates a new row; the frame's JPEG is
            // written once.
            rowView = inflater.inflate(R.layout.small_grid_item_portarit, null);
            holder.img=(ImageView) rowView.findViewById(R.id.imageView);
            // The pixels come from bitmaparray[position] and the file name from
            // Frame_big[position], so both arrays must stay aligned.
            Picasso.with(context).load(bitmapToUriConverter(bitmaparray[position], Frame_big[position]))
                    .into(holder.img);

            holder.img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getApplicationContext(),FinalPortrait.class);
                    // pos carries the tapped index into Frame_big.
                    i.putExtra("pos",position);
                    startActivity(i);
                }
            });

            return rowView;
        }

    }
}
