/*
 * Lists saved frame images from a fixed folder on external storage in a grid and opens the tapped
 * one in AppGallary_Single. The "val" extra picks the mode: "port" keeps only files whose names
 * start with "p", and any other value keeps every file. FilePathStrings, FileNameStrings and
 * listFiles are filled together in listing order, so one grid position points to the same file in
 * all three. The tap sends the whole path list along with that position.
 */
package velmevia;

import adapter.ImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.solvavel.christianity_photo_frame.R;

import java.io.File;
import java.util.ArrayList;

public class AppGallary_portrait extends Activity
{
    private ImageAdapter imageAdapter;
    String type;

    private File[] listFile;
    /**
     * These lists grow in step: index i in each refers to the same file.
     */
    private ArrayList<String> FilePathStrings = new ArrayList<String>();
    private ArrayList<String> FileNameStrings = new ArrayList<String>();
    private ArrayList<File> listFiles = new ArrayList<File>();




    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gallary);
        // Compared only against "port" below; any other value lists the whole folder.
        type =getIntent().getStringExtra("val");

        //initialize gridview
        final GridView gridview = (GridView) findViewById(R.id.gridview);

        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The grid shows files in the order listFiles returns them.
        String targetPath = ExternalStorageDirectoryPath + "/media/Christainity Frames/";
        File targetDirectory = new File(targetPath);

        File[] files = targetDirectory.listFiles();
        // listFiles gives null for a folder that can't be read, which then counts as empty.
        if (targetDirectory.exists() && files != null) {
            if (type.equals("port"))
            {

                for (int j=0;j<files.length;j++)

                {
                    // Case-sensitive prefix test: in port mode "p1.jpg" is kept and "l1.jpg" is
                    // skipped.
                    if(files[j].getName().startsWith("p"))
                    {
                        FilePathStrings.add(files[j].getAbsolutePath());
                        FileNameStrings.add(files[j].getName());
                        listFiles.add(files[j]);
                    }
                }

            }
            else
            {
                for (int i=0;i<files.length;i++)
                {
                    FilePathStrings.add(files[i].getAbsolutePath());
                    FileNameStrings.add(files[i].getName());
                    listFiles.add(files[i]);
                }

            }
            //initialise totalsize


            imageAdapter = new ImageAdapter(this, FilePathStrings.size());
            //set grid view item
            for (int i=0;i<listFiles.size();i++) {
                imageAdapter.add(listFiles.get(i).getAbsolutePath(), i);
            }
            gridview.setAdapter(imageAdapter);

        }else
        {
            Toast.makeText(getApplicationContext(), "Nothing to Display", Toast.LENGTH_SHORT).show();
        }

        // The listener is attached even when the folder is missing; the grid then has no items to
        // tap.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Sending file paths to AppGallary_Single
                Intent i = new Intent(AppGallary_portrait.this, AppGallary_Single.class);
                // passing array index
                System.out.println("filepath "+FilePathStrings +" filename "+FileNameStrings);
                // The full path list goes with the tapped position so the pager can swipe through
                // every listed image, starting at the tapped one.
                i.putExtra("filepath", FilePathStrings);
                i.putExtra("filename", FileNameStrings);
                i.putExtra("position", position);
                startActivity(i);
            }
        });


    }

}
