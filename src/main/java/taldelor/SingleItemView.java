/*
 * Full-screen pager over every quote or prayer, or over the favourites of either, opened from a
 * list screen at the tapped position. onCreate applies the font theme, loads a banner ad, reads
 * the count, pos and type extras, and then builds the pager. viewpager needs type and
 * databaseAccess to be set before it runs. The chosen query fills both the texts and their
 * matching ids, and these go to the adapter along with a reduced type.
 */
package taldelor;

import adapter.ViewPagerAdapterQuotes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageButton;

import application.AnalyticsClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

import viewpager_anim.CubeOutTransformer;

public class SingleItemView extends Activity {
    ImageButton share_btn;
    CheckBox check;
    ViewPager viewPager;
    String type;
    String type_new;
    static Context mcontext;
    DatabaseAccess databaseAccess;
    String label;
    int count;
    int startPosition;
    ViewPagerAdapterQuotes adapter;
    /**
     * Ids that run parallel to the page texts, replaced by viewpager; the list stays empty if type
     * matches no branch.
     */
    ArrayList<String> pos=new ArrayList<>();
    private AdView mAdView;
    int ad_counter=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick up its font size.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleitemview);
        mAdView = (AdView) findViewById(R.id.ad_view);
        databaseAccess= DatabaseAccess.getInstance(this);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        check=(CheckBox)findViewById(R.id.fav_check);
        share_btn=(ImageButton)findViewById(R.id.share);
        viewPager=(ViewPager)findViewById(R.id.pager);


        //Retrieving the values passed by the list
        count=getIntent().getExtras().getInt("count");
        // getExtras() is taken to be non-null, so an intent with no extras throws here; a missing
        // pos reads as 0.
        startPosition=getIntent().getExtras().getInt("pos");
        type=getIntent().getStringExtra("type");
        viewpager();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Picks the query pair by type. favquote and favprayer read only favourites but pass plain
     * quote or prayer on, so the adapter sees just two types. An unmatched type leaves the texts
     * empty and type_new null.
     */
    void viewpager() {

        ArrayList<String> quotes_sentence =new ArrayList<>();
        databaseAccess.open();
        if(type.equals("quote")) {
            quotes_sentence = databaseAccess.getallQuotes();
            pos=databaseAccess.getallid();
            type_new="quote";
        }
        else if(type.equals("prayer")) {
            quotes_sentence = databaseAccess.getallPrayer();
            pos=databaseAccess.getallidPrayer();
            type_new="prayer";
        }

        else if(type.equals("favquote"))
        {
            quotes_sentence = databaseAccess.getallfav();
            pos=databaseAccess.getallfavid();
            type_new="quote";}
        else if(type.equals("favprayer"))
        {
            quotes_sentence = databaseAccess.getallfavPrayer();
            pos=databaseAccess.getallfavidPrayer();
            type_new="prayer";

        }
        adapter = new ViewPagerAdapterQuotes(getApplicationContext(), quotes_sentence,pos,type_new);
        viewPager.setAdapter(adapter);
        // This is set after setAdapter so the page exists. startPosition only lands on the tapped
        // row if this query returns rows in the same order as the list screen. Entries past the
        // first sit one page further on, after the ad page.
        viewPager.setCurrentItem(startPosition > 0 ? startPosition + 1 : startPosition);
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public void setAppTheme() {

        // Only font1 and font3 are recognised. An empty setting falls back to the small size,
        // while any other saved value, say font2, sets no theme, so the activity keeps the theme
        // from its manifest.
        if(!AnalyticsClass.preferenceGetString("AppliedTheme","").equals(""))
        {
            if(AnalyticsClass.preferenceGetString("AppliedTheme","").equals("font1")) {
                setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            }
            else if(AnalyticsClass.preferenceGetString("AppliedTheme","").equals("font3"))
            {
                setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        }
        else
        {
            setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }

    }




}
