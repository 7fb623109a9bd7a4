/*
 * Shows a list of strings read from the app database and opens the message list for the tapped
 * row. onCreate opens the shared DatabaseAccess, reads every row through getallQuotes, closes it,
 * then binds the list to the category row layout with a plain ArrayAdapter. The click listener
 * reads the same list, so a row's position indexes it directly. Each launch passes the tapped text
 * as "header" and the single assets folder name as "folder_name".
 */
package greetings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

public class GreetingsCategoryListActivity extends Activity {
 
    private ListView categorylist;
 	private InterstitialAd interstitial;
	/**
	 * The one assets folder, sent as the folder for every row.
	 */
	String[] folder_name = {"greeting"	};
	Toolbar toolbar;
	TextView toolbar_title;
    
	    @Override 
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.greeting_activity_categorylist);
	        
	        categorylist = (ListView) findViewById(R.id.colorlist); 
	        
	        toolbar=(Toolbar)findViewById(com.google.android.gms.R.id.toolbar);
	        toolbar_title=(TextView)toolbar.findViewById(R.id.toolbar_text);
	        toolbar_title.setText("Greetings");
			
	        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
			databaseAccess.open();
			// Declared final so the click listener can read it; the adapter shows this same list,
			// so rows and positions always line up.
			final ArrayList<String> CategoryList = databaseAccess.getallQuotes();
	        
			// Closed right after the read because the whole list is already in memory.
			databaseAccess.close();
			 
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.greeting_single_categorylist_layout, R.id.txtheader, CategoryList);
	        categorylist.setAdapter(arrayAdapter);
	     
	        categorylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	
	            	System.out.println("Folder nm = "+folder_name[0]);
	            	String category = CategoryList.get(position);
	            	Intent i=new Intent(GreetingsCategoryListActivity.this,GreetingsMessageListActivity.class);	            	
	            	i.putExtra("header", category);   
	            	// Always index 0, since the array holds only one folder.
	            	i.putExtra("folder_name", folder_name[0]);	 
	            	startActivity(i);
	            	            	
	            }
	        });
	          
	           }
	          
	}
