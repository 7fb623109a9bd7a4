package synevo;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvavel.christianity_photo_frame.R;

/**
 * The Bible reader. It opens on the list of books; a tapped book shows its text on the back
 * stack, so Back returns to the list.
 */
public class MainActivity_Bible extends AppCompatActivity implements ShowFragmentCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_activity);
        setTitle(R.string.bible_title);

        // After a restart the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            showFragment(new BibleBooksFragment(), false);
        }
    }

    @Override
    public void showFragment(final Fragment fragment, final boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.bible_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back leaves a text for the list before it leaves the screen.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
