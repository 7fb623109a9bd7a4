// Small stand-in for the colour picker library, which no registry here serves.
package com.flask.colorpicker;

/** Told of each colour as soon as it is picked in the dialog. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
