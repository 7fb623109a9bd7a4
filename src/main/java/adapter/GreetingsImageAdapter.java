package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvavel.christianity_photo_frame.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * One cell per image in an assets folder, in the order getAssets().list(folder) gives, the same
 * list GreetingImageActivity indexes with the tapped position.
 */
public class GreetingsImageAdapter extends BaseAdapter {
    Context context;
    String folder_name;
    String[] images = new String[0];
    LayoutInflater inflater;

    public GreetingsImageAdapter(Context context, String folder_name) {
        this.context = context;
        this.folder_name = folder_name;
        inflater = LayoutInflater.from(context);
        try {
            images = context.getAssets().list(folder_name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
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
        Picasso.with(context).load("file:///android_asset/" + folder_name + "/" + images[position])
                .fit().centerCrop().into(img_grid);
        return convertView;
    }
}
