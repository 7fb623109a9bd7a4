// Small stand-in for the colour picker library, which no registry here serves: only the wheel type.
package com.flask.colorpicker;

public class ColorPickerView {

    /** The stand-in draws every wheel type the same way, as a row of swatches. */
    public enum WHEEL_TYPE {
        FLOWER
    }
}
