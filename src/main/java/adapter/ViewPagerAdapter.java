package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvavel.christianity_photo_frame.R;

import java.util.ArrayList;

/**
 * Full-screen pages of the saved frames, one per file path. The activity opens the pager at the
 * tapped position with setCurrentItem.
 */
public class ViewPagerAdapter extends PagerAdapter
{
    Context context;
    ArrayList<String> filepath;
    LayoutInflater inflater;

    public ViewPagerAdapter(Context context, ArrayList<String> filepath, int position)
    {
        this.context = context;
        this.filepath = filepath;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View itemView = inflater.inflate(R.layout.gallery_pager_item, container, false);
        ImageView image = (ImageView) itemView.findViewById(R.id.gallery_image);
        // Scaled down toward the screen size.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        image.setImageBitmap(ImageAdapter.decodeSampledBitmapFromUri(filepath.get(position),
                metrics.widthPixels, metrics.heightPixels));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
