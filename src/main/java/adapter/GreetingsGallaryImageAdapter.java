package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvavel.christianity_photo_frame.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * One cell per saved greeting, given by its absolute file path.
 */
public class GreetingsGallaryImageAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> imagePaths;
    LayoutInflater inflater;

    public GreetingsGallaryImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.greeting_grid_item, parent, false);
        }
        ImageView img_grid = (ImageView) convertView.findViewById(R.id.img_grid);
        Picasso.with(context).load(new File(imagePaths.get(position))).fit().centerCrop().into(img_grid);
        return convertView;
    }
}
