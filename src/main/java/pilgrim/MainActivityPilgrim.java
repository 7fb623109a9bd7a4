package pilgrim;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

/**
 * Lists every pilgrim place. A tapped place is read again by its name and shown with its
 * description and picture in place of the list; Back returns to the list.
 */
public class MainActivityPilgrim extends AppCompatActivity {

    ListView listview;
    View detail;
    ImageView image;
    TextView name, description;
    DatabaseAccess databaseAccess;
    ArrayList<String> places = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pilgrim_activity);
        setTitle(R.string.pilgrim_title);

        listview = (ListView) findViewById(R.id.pilgrim_list);
        detail = findViewById(R.id.pilgrim_detail);
        image = (ImageView) findViewById(R.id.pilgrim_image);
        name = (TextView) findViewById(R.id.pilgrim_name);
        description = (TextView) findViewById(R.id.pilgrim_description);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        for (Pilgrim pilgrim : databaseAccess.getallPlaces()) {
            places.add(pilgrim.place);
        }
        databaseAccess.close();

        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, places));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPlace(places.get(position));
            }
        });
    }

    private void showPlace(String place) {
        databaseAccess.open();
        ArrayList<Pilgrim> info = databaseAccess.getInfo(place);
        databaseAccess.close();

        Pilgrim pilgrim = info.get(0);
        name.setText(pilgrim.place);
        description.setText(pilgrim.description);
        image.setImageResource(getResources().getIdentifier(pilgrim.image, "drawable", getPackageName()));
        listview.setVisibility(View.GONE);
        detail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (detail.getVisibility() == View.VISIBLE) {
            detail.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
