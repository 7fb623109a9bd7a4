/*
 * Shows the contact screen and turns the start of its email TextView into a tappable white, bold,
 * underlined address that opens an email chooser. onCreateView inflates the layout, keeps the
 * TextView in a field, then calls setLinkToGmail. That method rebuilds the view's text as a
 * SpannableString carrying those spans.
 */
package com.solvavel.christianity_photo_frame;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ContactUsFragment extends Fragment {
    public static final String ARG_POSITION = "position";
    TextView textView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.contact_us, container, false);
        textView = (TextView) rootView.findViewById(R.id.email);
        setLinkToGmail();
        return rootView;
    }

    /**
     * Assumes the layout text begins with the address held in first. Each address span covers
     * characters 0 to its length, and setSpan throws IndexOutOfBoundsException if the text is
     * shorter.
     */
    private void setLinkToGmail() {
        String myString = textView.getText().toString();
        SpannableString ss = new SpannableString(myString);

        final String first = "contact@photoframe.example";

        ClickableSpan firstwordClick = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/html");
                // setPackage limits the send to that one app package. The later setType replaces
                // "text/html", so the intent goes out as message/rfc822.
                email.setPackage("com.google.android.gm");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{first});
                email.setType("message/rfc822");

                startActivity(Intent.createChooser(email, "Choose an Email client :"));
            }

        };

        ss.setSpan(firstwordClick, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFffffff")), 0, first.length(), 0);
        ss.setSpan(new UnderlineSpan(), 0, first.length(), 0);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), 0);

        final String Second = "offer";

        int positionOfsecond = myString.indexOf(Second);
        // Underlines from the start through the end of "offer". If the text lacks it, indexOf
        // returns -1 and the span ends at 4, so only the first four characters are underlined.
        ss.setSpan(new UnderlineSpan(), 0, positionOfsecond + Second.length(), 0);

        textView.setLinksClickable(true);
        // LinkMovementMethod routes taps to the ClickableSpan. Without it the span is drawn but
        // does not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(ss, TextView.BufferType.SPANNABLE);

    }

}
