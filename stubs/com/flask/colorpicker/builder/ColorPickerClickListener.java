// Small stand-in for the colour picker library, which no registry here serves.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Listener of the dialog's positive button; allColors holds the picked colour. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
