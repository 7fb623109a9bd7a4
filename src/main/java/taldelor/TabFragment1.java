/*
 * Lists every quote or every prayer as text rows, with a native ad row after the first entry, and
 * opens SingleItemView at the tapped entry. onCreateView reads type from the host activity's
 * intent, opens the shared DatabaseAccess, loads one list and hands it to MyCustomAdapter. The
 * adapter maps list positions to item indices around the ad row. It puts count, pos and type into
 * the intent, which SingleItemView reads to pick the same query and page.
 */
package taldelor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.solvavel.christianity_photo_frame.R;
import com.solvavel.christianity_photo_frame.SharedPreferenceManager;

import database.DatabaseAccess;

import java.util.ArrayList;

public class TabFragment1 extends Fragment {
    ListView listview;
    String type;
    /**
     * Built once per onCreateView; onResume does not reload the list, so it shows the data read
     * when the view was created.
     */
    MyCustomAdapter adapter;
    ProgressDialog mProgressDialog;
    SharedPreferenceManager sfm;
    int list_size;
    /**
     * Only one of quotes and prayers is filled, according to type; the other stays empty.
     */
    ArrayList<String> quotes = new ArrayList<>();
    ArrayList<String> prayers = new ArrayList<>();
    DatabaseAccess databaseAccess;

    public TabFragment1() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.tab_fragment_1,container,false);
        listview=(ListView)rootview.findViewById(R.id.listview);
        type=getActivity().getIntent().getStringExtra("type");
        sfm=new SharedPreferenceManager(getActivity().getApplicationContext());
        databaseAccess= DatabaseAccess.getInstance(getActivity());

        databaseAccess.open();
        // Any type other than quote loads prayers, and a missing type extra throws
        // NullPointerException at equals.
        if(type.equals("quote"))
        {
            quotes=databaseAccess.getallQuotes();
        }
        else {
            prayers=databaseAccess.getallPrayer();
        }
        if(type.equals("quote")) {
            adapter = new MyCustomAdapter(getActivity(), R.layout.row_layout, quotes);
            listview.setAdapter(adapter);
        }
        else {
            adapter = new MyCustomAdapter(getActivity(), R.layout.row_layout, prayers);
            listview.setAdapter(adapter);
        }
        return  rootview;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The list is copied into items at construction, so later changes to the source list are
     * not shown. Positions index into this copy.
     */
    private class MyCustomAdapter extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;
        private ArrayList<String> items = new ArrayList<String>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<String> items) {
            super(context, textViewResourceId, items);
            this.items.addAll(items);

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }


        /**
         * With two or more items, an ad row is put in at position 1, after the first item.
         */
        @Override
        public int getCount() {
            // Example: 3 items give 4 rows, while one item gives 1 row and no ad.
            return items.size() > 1 ? items.size() + 1 : items.size();
        }

        /**
         * Each row gets its own view type, with the count equal to the number of rows (at least
         * one, as ListView needs) and the type equal to the position. ListView therefore only
         * hands back a view that was built for the same position. That is why getView never
         * rebinds a recycled view.
         */
        @Override
        public int getViewTypeCount() {
            return Math.max(1, getCount());
        }

        @Override
        public int getItemViewType(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            // The item shown, one less than the position past the ad row.
            final int index = position > 1 ? position - 1 : position;


            if (convertView == null) {


                    /* Creating Views For Ads */
                if(position==1)
                {
                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                     // Inflating with the parent but without attaching applies the ListView's
                     // layout params, and the ListView attaches the row itself.
                     convertView = vi.inflate(R.layout.nativead_small, parent, false);
                    // This holder is not set as the view's tag; it lives on only through the
                    // listener below.
                    ViewHolder holder=new ViewHolder();
                    holder.adview=(NativeExpressAdView)convertView.findViewById(R.id.adView);
                    AdRequest request = new AdRequest.Builder().addTestDevice("8263296A046EC49CB78C859B6C5EA75D").build();
                    // The request is sent before the listener is attached, and onAdLoaded makes
                    // the ad view visible once an ad arrives.
                    holder.adview.loadAd(request);

                    final ViewHolder finalHolder = holder;
                    holder.adview.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            System.out.println("NATIVE AD LOADED");
                            finalHolder.adview.setVisibility(View.VISIBLE);

                        }
                    });
                }
                else {
                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(R.layout.row_layout, null);
                    ViewHolder holder = new ViewHolder();

                    holder.text = (TextView) convertView.findViewById(R.id.tvData);
                    holder.row = (RelativeLayout) convertView.findViewById(R.id.relative);


                    convertView.setTag(holder);
                    // The row and its text view both start SingleItemView the same way, so a tap
                    // on either opens the entry. index is captured once because this view is never
                    // rebound to another position.
                    holder.row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(getActivity(), SingleItemView.class);
                            // count and pos refer to the full list, without the ad row.
                            i.putExtra("count", items.size());
                            // Example: tapping position 3 sends pos 2, which SingleItemView turns
                            // into page 3.
                            i.putExtra("pos", index);
                            i.putExtra("type", type);
                            //Start SingleItemView Class
                            startActivity(i);
                        }
                    });
                    holder.text.setText(items.get(index));
                    holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), SingleItemView.class);

                        i.putExtra("count", items.size());
                        i.putExtra("pos", index);
                        i.putExtra("type", type);
                        //Start SingleItemView Class
                        startActivity(i);
                    }
                });
                }



            }

            // When convertView is non-null, it is returned as is, so a recycled ad view keeps its
            // loaded ad.
            return convertView;

        }


        /**
         * Holds the subviews of one row: text rows use text and row, and the ad row uses only
         * adview.
         */
        private class ViewHolder {
            TextView text;
            RelativeLayout row;
            NativeExpressAdView adview;

        }
    }



}
