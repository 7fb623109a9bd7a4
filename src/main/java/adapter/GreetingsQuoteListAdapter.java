package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import java.util.ArrayList;

/**
 * One row per quote text, in the list's order.
 */
public class GreetingsQuoteListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> quotes;
    LayoutInflater inflater;

    public GreetingsQuoteListAdapter(Context context, ArrayList<String> quotes) {
        this.context = context;
        this.quotes = quotes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Object getItem(int position) {
        return quotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.greeting_single_categorylist_layout, parent, false);
        }
        TextView txtheader = (TextView) convertView.findViewById(R.id.txtheader);
        txtheader.setText(quotes.get(position));
        return convertView;
    }
}
