/*
 * Shows photos full screen in a pager. It takes the tapped position and the list of file paths
 * sent by AppGallary_portrait and hands both to ViewPagerAdapter.
 */
package velmevia;

import adapter.ViewPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.solvavel.christianity_photo_frame.R;

import java.util.ArrayList;

public class AppGallary_Single extends Activity
{
    ViewPagerAdapter   myPagerAdapter;
    ViewPager     viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gallary__single);

        // Both extras are set by the gallery grid's click listener, and position indexes the
        // filepath list, so the two must come from the same listing.
        Intent i = getIntent();

        // selected photo position
        int position = i.getExtras().getInt("position");
        // selected photo filepath
        ArrayList<String> filepath =i.getStringArrayListExtra("filepath");

        viewPager = (ViewPager) findViewById(R.id.myviewpager);
        myPagerAdapter = new ViewPagerAdapter(AppGallary_Single.this, filepath, position);
        viewPager.setAdapter(myPagerAdapter);
        // Moves the pager to the tapped photo; without this call it would open at index 0.
        viewPager.setCurrentItem(position);
    }

}
