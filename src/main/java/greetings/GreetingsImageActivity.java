/*
 * Shows a grid of images from the "greeting" folder for the quote chosen earlier, then passes the
 * tapped image on with that quote. The quote arrives from the message list as the "txtpos" extra.
 * It is kept in a field so the click listener can forward it to GreetingImageActivity along with
 * the grid position and the folder name.
 */
package greetings;

import adapter.GreetingsImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

public class GreetingsImageActivity extends Activity {
	Toolbar toolbar;
	TextView toolbar_title;
	String quote;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greeting_activity_image);
        
        toolbar=(Toolbar)findViewById(com.google.android.gms.R.id.toolbar);
        toolbar_title=(TextView)toolbar.findViewById(R.id.toolbar_text);
        quote = getIntent().getStringExtra("txtpos");
        System.out.println("txtpos"+quote);
               
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        toolbar_title.setText("Select Greeting");
        // The same folder name goes to the adapter here and into the "folder_name" extra below, so
        // both refer to one folder.
        gridView.setAdapter(new GreetingsImageAdapter(this,"greeting"));  
               
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Intent image_intent = new Intent(GreetingsImageActivity.this, GreetingImageActivity.class);
            	image_intent.putExtra("pos", position);
            	image_intent.putExtra("txtpos", quote);
            	image_intent.putExtra("folder_name", "greeting");
            	
            	startActivity(image_intent);            	
            	            	
            }
        });
                             
    }
}
