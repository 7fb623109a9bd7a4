/*
 * Offers a small or large text size in a title-less dialog with a transparent background. The
 * stored AppliedTheme value preselects a radio button. Checking one stores "font1" or "font3",
 * logs the choice to Flurry, and relaunches the screens, because ViewPagerAdapterQuotes reads the
 * setting only when it is constructed. Empty or "font1" maps to small, "font3" maps to large, and
 * any other value checks neither.
 */
package com.solvavel.christianity_photo_frame;

import android.app.DialogFragment;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import application.AnalyticsClass;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FontDialog extends DialogFragment {
    RadioButton fontSmall, fontLarge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_dialog, null, false);
        // requestFeature throws once the dialog's content has been added, so it runs here in
        // onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        fontSmall = (RadioButton) view.findViewById(R.id.font_small);
        fontLarge = (RadioButton) view.findViewById(R.id.font_large);

        // Called before the listeners are attached, so preselecting a button does not store the
        // value again or restart the activities.
        setRadioButton();

        fontSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the button that becomes checked acts. The unchecked event is ignored.
                if (isChecked) {
                    AnalyticsClass.preferencePutString("AppliedTheme", "font1");
                    flurry_track("Small");
                    // startActivities launches MainActivity with the current activity's intent on
                    // top as a fresh task, so the current screen is recreated with the new size
                    // and Back returns to MainActivity.
                    TaskStackBuilder
                            .create(getActivity())
                            .addNextIntent(new Intent(getActivity(), MainActivity.class))
                            .addNextIntent(getActivity().getIntent())
                            .startActivities();

                }
            }
        });

        fontLarge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    AnalyticsClass.preferencePutString("AppliedTheme", "font3");
                    flurry_track("Large");
                    TaskStackBuilder
                            .create(getActivity())
                            .addNextIntent(new Intent(getActivity(), MainActivity.class))
                            .addNextIntent(getActivity().getIntent())
                            .startActivities();
                }
            }
        });

        return view;
    }

    void setRadioButton() {
        if (!AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("")) {
            if (AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("font1")) {
                fontSmall.setChecked(true);
            } else if (AnalyticsClass.preferenceGetString("AppliedTheme", "").equals("font3")) {
                fontLarge.setChecked(true);
            }
        } else {
            fontSmall.setChecked(true);
        }
    }

    /**
     * Logs a "Font Size" event whose Font parameter is "Small" or "Large".
     */
    void flurry_track(String size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Font", size);
        FlurryAgent.logEvent("Font Size", params);
    }
}
