package rosary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

import pojo.Rosary;

/**
 * One group per mystery category; each opens to the rows of that category with their title and
 * text.
 */
public class Rosary_Expandable extends AppCompatActivity {

    /**
     * The same words as the category column of the Rosery table.
     */
    String[] categories = {"Joyful Mysteries", "Sorrowful Mysteries", "Glorious Mysteries", "Luminous Mysteries"};
    ArrayList<ArrayList<Rosary>> mysteries = new ArrayList<ArrayList<Rosary>>();
    ExpandableListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rosary_activity);
        setTitle(R.string.rosary_title);

        listview = (ExpandableListView) findViewById(R.id.rosary_list);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        for (String category : categories) {
            mysteries.add(databaseAccess.getRosaryData(category));
        }
        databaseAccess.close();

        listview.setAdapter(new RosaryAdapter(this));
    }

    private class RosaryAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        RosaryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return categories.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mysteries.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categories[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mysteries.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return mysteries.get(groupPosition).get(childPosition).id;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rosary_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.rosary_category)).setText(categories[groupPosition]);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rosary_item, parent, false);
            }
            Rosary rosary = mysteries.get(groupPosition).get(childPosition);
            ((TextView) convertView.findViewById(R.id.rosary_title)).setText(rosary.title);
            ((TextView) convertView.findViewById(R.id.rosary_text)).setText(rosary.text);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
