package synevo;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvavel.christianity_photo_frame.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the text files of the assets folder "bible". A file named like "01_Genesis_1.txt" shows
 * as "Genesis 1": the number only keeps the books in order.
 */
public class BibleBooksFragment extends Fragment {

    ListView listview;
    ArrayList<String> files = new ArrayList<String>();
    ArrayList<String> books = new ArrayList<String>();

    public BibleBooksFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.bible_books_fragment, container, false);
        listview = (ListView) rootview.findViewById(R.id.bible_books);

        files.clear();
        books.clear();
        try {
            for (String file : getActivity().getAssets().list(BibleTextFragment.FOLDER)) {
                files.add(file);
                books.add(bookName(file));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        listview.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, books));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowFragmentCallback callback = (ShowFragmentCallback) getActivity();
                callback.showFragment(BibleTextFragment.newInstance(files.get(position), books.get(position)), true);
            }
        });
        return rootview;
    }

    static String bookName(String file) {
        String name = file.replace(".txt", "");
        name = name.substring(name.indexOf('_') + 1);
        return name.replace('_', ' ');
    }
}
