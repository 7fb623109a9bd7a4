/*
 * Lists the favourite quotes or prayers, reloaded from the database each time the fragment
 * resumes, and opens SingleItemView on the tapped favourite. onCreateView reads type and opens the
 * shared DatabaseAccess, which onResume relies on; the fragment lifecycle runs onCreateView first.
 * Taps send type with a fav prefix so the detail screen queries favourites too.
 */
package taldelor;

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

import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

public class TabFragment2 extends Fragment {
    ListView listview;
     String type;
    String type_new;
    MyCustomAdapter adapter;
    DatabaseAccess databaseAccess;
    /**
     * Replaced on each resume; it starts empty and keeps its last value when type is neither quote
     * nor prayer.
     */
    ArrayList<String> list = new ArrayList<>();

    public TabFragment2() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.tab_fragment_2,container,false);
        listview=(ListView)rootview.findViewById(R.id.listview);

        type=getActivity().getIntent().getStringExtra("type");
        databaseAccess= DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateView lets a favourite added or removed on another
        // screen show when the user comes back.
        if(type.equals("quote"))
            list=databaseAccess.getallfav();
        else if(type.equals("prayer"))
            list=databaseAccess.getallfavPrayer();
        // A new adapter copies the fresh list, so no notifyDataSetChanged is needed; getCount
        // comes from ArrayAdapter and is the list size, with no ad row.
        adapter= new MyCustomAdapter(getActivity(), R.layout.row_layout,list);
        listview.setAdapter(adapter);

    }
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


        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            MyCustomAdapter.ViewHolder holder = null;

            // Unlike the first tab, views here are recycled across positions: a fresh view stores
            // a holder in its tag, and a reused view takes its holder back.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.row_layout, null);
                holder = new MyCustomAdapter.ViewHolder();

                holder.text = (TextView) convertView.findViewById(R.id.tvData);
                holder.row=(RelativeLayout)convertView.findViewById(R.id.relative);


                convertView.setTag(holder);
            } else{
                holder = (MyCustomAdapter.ViewHolder) convertView.getTag();
            }
            // Listeners and text are set on every call, not only for fresh views, because a
            // recycled view may have shown another position and its old listeners would send the
            // wrong pos.
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), SingleItemView.class);
                    i.putExtra("count", items.size());
                    // pos is the raw position, since this list has no ad row; for example, the
                    // third favourite sends pos 2 with type favquote.
                    i.putExtra("pos", position);
                    i.putExtra("type", "fav"+type);
                    //Start SingleItemView Class
                    startActivity(i);
                }
            });
            holder.text.setText(items.get(position));


            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), SingleItemView.class);
                    i.putExtra("count", items.size());
                    i.putExtra("pos", position);
                    i.putExtra("type", "fav"+type);
                    //Start SingleItemView Class
                    startActivity(i);
                }
            });
            return convertView;

        }


        private class ViewHolder {
            TextView text;
            RelativeLayout row;

        }
    }

}
