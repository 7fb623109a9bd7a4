/*
 * Supplies the pages of a ViewPager from a list of texts, putting one native ad page after the
 * first entry when there are two or more. Each instantiateItem call inflates a quote or plain
 * layout depending on type, fills in the text and an "n/total" counter, and binds a favourite
 * checkbox and a share button to that entry. A favourite toggle writes a boolean to the FAVS
 * preferences, keyed by type plus the numeric id. It also adds or deletes the matching row through
 * DatabaseAccess, so the checkbox state and the stored favourites change together. Font size comes
 * from the AppliedTheme preference, read once in the constructor through setAppTheme.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.AnalyticsClass;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;

/**
 * Pages through the strings in texts, one per page. pos holds a numeric id for the entry at the
 * same index, used for favourite keys and database rows.
 */
public class ViewPagerAdapterQuotes extends PagerAdapter {
    Cursor res = null;
    // Declare Variables
    Context context;
    String type;
    String text;
    ArrayList<String> pos = new ArrayList<>();
    Boolean largeFont = false;
    ArrayList<String> country;
    ArrayList<String> texts;
    LayoutInflater inflater;
    SharedPreferences sp;
    DatabaseAccess databaseAccess;
    public SharedPreferences.Editor editor1;
    /**
     * Rebuilt from sp on each instantiateItem call. Every page's checkbox listener writes through
     * whichever editor was made last, and all of them point at the same FAVS file.
     */
    public SharedPreferences.Editor editor;

    /**
     * texts become the page texts and posi the ids. The font flag is read only once here,
     * so a changed setting needs a new adapter.
     */
    public ViewPagerAdapterQuotes(Context context, ArrayList<String> texts, ArrayList<String> posi, String type) {
        // The lists are kept as passed in, not copied. texts and posi must stay index-aligned and
        // unchanged while the pager uses them.
        this.context = context;
        this.texts = texts;
        this.type = type;
        this.pos = posi;
        setAppTheme();
    }

    /**
     * With two or more entries, an ad page is put in at page 1, after the first entry.
     */
    @Override
    public int getCount() {
        // Example: 3 texts give 4 pages, 1 text gives 1 page with no ad slot, and an empty list
        // gives 0 pages.
        return texts.size() > 1 ? texts.size() + 1 : texts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares the page view with the object instantiateItem returned, which is the inflated
        // page itself. The cast assumes its root is a RelativeLayout, as destroyItem also does.
        return view == ((RelativeLayout) object);
    }

    /**
     * Builds one page and adds it to the container. Page 1 hides the entry text and requests an
     * ad. Every other page gets favourite and share handlers bound to its entry.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int page) {
        // The entry shown, one less than the page past the ad page.
        final int position = page > 1 ? page - 1 : page;
        // Fetched and opened again on every page build. The favourite listeners later call it
        // through this field.
        databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        sp = this.context.getSharedPreferences("FAVS", Context.MODE_PRIVATE);

        // Declare Variables
        TextView txtsent;
        TextView position_txt;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView;
        // Only "quote" selects the quote layout, and any other type uses the plain one. Both
        // layouts must contain every view id looked up below.
        if (type.equals("quote")) {
            itemView = inflater.inflate(R.layout.viewpager_single_quote, container,
                    false);
        } else {
            itemView = inflater.inflate(R.layout.viewpager_single, container,
                    false);
        }

        // Locate the TextViews in the inflated page layout
        txtsent = (TextView) itemView.findViewById(R.id.single_sen);
        position_txt = (TextView) itemView.findViewById(R.id.page);
        // largeFont is set by setAppTheme; true selects the large title size.
        if (largeFont) {
            txtsent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_size_large));
        } else {
            txtsent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_size));
        }

        // Example with 3 texts: page 0 shows entry 0 as 1/3, page 2 shows entry 1 as 2/3, and page
        // 3 shows entry 2 as 3/3. Page 1 also maps to entry 1, but its text is hidden below.
        txtsent.setText(texts.get(position));
        // The total is texts.size(), so the ad page is not counted in the counter.
        position_txt.setText(Integer.toString(position + 1) + "/" + texts.size());

        ImageButton share_btn = (ImageButton) itemView.findViewById(R.id.share);
        final NativeExpressAdView adview = (NativeExpressAdView) itemView.findViewById(R.id.adView);

        ((ViewPager) container).addView(itemView);

        final CheckBox check = (CheckBox) itemView.findViewById(R.id.fav_check);
        editor = sp.edit();

        // The second page shows a native ad
        if (page == 1) {
            System.out.println();
            // The checkbox and share button are hidden and get no listeners here, so the ad page
            // cannot change favourites or share.
            txtsent.setVisibility(View.GONE);
            check.setVisibility(View.INVISIBLE);
            share_btn.setVisibility(View.INVISIBLE);

            // The id passed to addTestDevice marks requests coming from that device as test
            // requests.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("8263296A046EC49CB78C859B6C5EA75D").build();
            adview.loadAd(adRequest);

            adview.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    System.out.println("NATIVE AD OPENED");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("NATIVE AD LOADED");

                    // The ad view is made visible only after a load succeeds. A failed load just
                    // calls the base handler.
                    adview.setVisibility(View.VISIBLE);

                    // getItemPosition is not overridden, so the base POSITION_UNCHANGED keeps
                    // existing pages instead of rebuilding them.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Example: type "quote" with id "012" gives the key "quote12", because the id is
            // parsed to an int first. A non-numeric id throws NumberFormatException.
            check.setChecked(sp.getBoolean(type + Integer.parseInt(pos.get(position)), false));

            // The listener is attached after setChecked, so restoring the saved state does not
            // write preferences or touch the database.
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    // commit writes synchronously, before the database call runs.
                    editor.putBoolean(type + Integer.parseInt(pos.get(position)), isChecked);
                    editor.commit();

                    if (isChecked) {
                        if (type.equals("quote")) {
                            // Quotes and prayers go to separate favourite stores. Adding passes
                            // both the text and the id.
                            databaseAccess.addfav(texts.get(position), Integer.parseInt(pos.get(position)));
                        } else {
                            databaseAccess.addfavPrayer(texts.get(position), Integer.parseInt(pos.get(position)));
                        }
                        Toast.makeText(context, "Added to Favourites ",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (type.equals("quote")) {
                            // Removal is by text only, unlike the add call, which also passes the
                            // id.
                            databaseAccess.deletefav(texts.get(position));
                        } else {
                            databaseAccess.deletefavPrayer(texts.get(position));
                        }
                        Toast.makeText(context, "Removed from Favourites ",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            share_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable()) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String link = "Find more quotes on 'Christainity Photo Frame' app\nhttps://play.google.com/store/apps/details?id=com.example.photo_frame&hl=en";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, texts.get(position) + "\n\n" + link);

                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. Any launch failure, such as no app handling the
                        // intent, is caught and ignored.
                        try {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                        } catch (Exception ex) {
                        }
                    } else {
                        Toast.makeText(context, "Please Check your Internet Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        return itemView;
    }

    /**
     * Returns true whenever an active network is reported, without checking whether it is
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Removes the view that instantiateItem added with addView.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * Only "font3" sets largeFont to true. An empty value or "font1" clears it, and any other value
     * leaves it unchanged.
     */
    public void setAppTheme() {
        // An unset AppliedTheme reads as the "" default and takes the else branch.
        if (!AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("")) {
            if (AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("font1")) {
                largeFont = false;
            } else if (AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("font3")) {
                largeFont = true;
            }
        } else {
            System.out.println("else font1");
            largeFont = false;
        }
    }
}
