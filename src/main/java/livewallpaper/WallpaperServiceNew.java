/*
 * Live wallpaper that shows one chosen frame image stretched over the screen. onCreateEngine
 * decodes five built-in pictures into slots 0 to 4 and each file from the portrait-frames folder
 * into the slots after them. While the wallpaper is visible, the engine redraws about every 100
 * ms, each time reading the slot saved as "pos". The surface size comes from onSurfaceChanged.
 * Pending redraws are removed on hide, surface destruction or engine destruction.
 */
package livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.solvavel.christianity_photo_frame.R;
import com.solvavel.christianity_photo_frame.SharedPreferenceManager;

import java.io.File;

public class WallpaperServiceNew extends WallpaperService {
	Canvas c = null;
	SharedPreferenceManager sharedPreferenceManager;
		/**
		 * Number of saved files decoded after the five built-in images; it stays 0 unless the
		 * folder listing succeeds.
		 */
		int savedCount=0;
		private String[] FilePathStrings;
		private float newWidth,newHeight;
		
		private Bitmap bitmaparray[];
	
	@Override
	public Engine onCreateEngine() 
	{
		String targetPath = Environment.getExternalStorageDirectory()+ "/media/"+"Christainity Portrait Frames"+"/";
		File targetDirectory = new File(targetPath);
		File[] files = targetDirectory.listFiles();
		// listFiles returns null for a missing folder, so exists is checked before length is read.
		// Any exception leaves savedCount at 0, and then only the five built-in images load.
		if(targetDirectory.exists()){
			try{
			FilePathStrings = new String[files.length];
			for (int i = 0; i < files.length; i++) 
			{
				FilePathStrings[i] = files[i].getAbsolutePath();
			}	
			savedCount=FilePathStrings.length;
			}catch(Exception e){
				
			}
			
		}
		
		// Five fixed slots plus one per saved file. For example, three saved files give eight
		// slots, with the files in slots 5 to 7.
		bitmaparray= new Bitmap[savedCount+5];
		BitmapFactory.Options op = new BitmapFactory.Options();
		// Keeps the drawables at their stored pixel size instead of density-scaling them; the draw
		// matrix does the sizing later.
		op.inScaled = false;
		bitmaparray[0] = BitmapFactory.decodeResource(getResources(), R.drawable.christmas1, op); 
		bitmaparray[1] = BitmapFactory.decodeResource(getResources(), R.drawable.christmas2, op); 
		bitmaparray[2] = BitmapFactory.decodeResource(getResources(), R.drawable.christmas3, op); 
		bitmaparray[3] = BitmapFactory.decodeResource(getResources(), R.drawable.christmas4, op); 
		bitmaparray[4] = BitmapFactory.decodeResource(getResources(), R.drawable.christmas5, op);
		
		for (int k=0;k<savedCount;k++)
		{
			// Files are decoded in listFiles order and reduced toward 480 by 800 to limit the
			// memory used by each slot.
			bitmaparray[k+5] = decodeSampledBitmapFromUri(files[k].getAbsolutePath(), 480, 800);
		}
		
		 return new GlowEngine();
		
	}
	private class GlowEngine extends Engine
	{
		public Bitmap image1;
		private boolean mVisible = false;
		
		private final Handler mHandler = new Handler();
		private final Runnable mUpdateDisplay = new Runnable() 
		{
			public void run() 
			{
				draw();
			}
		};
		
		
		/**
		 * Constructor : Initialize default GlowDrawable here.
		 */
		public GlowEngine() 
		{
			
			super();
			
			mDrawable =  new GlowDrawable();
			
		}
		
		private void draw() 
		{
			try{
			final SurfaceHolder holder = getSurfaceHolder();
			// The preference store is reconnected and "pos" is reread on every frame, so a newly
			// saved slot appears within about 100 ms.
			sharedPreferenceManager=new SharedPreferenceManager(getApplicationContext());
			sharedPreferenceManager.connectDB();
			
			int i=sharedPreferenceManager.getInt("pos");
			// A slot past the loaded frames, such as one whose file is gone, shows the first.
			image1 = bitmaparray[i < bitmaparray.length ? i : 0];				
			 c = holder.lockCanvas();
			 try {
					if (c != null) {
						 // Separate X and Y factors stretch the image over the whole surface
						 // without keeping its ratio. For example, a 480 by 800 bitmap on a 1080
						 // by 1920 surface gets 2.25 and 2.4. Before onSurfaceChanged both sizes
						 // are 0, which gives a zero scale.
						 float scaleX = newWidth / image1.getWidth();
						 float scaleY = newHeight / image1.getHeight();
						 
						 float pivotPointX = 0;
						 float pivotPointY = 0;
						 
						final Matrix scaleMatrix = new Matrix();
				         scaleMatrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
				         
						c.save();
						c.setMatrix(scaleMatrix);
						c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						c.drawBitmap(image1, 0, 0, null);
						c.restore();
					}
				} finally {
					// Always release the canvas
					if (c != null)
						holder.unlockCanvasAndPost(c);
				}
				
			// The repost is skipped when the wallpaper is hidden, and any exception above also
			// skips it. Redraws then pause until the next visibility or surface change.
			if (mVisible) 
			{
				
				mHandler.postDelayed(mUpdateDisplay, 100);
				
			}
				
			}catch(Exception e){
				
			}
	}
		
		@Override
		public void onVisibilityChanged(boolean visible) 
		{
			
			mVisible = visible;
			
			if (visible) 
			{
				
				draw();
				
			} 
			else 
			{
				
				mHandler.removeCallbacks(mUpdateDisplay);
				
			}
			
		}
		
		
		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) 
		{
			
			/**
			 * Save the requested height and width of the surface view for later use.
			 */
			try{
			newHeight = height;
			newWidth = width;
			
			draw();
			}catch(Exception e){
				
			}
			
		}
		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) 
		{
			
			super.onSurfaceDestroyed(holder);
			
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);
			
		}
		
		@Override
		public void onDestroy()
		{
			
			super.onDestroy();
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);
			
		}
		
		private GlowDrawable mDrawable;
		
		
	}
	
	
	/**
	 * Decodes in two passes: the first reads only the image bounds, and the second decodes the
	 * pixels with the computed sample size.
	 */
	public Bitmap decodeSampledBitmapFromUri(String pathName,int reqWidth, int reqHeight) 
	{   
	  
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(pathName, options);
	    
	        
	        // Calculate inSampleSize
	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	        
	        // Decode bitmap with inSampleSize set
	        options.inJustDecodeBounds = false;      
	        return BitmapFactory.decodeFile(pathName, options);
	}
	
	/**
	 * Picks a whole-number shrink factor by comparing the shorter side with its target. A
	 * landscape image divides its height by reqHeight; any other image divides its width by
	 * reqWidth. A 3000 by 4000 photo against 480 by 800 gives 3000/480 = 6.25, which rounds to 6.
	 * A 1920 by 1080 image gives 1080/800 = 1.35, which rounds to 1. Images within both limits
	 * keep 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	{
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    
	    if (height > reqHeight || width > reqWidth) 
	    {
	        if (width > height) 
	        {
	            inSampleSize = Math.round((float)height / (float)reqHeight);    
	        } 
	        else
	        {
	            inSampleSize = Math.round((float)width / (float)reqWidth);   
	        }   
	    }
	  
	    return inSampleSize;
	}
	
}
