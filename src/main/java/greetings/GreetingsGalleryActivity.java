/*
 * Shows a grid of the image files saved under media/WallpaperFrames in external storage and opens
 * the tapped one on its own screen. onCreate builds the folder path and shows a toast when the
 * folder is absent. Otherwise it fills imagePaths through getFromSdcard and binds that list to the
 * grid adapter. The click listener then hands the folder, the tapped file's path and its index to
 * the single-image screen.
 */
package greetings;

import adapter.GreetingsGallaryImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.solvavel.christianity_photo_frame.R;

import java.io.File;
import java.util.ArrayList;

public class GreetingsGalleryActivity extends Activity {
	GridView gridView;
	TextView toolbar_title;
	Toolbar toolbar;
	File file;
	File[] listFile;
	String ExternalStorageDirectoryPath;
	ArrayList<String> imagePaths;
	String targetPath;
	private InterstitialAd interstitial;
	GreetingsGallaryImageAdapter gallaryImageAdapter;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.greeting_activity_image);
	        // Starts empty so the click listener and getFromSdcard always have a list, even when
	        // the folder is missing and no adapter is set.
	        imagePaths = new ArrayList<String>();
	        toolbar=(Toolbar)findViewById(com.google.android.gms.R.id.toolbar);
	        toolbar_title=(TextView)toolbar.findViewById(R.id.toolbar_text);
	        toolbar_title.setText("Gallery");
	        gridView = (GridView) findViewById(R.id.grid_view);
	        
        	ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    		
    		targetPath	= ExternalStorageDirectoryPath+"/media/WallpaperFrames";	    		
    		file=new File(targetPath);
    		
    		if (file.exists() == false) {
    		
    			Toast.makeText(GreetingsGalleryActivity.this, "No Images to Display", Toast.LENGTH_LONG).show();	
	        }
    		else {
    			
    			imagePaths = getFromSdcard();
	            gallaryImageAdapter = new GreetingsGallaryImageAdapter(this, imagePaths);
	           	            
	            gridView.setAdapter(gallaryImageAdapter);
	            
    		 }	           
	            // The listener is set even when no adapter was bound; with no items it is never
	            // called.
	            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	                @Override
	                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		                Intent intent = new Intent(GreetingsGalleryActivity.this, GreetingsSingleImageActivity.class);

		                intent.putExtra("target_path", targetPath);
	                   	                    
	                    // Despite its name, the "position" extra carries the absolute path of the
	                    // tapped file, and "pos" carries its index in the grid.
	                    intent.putExtra("position", imagePaths.get(i));
	                   	                    
	                    intent.putExtra("pos", i);
	                    
	                    startActivity(intent);

	                }
	            });
	             
	    }
	    
	    /**
	     * Appends every entry of file, in listFiles order, to the shared imagePaths and returns
	     * that same list. A path that is not a directory returns the list unchanged. A second call
	     * would add each path again.
	     */
	    public ArrayList<String> getFromSdcard()
	    {
	       
	      if (file.isDirectory())
	      {
	            listFile = file.listFiles();

	            // It is null when the folder can't be read, which adds nothing.
	              for (int i = 0; listFile != null && i < listFile.length; i++)
	             {

	                 imagePaths.add(listFile[i].getAbsolutePath());
	                
	             }
	        }
	       return imagePaths;

	        }		
}
