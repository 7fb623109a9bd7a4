package synevo;

import android.app.Fragment;

/**
 * Callback for showing a fragment, optionally adding it to the back stack.
 */
public interface ShowFragmentCallback {

	/**
	 * Callers choose on each call whether the fragment goes on the back stack.
	 */
	void showFragment(final Fragment fragment, final boolean addToBackStack);
}
