package synevo;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavel.christianity_photo_frame.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows one book of the assets folder "bible": its name, then its text as the file holds it.
 */
public class BibleTextFragment extends Fragment {

    static final String FOLDER = "bible";

    public BibleTextFragment() {

    }

    public static BibleTextFragment newInstance(String file, String book) {
        BibleTextFragment fragment = new BibleTextFragment();
        Bundle args = new Bundle();
        args.putString("file", file);
        args.putString("book", book);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.bible_text_fragment, container, false);
        TextView book = (TextView) rootview.findViewById(R.id.bible_book);
        TextView text = (TextView) rootview.findViewById(R.id.bible_text);

        book.setText(getArguments().getString("book"));
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getActivity().getAssets().open(FOLDER + "/" + getArguments().getString("file")), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        text.setText(builder.toString().trim());
        return rootview;
    }
}
