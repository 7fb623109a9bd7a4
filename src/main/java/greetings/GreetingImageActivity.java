/*
 * Shows one image from an asset folder with an editable quote laid over it, lets the user drag,
 * size, style, colour and align that text, and saves the combined picture as a PNG. The launching
 * intent supplies the folder, the image index and the starting text, and onCreate wires the tabs,
 * the drag handling and the image load. Views are held in static fields so the static nested
 * fragments and the static ProcessingBitmap and save methods can reach them. onCreate must
 * therefore run before any fragment callback or save. Saving composes the image and text frame
 * through ProcessingBitmap, then save writes the file and asks the media scanner to index it.
 */
package greetings;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.solvavel.christianity_photo_frame.R;
import com.solvavel.christianity_photo_frame.SharedPreferenceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Static fields are shared by every instance, so they always point at the views and context of
 * whichever instance ran onCreate most recently.
 */
public class GreetingImageActivity extends GreetingsMainActivity {

    public static FrameLayout linear;                           // Holds the text
    /**
     * Set by save to the file URI of the latest output, before the write is attempted, so it holds
     * that URI whether or not the write succeeds.
     */
    public static Uri uri;
    /**
     * Asset subfolder taken from the "folder_name" extra; used both to list the images and to
     * build the analytics event name on save.
     */
    static String folder_name;
    public static ImageView imgView;                            // Background image view
    public static EditText txt_image_text;                      // Editable text
    public static int _xDelta;                                  // Points where text is drag on the image
    public static int _yDelta;
    public static ViewPager viewPager;
    /**
     * Layout params given to the text field in onCreate: it fills the frame, inset by 50 pixels on
     * each side.
     */
    public static FrameLayout.LayoutParams params;
    public static int temp1,temp2;
    /**
     * Index into image_name_list of the image to show, from the "pos" extra, defaulting to 0.
     */
    public static int position;
    /**
     * Starting text for the editable field, from the "txtpos" extra; it may be null if the extra
     * is absent.
     */
    public static String quote;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 100;

    /**
     * Entry names returned by the asset listing, in the order the listing gives them; position
     * selects one of them.
     */
    ArrayList<String>image_name_list;
    String[] img;
    private String[] tabNames = {"Font", "Align", "Save"};
    /**
     * The activity kept statically so the static save can reach a content resolver and send a
     * broadcast.
     */
    public static Context context;

