/*
 * Shows a rating prompt as a dialog with no title bar and a transparent background, with yes and
 * no image buttons. Each press first plays a scale animation and then acts after a short delay.
 * Yes opens the app's store page and records "Rate" = "done" through SharedPreferenceManager. No
 * only dismisses the dialog.
 */
package com.solvavel.christianity_photo_frame;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class RateAppDialog extends DialogFragment{

    ImageView yes_btn,no_btn;
    Animation animation_btn;
    SharedPreferenceManager sfm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.rate_app_dialog,null,false);
        // requestFeature only takes effect before the dialog's content is installed, so it is
        // called here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background stops the default dialog frame from drawing behind the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yes_btn = (ImageView)view.findViewById(R.id.yes_btn);
        no_btn = (ImageView)view.findViewById(R.id.no_btn);
        sfm = new SharedPreferenceManager(getActivity());

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);
                // The 500 ms delay lets the press animation play before the store opens. The
                // button's own context is used, as the dialog may be gone by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openAppInPlayStore(v.getContext());
                        // setString writes to the editor that connectDB creates, and only
                        // closeDB's commit saves the value, so these three calls must stay in this
                        // order.
                        sfm.connectDB();
                        sfm.setString("Rate","done");
                        sfm.closeDB();
                    }
                }, 500);

            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);
                // The 200 ms delay lets the press animation show before dismiss() removes the
                // dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                         dismiss();
                    }
                },200);

            }
        });


        return view;
    }

    /**
     * Static, so any Context can call it. It fires an ACTION_VIEW intent for the store's web URL
     * of this package, and the system picks whichever app handles that link.
     */
    public static void openAppInPlayStore(Context c){
        c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                "com.solvavel.christianity_photo_frame")));
    }
}
