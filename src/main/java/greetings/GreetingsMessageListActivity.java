/*
 * Lists every quote from the database in a custom adapter and opens the greeting image picker for
 * the tapped one. The font-size theme is chosen from the saved "AppliedTheme" preference before
 * the layout is inflated, so the list's text takes that style. The quotes are read once through
 * DatabaseAccess, which is opened and closed around that single call. A tap sends the quote text
 * itself, not its index, as the "txtpos" extra.
 */
package greetings;

import adapter.GreetingsQuoteListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import application.AnalyticsClass;

import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

public class GreetingsMessageListActivity  extends Activity{

	 private ListView datalist;
	    String[] list;
	    private TextView toolbar_title;
	    Toolbar toolbar;
	    
	    @Override 
	    protected void onCreate(Bundle savedInstanceState) {
	    	// Runs before super.onCreate and setContentView, because a theme set after views are
	    	// inflated does not restyle them.
	    	setAppTheme();
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.greeting_activity_categorylist);
	        
	        datalist = (ListView) findViewById(R.id.colorlist); 
	        
	        toolbar=(Toolbar)findViewById(com.google.android.gms.R.id.toolbar);
	        toolbar_title=(TextView)toolbar.findViewById(R.id.toolbar_text);
	        toolbar_title.setText("Select Quote");
	        
	        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
			databaseAccess.open();
			final ArrayList<String> DataList = databaseAccess.getallQuotes();
			databaseAccess.close();

	        final GreetingsQuoteListAdapter quoteListAdapter = new GreetingsQuoteListAdapter(GreetingsMessageListActivity.this, DataList);
	        datalist.setAdapter(quoteListAdapter);
	     
	        datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	
	           	 		Intent i=new Intent(GreetingsMessageListActivity.this,GreetingsImageActivity.class);
	           	 		i.putExtra("txtpos",DataList.get(position));
		        		startActivity(i); 
	            }
	        });
	      }
	    
	    public void setAppTheme(){						
			
			// An empty or missing value gives FontSizeSmall, "font1" gives FontSizeSmall, and
			// "font3" gives FontSizeLarge. Any other value, such as "font2", never calls setTheme
			// and keeps the activity's declared theme.
			if(!AnalyticsClass.preferenceGetString("AppliedTheme","").equals("")){				
				
				if(AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("font1")){
					setTheme(R.style.FontSizeSmall);
					System.out.println("font1");
					}				
					
				else if(AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("font3")){
					setTheme(R.style.FontSizeLarge);
					System.out.println("font3");
					}				
						    					 
			}
			
			else{
				
				setTheme(R.style.FontSizeSmall);
				System.out.println("else font1");
				}
		}
	    
	}
