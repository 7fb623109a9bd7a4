/*
 * Home screen of the greetings section, with two image buttons. Each tap plays the shared
 * back-to-front animation on its button and logs a Flurry event right away. A Handler then starts
 * the next screen 100 ms later: the message list for creating a greeting, or the gallery of saved
 * images. Both listeners store their Intent in the shared field i.
 */
package greetings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.solvavel.christianity_photo_frame.R;

public class GreetingsMainActivity extends AppCompatActivity {
    Intent i;   
    private InterstitialAd interstitial ;
    ImageView btn_create_greeting,gallery;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.greeting_activity_main);
		
        // One Animation instance is loaded once and reused by both buttons.
        final Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(),
          R.anim.back_to_front_animation);
        btn_create_greeting = (ImageView) findViewById(R.id.btn_create_greeting);
        gallery = (ImageView)findViewById(R.id.gallery);
        
        btn_create_greeting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {				
				btn_create_greeting.startAnimation(animation_btn);
		        // The 100 ms delay lets the animation start before the new screen covers it. The
		        // Flurry call below still runs first, since postDelayed returns at once.
		        new Handler().postDelayed(new Runnable(){
		             @Override
		             public void run() {		            
			            i = new Intent(GreetingsMainActivity.this, GreetingsMessageListActivity.class);	
			            startActivity(i);
		             }
		        	 }, 100);
				
		        FlurryAgent.logEvent("Create_Greeting_btn_Click");
			}
		});       
        
       gallery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {	
				gallery.startAnimation(animation_btn);
		        new Handler().postDelayed(new Runnable(){
		             @Override
		             public void run() {
		            	i = new Intent(GreetingsMainActivity.this, GreetingsGalleryActivity.class);	
			            startActivity(i);			            
		             }
		        	 }, 100);				
			FlurryAgent.logEvent("Gallery_btn_Click");			
		    }
		});
        	
	}	
	
}
