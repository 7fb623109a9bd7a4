// Small stand-in for the colour picker library, which no registry here serves: a dialog of swatches.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Builds a dialog offering density colours: the first is the initial colour, the others go round
 * the colour wheel from its hue in equal steps, at full saturation and brightness. Each swatch's
 * content description is its colour as #RRGGBB. Tapping a swatch picks it and tells the
 * OnColorSelectedListener; the positive button hands the picked colour to its listener.
 */
public class ColorPickerDialogBuilder {

    private AlertDialog.Builder builder;
    private Context context;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener colorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        selectedColor = initialColor;
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        int side = (int) (48 * context.getResources().getDisplayMetrics().density);

        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        // A grey ground keeps a white or black swatch visible.
        grid.setBackgroundColor(Color.GRAY);
        grid.setPadding(side / 3, side / 3, side / 3, side / 3);
        for (int i = 0; i < density; i++) {
            final int color = i == 0 ? initialColor
                    : Color.HSVToColor(new float[]{(hsv[0] + 360f * i / density) % 360f, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(String.format("#%06X", color & 0xFFFFFF));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = side;
            lp.height = side;
            lp.setMargins(side / 6, side / 6, side / 6, side / 6);
            swatch.setLayoutParams(lp);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    // The picked swatch stays bright, the others fade.
                    for (int j = 0; j < grid.getChildCount(); j++) {
                        grid.getChildAt(j).setAlpha(grid.getChildAt(j) == v ? 1f : 0.4f);
                    }
                    if (colorSelectedListener != null) {
                        colorSelectedListener.onColorSelected(color);
                    }
                }
            });
            grid.addView(swatch);
        }
        builder.setView(grid);
        return builder.create();
    }
}