    private int progressvlaue=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_greeting);

        // getExtras() returns null when the intent carries no extras, so the launcher must always
        // supply "folder_name".
        folder_name = getIntent().getExtras().getString("folder_name");
        // Assigned before any fragment can exist, so save always finds a context once this
        // activity has been created.
        context = this;
        // Starts empty and stays empty if the asset listing below throws.
        image_name_list = new ArrayList<>();

        position = getIntent().getIntExtra("pos", 0);
        System.out.println("GridView position = " + position);
        quote = getIntent().getStringExtra("txtpos");
        System.out.println("txtpos in ViewImage" +quote);
        imgView = (ImageView) findViewById(R.id.img_troll);

        txt_image_text = (EditText) findViewById(R.id.txt_image_text);
        txt_image_text.setText(quote);

        // Runs during creation so the permission that save needs is requested before the user can
        // reach the Save tab.
        handleDangerousPermissions();

        // Starting colour is opaque black; the Font tab's colour picker changes it later.
        txt_image_text.setTextColor(Color.parseColor("#FF000000"));
        txt_image_text.setCursorVisible(true);

        // Tab layout
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The three tabs line up with the adapter's positions: 0 gives FontFragment, 1
        // AlignFragment and 2 SaveFragment.
        tabLayout.addTab(tabLayout.newTab().setText("Text"));
        tabLayout.addTab(tabLayout.newTab().setText("Align"));
        tabLayout.addTab(tabLayout.newTab().setText("Save"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Pager adapter
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count, here 3. Any added tab needs a matching case in
        // PagerAdapter.getItem, which returns null for other positions.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Consuming every touch keeps the pager from reacting to swipes, so pages change only when
        // a tab is selected.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                System.out.println(" tab = " + tab.getPosition());
                // The Text tab re-enables editing and restores the frame's border drawable. linear
                // is set later in onCreate, but this callback runs only on user selection, after
                // it is assigned.
                if (tab.getPosition()==0) {
                    txt_image_text.setCursorVisible(true);
                    txt_image_text.setEnabled(true);
                    txt_image_text.setFocusableInTouchMode(true);

                    // to show the border

                    linear.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edit_background));


                } else if (tab.getPosition()==1) {

                    // On the Align tab the field is disabled, so touches fall through to the
                    // frame's drag handler instead of moving the cursor.
                    txt_image_text.setCursorVisible(false);
                    txt_image_text.setEnabled(false);
                    txt_image_text.setFocusableInTouchMode(false);
                    linear.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edit_background));

                }

                else if (tab.getPosition()==2){
                    // The Save tab leaves the border in place; the save click removes it just
                    // before capture.
                    txt_image_text.setCursorVisible(false);
                    txt_image_text.setEnabled(false);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // Frame layout properties
        linear = (FrameLayout) findViewById(R.id.linear);
        // Screen size in pixels, used below as the limits for dragging the text frame.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        params.leftMargin = 50;
        params.topMargin = 50;
        params.bottomMargin = 50;
        params.rightMargin = 50;
        txt_image_text.setLayoutParams(params);

        // Operations performed on text when selected from touch screen

        linear.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                System.out.println("toucheeeee");

                // Raw coordinates are relative to the screen, not the view, so they stay
                // consistent while the frame moves under the finger.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                System.out.println (" X & Y "+X+" "+Y);

                linear.requestLayout();

                FrameLayout.LayoutParams lParams;

                // Only the frame with id linear is handled; for any other view the listener
                // returns false and the touch passes on.
                switch (view.getId()) {
                    case R.id.linear:

                    {

                        // Masking removes the pointer-index bits, so a second finger's down or up
                        // matches the POINTER cases, which are ignored.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                                System.out.println("down x & y: "+X +" "+Y);

                                // The offset is measured against the frame's own margins, so a
                                // new drag goes on from where the last one left it. Example: a
                                // press at raw X 300 with leftMargin 50 gives _xDelta 250, so a
                                // move to X 340 sets the frame's left margin to 90.
                                _xDelta = X - lParams.leftMargin;
                                _yDelta = Y - lParams.topMargin;
                                System.out.println ("xDelta & yDelta: "+_xDelta+" "+_yDelta);
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                System.out.println ("move x & y: "+X +" "+Y);

                                // This is the same params object the view already holds. It is
                                // changed in place and then reassigned so a new layout runs.
                                FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) view.getLayoutParams();

                                // avoid drag opertiopn outside image

                                if (X >=100 && X<= width && Y>=100 && Y<=imgView.getHeight()) {

                                    // Each margin is checked on its own, so one axis can move
                                    // while the other is held. Example: X 200 with _xDelta 250
                                    // gives -50, so the left margin stays while the top margin may
                                    // still change.
                                    if (X - _xDelta > 0 && X - _xDelta < width) {
                                        lparams.leftMargin = X - _xDelta;
                                    }
                                    System.out.println("lparams.leftMargin" + lparams.leftMargin);

                                    if (Y - _yDelta > 0 && Y - _yDelta < height ) {
                                        lparams.topMargin = Y - _yDelta;

                                    }
                                    System.out.println("lparams.topMargin" + lparams.topMargin);

                                    // Right and bottom margins are recomputed from the image's
                                    // position on every move. Example: width 1080 and image right
                                    // edge 1030 give a right margin of 100; height 1920 and image
                                    // bottom 1500 give a bottom margin of 320.
                                    lparams.rightMargin = width - imgView.getRight() + 50;
                                    lparams.bottomMargin = height - imgView.getBottom() - 100;
                                    System.out.println("lparams.rightMargin" + lparams.rightMargin);
                                    System.out.println("lparams.bottomMargin" + lparams.bottomMargin);

                                    view.setLayoutParams(lparams);
                                }
                                else {
                                    System.out.println("out of screen");

                                }
                                break;
                        }

                    }
                    break;
                    default:
                        return false;
                }

                // Returning true for the frame consumes ACTION_DOWN, which is what keeps the
                // following MOVE events coming to this listener.
                return true;

            }


        });

        /**
         *     Image list from assets folder
         */

        try {

            // AssetManager.list returns the entry names inside the folder; the name at position is
            // loaded into the image view below.
            img = getAssets().list(folder_name);
            System.out.println("image list = " +img.toString());
            image_name_list = new ArrayList<String>(Arrays.asList(img));

        } catch (IOException e) {
            e.printStackTrace();
        }

         /*
            Image display in image view
         */
        Picasso.with(this).load("file:///android_asset/"+folder_name+"/"+image_name_list.get(position)).into(imgView);



    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE, which saving needs, when it is not granted. If no
     * rationale is due, the first call only stores the preference flag, and later calls show a
     * dialog leading to the app's settings page. The runtime request is made either way.
     */
    public void handleDangerousPermissions()
    {

        // Compares against PERMISSION_GRANTED below; when the permission is already granted, the
        // method does nothing.
        int hasWritePermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> permissions = new ArrayList<>();


        if (hasWritePermissions != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user has chosen not to be asked again. That is the case where the settings
            // dialog is offered.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("To enable game functionality,\n" +
                        "Go to Permissions -> Enable Contacts");
                builder.setTitle("Permissions Required");

                // OK opens this package's details page in system settings, where the permission
                // can be granted by hand.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.setData(Uri.parse("package:" + GreetingImageActivity.this.getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        GreetingImageActivity.this.startActivity(i);
                    }
                });

                SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(this);
                sharedPreferenceManager.connectDB();
                // The flag is false on the first pass, so that call only sets it and skips the
                // dialog. Every later pass with no rationale due shows it.
                if (sharedPreferenceManager.getBoolean("isFirstTimeDontShowDialogSignUp")) {
                                        builder.show();
                } else
                    sharedPreferenceManager.setBoolean("isFirstTimeDontShowDialogSignUp", true);
                // The preference store is opened and closed around this single read or write.
                sharedPreferenceManager.closeDB();
                System.out.println("Dialog to be shown here.........");

            }

            // Reached on every ungranted call, even when the settings dialog was also shown; the
            // answer arrives in onRequestPermissionsResult with code 100.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        System.out.println("Request code........."+requestCode +" "+grantResults.length);
        switch (requestCode) {

            case REQUEST_WRITE_STORAGE:
            {

                // The outcome is only logged; no state changes on grant or denial. If the request
                // is cancelled, both arrays are empty and nothing is logged.
                for (int i=0;i<permissions.length;i++)
                {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        Log.d("Permissions","Permission Granted: "+permissions[i]);
                    }
                    else if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                        Log.d("Permissions","Permission Denied: "+permissions[i]);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


        // Only logs the image view's bounds. By the time the window gains focus, layout has run,
        // so these are the positions the drag and capture code read.
        if(hasFocus)
        {
            // example to retrieve the dimensions etc
            System.out.println("Right:"+imgView.getRight());
            System.out.println("Left:"+imgView.getLeft());
            System.out.println("Top:"+imgView.getTop());
            System.out.println("Bottom:"+imgView.getBottom());

        }
    }

    /**
     * Returns a new bitmap the size of the image view's drawing cache, with the image cache drawn
     * first and the text frame's cache drawn over it. Any exception, such as a null cache from a
     * view that has no size, is caught and null is returned. Both caches are switched off before
     * returning, so each call rebuilds them from the current view state.
     */
    public static Bitmap ProcessingBitmap() {


        Paint paint = new Paint();

        Bitmap newBitmap = null;
        try {

            // Bitmap of image

            imgView.setDrawingCacheEnabled(true);
            imgView.buildDrawingCache();
            // getDrawingCache can return null; the getWidth call below would then throw and the
            // method returns null.
            Bitmap bm1 = imgView.getDrawingCache();


            // Bitmap of text

            linear.setDrawingCacheEnabled(true);
            linear.buildDrawingCache();
            Bitmap bm2 = linear.getDrawingCache();

            int w = bm1.getWidth();
            int h = bm1.getHeight();

            // getConfig may return null for some bitmaps, so ARGB_8888 is used as the fallback
            // format.
            Bitmap.Config config = bm1.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }


            // The output takes its size only from the image view, so any part of the text frame
            // outside that area is cut off.
            newBitmap = Bitmap.createBitmap(w, h, config);
            Canvas newCanvas = new Canvas(newBitmap);

            System.out.println("frameimage : "+imgView.getLeft()+"  "+imgView.getTop());
            System.out.println ("image1 : "+txt_image_text.getLeft()+"   "+txt_image_text.getTop());

            // Both offsets are the views' positions within their own parents, so canvas origin
            // (0,0) stands for the parent's origin, not the image's corner.
            newCanvas.drawBitmap(bm1, imgView.getLeft(), imgView.getTop(), null);
            newCanvas.drawBitmap(bm2, linear.getLeft()  , linear.getTop(), null);




        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Processed Bitmap " +newBitmap);
        // Turning the caches off frees them; leaving them on would let a later capture reuse a
        // stale picture.
        imgView.setDrawingCacheEnabled(false);
        linear.setDrawingCacheEnabled(false);

        return newBitmap;

    }


    /**
     *
     * @param bm image to be saved in gallery
     * @return whether the file was written
     */
    public static boolean save(Bitmap bm){

        // Names have one-second resolution, so two saves within the same second get the same file
        // name and the second overwrites the first.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Folder under the external storage root. mkdirs returns false when the folder already
        // exists and that result is ignored; a real failure shows up when the stream cannot be
        // opened.
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/media/WallpaperFrames/");
        /**
         * Folder created
         */

        imagesFolder.mkdirs();

        /**
         * Filename of image
         */
        String fileName = "WF"+timeStamp+".png";

        /**
         * Images will be saved with name and format
         *
         */
        File output = new File(imagesFolder, fileName);
        uri = Uri.fromFile(output);
        imageIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        OutputStream fos = null;
        try {
            try{
                // Opening the file URI through the content resolver throws FileNotFoundException
                // when the file cannot be created, and the method then returns false.
                fos = context.getContentResolver().openOutputStream(uri);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // The scan broadcast asks the media scanner to index the new file so it appears in
                // gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
                return true;

            }catch(FileNotFoundException e){
                System.out.println("bmmmm : "+e);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } finally {

        }
        // Reached only when opening or writing the stream threw one of the two caught exceptions.
        return false;


    }

// method to deal with /data/data/<package name>/

    public Uri getImageUri(Bitmap inImage) {

        // Scales the bitmap to exactly 800 by 800, ignoring aspect ratio, writes it as JPEG into
        // the app's private files directory, and returns its file URI. If anything throws, it
        // returns null.
        Uri uri = null;
        try {

            //create a file to write bitmap data
            Bitmap newBitmap = Bitmap.createScaledBitmap(inImage, 800, 800, true);
            // The random int can be negative, giving a name such as "Image-42.jpeg". The File is
            // used only for its name and its URI; openFileOutput writes to the same path under
            // getFilesDir.
            File file = new File(this.getApplicationContext().getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            FileOutputStream out = this.getApplicationContext().openFileOutput(file.getName(), Context.MODE_PRIVATE);
            //Write the compressed bitmap at the destination specified by filename.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            //build the uri of the written file
            uri = Uri.fromFile(file);

        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }
        return uri;
    }

    /**
     *  Pager adapter for tab layout
     */

    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count fixed at construction from the tab count.
         */
        int mNumOfTabs;

        public PagerAdapter(android.support.v4.app.FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {


            // Each call returns a new fragment. The state adapter may drop off-screen pages and
            // call this again, so per-fragment fields such as the seek bar's lowered maximum reset
            // when a page is rebuilt.
            switch (position) {
                case 0:
                    return new FontFragment();


                case 1:
                    return new AlignFragment();



                case 2:
                    return new SaveFragment();
                default:
                    return null;
            }
        }



        @Override
        public int getCount() {
            return mNumOfTabs;
        }

    }

    /**
     * Change font style
     */


    public static class FontFragment extends android.support.v4.app.Fragment {

        public TextView txt_normal, txt_bold, txt_italic, txt_bold_italic, txt_change_color;
        public SeekBar fontbar;
        Button btn_white , btn_black, btn_blue, btn_red,btn_orange, btn_green,btn_rose,btn_sky,btn_brown;
        int color, size;

        @Override

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


            View view = inflater.inflate(R.layout.font_fragment, container, false);

            color = 0xffffff00;

            txt_normal = (TextView) view.findViewById(R.id.txt_normal);
            txt_bold = (TextView) view.findViewById(R.id.txt_bold);
            txt_italic = (TextView) view.findViewById(R.id.txt_italic);
            txt_bold_italic = (TextView) view.findViewById(R.id.txt_bold_italic);
            txt_change_color = (TextView) view.findViewById(R.id.txt_change_color);

            // Shows each style label in its own typeface. It reads the label fields, so it must
            // run after they are looked up above.
            setFont();

            // Size of text using seek bar
            /**
             * Min and max value of textview font size from seekbar
             */
            fontbar = (SeekBar) view.findViewById(R.id.fontbar);
            // The progress value is used directly as the text size in scaled pixels, so sizes run
            // from 0 to 28, starting at 12 and stepping by 2 from the keyboard.
            fontbar.setMax(28);
             fontbar.setKeyProgressIncrement(2);
            size = 12;
            System.out.println("sizeee" +size);
            fontbar.setProgress(size);
            fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Progress 0 gives a text size of 0, which makes the text invisible.
                    size = progress;
                    /**
                     * Restrict the font size in the image bound
                     */

                    if(txt_image_text.getBottom()> imgView.getHeight())
                    {
                        seekBar.setMax(size);
                    }
                    txt_image_text.setTextSize(size);
                }


                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                /*
                    Limit the seekbar when the text reaches the image bound
                 */
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release the check keeps a 50-pixel margin. Example: bottom 1160 plus 50
                    // exceeds an image height of 1200, so the maximum is set to the current size.
                    if(txt_image_text.getBottom()+50 > imgView.getHeight())
                    {
                        seekBar.setMax(size);
                    }

                }
            });

            // Change color and type from fontfragment options

            txt_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null family with a style keeps the default typeface in that style.
                    txt_image_text.setTypeface(null, Typeface.NORMAL);
                }
            });
            txt_bold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_image_text.setTypeface(null,Typeface.BOLD);
                }
            });
            txt_italic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_image_text.setTypeface(null,Typeface.ITALIC);
                }
            });
            txt_bold_italic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_image_text.setTypeface(null,Typeface.BOLD_ITALIC);
                }
            });
            txt_change_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hosting activity serves as the dialog's context.
                    final Context context = getActivity();

                        // Each colour picked is applied to the text right away, and again on OK.
                        // Cancel does nothing, so the last colour picked before cancelling stays
                        // applied.
                        ColorPickerDialogBuilder
                                .with(context)
                                .setTitle("Choose Color")
                                .initialColor(ContextCompat.getColor(context,R.color.white))
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor)
                                    {
                                        txt_image_text.setTextColor(selectedColor);
                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // OK re-applies the colour only when the picker supplies
                                        // its colour array.
                                        if (allColors != null) {
                                            txt_image_text.setTextColor(selectedColor);
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .build()
                                .show();
                }
            });


            return view;
        }

        public void setFont()
        {
            txt_bold_italic.setTypeface(null,Typeface.BOLD_ITALIC);
            txt_bold.setTypeface(null,Typeface.BOLD);
            txt_italic.setTypeface(null,Typeface.ITALIC);
            txt_normal.setTypeface(null,Typeface.NORMAL);
        }

    }

    /**
     *
     *  Align fragment
     */

    public static class AlignFragment extends android.support.v4.app.Fragment {


        TextView txt_left, txt_center,txt_right;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.greeting_align_fragment, container, false);

            txt_center = (TextView) view.findViewById(R.id.txt_center);
            txt_left = (TextView) view.findViewById(R.id.txt_left);
            txt_right = (TextView) view.findViewById(R.id.txt_right);

            txt_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextView.setGravity adds TOP when no vertical gravity is given, so each
                    // choice also puts the text back at the top of the field.
                    txt_image_text.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            });
            txt_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // START and END follow the layout direction, so in right-to-left locales START
                    // aligns right.
                    txt_image_text.setGravity(Gravity.START);
                }
            });
            txt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_image_text.setGravity(Gravity.END);
                }
            });


            return view;
        }

    }

    /*
        Saves the composed image from the frame layout
    */
    public static class SaveFragment extends android.support.v4.app.Fragment {

        public ImageView  btn_save,btn_gallary;
        /**
         * Replaced on every save click by interstitial_add.
         */
        private InterstitialAd interstitial;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.greeting_save_fragment, container, false);


            btn_save = (ImageView) view.findViewById(R.id.btn_save);
            btn_gallary = (ImageView) view.findViewById(R.id.btn_gallary);

            btn_save.setEnabled(true);

            btn_save.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {


                    // The ad request starts before the image is composed. The ad appears only when
                    // its load callback fires later, separate from the save.
                    interstitial_add();
                    // Code for background removal

                    linear.setBackground(null);
                    // Together with removing the frame's border just above, this keeps the cursor
                    // and border out of the captured bitmap. Both come back only when the Text or
                    // Align tab is selected again.
                    txt_image_text.setCursorVisible(false);

                    // Returns null when composition fails, in which case save is skipped.
                    Bitmap bitmap = ProcessingBitmap();

                    // A failed composition or write is reported instead of the saved message.
                    boolean saved = bitmap != null && save(bitmap);

                    /*
                       Checking the user flow from flurry
                     */

                    String nm = "category_"+folder_name+"_click";
                    // The event name embeds the asset folder: a folder named "cards" gives
                    // "category_cards_click".
                    FlurryAgent.logEvent(nm);
                    System.out.println("click event=" +nm);

                    // The application context is used for the toast, so the message does not
                    // depend on this fragment's view.
                    Toast.makeText(getActivity().getApplication(),saved ? "Image saved to gallery" : "Image not saved",Toast.LENGTH_SHORT).show();

                }
            });
            btn_gallary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the gallery screen; no extras are passed.
                    Intent intent = new Intent(getActivity(),GreetingsGalleryActivity.class);
                    startActivity(intent);

                }
            });


            return view;
        }

        /**
         *  Add the interstitial ad
         *
         */

        public void interstitial_add(){

            // A fresh ad object is built on each call, so a listener from an earlier click never
            // shows this one.
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(getString(R.string.ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);

            // display ad on saving purpose

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the ad as soon as it finishes loading.
                    displayInterstitial();
                }

            });
        }

        public void displayInterstitial() {
            try {
                // Showing is skipped unless the ad reports it is loaded, and any exception thrown
                // while showing is discarded.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

            catch (Exception e){}
        }
    }


}
