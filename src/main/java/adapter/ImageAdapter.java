package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid adapter of the saved-frame galleries: one cell per image file, decoded scaled down.
 */
public class ImageAdapter extends BaseAdapter
{
    private Context mContext;
    private String[] itemList;
    private int cellSize;

    /**
     * size is the number of cells; each is filled with add.
     */
    public ImageAdapter(Context c, int size)
    {
        mContext = c;
        itemList = new String[size];
        cellSize = (int) (110 * c.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the image file at path in cell index.
     */
    public void add(String path, int index)
    {
        itemList[index] = path;
    }

    @Override
    public int getCount()
    {
        return itemList.length;
    }

    @Override
    public Object getItem(int position)
    {
        return itemList[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageBitmap(decodeSampledBitmapFromUri(itemList[position], cellSize, cellSize));
        return imageView;
    }

    /**
     * Decodes the file at pathName subsampled toward reqWidth x reqHeight, so large images do
     * not fill the memory.
     */
    public static Bitmap decodeSampledBitmapFromUri(String pathName, int reqWidth, int reqHeight)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
